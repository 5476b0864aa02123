/*
 * Registers the game's asset paths in named groups and holds the counts, defaults and colour
 * tables used to pick and tint them. Each require method forwards every path, with its flag, to
 * the inherited requireTexture, requireAtlas, requireFont and requireSound calls, building
 * numbered file names from the count constants declared further down, so those counts must match
 * the files on disk. The flag helpers split a global flag number 1..56 into a region and a
 * position inside that region, and flagToTexture joins the two into the same menu/regionR-N name
 * that requireMenu builds. The colour tables keep slot 0 as null so that lookups start at 1, and
 * lowResolution is the only non-final static field.
 */
package com.obraren.ninjavolley;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obraren.forge.AssetCache;

/**
 * Every member is static apart from the empty constructor and the dispose override, so the asset
 * lists and tables are reached without an instance.
 */
public class Assets extends AssetCache {
	
	// Loading assets
	public static void requireSplash(boolean required) {
		requireTexture("splash/obraren.png", required);
		requireTexture("splash/libgdx.png", required);
	}
	public static void requireReloading(boolean required) {
		requireTexture("shared/loadingframe.png", required);
		requireTexture("shared/loadingprogress.png", required);
		// The same path is also named in requireShared, so it is passed to requireTexture from
		// both groups.
		requireTexture("shared/reloading.png", required);
	}
	
	// Shared resources
	public static void requireShared(boolean required) {
		// Texture atlases
		requireAtlas("shared/details", required);
		
		// Fonts
		requireFont("architect64b.fnt", required);
		requireFont("belligerent32.fnt", required);
		requireFont("belligerent42.fnt", required);
		requireFont("belligerent52.fnt", required);
		requireFont("brawler30.fnt", required);
		requireFont("brawler40.fnt", required);
		requireFont("brawler50.fnt", required);
		
		// Textures
		requireTexture("shared/reloading.png", required);
		requireTexture("shared/base.png", required);
		// Builds bg1.png to bg4.png; numbering starts at 1 and includes NUM_BACKGROUNDS.
		for(int i=1; i<=NUM_BACKGROUNDS; i++) {
			requireTexture("shared/bg" + i + ".png", required);
		}
		// Each hair style count yields files numbered 1..N, e.g. NUM_HAIRBACKS_MALE = 3 gives
		// hairback-male-1.png to hairback-male-3.png.
		for(int i=1; i<=NUM_HAIRBACKS_FEMALE; i++) requireTexture("shared/hairback-female-" + i + ".png", required);
		for(int i=1; i<=NUM_HAIRBACKS_MALE; i++) requireTexture("shared/hairback-male-" + i + ".png", required);
		for(int i=1; i<=NUM_HAIRFRONTS_FEMALE; i++) requireTexture("shared/hairfront-female-" + i + ".png", required);
		for(int i=1; i<=NUM_HAIRFRONTS_MALE; i++) requireTexture("shared/hairfront-male-" + i + ".png", required);
		// Both sexes use NUM_SKINCOLORS, so there are five skin files per sex, numbered 1..5.
		for(int i=1; i<=NUM_SKINCOLORS; i++) requireTexture("shared/skin-female-" + i + ".png", required);
		for(int i=1; i<=NUM_SKINCOLORS; i++) requireTexture("shared/skin-male-" + i + ".png", required);
		requireTexture("shared/streamer.png", required);
	}
	
