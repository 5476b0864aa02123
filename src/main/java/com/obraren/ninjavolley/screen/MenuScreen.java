/*
 * Runs the main menu: a column of seven buttons starting at x = FRAME_WIDTH, a frame area to their
 * left that shows one content frame at a time, and an arrow that marks the active button. preload
 * queues music and menu assets, and ignite then builds the frames and buttons, picks the first
 * frame and raises the startup dialogs. Every touch goes to genericTouched, which sends menu
 * buttons to switchFrame and a frame's own buttons to that frame's methods. switchFrame alone sets
 * activeFrame, the arrow, button colours and webview visibility, and it uses each frame's order to
 * choose the slide direction.
 */
package com.obraren.ninjavolley.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obraren.forge.Button;
import com.obraren.forge.Code;
import com.obraren.forge.Engine;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.forge.Screen;
import com.obraren.forge.SoundFx;
import com.obraren.forge.SoundTrack;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Library.Loc;
import com.obraren.ninjavolley.Main;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.screen.frame.DuelFrame;
import com.obraren.ninjavolley.screen.frame.LeaderboardFrame;
import com.obraren.ninjavolley.screen.frame.LeagueFrame;
import com.obraren.ninjavolley.screen.frame.PracticeFrame;
import com.obraren.ninjavolley.screen.frame.ResumeFrame;
import com.obraren.ninjavolley.screen.frame.SettingsFrame;
import com.obraren.ninjavolley.screen.frame.TeamFrame;
import com.obraren.ninjavolley.screen.frame.UpdatesFrame;

public class MenuScreen extends Screen{
	/**
	 * Duration of every frame slide tween in switchFrame. The arrow tween uses 150 in the same
	 * unit.
	 */
	private static final float TAB_TWEENING = 300;
	public static final int FRAME_WIDTH = 532;
	public static final int BUTTON_HEIGHT = 60;
	public static final int BUTTON_WIDTH = 266;
	public static final int BUTTON_LEFT_PADDING = 20;
	public static final int BUTTON_TOP_PADDING = 15;
	public static final int MENU_BUTTONS = 7;
	
	/**
	 * Static, so it keeps its value across menu instances and the rate prompt is only checked on
	 * the first ignite of the process.
	 */
	public static boolean firstMenu = true;
	
	Frame activeFrame;
	Frame quitFrame;
	UpdatesFrame updatesFrame;
	PracticeFrame practiceFrame;
	LeagueFrame leagueFrame;
	ResumeFrame resumeFrame;
	DuelFrame duelFrame;
	LeaderboardFrame leaderboardFrame;
	SettingsFrame settingsFrame;
	TeamFrame teamFrame;
	
	Fixed selectionArrow;
	/**
	 * Running y cursor for addMenuButton, starting at the 480 screen height. The first button gets
	 * ym 420 and y 390, and the seventh gets ym 60 and y 30.
	 */
	int ym=480;
	
	Button updatesButton;
	Button practiceButton;
	Button leagueButton;
	Button duelButton;
	Button leaderboardButton;
	Button settingsButton;
	Button quitButton;
	Text version;
	
	
	@Override
	public void preload() {
		Engine.resolver.showBannerAd(false);
		
		//unload old music
		SoundTrack.clear();
		Assets.requireMusic("ambient1.mp3", false);
		Assets.requireMusic("ambient2.mp3", false);
		Assets.requireMusic("ambient3.mp3", false);
		Assets.requireMusic("ambient4.mp3", false);
		// On later visits the menu assets are requested again, because freeResources releases them
		// with requireMenu(false).
		if(!LoadingScreen.firstLoading) Assets.requireMenu(true);
		LoadingScreen.firstLoading = false;
	}
	
