// Stand-in for libGDX 0.9 (not served by any registry): remembers a font's text, placement and colour, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFontCache {
    private final BitmapFont font;
    private final Color color = new Color(1, 1, 1, 1);
    private String text = "";
    private float x, y, wrapWidth;
    private BitmapFont.HAlignment alignment = BitmapFont.HAlignment.LEFT;

    public BitmapFontCache(BitmapFont font) {
        this.font = font;
    }

    public BitmapFont getFont() {
        return font;
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public Color getColor() {
        return color;
    }

    public void setWrappedText(CharSequence text, float x, float y, float wrapWidth, BitmapFont.HAlignment alignment) {
        this.text = text.toString();
        this.x = x;
        this.y = y;
        this.wrapWidth = wrapWidth;
        this.alignment = alignment;
    }

    public String getText() {
        return text;
    }

    public void draw(SpriteBatch batch) {
    }

    public void draw(SpriteBatch batch, float alphaModulation) {
    }
}
