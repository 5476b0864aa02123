// Stand-in for libGDX 0.9 (not served by any registry): the display size and frame time.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    /** Seconds since the previous frame. */
    float getDeltaTime();
}
