// Stand-in for libGDX 0.9 (not served by any registry): receives touches in screen pixels, y down.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean keyDown(int keycode);

    boolean touchDown(int x, int y, int pointer, int button);

    boolean touchDragged(int x, int y, int pointer);

    boolean touchUp(int x, int y, int pointer, int button);
}
