/*
 * Sets the left and right volume of one stream. ActionScript sends the volumes as integers scaled
 * by a million, and they are turned back into floats here.
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SoundVolumFunction extends SoundFunction
{
    @Override
	public FREObject handle(FREContext context, FREObject[] args)
	{
    	try
		{
			// args: [streamID, left, right]; volumes are scaled by a million as in playSound
			float leftVolume = args[1].getAsInt() * 1e-06F;
			// For example, 500000 becomes about 0.5 and 1000000 about 1.0.
			float rightVolume = args[2].getAsInt() * 1e-06F;
			// All three arguments are read before the call, so one bad value means setVolume is
			// not called at all.
			manager.setVolume(args[0].getAsInt(), leftVolume, rightVolume);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

}
