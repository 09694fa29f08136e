/*
 * Forwards the extension's unload call to SoundManager.unload().
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class SoundUnloadFunction extends SoundFunction
{

	@Override
	public FREObject handle(FREContext context, FREObject[] args)
	{
		manager.unload();
		return null;
	}

}
