/*
 * Runs the volleyball match screen. preload requests the game assets and music, and ignite builds
 * the camera, the HUD overlays, the field, the ninjas and the net, then waits for a tap.
 * startRound creates the ball, resets both players' rally flags and stamina, and launches the
 * serve. mechanics then runs each frame: the CPU thinks while the ball flies, and roundEnd is
 * called once the ball has faded out. pointLost awards the point, hands the serve to the winner
 * and starts that fade. Much of the state is static and shared with the static entry points, which
 * reach the live screen through Engine.screen.
 */
package com.obraren.ninjavolley.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obraren.forge.Calc;
import com.obraren.forge.Engine;
import com.obraren.forge.Fixed;
import com.obraren.forge.Overlay;
import com.obraren.forge.Rand;
import com.obraren.forge.Screen;
import com.obraren.forge.SoundFx;
import com.obraren.forge.SoundTrack;
import com.obraren.forge.Vectorial;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.Status.GameMode;
import com.obraren.ninjavolley.entity.Ball;
import com.obraren.ninjavolley.entity.Field;
import com.obraren.ninjavolley.entity.Head;
import com.obraren.ninjavolley.entity.Helpers;
import com.obraren.ninjavolley.entity.Net;
import com.obraren.ninjavolley.entity.Ninja;
import com.obraren.ninjavolley.ruleset.Cpu;
import com.obraren.ninjavolley.ruleset.League;
import com.obraren.ninjavolley.ruleset.Player;
import com.obraren.ninjavolley.ruleset.Practice;

public class GameScreen extends Screen
{
	/**
	 * pointLost decrements bannerAdCounter once per point; at 0 it shows a banner and reloads
	 * BANNER_AD_INTERVAL. With these values the first ad comes after 2 points, the next after 12
	 * more, and at a count of 3 (9 points after a reload) the banner is refreshed ahead of time.
	 */
	public static final int		FIRST_BANNER_AD			= 2;
	public static final int		BANNER_AD_INTERVAL		= 12;
	
	public static final int		SKY 					= 727;
	public static final float	CAMERA_TWEENING 		= 1000f;
		
	static final float			HORIZON 				= 200;
	static final float 			CAM_MARGIN_X 			= 30;
	static final float 			CAM_MARGIN_Y			= 92;
	/**
	 * moveCamera moves the view by these fractions of the ball's offset from the field centre and
	 * from HORIZON. For example, a ball 100 above HORIZON puts the camera only about 74.7 above
	 * it.
	 */
	static final float			CAM_FOLLOW_X			= 0.94140625f;
	static final float 			CAM_FOLLOW_Y			= 0.7469051f;
	public static final float	CAM_RANGE				= 300f;
	
	public static final int		STAMINA_WIDTH			= 266;
	public static final int		STAMINA_HEIGHT			= 25;
	public static final float	MINIMUM_STAMINA_DRAIN	= 0.1f;
	
	public static final int		OVERLAY_OFFSET			= 10;
	
	public static final float	PACE_MINIMUM			= 1.0f;
	public static final float	PACE_MAXIMUM			= 2.0f;
	public static final float	PACE_STEP				= 0.05f;

	public static Fixed 		background;
	public static Ball 			ball;
	/**
	 * Scales how fast the human touch cooldown drains in mechanics; startRound resets it to
	 * PACE_MINIMUM.
	 */
	public static float 		pace					= 1;
	public static Field 		field;
	public static Overlay 		score;
	public static Overlay 		instructions;
	public static Net 			net;
	public static Vectorial		cameraShift;

	public static int			bannerAdCounter 		= 0;
	public static float			stopwatch 				= 0;
	
	public static final Color	CLOSING_COLOR 			= new Color(0.66f, 0.33f, 0.33f, 1.0f);
	public static boolean		quitAsked;
	public static boolean		gameClosed;
	/**
	 * True while a serve tap is awaited or the round is over; it stops camera following and keeps
	 * mechanics from calling roundEnd.
	 */
	public static boolean		tapNeeded;
				
