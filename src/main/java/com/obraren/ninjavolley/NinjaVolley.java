/*
 * An Application subclass that relies on the superclass's onCreate and supplies a Scoreloop
 * identifier.
 */
package com.obraren.ninjavolley;

import com.obraren.forge.ReixaApplication;

public class NinjaVolley extends ReixaApplication 
{
	@Override
	public void onCreate()
	{
    	super.onCreate();
    }

	@Override
	public String scoreloopId() 
	{
		return "YOUR_SCORELOOP_SECRET";
	}
}
