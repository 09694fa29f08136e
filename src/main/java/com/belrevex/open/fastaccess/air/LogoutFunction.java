/*
 * Asks the channel to log out. The LOGOUT status event comes from the login callback registered by
 * init, and this call returns null at once.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class LogoutFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FastSdk.getChannelInterface().logout(context.getActivity(), null);
		return null;
	}
}
