// Stand-in for libGDX 0.9 (not served by any registry): where a backend sends touches and keys.
package com.badlogic.gdx;

public interface Input {
    class Keys {
        public static final int BACK = 4;
    }

    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();

    /** When set, the Back key reaches the input processor instead of closing the program. */
    void setCatchBackKey(boolean catchBack);
}
