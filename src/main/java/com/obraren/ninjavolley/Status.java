/*
 * Keeps the game's global state in static fields and saves it through the key-value store
 * inherited from Registry. setupMatch uses the shared cpu, human, left, right and serving players
 * to set up a practice or league match, then opens the game screen; a league match resumes from
 * the temp fields while leagueInProgress is set. Settings and progress are saved and loaded
 * separately. Progress carries a KeyMaster key that is checked on load, and focus and gamesPlayed
 * reset to defaults when the check fails. init must run before loadSettings, loadProgress or
 * setupMatch, since each of them uses human.
 */
package com.obraren.ninjavolley;

import com.obraren.forge.Engine;
import com.obraren.forge.KeyMaster;
import com.obraren.forge.Registry;
import com.obraren.forge.ScoreLoop;
import com.obraren.forge.SoundTrack;
import com.obraren.ninjavolley.entity.Skill;
import com.obraren.ninjavolley.entity.Team;
import com.obraren.ninjavolley.ruleset.Cpu;
import com.obraren.ninjavolley.ruleset.League;
import com.obraren.ninjavolley.ruleset.Player;
import com.obraren.ninjavolley.ruleset.Practice;
import com.obraren.ninjavolley.screen.GameScreen;
import com.obraren.ninjavolley.screen.MenuScreen;

public class Status extends Registry
{
	// Gui Controls & Identity Settings
	public static boolean righthanded;
	public static boolean ambient;
	public static int teamColor;

	// Player Identity Customization
	public static boolean hasCustomized = false;

	// Analytics Transparency
	public static boolean warnedAnalytics = false;

	// Progress Savefile
	public static int gamesPlayed = 0;	
	public static int savefileVersion = 0;
	/**
	 * The key read by loadProgress; saveProgress ignores it and generates a new one.
	 */
	private static long key;

	// Warnings
	public static boolean warnedLeague = false;
	public static boolean warnedPractice = false;

	// Game Mode
	public enum GameMode
	{
		NONE, PRACTICE, LEAGUE
	}
	public static GameMode gameMode = GameMode.NONE;
	
	// Menu Specific
	public static int activeBackground = 0;

	// Match Launching
	public static Cpu cpu;
	public static Player left;
	public static Player right;
	public static Player human;
	public static Player serving;

	// League-Tracking
	public static boolean leagueInProgress;
	/**
	 * A league match in progress keeps its scores and server here, and setupMatch restores them
	 * when leagueInProgress is true.
	 */
	public static int tempCpuScore = 0;
	public static int tempHumanScore = 0;
	public static boolean tempServingHuman;
	/**
	 * When nonzero, saveProgress stores this focus in place of human.team.focus; loadProgress and
	 * freshDalvik set it back to zero.
	 */
	public static float tempFocus = 0.0f;
	public static final int ASK_RATE_AFTER = 4;

	// Bluetooth Controllers
	public static boolean bluetooth = false;
	
	// Rating
	public static final int LEGACY_RATING_MIN = 1000;
	public static final int LEGACY_RATING_MAX = 2500;
	/**
	 * 2500 - 1000 = 1500, the width of the legacy rating range.
	 */
	public static final int LEGACY_RATING_DELTA = LEGACY_RATING_MAX - LEGACY_RATING_MIN;
	
