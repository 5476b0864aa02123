// Stand-in for libGDX 0.9 (not served by any registry): a 3D point, used for camera positions.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y, z;

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
