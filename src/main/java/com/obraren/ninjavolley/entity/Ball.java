/*
 * A ball actor updated each frame by two attached behaviors. PositionTriggers handles net
 * crossings, blocks, and wall and floor bounces, and calls the holder's defense, raise or smash
 * according to the team's hit count; RotateEffect spins the sprite from its horizontal velocity.
 * The static flying and holder fields are shared with the player code, and holder switches to
 * whichever side the ball crosses into over the net. Volume, speed fraction and angle tests are
 * derived from the current velocity, and the prediction methods project the flight with
 * getFutureY. The constructor reads Status.serving, left and right, so setupMatch must run first.
 */
package com.obraren.ninjavolley.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obraren.forge.Behavior;
import com.obraren.forge.Calc;
import com.obraren.forge.Dynamic;
import com.obraren.forge.Engine;
import com.obraren.forge.SoundFx;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.ruleset.Player;
import com.obraren.ninjavolley.screen.GameScreen;

public class Ball extends Dynamic
{
	// Hit Specifics
	public static boolean flying;
	/**
	 * The player on whose side the ball is; it starts as the server.
	 */
	public static Player holder;
	
	// Land Positioning
	public boolean onLeft;
	/**
	 * Both side flags are set from holder when the ball is built and are always toggled together.
	 */
	public boolean onRight;
	
	// Physics & Tweaks
	public static final float SPEED_SAFESHOT = 650.0f;
	public static final float SPEED_MINIMUM = 500.0f;
	public static final float SPEED_MAXIMUM = 2000.0f;
	public static final float GRAVITY = 700.0f;
	public static final int BOUNCE_SOUNDS = 3;
	public static final Color ORIGINAL_COLOR = Color.WHITE;
	/**
	 * The number of remaining floor bounces that still play a sound; each new ball starts again at
	 * BOUNCE_SOUNDS.
	 */
	public static int bounceSounds;
	
	// Visual Attributes
	public static final int SIZE = 30;
	public static final int RADIUS = SIZE / 2;

	public static final float FADE_TIME = 1750.0f;
	public static final float BASE_VOLUME = 0.3f;
	
	public Ball()
	{
		super(Assets.texture("game/elements/game-ball"), 0, 0, SIZE, SIZE);
		
		flying = true;
		holder = Status.serving;
		
		this.setGravity(GRAVITY);
		this.action(new PositionTriggers());
		this.action(new RotateEffect());
						
		bounceSounds = BOUNCE_SOUNDS;
		onLeft = (Status.left == holder);
		onRight = (Status.right == holder);
	}
	
	public void adjustHaste()
	{
		// The ball's slowdown follows GameScreen.pace, kept between the pace minimum and maximum.
		slowdown = Calc.enclosed(GameScreen.pace, GameScreen.PACE_MINIMUM, GameScreen.PACE_MAXIMUM);
	}
	
	public void playHitSound(Ninja.Sprite specific)
	{
		switch (specific)
		{
			case RAISE:
			case LAUNCH:
				SoundFx.play("game/ball_raise", hitVolume());
			break;
			
			case SMASH_WEAK:
				SoundFx.play("game/ball_weak", hitVolume());
			break;
			
			case SMASH_STRONG:
				if (holder.team.hit == 0)
					SoundFx.play("game/ball_serve", hitVolume());
				else
					SoundFx.play("game/ball_smash", hitVolume());
			break;
									
			case BLOCK_SUCCESS:
				SoundFx.play("game/ball_block", hitVolume());
			break;
			
			case DEFEND_HARD_OUTER:
			case DEFEND_HARD_MIDDLE:
			case DEFEND_HARD_INNER:
			case DEFEND_REST:
				SoundFx.play("game/ball_defend", hitVolume());
			break;
			
			case HIGH:
				SoundFx.play("game/ball_high", hitVolume());
			break;

			default:
			break;
		}
	}
	
	public void speedConstraints()
	{
		// A rising ball is capped at 700 instead of SPEED_MAXIMUM, and both directions have the
		// same 500 floor.
		if (velocity.y > 0)
			velocity.limitBetween(SPEED_MINIMUM, 700.0f);
		else
			velocity.limitBetween(SPEED_MINIMUM, SPEED_MAXIMUM);
	}
	
	final float hitVolume()
	{
		// The formula gives 0.3 at speed 500 and 1.0 at 2000, and 1250 gives 0.3 + 0.7 * 750 /
		// 1500 = 0.65; enclosed keeps the result within 0.3 to 1.
		return Calc.enclosed(BASE_VOLUME + (1 - BASE_VOLUME) * (velocity.len() - Ball.SPEED_MINIMUM) / (Ball.SPEED_MAXIMUM - Ball.SPEED_MINIMUM), BASE_VOLUME, 1.0f);		
	}
	
