// Stand-in for libGDX 0.9 (not served by any registry): the Android backend's settings (only kept, not acted on).
package com.badlogic.gdx.backends.android;

/**
 * None of these fields is read here; libGDX applies them when it sets up the backend.
 */
public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    public boolean useGL20 = false;
    public boolean useWakelock = false;
    public int touchSleepTime = 0;
}
