/*
 * Resumes the sound with the integer ID given as the first argument, through the shared
 * SoundManager, and returns null.
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SoundResumeFunction extends SoundFunction
{
    @Override
	public FREObject handle(FREContext context, FREObject[] args)
	{
    	try
		{
			// If getAsInt fails the manager is never reached; the exception is printed and null is
			// still returned.
			manager.resumeSound(args[0].getAsInt());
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
