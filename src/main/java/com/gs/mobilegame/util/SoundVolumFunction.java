package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SoundVolumFunction extends SoundFunction
{
    @Override
	public FREObject handle(FREContext context, FREObject[] arg1)
	{
    	try
		{
			// arg1: [streamID, left, right]; volumes are scaled by a million as in playSound
			float leftVolume = arg1[1].getAsInt() * 1e-06F;
			float rightVolume = arg1[2].getAsInt() * 1e-06F;
			manager.setVolume(arg1[0].getAsInt(), leftVolume, rightVolume);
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
