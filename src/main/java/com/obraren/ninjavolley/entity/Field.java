/*
 * Full-width backdrop actor that turns touches into player input for both sides, and builds
 * separate floor and brick-wall sprites as fields. A tap starts a round when one is awaited;
 * otherwise the touched half of the screen decides which side in Status claims the pointer. Each
 * side keeps the pointer id it owns in touchPointer, with -1 meaning free. Drags are forwarded
 * only to the side holding that pointer, and touchUp frees it again.
 */
package com.obraren.ninjavolley.entity;

import com.obraren.forge.Fixed;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.screen.GameScreen;

public class Field extends Fixed {
	public static final int WIDTH = 1024;
	public static final int WALL_COVER = 0;

	/**
	 * TEXTURE_END is 60 + 64 = 124, the top edge of the floor strip.
	 */
	public static final int TEXTURE_START = 60;
	public static final int TEXTURE_HEIGHT = 64;
	public static final int TEXTURE_END = TEXTURE_START + TEXTURE_HEIGHT;
	public static final int FLOOR_LEVEL = 92;
	
	/**
	 * HALF (512, half of WIDTH) splits the left and right touch zones; because the checks use
	 * strict < and >, x exactly 512 belongs to neither side.
	 */
	public static final int HALF = 512;
	public static final int MIDDLE = HALF;
	
	public Fixed floor, wall;
	
	public Field() {
		super(null, 0, 0, WIDTH, GameScreen.SKY);
		
		floor = new Fixed(Assets.texture("game/elements/floor"), 0, TEXTURE_START, WIDTH, TEXTURE_HEIGHT);
		wall = new Fixed(Assets.texture("game/elements/brickwall"), 0, 0, WIDTH, 128);
		
		touchable = true;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Starting a round takes precedence over claiming a pointer; while the human's
		// touchCooldown is still positive, the tap falls through to the claim branches instead.
		if (GameScreen.tapNeeded && Status.human.touchCooldown <= 0) {
			GameScreen.startRound();
		} else if (Status.left.isHuman() && x < HALF && Status.left.touchPointer == -1) {
			Status.left.touchPointer = pointer;
			Status.left.activeTouch(x, y, false);
		} else if (Status.right.isHuman() && x > HALF && Status.right.touchPointer == -1) {
			Status.right.touchPointer = pointer;
			Status.right.activeTouch(x, y, false);
		} else if (Status.left.isCpu() && x < HALF && Status.right.touchPointer == -1) {
			Status.right.touchPointer = pointer;
			Status.right.activeTouch(x, y, true);
		} else if (Status.right.isCpu() && x > HALF && Status.left.touchPointer == -1) {
			Status.left.touchPointer = pointer;
			Status.left.activeTouch(x, y, true);
		}
		return true;
	}
	
	@Override
	public void touchDragged(float x, float y, int pointer) {
		// The flag follows where the finger is relative to the side that owns the pointer: false
		// on its own half, true across the middle, so a drag crossing x = 512 switches the flag;
		// at exactly 512 nothing is forwarded.
		if (x < HALF && Status.left.touchPointer == pointer) {
			Status.left.activeTouch(x, y, false);
		}
		if (x > HALF && Status.right.touchPointer == pointer) {
			Status.right.activeTouch(x, y, false);
		}
		if (x < HALF && Status.right.touchPointer == pointer) {
			Status.right.activeTouch(x, y, true);
		}
		if (x > HALF && Status.left.touchPointer == pointer) {
			Status.left.activeTouch(x, y, true);
		}
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
			// Both sides are checked independently, so whichever side holds this pointer is
			// released.
			if (Status.left.touchPointer == pointer) {
				Status.left.releaseTouch();
			}
			if (Status.right.touchPointer == pointer) {
				Status.right.releaseTouch();
			}
	}
}
