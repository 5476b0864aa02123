/*
 * Turns one side's screen touches into ball actions. activeTouch stores the target and decides
 * whether a press counts, setting touchedDown and actionReady and charging stamina on a catch.
 * traslateTouch moves the stored coordinate and feeds it back into activeTouch. releaseTouch picks
 * a smash, a raise or the fourth-touch penalty from team.hit. Direction, borders, id and opponent
 * come from comparing this instance with Status.left and Status.right, so those must be set before
 * any of them is used.
 */
package com.obraren.ninjavolley.ruleset;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.obraren.forge.Calc;
import com.obraren.forge.Engine;
import com.obraren.forge.Vectorial;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.entity.Ball;
import com.obraren.ninjavolley.entity.Field;
import com.obraren.ninjavolley.entity.Helpers;
import com.obraren.ninjavolley.entity.Net;
import com.obraren.ninjavolley.entity.Ninja;
import com.obraren.ninjavolley.entity.Team;
import com.obraren.ninjavolley.screen.GameScreen;

public class Player {
    public static final float TOUCH_COOLDOWN = 0.4f;
    public static final float ANGLE_ERROR_MAX = 15.0f;
    public static final float MAXIMUM_CATCH = 150.0f;
    public static final float MAXIMUM_CHARGE = 200.0f;
    public static final float MESSY_TOUCH_MARGIN = 50.0f;
    public static final float ARC_LOWEST = 1.0f;
    public static final float ARC_REFERENCE = 1.7f;
    public static final float ARC_BLOCK = 1.1f;
    public final static float STAMINA_LOSS_MINIMUM = 0.1f;
    public static final float LOW_STAMINA = 0.5f;

    public static final float LAUNCH_DELTA = 120.0f;
    public static final float LAUNCH_POINT_X = 40.0f;
    public static final float LAUNCH_POINT_Y = 224.0f;
    public static final float SAFESHOT_X = 512.0f;
    public static final float SAFESHOT_MARGIN = 30.0f;
    public static final float SAFESHOT_Y = 727.0f;
    public static final float ARC_SERVE = 2.0f;
    public static final float ARC_DEFEND = 1.4f;
    public static final float BAGHER_HEIGHT = 124.0f;
    static final float BLOCK_TOLERANCE = 30.0f;
    static final float BLOCK_ATTRITION = 0.4f;
    public Team team;
    /**
     * -1 means no pointer is tracked: traslateTouch ignores moves while it is -1, and releaseTouch
     * puts it back to -1.
     */
    public int touchPointer = -1;

    /**
     * When true, the catch on hit 1 costs no stamina; a successful block sets it on this player
     * and safeShot sets it on the opponent.
     */
    public boolean trivialDefense = false;

    public boolean touchedDown = false;
    /**
     * activeTouch accepts a new press only once this is at or below zero, and resets it to
     * TOUCH_COOLDOWN on each accepted press and on a block.
     */
    public float touchCooldown = TOUCH_COOLDOWN;
    public float stamina = 1.0f;

    /**
     * Set when activeTouch accepts a press; releaseTouch only hits the ball while it is true.
     */
    public boolean actionReady;
    public Vectorial touchCoord = new Vectorial();
    public Vectorial target = new Vectorial();

    public Player(boolean cpu, boolean droid) {
        team = new Team(cpu, droid);
    }

    public void executeLaunch(Ball ball) {
        // The ball starts LAUNCH_POINT_X from the own border toward the attack and is aimed
        // LAUNCH_DELTA further at BAGHER_HEIGHT; for the left side that is x 40 aimed at x 160, y
        // 124.
        ball.moveCenter(ownBorder() + towardsAttack() * LAUNCH_POINT_X, LAUNCH_POINT_Y);
        ball.velocity = ball.getTrajectoryNeeded(ownBorder() + (LAUNCH_POINT_X + LAUNCH_DELTA) * towardsAttack(), BAGHER_HEIGHT, ARC_SERVE);
        Ninja.intervene(this, Ninja.Category.LAUNCH, ball, ownBorder() + towardsAttack() * LAUNCH_POINT_X, LAUNCH_POINT_Y);
    }

