/*
 * Builds a 532 by 480 settings panel of stacked rows for graphics quality, handedness and ambient
 * sound, a customize row and an apply button; each row has an icon, a wide button and a caption.
 * The constructor lays out the widgets and then calls refreshSettings, because refreshSpecific
 * writes into those widgets. A touch goes to settingTouched, which flips the shared Status flag
 * for handedness or ambient sound and then calls refreshSpecific. refreshSpecific redraws that row
 * from Status or Assets.lowResolution.
 */
package com.obraren.ninjavolley.screen.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obraren.forge.Button;
import com.obraren.forge.Calc;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.forge.SoundFx;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Status;

public class SettingsFrame extends Frame {

	public static enum TouchableSetting {
		RIGHTHANDED, GRAPHICS_QUALITY, AMBIENT_SOUNDS, LANGUAGE
	};

	static final int BLOCK_HEIGHT = 76;
	static final int BORDER = 30;
	static final int BUTTON_WIDTH = 472;
	static final int NUM_OPTIONS = 5;
	static final int OFFSET = 10;
	static final int TEXT_OFFSET = -50;
	/**
	 * Static, so every SettingsFrame shares it and each new instance overwrites it; the rows after
	 * the first take this width for their icons.
	 */
	static int iconAdjustedWidth; // icon width after keeping proportions, also used for text placement
	private Fixed graphicsIcon;
	public Button graphicsButton;
	private Text graphicsText;
	private Fixed righthandedIcon;
	public Button righthandedButton;
	private Text righthandedText;
	private Fixed ambientIcon;
	public Button ambientButton;
	private Text ambientText;
	private Fixed customizeIcon;
	public Button customizeButton;
	private Text customizeText;
	public Button apply;

	public SettingsFrame() {
		super(0, 0, 532, 480);
		// Rows step down from 334 by BLOCK_HEIGHT + OFFSET = 86, giving row bottoms at 334, 248,
		// 162 and 76.
		int yLine = 374;

		yLine -= 40;
		graphicsIcon = new Fixed(Assets.texture("menu/mediumgraphics"), BORDER, yLine, BLOCK_HEIGHT, BLOCK_HEIGHT);
		addActor(graphicsIcon);
		// Width is read only after keepProportions, so later icons and text offsets follow the
		// graphics icon's scaled size, truncated to int on the next line.
		graphicsIcon.keepProportions(5);
		iconAdjustedWidth = (int)graphicsIcon.width;
		graphicsButton = new Button(null, BORDER, yLine, BUTTON_WIDTH, BLOCK_HEIGHT, Library.get(Library.Loc.SETTINGS_MEDIUM_GRAPHICS), "belligerent52", Color.DARK_GRAY, iconAdjustedWidth + OFFSET, 0, BitmapFont.HAlignment.LEFT);
		addActor(graphicsButton);
		// The caption sits at yLine + 26 (76 - 50) and starts past the icon; its right edge lands
		// at BORDER + BUTTON_WIDTH = 502 whatever the icon width.
		graphicsText = new Text(Library.get(Library.Loc.SETTINGS_MEDIUM_GRAPHICS_TEXT), "brawler30", Color.DARK_GRAY, iconAdjustedWidth + BORDER + OFFSET, yLine + BLOCK_HEIGHT + TEXT_OFFSET, BUTTON_WIDTH - iconAdjustedWidth - OFFSET, BitmapFont.HAlignment.LEFT);
		addActor(graphicsText);
		yLine -= BLOCK_HEIGHT + OFFSET;
		righthandedIcon = new Fixed(null, BORDER, yLine, iconAdjustedWidth, BLOCK_HEIGHT);
		addActor(righthandedIcon);
		// Text is left empty here and filled by refreshSettings at the end of the constructor.
		righthandedButton = new Button(null, BORDER, yLine, BUTTON_WIDTH, BLOCK_HEIGHT, "", "belligerent52", Color.LIGHT_GRAY, iconAdjustedWidth + OFFSET, 0, BitmapFont.HAlignment.LEFT);
		addActor(righthandedButton);
		righthandedText = new Text("", "brawler30", Color.GRAY, iconAdjustedWidth + BORDER + OFFSET, yLine + BLOCK_HEIGHT + TEXT_OFFSET, BUTTON_WIDTH - iconAdjustedWidth - OFFSET, BitmapFont.HAlignment.LEFT);
		addActor(righthandedText);
		yLine -= BLOCK_HEIGHT + OFFSET;
		ambientIcon = new Fixed(null, BORDER, yLine, iconAdjustedWidth, BLOCK_HEIGHT);
		addActor(ambientIcon);
		ambientButton = new Button(null, BORDER, yLine, BUTTON_WIDTH, BLOCK_HEIGHT, "", "belligerent52", Color.LIGHT_GRAY, iconAdjustedWidth + OFFSET, 0, BitmapFont.HAlignment.LEFT);
		addActor(ambientButton);
		ambientText = new Text("", "brawler30", Color.GRAY, iconAdjustedWidth + BORDER + OFFSET, yLine + BLOCK_HEIGHT + TEXT_OFFSET, BUTTON_WIDTH - iconAdjustedWidth - OFFSET, BitmapFont.HAlignment.LEFT);
		addActor(ambientText);
		yLine -= BLOCK_HEIGHT + OFFSET;
		customizeIcon = new Fixed(Assets.texture("menu/customize"), BORDER, yLine, iconAdjustedWidth, BLOCK_HEIGHT);
		customizeButton = new Button(null, BORDER, yLine, BUTTON_WIDTH, BLOCK_HEIGHT, Library.get(Library.Loc.SETTINGS_CUSTOMIZE), "belligerent52", Color.LIGHT_GRAY, iconAdjustedWidth + OFFSET, 0, BitmapFont.HAlignment.LEFT);
		addActor(customizeButton);
		customizeText = new Text(Library.get(Library.Loc.SETTINGS_CUSTOMIZE_TEXT), "brawler30", Color.GRAY, iconAdjustedWidth + BORDER + OFFSET, yLine + BLOCK_HEIGHT + TEXT_OFFSET, BUTTON_WIDTH - iconAdjustedWidth - OFFSET, BitmapFont.HAlignment.LEFT);
		addActor(customizeIcon);
		addActor(customizeText);
		// The apply button has no texture, sits bottom right at 354,25 and right-aligns its label
		// with a 15 pixel vertical offset.
		apply = new Button(null, 354, 25, 147, 60, Library.get(Library.Loc.SETTINGS_APPLY), "architect64b", Color.WHITE, 0, 15, BitmapFont.HAlignment.RIGHT);
		addActor(apply);
		
		// Sets each row's icon and labels from the current state; without this call the handedness
		// and ambient rows stay blank.
		refreshSettings();
	}