	// Menu resources
	public static void requireMenu(boolean required) {
		// Sounds
		requireSound("menu/ui_option.wav", required);
		requireSound("menu/ui_switch.wav", required);
		
		// Textures
		requireTexture("menu/ambientoff.png", required);
		requireTexture("menu/ambienton.png", required);
		requireTexture("menu/menu-ball.png", required);
		requireTexture("menu/body-female.png", required);
		// Only the male menu body has one file per skin colour; the female body is a single
		// texture.
		for(int i=1; i<=NUM_SKINCOLORS; i++) requireTexture("menu/body-male-" + i + ".png", required);
		requireTexture("menu/button.png", required);
		requireTexture("menu/cup.png", required);
		requireTexture("menu/customize.png", required);
		requireTexture("menu/droid.png", required);
		
		requireTexture("menu/english.png", required);
		requireTexture("menu/frame.png", required);
		requireTexture("menu/interrupted.png", required);
		requireTexture("menu/italian.png", required);
		requireTexture("menu/lefthanded.png", required);
		requireTexture("menu/lowgraphics.png", required);
		requireTexture("menu/mediumgraphics.png", required);
		requireTexture("menu/menu.png", required);
		// The five region loops register 10, 10, 16, 13 and 7 files, the same counts as
		// FLAGS_FOR_SKIN[1..5], so flagToTexture only ever names files built here; changing one
		// list without the other breaks that.
		for(int i=1; i<=10; i++) {
			requireTexture("menu/region1-" + i + ".png", required);
		}
		for(int i=1; i<=10; i++) {
			requireTexture("menu/region2-" + i + ".png", required);
		}
		for(int i=1; i<=16; i++) {
			requireTexture("menu/region3-" + i + ".png", required);
		}
		for(int i=1; i<=13; i++) {
			requireTexture("menu/region4-" + i + ".png", required);
		}
		for(int i=1; i<=7; i++) {
			requireTexture("menu/region5-" + i + ".png", required);
		}
		requireTexture("menu/righthanded.png", required);
		requireTexture("menu/selectedtab.png", required);
		requireTexture("menu/shadowedframe.png", required);
		requireTexture("menu/playerflag.png", required);
		requireTexture("menu/wip.png", required);
	}
	
	// In game resources
	public static void requireGame(boolean required) {
		// Texture atlases
		requireAtlas("game/elements", required);
		
		// Sounds
		requireSound("game/ball_block.wav", required);
		requireSound("game/ball_bounce.wav", required);
		requireSound("game/ball_defend.wav", required);
		requireSound("game/ball_high.wav", required);
		requireSound("game/ball_raise.wav", required);
		requireSound("game/ball_serve.wav", required);
		requireSound("game/ball_smash.wav", required);
		requireSound("game/ball_weak.wav", required);
		requireSound("game/cpu_attack_female.wav", required);
		requireSound("game/cpu_attack_male.wav", required);
		requireSound("game/cpu_defend_female.wav", required);
		requireSound("game/cpu_defend_male.wav", required);
		requireSound("game/cpu_serve_female.wav", required);
		requireSound("game/cpu_serve_male.wav", required);
		requireSound("game/droid_recalibration.ogg", required);
		requireSound("game/human_attack_female.wav", required);
		requireSound("game/human_attack_male.wav", required);
		requireSound("game/human_defend_female.wav", required);
		requireSound("game/human_defend_male.wav", required);
		requireSound("game/human_serve_female.wav", required);
		requireSound("game/human_serve_male.wav", required);
		requireSound("game/net_collision.ogg", required);
		requireSound("game/referee.wav", required);
		
		// Textures
		for(int i=1; i<=2; i++) requireTexture("game/block-fail" + i + ".png", required);
		for(int i=1; i<=2; i++) requireTexture("game/block-success" + i + ".png", required);
		for(int i=1; i<=2; i++) requireTexture("game/defend-hard-inner" + i + ".png", required);
		for(int i=1; i<=2; i++) requireTexture("game/defend-hard-middle" + i + ".png", required);
		for(int i=1; i<=2; i++) requireTexture("game/defend-hard-outer" + i + ".png", required);
		for(int i=1; i<=3; i++) requireTexture("game/defend-rest" + i + ".png", required);
		for(int i=1; i<=3; i++) requireTexture("game/high" + i + ".png", required);
		requireTexture("game/launch.png", required);
		for(int i=1; i<=3; i++) requireTexture("game/missed-hard-inner" + i + ".png", required);
		for(int i=1; i<=3; i++) requireTexture("game/missed-hard-middle" + i + ".png", required);
		for(int i=1; i<=2; i++) requireTexture("game/missed-hard-outer" + i + ".png", required);
		for(int i=1; i<=3; i++) requireTexture("game/missed-rest" + i + ".png", required);
		for(int i=1; i<=3; i++) requireTexture("game/missed-subsequent" + i + ".png", required);
		for(int i=1; i<=4; i++) requireTexture("game/raise" + i + ".png", required);
		for(int i=1; i<=4; i++) requireTexture("game/smash-strong" + i + ".png", required);
		for(int i=1; i<=3; i++) requireTexture("game/smash-weak" + i + ".png", required);
	}