	static Overlay 				emptyLeft;
	static Overlay 				emptyRight;
	static Overlay 				staminaLeft;	
	static Overlay 				staminaRight;

	@Override
	public void preload() 
	{	
		Engine.resolver.refreshBanner();

		Assets.requireGame(true);		
		if (Status.gameMode == GameMode.PRACTICE)
		{
			// The background is chosen before the music name is built, so the ambient track number
			// matches the background in practice mode.
			Status.activeBackground = Rand.interval(1, Assets.NUM_BACKGROUNDS);
		}
		if (Status.ambient) 
			Assets.requireMusic("ambient" + Status.activeBackground + ".mp3", true);
	}

	@Override
	public void ignite() 
	{
		width  = Field.WIDTH;
		height = SKY;
		camera.viewportHeight = 300;
		// Height is fixed at 300 world units and width follows the device ratio, so wider screens
		// show more of the field.
		camera.viewportWidth  = 300 * Engine.deviceRatio;
		camera.position.x 	  = width / 2;
		camera.position.y 	  = 577;
		// cameraShift is the camera's target: tweens and moveCamera write to it, and moveCamera
		// copies it into the camera each frame.
		cameraShift 		  = new Vectorial(camera.position.x, camera.position.y);
		
		score 		   = new Overlay("", 			"belligerent52", Color.WHITE,      								  7,        OVERLAY_OFFSET, OVERLAY_OFFSET);		
		instructions   = new Overlay(Library.get(Library.Loc.GAME_SERVE_START), 	"belligerent52", Color.LIGHT_GRAY, 9,        OVERLAY_OFFSET, OVERLAY_OFFSET);
		emptyLeft      = new Overlay(Assets.texture("game/elements/stamina"),        13, OVERLAY_OFFSET, OVERLAY_OFFSET, STAMINA_WIDTH, STAMINA_HEIGHT);
		emptyRight     = new Overlay(Assets.texture("game/elements/stamina"),        15, OVERLAY_OFFSET, OVERLAY_OFFSET, STAMINA_WIDTH, STAMINA_HEIGHT);
		staminaLeft    = new Overlay(Assets.texture("game/elements/stamina"), 		 13, OVERLAY_OFFSET, OVERLAY_OFFSET, STAMINA_WIDTH, STAMINA_HEIGHT);
		staminaRight   = new Overlay(Assets.texture("game/elements/stamina"), 		 15, OVERLAY_OFFSET, OVERLAY_OFFSET, STAMINA_WIDTH, STAMINA_HEIGHT);

		// The right-handed layout puts the P1 label on the right bar and CPU on the left;
		// otherwise the labels swap.
		if (Status.righthanded)
		{
			staminaLeft.addText("CPU", "belligerent32", Color.LIGHT_GRAY, 20, 20);
			staminaRight.addText("P1", "belligerent32", Color.LIGHT_GRAY, 20, 20);
		}
		else
		{
			staminaLeft.addText("P1",  "belligerent32", Color.LIGHT_GRAY, 20, 20);
			staminaRight.addText("CPU", "belligerent32", Color.LIGHT_GRAY, 20, 20);
		}
		
		switch (Status.gameMode)
		{
			case PRACTICE:
				score.setText(Library.get(Library.Loc.GAME_PRACTICE));
			break;
			case LEAGUE:
				score.setText(Status.left.team.score + " - " + Status.right.team.score);				
			break;
			default:
		}
		// Sizes the bars at once, with no tween, before they are first shown.
		updateStaminaBars(false);
		
		// The empty bars sit behind the fills at a lower alpha, so the drained part of each bar
		// stays faintly visible.
		emptyLeft.setTextureAlpha(Helpers.LOWER_STAMINA_ALPHA);
		emptyRight.setTextureAlpha(Helpers.LOWER_STAMINA_ALPHA);
		staminaLeft.setTextureAlpha(Helpers.STAMINA_ALPHA);
		staminaRight.setTextureAlpha(Helpers.STAMINA_ALPHA);

		backgroundLayer.addActor(new Fixed(Assets.texture("shared/bg" + Status.activeBackground, Assets.qualityMultiplier() * Assets.BACKGROUND_WIDTH, Assets.qualityMultiplier() * Assets.BACKGROUND_HEIGHT), 0, Field.TEXTURE_END, Field.WIDTH, SKY - Field.TEXTURE_END));
		addActor(field 	= new Field()); addActor(field.floor); addActor(Ninja.pow = new Fixed(Assets.texture("game/elements/pow"), 0, 0, Ninja.POW_SIZE, Ninja.POW_SIZE));
			setupNinjas(); 
		addActor(field.wall);
		Ninja.pow.alpha = 0;
			
		new Helpers();
		
		interfaceLayer.addActor(score); interfaceLayer.addActor(instructions);
						
		if (Status.ambient) 
			SoundTrack.play("ambient" + Status.activeBackground, Assets.Volumes.AMBIENT, true);

		// ball is null here, so mechanics cannot reach roundEnd before the first startRound.
		tapNeeded = true;		
		ball 				= null;
		Ball.flying 		= false;
		quitAsked 			= false;
		gameClosed 			= false;
		Ball.bounceSounds 	= Ball.BOUNCE_SOUNDS;		
		
		// Eases the camera over to the serving side while the screen waits for the tap.
		moveCameraServePosition();

	    Status.human.touchCooldown  = Player.TOUCH_COOLDOWN;		
		bannerAdCounter				= FIRST_BANNER_AD;

		Status.left.team.male.alpha    = 0;
		Status.left.team.female.alpha  = 0;
		Status.right.team.male.alpha   = 0;
		Status.right.team.female.alpha = 0;
	}

