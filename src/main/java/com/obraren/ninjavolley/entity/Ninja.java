/*
 * Shows a short reaction pose each time a player touches the ball. The static intervene picks
 * which of the team's two ninjas responds and chooses a Sprite from the category and the ball's
 * state. For any pose except IDLE, it triggers voice and sound, makes the ninja visible at the
 * contact point and runs spriteAdjustments, which calls setupBody, setupContact, setupHead and
 * setupLook in that order. Each step reads the flipped, x, y and rotation values left by the step
 * before. A fade timeline then runs, and draw renders head and body only while alpha is above
 * zero.
 */
package com.obraren.ninjavolley.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obraren.forge.Calc;
import com.obraren.forge.Dynamic;
import com.obraren.forge.Engine;
import com.obraren.forge.Fixed;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.ruleset.Player;
import com.obraren.ninjavolley.screen.GameScreen;

public class Ninja extends Dynamic {
	public static final int SIZE = 128;
	public static final int TEXTURE_SIZE = 256;
	/**
	 * Converts texture pixels to on-screen units: 128 / 256 = 0.5, so every coordinate passed to
	 * setupContact and setupHead is halved.
	 */
	public static final float TEXTURE_PROPORTION = (float)SIZE / TEXTURE_SIZE;
	/**
	 * Bounds, in degrees, how far setupHead may tilt the body during a downward smash.
	 */
	static final float MAX_INCLINATION = 45;
	public static final float DEFENSE_ANIMATION_THRESHOLD = 0.5f;
	public static final float BODY_COLOR_FADE = 800, BODY_SHADE_FADE = 150;
	public static final int POW_SIZE = 96;
	public static final float POW_ALPHA = 0.75f, POW_FADE = 150;
	public static final float OUTER_FACTOR = 0.7f, INNER_FACTOR = 0.4f, RAISE_FACTOR = 3, SMASH_FACTOR = 0.2f,
			PROLONGED_MULTIPLIER = 3;
	/**
	 * Variant counts per pose; each matches the number of cases in the corresponding switch of
	 * spriteAdjustments.
	 */
	public static final int NUM_BLOCK_SUCCESS = 2, NUM_BLOCK_FAIL = 2, NUM_DEFEND_HARD_OUTER = 2, NUM_DEFEND_HARD_MIDDLE = 2,
			NUM_DEFEND_HARD_INNER = 2, NUM_DEFEND_REST = 3, NUM_MISSED_HARD_OUTER = 2, NUM_MISSED_HARD_MIDDLE = 3,
			NUM_MISSED_HARD_INNER = 3, NUM_MISSED_REST = 3, NUM_MISSED_SUBSEQUENT = 3, NUM_RAISE = 4, NUM_HIGH = 3,
			NUM_SMASH_WEAK = 3, NUM_SMASH_STRONG = 4;
	/**
	 * Variant counters are static, so both ninjas of both teams share them, and the next variant
	 * of a pose depends on whoever used it last.
	 */
	private static int blockSuccess = 0, blockFail = 0, defendHardOuter = 0, defendHardMiddle = 0, defendHardInner = 0,
			defendRest = 0, missedHardOuter = 0, missedHardMiddle = 0, missedHardInner = 0, missedRest = 0,
			missedSubsequent = 0, raise = 0, high = 0, smashWeak = 0, smashStrong = 0;
	/**
	 * Shared impact flash; it must be assigned before a hard hit, since setupContact and setupHead
	 * dereference it.
	 */
	public static Fixed pow;
	
	public enum Category {
		LAUNCH, BLOCK, DEFEND, GENERIC, MISSED, WATCHING
	}
	
	public enum Sprite {
		IDLE, LAUNCH, BLOCK_SUCCESS, BLOCK_FAIL, DEFEND_HARD_OUTER, DEFEND_HARD_MIDDLE, DEFEND_HARD_INNER, DEFEND_REST,
		MISSED_HARD_OUTER, MISSED_HARD_MIDDLE, MISSED_HARD_INNER, MISSED_REST, MISSED_SUBSEQUENT,
		RAISE, HIGH, SMASH_WEAK, SMASH_STRONG, WATCHING
	}
	
