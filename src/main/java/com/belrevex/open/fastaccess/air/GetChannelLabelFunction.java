/*
 * Returns the channel label from the channel SDK's info as an ActionScript String. If
 * FREWrongThreadException is raised, it prints the trace and returns null instead.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class GetChannelLabelFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try {
			return FREObject.newObject(FastSdk.getChannelInterface().getChannelInfo().getChannelLabel());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
}
