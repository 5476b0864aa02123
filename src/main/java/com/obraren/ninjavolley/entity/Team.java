/*
 * Per-team state: four Skills, a male and a female Ninja, the counters for the current rally and
 * the data for the team's look. getLeagueLevel and averageEfficiency turn skills and focus into
 * displayed figures. generateRandomAppearence picks a flag and head traits from a background
 * index, to be applied later by Head.assemble. colorForChallenge maps the strength gap between two
 * teams to a color.
 */
package com.obraren.ninjavolley.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obraren.forge.Calc;
import com.obraren.forge.Rand;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;

import java.text.DecimalFormat;

public class Team {
	public Skill power, defense, subtlety, synergy;
	/**
	 * Same order as the four fields; the loops below assume its length equals NUM_SKILLS.
	 */
	public Skill[] skill;
	
	public static final float FOCUS_DEFAULT = 0.25f;
	public float focus = FOCUS_DEFAULT;
	
	public static final int NUM_SKILLS = 4;
	public static final float LEAGUE_LEVEL_RATE = 1f / 30;
	public static final int LEAGUE_LEVEL_MIN = 1;
	public static final int LEAGUE_LEVEL_MAX = 30;

	public Ninja male, female;
	public boolean cpu;
	
	static final float BASE_INTENSITY = 0.32f;
	static final float VARIABLE_INTENSITY = 0.34f;
	
	public int background;
	public int flag;
	public TextureRegion flagTexture;
	
	public short hit = 0;
	public int score = 0;
	public boolean blockAttempted = false;
	
	public int ninjaServing = 0, ninjaDuty = 0;

	
	public Team(boolean cpu, boolean droid) {
		power = new Skill(this, Library.Loc.SKILL_POWER);
		defense = new Skill(this, Library.Loc.SKILL_DEFENSE);
		subtlety = new Skill(this, Library.Loc.SKILL_SUBTLETY);
		synergy = new Skill(this, Library.Loc.SKILL_SYNERGY);
		
		skill = new Skill[] {power, defense, subtlety, synergy};
		// The cpu field is assigned after the Skills are built; that works because Skill reads
		// owner.cpu only when bonus() is called.
		male = new Ninja(cpu, droid, true);
		female = new Ninja(cpu, droid, false);
	
		this.cpu = cpu;
	}
	
	public String getLeagueLevel() {
		float sum = 0;
		for (int i = 0; i <= NUM_SKILLS - 1; i++) {
			sum += skill[i].bonus();
		}

		// The average bonus is normalized from [0.1, 0.9] to [0, 1], multiplied by 30, truncated
		// and clamped to 1..30. A human team at focus 0.25 gets (0.6 - 0.1) / 0.8 × 30 = 18.75,
		// shown as "18"; a CPU team with raw 0.9 gets 0.15625 × 30 = 4.69, shown as "4".
		float progress = (((sum / NUM_SKILLS) - Skill.MIN) / (Skill.MAX - Skill.MIN)) / LEAGUE_LEVEL_RATE;
		int level = Calc.enclosed((int) progress, LEAGUE_LEVEL_MIN, LEAGUE_LEVEL_MAX);

		return String.valueOf(level);
	}
	
	public String getPlayerFocusPercent() {
		// Focus 0.25 formats as "25.0%".
		DecimalFormat cut = new DecimalFormat("#0.0");
		return cut.format(focus * 100) + "%";
	}
	
	public float averageEfficiency() {
		// The CPU mean bonus already contains focus and is multiplied by focus again: raw 0.9 and
		// focus 0.25 give 0.225 × 0.25 = 0.05625. A human team at focus 0.25 gives 0.1 + 0.175 =
		// 0.275.
		if (cpu) {
			float calc = 0.0f;
			for (int i = 0; i <= NUM_SKILLS - 1; i++) {
				calc += skill[i].bonus();
			}
			calc = calc / NUM_SKILLS;
			calc = focus * calc;
			return calc;
		} else {
			return Skill.MIN + (0.7f * focus);
		}
	}
	
	public void generateRandomAppearence(int background, boolean droid) {
		flag = 0;
		// Multiplication runs before the integer division, giving the start of this background's
		// block of flags; background counts from 1, so background 1 starts at 0.
		flag = flag + (background - 1) * Assets.NUM_FLAGS / Assets.NUM_BACKGROUNDS;
		flag = flag + Rand.interval(1, Assets.NUM_FLAGS / Assets.NUM_BACKGROUNDS);
		int skin = Assets.flagToSkin(flag);
		int subFlag = Assets.flagToFile(flag);
		
		// Droid teams get the default look that Head.isLikeDefault checks for, and flagTexture is
		// left untouched.
		if (droid) {
			male.head.skinColor = Assets.DEFAULT_SKINCOLOR_MALE;
			male.head.hairBack = Assets.DEFAULT_HAIRBACK_MALE;
			male.head.hairFront = Assets.DEFAULT_HAIRFRONT_MALE;
			male.head.hairColor = Assets.DEFAULT_HAIRCOLOR_MALE;
			
			female.head.skinColor = Assets.DEFAULT_SKINCOLOR_FEMALE;
			female.head.hairBack = Assets.DEFAULT_HAIRBACK_FEMALE;
			female.head.hairFront = Assets.DEFAULT_HAIRFRONT_FEMALE;
			female.head.hairColor = Assets.DEFAULT_HAIRCOLOR_FEMALE;
		} else {
			this.flagTexture = Assets.texture("menu/region" + skin + "-" + subFlag);
			
			male.head.skinColor = skin;
			male.head.hairBack = Rand.interval(1, Assets.NUM_HAIRBACKS_MALE);
			male.head.hairFront = Rand.interval(1, Assets.NUM_HAIRFRONTS_MALE);
			// The background index also selects the hair tint, so it must be a valid index into
			// the Head palettes.
			male.head.hairColor = background;
	
			female.head.skinColor = skin;
			female.head.hairBack = Rand.interval(1, Assets.NUM_HAIRBACKS_FEMALE);
			female.head.hairFront = Rand.interval(1, Assets.NUM_HAIRFRONTS_FEMALE);
			female.head.hairColor = background;
		}
	}
	
	public static Color colorForChallenge(float reference, float opponent) {
		// Starts at a neutral yellow of 0.66, 0.66, 0. Each 0.15 of strength gap in the opponent's
		// favor moves red up and green down by 0.34: a gap of +0.15 gives red 1.0 and green 0.32,
		// and -0.15 gives red 0.32 and green 1.0. Larger gaps push the channels past 0 or 1, since
		// nothing here clamps them.
		Color generated = new Color(1.0f - VARIABLE_INTENSITY, 1.0f - VARIABLE_INTENSITY, 0.0f, 1.00f);
		
		float difficulty = (opponent - reference) / 0.15f;
		generated.r += difficulty * VARIABLE_INTENSITY; 
		generated.g -= difficulty * VARIABLE_INTENSITY;
		
		return (generated);
	}
}
