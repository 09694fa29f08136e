/*
 * Base for sound calls: fetches the SoundManager singleton and then hands the call to the
 * subclass's handle().
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gs.mobilegame.SoundManager;

public abstract class SoundFunction implements FREFunction
{
   protected SoundManager manager; 
	
   public abstract FREObject handle(FREContext context, FREObject[] args);
   
   @Override
	public FREObject call(FREContext context, FREObject[] args)
	{
	   // Refreshed on every call so handle() always sees a non-null manager.
	   manager = SoundManager.getInstance(context.getActivity().getApplicationContext());
	   return handle(context, args);
	}
   
}