	final Player nonHolder()
	{
		// Any holder that is not Status.left makes this return Status.left.
		return (holder == Status.left ? Status.right : Status.left);
	}
	
	public final float speedFraction()
	{
		return Calc.fraction(velocity.len(), Ball.SPEED_MAXIMUM);
	}
		
	final boolean hasRaisingAngle()
	{
		// A raise needs vertical speed of at least RAISE_FACTOR times the horizontal speed;
		// smashes use the opposite comparison below.
		return (velocity.y >= Ninja.RAISE_FACTOR * Math.abs(velocity.x));
	}
	
	final boolean hasSmashingAngle()
	{
		return (velocity.y <= Ninja.SMASH_FACTOR * Math.abs(velocity.x));
	}
	
	final boolean outerPlay()
	{
		// Outer play is the outer 30 percent of each half.
		return Math.abs(Field.MIDDLE - this.center.x) > Ninja.OUTER_FACTOR * Field.HALF;
	}
	
	final boolean innerPlay()
	{
		// The 40 percent of each half nearest the net.
		return Math.abs(Field.MIDDLE - this.center.x) < Ninja.INNER_FACTOR * Field.HALF;
	}
	
	final boolean hardDefense()
	{
		// A hard defense needs a hit counter above 0, no trivial defense flag, and stamina at or
		// below the animation threshold.
		return (holder.team.hit > 0) && (!holder.trivialDefense) && holder.stamina <= Ninja.DEFENSE_ANIMATION_THRESHOLD;
	}

	// Predicts the height at which the ball reaches the holder's own border
	public boolean willHitBoundary()
	{
		// The time to reach the border is distance / velocity.x, shifted one radius toward the
		// attack side. A zero velocity.x makes that time infinite or NaN.
		return getFutureY((holder.ownBorder() + holder.towardsAttack() * RADIUS - center.x) / velocity.x) >= Field.FLOOR_LEVEL;
	}

	// Predicts the height at which the ball reaches the net
	public boolean willHitNet()
	{
		return getFutureY((Field.MIDDLE - center.x) / velocity.x) <= Net.HEIGHT;
	}

	public class PositionTriggers extends Behavior
	{
		public static final float FLOOR_ATTRITION = 0.6f;
		public static final float FLOOR_MAX_BOUNCE = 700.0f;

		public static final float WALL_ATTRITION = 0.2f;
		public static final float WALL_DETACH = 100.0f;
	
