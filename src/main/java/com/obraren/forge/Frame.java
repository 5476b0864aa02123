/*
 * Groups actors under a shared opacity: draw multiplies the frame's own alpha into the alpha
 * passed down to its children, and the tween accessor exposes x, y, width and that alpha by type
 * code.
 */
package com.obraren.forge;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Frame extends Group implements TweenAccessor<Frame> {

    public int order;
    public float alpha = 1f;

    public Frame(int whereX, int whereY, int width, int height) {
        x = whereX;
        y = whereY;
        this.width = width;
        this.height = height;
    }

    public Frame(int width, int height) {
        // Without a position the frame starts at Screen.OUT_OF_SIGHT on both axes, parked until
        // moved or tweened in.
        this(Screen.OUT_OF_SIGHT, Screen.OUT_OF_SIGHT, width, height);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // A frame at 0.5 inside a parent at 0.8 draws its children at 0.4.
        super.draw(batch, alpha * parentAlpha);
    }

    @Override
    public int getValues(Frame target, int tweenType, float[] returnValues) {
        // Width uses code 23 here; an unknown type reports zero values.
        int values = 1;
        switch (tweenType) {
            case 0: // posizione X
                returnValues[0] = target.x;
                break;
            case 1: // posizione Y
                returnValues[0] = target.y;
                break;
            case 23: // larghezza
                returnValues[0] = target.width;
                break;
            case 17: // opacità
                returnValues[0] = target.alpha;
                break;
            default:
                values = 0;
                break;
        }
        return values;
    }

    @Override
    public void setValues(Frame target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 0: // posizione X
                target.x = newValues[0];
                break;
            case 1: // posizione Y
                target.y = newValues[0];
                break;
            case 23: // larghezza
                // Width is written directly, with no recentring, unlike the width tween on Fixed.
                target.width = newValues[0];
                break;
            case 17: // opacità
                target.alpha = newValues[0];
                break;
        }
    }
}
