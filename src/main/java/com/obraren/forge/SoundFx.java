/*
 * Plays a short sound by name, trying the .wav file first and falling back to .ogg.
 */
package com.obraren.forge;

import com.badlogic.gdx.audio.Sound;

/**
 * Effetti sonori caricati con {@link AssetCache#requireSound}, chiamati per nome senza
 * estensione: "menu/ui_switch" suona soundfx/menu/ui_switch.wav (o .ogg).
 */
public class SoundFx {

    public static void play(String name) {
        play(name, 1f);
    }

    public static void play(String name, float volume) {
        String wav = AssetCache.SOUND_FOLDER + name + ".wav";
        // If neither file is loaded, the cache lookup of the .ogg path fails.
        String file = Engine.cache.isLoaded(wav) ? wav : AssetCache.SOUND_FOLDER + name + ".ogg";
        Engine.cache.get(file, Sound.class).play(volume);
    }
}
