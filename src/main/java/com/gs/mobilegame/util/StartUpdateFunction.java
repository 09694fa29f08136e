/*
 * Starts an update on the CheckUpdateService singleton when ActionScript asks for one.
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gs.mobilegame.CheckUpdateService;

public class StartUpdateFunction implements FREFunction{
 
	public StartUpdateFunction()
	{
	}
	
    @Override
    public FREObject call(FREContext context, FREObject[] args) 
    {
        // Ignores args and returns null.
        CheckUpdateService.getInstance().updateNow();
        return null;
    }

}
