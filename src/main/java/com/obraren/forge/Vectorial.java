package com.obraren.forge;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

/**
 * Representa un vector 2D. Extiende {@link com.badlogic.gdx.math.Vector2}.
 */
public class Vectorial extends Vector2 implements TweenAccessor<Vectorial> {

    /**
     * Vector2 is serializable, so this subclass declares a fixed id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param x Valor x.
     * @param y Valor y.
     */
    public Vectorial(float x, float y) {
        super(x, y);
    }

    /**
     * Constructor por defecto.
     */
    public Vectorial() {
        this(0, 0);
    }

    /**
     * Constructor de copia.
     */
    public Vectorial(Vectorial vec) {
        this(vec.x, vec.y);
    }

    /**
     * Constructor de copia.
     */
    public Vectorial(Vector2 vec) {
        this(vec.x, vec.y);
    }

    /**
     * Crea un vector de conexión hecho por las dos coordenadas individuales.
     *
     * @param x1 Origen vector x.
     * @param y1 Origen vector y.
     * @param x2 Objetivo vector x.
     * @param y2 Objetivo vector y.
     * @return El vector de conexión.
     */
    public static Vectorial connection(float x1, float y1, float x2, float y2) {
        return new Vectorial(x2 - x1, y2 - y1);
    }

    /**
     * Crea un vector de conexión hecho por dos vectores.
     *
     * @param v1 Origen del vector.
     * @param v2 Objetivo del vector.
     * @return El vector de conexión.
     */
    public static Vectorial connection(Vectorial v1, Vectorial v2) {
        return new Vectorial(v2.x - v1.x, v2.y - v1.y);
    }

    /**
     * Obtiene el punto de la recta que parte de {@code position} con dirección {@code direction}
     * cuya coordenada x vale {@code distance}.
     *
     * @param position  Punto de partida de la recta.
     * @param direction Dirección de la recta.
     * @param distance  Coordenada x buscada.
     * @return El vector generado.
     */
    public static Vectorial projectedPosition(final Vectorial position, final Vectorial direction, final float distance) {
        // direction.x must be non-zero, otherwise delta is infinite or NaN. For example, position
        // (1,2), direction (2,1) and distance 5 give delta 2 and the result (5,4).
        float delta = (distance - position.x) / direction.x;
        Vectorial generated = new Vectorial(direction);
        generated.mul(delta);
        generated.add(position.x, position.y);
        return generated;
    }

    /**
     * Obtiene el punto de la recta que parte de {@code position} con dirección {@code direction}
     * cuya coordenada y vale {@code distance}. Similar a {@link #projectedPosition(Vectorial, Vectorial, float)}.
     *
     * @param position  Punto de partida de la recta.
     * @param direction Dirección de la recta.
     * @param distance  Coordenada y buscada.
     * @return El vector generado.
     */
    public static Vectorial projectedHeight(Vectorial position, Vectorial direction, float distance) {
        // direction.y must be non-zero here. For example, position (1,2), direction (2,1) and
        // distance 4 give delta 2 and the result (5,4).
        float delta = (distance - position.y) / direction.y;
        Vectorial generated = new Vectorial(direction);
        generated.mul(delta);
        generated.add(position.x, position.y);
        return generated;
    }

    /**
     * Desplaza el vector la distancia {@code distance} en la dirección que va de {@code base}
     * a {@code direction}.
     *
     * @param base      Origen del eje.
     * @param direction Punto hacia el que apunta el eje.
     * @param distance  Distancia para desplazar el vector.
     */
    public void traslateOnAxis(Vectorial base, Vectorial direction, float distance) {
        // If base and direction coincide, the offset stays zero because normalize skips zero
        // vectors, so the vector does not move.
        Vectorial bonus = new Vectorial(direction.x - base.x, direction.y - base.y);
        bonus.normalize(distance);
        add(bonus);
    }