	/**
	 * left and right are used after the switch in every mode, so with NONE they must already hold
	 * players from an earlier match.
	 */
	public static void setupMatch(GameMode mode, Team against)
	{	
		gameMode = mode;
		
		switch (gameMode)
		{
			case PRACTICE:				
				// Each practice match builds a new Cpu and gives every skill on both teams the
				// maximum value.
				cpu = new Cpu(true);	
				for (int i = 0; i <= Team.NUM_SKILLS - 1; i++)
					human.team.skill[i].set(Skill.MAX);
				for (int i = 0; i <= Team.NUM_SKILLS - 1; i++)
					cpu.team.skill[i].set(Skill.MAX);
									
				human.team.focus = Practice.PLAYER_FOCUS;
				
				// With righthanded set, the human plays on the right and the cpu on the left.
				left = (righthanded ? cpu : human);
				right = (righthanded ? human : cpu);
				cpu.team.focus = Team.FOCUS_DEFAULT;				
				// Practice opponents are marked as droids; the league branch clears both flags.
				cpu.team.male.head.droid = true;
				cpu.team.female.head.droid = true;
								
				left.team.score = 0;
				right.team.score = 0;
				leagueInProgress = false;
				// Starting a practice match drops any league match in progress and makes the
				// league opponents be generated again.
				League.opponentsGenerated = false;
				
				serving = human;
				
				Engine.changeScreen(new GameScreen(), true, true);
			break;
			
			case LEAGUE:
				// A null opponent keeps the current cpu.team. This branch never creates a Cpu, so
				// cpu must already exist.
				if (against != null)
					cpu.team = against;
				
				left = (righthanded ? cpu : human);
				right = (righthanded ? human : cpu);				
				cpu.team.male.head.droid = false;
				cpu.team.female.head.droid = false;
				
				// Resuming restores the saved scores and server. A new match zeroes the scores,
				// decides the server, records both in the temp fields and resets the stopwatch.
				if (leagueInProgress)
				{
					cpu.team.score = tempCpuScore;
					human.team.score = tempHumanScore;
					serving = (tempServingHuman ? human : cpu);
				}
				else
				{
					left.team.score = 0;
					right.team.score = 0;
					leagueInProgress = true;
					
					serving = GameScreen.decideServing(human, cpu);
					tempCpuScore = tempHumanScore = 0;
					tempServingHuman = (serving == human);
					GameScreen.stopwatch = 0.0f;
				}
				
				Engine.changeScreen(new GameScreen(), true, true);
			break;

			default:
			break;
		}
		
		// Both sides start with a hit counter of 1, the value Ball checks before a defense or
		// block.
		left.team.hit = 1;
		right.team.hit = 1;
	}

	@Override
	public void freshDalvik()
	{
		// Resets static state held across sessions: league progress, tempFocus, the current
		// soundtrack and the resolution flag, and marks the next menu as the first one.
		League.opponentsGenerated = false;
		leagueInProgress = false;
		tempFocus = 0.0f;
		
		SoundTrack.current = null;	
		Assets.lowResolution = false;
		
		MenuScreen.firstMenu = true;
	}

	@Override
	public void init()
	{				
		human = new Player(false, false);
	}
	
	@Override
	public void saveSettings()
	{
		// Controls & Identity Settings
		storeBoolean("righthanded", righthanded, false);
		storeBoolean("ambient", ambient, false);
		storeBoolean("scoreloopEnabled", ScoreLoop.enabled, false);
		
		storeInteger("teamColor", teamColor, false);
		storeInteger("maleSkin", human.team.male.head.skinColor, false);
		storeInteger("maleBack", human.team.male.head.hairBack, false);
		storeInteger("maleFront", human.team.male.head.hairFront, false);
		storeInteger("maleColor", human.team.male.head.hairColor, false);
		storeInteger("femaleSkin", human.team.female.head.skinColor, false);
		storeInteger("femaleBack", human.team.female.head.hairBack, false);
		storeInteger("femaleFront", human.team.female.head.hairFront, false);
		storeInteger("femaleColor", human.team.female.head.hairColor, false);
		
		// Ratings & Warnings
		storeBoolean("rated", hasRated, false);
		storeBoolean("warnedLeague", warnedLeague, false);
		storeBoolean("warnedPractice", warnedPractice, false);
		storeBoolean("warnedAnalytics", warnedAnalytics, false);
		storeBoolean("hasCustomized", hasCustomized, false);

		save();
	}

