/*
 * Net sprite, 100 × 220, centered on the field's middle at x = 512 - 50 = 462 and y = 45;
 * NONPHYSICAL_HEIGHT works out to 227 - 75 = 152.
 */
package com.obraren.ninjavolley.entity;

import com.obraren.forge.Fixed;
import com.obraren.ninjavolley.Assets;

public class Net extends Fixed {
	public static final int TEXTURE_WIDTH = 100;
	public static final int TEXTURE_HEIGHT = 220;
	
	public static final int HEIGHT = 227;
	public static final int NONPHYSICAL_HEIGHT = HEIGHT - 75;
	public static final int TEXTURE_OFFSET = 15;
	
	public static final float ATTRITION = 1.0f;
	public static final float VICINITY = 32;
	
	public Net() {
		super(Assets.texture("game/elements/net"), Field.MIDDLE - TEXTURE_WIDTH / 2, 45, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}
}