	// Touch event response
	public void settingTouched(TouchableSetting element) {
		// The sound plays for every element, including LANGUAGE and GRAPHICS_QUALITY, which change
		// nothing here.
		SoundFx.play("menu/ui_option");
		switch(element) {
		case LANGUAGE:
			break;
		case RIGHTHANDED:
			Status.righthanded = Calc.toggle(Status.righthanded);
			break;
		case GRAPHICS_QUALITY:
			break;
		case AMBIENT_SOUNDS:
			Status.ambient = Calc.toggle(Status.ambient);
			break;
		}
		// Runs after the toggle so the row shows the new value.
		refreshSpecific(element);
	}
	

	/**
	 * Each case touches only its own row's widgets; LANGUAGE has no row and does nothing.
	 */
	public void refreshSpecific(TouchableSetting what) {
		switch(what) {
		case LANGUAGE:
			break;
		case RIGHTHANDED:
			if(Status.righthanded)
			{
				righthandedIcon.setTexture(Assets.texture("menu/righthanded"));
				righthandedButton.setText(Library.get(Library.Loc.SETTINGS_RIGHTHANDED));
				righthandedText.setText(Library.get(Library.Loc.SETTINGS_RIGHTHANDED_TEXT));
			} else {
				righthandedIcon.setTexture(Assets.texture("menu/lefthanded"));
				righthandedButton.setText(Library.get(Library.Loc.SETTINGS_LEFTHANDED));
				righthandedText.setText(Library.get(Library.Loc.SETTINGS_LEFTHANDED_TEXT));
			}
			break;
		case GRAPHICS_QUALITY:
			// Quality is read from Assets.lowResolution rather than Status, and nothing in this
			// frame changes it.
			if(Assets.lowResolution)
			{
				graphicsIcon.setTexture(Assets.texture("menu/lowgraphics"));
				graphicsButton.setText(Library.get(Library.Loc.SETTINGS_LOW_GRAPHICS));
				graphicsText.setText(Library.get(Library.Loc.SETTINGS_LOW_GRAPHICS_TEXT));
			} else {
				graphicsIcon.setTexture(Assets.texture("menu/mediumgraphics"));
				graphicsButton.setText(Library.get(Library.Loc.SETTINGS_MEDIUM_GRAPHICS));
				graphicsText.setText(Library.get(Library.Loc.SETTINGS_MEDIUM_GRAPHICS_TEXT));
			}
			break;
		case AMBIENT_SOUNDS:
			if(Status.ambient)
			{
				ambientIcon.setTexture(Assets.texture("menu/ambienton"));
				ambientButton.setText(Library.get(Library.Loc.SETTINGS_AMBIENT_ON));
				ambientText.setText(Library.get(Library.Loc.SETTINGS_AMBIENT_ON_TEXT));
			} else {
				ambientIcon.setTexture(Assets.texture("menu/ambientoff"));
				ambientButton.setText(Library.get(Library.Loc.SETTINGS_AMBIENT_OFF));
				ambientText.setText(Library.get(Library.Loc.SETTINGS_AMBIENT_OFF_TEXT));
			}
			break;
		}
		
	}

	// Refresh every setting
	public void refreshSettings() {
		// Order does not matter, since each call updates separate widgets.
		refreshSpecific(TouchableSetting.RIGHTHANDED);
		refreshSpecific(TouchableSetting.GRAPHICS_QUALITY);
		refreshSpecific(TouchableSetting.AMBIENT_SOUNDS);
		refreshSpecific(TouchableSetting.LANGUAGE);
	}
}