    final float xBlock() {
        return Status.left == this ? Field.MIDDLE - Net.VICINITY : Field.MIDDLE + Net.VICINITY;
    }

    public void executeBlock(Ball ball) {
        team.blockAttempted = true;
        // Only a ball that will hit the boundary is sent back; otherwise a falling ball at or
        // above SPEED_MINIMUM gets past and the ninja duty switches.
        if (ball.willHitBoundary()) {
            // For the left side (towardsDefense -1) and velocity.x 1000 the aim is 512 - 128 + 177
            // = 561.
            ball.velocity = ball.getTrajectoryNeeded(512 + 128 * towardsDefense() + 354 * (ball.velocity.x / 2000.0f), BAGHER_HEIGHT, ARC_BLOCK);
            team.hit++;
            touchCooldown = TOUCH_COOLDOWN;
            Ninja.intervene(this, Ninja.Category.BLOCK, ball, ball.center.x, ball.center.y);
            trivialDefense = true;
            if (isHuman()) {
                Helpers.flashHolo(Color.GREEN);
            }
        } else {
            if (ball.velocity.y <= 0 && ball.velocity.len() >= Ball.SPEED_MINIMUM) {
                Ninja.intervene(this, Ninja.Category.BLOCK, ball, ball.center.x, ball.center.y - SAFESHOT_MARGIN);
                alternateDuty();
            }
        }
    }

    public void executeMissed(Ball ball) {
        Ninja.intervene(this, Ninja.Category.MISSED, ball, ball.center.x, Field.FLOOR_LEVEL);
        GameScreen.pointLost(this);
    }

    public void executeDefense(Ball ball) {
        Ninja.intervene(this, Ninja.Category.DEFEND, ball, ball.center.x, ball.center.y);
        ball.velocity = ball.getTrajectoryNeeded(target.x, target.y, ARC_DEFEND);
        touchedDown = false;
        actionReady = false;
        team.hit++;
    }

    public void executeRaise(Ball ball) {
        // The arc grows linearly with distance and is not clamped: 100 away gives 1.0 + 0.7 * 0.5
        // = 1.35, while 400 away gives 2.4.
        ball.velocity = ball.getTrajectoryNeeded(target.x, target.y, ARC_LOWEST + (ARC_REFERENCE - ARC_LOWEST) * (ball.center.dst(target) / MAXIMUM_CHARGE));
        Ninja.intervene(this, Ninja.Category.GENERIC, ball, ball.center.x, ball.center.y);
        touchedDown = false;
        actionReady = false;
        team.hit++;
    }

    public void executeSmash(Ball ball) {
        prepareAttack(ball);
        Ninja.intervene(this, Ninja.Category.GENERIC, ball, ball.center.x, ball.center.y);
        touchedDown = false;
        actionReady = false;
        team.hit++;
    }

    public boolean fullyCharged(Ball ball) {
        // Exact equality works because chargePower clamps every distance of MAXIMUM_CHARGE or more
        // to exactly 1.0.
        return chargePower(ball) == 1.0f;
    }

    public float chargePower(Ball ball) {
        // A target 100 away gives 0.5; anything 200 or further gives 1.
        float found = target.dst(ball.center) / MAXIMUM_CHARGE;
        if (found > 1.0f) {
            found = 1.0f;
        }
        return found;
    }

    public void prepareAttack(Ball ball) {
        // On the first, third or fourth touch, aiming upwards or backwards falls back to a safe shot at the net
        if ((team.hit != 0 && team.hit != 3 && team.hit != 4) || (!(target.y > ball.center.y) && !Calc.sameSign(target.x - ball.center.x, towardsDefense()))) {
            // A target below the ball gets a charged shot whose speed is scaled by charge power
            // and then held between SPEED_MINIMUM and SPEED_MAXIMUM; a target at or above the ball
            // gets a fixed-speed shot in its direction.
            if (target.y < ball.center.y) {
                // The aim point is SAFESHOT_MARGIN / 2 = 15 below the target.
                ball.velocity = ball.getTrajectoryNeeded(target.x, target.y - SAFESHOT_MARGIN / 2, bestAttackTime(target, ball.center));
                ball.velocity.mul(chargePower(ball));
                ball.velocity.guarantee(Ball.SPEED_MINIMUM);
                ball.velocity.cap(Ball.SPEED_MAXIMUM);
            } else {
                safeShot(ball, target.x, target.y);
            }
        } else {
            safeShot(ball, SAFESHOT_X, SAFESHOT_Y);
        }
    }

