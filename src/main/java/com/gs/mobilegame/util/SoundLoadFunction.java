/*
 * Loads one sound file through the shared SoundManager and returns the ID that loadSound gives.
 * The first argument is the file name and the second the unloadable flag.
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SoundLoadFunction extends SoundFunction
{
    @Override
	public FREObject handle(FREContext context, FREObject[] args)
	{
    	try
		{
			// args: [file name, unloadable]; returns the sound ID
			return FREObject.newObject(manager.loadSound(args[0].getAsString(), args[1].getAsBool()));
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// Returns null instead of an ID when an argument fails to read, for example a String
		// passed as the boolean.
		return null;
	}

}