	/**
	 * Clamps stamina at 0, tints each fill from green through yellow to red, and sets its width to
	 * stamina × STAMINA_WIDTH, either at once or through a tween. For example, stamina 0.5 gives a
	 * 133-wide bar.
	 */
	public static void updateStaminaBars (boolean blend)
	{
		// Negative stamina would give a negative width and colour input, so it is floored at 0;
		// there is no upper clamp.
		if (Status.left.stamina <= 0)  Status.left.stamina  = 0;
		if (Status.right.stamina <= 0) Status.right.stamina = 0;

		staminaLeft.setTextureMask (getRedComponent(Status.left.stamina),   getGreenComponent(Status.left.stamina),  0.0f);
		staminaRight.setTextureMask(getRedComponent(Status.right.stamina),  getGreenComponent(Status.right.stamina), 0.0f);
		
		if (blend)
		{
			// tween type 23 resizes the bar width
			Tween.to(staminaLeft, 23, 400)
			.target(Status.left.stamina * STAMINA_WIDTH)
			.start(Engine.tweener);
			
			Tween.to(staminaRight, 23, 400)
			.target(Status.right.stamina * STAMINA_WIDTH)
			.start(Engine.tweener);
		}
		else
		{
			staminaLeft.resize(Status.left.stamina * STAMINA_WIDTH, STAMINA_HEIGHT);
			staminaRight.resize(Status.right.stamina * STAMINA_WIDTH, STAMINA_HEIGHT);
		}
	}
	
	/**
	 * Red is full below half stamina and falls to 0 as stamina goes from 0.5 to 1. For example,
	 * 0.75 gives red 0.5 and green 1, while 0.25 gives red 1 and green 0.5 (from
	 * getGreenComponent).
	 */
	private static float getRedComponent(float stamina)
	{
		return (stamina >= 0.5f)? Calc.enclosed((1 - stamina) * 2, 0, 1) : 1;
	}
	
	private static float getGreenComponent(float stamina)
	{
		return (stamina >= 0.5f)? 1 : Calc.enclosed(stamina * 2, 0, 1);
	}