    public void safeShot(Ball ball, float targetX, float directionY) {
        // The opponent's next catch is made free of stamina cost.
        opponent().trivialDefense = true;
        ball.velocity.x = targetX - ball.center.x;
        // Only the direction comes from the target; the speed is always SPEED_SAFESHOT.
        ball.velocity.y = SAFESHOT_MARGIN + directionY - ball.center.y;
        ball.velocity.normalize(Ball.SPEED_SAFESHOT);
    }

    public void activeTouch(float screenX, float screenY, boolean otherHalf) {
        touchCoord.set(screenX, screenY);
        target.set(touchCoord);
        if (Ball.flying) {
            // The press is handled if this side holds the ball and the touch is on its own half,
            // the press is already down or ready, or the holder is not CPU-controlled; any other
            // press flashes red.
            if (Ball.holder == this && (!otherHalf || touchedDown || actionReady || !Ball.holder.isCpu())) {
                // Values above 4 reject all touches; releaseTouch sets hit to 5 after a smash on
                // hit 0.
                if (team.hit <= 4) {
                    Ball ball = GameScreen.ball;
                    if (!touchedDown && touchCooldown <= 0) {
                        touchedDown = true;
                        touchCooldown = TOUCH_COOLDOWN;
                        // Hit 1 is a catch: the press must land within the current holo radius of
                        // the ball or it flashes orange and is not readied.
                        if (team.hit == 1) {
                            float distance = touchCoord.dst(ball.center);
                            if (distance <= Helpers.getUpdatedHoloRadius()) {
                                actionReady = true;
                                Helpers.flashHolo(Color.GREEN);
                                if (!trivialDefense) {
                                    float decrement = STAMINA_LOSS_MINIMUM;
                                    if (distance > 15.0f) {
                                        // Past 15 units the cost rises with the defense malus: at
                                        // distance 60 it is 0.1 + malus * 45 / 135, then held
                                        // between 0.1 and 1.
                                        decrement += (team.defense.malus() * (distance - 15.0f)) / 135.0f;
                                    }
                                    decrement = Calc.enclosed(decrement, STAMINA_LOSS_MINIMUM, 1.0f);
                                    stamina -= decrement;
                                    stamina = Calc.enclosed(stamina, 0, 1);
                                    Helpers.shrinkHolo(true);
                                    GameScreen.updateStaminaBars(true);
                                }
                            } else {
                                Helpers.flashHolo(Color.ORANGE);
                                actionReady = false;
                            }
                        } else {
                            actionReady = true;
                        }
                        if (actionReady) {
                            // Running crosshair tweens are killed first so a fade started by the
                            // previous release cannot hide it again.
                            Engine.tweener.killTarget(Helpers.crosshair);
                            Engine.screen.addActor(Helpers.crosshair);
                            Helpers.crosshair.alpha = Helpers.CROSSHAIR_ALPHA;
                        }
                    }
                    if (actionReady) {
                        Helpers.crosshair.moveCenter(target);
                    }
                }
            } else {
                Helpers.flashHolo(Color.RED);
                Helpers.flashDivisor();
                // Marks the press as taken so it is not treated as a fresh press.
                touchedDown = true;
            }
        } else {
            // Before the ball flies, each press flashes once, red on the other half and orange on
            // the own half; touchedDown stops drags from flashing again.
            if (!touchedDown && GameScreen.ball != null && !GameScreen.tapNeeded) {
                if (otherHalf) {
                    Helpers.flashHolo(Color.RED);
                } else {
                    Helpers.flashHolo(Color.ORANGE);
                }
                touchedDown = true;
            }
        }
    }

