/*
 * Layered head built from seven Fixed sprites, each SIZE pixels square, grouped so they flip, fade
 * and tint together. The constructor only creates empty layers; assemble() later picks textures
 * from the appearance ints and the gender string, so those ints must be set first. The act*
 * methods then swap only the eyes and expression textures, and do nothing for droids.
 * projectionCreate and projectionCopy reuse assemble to build a resized copy or to repaint this
 * head with another head's look.
 */
package com.obraren.ninjavolley.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.obraren.forge.Fixed;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.ruleset.Cpu;

public class Head extends Group {
	public static final float TEXTURE_PROPORTION = 0.5f;
	public static final int TEXTURE_SIZE = 256;
	/**
	 * SIZE = (int)(256 * 0.5) = 128.
	 */
	public static final int SIZE = (int)(TEXTURE_SIZE * TEXTURE_PROPORTION);
	
	/**
	 * SIZE / 2 is integer division, giving ORIGIN_X = 64, ORIGIN_Y = 73, NOSE_X = 128 and NOSE_Y =
	 * 110.
	 */
	public static final float ORIGIN_X = SIZE / 2;
	public static final float ORIGIN_Y = ORIGIN_X + 9;
	
	public static final float NOSE_X = ORIGIN_X * 2;
	public static final float NOSE_Y = ORIGIN_Y + 37;
	
	/**
	 * Listed back to front, in the order assemble adds them to the group.
	 */
	public Fixed spriteHairBack, spriteStreamer, spriteSkin, spriteEyes, spriteHairFront, spriteAdditional, spriteCover;
	
	public int hairBack, skinColor, hairColor, hairFront;
	public boolean droid = false;
	public boolean male;
	/**
	 * Either "male" or "female"; it is built into the hair, skin and cover texture keys.
	 */
	public String gender;
	
	
	public Head(boolean male) {
		this.width = SIZE;
		this.height = SIZE;
		this.originX = ORIGIN_X;
		this.originY = ORIGIN_Y;
		
		this.male = male;
		gender = male ? "male" : "female";

		spriteHairBack = new Fixed(null, 0, 0, SIZE, SIZE);
		spriteStreamer = new Fixed(null, 0, 0, SIZE, SIZE);
		spriteSkin = new Fixed(null, 0, 0, SIZE, SIZE);
		spriteEyes = new Fixed(null, 0, 0, SIZE, SIZE);
		spriteHairFront = new Fixed(null, 0, 0, SIZE, SIZE);
		spriteAdditional = new Fixed(null, 0, 0, SIZE, SIZE);
		spriteCover = new Fixed(null, 0, 0, SIZE, SIZE);
	}
	
	public void actNormal() {
		if (!this.droid) {
			// Eye textures are keyed by skinColor, e.g. skinColor 3 loads
			// "shared/details/eyes-normal-3".
			this.spriteEyes.setTexture(Assets.texture("shared/details/eyes-normal-" + this.skinColor));
			this.spriteAdditional.setTexture(Assets.texture("shared/details/expression-normal"));
		}
	}
	
	public void actIntense() {
		if (!this.droid) {
			this.spriteEyes.setTexture(Assets.texture("shared/details/eyes-intense-" + this.skinColor));
			this.spriteAdditional.setTexture(Assets.texture("shared/details/expression-intense"));
		}
	}
	
	public void actCrushed() {
		if (!this.droid) {
			// Crushed eyes use one texture for every skin color.
			this.spriteEyes.setTexture(Assets.texture("shared/details/eyes-crushed"));
			this.spriteAdditional.setTexture(Assets.texture("shared/details/expression-normal"));
		}
	}
	
