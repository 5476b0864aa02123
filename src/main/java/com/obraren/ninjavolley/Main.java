/*
 * Starts the game as a libGDX application listener. create sets up the engine with this game's
 * Assets, Status and Library objects at an 800x480 design size, picks a texture set from the
 * screen width and opens a LoadingScreen given two Code callbacks: the first loads settings,
 * embedded web content, progress and the shared and menu assets, and the second changes to the
 * MenuScreen. The other lifecycle callbacks pass straight to the engine.
 */
package com.obraren.ninjavolley;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.obraren.forge.Code;
import com.obraren.forge.Engine;
import com.obraren.ninjavolley.screen.LoadingScreen;
import com.obraren.ninjavolley.screen.MenuScreen;

public class Main implements ApplicationListener
{
	
	// Constants
	////////////////////////////////////////////////
	public static final String NAME 			= "Ninja Volley";
	public static final String PACKAGE 			= "com.obraren.ninjavolley";
	public static final String TAG 				= "ninjavolley";
	public static final String GOOGLE_PLAY 		= "https://play.google.com/store/apps/details?id=" + Main.PACKAGE;

	// The original design target resolution : 800 x 480
	public static final int TARGET_WIDTH 		= 800;
	public static final int TARGET_HEIGHT 		= 480;
	////////////////////////////////////////////////
	
	@Override
	public void create()
	{
		Engine.setupEnvironment();
		Engine.setupGame(TAG, new Assets(), 
			new Status(), new Library(), TARGET_WIDTH, TARGET_HEIGHT);
		// Must run before the loading callback below, because loadSettings and loadProgress write
		// into Status.human, which init creates.
		Engine.status.init();
		
		// Screens 480 pixels wide or narrower get the low texture set, so a 480-wide screen uses
		// "low" and an 800-wide one uses "medium"; the static flag is kept in step with the
		// texture setting.
		if (Gdx.graphics.getWidth() <= 480) // low-res threshold
		{
			Assets.setTextureMod("low");
			Assets.lowResolution = true;
		}
		else 
		{
			Assets.setTextureMod("medium");
			Assets.lowResolution = false;
		}
		
		Engine.changeScreen(new LoadingScreen(
			new Code() 
			{  
				@Override
				public void execute() 
				{
					Status.loadSettings();
					// The page name depends on Library.suffix(), so each possible suffix needs a
					// matching twitter_ page among the embedded assets.
					Engine.resolver.loadWebContent("file:///android_asset/embed/twitter_" + Library.suffix() + ".html");
										
					Status.loadProgress();						
					Assets.requireShared(true);
					Assets.requireMenu(true);
				}
			},
			new Code()
			{
				@Override
				public void execute()
				{
					Engine.changeScreen(new MenuScreen(), true, false);
				}
			}),
			true, false);
	}

	@Override
	public void render()
	{
		// Every frame's work is done by Engine.loop.
		Engine.loop();
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
		Engine.appResumed();	
	}

	@Override
	public void pause()
	{
		Engine.appPaused();
	}
	

	@Override
	public void dispose()
	{
		Engine.dispose();
	}
}
