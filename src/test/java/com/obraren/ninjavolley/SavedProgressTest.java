/*
 * Plain JUnit tests, with no Android, of how Status loads and saves settings and progress through
 * Registry. setUp installs a fresh in-memory store, fixes the locale to English, sets the resolver
 * and then runs Status.init, in that order, so each test starts from a known default state. The
 * tests write raw values with Registry's store methods and then call Status.loadProgress or
 * loadSettings and check the fields it fills. A save counts only while its "key" matches the
 * stored version, focus and games, and KeyMaster.generate builds that key from the same three
 * numbers.
 */
package com.obraren.ninjavolley;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Preferences;
import com.obraren.forge.Calc;
import com.obraren.forge.DebugResolver;
import com.obraren.forge.Engine;
import com.obraren.forge.KeyMaster;
import com.obraren.forge.Registry;
import com.obraren.ninjavolley.entity.Team;
import com.obraren.ninjavolley.ruleset.Cpu;
import com.obraren.ninjavolley.ruleset.League;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** The rules the saved settings and progress rest on, through the real Status. */
public class SavedProgressTest {

    /** Preferences kept in memory. */
    static class MemoryPreferences implements Preferences {
        /**
         * Holds the boxed values under their keys. Each getter casts to its own type, so a key put
         * with putInteger and read with getLong throws ClassCastException.
         */
        private final Map<String, Object> values = new HashMap<>();

        public void putBoolean(String key, boolean value) { values.put(key, value); }
        public void putInteger(String key, int value) { values.put(key, value); }
        public void putLong(String key, long value) { values.put(key, value); }
        public boolean getBoolean(String key, boolean defValue) { return (Boolean) values.getOrDefault(key, defValue); }
        public int getInteger(String key, int defValue) { return (Integer) values.getOrDefault(key, defValue); }
        public long getLong(String key, long defValue) { return (Long) values.getOrDefault(key, defValue); }
        public boolean contains(String key) { return values.containsKey(key); }
        /**
         * Does nothing: values are visible as soon as they are put and last only as long as this
         * object.
         */
        public void flush() { }
    }

    @Before
    public void setUp() {
        // A new store for each test, so no value carries over from an earlier test.
        Registry.id = new MemoryPreferences();
        DebugResolver.locale = Locale.ENGLISH;
        Engine.resolver = new DebugResolver();
        new Status().init();
    }

    private void storeProgress(int version, String focusKey, int focus, int games, long key) {
        Registry.storeInteger("savefileVersion", version, false);
        Registry.storeInteger(focusKey, focus, false);
        Registry.storeInteger("gamesPlayed", games, false);
        Registry.storeLong("key", key, true);
    }

    @Test
    public void aSaveKeepsItsProgressUntilItsKeyNoLongerValidates() {
        // Version 10 stores focus as a whole number over 10000, so 5000 loads as 0.5.
        storeProgress(10, "expandedFocus", 5000, 3, KeyMaster.generate(10, 5000, 3));
        Status.loadProgress();
        assertEquals(0.5f, Status.human.team.focus, 1e-6f);
        assertEquals(3, Status.gamesPlayed);

        // gamesPlayed is changed without a new key, so the key no longer validates, and the load
        // falls back to the defaults: focus 0.25 and 0 games.
        Registry.storeInteger("gamesPlayed", 30, true);
        Status.loadProgress();
        assertEquals(0.25f, Status.human.team.focus, 1e-6f);
        assertEquals(0, Status.gamesPlayed);
    }

    @Test
    public void aLegacyRatingBecomesFocus() {
        // A version 9 save stores a rating instead of a focus; the test expects 1500 to load as a
        // focus of 0.3333.
        storeProgress(9, "playerRating", 1500, 2, KeyMaster.generate(9, 1500, 2));
        Status.loadProgress();
        assertEquals(0.3333f, Status.human.team.focus, 1e-6f);
        assertEquals(2, Status.gamesPlayed);
    }

    @Test
    public void aLeaguePointWonAtFullFocusKeepsTheSave() {
        storeProgress(10, "expandedFocus", 10000, 12, KeyMaster.generate(10, 10000, 12));
        Status.loadProgress();
        // A fresh droid opponent for the league point; the human's score of 1 makes the match
        // unfinished.
        Status.cpu = new Cpu(false);
        Status.cpu.team = new Team(true, false);
        Status.human.team.score = 1;
        // As GameScreen.roundEnd closes a point of an unfinished match, and the menu reloads.
        League.processLeagueMatch(false);
        Status.saveProgress();
        Status.loadProgress();
        // Focus stays at 1 after the won point, and the 12 games survive the reload, which shows
        // that the key written by saveProgress validated.
        assertEquals(1f, Status.human.team.focus, 1e-6f);
        assertEquals(12, Status.gamesPlayed);
    }

    @Test
    public void aNewLeagueMatchLeftBeforeItsFirstPointResumesAtNil() {
        // As the last match, finished 15 - 0, left its stored scores.
        Status.tempCpuScore = 15;
        Status.cpu = new Cpu(false);
        Status.cpu.team = new Team(true, false);
        // The first call sets up the match against the opponent; the second, with null, is
        // expected to begin at 0 - 0 even though tempCpuScore is 15.
        Status.setupMatch(Status.GameMode.LEAGUE, Status.cpu.team);
        Status.setupMatch(Status.GameMode.LEAGUE, null);
        assertEquals("0 - 0", Status.human.team.score + " - " + Status.cpu.team.score);
    }

    @Test
    public void storedSettingsAreKeptInTheirRanges() {
        // The values lie past either end of their ranges, and the test expects each to come back
        // at the nearest end: 99 gives 27, 0 gives 1, and 50 gives 41.
        Registry.storeInteger("teamColor", 99, false);
        Registry.storeInteger("maleSkin", 0, false);
        Registry.storeInteger("femaleBack", 50, true);
        Status.loadSettings();
        assertEquals(27, Status.teamColor);
        assertEquals(1, Status.human.team.male.head.skinColor);
        assertEquals(41, Status.human.team.female.head.hairBack);
    }

    @Test
    public void theCommentsWorkedExamplesHold() {
        // Team.getLeagueLevel: a human at focus 0.25 is level 18.
        assertEquals("18", Status.human.team.getLeagueLevel());
        // LeagueFrame and TeamFrame browse in circles.
        assertEquals(0, Calc.nextElement(3, 0, 3));
        // Past the top, nextElement wraps to the start (3 in 0..3 gives 0). Below the start,
        // prevElement wraps to the top (0 gives 3). A value below the range passed to nextElement
        // gives the range's start (0 in 1..2 gives 1).
        assertEquals(3, Calc.prevElement(0, 0, 3));
        assertEquals(1, Calc.nextElement(0, 1, 2));
    }
}