	public Head head;
	public Voice voice;
	/**
	 * Must be set before spriteAdjustments runs, because setupContact and setupHead read this
	 * field rather than their argument.
	 */
	Sprite specific = Sprite.IDLE;
	/**
	 * When true, the first fade tween lasts three times longer (2400 instead of 800).
	 */
	private boolean prolonged = false;
	
	// -------------------------------------------------------------------------
	
	public Ninja (boolean cpu, boolean droid, boolean male) {
		// Starts with no texture at the origin, with a 128-unit square size; intervene supplies
		// texture and position later.
		super(null, 0, 0, SIZE, SIZE);
		head = new Head(male);
		voice = new Voice(cpu, droid, male);
		// Zero alpha keeps draw from rendering anything until the first intervene.
		alpha = 0;
		gamma = 0;
	}
	
	// -------------------------------------------------------------------------
	
	public static void intervene (Player player, Category category, Ball ball, float xContact, float yContact) {
		// Parity selects the ninja. For example, hit 1 plus ninjaDuty 0 gives 1, the female; hit 2
		// gives 0, the male.
		int number = (player.team.hit + player.team.ninjaDuty) % 2;
		Ninja ninja = (number == 0) ? player.team.male : player.team.female;
		switch (category) {
		case LAUNCH:
			// Every category branch calls faceLeft or faceRight, which also resets rotation to 0
			// before any smash tilt is applied.
			if (player == Status.left) ninja.faceRight(); else ninja.faceLeft();
			ninja.specific = Sprite.LAUNCH;
			ninja.head.actNormal();
			break;
		case BLOCK:
			// On the second hit the parity is flipped, so the ninja who would not normally act
			// does the block.
			if (player.team.hit == 2) {
				number = (number == 0) ? 1 : 0;
				ninja = (number == 0) ? player.team.male : player.team.female;
			}
			if (player == Status.left) ninja.faceRight(); else ninja.faceLeft();
			// For any hit other than 1 or 2, specific keeps whatever value this ninja had from its
			// previous intervene.
			switch (player.team.hit) {
			case 1:
				ninja.specific = Sprite.BLOCK_FAIL;
				ninja.head.actNormal();
				break;
			case 2:
				ninja.specific = Sprite.BLOCK_SUCCESS;
				ninja.head.actIntense();
				break;
			}
			break;
		case DEFEND:
			// Facing here follows the player's id, not the ball direction used by GENERIC.
			if (player.playerId() == 0) ninja.faceRight(); else ninja.faceLeft();
			if (ball.hardDefense()) {
				ninja.head.actIntense();
				if (ball.outerPlay()) ninja.specific = Sprite.DEFEND_HARD_OUTER;
				else if (ball.innerPlay()) ninja.specific = Sprite.DEFEND_HARD_INNER;
				else ninja.specific = Sprite.DEFEND_HARD_MIDDLE;
			} else {
				ninja.head.actNormal();
				ninja.specific = Sprite.DEFEND_REST;
			}
			break;
		case GENERIC:
			if (ball.velocity.x < 0) ninja.faceLeft(); else ninja.faceRight();
			if (ball.hasRaisingAngle()) {
				ninja.specific = Sprite.RAISE;
				ninja.head.actNormal();
			} else if (ball.hasSmashingAngle()) {
				// A strong smash needs all three: hit 3 or 0, a ball moving downward (negative y),
				// and an opponent whose trivialDefense is false. Otherwise the pose is weak.
				if ((player.team.hit != 3 && player.team.hit != 0) || !(ball.velocity.y < 0) || player.opponent().trivialDefense) {
					ninja.specific = Sprite.SMASH_WEAK;
					ninja.head.actNormal();
				} else {
					ninja.specific = Sprite.SMASH_STRONG;
					ninja.head.actIntense();
				}
			} else {
				ninja.specific = Sprite.HIGH;
				ninja.head.actNormal();
			}
			break;
		case MISSED:
			if (player.playerId() == 0) ninja.faceRight(); else ninja.faceLeft();
			ninja.head.actCrushed();
			// A hit count of 4 or more yields IDLE, which skips the whole reaction block below. A
			// hit of 1 gives hard or rest variants, and 0, 2 or 3 give MISSED_SUBSEQUENT.
			if (player.team.hit >= 4) ninja.specific = Sprite.IDLE;
			else if (player.team.hit < 2 && player.team.hit != 0) {
				if (ball.hardDefense()) {
					if (ball.outerPlay()) ninja.specific = Sprite.MISSED_HARD_OUTER;
					else if (ball.innerPlay()) ninja.specific = Sprite.MISSED_HARD_INNER;
					else ninja.specific = Sprite.MISSED_HARD_MIDDLE;
				} else ninja.specific = Sprite.MISSED_REST;
			} else ninja.specific = Sprite.MISSED_SUBSEQUENT;
			break;
		case WATCHING:
			if (player.playerId() == 0) ninja.faceRight(); else ninja.faceLeft();
			ninja.head.actNormal();
			ninja.specific = Sprite.WATCHING;
			break;
		}
		ninja.prolonged = (category == Category.MISSED);
		// IDLE is the only pose that leaves the ninja untouched: no sound, no repositioning and no
		// new fade.
		if (ninja.specific != Sprite.IDLE) {
			ninja.voice.react(ninja.specific, ball);
			ball.playHitSound(ninja.specific);
			// Killing the running tweens first stops an earlier fade from pulling the freshly
			// reset alpha and gamma back down.
			Engine.tweener.killTarget(ninja);
			ninja.alpha = 1;
			ninja.gamma = 1;
			// The contact point is the starting position that setupContact shifts from, so this
			// must run before spriteAdjustments.
			ninja.moveCorner(xContact, yContact);
			ninja.spriteAdjustments(ninja.specific, ball);
			// Both sequences end with the same 150-long tween to 0; only the first tween's length
			// differs.
			if (ninja.prolonged) {
				Timeline.createSequence()
				.push(Tween.to(ninja, 20, PROLONGED_MULTIPLIER * BODY_COLOR_FADE).target(0).ease(Cubic.IN))
				.push(Tween.to(ninja, 17, BODY_SHADE_FADE).target(0)).start(Engine.tweener);
			}
			else {
				Timeline.createSequence()
				.push(Tween.to(ninja, 20, BODY_COLOR_FADE).target(0).ease(Cubic.IN))
				.push(Tween.to(ninja, 17, BODY_SHADE_FADE).target(0)).start(Engine.tweener);
			}
			// Runs last because it shifts the final x and head.x computed by spriteAdjustments.
			ninja.checkBounds(ball);
		}
	}
	
