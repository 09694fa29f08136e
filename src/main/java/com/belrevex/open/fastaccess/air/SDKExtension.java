package com.belrevex.open.fastaccess.air;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension AIR loads for com.belrevex.open.fastaccess.air: every context is a new SDKContext.
 */
public class SDKExtension implements FREExtension
{
	public static final String TAG = "SDKExtension";

	public static void log(String message)
	{
		Log.i(TAG, message);
	}

	@Override
	public void initialize()
	{
		log("initialize");
	}

	@Override
	public FREContext createContext(String contextType)
	{
		return new SDKContext();
	}

	@Override
	public void dispose()
	{
		log("dispose");
	}
}
