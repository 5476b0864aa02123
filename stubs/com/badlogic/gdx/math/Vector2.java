// Stand-in for libGDX 0.9 (not served by any registry): a 2D vector with chaining arithmetic.
package com.badlogic.gdx.math;

import java.io.Serializable;

public class Vector2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }

    public Vector2 add(float x, float y) {
        return set(this.x + x, this.y + y);
    }

    public Vector2 add(Vector2 v) {
        return add(v.x, v.y);
    }

    public Vector2 mul(float scalar) {
        return set(x * scalar, y * scalar);
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public float dst(Vector2 v) {
        return dst(v.x, v.y);
    }

    public float dst(float x, float y) {
        float dx = x - this.x;
        float dy = y - this.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Turns counter-clockwise by the given degrees. */
    public Vector2 rotate(float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        return set(x * cos - y * sin, x * sin + y * cos);
    }

    /** Degrees from the positive x axis, in [0, 360). */
    public float angle() {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    @Override
    public String toString() {
        return "[" + x + ":" + y + "]";
    }
}
