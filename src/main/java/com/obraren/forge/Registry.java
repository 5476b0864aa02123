/*
 * Gives static access to one preferences store, which must be opened into id before any store or
 * load call. Values stored without saveNow stay in memory until save flushes them. Subclasses add
 * the game's own setup, settings save and state reset.
 */
package com.obraren.forge;

import com.badlogic.gdx.Preferences;

/**
 * Dati da conservare tra un avvio e l'altro, nelle preferenze aperte da
 * {@link Engine#setupGame}. Il gioco ne estende una con i propri valori.
 */
public abstract class Registry {

    public static Preferences id;
    public static boolean hasRated = false;

    /** Prepara gli oggetti del gioco che i dati salvati riempiranno. */
    public abstract void init();

    public abstract void saveSettings();

    /** Azzera lo stato statico che resterebbe se l'app ripartisse nello stesso processo. */
    public abstract void freshDalvik();

    /** Scrive su disco i valori registrati finora. */
    public static void save() {
        id.flush();
    }

    public static void storeBoolean(String key, boolean value, boolean saveNow) {
        id.putBoolean(key, value);
        // Passing false lets several values be written with one flush at the end.
        if (saveNow) save();
    }

    public static void storeInteger(String key, int value, boolean saveNow) {
        id.putInteger(key, value);
        if (saveNow) save();
    }

    public static void storeLong(String key, long value, boolean saveNow) {
        id.putLong(key, value);
        if (saveNow) save();
    }

    public static boolean loadBoolean(String key, boolean defaultValue) {
        return id.getBoolean(key, defaultValue);
    }

    /** Il valore salvato, o quello dato, tenuto tra min e max. */
    public static int loadInteger(String key, int defaultValue, int min, int max) {
        // The clamp also catches bad saved values: a stored 12 read with range 0..10 gives 10.
        return Calc.enclosed(id.getInteger(key, defaultValue), min, max);
    }

    public static long loadLong(String key, long defaultValue) {
        return id.getLong(key, defaultValue);
    }
}
