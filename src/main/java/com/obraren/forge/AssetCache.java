/*
 * Builds asset paths from a folder per kind and, for textures and atlases, the quality folder,
 * then hands them to the one shared cache in Engine.cache. The static helpers always use that
 * cache, not the instance they are called on. Requiring with true queues a file, and requiring
 * with false drops it if it is loaded. Lookups rebuild the same paths, so a name must be required
 * and loaded before texture or font can return it.
 */
package com.obraren.forge;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Le risorse del gioco, chieste per nome e caricate da {@link Engine#loop()} un file alla volta.
 * <p/>
 * Texture e atlanti stanno in textures/&lt;mod&gt;/, dove mod è la qualità scelta con
 * {@link #setTextureMod(String)}; font in fonts/, suoni in soundfx/, musica in music/.
 */
public abstract class AssetCache extends AssetManager {

    public static final String TEXTURE_FOLDER = "textures/";
    public static final String FONT_FOLDER = "fonts/";
    public static final String SOUND_FOLDER = "soundfx/";
    public static final String MUSIC_FOLDER = "music/";

    /**
     * Empty until setTextureMod runs, so texture paths then start straight under textures/. Every
     * lookup reads the current value, so changing it after requiring makes texture() look in the
     * new folder.
     */
    private static String textureMod = "";

    /** Libera ciò che il gioco tiene fuori dalla cache, prima della chiusura. */
    public abstract void manualDispose();

    public static void setTextureMod(String mod) {
        textureMod = mod + "/";
    }

    /** La cartella della qualità in uso, con la barra finale: "medium/". */
    public static String getTextureMod() {
        return textureMod;
    }

    public static void requireTexture(String name, boolean required) {
        // No extension is added here, while texture() looks for the name plus ".png", so a lone
        // texture is found only if it was required with that ending.
        require(TEXTURE_FOLDER + textureMod + name, Texture.class, required);
    }

    public static void requireAtlas(String name, boolean required) {
        require(TEXTURE_FOLDER + textureMod + name + ".atlas", TextureAtlas.class, required);
    }

    public static void requireFont(String name, boolean required) {
        // font() adds ".fnt" itself, so the name given here must already carry it.
        require(FONT_FOLDER + name, BitmapFont.class, required);
    }

    public static void requireSound(String name, boolean required) {
        require(SOUND_FOLDER + name, Sound.class, required);
    }

    public static void requireMusic(String name, boolean required) {
        require(MUSIC_FOLDER + name, Music.class, required);
    }

    /** Mette il file in coda se richiesto, altrimenti lo scarica se era caricato. */
    private static <T> void require(String file, Class<T> type, boolean required) {
        if (required) {
            Engine.cache.load(file, type);
        } else if (Engine.cache.isLoaded(file)) {
            Engine.cache.unload(file);
        }
    }

    /**
     * L'immagine di nome "menu/button" viene dalla texture textures/&lt;mod&gt;/menu/button.png se
     * caricata, altrimenti dalla regione "button" dell'atlante textures/&lt;mod&gt;/menu.atlas.
     */
    public static TextureRegion texture(String name) {
        String file = TEXTURE_FOLDER + textureMod + name;
        if (Engine.cache.isLoaded(file + ".png")) {
            return new TextureRegion(Engine.cache.get(file + ".png", Texture.class));
        }
        // The split uses the last slash of the whole path: "logo" with mod "medium/" becomes atlas
        // textures/medium.atlas, region "logo".
        int slash = file.lastIndexOf('/');
        return Engine.cache.get(file.substring(0, slash) + ".atlas", TextureAtlas.class).findRegion(file.substring(slash + 1));
    }

    /** La parte width x height dell'immagine, dall'angolo 0,0. */
    public static TextureRegion texture(String name, int width, int height) {
        return texture(name, 0, 0, width, height);
    }

    public static TextureRegion texture(String name, int x, int y, int width, int height) {
        // The rectangle is measured from the region's own corner, not from the page it sits on.
        return new TextureRegion(texture(name), x, y, width, height);
    }

    /** Il font di nome "brawler30" viene da fonts/brawler30.fnt. */
    public static BitmapFont font(String name) {
        return Engine.cache.get(FONT_FOLDER + name + ".fnt", BitmapFont.class);
    }
}
