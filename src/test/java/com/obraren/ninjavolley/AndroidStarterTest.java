/*
 * Robolectric tests of the Android start, built on GameDriver. Each test launches the activity,
 * answers the analytics dialog, taps through tabs and dialogs, and then checks the static game
 * state (Engine.screen, Status, Ball, GameScreen), the stored preferences and what the web view
 * loaded. The analytics dialog comes up on the menu and is answered before any tab is tapped, so
 * the helpers always begin with that answer. The ScoreLoop scores list is read once and checked
 * again later, because the match adds to that same list.
 */
package com.obraren.ninjavolley;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.obraren.forge.AssetCache;
import com.obraren.forge.Engine;
import com.obraren.forge.GameDriver;
import com.obraren.forge.KeyMaster;
import com.obraren.forge.ScoreLoop;
import com.obraren.ninjavolley.entity.Ball;
import com.obraren.ninjavolley.screen.GameScreen;
import com.obraren.ninjavolley.screen.LoadingScreen;
import com.obraren.ninjavolley.screen.MenuScreen;
import com.scoreloop.ScoreloopClient;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidStarterTest extends GameDriver {

    /**
     * The preferences file the game is expected to write. Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ninjavolley", 0);
    }

    /** Accepts the analytics, opens the practice tab and starts, answering its warning. */
    private void startPractice() {
        start();
        answer(BUTTON_POSITIVE);
        tab(1);
        // The start button on the practice tab; it brings up a warning dialog, and accepting that
        // dialog opens the match.
        tap(266, 65);
        assertTrue(dialog().isShowing());
        answer(BUTTON_POSITIVE);
        assertTrue(Engine.screen instanceof GameScreen);
    }

    /** Accepts the analytics, then the leaderboard's terms on the rankings tab. */
    private void acceptScoreLoop() {
        start();
        answer(BUTTON_POSITIVE);
        tab(4);
        // Accepting the terms shown at this point on the rankings tab is what the test expects to
        // set ScoreLoop.enabled.
        tap(266, 60);
        assertTrue(ScoreLoop.enabled);
    }

    @Test
    public void firstStartGoesFromSplashToMenuWithLowTexturesAndAcceptIsStored() {
        open();
        // open() is used without start()'s 10 s idle, so the loading screen can be seen after 0.1
        // s before the menu replaces it.
        idle(0.1);
        assertTrue(Engine.screen instanceof LoadingScreen);
        idle(10);
        assertTrue(activity.getApplication() instanceof NinjaVolley);
        assertTrue(Engine.screen instanceof MenuScreen);
        // With no size qualifier the test expects low textures, while the w800dp-h480dp
        // configuration below expects medium ones.
        assertEquals("low/", AssetCache.getTextureMod());
        assertTrue(dialog().isShowing());
        answer(BUTTON_POSITIVE);
        assertTrue(saved().getBoolean("warnedAnalytics", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land")
    public void wideDisplayGetsMediumTexturesAndDenyEndsActivity() {
        start();
        assertTrue(Engine.screen instanceof MenuScreen);
        assertEquals("medium/", AssetCache.getTextureMod());
        // Denying the analytics must end the activity rather than continue to the menu.
        answer(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void practiceWarnsThenTapServesAndLostPointRecalibratesDroids() {
        startPractice();
        // A serve tap at the centre of the layout; nobody returns it, and the 10 s idle lets the
        // point end.
        tap(400, 240);
        assertTrue(Ball.flying);
        idle(10);
        // The score overlay shows the droids' focus as a whole percent, cut rather than rounded: a
        // focus of 0.15 shows "15%".
        assertEquals((int) (Status.cpu.team.focus * 100) + "%", shown(GameScreen.score));
        assertTrue(Status.cpu.team.focus < 0.25f);
    }

    @Test
    public void updatesTabShowsTwitterPageOtherTabsHideIt() {
        start();
        answer(BUTTON_POSITIVE);
        WebView web = (WebView) view(1);
        // The updates page is loaded at start but stays hidden until the updates tab is opened.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("embed/twitter_en.html"));
        assertEquals(View.GONE, web.getVisibility());
        tab(0);
        assertEquals(View.VISIBLE, web.getVisibility());
        tab(5);
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void olderSaveFileShowsChangelog() {
        // a valid version 9 save (legacy rating, default 1500) after one game
        saved().edit().putBoolean("hasCustomized", true).putBoolean("warnedAnalytics", true)
                .putInt("savefileVersion", 9).putInt("gamesPlayed", 1)
                .putLong("key", KeyMaster.generate(9, 1500, 1)).commit();
        // The game starts with the version 9 save stored above; the test expects the changelog to
        // show and the save to move to version 10.
        start();
        WebView web = (WebView) view(1);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("embed/changelog_en.html"));
        assertEquals(10, Status.savefileVersion);
    }

    @Test
    public void webViewKeepsLocalLinksAndSendsOthersToBrowser() {
        start();
        WebView web = (WebView) view(1);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String local = "file:///android_asset/embed/changelog_en.html";
        // Both kinds of link return true. A local asset link is loaded in the web view itself, and
        // nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(web, local));
        assertEquals(local, shadowOf(web).getLastLoadedUrl());
        // getNextStartedActivity takes the intent out of Robolectric's queue, so each null check
        // sees only starts made since the previous check.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An outside link shows a toast and hands the address to an ACTION_VIEW intent for the
        // browser.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/news"));
        assertEquals("Opening Link...", ShadowToast.getTextOfLatestToast());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());

        int toasts = ShadowToast.shownToastCount();
        // This address is swallowed: there is no toast, no intent, and the web view stays on the
        // local page.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/obraren"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(local, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pauseDropsRallyAndBackLeavesMatchThenQuits() {
        startPractice();
        tap(400, 240);
        assertTrue(Ball.flying);
        // Pause and resume happen while the ball is in the air.
        ctl.pause();
        ctl.resume();
        idle(1);
        // The rally is dropped with no point: the human still serves, and a tap starts the next one.
        assertFalse(Ball.flying);
        assertTrue(GameScreen.tapNeeded);
        assertSame(Status.human, Status.serving);
        // The first Back leaves the match for the menu after the 3 s idle; the second Back,
        // pressed on the menu, finishes the activity.
        back();
        idle(3);
        assertTrue(Engine.screen instanceof MenuScreen);
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishedLeagueMatchHandsScoreToScoreLoop() {
        acceptScoreLoop();
        // Acceptance already leaves one score in the list, so one more is expected after the
        // match.
        List<Double> scores = ScoreloopClient.get().getScores();
        assertEquals(1, scores.size());
        tab(2);
        // Starts a league match and then leaves it with Back, so that the league tab offers to
        // resume; the tap at 266, 70 resumes it.
        tap(266, 149);
        assertTrue(dialog().isShowing());
        answer(BUTTON_POSITIVE);
        assertTrue(Engine.screen instanceof GameScreen);
        back();
        idle(3);
        tab(2);
        Status.tempCpuScore = 14; // one point from the end, so a single lost point finishes it
        tap(266, 70);
        idle(3);
        // The resumed match picks up the stored droid score of 14.
        assertEquals(14, Status.cpu.team.score);
        // Up to five serves of 10 s each, stopping as soon as the match closes.
        for (int i = 0; i < 5 && !GameScreen.gameClosed; i++) {
            tap(400, 240);
            idle(10);
        }
        assertTrue(GameScreen.gameClosed);
        assertFalse(Status.leagueInProgress);
        assertEquals(2, scores.size());
        // The handed-in score is the human focus times 10000, cut to a whole number: a focus of
        // 0.2 gives 2000. The delta of 0 requires an exact match.
        assertEquals((int) (Status.human.team.focus * 10000), scores.get(1), 0);
        ctl.pause(); // the user leaves while the report shows: the match must not count twice
        ctl.resume();
        idle(1);
        assertEquals(2, scores.size());
        // One finished match counts as one game, even after the pause and resume while the report
        // shows.
        assertEquals(1, Status.gamesPlayed);
    }

    @Test
    public void acceptedScoreLoopIsRememberedOnRelaunch() {
        acceptScoreLoop();
        // start() builds a new activity, while the preferences stored in the test's application
        // stay in place.
        ctl.pause().stop().destroy();
        start();
        assertTrue(ScoreLoop.enabled);
    }
}