	// -------------------------------------------------------------------------
	
	private void spriteAdjustments (Sprite specific, Ball ball) {
		switch (specific) {
		case LAUNCH:
			setupBody(Assets.texture("game/launch"), false);
			setupContact(101, 61);
			setupHead(60, 61);
			setupLook(-37, false);
			break;
		case BLOCK_SUCCESS:
			blockSuccess = Calc.nextElement(blockSuccess, 1, NUM_BLOCK_SUCCESS);
			switch (blockSuccess) {
			case 1:
				setupBody(Assets.texture("game/block-success1"), false);
				setupContact(83, 49);
				setupHead(60, 73);
				setupLook(-33, false);
				break;
			case 2:
				setupBody(Assets.texture("game/block-success2"), false);
				setupContact(79, 38);
				setupHead(68, 64);
				setupLook(-39, false);
				break;
			}
			break;
		case BLOCK_FAIL:
			blockFail = Calc.nextElement(blockFail, 1, NUM_BLOCK_FAIL);
			switch (blockFail) {
			case 1:
				setupBody(Assets.texture("game/block-fail1"), false);
				setupContact(114, 45);
				setupHead(66, 69);
				setupLook(-33, true);
				break;
			case 2:
				setupBody(Assets.texture("game/block-fail2"), false);
				setupContact(110, 36);
				setupHead(63, 65);
				setupLook(-38, true);
				break;
			}
			break;
		case DEFEND_HARD_OUTER:
			defendHardOuter = Calc.nextElement(defendHardOuter, 1, NUM_DEFEND_HARD_OUTER);
			switch (defendHardOuter) {
			case 1:
				setupBody(Assets.texture("game/defend-hard-outer1"), false);
				setupContact(47, 101);
				setupHead(60, 64);
				setupLook(-37, true);
				break;
			case 2:
				setupBody(Assets.texture("game/defend-hard-outer2"), false);
				setupContact(22, 89);
				setupHead(70, 69);
				setupLook(-18, false);
				break;
			}
			break;
		case DEFEND_HARD_MIDDLE:
			defendHardMiddle = Calc.nextElement(defendHardMiddle, 1, NUM_DEFEND_HARD_MIDDLE);
			switch (defendHardMiddle) {
			case 1:
				setupBody(Assets.texture("game/defend-hard-middle1"), false);
				setupContact(153, 120);
				setupHead(95, 72);
				setupLook(21, false);
				break;
			case 2:
				setupBody(Assets.texture("game/defend-hard-middle2"), false);
				setupContact(77, 63);
				setupHead(43, 73);
				setupLook(-7, false);
				break;
			}
			break;
		case DEFEND_HARD_INNER:
			defendHardInner = Calc.nextElement(defendHardInner, 1, NUM_DEFEND_HARD_INNER);
			switch (defendHardInner) {
			case 1:
				setupBody(Assets.texture("game/defend-hard-inner1"), false);
				setupContact(171, 88);
				setupHead(141, 69);
				setupLook(50, false);
				break;
			case 2:
				setupBody(Assets.texture("game/defend-hard-inner2"), false);
				setupContact(171, 138);
				setupHead(97, 79);
				setupLook(14, false);
				break;
			}
			break;
		case DEFEND_REST:
			defendRest = Calc.nextElement(defendRest, 1, NUM_DEFEND_REST);
			switch (defendRest) {
			case 1:
				setupBody(Assets.texture("game/defend-rest1"), false);
				setupContact(131, 80);
				setupHead(78, 52);
				setupLook(-31, false);
				break;
			case 2:
				setupBody(Assets.texture("game/defend-rest2"), false);
				setupContact(123, 108);
				setupHead(65, 73);
				setupLook(-19, false);
				break;
			case 3:
				setupBody(Assets.texture("game/defend-rest3"), false);
				setupContact(78, 77);
				setupHead(48, 72);
				setupLook(-31, false);
				break;
			}
			break;
		case MISSED_HARD_OUTER:
			missedHardOuter = Calc.nextElement(missedHardOuter, 1, NUM_MISSED_HARD_OUTER);
			switch (missedHardOuter) {
			case 1:
				setupBody(Assets.texture("game/missed-hard-outer1"), false);
				setupContact(88, 160);
				setupHead(78, 72);
				setupLook(-81, false);
				break;
			case 2:
				setupBody(Assets.texture("game/missed-hard-outer2"), false);
				setupContact(37, 98);
				setupHead(72, 81);
				setupLook(-87, false);
				break;
			}
			break;
		case MISSED_HARD_MIDDLE:
			missedHardMiddle = Calc.nextElement(missedHardMiddle, 1, NUM_MISSED_HARD_MIDDLE);
			switch (missedHardMiddle) {
			case 1:
				setupBody(Assets.texture("game/missed-hard-middle1"), false);
				setupContact(55, 185);
				setupHead(77, 69);
				setupLook(-32, true);
				break;
			case 2:
				setupBody(Assets.texture("game/missed-hard-middle2"), false);
				setupContact(171, 146);
				setupHead(116, 73);
				setupLook(47, false);
				break;
			case 3:
				setupBody(Assets.texture("game/missed-hard-middle3"), false);
				setupContact(4, 162);
				setupHead(86, 71);
				setupLook(22, false);
				break;
			}
			break;
		case MISSED_HARD_INNER:
			missedHardInner = Calc.nextElement(missedHardInner, 1, NUM_MISSED_HARD_INNER);
			switch (missedHardInner) {
			case 1:
				setupBody(Assets.texture("game/missed-hard-inner1"), false);
				setupContact(195, 106);
				setupHead(142, 68);
				setupLook(48, false);
				break;
			case 2:
				setupBody(Assets.texture("game/missed-hard-inner2"), false);
				setupContact(120, 164);
				setupHead(149, 69);
				setupLook(66, false);
				break;
			case 3:
				setupBody(Assets.texture("game/missed-hard-inner3"), false);
				setupContact(146, 189);
				setupHead(93, 81);
				setupLook(5, false);
				break;
			}
			break;
		case MISSED_REST:
			missedRest = Calc.nextElement(missedRest, 1, NUM_MISSED_REST);
			switch (missedRest) {
			case 1:
				setupBody(Assets.texture("game/missed-rest1"), false);
				setupContact(16, 181);
				setupHead(47, 71);
				setupLook(-12, false);
				break;
			case 2:
				setupBody(Assets.texture("game/missed-rest2"), false);
				setupContact(144, 184);
				setupHead(124, 67);
				setupLook(29, false);
				break;
			case 3:
				setupBody(Assets.texture("game/missed-rest3"), false);
				setupContact(55, 180);
				setupHead(48, 69);
				setupLook(-17, true);
				break;
			}
			break;
		case MISSED_SUBSEQUENT:
			missedSubsequent = Calc.nextElement(missedSubsequent, 1, NUM_MISSED_SUBSEQUENT);
			switch (missedSubsequent) {
			case 1:
				setupBody(Assets.texture("game/missed-subsequent1"), false);
				setupContact(74, 198);
				setupHead(41, 70);
				setupLook(-3, false);
				break;
			case 2:
				setupBody(Assets.texture("game/missed-subsequent2"), false);
				setupContact(110, 136);
				setupHead(128, 64);
				setupLook(47, false);
				break;
			case 3:
				setupBody(Assets.texture("game/missed-subsequent3"), false);
				setupContact(47, 162);
				setupHead(52, 71);
				setupLook(-23, false);
				break;
			}
			break;
		case RAISE:
			raise = Calc.nextElement(raise, 1, NUM_RAISE);
			switch (raise) {
			case 1:
				setupBody(Assets.texture("game/raise1"), false);
				setupContact(84, 41);
				setupHead(61, 69);
				setupLook(-37, false);
				break;
			case 2:
				setupBody(Assets.texture("game/raise2"), false);
				setupContact(109, 37);
				setupHead(65, 66);
				setupLook(-46, false);
				break;
			case 3:
				setupBody(Assets.texture("game/raise3"), false);
				setupContact(96, 69);
				setupHead(60, 63);
				setupLook(-29, false);
				break;
			case 4:
				setupBody(Assets.texture("game/raise4"), false);
				setupContact(122, 68);
				setupHead(76, 87);
				setupLook(-40, false);
				break;
			}
			break;
		case HIGH:
			high = Calc.nextElement(high, 1, NUM_HIGH);
			switch (high) {
			case 1:
				setupBody(Assets.texture("game/high1"), false);
				setupContact(107, 85);
				setupHead(67, 71);
				setupLook(-25, false);
				break;
			case 2:
				setupBody(Assets.texture("game/high2"), false);
				setupContact(141, 54);
				setupHead(81, 67);
				setupLook(-25, false);
				break;
			case 3:
				setupBody(Assets.texture("game/high3"), false);
				setupContact(104, 60);
				setupHead(55, 65);
				setupLook(-25, false);
				break;
			}
			break;
		case SMASH_WEAK:
			smashWeak = Calc.nextElement(smashWeak, 1, NUM_SMASH_WEAK);
			switch (smashWeak) {
			case 1:
				setupBody(Assets.texture("game/smash-weak1"), false);
				setupContact(95, 96);
				setupHead(79, 49);
				setupLook(0, false);
				break;
			case 2:
				setupBody(Assets.texture("game/smash-weak2"), false);
				setupContact(105, 131);
				setupHead(82, 81);
				setupLook(17, false);
				break;
			case 3:
				setupBody(Assets.texture("game/smash-weak3"), false);
				setupContact(128, 95);
				setupHead(87, 56);
				setupLook(-7, false);
				break;
			}
			break;
		case SMASH_STRONG:
			smashStrong = Calc.nextElement(smashStrong, 1, NUM_SMASH_STRONG);
			switch (smashStrong) {
			case 1:
				setupBody(Assets.texture("game/smash-strong1"), false);
				setupContact(122, 109);
				setupHead(96, 70);
				setupLook(12, false);
				break;
			case 2:
				setupBody(Assets.texture("game/smash-strong2"), false);
				setupContact(123, 109);
				setupHead(109, 70);
				setupLook(31, false);
				break;
			case 3:
				setupBody(Assets.texture("game/smash-strong3"), false);
				setupContact(125, 121);
				setupHead(98, 77);
				setupLook(11, false);
				break;
			case 4:
				setupBody(Assets.texture("game/smash-strong4"), false);
				setupContact(154, 113);
				setupHead(120, 74);
				setupLook(18, false);
				break;
			}
			break;
		}
	}
	