		@Override
		public void act(float delta) 
		{
			// The stopwatch grows every frame while the ball exists, including during league play
			// that setupMatch may resume.
			GameScreen.stopwatch += delta;
			Helpers.moveHolo(center);
			// The holo's alpha is never allowed to exceed the ball's alpha.
			if (Helpers.getHoloAlpha() > alpha)
				Helpers.setHoloAlpha(alpha);
		
			// The side flags lag behind center.x, so this fires once when the ball crosses the net.
			if (((center.x > Field.MIDDLE && onLeft) || (center.x < Field.MIDDLE && onRight)))
			{
				// Below the top of the net, a ball whose top edge reaches the net's physical part
				// while moving toward the attack side bounces back. A ball passing lower swaps its
				// side flags but keeps the same holder.
				if (y < Net.HEIGHT)
				{
					if ((y + SIZE) >= Net.NONPHYSICAL_HEIGHT)
					{
						if (Calc.sameSign(velocity.x, holder.towardsAttack()))
						{
							SoundFx.play("game/net_collision", speedFraction());			
						    GameScreen.ball.velocity.x *= -1;
						}
					}
					else
					{
						onLeft = Calc.toggle(onLeft);
						onRight = Calc.toggle(onRight);	
					}
				}
				else 
				{	
					// Crossing above the net speeds up the pace, clears both players' actionReady,
					// hands the ball to the side its center is now on, clears both block attempts
					// and resets that side's hit counter to 1.
					holder.trivialDefense = false;
					
					GameScreen.pace += GameScreen.PACE_STEP;
					adjustHaste();
					
					Status.left.actionReady = false;
					Status.right.actionReady = false;
					
					onLeft = Calc.toggle(onLeft);
					onRight = Calc.toggle(onRight);
					
					holder = (center.x <= Field.MIDDLE ? Status.left : Status.right);
					Status.left.team.blockAttempted = false;
					Status.right.team.blockAttempted = false;
					
					if (center.x < Field.MIDDLE)
						Status.left.team.hit = 1;
					
				    if (center.x > Field.MIDDLE)
				    	Status.right.team.hit = 1;
				}
			}
			
			// The block check runs once per possession, on the first hit away from the net. It
			// either calls executeBlock, for a falling ball above the net, at most 477 high and
			// heading toward the holder's defense, or marks the block as attempted so it is not
			// tried again.
			if (!holder.team.blockAttempted && holder.team.hit == 1 && nonHolder().team.hit != 5 &&
					!holder.actionReady && Math.abs(Field.MIDDLE - center.x) >= Net.VICINITY)
			{	
				if (y > Net.HEIGHT && y <= 477.0f &&
						Calc.sameSign(velocity.x, holder.towardsDefense()) && velocity.y <= 0)	
					holder.executeBlock((Ball)getTarget());
				else
					holder.team.blockAttempted = true;
			}	

			// Wall bounces zero the vertical speed and reverse and scale the horizontal speed by
			// 0.2, so -1500 becomes 300 before limitBetween applies its 100 to 500 bounds.
			if (center.x <= 0.0f && velocity.x < 0 ||
				center.x >= Field.WIDTH - SIZE && velocity.x > 0)
			{
				SoundFx.play("game/ball_bounce", (0.4f * Math.abs(velocity.x) / SPEED_MAXIMUM));
				velocity.y = 0.0f;
				velocity.x *= -WALL_ATTRITION;
				velocity.limitBetween(WALL_DETACH, 500.0f);
				
				holder.trivialDefense = true;
								
				// A wall hit above the sky while the holder is on its first hit calls pointLost
				// with the non-holder.
				if (y >= GameScreen.SKY && holder.team.hit == 1)
					GameScreen.pointLost(nonHolder());
			}
				
			if (flying)
			{			
				if (y <= Player.BAGHER_HEIGHT && velocity.y < 0)
				{
					// The cpu always reacts, while a human only reacts when actionReady is set.
					// Hit counts 1, 2 and 3 map to defense, raise and smash; any other count does
					// nothing.
					if (holder.isCpu() || holder.actionReady)
					{
						switch (holder.team.hit)
						{
							case 1:
								holder.executeDefense((Ball)getTarget());
							break;
							
							case 2:
								holder.executeRaise((Ball)getTarget());
							break;
							
							case 3:
								holder.executeSmash((Ball)getTarget());
							break;

							default:
							break;
						}
						
						// After acting, the touch pointer is cleared, and a human's crosshair is
						// tweened to zero.
						holder.touchPointer = -1;
						if (holder.isHuman())
							Tween.to(Helpers.crosshair, 17, Helpers.CROSSHAIR_FADE)
								.target(0.0f).start(Engine.tweener);
					}			
				}
			}

			// The first floor contact while flying reports a miss. Vertical speed is then
			// reversed, scaled by 0.6 and capped at 700, so -1000 becomes 600, and y is snapped
			// back to the floor.
			if (y <= Field.FLOOR_LEVEL && velocity.y < 0)
			{
				if (flying)
					holder.executeMissed((Ball)getTarget());
				
				if (bounceSounds > 0)
				{					
					SoundFx.play("game/ball_bounce", Math.abs(velocity.y) / SPEED_MAXIMUM);
					bounceSounds--;
				}
				
				velocity.y *= -FLOOR_ATTRITION;
				velocity.cap(FLOOR_MAX_BOUNCE);
				
				if (y < Field.FLOOR_LEVEL)
					y = Field.FLOOR_LEVEL;
			}
		}
	}

	public class RotateEffect extends Behavior
	{
		public static final float MIN_ROTATION = 1.0f;
		public static final float INERTIA = 40f;
		
		@Override
		public void act(float delta) 
		{
			// Without horizontal speed the ball still turns slowly against the holder's attack
			// direction. Otherwise the turn is velocity.x / 40 times slowdown each frame, so 800
			// gives 20.
			if (velocity.x == 0)
				rotation -= MIN_ROTATION * holder.towardsAttack() * slowdown;
			else
				rotation -= (velocity.x / INERTIA) * slowdown;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
				
		// Above the sky the ball is off screen, so an arrow along the top edge marks its x.
		if (y > GameScreen.SKY)
		{
			batch.setColor(Color.WHITE);
			batch.draw(Assets.texture("game/elements/arrow"),
					x, GameScreen.SKY - SIZE, SIZE, SIZE);
		}
	}
}
