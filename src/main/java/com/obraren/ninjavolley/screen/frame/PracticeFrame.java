/*
 * Builds a 532x480 practice panel with a full-size image, a full-width start button and a faded
 * tutorial text near the top. startPractice plays a sound, disables the button and sets up a
 * practice match through Status. On the first call it also shows a one-time warning alert and
 * saves that it was shown.
 */
package com.obraren.ninjavolley.screen.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obraren.forge.Button;
import com.obraren.forge.Code;
import com.obraren.forge.Engine;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.forge.SoundFx;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Status;

public class PracticeFrame extends Frame {
    static final int TEXT_OFFSET_X = 30;
    static final int TEXT_OFFSET_Y = 50;
    
    Fixed droid;
    public Button startButton;
    Text tutorial;
    
    public PracticeFrame() {
        super(0, 0, 532, 480);
        
        addActor(droid = new Fixed(Assets.texture("menu/droid"), 0, 0,
                532, 480));
        addActor(startButton = new Button(null,
                0, 35,
                532, 60,
                Library.get(Library.Loc.PRACTICE_START),
                "architect64b", Color.WHITE,
                0, 0,
                BitmapFont.HAlignment.CENTER));
        // The text starts 30 in from the left at y 430 (480 minus 50) and is given a width of 472
        // (532 minus 2x30), left-aligned.
        addActor(tutorial = new Text(
                Library.get(Library.Loc.PRACTICE_TUTORIAL),
                "brawler30", Color.WHITE,
                TEXT_OFFSET_X, 480-TEXT_OFFSET_Y,
                532-TEXT_OFFSET_X*2,
                BitmapFont.HAlignment.LEFT));
        tutorial.setAlpha(0.5f);
    }
    
    public void startPractice() {
        SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
        startButton.disable(Color.DARK_GRAY);
        // Setup runs before the warning check, so the match is configured on every call. The alert
        // only follows on the first call, and its button runs Code.DO_NOTHING.
        Status.setupMatch(Status.GameMode.PRACTICE, null);
        if(!Status.warnedPractice) {
            //Show Practice Warning
            Engine.resolver.showAlert(
                    Library.get(Library.Loc.PRACTICE_WARNING_TITLE),
                    Library.get(Library.Loc.PRACTICE_WARNING_TEXT),
                    Library.get(Library.Loc.PRACTICE_WARNING_OK),
                    Code.DO_NOTHING);
            // Setting and saving the flag right away means every later call skips the alert.
            Status.warnedPractice = true;
            Engine.status.saveSettings();
        }
    }
} //End PracticeFrame
