/*
 * Builds a 532x480 leaderboard panel with a half-transparent image, a centred caption and a
 * full-width labelled button. The caption and the button are public fields, so other code can
 * reach them after construction.
 */
package com.obraren.ninjavolley.screen.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obraren.forge.Button;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;

public class LeaderboardFrame extends Frame {
    public static final int SIDE_BORDER = 26;
    public static final int LINE_POSITION = 115;
    public static final int BUTTON_POSITION = 30;
    
    Fixed cup;
    public Text line;
    public Button openButton;

    public LeaderboardFrame() {
        super(0, 0, 532, 480);
        
        // The x offset of 26 plus the 480-wide image ends at 506, which leaves 26 free on the
        // right of the 532-wide frame as well.
        addActor(cup = new Fixed(Assets.texture("menu/cup"),
                LeaderboardFrame.SIDE_BORDER, 0,
                480, 480));
        cup.keepProportions(24);
        cup.setAlpha(0.5f);
        
        addActor(line = new Text(
                Library.get(Library.Loc.LEADERBOARD_LINE),
                "brawler30", Color.WHITE,
                0, LINE_POSITION, 532,
                BitmapFont.HAlignment.CENTER));
        line.setAlpha(0.5f);
        
        // No texture is passed, only a label. The label sits at offset 0,0 inside a box 532 wide
        // and 60 high, placed at y 30.
        addActor(openButton = new Button(
                null,
                0, BUTTON_POSITION,
                532, 60,
                Library.get(Library.Loc.SCORELOOP_OPEN),
                "architect64b", Color.WHITE,
                0, 0,
                BitmapFont.HAlignment.CENTER));
    }
}
