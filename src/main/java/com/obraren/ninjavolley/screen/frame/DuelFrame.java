/*
 * Fills a 532x480 panel with a faded image inset by a fixed margin and a centred red caption taken
 * from the localized text table, both built in the constructor.
 */
package com.obraren.ninjavolley.screen.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;

public class DuelFrame extends Frame {
    static final int IMAGE_MARGIN = 40;
    static final int TEXT_POSITION = 270;
    
    Fixed wip;
    Text soon;

    public DuelFrame() {
        super(0, 0, 532, 480);
        
        // The margin is subtracted on both sides, so a margin of 40 gives an image box of 452x400
        // starting at (40,40).
        addActor(wip = new Fixed(Assets.texture("menu/wip"),
                IMAGE_MARGIN, IMAGE_MARGIN,
                532-IMAGE_MARGIN*2, 480-IMAGE_MARGIN*2));
        wip.setAlpha(0.2f);
        
        addActor(soon = new Text(
                Library.get(Library.Loc.DUEL_SOON),
                "belligerent52", Color.RED,
                0, TEXT_POSITION, 532,
                BitmapFont.HAlignment.CENTER));
        soon.setAlpha(0.5f);
    }
}
