/*
 * Sizes a frame, places it on the fixed 800x480 overlay from an anchor cell and margins, then
 * fills it with either one Text or one Fixed image. Text frames span the width between the side
 * margins and are one font line tall; image frames take the size given. The frame's x and y are
 * set once, at construction, while resize later changes only the size.
 */
package com.obraren.forge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Un {@link Frame} fisso sull'overlay 800x480, con un testo o un'immagine, da mettere in
 * {@link Screen#interfaceLayer}.
 * <p/>
 * L'ancora sceglie una casella di una griglia di 3 colonne e 5 righe numerata come il
 * tastierino di un telefono allungato verso il basso: 1, 2, 3 la riga in alto, 13, 14, 15 quella
 * in basso; 7 e 9 sono i lati sinistro e destro della riga centrale. Le colonne allineano a
 * sinistra, al centro e a destra, a offsetX dal bordo; le righe estreme stanno a offsetY dal
 * bordo. Un testo occupa tutta la larghezza e si allinea secondo la colonna.
 */
public class Overlay extends Frame {

    private static final int WIDTH = 800, HEIGHT = 480;
    private Text text;
    private Fixed image;

    public Overlay(String text, String fontName, Color color, int anchor, int offsetX, int offsetY) {
        super(WIDTH - 2 * offsetX, (int) AssetCache.font(fontName).getLineHeight());
        BitmapFont.HAlignment[] columns = {BitmapFont.HAlignment.LEFT, BitmapFont.HAlignment.CENTER, BitmapFont.HAlignment.RIGHT};
        place(anchor, offsetX, offsetY);
        // The anchor's column picks the alignment: anchor 8 is column 1, centred.
        addActor(this.text = new Text(text, fontName, color, 0, (int) height, (int) width, columns[(anchor - 1) % 3]));
    }

    public Overlay(TextureRegion texture, int anchor, int offsetX, int offsetY, int width, int height) {
        super(width, height);
        place(anchor, offsetX, offsetY);
        addActor(image = new Fixed(texture, 0, 0, width, height));
    }

    private void place(int anchor, int offsetX, int offsetY) {
        int column = (anchor - 1) % 3;
        int row = (anchor - 1) / 3;
        // Free space is split into halves across and quarters down. A 100-wide image at anchor 3
        // with offsetX 20 lands at x 20 + 2*660/2 = 680, so its right edge is at 780. Row 4 gives
        // y = offsetY, and row 0 puts the top offsetY below 480.
        x = offsetX + column * (WIDTH - 2 * offsetX - width) / 2;
        y = HEIGHT - offsetY - height - row * (HEIGHT - 2 * offsetY - height) / 4;
    }

    /** Un testo in più, a x, y dall'angolo in basso a sinistra dell'overlay. */
    public void addText(String text, String fontName, Color color, int x, int y) {
        addActor(new Text(text, fontName, color, x, y));
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setFontColor(Color color) {
        text.setColor(color);
    }

    public void setTextureAlpha(float alpha) {
        image.setAlpha(alpha);
    }

    public void setTextureMask(float r, float g, float b) {
        image.setColorMask(r, g, b);
    }

    public void resize(float width, float height) {
        // x and y stay as they are, so the frame grows from its lower-left corner.
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(SpriteBatch g, float ignore) {
        // The image follows the overlay's size, which tween 23 changes.
        if (image != null) {
            image.width = width;
            image.height = height;
        }
        super.draw(g, ignore);
    }
}