	/**
	 * Follows the ball only during a live rally; at other times cameraShift is driven by the serve
	 * tween and is still copied to the camera here.
	 */
	void moveCamera() 
	{
		if (!gameClosed && ball != null && !tapNeeded)
		{
			cameraShift.x = CAM_FOLLOW_X * (ball.center.x - width  / 2) + width  / 2;
			cameraShift.y = CAM_FOLLOW_Y * (ball.center.y - HORIZON) + HORIZON;
			
			// Keeps the view inside the field width and below SKY, and keeps its centre at least
			// 150 high, which is the y the serve tween aims for with a 300-high viewport.
			if (cameraShift.x < (camera.viewportWidth / 2)) 			  cameraShift.x = (camera.viewportWidth / 2);
			if (cameraShift.x > (width - camera.viewportWidth / 2)) 	  cameraShift.x = width - camera.viewportWidth / 2;			
			if (cameraShift.y > ( SKY - camera.viewportHeight / 2))    	  cameraShift.y = SKY - camera.viewportHeight / 2;
			if (cameraShift.y < 150)   									  cameraShift.y = 150;
					
			// Human players get the camera movement about to be applied, passed before
			// camera.position is overwritten below.
			if (Status.left.isHuman())
			{
				Status.left.traslateTouch(cameraShift.x - camera.position.x, cameraShift.y - camera.position.y);
			}
			if (Status.right.isHuman())
			{
				Status.right.traslateTouch(cameraShift.x - camera.position.x, cameraShift.y - camera.position.y);
			}
		}
		camera.position.x = cameraShift.x;
		camera.position.y = cameraShift.y;
	}

	/**
	 * The x target puts one edge of the view on the serving player's own border, offset by half a
	 * viewport toward the attack direction; the y target puts the bottom of the view at 0.
	 */
	void moveCameraServePosition () 
	{
		// tween type 19 moves the position
		Tween.to(cameraShift, 19, CAMERA_TWEENING)
		.target	(	Status.serving.ownBorder() + 
					camera.viewportWidth / 2 * Status.serving.towardsAttack(),
					camera.viewportHeight / 2	)
		.ease	(Quad.OUT)
		.start	(Engine.tweener);			
	}
	
	/**
	 * Static, so it reaches the live screen through Engine.screen; the ball and the stamina bars
	 * are added here and removed again by pointLost and roundEnd.
	 */
	public static void startRound () 
	{
		tapNeeded = false;
		Status.serving.team.hit = 0;		
		Engine.screen.addActor(ball = new Ball());

		// Pace is reset before adjustHaste is called on the new ball.
		pace = PACE_MINIMUM;		
		ball.adjustHaste();
		
		Status.left 	.trivialDefense = false;
		Status.right 	.trivialDefense = false;
		Status.left 	.team.blockAttempted = false;
		Status.right 	.team.blockAttempted = false;
		
		Status.left.actionReady 	= false;
		Status.right.actionReady 	= false;
		Status.left.stamina			= 1; 
		Status.right.stamina 		= 1;
		
		// Hides all four ninjas and cancels their tweens before the serving player launches the
		// ball.
		clearNinjas();		
		Status.serving.executeLaunch(ball);
		Engine.screen.interfaceLayer.addActor(emptyLeft);
		Engine.screen.interfaceLayer.addActor(emptyRight);
		Engine.screen.interfaceLayer.addActor(staminaLeft);
		Engine.screen.interfaceLayer.addActor(staminaRight);
		Engine.screen.interfaceLayer.removeActor(instructions);
		updateStaminaBars(false);
		Engine.resolver.dimButtons();
		Engine.resolver.showBannerAd(false);
	}

	@Override
	public void mechanics() 
	{		
		// The cooldown drains faster as pace rises, so at pace 2 it runs out in half the time.
		Status.human.touchCooldown -= Engine.delta * pace;
		moveCamera();

		if (Ball.flying) 
		{
			Status.cpu.think();
		}
		else if (ball != null && ball.alpha == 0 && !tapNeeded && !gameClosed)
		{
			// Reached once the ball has stopped flying and its fade from pointLost has brought
			// alpha to 0.
			roundEnd();
		}
	}
	
