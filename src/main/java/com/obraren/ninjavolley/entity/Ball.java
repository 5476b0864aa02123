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
	public static Player holder;
	
	// Land Positioning
	public boolean onLeft;
	public boolean onRight;
	
	// Physics & Tweaks
	public static final float SPEED_SAFESHOT = 650.0f;
	public static final float SPEED_MINIMUM = 500.0f;
	public static final float SPEED_MAXIMUM = 2000.0f;
	public static final float GRAVITY = 700.0f;
	public static final int BOUNCE_SOUNDS = 3;
	public static final Color ORIGINAL_COLOR = Color.WHITE;
	public static int bounceSounds;
	
	// Visual Attributes
	public static final int SIZE = 30;
	public static final int RADIUS = SIZE / 2;

	public static final float FADE_TIME = 1750.0f;
	public static final float BASE_VOLUME = 0.3f;
	
	/**
	 * Reads Status.serving, left and right, so setupMatch must have run before a ball is created.
	 */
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
		// pace grows by 0.05 per net crossing and slowdown stays within 1..2.
		slowdown = Calc.enclosed(GameScreen.pace, 1.0f, 2.0f);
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
		// Rising balls are capped at 700 so they cannot climb too fast; falling ones may reach
		// SPEED_MAXIMUM.
		if (velocity.y > 0)
			velocity.limitBetween(SPEED_MINIMUM, 700.0f);
		else
			velocity.limitBetween(SPEED_MINIMUM, SPEED_MAXIMUM);
	}
	
	final float hitVolume()
	{
		// Linear from 0.3 at 500 to 1.0 at 2000; e.g. 1250 gives 0.3 + 0.7 * 0.5 = 0.65.
		return Calc.enclosed(BASE_VOLUME + (1 - BASE_VOLUME) * (velocity.len() - Ball.SPEED_MINIMUM) / (Ball.SPEED_MAXIMUM - Ball.SPEED_MINIMUM), BASE_VOLUME, 1.0f);		
	}
	
	final Player nonHolder()
	{
		return (holder == Status.left ? Status.right : Status.left);
	}
	
	public final float speedFraction()
	{
		return Calc.fraction(velocity.len(), Ball.SPEED_MAXIMUM);
	}
		
	final boolean hasRaisingAngle()
	{
		return (velocity.y >= 3.0f * Math.abs(velocity.x));
	}
	
	final boolean hasSmashingAngle()
	{
		return (velocity.y <= 0.2f * Math.abs(velocity.x));
	}
	
	final boolean outerPlay()
	{
		// 512 is the net x; 358.4 is 0.7 * 512, so outer play is the outer 30 percent of each
		// half.
		return Math.abs(512.0f - this.center.x) > 358.4f;
	}
	
	final boolean innerPlay()
	{
		// 204.8 is 0.4 * 512, the 40 percent of each half nearest the net.
		return Math.abs(512.0f - this.center.x) < 204.8f;
	}
	
	final boolean hardDefense()
	{
		return (holder.team.hit > 0) && (!holder.trivialDefense) && holder.stamina <= 0.5f;
	}

	// Predicts the height at which the ball reaches the holder's own border
	public boolean willHitBoundary()
	{
		return getFutureY((holder.ownBorder() + holder.towardsAttack() * RADIUS - center.x) / velocity.x) >= 92.0f;
	}

	// Predicts the height at which the ball reaches the net
	public boolean willHitNet()
	{
		return getFutureY((512.0f - center.x) / velocity.x) <= 227.0f;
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
			GameScreen.stopwatch += delta;
			Helpers.moveHolo(center);
			if (Helpers.getHoloAlpha() > alpha)
				Helpers.setHoloAlpha(alpha);
		
			// The side flags lag behind center.x, so this fires once when the ball crosses 512.
			if (((center.x > 512.0f && onLeft) || (center.x < 512.0f && onRight)))
			{
				if (y < 227.0f)
				{
					// Ball overlaps the net band 152..227: it bounces back only if still moving
					// toward the attack side.
					if ((y + SIZE) >= 152.0f)
					{
						if (Calc.sameSign(velocity.x, holder.towardsAttack()))
						{
							SoundFx.play("game/net_collision", speedFraction());			
						    GameScreen.ball.velocity.x *= -1;
						}
					}
					else
					{
						// Passing under the net flips the side flags without giving possession to
						// the other team.
						onLeft = Calc.toggle(onLeft);
						onRight = Calc.toggle(onRight);	
					}
				}
				else 
				{	
					// Clearing the net hands possession to the receiving side, which starts again
					// at hit 1 and may attempt a block.
					holder.trivialDefense = false;
					
					GameScreen.pace += 0.05f;
					adjustHaste();
					
					Status.left.actionReady = false;
					Status.right.actionReady = false;
					
					onLeft = Calc.toggle(onLeft);
					onRight = Calc.toggle(onRight);
					
					holder = (center.x <= 512.0f ? Status.left : Status.right);
					Status.left.team.blockAttempted = false;
					Status.right.team.blockAttempted = false;
					
					if (center.x < 512.0f)
						Status.left.team.hit = 1;
					
				    if (center.x > 512.0f)
				    	Status.right.team.hit = 1;
				}
			}
			
			// Checked once per possession: if the block window is missed, blockAttempted stops
			// further checks.
			if (!holder.team.blockAttempted && holder.team.hit == 1 && nonHolder().team.hit != 5 &&
					!holder.actionReady && Math.abs(512.0f - center.x) >= 32.0f)
			{	
				if (y > 227.0f && y <= 477.0f &&
						Calc.sameSign(velocity.x, holder.towardsDefense()) && velocity.y <= 0)	
					holder.executeBlock((Ball)getTarget());
				else
					holder.team.blockAttempted = true;
			}	

			// 994 is 1024 minus SIZE, the right wall for the ball's position.
			if (center.x <= 0.0f && velocity.x < 0 ||
				center.x >= 994.0f && velocity.x > 0)
			{
				SoundFx.play("game/ball_bounce", (0.4f * Math.abs(velocity.x) / SPEED_MAXIMUM));
				velocity.y = 0.0f;
				velocity.x *= -WALL_ATTRITION;
				// A speed of at least 100 pushes the ball away from the wall again.
				velocity.limitBetween(WALL_DETACH, 500.0f);
				
				holder.trivialDefense = true;
								
				// Off the top while still on the first touch, the point goes to the other team.
				if (y >= 727.0f && holder.team.hit == 1)
					GameScreen.pointLost(nonHolder());
			}
				
			if (flying)
			{			
				if (y <= 124.0f && velocity.y < 0)
				{
					// The CPU always reacts; a human only when actionReady.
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
						
						holder.touchPointer = -1;
						if (holder.isHuman())
							Tween.to(Helpers.crosshair, 17, 1400.0f)
								.target(0.0f).start(Engine.tweener);
					}			
				}
			}

			// Up to BOUNCE_SOUNDS floor bounces play a sound per ball; each bounce keeps 0.6 of
			// the vertical speed, capped at 700.
			if (y <= 92.0f && velocity.y < 0)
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
				
				// Snapping to 92 keeps the ball from sinking below the floor between frames.
				if (y < 92.0f)
					y = 92.0f;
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
			// With no horizontal speed the ball still spins slightly toward the attack side;
			// otherwise vx 800 turns it 20 units per frame at slowdown 1.
			if (velocity.x == 0)
				rotation -= MIN_ROTATION * holder.towardsAttack() * (float)slowdown;
			else
				rotation -= (velocity.x / INERTIA) * slowdown;
		}
	}

	@Override
	public void draw(SpriteBatch board, float alpha) 
	{
		super.draw(board, alpha);
				
		// Above 727 the ball is off screen, so an arrow at 697 marks its x.
		if (y > 727.0f)
		{
			board.setColor(Color.WHITE);
			board.draw(Assets.texture("game/elements/arrow"),
					x, 697.0f, 30.0f, 30.0f);
		}
	}
}
