/*
 * Builds the league's pool of candidate opponents around the human team's focus. After a league
 * match, it turns the score margin and the efficiency gap into a focus change. A finished match
 * commits the change, counts the game, clears the league flags, may upload the focus as a score
 * and shows a summary whose close button returns to the menu. An unfinished match only stores the
 * would-be focus in Status.tempFocus.
 */
package com.obraren.ninjavolley.ruleset;

import com.obraren.forge.Calc;
import com.obraren.forge.Code;
import com.obraren.forge.Engine;
import com.obraren.forge.Rand;
import com.obraren.forge.ScoreLoop;
import com.obraren.forge.SoundTrack;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.entity.Team;
import com.obraren.ninjavolley.screen.GameScreen;
import com.obraren.ninjavolley.screen.MenuScreen;

import java.text.DecimalFormat;

public class League {
	
	public static final int POSSIBLE_OPPONENTS = 4;
	public static final float POSSIBLE_OPPONENTS_DELTA = 0.15f; // the maximum amount of difficulty difference between a possible opponent and the player
	public static final float OPTIMAL_FOCUS_ADJUST = 0.15f; // the maximum amount of focus that could be won or lost in a match
	public static final float MINIMUM_FOCUS_ADJUST = 0.01f;
	public static final int MATCH_POINTS = 15;
	
	public static boolean opponentsGenerated;
	public static Team[] possibleOpponent = new Team[POSSIBLE_OPPONENTS];
	
	public static void generateRandomOpponents() {
		// Each of the four opponents gets every skill at 90% of the human's focus plus up to plus
		// or minus 0.15, so a focus of 0.5 yields skills roughly between 0.3 and 0.6.
		float newDifficulty = 0.9f * Status.human.team.focus;
		possibleOpponent = new Team [POSSIBLE_OPPONENTS]; 
		for (int ch = 0; ch <= POSSIBLE_OPPONENTS - 1; ch++) {
			possibleOpponent[ch] = new Team(true, false);
			for (int sk = 0; sk <= Team.NUM_SKILLS - 1; sk++) possibleOpponent[ch].skill[sk].set(newDifficulty + Rand.interval(-POSSIBLE_OPPONENTS_DELTA, POSSIBLE_OPPONENTS_DELTA));
			possibleOpponent[ch].focus = 1f;
			float efficiency = possibleOpponent[ch].averageEfficiency();
			// Defense is overridden with the average efficiency of the freshly set skills.
			possibleOpponent[ch].defense.set(efficiency);
			possibleOpponent[ch].generateRandomAppearence(ch + 1, false);
			// Background and appearance both use the numbers 1 to 4.
			possibleOpponent[ch].background = ch + 1;
		}
		opponentsGenerated = true;
	}
	
	static final Code returnToMainScreen = new Code() {
		public void execute() {
			Engine.changeScreen(new MenuScreen(), true, false);
		}
	};
	
