// Stand-in for libGDX 0.9 (not served by any registry): what a backend offers the game.
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType {
        Android, Desktop, Applet, WebGL, iOS
    }

    ApplicationType getType();

    Preferences getPreferences(String name);

    /** Runs the work on the game loop thread before the next frame. */
    void postRunnable(Runnable runnable);

    /** Ends the loop: the listener is paused and disposed, then the program or activity ends. */
    void exit();
}