	public static void pointLost (Player loser) 
	{		
		SoundFx.play("game/referee", Assets.Volumes.REFEREE);
		// The winner is always the other side from the loser.
		Player winner = (loser == Status.left)? Status.right : Status.left;
		
		if (Status.gameMode == GameMode.LEAGUE)
		{
			winner.team.score ++;
			score.setText(Status.left.team.score + " - " + Status.right.team.score);
		}

		winner.team.hit = 0;
		loser.team.hit = 1;
		
		// If the winner was already serving, alternateServe is not called.
		if (Status.serving != winner)
			winner.alternateServe();

		winner.team.ninjaDuty = winner.team.ninjaServing;
		Status.serving = winner;
		Ball.flying = false;
		
		// These temp fields capture the score and serving side after the point is awarded.
		Status.tempCpuScore = Status.cpu.team.score;
		Status.tempHumanScore = Status.human.team.score;
		Status.tempServingHuman = winner.isHuman();

		Engine.screen.interfaceLayer.removeActor(emptyLeft);
		Engine.screen.interfaceLayer.removeActor(emptyRight);
		Engine.screen.interfaceLayer.removeActor(staminaLeft);
		Engine.screen.interfaceLayer.removeActor(staminaRight);
		
		boolean showingAds = false;
		bannerAdCounter--;

		// Ads are handled only while neither side has reached MATCH_POINTS, so a match-ending
		// point never triggers a banner.
		if (Status.left.team.score < League.MATCH_POINTS && Status.right.team.score < League.MATCH_POINTS)
		{
			if (bannerAdCounter == 3)
			{
				Engine.resolver.refreshBanner();
			}
			else if (bannerAdCounter <= 0) 
			{
				Engine.resolver.showBannerAd(true);
				bannerAdCounter = BANNER_AD_INTERVAL;
				showingAds = true;
			}
		}
		// tween type 17 fades the alpha
		if (showingAds)
			Tween.to(ball, 17, Ball.FADE_TIME * 2).target(0).start(Engine.tweener);
		else 
			Tween.to(ball, 17, Ball.FADE_TIME).target(0).start(Engine.tweener);
	}

	/**
	 * Called from mechanics after the ball fades, or from paused. It settles the point for the
	 * current mode, saves progress, leaves for the menu if a quit was asked, and otherwise
	 * prepares the next serve.
	 */
	public void roundEnd() 
	{
		switch (Status.gameMode)
		{
			case PRACTICE:
				if (!quitAsked)
				{
					Practice.recalibrateDroids(Status.serving);
				}
				tapNeeded = true;
			break;
			
			case LEAGUE:
				// League rounds close the match once either side reaches MATCH_POINTS;
				// processLeagueMatch is told which case applies.
				if (Status.left.team.score < League.MATCH_POINTS && Status.right.team.score < League.MATCH_POINTS)
				{
					League.processLeagueMatch(false);
				}
				else
				{
					instructions.setText(Library.get(Library.Loc.GAME_CLOSING));
					instructions.setFontColor(CLOSING_COLOR);
					interfaceLayer.addActor(instructions);
					gameClosed = true;
					
					League.processLeagueMatch(true);
				}
				tapNeeded = true;
			break;
			
			default:
		}
		// Progress is saved for every mode except practice.
		if (Status.gameMode != GameMode.PRACTICE) Status.saveProgress();
		
		if (quitAsked) 
		{
			// Setting gameClosed here also skips the next-serve setup below.
			gameClosed = true;			
			Engine.changeScreen(new MenuScreen(), true, false);
		}
		if (!gameClosed)
		{
			interfaceLayer.addActor(instructions);
			moveCameraServePosition();

			if (Status.human == Status.serving)
				instructions.setText(Library.get(Library.Loc.GAME_SERVE_TURN));
			else 
				instructions.setText(Library.get(Library.Loc.GAME_SERVE_CONTINUE));
			
			// The static ball field still refers to the removed ball, but tapNeeded is already
			// true, so mechanics does not call roundEnd again.
			removeActor(ball);
		}
	}