	/**
	 * Every call in spriteAdjustments passes false, so setTexture alone decides the result there.
	 */
	private void setupBody (TextureRegion texture, boolean opposite) {
		setTexture(texture);
		if (opposite) flip();
	}
	
	/**
	 * Shifts the sprite so that the given texture pixel sits at the current x, y. For LAUNCH (101,
	 * 61), y drops by 128 − 30.5 = 97.5. Unflipped, x drops by 50.5; flipped, it drops by (256 −
	 * 101) × 0.5 = 77.5, which mirrors the anchor.
	 */
	private void setupContact (float xRelative, float yRelative) {
		y -= SIZE - yRelative * TEXTURE_PROPORTION;
		if (!flipped) x -= xRelative * TEXTURE_PROPORTION;
		else x -= (TEXTURE_SIZE - xRelative) * TEXTURE_PROPORTION;
		// Only these hard-contact poses show the pow flash.
		if (specific == Sprite.SMASH_STRONG || specific == Sprite.DEFEND_HARD_INNER
				|| specific == Sprite.DEFEND_HARD_MIDDLE || specific == Sprite.DEFEND_HARD_OUTER
				|| specific == Sprite.BLOCK_SUCCESS) {
			if (GameScreen.ball != null) {
				// Requires the ninja to already be on a stage, since getStage supplies the stage
				// that pow joins.
				getStage().addActor(pow);
				// Maps ball speed from 500 to 2000 onto 0 to 1. For example, speed 1250 gives 0.5,
				// so a strong smash tints pow (1, 0.5, 0), and faster balls turn it redder.
				float powIntensity = (GameScreen.ball.velocity.len() - 500) / 1500;
				powIntensity = Calc.enclosed(powIntensity, 0, 1);
				// Centres the 96-unit flash on the ball.
				pow.x = GameScreen.ball.center.x - (float)POW_SIZE / 2;
				pow.y = GameScreen.ball.center.y - (float)POW_SIZE / 2;
				pow.alpha = POW_ALPHA;
				if (specific == Sprite.SMASH_STRONG) pow.setColorMask(1f, 1f - powIntensity, 0);
				else pow.setColorMask(Color.WHITE);
				Tween.to(pow, 17, POW_FADE).target(0).ease(Quad.IN).start(Engine.tweener);
			}
		}
	}
	
