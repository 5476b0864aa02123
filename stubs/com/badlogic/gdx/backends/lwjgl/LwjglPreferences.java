// Stand-in for libGDX 0.9 (not served by any registry): desktop preferences kept as a Properties XML file in ~/.prefs.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

class LwjglPreferences implements Preferences {
    private final Properties values = new Properties();
    private final File file;

    LwjglPreferences(String name) {
        file = new File(new File(System.getProperty("user.home"), ".prefs"), name);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.loadFromXML(in);
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading preferences: " + file, e);
            }
        }
    }

    public void putBoolean(String key, boolean value) {
        values.setProperty(key, Boolean.toString(value));
    }

    public void putInteger(String key, int value) {
        values.setProperty(key, Integer.toString(value));
    }

    public void putLong(String key, long value) {
        values.setProperty(key, Long.toString(value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInteger(String key, int defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Integer.parseInt(value);
    }

    public long getLong(String key, long defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Long.parseLong(value);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void flush() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.storeToXML(out, null);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing preferences: " + file, e);
        }
    }
}
