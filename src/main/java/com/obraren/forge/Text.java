package com.obraren.forge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Clase Text. Actor que muestra un texto con una font de {@link AssetCache}.
 */
public class Text extends Actor {

    /**
     * Cache de la font.
     */
    BitmapFontCache fontCache;
    /**
     * Alineación del texto.
     */
    BitmapFont.HAlignment align;

    /**
     * El nivel de transparencia del texto. El rango es de 0 a 1.
     */
    private float alpha = 1.0f;

    /**
     * Constructor de la clase.
     * Crea un texto dentro de un rectangulo con width = Engine.targetWidth, height = Engine.targetHeight.
     * Con el {@link com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment} a
     * {@link com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment#LEFT}.
     *
     * @param text     El texto a mostrar.
     * @param fontName Nombre de la font en {@link AssetCache}.
     * @param color    El {@link Color} del texto.
     * @param x        Posición x del texto.
     * @param y        Posición y del texto.
     */
    public Text(String text, String fontName, Color color, int x, int y) {
        this(text, fontName, color, x, y, Engine.targetWidth, Engine.targetHeight, BitmapFont.HAlignment.LEFT);
    }

    /**
     * Constructor de la clase.
     * Crea un texto dentro de un rectangulo con la altura configurada a Engine.targetHeight.
     *
     * @param text     El texto a mostrar.
     * @param fontName Nombre de la font en {@link AssetCache}.
     * @param color    El {@link Color} del texto.
     * @param x        Posición x del texto.
     * @param y        Posición y del texto.
     * @param width    El ancho del rectangulo.
     * @param align    El objeto {@link com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment} para la alineación del texto.
     */
    public Text(String text, String fontName, Color color, int x, int y, int width, BitmapFont.HAlignment align) {
        this(text, fontName, color, x, y, width, Engine.targetHeight, align);
    }

    /**
     * Constructor de la clase.
     * Crea un texto dentro de un rectangulo con la alineación indicada.
     *
     * @param text     El texto a mostrar.
     * @param fontName Nombre de la font en {@link AssetCache}.
     * @param color    El {@link Color} del texto.
     * @param x        Posición x del texto.
     * @param y        Posición y del texto.
     * @param width    El ancho del rectangulo.
     * @param height   El alto del rectangulo.
     * @param align    El objeto {@link com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment} para la alineación del texto.
     */
    public Text(String text, String fontName, Color color, int x, int y, int width, int height, BitmapFont.HAlignment align) {
        // Each Text gets its own cache, so setColor and alpha here change only this text's glyphs.
        fontCache = new BitmapFontCache(AssetCache.font(fontName));
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.align = align;
        fontCache.setColor(color);
        // Glyphs are laid out at the position and width given now. Later changes to x, y or width
        // only show after the next setText.
        fontCache.setWrappedText(text, x, y, width, align);
    }

    /**
     * Cambia el texto.
     *
     * @param text El nuevo texto a escribir.
     */
    public void setText(String text) {
        // A null align falls back to CENTER here, while the constructor passes align through
        // unchanged.
        if (align != null) {
            fontCache.setWrappedText(text, x, y, width, align);
        } else {
            fontCache.setWrappedText(text, x, y, width, BitmapFont.HAlignment.CENTER);
        }
    }

    /**
     * Define el nivel de transparencia del texto.
     *
     * @param alpha Valor entre 0 y 1.
     */
    public void setAlpha(float alpha) {
        // Not clamped; values outside 0 to 1 reach the draw call as given.
        this.alpha = alpha;
    }

    /**
     * Define el color del texto.
     *
     * @param color Nuevo color
     */
    public void setColor(Color color) {
        fontCache.setColor(color);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // parentAlpha is ignored. Opacity is this text's alpha times the global Screen.intensity,
        // so 0.5 * 0.8 draws at 0.4.
        fontCache.draw(batch, alpha * Screen.intensity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Actor hit(float x, float y) {
        // Always null, so the text never takes touches and they reach the actors beneath it.
        return null;
    }
}
