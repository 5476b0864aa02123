// Stand-in for libGDX 0.9 (not served by any registry): a rectangle of a texture, possibly mirrored.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private Texture texture;
    private int regionX, regionY, regionWidth, regionHeight;
    private boolean flipX, flipY;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    public TextureRegion(TextureRegion region) {
        this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
        flipX = region.flipX;
        flipY = region.flipY;
    }

    /** A part of the given region; x and y are relative to its corner. */
    public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
        this(region.texture, region.regionX + x, region.regionY + y, width, height);
    }

    public Texture getTexture() {
        return texture;
    }

    public int getRegionX() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    /** Toggles the mirroring on each axis that is asked for. */
    public void flip(boolean x, boolean y) {
        // libGDX swaps the texture coordinates here, so getRegionX and getRegionY then give the
        // opposite edge; this stub only toggles flags and the getters stay the same.
        if (x) {
            flipX = !flipX;
        }
        if (y) {
            flipY = !flipY;
        }
    }
}
