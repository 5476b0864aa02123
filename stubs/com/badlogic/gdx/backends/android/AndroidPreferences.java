// Stand-in for libGDX 0.9 (not served by any registry): preferences kept in Android SharedPreferences.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

class AndroidPreferences implements Preferences {
    private final SharedPreferences shared;
    private SharedPreferences.Editor editor;

    AndroidPreferences(SharedPreferences shared) {
        this.shared = shared;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = shared.edit();
        return editor;
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putInteger(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return shared.getBoolean(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return shared.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return shared.getLong(key, defValue);
    }

    public boolean contains(String key) {
        return shared.contains(key);
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
