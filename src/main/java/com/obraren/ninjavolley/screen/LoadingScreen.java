/*
 * Draws the startup splash and the reload screen. prepareGraphics loads the splash and reload
 * textures and keeps their regions in static fields; updateGraphics draws the logo, the progress
 * bar and the libGDX logo on an 800-wide layout. The static reloading method draws a full-screen
 * image with its own bar, and GameScreen calls it while loading.
 */
package com.obraren.ninjavolley.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obraren.forge.Code;
import com.obraren.forge.Engine;
import com.obraren.forge.SplashScreen;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;

public class LoadingScreen extends SplashScreen
{
	static final int 			OBRAREN_WIDTH 		= 760;
	static final int 			OBRAREN_HEIGHT 		= 190;
	static final int			OBRAREN_MARGIN 		= 40;
	static final int 			BAR_MARGIN 				= 200;
	static final int 			BAR_HEIGHT 				= 16;
	static final int 			BAR_WIDTH 				= 400;
	static final int 			BAR_POSITION 			= 129;
	static final int 			LIBGDX_WIDTH 			= 384;
	static final int 			LIBGDX_HEIGHT 			= 48;
	static final int 			LIBGDX_MARGIN 			= 10;
	
	static TextureRegion 		libgdx; 					      
	static TextureRegion 		obraren; 					 
	static TextureRegion 		outer;						 
	static TextureRegion 		fill;
	static Text 				detail;
	static TextureRegion		reloading;
	
	public static  boolean 		firstLoading 			= true;

	public LoadingScreen(Code begin, Code end) 
	{
		super(begin, end);
		firstLoading = true; 
	}
	
	@Override
	public void prepareGraphics() 
	{
		Assets.requireSplash(true);
		Assets.requireReloading(true);

		// Blocks until the queued textures are in the cache, so the texture lookups below find
		// them.
		Engine.cache.finishLoading();
		
		obraren = Assets.texture("splash/obraren");
		outer =		Assets.texture("shared/loadingframe");
		fill =		Assets.texture("shared/loadingprogress");
		libgdx =	Assets.texture("splash/libgdx");
		reloading =	Assets.texture("shared/reloading");
	}
	
	public static void reloading(SpriteBatch batch, float progress)
	{
		// Draws nothing until all three textures it uses are in the cache, each looked up under
		// the path prefix from getTextureMod.
		if (Engine.cache.isLoaded("textures/" + Assets.getTextureMod() + "shared/loadingframe.png"  ) &&
			Engine.cache.isLoaded("textures/" + Assets.getTextureMod() + "shared/loadingprogress.png") &&
			Engine.cache.isLoaded("textures/" + Assets.getTextureMod() + "shared/reloading.png")) 	
		{
			Engine.screen.directDraw(reloading, 	 0, 	  0, 800, 480);
			
			Engine.screen.directDraw(outer, 	 BAR_MARGIN, 			  64, 	  BAR_WIDTH,  BAR_HEIGHT);
			// The fill width grows with progress; for example, 0.5 draws 200 of the 400-wide
			// frame.
			Engine.screen.directDraw(fill, 		 BAR_MARGIN, 			  64, 	  (int) (BAR_WIDTH * progress),  BAR_HEIGHT);	
		}
	}
	 
	@Override
	public void updateGraphics(SpriteBatch batch, float progress) 
	{
		// The logo sits directly above the bar, at y = 129 + 16 = 145.
		directDraw(obraren, OBRAREN_MARGIN, BAR_POSITION + BAR_HEIGHT, 720, OBRAREN_HEIGHT);
		directDraw(outer, 	  BAR_MARGIN, 			  BAR_POSITION, 	  BAR_WIDTH,  BAR_HEIGHT);
		directDraw(fill, 	  BAR_MARGIN, 			  BAR_POSITION, 	  (int) (BAR_WIDTH * progress),  BAR_HEIGHT);	
		// Right-aligned: x = 800 − 384 − 10 = 406, leaving a 10 margin on the right and at the
		// bottom.
		directDraw(libgdx, 	  800 - LIBGDX_WIDTH - LIBGDX_MARGIN, LIBGDX_MARGIN, LIBGDX_WIDTH,  LIBGDX_HEIGHT);	
	}

	@Override
	public void freeResources() 
	{
		Assets.requireSplash(false);
	}
}