	/**
	 * Places the head from the body's current x, y, so setupContact must already have moved the
	 * body.
	 */
	private void setupHead (float hx, float hy) {
		// Only downward smashes tilt the body; all other poses keep the rotation of 0 set by
		// faceLeft or faceRight.
		if ((specific == Sprite.SMASH_WEAK || specific == Sprite.SMASH_STRONG) && GameScreen.ball.velocity.y < 0) {
			// Pivots the body around the head point. The flipped case measures x from the other
			// edge, matching setupContact.
			originX = (!flipped) ? hx * TEXTURE_PROPORTION : (TEXTURE_SIZE - hx) * TEXTURE_PROPORTION;
			originY = (TEXTURE_SIZE - hy) * TEXTURE_PROPORTION;
			// Clamps the tilt to at most 45 degrees toward the ball's direction. For example, an
			// unflipped velocity angle of 300 becomes 315, and a flipped angle of 250 gives 70,
			// clamped to 45.
			rotation = (!flipped) ? Calc.enclosed(GameScreen.ball.velocity.angle(), 360 - MAX_INCLINATION, 360) :
				Calc.enclosed(GameScreen.ball.velocity.angle() - 180, 0, MAX_INCLINATION);
			// Pow copies the tilt, and the body's rotation from this branch also carries into
			// setupLook.
			pow.rotation = rotation;
		}
		// In the flipped case the head is mirrored across the 128-unit width, matching the
		// mirrored texture.
		head.x = (!flipped) ? x + hx * TEXTURE_PROPORTION : x + SIZE - hx * TEXTURE_PROPORTION;
		head.y = y + SIZE - hy * TEXTURE_PROPORTION;
		head.x -= 64;
		head.y -= 73;
	}
	