	public static void loadSettings()
	{
		// Controls & Identity Settings
		righthanded = loadBoolean("righthanded", true);
		ambient = loadBoolean("ambient", true);
		ScoreLoop.enabled = loadBoolean("scoreloopEnabled", false);
		
		// The last two arguments give the allowed range. Team colour defaults to the last colour,
		// NUM_TEAMCOLORS. Hair colours are limited to their array length minus one.
		teamColor = loadInteger("teamColor", Assets.NUM_TEAMCOLORS, 1, Assets.NUM_TEAMCOLORS);
		human.team.male.head.skinColor = loadInteger("maleSkin", Assets.DEFAULT_SKINCOLOR_MALE, 1, Assets.NUM_SKINCOLORS);
		human.team.male.head.hairBack = loadInteger("maleBack", Assets.DEFAULT_HAIRBACK_MALE, 1, Assets.NUM_HAIRBACKS_MALE);
		human.team.male.head.hairFront = loadInteger("maleFront", Assets.DEFAULT_HAIRFRONT_MALE, 1, Assets.NUM_HAIRFRONTS_MALE);
		human.team.male.head.hairColor = loadInteger("maleColor", Assets.DEFAULT_HAIRCOLOR_MALE, 1, Assets.HAIR_COLOR_MALE.length - 1);
		human.team.female.head.skinColor = loadInteger("femaleSkin", Assets.DEFAULT_SKINCOLOR_FEMALE, 1, Assets.NUM_SKINCOLORS);
		human.team.female.head.hairBack = loadInteger("femaleBack", Assets.DEFAULT_HAIRBACK_FEMALE, 1, Assets.NUM_HAIRBACKS_FEMALE);
		human.team.female.head.hairFront = loadInteger("femaleFront", Assets.DEFAULT_HAIRFRONT_FEMALE, 1, Assets.NUM_HAIRFRONTS_FEMALE);
		human.team.female.head.hairColor = loadInteger("femaleColor", Assets.DEFAULT_HAIRCOLOR_FEMALE, 1, Assets.HAIR_COLOR_FEMALE.length - 1);
				
		// Ratings & Warnings
		hasRated = loadBoolean("rated", false);
		warnedLeague = loadBoolean("warnedLeague", false);
		warnedPractice = loadBoolean("warnedPractice", false);
		warnedAnalytics = loadBoolean("warnedAnalytics", false);
		hasCustomized = loadBoolean("hasCustomized", false);
	}
	
	/* Maps a legacy rating (1000 - 2500) onto the expanded focus range 0 - 10000,
	 * where 10000 corresponds to a focus of 1.
	 */
	public static int convertRatingToExpanded(int legacyRating)
	{
		// Example: 1500 gives (500 / 1500) * 10000 = 3333 after truncation. 1000 maps to 0 and
		// 2500 maps to 10000.
		return (int)((float)(legacyRating - LEGACY_RATING_MIN) / LEGACY_RATING_DELTA * 10000.0f);
	}

	public static void saveProgress()
	{
		storeInteger("savefileVersion", savefileVersion, false);
		
		int expandedFocus = 0;
		// Focus is stored as an integer scaled by 10000, so a focus of 0.25 is saved as 2500.
		if (tempFocus != 0)
			expandedFocus = (int)(tempFocus * 10000.0f);
		else
			expandedFocus = (int)(human.team.focus * 10000.0f);
		
		storeInteger("expandedFocus", expandedFocus, false);
		storeInteger("gamesPlayed", gamesPlayed, false);

		// The key is generated from the same three values that loadProgress passes to validate.
		storeLong("key", KeyMaster.generate(savefileVersion, expandedFocus, gamesPlayed), false);
		save();
	}

	public static void loadProgress()
	{
		tempFocus = 0.0f;
		
		// A missing version defaults to the current versionCode, which is also the upper limit of
		// the range.
		savefileVersion = loadInteger("savefileVersion", Engine.resolver.versionCode(), 1, Engine.resolver.versionCode());
		gamesPlayed = loadInteger("gamesPlayed", 0, 0, 999999);
		
		// Versions below 10 stored a playerRating. In that branch expandedFocus holds the raw
		// legacy rating, and that rating is the value used for the key; for example, the default
		// 1500 becomes a focus of 0.3333.
		boolean convertFromLegacy = (savefileVersion < 10);
		int expandedFocus;
		if (convertFromLegacy)
		{
			expandedFocus = loadInteger("playerRating", 1500, LEGACY_RATING_MIN, LEGACY_RATING_MAX);
			human.team.focus = (float)convertRatingToExpanded(expandedFocus) / 10000.0f;
		}
		else
		{
			expandedFocus = loadInteger("expandedFocus", 2500, 0, 10000);
			human.team.focus = (float)expandedFocus / 10000.0f;
		}
		
		// When no key is stored, the default key is generated with gamesPlayed taken as 0.
		key = loadLong("key", KeyMaster.generate(savefileVersion, expandedFocus, 0));
		
		// A savefile that fails validation is reset to defaults
		if (!KeyMaster.validate(key, savefileVersion, expandedFocus, gamesPlayed))
		{
			// A failed check sets the version to the current one, focus to 0.25 and gamesPlayed to
			// 0.
			savefileVersion = Engine.resolver.versionCode();
			human.team.focus = 0.25f;
			gamesPlayed = 0;
		}
		
		// On every load the first four skills are set to 0.9, whatever was saved before.
		for (int i = 0; i <= 3; i++)
			human.team.skill[i].set(0.9f);
	}
}