	/**
	 * Texture keys combine the gender with an index, e.g. a male head with hairBack 2 loads
	 * "shared/hairback-male-2".
	 */
	public void assemble() {
		spriteHairBack.setTexture(Assets.texture("shared/hairback-" + this.gender + "-" + this.hairBack));
		spriteStreamer.setTexture(Assets.texture("shared/streamer"));
		spriteSkin.setTexture(Assets.texture("shared/skin-" + this.gender + "-" + this.skinColor));
		spriteHairFront.setTexture(Assets.texture("shared/hairfront-" + this.gender + "-" + this.hairFront));

		if (this.droid) {
			// The droid eyes texture is set through the String overload rather than
			// Assets.texture; the eyes layer is then left out of the group below.
			spriteEyes.setTexture("shared/base");
			spriteAdditional.setTexture(Assets.texture("shared/details/droid-equipment"));
		} else {
			this.actNormal();
		}
		
		spriteCover.setTexture(Assets.texture("shared/details/cover-" + this.gender));

		// The order of addActor calls fixes the drawing order: back hair first, cover last on top.
		this.addActor(spriteHairBack);
		this.addActor(spriteStreamer);
		this.addActor(spriteSkin);
		
		if (this.droid) {
			// removeActor drops an eyes layer that an earlier non-droid assembly may have added.
			this.removeActor(spriteEyes);
		} else {
			this.addActor(spriteEyes);
		}
		
		this.addActor(spriteHairFront);
		this.addActor(spriteAdditional);
		this.addActor(spriteCover);
		
		// A droid gets one mask on four layers; otherwise skin and expression are reset to white
		// and both hair layers are tinted from the gender's palette, so hairColor must be a valid
		// index into that array.
		if (this.droid) {
			this.setFullColorMask(Cpu.COLOR_MASK_DROID);
		} else {			
			this.spriteSkin.setColorMask(Color.WHITE);
			this.spriteAdditional.setColorMask(Color.WHITE);

			if (this.male) {
				this.spriteHairBack.setColorMask(Assets.HAIR_COLOR_MALE[this.hairColor]);
				this.spriteHairFront.setColorMask(Assets.HAIR_COLOR_MALE[this.hairColor]);
			} else {
				this.spriteHairBack.setColorMask(Assets.HAIR_COLOR_FEMALE[this.hairColor]);
				this.spriteHairFront.setColorMask(Assets.HAIR_COLOR_FEMALE[this.hairColor]);
			}
		}
	}
	
	/**
	 * Assembles all four heads of both teams in Status; their appearance ints must already be set,
	 * e.g. by Team.generateRandomAppearence.
	 */
	public static void assembleTeamsExtended() {
		Status.cpu.team.male.head.assemble();
		Status.cpu.team.female.head.assemble();
		Status.human.team.male.head.assemble();
		Status.human.team.female.head.assemble();
	}
	
	/**
	 * Forces every layer to the same orientation.
	 */
	public void setFlipped(boolean val) {
		this.spriteHairBack.setFlipped(val);
		this.spriteStreamer.setFlipped(val);
		this.spriteSkin.setFlipped(val);
		this.spriteEyes.setFlipped(val);
		this.spriteHairFront.setFlipped(val);
		this.spriteAdditional.setFlipped(val);
		this.spriteCover.setFlipped(val);
	}
	
	/**
	 * Toggles each layer's own flag, so layers whose flags differ keep differing.
	 */
	public void flip() {
		this.spriteHairBack.setFlipped(!this.spriteHairBack.flipped);
		this.spriteStreamer.setFlipped(!this.spriteStreamer.flipped);
		this.spriteSkin.setFlipped(!this.spriteSkin.flipped);
		this.spriteEyes.setFlipped(!this.spriteEyes.flipped);
		this.spriteHairFront.setFlipped(!this.spriteHairFront.flipped);
		this.spriteAdditional.setFlipped(!this.spriteAdditional.flipped);
		this.spriteCover.setFlipped(!this.spriteCover.flipped);
	}
	
	/**
	 * Streamer, eyes and cover are not tinted.
	 */
	public void setFullColorMask(Color color) {
        spriteHairBack.setColorMask(color);
        spriteSkin.setColorMask(color);
        spriteHairFront.setColorMask(color);
        spriteAdditional.setColorMask(color);
	}
	
	public void setHeadAlpha(float alpha) {
		this.spriteHairBack.setAlpha(alpha);
		this.spriteStreamer.setAlpha(alpha);
		this.spriteSkin.setAlpha(alpha);
		this.spriteEyes.setAlpha(alpha);
		this.spriteHairFront.setAlpha(alpha);
		this.spriteAdditional.setAlpha(alpha);
		this.spriteCover.setAlpha(alpha);
	}
	
	public void setHeadGamma(float gamma) {
		this.spriteHairBack.setGamma(gamma);
		this.spriteStreamer.setGamma(gamma);
		this.spriteSkin.setGamma(gamma);
		this.spriteEyes.setGamma(gamma);
		this.spriteHairFront.setGamma(gamma);
		this.spriteAdditional.setGamma(gamma);
		this.spriteCover.setGamma(gamma);
	}

