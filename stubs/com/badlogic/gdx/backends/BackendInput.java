// Stand-in for libGDX 0.9 (not served by any registry): the input state both backends keep, the processor and the Back flag.
package com.badlogic.gdx.backends;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class BackendInput implements Input {
    private volatile InputProcessor processor;
    private volatile boolean catchBack;

    public void setInputProcessor(InputProcessor inputProcessor) {
        processor = inputProcessor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    public void setCatchBackKey(boolean catchBackKey) {
        catchBack = catchBackKey;
    }

    public boolean catchesBack() {
        return catchBack;
    }
}