	public static void processLeagueMatch (boolean finishedAndNotAborted) {
		// Ties count as defeats.
		boolean playerVictory = Status.human.team.score > Status.cpu.team.score;
		float normalizedResultDiff = 0f;
		float relativeDifficulty = 0f;
		float newAdjust = 0f;
		if (playerVictory) {
			normalizedResultDiff = (Status.human.team.score - Status.cpu.team.score) / (float) MATCH_POINTS;
			// Relative difficulty maps the efficiency gap onto 0.01 to 1: equal teams give 0.5,
			// and an opponent 0.15 stronger or more gives 1. For example, a 15-5 win between equal
			// teams gives 10/15 × 0.5 × 0.15 = 0.05, a 5% gain.
			relativeDifficulty = Calc.enclosed((Status.cpu.team.averageEfficiency() - Status.human.team.averageEfficiency() + OPTIMAL_FOCUS_ADJUST) / (2 * OPTIMAL_FOCUS_ADJUST), MINIMUM_FOCUS_ADJUST, 1f);
			newAdjust = OPTIMAL_FOCUS_ADJUST * normalizedResultDiff * relativeDifficulty;
			// Every win gains at least 0.01 and at most 0.15.
			newAdjust = Calc.enclosed(newAdjust, MINIMUM_FOCUS_ADJUST, OPTIMAL_FOCUS_ADJUST);
		} else {
			normalizedResultDiff = (Status.cpu.team.score - Status.human.team.score) / (float) MATCH_POINTS;
			// The efficiencies swap here, so losing to a stronger team costs less; every loss
			// costs between 0.01 and 0.15.
			relativeDifficulty = Calc.enclosed((Status.human.team.averageEfficiency() - Status.cpu.team.averageEfficiency() + OPTIMAL_FOCUS_ADJUST) / (2 * OPTIMAL_FOCUS_ADJUST), MINIMUM_FOCUS_ADJUST, 1f);
			newAdjust = -OPTIMAL_FOCUS_ADJUST * normalizedResultDiff * relativeDifficulty;
			newAdjust = Calc.enclosed(newAdjust, -OPTIMAL_FOCUS_ADJUST, -MINIMUM_FOCUS_ADJUST);
		}
		if (finishedAndNotAborted) {
			Status.tempFocus = 0f;
			Status.gamesPlayed++;
			Status.human.team.focus += newAdjust;
			Status.human.team.focus = Calc.enclosed(Status.human.team.focus, 0f, 1f);
			Status.leagueInProgress = false;
			opponentsGenerated = false;
			// Focus is uploaded as an integer scaled by 10000, e.g. 0.5 becomes 5000.
			if (ScoreLoop.enabled && Engine.resolver.isNetworkAvailable())
				Engine.resolver.uploadScore((int) (Status.human.team.focus * 10000f), 0, 1, 0, null);
			SoundTrack.setVolume(0.50f);
			DecimalFormat modFormat = new DecimalFormat("0.00");
			DecimalFormat focusFormat = new DecimalFormat("###.0");
			if (playerVictory)
				Engine.resolver.showAlert(Library.get(Library.Loc.LEAGUE_VICTORY), Library.get(Library.Loc.LEAGUE_DURATION) + ": " + Calc.timeToHHMMSS(GameScreen.stopwatch) + "\n" +
						Library.get(Library.Loc.LEAGUE_DIFFICULTY_MOD) + " x" + modFormat.format(relativeDifficulty) + "\n" +
						Library.get(Library.Loc.LEAGUE_RESULT_MOD) + " x" + modFormat.format(normalizedResultDiff) + "\n" +
						Library.get(Library.Loc.LEAGUE_FOCUS_GAINED) + " " + focusFormat.format(Math.abs(100f * newAdjust)) + "%",
						Library.get(Library.Loc.DIALOG_CLOSE), returnToMainScreen);
			else
				Engine.resolver.showAlert(Library.get(Library.Loc.LEAGUE_DEFEAT), Library.get(Library.Loc.LEAGUE_DURATION) + ": " + Calc.timeToHHMMSS(GameScreen.stopwatch) + "\n" +
						Library.get(Library.Loc.LEAGUE_DIFFICULTY_MOD) + " x" + modFormat.format(relativeDifficulty) + "\n" +
						Library.get(Library.Loc.LEAGUE_RESULT_MOD) + " x" + modFormat.format(Math.abs(normalizedResultDiff)) + "\n" +
						Library.get(Library.Loc.LEAGUE_FOCUS_LOST) + " " + focusFormat.format(Math.abs(100f * newAdjust)) + "%",
						Library.get(Library.Loc.DIALOG_CLOSE), returnToMainScreen);
		} else {
			// An unfinished match leaves focus and gamesPlayed untouched and only records the
			// projected focus.
			Status.tempFocus = Calc.enclosed(Status.human.team.focus + newAdjust, 0f, 1f);
		}
	}

}
