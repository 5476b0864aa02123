// Stand-in for libGDX 0.9 (not served by any registry): a music track that keeps its state and plays nothing.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {
    private boolean playing, looping;
    private float volume = 1;

    public Music(FileHandle file) {
        file.readBytes();
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void dispose() {
        playing = false;
    }
}
