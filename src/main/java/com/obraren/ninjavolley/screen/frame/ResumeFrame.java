/*
 * Builds a 532x480 panel with a background image and a full-width text button labelled with the
 * league resume string, exposed as resumeButton.
 */
package com.obraren.ninjavolley.screen.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obraren.forge.Button;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;

public class ResumeFrame extends Frame {
    Fixed background;
    public Button resumeButton;

    public ResumeFrame() {
        super(0, 0, 532, 480);

        // The image gets a 532x532 box, taller than the 480-high frame, and keepProportions(4) is
        // applied only after the button has been added.
        addActor(background = new Fixed(Assets.texture("menu/interrupted"),
                0, 0, 532, 532));
        addActor(resumeButton = new Button(null,
                0, 40,
                532, 60,
                Library.get(Library.Loc.LEAGUE_RESUME),
                "architect64b", Color.WHITE,
                0, 0,
                BitmapFont.HAlignment.CENTER));
        background.keepProportions(4);
    }
}
