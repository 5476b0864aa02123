/*
 * Stateless helpers for clamping, ratios, sign tests, distance, unit and time formatting, and
 * stepping through a cyclic index range.
 */
package com.obraren.forge;

/**
 * Piccoli calcoli usati in tutto il gioco.
 */
public class Calc {

    /** Il valore tenuto tra min e max. */
    public static float enclosed(float value, float min, float max) {
        // If min exceeds max, the result is always min: enclosed(5, 10, 0) gives 10.
        return Math.max(min, Math.min(max, value));
    }

    public static int enclosed(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** La parte di total che value rappresenta: 500 di 2000 dà 0.25. */
    public static float fraction(float value, float total) {
        // A total of zero gives infinity, or NaN when value is also zero, as float division does.
        return value / total;
    }

    /** Vero quando entrambi sono positivi o entrambi negativi; lo zero non ha segno. */
    public static boolean sameSign(float a, float b) {
        return a * b > 0;
    }

    public static boolean toggle(boolean value) {
        return !value;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float inchesToCentimeters(float inches) {
        return inches * 2.54f;
    }

    /** Secondi come ore, minuti e secondi: 3725.5 dà "01:02:05". */
    public static String timeToHHMMSS(float seconds) {
        int total = (int) seconds;
        // Hours do not wrap: 90000 seconds gives "25:00:00".
        return String.format("%02d:%02d:%02d", total / 3600, (total / 60) % 60, total % 60);
    }

    /** L'elemento dopo current tra min e max; dopo max si torna a min. */
    public static int nextElement(int current, int min, int max) {
        // Any current at or past max wraps, so 7 in 1..5 gives 1.
        return current >= max ? min : current + 1;
    }

    /** L'elemento prima di current tra min e max; prima di min si torna a max. */
    public static int prevElement(int current, int min, int max) {
        // Likewise, 0 in 1..5 gives 5.
        return current <= min ? max : current - 1;
    }
}
