/*
 * Draws a Fixed image and, when built with text, a cached block of text over it, both faded by the
 * parent alpha and the global Screen.intensity. Touches count only while touchable is set, and
 * enable and disable switch it together with the text colour. Tween type 21 reads and writes the
 * text's red, green and blue, leaving its alpha alone.
 */
package com.obraren.forge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Un {@link Fixed} toccabile con un testo facoltativo. Il tocco arriva allo Screen con
 * genericTouched; disable lo rende intoccabile finché enable non lo riattiva.
 * Il codice di tween 21 anima il colore del testo.
 */
public class Button extends Fixed {

    /**
     * Null for buttons built without text; draw skips it then.
     */
    public BitmapFontCache cache;
    private int textOffsetX, textOffsetY;
    private BitmapFont.HAlignment align;

    public Button(TextureRegion texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
        touchable = true;
    }

    /** Il testo parte textOffsetX dal bordo sinistro e textOffsetY sotto il bordo superiore. */
    public Button(TextureRegion texture, int x, int y, int width, int height, String text, String fontName, Color color, int textOffsetX, int textOffsetY, BitmapFont.HAlignment align) {
        this(texture, x, y, width, height);
        this.textOffsetX = textOffsetX;
        this.textOffsetY = textOffsetY;
        this.align = align;
        cache = new BitmapFontCache(AssetCache.font(fontName));
        cache.setColor(color);
        setText(text);
    }

    public void setText(String text) {
        // The text is laid out once, at the button's current position. At x 100, y 50, width 200,
        // height 60 and offsets 10, 15, it starts at x 110, hangs from y 95 and wraps at 190 px.
        // Moving the button later leaves the text where it was until setText runs again.
        cache.setWrappedText(text, x + textOffsetX, y + height - textOffsetY, width - textOffsetX, align);
    }

    public void setTextColor(Color color) {
        cache.setColor(color);
    }

    public void enable(Color color) {
        touchable = true;
        setTextColor(color);
    }

    public void disable(Color color) {
        touchable = false;
        setTextColor(color);
    }

    @Override
    public void draw(SpriteBatch g, float ignore) {
        super.draw(g, ignore);
        if (cache != null) {
            // For example, alpha 0.5 under a parent at 1 with intensity 0.8 draws the text at 0.4.
            cache.draw(g, alpha * ignore * Screen.intensity);
        }
    }

    @Override
    public int getValues(Fixed target, int tweenType, float[] returnValues) {
        if (tweenType == 21) { // colore del testo
            Color color = ((Button) target).cache.getColor();
            returnValues[0] = color.r;
            returnValues[1] = color.g;
            returnValues[2] = color.b;
            return 3;
        }
        return super.getValues(target, tweenType, returnValues);
    }

    @Override
    public void setValues(Fixed target, int tweenType, float[] newValues) {
        if (tweenType == 21) {
            BitmapFontCache text = ((Button) target).cache;
            text.setColor(new Color(newValues[0], newValues[1], newValues[2], text.getColor().a));
        } else {
            super.setValues(target, tweenType, newValues);
        }
    }
}
