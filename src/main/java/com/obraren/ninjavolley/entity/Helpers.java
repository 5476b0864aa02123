/*
 * Owns three shared sprites as static fields: a ring around the human player (holo), a vertical
 * divisor line at the net, and a crosshair. The constructor must run before any static method,
 * because the methods dereference these fields; building another Helpers replaces them. The ring's
 * size follows the human's stamina. The flash methods add a sprite to the current screen, cancel
 * its running tweens and start a fade to zero.
 */
package com.obraren.ninjavolley.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.obraren.forge.Dynamic;
import com.obraren.forge.Engine;
import com.obraren.forge.Screen;
import com.obraren.forge.Vectorial;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.screen.GameScreen;

public class Helpers {
	public static final int CROSSHAIR_SIZE = 64;
	public static final float CROSSHAIR_ALPHA = 0.75f;
	public static final float CROSSHAIR_FADE = 1400f;
	
    /**
     * Private, so the holo is changed only through the static methods below.
     */
    private static Dynamic holo;
	public static final float HOLO_ALPHA_FLASH = 0.75f;
	public static final float HOLO_ALPHA_FLYING = 0.25f;
	public static final float HOLO_FADE = 600;
	public static final float HOLO_RESIZE_TIME = 400;
	
	public static final float STAMINA_ALPHA = 0.8f;
	public static final float LOWER_STAMINA_ALPHA = 0.4f;
	
	public static Dynamic divisor;
	public static final int DIVISOR_WIDTH = 2;
	public static final float DIVISOR_ALPHA = 0.75f;
	public static final float DIVISOR_FADE = 2400f;
	
	public static Dynamic crosshair;
	
	
	public Helpers() {		
		holo = new Dynamic(Assets.texture("game/elements/holo"), Screen.OUT_OF_SIGHT, Screen.OUT_OF_SIGHT, 0, 0);
    	// Centered on the field's middle at x = 512 - 1 = 511, running up from floor level 92 with
    	// the sky height.
    	divisor = new Dynamic(Assets.texture("game/elements/divisor"), Field.MIDDLE - DIVISOR_WIDTH / 2, Field.FLOOR_LEVEL, DIVISOR_WIDTH, GameScreen.SKY);
    	crosshair = new Dynamic(Assets.texture("game/elements/crosshair"), Screen.OUT_OF_SIGHT, Screen.OUT_OF_SIGHT, CROSSHAIR_SIZE, CROSSHAIR_SIZE);
    	
    	// Starts invisible until flashDivisor shows it.
    	divisor.alpha = 0;
	}
	
	/**
	 * Resizes to the current stamina first, so the returned radius (half the width) never lags
	 * behind stamina.
	 */
	public static float getUpdatedHoloRadius() {
		shrinkHolo(false);
		return (holo.width / 2);
	}
	
	public static void moveHolo(Vectorial where) {
		holo.moveCenter(where);
	}
	
	public static void setHoloAlpha(float value) {
		holo.setAlpha(value);
	}
	
	public static void setHoloAlphaDefault() {
		holo.setAlpha(HOLO_ALPHA_FLASH);
	}
	
	public static void shrinkHolo(boolean blend) {
		// Size ranges from 30 at zero stamina to 300 at full stamina; 0.5 gives 30 + 135 = 165.
		float wanted = 30 + 270 * Status.human.stamina;
		
		// With blend set, the size is tweened over HOLO_RESIZE_TIME instead of being set at once.
		if (blend)
			Tween.to(holo, 22, HOLO_RESIZE_TIME).target(wanted).start(Engine.tweener);
		else
			holo.resize(wanted);
	}
	
	public static void flashHolo(Color color) {
		holo.setAlpha(HOLO_ALPHA_FLASH);
		shrinkHolo(false);
		
		Engine.screen.addActor(holo);
		// Killing earlier tweens first stops a fade still running from a previous flash from
		// overriding the new alpha.
		Engine.tweener.killTarget(holo);
		holo.setColorMask(color);
		Tween.to(holo, 17, HOLO_FADE).target(0).start(Engine.tweener);
	}
	
	/**
	 * Same setup as flashHolo but with a faint gray ring and no fade tween, so the ring stays
	 * visible until something else changes it.
	 */
	public static void setupAttackingHolo() {
		holo.setAlpha(HOLO_ALPHA_FLYING);
		shrinkHolo(false);
		
		Engine.screen.addActor(holo);
		Engine.tweener.killTarget(holo);
		holo.setColorMask(Color.LIGHT_GRAY);
	}
	
	public static float getHoloAlpha() {
		return holo.alpha;
	}

	/**
	 * Shows the divisor at 0.75 alpha, then fades it to zero over 2400 ms.
	 */
	public static void flashDivisor() {
		divisor.alpha = DIVISOR_ALPHA;
		Engine.screen.addActor(divisor);
		Engine.tweener.killTarget(divisor);
		Tween.to(divisor, 17, DIVISOR_FADE).target(0).start(Engine.tweener);
	}
}
