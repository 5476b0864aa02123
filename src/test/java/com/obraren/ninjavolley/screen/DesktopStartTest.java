/*
 * End-to-end tests of the desktop start. Each test runs the program through DesktopGame in a fresh
 * temporary home folder, so the preferences start empty, and tearDown stops it. Tests about a
 * restart stop the first game and start a second DesktopGame on the same home to see what was
 * stored. Coordinates are window pixels with y down, so tab i sits at 660, 60 + 60i, which is the
 * mirror of the y-up layout that GameDriver uses on Android. Dialogs and web view changes are
 * checked through the lines the desktop program prints.
 */
package com.obraren.ninjavolley.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.entity.Head;
import com.obraren.ninjavolley.ruleset.League;
import com.obraren.ninjavolley.screen.frame.LeagueFrame;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The desktop start, driven by typed touches; the menu tabs sit at x 660 and y 60 to 420. */
public class DesktopStartTest {
    /**
     * A new folder for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder home = new TemporaryFolder();
    private DesktopGame game;

    @Before
    public void setUp() {
        game = new DesktopGame(home.getRoot());
    }

    @After
    public void tearDown() throws Exception {
        // Stops whichever game the test last created, including the second one in the restart
        // tests.
        game.stop();
    }

    private String prefs() throws Exception {
        // The file the desktop preferences write, in Java's XML properties format.
        return Files.readString(new File(home.getRoot(), ".prefs/ninjavolley").toPath());
    }

    private Object activeFrame(MenuScreen menu) throws Exception {
        // Read on the loop thread so that the read does not race the frame that changes the field.
        return game.onLoop(() -> menu.activeFrame);
    }

    @Test
    public void firstStartLoadsTheMenuOnTeamCustomisingAndAsksForAnalytics() throws Exception {
        game.start();
        MenuScreen menu = game.awaitScreen(MenuScreen.class);
        assertSame(menu.teamFrame, activeFrame(menu));
        assertTrue(game.console().contains("[CHOICE] <Google Analytics>"));
        assertTrue(prefs().contains("<entry key=\"warnedAnalytics\">true</entry>"));
    }

    @Test
    public void menuTabsOpenTheirFramesAndQuitEndsTheProgram() throws Exception {
        game.start();
        MenuScreen menu = game.awaitScreen(MenuScreen.class);
        game.tap(660, 60);
        assertSame(menu.updatesFrame, activeFrame(menu));
        // endsWith requires the visibility line to be the last thing the tab change printed.
        assertTrue(game.console().endsWith("[WEBVIEW VISIBILITY] Set to: true\n"));
        game.tap(660, 120);
        assertSame(menu.practiceFrame, activeFrame(menu));
        assertTrue(game.console().endsWith("[WEBVIEW VISIBILITY] Set to: false\n"));
        game.tap(660, 180);
        assertSame(menu.leagueFrame, activeFrame(menu));
        game.tap(660, 240);
        assertSame(menu.duelFrame, activeFrame(menu));
        game.tap(660, 300);
        assertSame(menu.leaderboardFrame, activeFrame(menu));
        game.tap(660, 360);
        assertSame(menu.settingsFrame, activeFrame(menu));
        // A button on the settings frame that opens the team frame; Back returns to settings.
        game.tap(266, 366);
        assertSame(menu.teamFrame, activeFrame(menu));
        game.type("back");
        // The typed Back is handled on a later frame, so the test waits for it instead of checking
        // at once.
        game.await(() -> menu.activeFrame == menu.settingsFrame, 5);
        game.tap(660, 420);
        assertTrue(game.console().contains("<Are you sure you want to quit?>\n<Quit/Cancel>"));
        // Quit is expected to end the loop thread within 5 s.
        assertTrue(game.ended());
    }

    @Test
    public void settingsAndTeamAreStoredAndComeBackOnTheNextStart() throws Exception {
        game.start();
        game.awaitScreen(MenuScreen.class);
        // The nine team buttons: female then male skin, hair colour, back and front, then the flag.
        for (int x : new int[] {49, 108, 167, 226, 305, 364, 423, 482}) {
            game.tap(x, 351);
        }
        // The expected values after the restart come from the eight taps above and these five.
        game.tap(104, 438);
        game.tap(379, 435);
        game.tap(266, 194);
        game.tap(266, 280);
        game.tap(427, 425);
        // Stopped like Quit, so the restart must find the settings in the preferences file.
        game.stop();

        game = new DesktopGame(home.getRoot());
        game.start();
        MenuScreen menu = game.awaitScreen(MenuScreen.class);
        // A start that is not the first opens on the updates frame instead of the team frame.
        assertSame(menu.updatesFrame, activeFrame(menu));
        assertFalse(Status.righthanded);
        assertFalse(Status.ambient);
        assertEquals(1, Status.teamColor);
        Head male = Status.human.team.male.head, female = Status.human.team.female.head;
        assertEquals("4 3 3 2", male.skinColor + " " + male.hairColor + " " + male.hairBack + " " + male.hairFront);
        assertEquals("3 3 8 4", female.skinColor + " " + female.hairColor + " " + female.hairBack + " " + female.hairFront);
    }

    @Test
    public void practiceServesAndEachPointRecalibratesTheDroids() throws Exception {
        game.start();
        game.awaitScreen(MenuScreen.class);
        game.tap(660, 120);
        game.tap(266, 415);
        assertTrue(game.console().contains("[ALERTBOX] <Practice Mode>"));
        game.awaitScreen(GameScreen.class);
        // The droids begin practice at a focus of 0.25.
        assertEquals(0.25f, Status.cpu.team.focus, 1e-6f);
        Thread.sleep(1000);
        game.tap(400, 240);
        // Nobody touches the serve, so the droids win the point and ease off by 0.10.
        game.await(() -> GameScreen.tapNeeded && Status.cpu.team.focus < 0.2f, 20);
        // 0.25 - 0.10 = 0.15.
        assertEquals(0.15f, Status.cpu.team.focus, 1e-6f);
        game.type("back");
        game.awaitScreen(MenuScreen.class);
    }

    @Test
    public void tapsWhileTheMenuReloadsAfterAMatchAreIgnored() throws Exception {
        game.start();
        game.awaitScreen(MenuScreen.class);
        game.tap(660, 120);
        game.tap(266, 415);
        game.awaitScreen(GameScreen.class);
        Thread.sleep(1000);
        game.type("back");
        // Ten taps 100 ms apart while the menu reloads; the test passes if the menu still comes up
        // ready.
        for (int i = 0; i < 10; i++) {
            game.type("down 400 240");
            game.type("up 400 240");
            Thread.sleep(100);
        }
        game.awaitScreen(MenuScreen.class);
    }

    @Test
    public void aStartWithFourGamesSavedAsksForARatingAndGoesOn() throws Exception {
        game.start();
        game.awaitScreen(MenuScreen.class);
        game.onLoop(() -> {
            // Set and saved on the loop thread, so the next start reads four games played.
            Status.gamesPlayed = 4;
            Status.saveProgress();
            return null;
        });
        game.stop();

        game = new DesktopGame(home.getRoot());
        game.start();
        game.awaitScreen(MenuScreen.class);
        assertTrue(game.console().contains("[CHOICE] <Hey there, ninja...>"));
    }

    @Test
    public void leagueMatchResumesAfterBackAndItsResultIsReportedAndSaved() throws Exception {
        game.start();
        LeagueFrame league = game.awaitScreen(MenuScreen.class).leagueFrame;
        game.tap(660, 180);
        int first = game.onLoop(() -> league.selected);
        game.tap(465, 331);
        // Browsing wraps over four opponents: a first choice of 3 moves to (3 + 1) % 4 = 0, and
        // the left arrow returns to 3.
        assertEquals((first + 1) % 4, (int) game.onLoop(() -> league.selected));
        game.tap(66, 331);
        assertEquals(first, (int) game.onLoop(() -> league.selected));
        // The centre button starts the match against the chosen opponent after the league dialog.
        game.tap(266, 331);
        assertTrue(game.console().contains("[CHOICE] <NV League>"));
        game.awaitScreen(GameScreen.class);
        assertSame(League.possibleOpponent[first], Status.cpu.team);
        game.type("back");
        MenuScreen menu = game.awaitScreen(MenuScreen.class);
        game.tap(660, 180);
        // After leaving a league match, the league tab shows the resume frame.
        assertSame(menu.resumeFrame, activeFrame(menu));
        // As if 14 points had been played before leaving: the next point ends the match.
        game.onLoop(() -> Status.tempCpuScore = 14);
        // The resume button, which picks up the stored score of 14 set just above.
        game.tap(266, 410);
        game.awaitScreen(GameScreen.class);
        assertEquals(14, Status.cpu.team.score);
        Thread.sleep(1000);
        game.tap(400, 240);
        game.awaitScreen(MenuScreen.class);
        assertTrue(game.console().contains("[ALERTBOX] <Defeat"));
        assertTrue(game.console().contains("Your Focus has decreased by"));
        // The menu reloads the progress, and a key that did not validate would reset it.
        assertEquals(1, Status.gamesPlayed);
        assertTrue(Status.human.team.focus < 0.25f);
        assertFalse(Status.leagueInProgress);
    }

    @Test
    public void rankingsGoThroughTheTermsToTheLeaderboard() throws Exception {
        game.start();
        game.awaitScreen(MenuScreen.class);
        game.tap(660, 300);
        game.tap(266, 420);
        // Both lines must appear together and in this order: the terms, then the leaderboard.
        assertTrue(game.console().contains("[SCORELOOP TOS] <Accepted by default>\n[SCORELOOP LEADERBOARD] <Showing>"));
    }

    @Test
    public void anItalianLocaleGivesItalianTexts() throws Exception {
        Locale locale = Locale.getDefault();
        // The default locale is changed before start and restored in finally, so the tests that
        // follow keep theirs.
        Locale.setDefault(Locale.ITALIAN);
        try {
            game.start();
            game.awaitScreen(MenuScreen.class);
            assertTrue(game.console().contains("<Continua/Rifiuta>"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
