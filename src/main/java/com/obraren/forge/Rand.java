/*
 * Wraps one shared java.util.Random for all game randomness.
 */
package com.obraren.forge;

import java.util.Random;

/**
 * Numeri casuali per la logica di gioco.
 */
public class Rand {

    private static final Random random = new Random();

    /** Un intero tra min e max, estremi compresi. */
    public static int interval(int min, int max) {
        // nextInt excludes its bound, hence the +1: interval(1, 6) yields 1 to 6.
        return min + random.nextInt(max - min + 1);
    }

    /** Un valore tra min e max. */
    public static float interval(float min, float max) {
        // nextFloat lies in [0, 1), so max itself is never returned.
        return min + random.nextFloat() * (max - min);
    }

    /** Un valore tra 0 e range. */
    public static float unsigned(float range) {
        return random.nextFloat() * range;
    }

    /** Un valore tra -range e range. */
    public static float signed(float range) {
        return interval(-range, range);
    }
}
