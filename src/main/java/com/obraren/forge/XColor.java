package com.obraren.forge;

import com.badlogic.gdx.graphics.Color;

/**
 * Clase para simplificar el uso de colores.
 */
public class XColor extends Color {
}
