package com.obraren.forge;

/**
 * Clase Trigger.
 */
public abstract class Trigger {

    /**
     * Método de activación, debe ser sobrescrito por la subclase.
     *
     * @return Devuelve "true" si el trigger se activa y "false" si no.
     */
    public abstract boolean activation();

    /**
     * Código a ejecutar, debe ser sobrescrito por la subclase.
     *
     * @return Resultado de la ejecución.
     */
    public abstract boolean exec();
}
