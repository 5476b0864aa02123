/*
 * Adjusts the droid's focus after each point so it tracks the human's level. A droid win lowers
 * focus by down, and a human win raises it by up. The step on the winning side grows by STEP while
 * the other shrinks, so a streak moves focus faster. Both steps stay in [STEP, DELTA_MAX].
 */
package com.obraren.ninjavolley.ruleset;

import com.obraren.forge.Calc;
import com.obraren.forge.SoundFx;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.screen.GameScreen;

public class Practice {
    public static final float DELTA_MAX = 0.10f;
    public static final float PLAYER_FOCUS = 0.80f;
    public static final float STEP = 0.02f;
    /**
     * Static, so step sizes carry over between points and games until changed here.
     */
    public static float up = DELTA_MAX;
    public static float down = DELTA_MAX;

    public static void recalibrateDroids(Player winner) {
        if (winner.isCpu()) {
            Status.cpu.team.focus -= down;
            down += STEP;
            up -= STEP;
        } else {
            Status.cpu.team.focus += up;
            down -= STEP;
            up += STEP;
        }
        // Focus 0.8 with a droid win and down 0.10 becomes 0.70; down (0.12) is clamped back to
        // 0.10 and up falls to 0.08.
        Status.cpu.team.focus = Calc.enclosed(Status.cpu.team.focus, 0.00f, 1.00f);
        down = Calc.enclosed(down, STEP, DELTA_MAX);
        up = Calc.enclosed(up, STEP, DELTA_MAX);
        SoundFx.play("game/droid_recalibration", Assets.Volumes.DROIDS);
        GameScreen.score.setText(String.valueOf((int) (Status.cpu.team.focus * 100.0f)) + "%");
    }
}