    public void releaseTouch() {
        // The crosshair fades to zero on every release, whether or not a shot follows.
        Tween.to(Helpers.crosshair, 17, Helpers.CROSSHAIR_FADE).target(0).start(Engine.tweener);
        if (actionReady) {
            Ball ball = GameScreen.ball;
            if (ball != null) {
                // Hit 0 smashes and then locks touches, hit 2 raises only when the target is more
                // than MESSY_TOUCH_MARGIN from the ball, hit 3 smashes, and hit 4 smashes at
                // SPEED_MINIMUM, shows a toast and loses the point; other values do nothing here.
                switch (team.hit) {
                    case 0:
                        executeSmash(ball);
                        team.hit = 5;
                        break;
                    case 2:
                        if (target.dst(ball.center) > MESSY_TOUCH_MARGIN) {
                            executeRaise(ball);
                        }
                        break;
                    case 3:
                        executeSmash(ball);
                        break;
                    case 4:
                        executeSmash(ball);
                        ball.velocity.normalize(Ball.SPEED_MINIMUM);
                        Engine.resolver.showToast(Library.get(Library.Loc.GAME_FOURTH_TOUCH), true);
                        GameScreen.pointLost(this);
                        break;
                }
            }
        }

        // Cleared on every release so the next press starts fresh.
        touchedDown = false;
        touchPointer = -1;
    }


    public void traslateTouch(float x, float y) {
        if (touchPointer != -1) {
            touchCoord.add(x, y);

            // Each move is passed again to activeTouch, with otherHalf set when the moved point
            // has left this side's half of the field.
            if (touchCoord.x < Field.HALF && (Status.left == this)) {
                activeTouch(touchCoord.x, touchCoord.y, false);
            } else if (touchCoord.x > Field.HALF && (Status.right == this)) {
                activeTouch(touchCoord.x, touchCoord.y, false);
            } else {
                activeTouch(touchCoord.x, touchCoord.y, true);
            }
        }
    }

    public float bestAttackTime(float fromx, float fromy, float tox, float toy) {
        // Speed is 500 + 1500 * power bonus; with bonus 0.5 it is 1250, so a distance of 500 gives
        // 0.4.
        return Calc.distance(fromx, fromy, tox, toy) / (500 + 1500 * team.power.bonus());
    }

    public Player opponent() {
        return Status.left == this ? Status.right : Status.left;
    }

    public float bestAttackTime(Vectorial attacker, Vectorial target) {
        return bestAttackTime(attacker.x, attacker.y, target.x, target.y);
    }



    public boolean isCpu() {
        return false;
    }
    public boolean isHuman() {
        return true;
    }

    public boolean isDroid() {
        return false;
    }
    public boolean isTired() {
        // At exactly LOW_STAMINA both isTired and isEnergic are true.
        return stamina <= LOW_STAMINA;
    }
    public boolean isEnergic() {
        return stamina >= LOW_STAMINA;
    }



    /**
     * +1 when the left side faces its attack toward growing x, -1 for the right side;
     * towardsDefense is the opposite sign.
     */
    public int towardsAttack() {
        return (Status.left == this) ? 1 : -1;
    }
    public int towardsDefense() {
        return (Status.left == this) ? -1 : 1;
    }
    public int playerId() {
        return (Status.left == this) ? 0 : 1;
    }
    public float ownBorder() {
        // 0 for the left side and Field.WIDTH for the right; oppositeBorder mirrors it.
        return this == Status.left ? 0 : Field.WIDTH;
    }
    public float oppositeBorder() {
        return Field.WIDTH - ownBorder();
    }
    public void alternateDuty() {
        // Any duty value other than 0 becomes 0.
        team.ninjaDuty = team.ninjaDuty == 0 ? 1 : 0;
    }

    public void alternateServe() {
        team.ninjaServing = team.ninjaServing == 0 ? 1 : 0;
    }

    public boolean hasNeverPlayedLeague() {
        // Exact float comparison with the default focus.
        return team.focus == Team.FOCUS_DEFAULT && Status.gamesPlayed == 0;
    }

}
