/*
 * Forwards a payment request from ActionScript to the channel SDK, together with the current
 * activity. Results are not returned here; the pay callback registered by init dispatches them as
 * status events.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belrevex.open.fastaccess.channel.FastSdk;

public class PayFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// args: [product, amount, callback info]; the answer comes as PAY_SUCCESS or PAY_FAIL.
		try {
			// getAsInt throws FRETypeMismatchException for a non-int amount, which is caught here,
			// so no payment starts. For example, "gem" 600 "order-9" reads correctly.
			FastSdk.getChannelInterface().pay(context.getActivity(), args[0].getAsString(), args[1].getAsInt(), args[2].getAsString());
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
