// Stand-in for libGDX 0.9 (not served by any registry): an Activity that runs the game loop on the main looper and feeds it touches and the Back key.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.BackendInput;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AndroidApplication extends Activity implements Application {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Runnable> runnables = new ConcurrentLinkedQueue<>();
    private ApplicationListener listener;
    private View view;
    private final BackendInput input = new BackendInput();
    private boolean created;
    private boolean running;
    private long lastFrame = -1;
    private float deltaTime;

    /**
     * Frames run on the main looper, each posted 16 ms after the last one ends; libGDX instead
     * renders on the GLSurfaceView's own render thread.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            deltaTime = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
            lastFrame = now;
            if (!created) {
                listener.create();
                created = true;
            }
            for (Runnable r; (r = runnables.poll()) != null; ) r.run();
            listener.render();
            if (running) handler.postDelayed(this, 16);
        }
    };

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        // A plain View takes the place of libGDX's GL surface view, so nothing is ever drawn.
        view = new GameView(this);
        Gdx.app = this;
        Gdx.graphics = new Graphics() {
            public int getWidth() {
                return view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
            }

            public int getHeight() {
                return view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels;
            }

            public float getDeltaTime() {
                return deltaTime;
            }
        };
        Gdx.input = input;
        Gdx.files = new Files() {
            public FileHandle internal(String path) {
                return new AndroidFileHandle(getAssets(), path);
            }
        };
        startFrames();
        return view;
    }

    private void startFrames() {
        if (running) return;
        running = true;
        lastFrame = -1;
        handler.post(frame);
    }

    private void stopFrames() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private boolean backKey(int keyCode, KeyEvent event) {
        // A caught Back sends the processor only a key-down here; libGDX also reports the key-up.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || !input.catchesBack()) return false;
        InputProcessor processor = input.getInputProcessor();
        if (processor != null) processor.keyDown(Input.Keys.BACK);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return backKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (created) listener.pause();
        stopFrames();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created) listener.resume();
        if (listener != null) startFrames();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopFrames();
        if (created) listener.dispose();
    }

    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void postRunnable(Runnable runnable) {
        runnables.add(runnable);
    }

    public void exit() {
        handler.post(this::finish);
        stopFrames();
    }

    private class GameView extends View {
        GameView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return backKey(keyCode, event) || super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            InputProcessor processor = input.getInputProcessor();
            if (processor == null) return true;
            int i = event.getActionIndex();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                        processor.touchDown((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
                case MotionEvent.ACTION_MOVE -> {
                    for (int p = 0; p < event.getPointerCount(); p++)
                        processor.touchDragged((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
                }
                case MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP ->
                        processor.touchUp((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
                case MotionEvent.ACTION_CANCEL -> {
                    for (int p = 0; p < event.getPointerCount(); p++)
                        processor.touchUp((int) event.getX(p), (int) event.getY(p), event.getPointerId(p), 0);
                }
                default -> { }
            }
            return true;
        }
    }
}
