/*
 * An empty frame the same size as the other menu frames.
 */
package com.obraren.ninjavolley.screen.frame;

import com.obraren.forge.Frame;

public class UpdatesFrame extends Frame {

	public UpdatesFrame() {
		super(0, 0, 532, 480);
	}
}