	@Override
	public void ignite() {
		Status.loadProgress();
		Status.human.team.male.head.assemble();
		Status.human.team.female.head.assemble();
		
		updatesFrame = new UpdatesFrame();
		// Frames with equal order (league and resume at 3, settings and team at 6) slide sideways
		// between each other in switchFrame. Frames with different orders slide vertically.
		updatesFrame.order = 1;
		practiceFrame = new PracticeFrame();
		practiceFrame.order = 2;
		leagueFrame = new LeagueFrame();
		leagueFrame.order = 3;
		resumeFrame = new ResumeFrame();
		resumeFrame.order = 3;
		duelFrame = new DuelFrame();
		duelFrame.order = 4;
		leaderboardFrame = new LeaderboardFrame();
		leaderboardFrame.order = 5;
		settingsFrame = new SettingsFrame();
		settingsFrame.order = 6;
		teamFrame = new TeamFrame();
		teamFrame.order = 6;
		
		// The texture is requested at 240x160 scaled by the quality multiplier but is always drawn
		// at 800x480.
		backgroundLayer.addActor(new Fixed(Assets.texture("menu/menu", 240*Assets.qualityMultiplier(), 160*Assets.qualityMultiplier()), 0, 0, 800, 480));
		
		updatesButton = addMenuButton(Library.get(Loc.MENU_UPDATES));
		practiceButton = addMenuButton(Library.get(Loc.MENU_PRACTICE));
		leagueButton = addMenuButton(Library.get(Loc.MENU_LEAGUE));
		duelButton = addMenuButton(Library.get(Loc.MENU_DUEL));
		leaderboardButton = addMenuButton(Library.get(Loc.MENU_LEADERBOARD));
		settingsButton = addMenuButton(Library.get(Loc.MENU_SETTINGS));
		quitButton = addMenuButton(Library.get(Loc.MENU_QUIT));
		// The arrow sits at x 514, so it ends at 534, just over the button column at 532. It
		// starts OUT_OF_SIGHT until switchFrame tweens it to a button.
		addActor(selectionArrow = new Fixed(Assets.texture("menu/selectedtab"), 514, OUT_OF_SIGHT, 20, 60));
		addActor(version = new Text("v"+Engine.resolver.versionName(), "belligerent52", Color.GRAY, 0, 55, 790, BitmapFont.HAlignment.RIGHT));
		
		//first launch customization
		if(!Status.hasCustomized) {
			Status.hasCustomized = true;
			switchFrame(teamFrame);
		}
		else if(Engine.resolver.isNetworkAvailable() && (Status.savefileVersion >= Engine.resolver.versionCode() || Status.gamesPlayed <= 0)) {
			switchFrame(updatesFrame);
		}
		else { //show the bundled changelog
			switchFrame(updatesFrame);
			// Otherwise the bundled changelog for the current Library.suffix is loaded, and
			// savefileVersion is raised to versionCode so a later launch with a network takes the
			// branch above.
			Engine.resolver.loadWebContent("file:///android_asset/embed/changelog_"+Library.suffix()+".html");
			Status.savefileVersion = Engine.resolver.versionCode();
		}
		
		Engine.resolver.dimButtons();
		// The analytics warning reappears on each menu visit until accepted. Accepting persists
		// the flag, and denying quits the engine.
		if(!Status.warnedAnalytics) Engine.resolver.showChoice(Library.get(Loc.WARNING_ANALYTICS_TITLE),
				Library.get(Loc.WARNING_ANALYTICS_TEXT),
				Library.get(Loc.WARNING_ANALYTICS_CONFIRM),
				Library.get(Loc.WARNING_ANALYTICS_DENY),
				new Code() { public void execute() {
					Status.warnedAnalytics = true;
					Engine.status.saveSettings();	
				}}, new Code() { public void execute() {
					Engine.quit();
				}});

		//show rate dialog
		if(firstMenu && !Status.hasRated && Engine.resolver.isNetworkAvailable() && Status.gamesPlayed >= Status.ASK_RATE_AFTER) {
			// hasRated is set and saved before the dialog opens, so the prompt is shown at most
			// once whatever the answer.
			Status.hasRated = true;
			Engine.status.saveSettings();
			Engine.resolver.showChoice(Library.get(Loc.RATE_TITLE),
					Library.get(Loc.RATE_MESSAGE),
					Library.get(Loc.RATE_YES),
					Library.get(Loc.RATE_NO),
					new Code() { public void execute() {
						Engine.resolver.openBrowser(Main.GOOGLE_PLAY); }},
					Code.DO_NOTHING);
		}
		firstMenu = false;
	}
	