	/**
	 * Builds a separate head with the same gender and the four appearance ints; droid is not
	 * copied, so the copy always has the default false and assembles a normal face. Every layer is
	 * moved to (x, y), given width and height size, then resized to size + zoom, mirrored and
	 * passed nailTo. The copy is returned without being added to any group.
	 */
	public Head projectionCreate(int x, int y, int size, int zoom, boolean mirror, int nailTo) {
		Head temp = new Head(this.male);
		
		temp.hairBack = hairBack;
		temp.skinColor = skinColor;
		temp.hairColor = hairColor;
		temp.hairFront = hairFront;
		
		temp.assemble();

		temp.spriteHairBack.x = x;
		temp.spriteHairBack.y = y;

		temp.spriteStreamer.x = x;
		temp.spriteStreamer.y = y;
		
		temp.spriteSkin.x = x;
		temp.spriteSkin.y = y;
		
		temp.spriteEyes.x = x;
		temp.spriteEyes.y = y;
		
		temp.spriteHairFront.x = x;
		temp.spriteHairFront.y = y;
		
		temp.spriteAdditional.x = x;
		temp.spriteAdditional.y = y;
		
		temp.spriteCover.x = x;
		temp.spriteCover.y = y;

		temp.spriteHairBack.width = size;
		temp.spriteHairBack.height = size;
		
		temp.spriteStreamer.width = size;
		temp.spriteStreamer.height = size;
		
		temp.spriteSkin.width = size;
		temp.spriteSkin.height = size;
		
		temp.spriteEyes.width = size;
		temp.spriteEyes.height = size;
		
		temp.spriteHairFront.width = size;
		temp.spriteHairFront.height = size;
		
		temp.spriteAdditional.width = size;
		temp.spriteAdditional.height = size;
		
		temp.spriteCover.width = size;
		temp.spriteCover.height = size;
		
		// Every layer gets the same width and height before resize and keepProportions run, so all
		// layers end up with matching bounds.
		temp.spriteHairBack.resize(size + zoom);
		temp.spriteStreamer.resize(size + zoom);
		temp.spriteSkin.resize(size + zoom);
		temp.spriteEyes.resize(size + zoom);
		temp.spriteHairFront.resize(size + zoom);
		temp.spriteAdditional.resize(size + zoom);
		temp.spriteCover.resize(size + zoom);
		
		temp.spriteHairBack.setFlipped(mirror);
		temp.spriteStreamer.setFlipped(mirror);
		temp.spriteSkin.setFlipped(mirror);
		temp.spriteEyes.setFlipped(mirror);
		temp.spriteHairFront.setFlipped(mirror);
		temp.spriteAdditional.setFlipped(mirror);
		temp.spriteCover.setFlipped(mirror);

		temp.spriteHairBack.keepProportions(nailTo);
		temp.spriteStreamer.keepProportions(nailTo);
		temp.spriteSkin.keepProportions(nailTo);
		temp.spriteEyes.keepProportions(nailTo);
		temp.spriteHairFront.keepProportions(nailTo);
		temp.spriteAdditional.keepProportions(nailTo);
		temp.spriteCover.keepProportions(nailTo);

		return temp;
	}
	
	/**
	 * Copies only the four appearance ints and reassembles; male, gender and droid of this head
	 * stay as they were.
	 */
	public void projectionCopy(Head ref) {
		this.hairBack = ref.hairBack;
		this.skinColor = ref.skinColor;
		this.hairColor = ref.hairColor;
		this.hairFront = ref.hairFront;
		this.assemble();
	}
	
	/**
	 * Checks for the default look, which Team.generateRandomAppearence also gives droid heads.
	 */
	public boolean isLikeDefault() {
		// True only when all four ints equal the defaults for this head's gender; a single
		// difference returns false.
		boolean pass = true;
		
		if (male) {
			if (this.skinColor!=Assets.DEFAULT_SKINCOLOR_MALE || this.hairBack!=Assets.DEFAULT_HAIRBACK_MALE || this.hairFront!=Assets.DEFAULT_HAIRFRONT_MALE || this.hairColor!=Assets.DEFAULT_HAIRCOLOR_MALE) {
				pass = false;
			}
		} else {
			if (this.skinColor!=Assets.DEFAULT_SKINCOLOR_FEMALE || this.hairBack!=Assets.DEFAULT_HAIRBACK_FEMALE || this.hairFront!=Assets.DEFAULT_HAIRFRONT_FEMALE || this.hairColor!=Assets.DEFAULT_HAIRCOLOR_FEMALE) {
				pass = false;
			}
		}
				
		return pass;
	}
}
