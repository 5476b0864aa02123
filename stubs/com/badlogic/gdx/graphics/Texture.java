// Stand-in for libGDX 0.9 (not served by any registry): an image file whose size is read from its PNG header.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureFilter {
        Nearest, Linear, MipMap, MipMapNearestNearest, MipMapLinearNearest, MipMapNearestLinear, MipMapLinearLinear
    }

    private static AssetManager assetManager;

    private final int width, height;

    /**
     * Only the PNG header is read for the size, so other image types give wrong sizes; libGDX
     * decodes the whole image.
     */
    public Texture(FileHandle file) {
        // Bytes 16..23 of a PNG are the IHDR width and height, big-endian.
        byte[] header = new byte[24];
        try (InputStream in = file.read()) {
            new DataInputStream(in).readFully(header);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load texture: " + file, e);
        }
        width = readInt(header, 16);
        height = readInt(header, 20);
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    public static void setAssetManager(AssetManager manager) {
        assetManager = manager;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void dispose() {
    }
}
