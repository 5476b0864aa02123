/*
 * Starts the game in a desktop window of Main's target size, with DebugResolver using the system
 * locale.
 */
package com.obraren.ninjavolley;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.obraren.forge.DebugResolver;

import java.util.Locale;

public class DesktopStarter
{
	public static void main(String[] args)
	{
		DebugResolver.locale = Locale.getDefault();
		new LwjglApplication(new Main(), Main.NAME, Main.TARGET_WIDTH, Main.TARGET_HEIGHT, false);
	}
}