	// Configuration
	public static final float SOUNDTRACK_FADE = 3000f;
	/**
	 * Mutable at run time; qualityMultiplier reads it on every call, so a change takes effect on
	 * the next call.
	 */
	public static boolean lowResolution = false;
	/**
	 * Gives 2 in normal resolution and 1 when lowResolution is set.
	 */
	public static final int qualityMultiplier() {return lowResolution ? 1 : 2;}
	
	/**
	 * Fixed volume levels for single sound kinds, each between 0 and 1.
	 */
	public static class Volumes {
		public static final float AMBIENT = 1;
		public static final float DROIDS = 0.7f;
		public static final float MENU_SWITCH = 0.7f;
		public static final float REFEREE = 0.5f;
	}
	
	// Logic utilities
	public static final int NUM_BACKGROUNDS = 4;
	public static final int NUM_HAIRBACKS_FEMALE = 41;
	public static final int NUM_HAIRBACKS_MALE = 3;
	public static final int NUM_HAIRFRONTS_FEMALE = 11;
	public static final int NUM_HAIRFRONTS_MALE = 8;
	public static final int NUM_SKINCOLORS = 5;
	
	/**
	 * 256 by 144 is a 16:9 ratio.
	 */
	public static final int BACKGROUND_WIDTH = 256;
	public static final int BACKGROUND_HEIGHT = 144;
	
	/**
	 * Defaults are 1-based indices into the matching style or colour ranges, e.g. hairback female
	 * 7 lies within 1..41 and hair colour 2 picks the second non-null entry of the hair colour
	 * tables.
	 */
	public static final int DEFAULT_HAIRBACK_FEMALE = 7;
	public static final int DEFAULT_HAIRBACK_MALE = 2;
	public static final int DEFAULT_HAIRFRONT_FEMALE = 3;
	public static final int DEFAULT_HAIRFRONT_MALE = 1;
	public static final int DEFAULT_HAIRCOLOR_FEMALE = 2;
	public static final int DEFAULT_HAIRCOLOR_MALE = 2;
	public static final int DEFAULT_SKINCOLOR_FEMALE = 2;
	public static final int DEFAULT_SKINCOLOR_MALE = 3;
	
	/**
	 * Slot 0 is null and slots 1..4 hold the colours, so valid hair colour indices are 1..4.
	 */
	public static final Color HAIR_COLOR_FEMALE[] = {
			null,
			new Color(1f, 0.55f, 0.55f, 1),
			new Color(0.85f, 0.55f, 0.7f, 1),
			new Color(0.7f, 0.55f, 0.85f, 1),
			new Color(0.55f, 0.55f, 1f, 1)
	};
	public static final Color HAIR_COLOR_MALE[] = {
			null,
			new Color(0.55f, 1f, 1f, 1),
			new Color(0.45f, 0.75f, 0.75f, 1),
			new Color(0.35f, 0.5f, 0.5f, 1),
			new Color(0.25f, 0.25f, 0.25f, 1)
	};
	
	/**
	 * Equals the sum of FLAGS_FOR_SKIN, 10+10+16+13+7 = 56.
	 */
	public static final int NUM_FLAGS = 56;
	
