/*
 * Drives a computer-controlled player. think() counts the projection delay down by frame time and
 * pace, and once it reaches zero while this player holds the flying ball, it acts on the team's
 * hit count: 0 serves, 2 raises, 3 smashes. Each reaction aims the ball, triggers the ninja
 * animation, advances team.hit and sets the next delay, and serving jumps hit to 5. Defending
 * drains stamina, and a player with no stamina left misses instead.
 */
package com.obraren.ninjavolley.ruleset;

import com.badlogic.gdx.graphics.Color;
import com.obraren.forge.Calc;
import com.obraren.forge.Engine;
import com.obraren.forge.Rand;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.entity.Ball;
import com.obraren.ninjavolley.entity.Field;
import com.obraren.ninjavolley.entity.Helpers;
import com.obraren.ninjavolley.entity.Net;
import com.obraren.ninjavolley.entity.Ninja;
import com.obraren.ninjavolley.screen.GameScreen;

public class Cpu extends Player {

	public static final float RAISE_DELTA = 250f; // the higher this value, more inaccurate it will be for raising
	public static final float MAX_ATTACK_ERROR = 512f;
	public static final float RAISE_HORIZONTAL_ERROR = 256f;
	public static float initiative = 0f;
	public static final Color COLOR_MASK_DROID = Color.GREEN;
	public float projection = 0f; // delay left before the next move
	
	public Cpu (boolean droid) {
		super(true, droid);
	}
	
	@Override
	public boolean isCpu() {
		return true;
	}

	@Override
	public boolean isHuman() {
		return false;
	}
	
	/** Used for AI mimic (practice mode with "CPUs") */
	@Override
	public boolean isDroid() {
		return Status.gameMode == Status.GameMode.PRACTICE;
	}
	
	public void think() {
		Ball ball = GameScreen.ball;
		projection -= Engine.delta * GameScreen.pace;
		if (Ball.flying && Ball.holder == this) {
			switch (team.hit) {
			case 0:
				if (projection <= 0) executeServe(ball);
				break;
			case 2:
				if (projection <= 0) executeRaise(ball);
				break;
			case 3:
				if (projection <= 0) executeSmash(ball);
				break;
			default:
				break;
			}
		}
	}
	
	/** Ideal trajectory for the attack or serve ball */
	void calculateAttack (Ball ball) {
		float targetX = oppositeBorder() + towardsDefense() * 15;
		// Rallies shift the aim by subtlety bonus times 256 toward defense, then add up to plus or
		// minus 256 of random error; serves use only a one-sided error scaled by the bonus.
		if (team.hit == 0) // special case : serve
			targetX += Rand.unsigned(MAX_ATTACK_ERROR / 2f) * team.subtlety.bonus() * towardsDefense();
		else {
			targetX += team.subtlety.bonus() * 512f / 2f * towardsDefense();
			targetX += Rand.signed(MAX_ATTACK_ERROR / 2);
		}
		float targetY = 242f;
		// Aim height falls linearly with distance from the middle: 242 at the middle, 92 at
		// Field.HALF away.
		targetY -= 150f * Math.abs(Field.MIDDLE - targetX) / Field.HALF;
		float duration = bestAttackTime(ball.center.x, ball.center.y, targetX, targetY);
		ball.velocity = ball.getTrajectoryNeeded(targetX, targetY, duration);
		if (ball.velocity.y > 0) // upward trajectory: fall back to a safe shot over the net
			safeShot(ball, SAFESHOT_X, SAFESHOT_Y);
		else {
			ball.velocity.guarantee(Ball.SPEED_MINIMUM);
			ball.velocity.cap(Ball.SPEED_MAXIMUM);
		}
		Helpers.setupAttackingHolo();
	}

	void executeServe (Ball ball) {
		calculateAttack(ball);
		Ninja.intervene(this, Ninja.Category.GENERIC, ball, ball.center.x, ball.center.y);
		team.hit = 5;
	}
	
	@Override
	public void executeBlock (Ball ball) {
		super.executeBlock(ball);
		if (team.hit == 2) { // if this is a CPU raise after successfully blocking an attack
			staminaLoss(ball);
			setProjection(100);
		}
	}
	
	@Override
	public void executeLaunch (Ball ball) {
		super.executeLaunch(ball);
		// A malus of 0 gives a delay of 1, a malus of 1 gives 1.6.
		float totalDelay = 2f * (0.5f + 0.3f * team.subtlety.malus());
		setProjection(totalDelay);
	}
	
	@Override
	public void executeSmash (Ball ball) {
		calculateAttack(ball);
		Ninja.intervene(this, Ninja.Category.GENERIC, ball, ball.center.x, ball.center.y);
		team.hit++;
	}
	
	@Override
	public void executeDefense (Ball ball) {
		staminaLoss(ball);
		if (stillAlive()) {
			// Lands the pass toward the near-net point, covering 20% of the ball's distance to it
			// for the fastest ball up to all of it for a still one.
			target.x = ball.center.x + Math.abs(Field.MIDDLE - Net.VICINITY * towardsDefense() - ball.center.x) * (0.2f + 0.8f * (1f - ball.speedFraction())) * towardsAttack();
			Ninja.intervene(this, Ninja.Category.DEFEND, ball, ball.center.x, ball.center.y);
			ball.velocity = ball.getTrajectoryNeeded(target.x, BAGHER_HEIGHT, ARC_DEFEND);
			// A synergy bonus of 1 halves the wait to 0.7.
			float totalDelay = 1.4f - 0.7f * team.synergy.bonus();
			setProjection(totalDelay);
			team.hit++;
		} else
			executeMissed(ball);
	}
	
	@Override
	public void executeRaise (Ball ball) {
		float targetX = Field.MIDDLE + Net.VICINITY * towardsDefense();
		targetX += Rand.unsigned(RAISE_HORIZONTAL_ERROR * team.synergy.malus()) * towardsDefense();
		// A higher synergy malus gives a slower arc and a wider horizontal error; the delay equals
		// the arc time, so the smash waits for the arc.
		float duration = ARC_LOWEST + (ARC_REFERENCE - ARC_LOWEST) * team.synergy.malus();
		float targetY = 507f + RAISE_DELTA * Rand.signed(team.subtlety.bonus());
		ball.velocity = ball.getTrajectoryNeeded(targetX, targetY, duration);
		Ninja.intervene(this, Ninja.Category.GENERIC, ball, ball.center.x, ball.center.y);
		setProjection(duration);
		team.hit++;
	}
	
	void staminaLoss(Ball ball) {
		float loss = 0f;
		if (!trivialDefense) {
			// Base loss of 0.05; with malus 1, full ball speed and pace 2, the total is 0.55.
			loss += 0.1f - 0.05f;
			loss += 0.500f * team.defense.malus() * ball.speedFraction() * (GameScreen.pace / 2f);
		}
		loss = Calc.enclosed(loss, 0, 1);
		stamina -= loss;
		// Clamping keeps stamina at exactly 0 once it runs out, which stillAlive() tests.
		stamina = Calc.enclosed(stamina, 0, 1);
		GameScreen.updateStaminaBars(true);
	}

	public boolean stillAlive() {
		return stamina > 0;
	}
	
	public void setProjection (float projection) {
		this.projection = projection;
	}
	
}
