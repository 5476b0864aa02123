/*
 * Plays a voice clip for a non-droid ninja's hard defends and strong smashes. A countdown that
 * each of these moves decrements throttles the clips, and it resets to a random value after a clip
 * plays. Clip names join the cpu_ or human_ pack, the action and the _male or _female suffix, e.g.
 * game/cpu_defend_male.
 */
package com.obraren.ninjavolley.entity;

import com.obraren.forge.Rand;
import com.obraren.forge.SoundFx;

public class Voice {
	
	public static final int AVERAGE_INTERVAL = 3;
	public static final float VOLUME_DEFEND = 0.7f;
	public static final float VOLUME_ATTACK = 0.7f;
	String pack, gender;
	int interval = 1;
	boolean cpu, droid, male;
	
	public Voice (boolean cpu, boolean droid, boolean male) {
		this.cpu = cpu;
		this.droid = droid;
		this.male = male;
		pack = cpu ? "cpu_" : "human_";
		gender = male ? "_male" : "_female";
	}
	
	public void randomizeInterval() {
		// Resets the countdown to 2 plus a draw between 1 and 5, so clips are spaced several
		// qualifying moves apart.
		interval = 2 + Rand.interval(1, 2 * AVERAGE_INTERVAL - 1);
	}
	
	public void react (Ninja.Sprite specific, Ball ball) {
		if (!droid) {
			switch (specific) {
			case DEFEND_HARD_OUTER:
			case DEFEND_HARD_MIDDLE:
			case DEFEND_HARD_INNER:
				interval--;
				if (Ball.holder.isTired() && interval <= 0) {
					SoundFx.play("game/" + pack + "defend" + gender, VOLUME_DEFEND);
					randomizeInterval();
				}
				break;
			case SMASH_STRONG:
				interval--;
				boolean serving = Ball.holder.team.hit == 0;
				// A serve counts twice against the countdown.
				if (serving) interval--;
				if (Ball.holder.isEnergic() && !ball.willHitNet() && interval <= 0) {
					if (serving) SoundFx.play("game/" + pack + "serve" + gender, VOLUME_ATTACK);
					else SoundFx.play("game/" + pack + "attack" + gender, VOLUME_ATTACK);
					randomizeInterval();
				}
				break;
			default:
				break;
			}
		}
	}

}