	// Number of flags for each region, indexed from 1
	public static final int[] FLAGS_FOR_SKIN = new int[] {0, 10, 10, 16, 13, 7};
	
	/**
	 * Walks the regions, subtracting each region's size until the remainder fits. For flag 25: 25
	 * > 10 leaves 15, 15 > 10 leaves 5, 5 <= 16 returns region 3. Flags of 0 or below return 1
	 * because they pass the first test.
	 */
	public static final int flagToSkin(int flag) {
		for(int skin=1; skin<=NUM_SKINCOLORS; skin++) {
			if(flag <= FLAGS_FOR_SKIN[skin]) return skin;
			else flag-=FLAGS_FOR_SKIN[skin];
		}
		// Reached only when flag exceeds 56, the total of all regions.
		return 0;
	}
	
	/**
	 * Uses the same walk as flagToSkin but returns the remainder, the file number inside the
	 * region; flag 25 gives 5, and flag 11 gives 1 in region 2.
	 */
	public static final int flagToFile(int flag) {
		for(int skin=1; skin<=NUM_SKINCOLORS; skin++) {
			if(flag <= FLAGS_FOR_SKIN[skin]) return flag;
			else flag-=FLAGS_FOR_SKIN[skin];
		}
		// Reached only when flag exceeds 56, the total of all regions.
		return 0;
	}
	
	/**
	 * Joins both helpers into the menu region name, e.g. flag 25 gives "menu/region3-5"; the two
	 * helpers repeat the same loop, so they must stay in step.
	 */
	public static final TextureRegion flagToTexture(int flag) {
		return texture("menu/region" + flagToSkin(flag) + "-" + flagToFile(flag));
	}
	
	/**
	 * Each channel of a national or team colour is one of these three levels, so no channel falls
	 * below 0.5; NC_BLACK is in fact a mid grey.
	 */
	public static final float NC_BASE = 0.5f;
	public static final float NC_SECONDARY = 0.75f;
	public static final float NC_PRIMARY = 1f;
	
	public static final Color NC_RED = new Color(NC_PRIMARY, NC_BASE, NC_BASE, 1);
	public static final Color NC_AZURE = new Color(NC_BASE, NC_SECONDARY, NC_PRIMARY, 1);
	public static final Color NC_WHITE = new Color(NC_PRIMARY, NC_PRIMARY, NC_PRIMARY, 1);
	public static final Color NC_BLUE = new Color(NC_BASE, NC_BASE, NC_PRIMARY, 1);
	public static final Color NC_MAROON = new Color(NC_SECONDARY, NC_BASE, NC_BASE, 1);
	public static final Color NC_YELLOW = new Color(NC_PRIMARY, NC_PRIMARY, NC_BASE, 1);
	public static final Color NC_BLACK = new Color(NC_BASE, NC_BASE, NC_BASE, 1);
	public static final Color NC_GREEN = new Color(NC_BASE, NC_PRIMARY, NC_BASE, 1);
	public static final Color NC_ORANGE = new Color(NC_PRIMARY, NC_SECONDARY, NC_BASE, 1);

	/**
	 * Three levels on each of three channels give 3 × 3 × 3 = 27 colours.
	 */
	public static final int NUM_TEAMCOLORS = 27;
	
