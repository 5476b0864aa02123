/*
 * Edits the human team's two character heads and its team colour. The male head is previewed in
 * the right frame and the female head in the left, with four buttons under each for skin, hair
 * colour, hair back and hair front, plus a flag button for the team colour and a confirm button.
 * clickedNext advances the matching index on the shared Status.human.team heads or
 * Status.teamColor. updateMale or updateFemale then copy that head into its preview and relabel
 * its buttons with the raw index numbers. The previews change only through these update methods.
 */
package com.obraren.ninjavolley.screen.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obraren.forge.Button;
import com.obraren.forge.Calc;
import com.obraren.forge.Engine;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.forge.SoundFx;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.entity.Head;

// Frame with character customizing and team settings
public class TeamFrame extends Frame {

	static final int FACE_OFFSET_Y = -60;
	static final int FACE_ZOOM = 120;
	static final int LITTLE_BUTTONS_HEIGHT = 50;
	static final int MARGIN = 20;
	static final int TOP_BORDER = 70;
	Text title;
	Fixed leftFrame;
	Fixed rightFrame;
	Head male;
	Head female;
	public Button maleSkin;
	public Button femaleSkin;
	public Button maleColor;
	public Button femaleColor;
	public Button maleBack;
	public Button femaleBack;
	public Button maleFront;
	public Button femaleFront;
	public Button flag;
	public Button confirmButton;

