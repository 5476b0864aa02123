// Stand-in for libGDX 0.9 (not served by any registry): a sound effect that is read but never played.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
    private long nextId;

    public Sound(FileHandle file) {
        file.readBytes();
    }

    /**
     * Counts ids but plays nothing; libGDX plays it.
     */
    public long play(float volume) {
        return nextId++;
    }

    public void stop() {
    }

    public void dispose() {
    }
}
