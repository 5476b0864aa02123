// Stand-in for libGDX 0.9 (not served by any registry): a named key-value store kept by a backend.
package com.badlogic.gdx;

public interface Preferences {
    void putBoolean(String key, boolean value);

    void putInteger(String key, int value);

    void putLong(String key, long value);

    boolean getBoolean(String key, boolean defValue);

    int getInteger(String key, int defValue);

    long getLong(String key, long defValue);

    boolean contains(String key);

    /** Writes the values put so far to the backend's storage. */
    void flush();
}