    /**
     * Limita la longitud del vector.
     *
     * @param min Valor mínimo.
     * @param max Valor máximo.
     */
    public void limitBetween(float min, float max) {
        // A zero vector is left alone since it has no direction to scale. For example, length 2
        // with min 5 scales by 2.5.
        if (len() < min && len() != 0) {
            mul(min / len());
        } else if (len() > max) {
            mul(max / len());
        }
    }

    /**
     * Limita la longitud máxima del vector. Si la distancia es menor no hace nada.
     *
     * @param max Máxima distancia.
     */
    public void cap(float max) {
        // Keeps the direction. For example, length 10 with max 4 scales by 0.4.
        if (len() > max) {
            mul(max / len());
        }
    }

    /**
     * Garantiza una longitud mínima para el vector. Si la longitud del vector
     * es 0 no hace nada.
     *
     * @param min Longitud mínima.
     */
    public void guarantee(float min) {
        if (len() != 0 && len() < min) {
            mul(min / len());
        }
    }

    /**
     * Normaliza el vector con un valor concreto.
     *
     * @param value Valor a dar al vector.
     */
    public void normalize(float value) {
        if (len() != 0) {
            mul(value / len());
        }
    }

    /**
     * Da al vector la longitud del otro vector. Si el vector actual es el vector cero,
     * toma el valor del otro.
     *
     * @param other El vector de referencia.
     */
    public void normalize(Vectorial other) {
        // When this vector is zero, other is copied whole, including its direction, not just its
        // length.
        if (len() == 0) {
            set(other);
        } else {
            // If other is zero, this vector also becomes zero.
            mul(other.len() / len());
        }
    }

    /**
     * Aumenta la longitud del vector en {@code bonus}.
     *
     * @param bonus Valor a sumar.
     */
    public void bonus(float bonus) {
        if (len() != 0) {
            // Length 4 with bonus 2 multiplies by 1.5, giving 6. A negative bonus larger than the
            // length flips the direction: bonus -6 gives a factor of -0.5 and a backwards length
            // of 2.
            mul(1.0f + (bonus / len()));
        }
    }

    /**
     * @return "true" si el vector es válido, "false" si representa el vector cero.
     */
    public boolean valid() {
        return len() != 0;
    }

    /**
     * Alinea el vector con otro en su dirección. Mantiene su tamaño y no lo normaliza.
     *
     * @param other Vector de alineación.
     */
    public void align(Vectorial other) {
        // Rotates by the angle difference in degrees; rotation keeps the length unchanged.
        this.rotate(other.angle() - this.angle());
    }

    /**
     * Alinea el vector con otro controlando el tanto por ciento del alineado.
     *
     * @param other      Vector de alineación.
     * @param percentage Tanto por ciento de alineado.
     */
    public void alignPartially(Vectorial other, float percentage) {
        // The factor is a fraction: 1 aligns fully and 0.5 turns halfway. The difference is not
        // wrapped, so going from 350 to 10 degrees it is -340, and 0.5 turns -170.
        this.rotate((other.angle() - this.angle()) * percentage);
    }

    /**
     * Devuelve los valores para ser usados por la animación.
     *
     * @param target         El objetivo de la animación.
     * @param tweenType      El tipo de animación.
     * @param returnValues   El buffer de valores donde guardar los resultados para ser usados por la animación.
     * @return El número de datos a recoger.
     */
    @Override
    public int getValues(Vectorial target, int tweenType, float[] returnValues) {
        // Only tween type 19 is handled. It needs a buffer of at least two floats and reports 2
        // values; other types report 0.
        switch (tweenType) {
            case 19:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                return 2;

            default:
                return 0;
        }
    }

    /**
     * Establece los valores al vector después de ser animado.
     *
     * @param target         El vector.
     * @param tweenType      El tipo de animación.
     * @param newValues      Valores a establecer después de la animación.
     */
    @Override
    public void setValues(Vectorial target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 19:
                target.set(newValues[0], newValues[1]);
                break;

            // Unknown types leave the target unchanged, matching getValues reporting no values for
            // them.
            default:
                break;
        }
    }
}
