// Stand-in for libGDX 0.9 (not served by any registry): loads queued assets one per update and counts references.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private static class Entry {
        final Class<?> type;
        Object asset;
        int references = 1;

        Entry(Class<?> type) {
            this.type = type;
        }
    }

    private final Map<String, Entry> loaded = new LinkedHashMap<String, Entry>();
    private final Map<String, Entry> queue = new LinkedHashMap<String, Entry>();
    /** Assets loaded since the queue was last empty, for the progress. */
    private int loadedSinceEmpty;

    /**
     * A repeated name only gains a reference, whatever its type. libGDX throws a
     * GdxRuntimeException when a name is loaded again with a different type, and it rejects a type
     * with no loader right in load, not in update.
     */
    public <T> void load(String fileName, Class<T> type) {
        Entry entry = loaded.containsKey(fileName) ? loaded.get(fileName) : queue.get(fileName);
        if (entry != null) {
            entry.references++;
            return;
        }
        if (queue.isEmpty()) {
            loadedSinceEmpty = 0;
        }
        queue.put(fileName, new Entry(type));
    }

    /** Loads one queued asset; true when nothing is left queued. */
    public boolean update() {
        Iterator<Map.Entry<String, Entry>> next = queue.entrySet().iterator();
        if (!next.hasNext()) {
            return true;
        }
        Map.Entry<String, Entry> item = next.next();
        next.remove();
        String fileName = item.getKey();
        Entry entry = item.getValue();
        // Builds the whole asset at once on the calling thread. libGDX splits loading between
        // update calls and a background executor, and it loads an atlas's or a font's textures as
        // separate counted assets.
        entry.asset = create(Gdx.files.internal(fileName), entry.type);
        loaded.put(fileName, entry);
        loadedSinceEmpty++;
        return queue.isEmpty();
    }

    private static Object create(FileHandle file, Class<?> type) {
        if (type == Texture.class) {
            return new Texture(file);
        } else if (type == TextureAtlas.class) {
            return new TextureAtlas(file);
        } else if (type == BitmapFont.class) {
            return new BitmapFont(file);
        } else if (type == Sound.class) {
            return new Sound(file);
        } else if (type == Music.class) {
            return new Music(file);
        }
        throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
    }

    public void finishLoading() {
        while (!update()) {
        }
    }

    public float getProgress() {
        if (queue.isEmpty()) {
            return 1;
        }
        return loadedSinceEmpty / (float) (loadedSinceEmpty + queue.size());
    }

    public boolean isLoaded(String fileName) {
        return loaded.containsKey(fileName);
    }

    public <T> T get(String fileName, Class<T> type) {
        Entry entry = loaded.get(fileName);
        if (entry == null) {
            throw new GdxRuntimeException("Asset not loaded: " + fileName);
        }
        return type.cast(entry.asset);
    }

    /** Drops one reference; the asset is disposed when none is left. */
    public void unload(String fileName) {
        if (queue.remove(fileName) != null) {
            return;
        }
        Entry entry = loaded.get(fileName);
        if (entry == null) {
            throw new GdxRuntimeException("Asset not loaded: " + fileName);
        }
        entry.references--;
        if (entry.references <= 0) {
            loaded.remove(fileName);
            dispose(entry.asset);
        }
    }

    public void clear() {
        queue.clear();
        for (Entry entry : loaded.values()) {
            dispose(entry.asset);
        }
        loaded.clear();
    }

    private static void dispose(Object asset) {
        if (asset instanceof Texture) {
            ((Texture) asset).dispose();
        } else if (asset instanceof TextureAtlas) {
            ((TextureAtlas) asset).dispose();
        } else if (asset instanceof BitmapFont) {
            ((BitmapFont) asset).dispose();
        } else if (asset instanceof Sound) {
            ((Sound) asset).dispose();
        } else if (asset instanceof Music) {
            ((Music) asset).dispose();
        }
    }
}