	@Override
	public void mechanics() {
		//nothing to do here (no mechanics in menu)
	}

	@Override
	public void genericTouched(Fixed obj, float x, float y) {
		if(obj == updatesButton) {
			switchFrame(updatesFrame);
		}
		else if(obj == practiceButton) {
			switchFrame(practiceFrame);
		}
		else if(obj == quitButton) {
			showExitDialog();
		}
		else if(obj == practiceFrame.startButton) {
			practiceFrame.startPractice();
		}
		else if(obj == leagueButton) {
			// Both league frames share order 3 and highlight the league button, so resuming and
			// starting a league swap sideways.
			if(Status.leagueInProgress) switchFrame(resumeFrame);
			else switchFrame(leagueFrame);
		}
		else if(obj == leagueFrame.prevButton) {
			leagueFrame.selectPrev();
		}
		else if(obj == leagueFrame.nextButton) {
			leagueFrame.selectNext();
		}
		else if(obj == leagueFrame.chButton) {
			leagueFrame.acceptChallenge();
		}
		else if(obj == duelButton) {
			switchFrame(duelFrame);
		}
		else if(obj == resumeFrame.resumeButton) {
			SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
			// The resume button stays disabled until switchFrame selects resumeFrame again and
			// re-enables it.
			resumeFrame.resumeButton.disable(Color.DARK_GRAY);
			Status.setupMatch(Status.GameMode.LEAGUE, null);
		}
		else if(obj == leaderboardButton) {
			switchFrame(leaderboardFrame);
		}
		else if(obj == leaderboardFrame.openButton) {
			// The button stays disabled while authentication runs. The failure callback, resumed()
			// and switchFrame to this frame re-enable it.
			leaderboardFrame.openButton.disable(Color.DARK_GRAY);
			Engine.resolver.scoreloopAuthentication(new Code() { public void execute() {
				SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
				// focus is scaled and truncated to an int, for example 0.1234 becomes 1234.
				Engine.resolver.uploadScore((int)(Status.human.team.focus * 10000), 0, 1, 0, null);
				Engine.resolver.openLeaderboard(1);
				}}, new Code() { public void execute() {
					leaderboardFrame.openButton.enable(Color.WHITE);
				}});
		}
		else if(obj == settingsButton) {
			switchFrame(settingsFrame);
		}
		else if(obj == settingsFrame.ambientButton) {
			settingsFrame.settingTouched(SettingsFrame.TouchableSetting.AMBIENT_SOUNDS);
		}
		else if(obj == settingsFrame.righthandedButton) {
			settingsFrame.settingTouched(SettingsFrame.TouchableSetting.RIGHTHANDED);
		}
		else if(obj == settingsFrame.customizeButton) {
			switchFrame(teamFrame);
		}
		else if(obj == settingsFrame.apply) {
			// Apply returns to the updates frame and then saves the settings.
			switchFrame(updatesFrame);
			Engine.status.saveSettings();
		}
		else if(obj == teamFrame.maleSkin) {
			// Each customization control passes itself to clickedNext, which cycles that control's
			// value.
			teamFrame.clickedNext(teamFrame.maleSkin);
		}
		else if(obj == teamFrame.maleBack) {
			teamFrame.clickedNext(teamFrame.maleBack);
		}
		else if(obj == teamFrame.maleFront) {
			teamFrame.clickedNext(teamFrame.maleFront);
		}
		else if(obj == teamFrame.maleColor) {
			teamFrame.clickedNext(teamFrame.maleColor);
		}
		else if(obj == teamFrame.femaleSkin) {
			teamFrame.clickedNext(teamFrame.femaleSkin);
		}
		else if(obj == teamFrame.femaleBack) {
			teamFrame.clickedNext(teamFrame.femaleBack);
		}
		else if(obj == teamFrame.femaleFront) {
			teamFrame.clickedNext(teamFrame.femaleFront);
		}
		else if(obj == teamFrame.femaleColor) {
			teamFrame.clickedNext(teamFrame.femaleColor);
		}
		else if(obj == teamFrame.flag) {
			teamFrame.clickedNext(teamFrame.flag);
		}
		else if(obj == teamFrame.confirmButton) {
			// Saves the choices, including hasCustomized from ignite, then returns to settings.
			Engine.status.saveSettings();
			switchFrame(settingsFrame);
		}
		else if(obj == quitButton) {
			SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
			showExitDialog();
		}
	}
	
