// Stand-in for libGDX 0.9 (not served by any registry): a 4x4 column-major matrix for projections.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4 idt() {
        for (int i = 0; i < 16; i++) {
            val[i] = (i % 5 == 0) ? 1 : 0;
        }
        return this;
    }

    /** An orthographic projection of the rectangle (x, y, width, height), near 0 and far 1. */
    public Matrix4 setToOrtho2D(float x, float y, float width, float height) {
        idt();
        val[0] = 2 / width;
        val[5] = 2 / height;
        val[10] = -2;
        val[12] = -(2 * x + width) / width;
        val[13] = -(2 * y + height) / height;
        val[14] = -1;
        return this;
    }
}
