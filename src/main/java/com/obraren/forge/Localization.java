/*
 * Chooses a language constant from a locale: language "it" sets the static detected value to
 * ITALIAN, any other to ENGLISH, shared by all instances.
 */
package com.obraren.forge;

import java.util.Locale;

public abstract class Localization {

    public static final int ENGLISH = 0;
    public static final int ITALIAN = 1;
    public static int detected = ENGLISH;
    public static String SUPPORT_MAIL = "support@mailhost.example";

    public void detectLocale(Locale locale) {
        if (locale.getLanguage().equals("it")) {
            detected = ITALIAN;
        } else {
            detected = ENGLISH;
        }
    }
}