	@Override
	public void genericTouched(Fixed item, float x, float y)
	{	
	}

	/**
	 * The net is added between the left and right teams. Human ninjas take the chosen team colour;
	 * CPU ninjas take their flag's national colour in league, and otherwise a random appearance
	 * with the droid mask.
	 */
	private void setupNinjas()
	{
		addActor(Status.left.team.male); addActor(Status.left.team.female);
		addActor(net = new Net());
		addActor(Status.right.team.male); addActor(Status.right.team.female);
		
		Status.human.team.male.setColorMask(Assets.teamColor[Status.teamColor]);
		Status.human.team.female.setColorMask(Assets.teamColor[Status.teamColor]);
		
		if (Status.gameMode == GameMode.LEAGUE)
		{
			Status.cpu.team.male.setColorMask(Assets.nationalColor[Status.cpu.team.flag]);
			Status.cpu.team.female.setColorMask(Assets.nationalColor[Status.cpu.team.flag]);
		}
		else 
		{
			Status.cpu.team.generateRandomAppearence(Status.activeBackground, true);
			Status.cpu.team.male.setColorMask(Cpu.COLOR_MASK_DROID);
			Status.cpu.team.female.setColorMask(Cpu.COLOR_MASK_DROID);
		}
		Head.assembleTeamsExtended();
	}

	/**
	 * Alpha is zeroed and running tweens are killed, so a fade still in progress cannot bring a
	 * ninja back into view.
	 */
	private static void clearNinjas()
	{
		Status.left.team.male.alpha    = 0;
		Status.left.team.female.alpha  = 0;
		Status.right.team.male.alpha   = 0;
		Status.right.team.female.alpha = 0;

		Engine.tweener.killTarget(Status.left.team.male);
		Engine.tweener.killTarget(Status.left.team.female);
		Engine.tweener.killTarget(Status.right.team.male);
		Engine.tweener.killTarget(Status.right.team.female);
	}
	
	public static Player decideServing ( Player one , Player two)
	{
		// Ties go to the first argument.
		return (one.team.averageEfficiency() >= two.team.averageEfficiency())? one : two;
	}
	
	@Override
	public void loading(SpriteBatch batch, float progress) 
	{
		// Resets any tint left on the batch and switches to the overlay projection before drawing
		// the reload screen.
		batch.setColor (1.0f, 1.0f, 1.0f, 1.0f);
		batch.setProjectionMatrix(overlayAdapter.combined);
		LoadingScreen.reloading(batch, progress);
	}

	@Override
	public void paused() 
	{
		Engine.resolver.showBannerAd(false);
		
		// If a point was just lost and the ball is still fading, the round is settled now rather
		// than after resuming.
		if (ball != null && !Ball.flying && !tapNeeded) roundEnd();
		SoundTrack.pause();
		
		// Clears touch tracking so a touch held at pause time does not carry over.
		Status.human.touchPointer = -1;
		Status.human.touchedDown  = false;
	}

	@Override
	public void resumed() 
	{
		// Any rally in progress is abandoned, and the ball is hidden while the camera returns to
		// the serve.
		Ball.flying = false;
		if (ball != null) ball.alpha = 0;
		moveCameraServePosition();

		if (Status.ambient) SoundTrack.resume();
	}

	@Override
	public void backButton() 
	{
		if (!quitAsked)
		{
			SoundTrack.setVolume(0.5f);
			quitAsked = true;
			instructions.setText(Library.get(Library.Loc.GAME_CLOSING));
			interfaceLayer.addActor(instructions);
			instructions.setFontColor(CLOSING_COLOR);
			// During the fade after a point, leaving is left to roundEnd, which sees quitAsked and
			// changes screen itself.
			if (ball == null || Ball.flying || tapNeeded)
			{
				gameClosed = true;
				Engine.changeScreen(new MenuScreen(), true, false);
			}
		}
	}

	@Override
	public void freeResources() 
	{
		Assets.requireGame(false);
	}
}
