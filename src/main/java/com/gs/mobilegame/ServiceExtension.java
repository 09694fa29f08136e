/*
 * Native-extension entry point that gives the AIR runtime one shared ServiceExtensionContext,
 * built on the first createContext call and returned for every context type.
 */
package com.gs.mobilegame;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ServiceExtension implements FREExtension {
	public static FREContext extensionContext;
	public static Context appContext; 
	@Override
	public FREContext createContext(String contextType) {
		Log.d("tag", "ane createContext");
		if(extensionContext==null){
			extensionContext = new ServiceExtensionContext();				
		}
		return extensionContext;
	}

	@Override
	public void dispose()
	{
		Log.d("tag", "dispose");
		// extensionContext is null until createContext has run, so dispose depends on that call
		// having happened first.
		Context ctx = extensionContext.getActivity().getApplicationContext();
		SoundManager sm = SoundManager.getInstance(ctx);
		sm.dispose();
		
	}

	@Override
	public void initialize() {
		
		Log.d("tag", "initialize");

	}

}
