// Stand-in for libGDX 0.9 (not served by any registry): a 2D camera mapping screen pixels to world coordinates.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 position = new Vector3();
    public float viewportWidth, viewportHeight, zoom = 1;
    public final Matrix4 combined = new Matrix4();

    public OrthographicCamera() {
    }

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public void update() {
        float w = viewportWidth * zoom;
        float h = viewportHeight * zoom;
        combined.setToOrtho2D(position.x - w / 2, position.y - h / 2, w, h);
    }

    /** Turns screen pixels (y down) in place into world coordinates. */
    public void unproject(Vector3 screen, float screenWidth, float screenHeight) {
        float sx = screen.x;
        float sy = screen.y;
        screen.x = position.x + (sx / screenWidth - 0.5f) * viewportWidth * zoom;
        screen.y = position.y + ((screenHeight - sy) / screenHeight - 0.5f) * viewportHeight * zoom;
    }
}