	public TeamFrame() {
		super(0, 0, 532, 480);
		// Frames start at x 20 and 276 (512 - 236), y 154 (390 - 236), before keepProportions may
		// adjust them.
		float frameSize = 236.0f;
		
		addActor(title = new Text(Library.get(Library.Loc.SETTINGS_HEAD_TITLE), "belligerent52", Color.LIGHT_GRAY, MARGIN, 450, 532, BitmapFont.HAlignment.LEFT));
		leftFrame = new Fixed(Assets.texture("menu/frame"), MARGIN, (int)(390.0f - frameSize), (int)frameSize, (int)frameSize);
		rightFrame = new Fixed(Assets.texture("menu/frame"), (int)(512.0f - frameSize), (int)(390.0f - frameSize), (int)frameSize, (int)frameSize);
		leftFrame.keepProportions(6);
		rightFrame.keepProportions(6);
		// Face placement reads the frame after keepProportions, shifted down 60 units scaled by
		// the device Y normalizer.
		male = Status.human.team.male.head.projectionCreate((int)rightFrame.x, (int)rightFrame.y + (int)(FACE_OFFSET_Y * Engine.deviceNormalizerY), (int)rightFrame.width, FACE_ZOOM, true, 4);
		addActor(male);
		female = Status.human.team.female.head.projectionCreate((int)leftFrame.x, (int)leftFrame.y + (int)(FACE_OFFSET_Y * Engine.deviceNormalizerY), (int)leftFrame.width, FACE_ZOOM, false, 4);
		addActor(female);
		addActor(leftFrame);
		addActor(rightFrame);
		// Four buttons of frameSize/4 = 59 sit under each frame, at x offsets 0, 59, 118 and 177.
		// Widths use the unadjusted 236 even if keepProportions changed the frame.
		addActor(maleSkin = new Button(Assets.texture("menu/button"), (int)rightFrame.x, (int)(rightFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		// Only the skin buttons get a pink colour mask.
		maleSkin.setColorMask(Color.PINK);
		addActor(femaleSkin = new Button(Assets.texture("menu/button"), (int)leftFrame.x, (int)(leftFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		femaleSkin.setColorMask(Color.PINK);
		addActor(maleColor = new Button(Assets.texture("menu/button"), (int)(rightFrame.x + 0.25f * frameSize), (int)(rightFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		addActor(femaleColor = new Button(Assets.texture("menu/button"), (int)(leftFrame.x + 0.25f * frameSize), (int)(leftFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		addActor(maleBack = new Button(Assets.texture("menu/button"), (int)(rightFrame.x + 0.5f * frameSize), (int)(rightFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		addActor(femaleBack = new Button(Assets.texture("menu/button"), (int)(leftFrame.x + 0.5f * frameSize), (int)(leftFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		addActor(maleFront = new Button(Assets.texture("menu/button"), (int)(rightFrame.x + 0.75f * frameSize), (int)(rightFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		addActor(femaleFront = new Button(Assets.texture("menu/button"), (int)(leftFrame.x + 0.75f * frameSize), (int)(leftFrame.y - LITTLE_BUTTONS_HEIGHT), (int)(frameSize/4), LITTLE_BUTTONS_HEIGHT, "", "brawler40", Color.GRAY, 0, 13, BitmapFont.HAlignment.CENTER));
		
		// Male/Female button setting
		updateMale();
		updateFemale();
		
		// Derived from the bottom row of buttons: with the left frame unchanged, femaleSkin.y is
		// 154 - 50 = 104, so the flag is 84 high, 168 wide, at 20,0.
		int flagHeight = (int)(femaleSkin.y - MARGIN);
		addActor(flag = new Button(Assets.texture("menu/playerflag"), MARGIN, 0, flagHeight * 2, flagHeight));
		// The flag's tint is looked up by index in Assets.teamColor.
		flag.setColorMask(Assets.teamColor[Status.teamColor]);
		addActor(confirmButton = new Button(null, 266, 15, 226, 60, Library.get(Library.Loc.TEAM_CONFIRM), "architect64b", Color.WHITE, 0, 15, BitmapFont.HAlignment.RIGHT));
	}
	
	/**
	 * The male chain and the female and flag chain are both tested, but each button matches at
	 * most one branch, so one click changes one value.
	 */
	public void clickedNext(Button what) {
		Head head;
		
		SoundFx.play("menu/ui_option");
		head = Status.human.team.male.head;
		if(what == maleSkin) {
			// Colours use their table's last index.
			head.skinColor = Calc.nextElement(head.skinColor, 1, Assets.NUM_SKINCOLORS);
			updateMale();
		}
		else if(what == maleColor) {
			head.hairColor = Calc.nextElement(head.hairColor, 1, Assets.HAIR_COLOR_MALE.length - 1);
			updateMale();
		}
		else if(what == maleBack) {
			head.hairBack = Calc.nextElement(head.hairBack, 1, Assets.NUM_HAIRBACKS_MALE);
			updateMale();
		}
		else if(what == maleFront) {
			head.hairFront = Calc.nextElement(head.hairFront, 1, Assets.NUM_HAIRFRONTS_MALE);
			updateMale();
		}
		// Reassigned so the second chain edits the female head.
		head = Status.human.team.female.head;
		if(what == femaleSkin) {
			head.skinColor = Calc.nextElement(head.skinColor, 1, Assets.NUM_SKINCOLORS);
			updateFemale();
		}
		else if(what == femaleColor) {
			head.hairColor = Calc.nextElement(head.hairColor, 1, Assets.HAIR_COLOR_FEMALE.length - 1);
			updateFemale();
		}
		else if(what == femaleBack) {
			head.hairBack = Calc.nextElement(head.hairBack, 1, Assets.NUM_HAIRBACKS_FEMALE);
			updateFemale();
		}
		else if(what == femaleFront) {
			head.hairFront = Calc.nextElement(head.hairFront, 1, Assets.NUM_HAIRFRONTS_FEMALE);
			updateFemale();
		}
		else if(what == flag) {
			// Only the flag needs a repaint here, because it is the only widget tinted by team
			// colour.
			Status.teamColor = Calc.nextElement(Status.teamColor, 1, Assets.teamColor.length - 1);
			flag.setColorMask(Assets.teamColor[Status.teamColor]);
		}
	}
	
	/**
	 * The male preview uses the intense expression, while updateFemale uses the normal one.
	 */
	public void updateMale() {
		Head refHead;
		
		refHead = Status.human.team.male.head;
		male.projectionCopy(refHead);
		male.actIntense();
		// The cover and streamer sprites are taken out of the preview group after every copy.
		male.removeActor(male.spriteCover);
		male.removeActor(male.spriteStreamer);
		// Labels show the index numbers themselves, not names.
		maleSkin.setText(String.valueOf(refHead.skinColor));
		maleColor.setText(String.valueOf(refHead.hairColor));
		maleBack.setText(String.valueOf(refHead.hairBack));
		maleFront.setText(String.valueOf(refHead.hairFront));
	}
	
	/**
	 * Mirrors updateMale for the left preview, with the normal expression.
	 */
	public void updateFemale() {
		Head refHead;
		
		refHead = Status.human.team.female.head;
		female.projectionCopy(refHead);
		female.actNormal();
		female.removeActor(female.spriteCover);
		female.removeActor(female.spriteStreamer);
		femaleSkin.setText(String.valueOf(refHead.skinColor));
		femaleColor.setText(String.valueOf(refHead.hairColor));
		femaleBack.setText(String.valueOf(refHead.hairBack));
		femaleFront.setText(String.valueOf(refHead.hairFront));
	}
}
