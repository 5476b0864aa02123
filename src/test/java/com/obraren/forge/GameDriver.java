/*
 * Test base class that starts AndroidStarter under Robolectric and drives it only through the
 * Android views, the main looper and the alert dialogs. open() builds the activity, and the other
 * helpers then work on the fields it sets. Every input is followed by idle, which advances the
 * main looper's clock so that posted work and game frames due in that time get to run. Taps are
 * given in the game's 800x480 layout and are scaled to the real surface through Gdx.graphics.
 */
package com.obraren.forge;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.badlogic.gdx.Gdx;
import com.obraren.ninjavolley.AndroidStarter;
import java.time.Duration;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives AndroidStarter as a user would: the game loop, touches, Back and dialogs. In this
 * package to read what a Text shows.
 */
public abstract class GameDriver {
    /**
     * Null until open() runs, so close() has nothing to tear down in a test that never opened the
     * activity.
     */
    protected ActivityController<AndroidStarter> ctl;
    protected AndroidStarter activity;

    protected void open() {
        ctl = Robolectric.buildActivity(AndroidStarter.class).setup();
        activity = ctl.get();
    }

    /** Launches the game and lets it load up to the menu. */
    protected void start() {
        open();
        idle(10);
    }

    @After
    public void close() {
        // Runs the remaining life cycle in order after every test. A test that reopens the
        // activity replaces ctl, so only the newest activity is torn down here.
        if (ctl != null) ctl.pause().stop().destroy();
    }

    protected static void idle(double seconds) {
        // The seconds are cut to whole milliseconds: idle(0.1) advances 100 ms and idle(10)
        // advances 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** The views on the activity's layout: 0 the game, 1 the web view, 2 the ad. */
    protected View view(int i) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the content view's first child is the game's layout, holding the views in the
        // order named above.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(i);
    }

    /** Taps the game view at x, y of the 800x480 layout, y up. */
    protected void tap(float x, float y) {
        // The layout's y points up and MotionEvent's y points down, so y is flipped as well as
        // scaled. On an 800x480 surface tap(400, 240) lands at 400, 240; on a 1600x960 surface
        // tap(660, 420) lands at 1320, 120.
        float sx = x * Gdx.graphics.getWidth() / 800, sy = (480 - y) * Gdx.graphics.getHeight() / 480;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one point, with no move between them, so the game
        // sees a plain tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view(0).dispatchTouchEvent(MotionEvent.obtain(now, now, action, sx, sy, 0));
        idle(1);
    }

    /** Taps menu tab i: 0 updates, 1 practice, 2 league, 3 duel, 4 rankings, 5 settings, 6 quit. */
    protected void tab(int i) {
        // Tabs are stacked from the top of the y-up layout: tab 0 is at y 420 and tab 6 (quit) is
        // at y 60.
        tap(660, 420 - 60 * i);
    }

    protected void back() {
        // Only ACTION_DOWN is dispatched, and no matching up event follows.
        view(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1);
    }

    protected static AlertDialog dialog() {
        // The last alert dialog Robolectric saw created, which may already be dismissed; callers
        // check isShowing() when that matters.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void answer(int button) {
        // button is one of DialogInterface's BUTTON_ constants; the 3 s idle gives the screen
        // change or exit that follows time to run.
        dialog().getButton(button).performClick();
        idle(3);
    }

    /** What an overlay text of the game shows. */
    protected static String shown(Overlay overlay) {
        // Casts the overlay's first actor, so any overlay whose first actor is not a Text throws
        // ClassCastException.
        return ((Text) overlay.getActors().get(0)).fontCache.getText();
    }
}
