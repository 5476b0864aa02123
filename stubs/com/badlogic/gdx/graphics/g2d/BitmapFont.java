// Stand-in for libGDX 0.9 (not served by any registry): a BMFont file of which only the line height is read.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont {
    public enum HAlignment {
        LEFT, CENTER, RIGHT
    }

    private float lineHeight = 32;

    /**
     * Only lineHeight is read; libGDX also loads the glyphs and the page images.
     */
    public BitmapFont(FileHandle fontFile) {
        for (String line : fontFile.readString().split("\r?\n")) {
            if (!line.startsWith("common ")) {
                continue;
            }
            for (String pair : line.trim().split("\\s+")) {
                if (pair.startsWith("lineHeight=")) {
                    lineHeight = Float.parseFloat(pair.substring("lineHeight=".length()));
                }
            }
        }
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void dispose() {
    }
}