	void tweenSelectorTo(Button button) {
		// Tween type 1 is the type the vertical frame slides use. The arrow's target is button.y,
		// and since the arrow is 60 high like a button, it lines up with the button box.
		Tween.to(selectionArrow, 1, 150).target(button.y).ease(Quad.OUT).start(Engine.tweener);
	}
	
	void switchFrame(Frame selected) {
		// Reselecting the active frame changes nothing except webview visibility below.
		if(activeFrame != selected) {
			boolean scrollingUp = false;
			boolean scrollingDown = false;
			boolean scrollingAway = false;
			if(activeFrame!=null) {
				// Every frame is removed, then only the outgoing and incoming frames are added
				// back, the incoming one last, so just the two slide on stage.
				removeActor(updatesFrame);
				removeActor(practiceFrame);
				removeActor(leagueFrame);
				removeActor(duelFrame);
				removeActor(leaderboardFrame);
				removeActor(resumeFrame);
				removeActor(settingsFrame);
				removeActor(teamFrame);
				addActor(activeFrame);
				addActor(selected);
				activeFrame.x = 0;
				activeFrame.y = 0;
				selected.x = 0;
				selected.y = 0;
	
				SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
				// The order comparison picks the direction. For example, duel (4) to practice (2)
				// scrolls up: practice starts at y 480 and tweens to 0 while duel tweens to -480.
				if(activeFrame.order > selected.order) {
					scrollingUp = true;
				}
				else if(activeFrame.order < selected.order) {
					scrollingDown = true;
				}
				else if(activeFrame.order == selected.order) {
					scrollingAway = true;
				}
				// Any switch to or from the updates frame is instant: the outgoing frame is parked
				// at y -480 and the incoming one placed at 0.
				if(selected == updatesFrame || activeFrame == updatesFrame) {
					activeFrame.y = -480;
					selected.y = 0;
				}
				else if(scrollingUp){ //scroll up
					selected.y = 480;
					// Adding activeFrame again moves it above selected for this slide.
					addActor(activeFrame); //front layer for active (officially it's selected)
					Tween.to(activeFrame, 1, TAB_TWEENING).target(-480).start(Engine.tweener);
					Tween.to(selected, 1, TAB_TWEENING).target(0).start(Engine.tweener);
		
				}
				else if(scrollingDown){ //scroll down
					selected.y = -480;
					Tween.to(activeFrame, 1, TAB_TWEENING).target(480).start(Engine.tweener);
					Tween.to(selected, 1, TAB_TWEENING).target(0).start(Engine.tweener);
				}
				else if(scrollingAway){ //scroll horizontally
					// Tween type 0 moves x. The incoming frame starts at -532 and slides to 0
					// while the outgoing one slides to -532.
					selected.x = -FRAME_WIDTH;
					Tween.to(activeFrame, 0, TAB_TWEENING).target(-FRAME_WIDTH).start(Engine.tweener);
					Tween.to(selected, 0, TAB_TWEENING).target(0).start(Engine.tweener);
				}
			}
			else {
				addActor(selected);
			}
		
			// The arrow is removed here and added back after the frames so it draws over them.
			removeActor(selectionArrow);
			activeFrame = selected;
			selectionArrow.alpha = 1;
		
			if(selected == updatesFrame) {
				recolorMenu(updatesButton);
				// Cancels any running arrow tween before starting a new one.
				Engine.tweener.killTarget(selectionArrow);
				tweenSelectorTo(updatesButton);
			}
			else if(selected == practiceFrame) {
				practiceFrame.startButton.enable(Color.WHITE);
				recolorMenu(practiceButton);
				tweenSelectorTo(practiceButton);
			}
			else if(selected == leagueFrame) {
				leagueFrame.chButton.enable(Color.WHITE);
				recolorMenu(leagueButton);
				tweenSelectorTo(leagueButton);
			}
			else if(selected == duelFrame) {
				recolorMenu(duelButton);
				tweenSelectorTo(duelButton);
			}
			else if(selected == leaderboardFrame) {
				leaderboardFrame.openButton.enable(Color.WHITE);
				recolorMenu(leaderboardButton);
				tweenSelectorTo(leaderboardButton);
			}
			else if(selected == settingsFrame) {
				// Re-enables buttons that the touch handlers may have disabled, and reloads the
				// displayed settings.
				settingsFrame.apply.enable(Color.WHITE);
				recolorMenu(settingsButton);
				tweenSelectorTo(settingsButton);
				settingsFrame.refreshSettings();
			}
			else if(selected == teamFrame) {
				// The team frame keeps settings highlighted because it opens from there, but hides
				// the arrow instead of tweening it.
				recolorMenu(settingsButton);
				selectionArrow.y = OUT_OF_SIGHT;
			}
			else if(selected == resumeFrame) {
				resumeFrame.resumeButton.enable(Color.WHITE);
				recolorMenu(leagueButton);
				tweenSelectorTo(leagueButton);
			}
		
			addActor(selectionArrow);
		
		}
		
		//reset webview appearance
		if(selected == updatesFrame) Engine.resolver.setWebviewVisibility(true);
		else Engine.resolver.setWebviewVisibility(false);
	}

