// Stand-in for libGDX 0.9 (not served by any registry): a music track whose file must exist; it plays nothing.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {

    public Music(FileHandle file) {
        file.readBytes();
    }

    /**
     * Plays nothing here; libGDX starts the track.
     */
    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void setLooping(boolean looping) {
    }

    public void setVolume(float volume) {
    }

    public void dispose() {
    }
}