	/**
	 * Starts the head from the body's rotation and mirrors the offset for flipped bodies. For
	 * example, LAUNCH's −37 unflipped gives a head rotation of 37.
	 */
	private void setupLook (float angle, boolean opposite) {
		head.rotation = rotation;
		if (opposite) head.flip();
		if (!flipped) head.rotation -= angle;
		else head.rotation += angle;
	}
	
	/**
	 * Body and head flip flags are always set opposite to each other.
	 */
	private void faceLeft () {
		rotation = 0;
		setFlipped(true);
		head.setFlipped(false);
	}
	
	private void faceRight () {
		rotation = 0;
		setFlipped(false);
		head.setFlipped(true);
	}
	
	// -------------------------------------------------------------------------
	
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		// Syncs the head's alpha and gamma every frame, even while hidden, so the head fades along
		// with the body's tweens.
		head.setHeadAlpha(alpha);
		head.setHeadGamma(gamma);
		if (alpha > 0) {
			// The head is drawn first, so the body appears over it.
			head.draw(batch, parentAlpha);
			super.draw(batch, parentAlpha);
		}
	}
	
	// -------------------------------------------------------------------------
	
	// Keeps a missing ninja on its own side of the court
	private void checkBounds (Ball ball) {
		// Only these three missed poses are kept in bounds; the hard outer and middle misses may
		// cross.
		if (specific == Sprite.MISSED_HARD_INNER || specific == Sprite.MISSED_REST || specific == Sprite.MISSED_SUBSEQUENT) {
			// For the left team the limit is MIDDLE − VICINITY. For example, if that limit is 500
			// and the ball is at 520, step = −20, and body and head both move 20 to the left.
			if ((this == Status.left.team.male || this == Status.left.team.female) && ball.center.x > Field.MIDDLE - Net.VICINITY) {
				float step = Field.MIDDLE - Net.VICINITY - ball.center.x;
				x += step;
				head.x += step;
			}
			else if ((this == Status.right.team.male || this == Status.right.team.female) && ball.center.x < Field.MIDDLE + Net.VICINITY) {
				// For the right team the limit is MIDDLE + VICINITY, and the step is positive,
				// pushing the ninja right by the same overshoot.
				float step = Field.MIDDLE + Net.VICINITY - ball.center.x;
				x += step;
				head.x += step;
			}
		}
	}
	
}
