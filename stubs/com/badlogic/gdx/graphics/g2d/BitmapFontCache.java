// Stand-in for libGDX 0.9 (not served by any registry): remembers its text and colour, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFontCache {
    private final Color color = new Color(1, 1, 1, 1);
    private String text = "";

    public BitmapFontCache(BitmapFont font) {
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public Color getColor() {
        return color;
    }

    /**
     * Keeps only the text; libGDX also lays out the glyphs at x, y within wrapWidth.
     */
    public void setWrappedText(CharSequence text, float x, float y, float wrapWidth, BitmapFont.HAlignment alignment) {
        this.text = text.toString();
    }

    public String getText() {
        return text;
    }

    public void draw(SpriteBatch batch, float alphaModulation) {
    }
}