	/**
	 * Entries run red slowest and blue fastest, so with levels base = 0, secondary = 1, primary =
	 * 2 the index is 9r + 3g + b + 1; e.g. all secondary gives 9 + 3 + 1 + 1 = 14, and index 27 is
	 * all primary.
	 */
	public static final Color teamColor[] = {
			null,
			new Color(NC_BASE, NC_BASE, NC_BASE, 1),
			new Color(NC_BASE, NC_BASE, NC_SECONDARY, 1),
			new Color(NC_BASE, NC_BASE, NC_PRIMARY, 1),
			new Color(NC_BASE, NC_SECONDARY, NC_BASE, 1),
			new Color(NC_BASE, NC_SECONDARY, NC_SECONDARY, 1),
			new Color(NC_BASE, NC_SECONDARY, NC_PRIMARY, 1),
			new Color(NC_BASE, NC_PRIMARY, NC_BASE, 1),
			new Color(NC_BASE, NC_PRIMARY, NC_SECONDARY, 1),
			new Color(NC_BASE, NC_PRIMARY, NC_PRIMARY, 1),
			new Color(NC_SECONDARY, NC_BASE, NC_BASE, 1),
			new Color(NC_SECONDARY, NC_BASE, NC_SECONDARY, 1),
			new Color(NC_SECONDARY, NC_BASE, NC_PRIMARY, 1),
			new Color(NC_SECONDARY, NC_SECONDARY, NC_BASE, 1),
			new Color(NC_SECONDARY, NC_SECONDARY, NC_SECONDARY, 1),
			new Color(NC_SECONDARY, NC_SECONDARY, NC_PRIMARY, 1),
			new Color(NC_SECONDARY, NC_PRIMARY, NC_BASE, 1),
			new Color(NC_SECONDARY, NC_PRIMARY, NC_SECONDARY, 1),
			new Color(NC_SECONDARY, NC_PRIMARY, NC_PRIMARY, 1),
			new Color(NC_PRIMARY, NC_BASE, NC_BASE, 1),
			new Color(NC_PRIMARY, NC_BASE, NC_SECONDARY, 1),
			new Color(NC_PRIMARY, NC_BASE, NC_PRIMARY, 1),
			new Color(NC_PRIMARY, NC_SECONDARY, NC_BASE, 1),
			new Color(NC_PRIMARY, NC_SECONDARY, NC_SECONDARY, 1),
			new Color(NC_PRIMARY, NC_SECONDARY, NC_PRIMARY, 1),
			new Color(NC_PRIMARY, NC_PRIMARY, NC_BASE, 1),
			new Color(NC_PRIMARY, NC_PRIMARY, NC_SECONDARY, 1),
			new Color(NC_PRIMARY, NC_PRIMARY, NC_PRIMARY, 1),
	};
	
	// Color for each flag, indexed from 1
	public static final Color nationalColor[] = {
			null,
			NC_RED,
			NC_AZURE,
			NC_WHITE,
			NC_BLUE,
			NC_MAROON,
			NC_YELLOW,
			NC_BLUE,
			NC_WHITE,
			NC_BLUE,
			NC_YELLOW,
			NC_RED,
			NC_BLACK,
			NC_RED,
			NC_BLUE,
			NC_BLACK,
			NC_GREEN,
			NC_ORANGE,
			NC_RED,
			NC_RED,
			NC_BLUE,
			NC_GREEN,
			NC_WHITE,
			NC_BLUE,
			NC_BLUE,
			NC_RED,
			NC_AZURE,
			NC_WHITE,
			NC_BLACK,
			NC_WHITE,
			NC_GREEN,
			NC_YELLOW,
			NC_RED,
			NC_WHITE,
			NC_WHITE,
			NC_RED,
			NC_BLUE,
			NC_AZURE,
			NC_GREEN,
			NC_WHITE,
			NC_RED,
			NC_AZURE,
			NC_BLUE,
			NC_RED,
			NC_GREEN,
			NC_BLUE,
			NC_BLACK,
			NC_RED,
			NC_RED,
			NC_RED,
			NC_GREEN,
			NC_ORANGE,
			NC_GREEN,
			NC_BLACK,
			NC_BLUE,
			NC_GREEN,
			NC_GREEN,
	};
	
	/**
	 * Holds no instance state; all data lives in static members.
	 */
	public Assets() {
	}
	
	/**
	 * The override does no work because this class adds no instance resources of its own.
	 */
	@Override
	public void manualDispose() {
		// Nothing to do here
	}
}
