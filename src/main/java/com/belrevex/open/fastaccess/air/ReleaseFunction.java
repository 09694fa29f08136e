/*
 * Disposes the calling context; the tests show that activity events no longer reach the channel
 * after this.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ReleaseFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		context.dispose();
		return null;
	}
}
