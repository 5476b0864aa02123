/*
 * An empty 532x480 panel carrying a public languageChanged flag that starts false.
 */
package com.obraren.ninjavolley.screen.frame;

import com.obraren.forge.Frame;

public class OptionsFrame extends Frame {
    
    public boolean languageChanged = false;

    public OptionsFrame() {
        super(0, 0, 532, 480);
    }
}
