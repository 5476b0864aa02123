/*
 * Draws a texture region as a scene2d actor, tinted by per-channel RGB multipliers scaled by gamma
 * and faded by alpha, and exposes those values plus y and width to the tween engine. A
 * horizontally flipped copy of the region is built whenever the texture is set, and the flipped
 * flag picks between the two copies at draw time. Touches inside the bounds are forwarded to the
 * owning Screen once Engine.screen is ready. Resizing keeps the centre fixed, and keepProportions
 * adapts size to the device aspect through Engine's normalizers.
 */
package com.obraren.forge;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Fixed extends Actor implements TweenAccessor<Fixed> {

    public boolean flipped = false;
    public float alpha = 1f, gamma = 1f;
    /**
     * Colour multipliers, kept between 0 and 1 by modifyColorMask; draw multiplies each by gamma.
     */
    protected float mRed = 1.0f, mGreen = 1.0f, mBlue = 1.0f;
    /**
     * texture is whichever of simpleTexture and flippedTexture setFlipped last chose; all three
     * stay null when constructed without a region, and draw then skips the actor.
     */
    protected TextureRegion texture, simpleTexture, flippedTexture;

    public Fixed(TextureRegion texture, int whereX, int whereY, int width, int height) {
        x = whereX;
        y = whereY;
        this.width = width;
        this.height = height;
        if (texture != null) {
            this.texture = texture;
            simpleTexture = this.texture;
            // The flipped copy is made once here, so flipping later only swaps references.
            flippedTexture = new TextureRegion(texture);
            flippedTexture.flip(true, false);
        }
        touchable = false;
        originX = this.width / 2;
        originY = this.height / 2;
    }

    public Fixed(TextureRegion texture, int whereX, int whereY) {
        // Takes its size from the region, so texture must not be null here.
        this(texture, whereX, whereY, texture.getRegionWidth(), texture.getRegionHeight());
    }

    @Override
    public Actor hit(float x, float y) {
        // Coordinates are local to the actor and the test is strict, so points exactly on an edge
        // miss.
        return (x > 0) && (x < width) && (y > 0) && (y < height) ? this : null;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Returns true even when the screen is not ready, so the touch is consumed without being
        // forwarded.
        if (Engine.screen.ready) {
            ((Screen) getStage()).genericTouched(this, x, y);
        }
        return true;
    }

    public final TextureRegion getTexture() {
        return texture;
    }

    public final void setTexture(String str) {
        setTexture(AssetCache.texture(str));
    }

    public final void setTexture(Texture tx) {
        setTexture(new TextureRegion(tx));
    }

    public final void setTexture(Texture tx, int x, int y, int width, int height) {
        setTexture(new TextureRegion(tx, x, y, width, height));
    }

    public final void setTexture(TextureRegion txr, int x, int y, int width, int height) {
        setTexture(new TextureRegion(txr, x, y, width, height));
    }

    /**
     * Afterwards texture holds the unflipped region until setFlipped is called, while draw still
     * follows the flipped flag.
     */
    public final void setTexture(TextureRegion txr) {
        texture = txr;
        simpleTexture = texture;
        flippedTexture = new TextureRegion(texture);
        flippedTexture.flip(true, false);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setFlipped(boolean val) {
        flipped = val;
        texture = (flipped) ? flippedTexture : simpleTexture;
    }

    public void flip() {
        setFlipped(!flipped);
    }

    public void resize(float size) {
        resize(size, size);
    }

    public void resize(float finalWidth, float finalHeight) {
        // Shifts the corner by half the size change so the centre stays put: growing width from
        // 100 to 120 moves x left by 10.
        x -= (finalWidth - width) / 2;
        y -= (finalHeight - height) / 2;
        width = finalWidth;
        height = finalHeight;
        originX = width / 2;
        originY = height / 2;
    }

    /**
     * Clears tint and gamma but leaves alpha untouched.
     */
    public final void restore() {
        mRed = 1.0f;
        mGreen = 1.0f;
        mBlue = 1.0f;
        gamma = 1.0f;
    }

    /**
     * Runs only when the device size differs from the target. The X normalizer is target ratio
     * over device ratio: an 800×480 target on a 1280×720 device gives 1.667 / 1.778 ≈ 0.9375, so
     * width 100 becomes 93.75. Modes 5, 3 and 24 scale width keeping the left edge, right edge or
     * centre; modes 4 and 6 scale height keeping the bottom or top edge.
     */
    public void keepProportions(int adaptationMode) {
        if (Engine.deviceWidth != Engine.targetWidth || Engine.deviceHeight != Engine.targetHeight) {
            switch (adaptationMode) {
                // Se lo Screen è ancorato alla sinistra
                case 5:
                    width *= Engine.deviceNormalizerX;
                    originX = width / 2;
                    break;
                // Se lo Screen è ancorato al bordo inferiore
                case 4:
                    height *= Engine.deviceNormalizerY;
                    originY = height / 2;
                    break;
                // Se lo Screen è ancorato alla destra
                case 3:
                    x += width;
                    width *= Engine.deviceNormalizerX;
                    x -= width;
                    originX = width / 2;
                    break;
                // Se lo Screen è ancorato al bordo superiore
                case 6:
                    y += height;
                    height *= Engine.deviceNormalizerY;
                    y -= height;
                    originY = height / 2;
                    break;
                // Se lo Screen è ancorato al centro
                case 24:
                    float backup = width;
                    width *= Engine.deviceNormalizerX;
                    x -= (width - backup) / 2;
                    originX = width / 2;
                    break;
                default:
                    break;
            }
            // Origins are recomputed for every mode, including unknown ones that change no size,
            // so rotation stays about the centre.
            originX = width / 2;
            originY = height / 2;
        }
    }

    /**
     * Costruisce uno schermo con già indicate le componenti rosse, verdi e
     * blu... (MIN: 0.0f - MAX: 1f);
     */
    public final void setColorMask(Color color) {
        mRed = color.r;
        mGreen = color.g;
        mBlue = color.b;
    }

    /** {@link #setColorMask(Color)} */
    public final void setColorMask(float r, float g, float b) {
        mRed = r;
        mGreen = g;
        mBlue = b;
    }

    /** Regola la componente di gamma dell'immagine nelle 3 componenti RGB */
    public final void setGamma(float gammaModifier) {
        this.gamma = gammaModifier;
    }

    /** Setta la componente di gamma a 1 */
    public final void removeShadow(float darkness) {
        gamma = 1.0f;
    }

    /** Scurisce l'immagine nei 3 canali R G e B */
    public final void addShadow(float darkness) {
        gamma -= darkness;
        // Gamma is floored at 0; starting from 1, two shadows of 0.3 leave 0.4.
        if (gamma < 0) {
            setGamma(0.0f);
        }
    }

    /**
     * Modifica la luminosità di ogni canale RGB, mantenendola tra 0 e 1
     */
    public final void modifyColorMask(float deltaChannelR, float deltaChannelG, float deltaChannelB) {
        mRed += deltaChannelR;
        mGreen += deltaChannelG;
        mBlue += deltaChannelB;
        if (mRed < 0f) mRed = 0f;
        if (mRed > 1f) mRed = 1f;
        if (mGreen < 0f) mGreen = 0f;
        if (mGreen > 1f) mGreen = 1f;
        if (mBlue < 0f) mBlue = 0f;
        if (mBlue > 1f) mBlue = 1f;
    }

    /** Copia la maschera di colori di un'altra immagine */
    public final void copyColorMask(Fixed from) {
        mRed = from.mRed;
        mGreen = from.mGreen;
        mBlue = from.mBlue;
    }

    /** Funzione che restituisce le coordinate assolute del lato inferiore (Y) */
    public final float bottom() {
        return y;
    }

    /** Funzione che restituisce le coordinate assolute del lato superiore (Y) */
    public final float top() {
        return y + height;
    }

    /** Funzione che restituisce le coordinate assolute del lato sinistro (X) */
    public final float leftSide() {
        return x;
    }

    /** Funzione che restituisce le coordinate assolute del lato destro (X) */
    public final float rightSide() {
        return x + width;
    }

    /** Funzione che restituisce il nome della classe che ne fa uso */
    public String type() {
        // Upper-cases the part of toString before its first space; a toString without a space
        // gives index -1 and substring throws.
        return toString().toUpperCase().substring(0, toString().indexOf(" "));
    }

    /** Permette di poter avere come ritorno lo Screen del oggetto */
    public final Screen getScreen() {
        // Fails fast when the actor is not on a stage; otherwise the stage is cast to Screen.
        if (getStage() == null) {
            throw new GdxRuntimeException(type() + " non è assegnato ad uno Screen!");
        } else {
            return (Screen) getStage();
        }
    }

    @Override
    public void draw(SpriteBatch g, float ignore) {
        if (texture != null && alpha > 0) {
            // Each channel is scaled by gamma, and alpha by the parent alpha and Screen.intensity;
            // mRed 0.8 with gamma 0.5 draws red at 0.4.
            g.setColor(mRed * gamma, mGreen * gamma, mBlue * gamma, alpha * ignore * Screen.intensity);
            if (!flipped) {
                // Scale is 1 and rotation turns about originX/originY, which resize and
                // keepProportions keep at the centre.
                g.draw(simpleTexture, x, y, originX, originY, width, height, 1, 1, rotation);
            } else {
                g.draw(flippedTexture, x, y, originX, originY, width, height, 1, 1, rotation);
            }
        }
    }

    @Override
    public int getValues(Fixed target, int tweenType, float[] returnValues) {
        // Returns how many slots were filled: three for colour, so returnValues must hold at least
        // three, one for the other codes and zero for an unknown type.
        int values = 1;
        switch (tweenType) {
            case 1: // posizione Y
                returnValues[0] = target.y;
                break;
            case 22: // larghezza
                returnValues[0] = target.width;
                break;
            case 18: // colore
                returnValues[0] = target.mRed;
                returnValues[1] = target.mGreen;
                returnValues[2] = target.mBlue;
                values = 3;
                break;
            case 17: // opacità
                returnValues[0] = target.alpha;
                break;
            case 20: // luminosità
                returnValues[0] = target.gamma;
                break;
            default:
                values = 0;
                break;
        }
        return values;
    }

    @Override
    public void setValues(Fixed target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1: // posizione Y
                target.y = newValues[0];
                break;
            case 22: // larghezza
                // The width tween goes through resize(size), which also sets height to the same
                // value and keeps the centre fixed.
                target.resize(newValues[0]);
                break;
            case 18: // colore
                target.mRed = newValues[0];
                target.mGreen = newValues[1];
                target.mBlue = newValues[2];
                break;
            case 17: // opacità
                target.alpha = newValues[0];
                break;
            case 20: // luminosità
                target.gamma = newValues[0];
                break;
        }
    }
}
