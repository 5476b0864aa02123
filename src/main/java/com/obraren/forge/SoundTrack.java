/*
 * Keeps one Music instance in current. play always stops the previous one first, and the other
 * calls do nothing while no track is set.
 */
package com.obraren.forge;

import com.badlogic.gdx.audio.Music;

/**
 * La musica di sottofondo: una traccia alla volta, caricata con {@link AssetCache#requireMusic}
 * e chiamata per nome senza estensione.
 */
public class SoundTrack {

    public static Music current;

    public static void play(String name, float volume, boolean loop) {
        clear();
        // Only the .mp3 extension is looked up.
        current = Engine.cache.get(AssetCache.MUSIC_FOLDER + name + ".mp3", Music.class);
        current.setLooping(loop);
        current.setVolume(volume);
        current.play();
    }

    public static void setVolume(float volume) {
        if (current != null) current.setVolume(volume);
    }

    public static void pause() {
        if (current != null) current.pause();
    }

    public static void resume() {
        // Music.play continues a paused track from where it stopped.
        if (current != null) current.play();
    }

    /** Ferma la traccia, che può poi essere scaricata. */
    public static void clear() {
        // stop also rewinds, and clearing the field keeps later pause and resume calls from
        // reaching this track.
        if (current != null) current.stop();
        current = null;
    }
}
