/*
 * Asks the channel SDK to exit and passes its answer to ActionScript as a status event whose level
 * is the callback's string. onExitSuccess becomes EXIT_BY_CHANNEL and onCustomExit becomes
 * EXIT_BY_GAME.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class ExitFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// The callbacks can run after call has returned, so they use this final copy of the
		// context.
		final FREContext ctx = context;
		FastSdk.getChannelInterface().exit(context.getActivity(), null, new ExitCallback()
		{
			@Override
			public void onExitSuccess(String oper)
			{
				ctx.dispatchStatusEventAsync(SDKContext.EXIT_BY_CHANNEL, oper);
			}

			@Override
			public void onCustomExit(String oper)
			{
				ctx.dispatchStatusEventAsync(SDKContext.EXIT_BY_GAME, oper);
			}
		});
		// Returns null at once; the outcome arrives only through the status events.
		return null;
	}
}