	/**
	 * Resets all buttons to their base colours (quit is light gray), then marks the given button
	 * orange. Passing null only resets.
	 */
	void recolorMenu(Button button) {
		updatesButton.cache.setColor(Color.WHITE);
		practiceButton.cache.setColor(Color.WHITE);
		leagueButton.cache.setColor(Color.WHITE);
		duelButton.cache.setColor(Color.WHITE);
		leaderboardButton.cache.setColor(Color.WHITE);
		settingsButton.cache.setColor(Color.WHITE);
		quitButton.cache.setColor(Color.LIGHT_GRAY);
		if(button != null) button.cache.setColor(Color.ORANGE);
	}
	
	/**
	 * Call order sets the stacking from top down. At x 532 and width 266 a button ends at 798,
	 * inside the 800 screen.
	 */
	private Button addMenuButton(String text) {
		ym -= BUTTON_HEIGHT;
		Button ref = new Button(null, FRAME_WIDTH, ym - BUTTON_HEIGHT/2, BUTTON_WIDTH, BUTTON_HEIGHT, text, "architect64b", Color.WHITE, BUTTON_LEFT_PADDING, BUTTON_TOP_PADDING, BitmapFont.HAlignment.LEFT);
		addActor(ref);
		return ref;
	}
	
	/**
	 * Yes quits the engine, and No closes the dialog with no effect.
	 */
	private void showExitDialog() {
		Engine.resolver.showChoice(Library.get(Loc.EXIT_TITLE), Library.get(Loc.EXIT_TEXT),
				Library.get(Loc.EXIT_YES), Library.get(Loc.EXIT_NO),
				new Code() { public void execute() {
					Engine.quit();	
				}},
				Code.DO_NOTHING);
	}
	
	@Override
	public void loading(SpriteBatch batch, float percent) {
		// Resets the batch tint and switches to the overlay projection before
		// LoadingScreen.reloading draws the progress.
		batch.setColor(1, 1, 1, 1);
		batch.setProjectionMatrix(overlayAdapter.combined);
		LoadingScreen.reloading(batch, percent);
	}
	
	@Override
	public void paused() {
		// The webview is hidden while paused, since it is not drawn through the batch.
		Engine.resolver.setWebviewVisibility(false);
	}
	
	@Override
	public void resumed() {
		// Re-enables the leaderboard button, which may have been disabled by an authentication in
		// progress when the app paused. The webview reappears only if the updates frame is active.
		if(leaderboardFrame.openButton != null) leaderboardFrame.openButton.enable(Color.WHITE);
		if(activeFrame == updatesFrame)Engine.resolver.setWebviewVisibility(true);
	}

	@Override
	public void backButton() {
		//leave customization
		if(activeFrame == teamFrame) {
			switchFrame(settingsFrame);
		}
		else Engine.quit();
	}
	
	@Override
	public void freeResources() {
		// Releases the menu assets that preload requested with requireMenu(true).
		Assets.requireMenu(false);
	}
}
