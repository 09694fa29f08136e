/*
 * Plays a sound for ActionScript through a shared data array instead of call arguments, and writes
 * the resulting stream id back into that same array.
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SoundPlayFunction extends SoundFunction
{
    @Override
	public FREObject handle(FREContext context, FREObject[] args)
	{
    	try
		{
    		// Arguments come from the context's ActionScript data array, not args: [soundID, left,
    		// right, check].
    		FREArray dataArray = (FREArray) context.getActionScriptData();
			int soundID = dataArray.getObjectAt(0).getAsInt();
			// Volumes arrive as integers in millionths; for example, 1000000 becomes 1.0 and
			// 500000 becomes 0.5.
			float leftVolume = dataArray.getObjectAt(1).getAsInt() * 1e-06F;
			float rightVolume = dataArray.getObjectAt(2).getAsInt() * 1e-06F;
			int check = dataArray.getObjectAt(3).getAsInt();
			
			FREObject streamId = FREObject.newObject(manager.playSound(soundID, leftVolume, rightVolume, check));
			// Overwrites slot 0, the sound id, with the stream id; the method returns null, so
			// ActionScript reads the result from the array.
			dataArray.setObjectAt(0, streamId);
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
