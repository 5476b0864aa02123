/*
 * Provides console print shortcuts for strings, floats and booleans, and loads placeholder images
 * from the internal temp folder as texture regions.
 */
package com.obraren.forge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Dev {

    public static void debug(String message) {
        System.out.println(message);
    }

    public static void debug(float f) {
        System.out.println(f);
    }

    public static void debug(boolean b) {
        if (b) {
            System.out.println("true");
        } else {
            System.out.println("false");
        }
    }

    /**
     * The region is cut from the texture's top-left corner at the given size, so it crops rather
     * than scales.
     */
    public static TextureRegion tempTexture(String textureID, int resizeWidth, int resizeHeight) {
        return new TextureRegion(new Texture(Gdx.files.internal("temp/" + textureID)), 0, 0, resizeWidth, resizeHeight);
    }
}
