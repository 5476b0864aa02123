// Stand-in for libGDX 0.9 (not served by any registry): a sprite batch that keeps its colour and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    private final Color color = new Color(1, 1, 1, 1);

    /**
     * Unchecked here; libGDX throws on a second begin, an end without begin, or a draw outside
     * them.
     */
    public void begin() {
    }

    public void end() {
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public Color getColor() {
        return color;
    }

    public void setProjectionMatrix(Matrix4 matrix) {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
    }

    public void dispose() {
    }
}
