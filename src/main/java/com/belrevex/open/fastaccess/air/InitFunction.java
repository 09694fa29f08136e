/*
 * Starts the channel SDK and registers one set of init, login and pay callbacks with the channel,
 * each of which forwards its answer as a status event on the calling context. Login, logout and
 * pay results only come from these listeners, so the tests call init before those functions.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;

public class InitFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// Every answer of the channel goes back as a status event on the calling context.
		final FREContext ctx = context;
		FastSdk.init(context.getActivity());
		FastSdk.getChannelInterface().applicationInit(context.getActivity(), new InitCallback()
		{
			@Override
			public void onInitSuccess(String oper)
			{
				ctx.dispatchStatusEventAsync(SDKContext.INIT_SUCCESS, oper);
			}

			@Override
			public void onInitFail(String msg)
			{
				ctx.dispatchStatusEventAsync(SDKContext.INIT_FAILURE, msg);
			}
		}, new LoginCallback()
		{
			@Override
			public void onLoginSuccess(UserLoginResponse response, Object paramObject)
			{
				// The whole login response is serialized with fastjson, so ActionScript receives a
				// JSON object and can read fields such as nickName from it.
				ctx.dispatchStatusEventAsync(SDKContext.LOGIN_SUCCESS, JSON.toJSONString(response));
			}

			@Override
			public void onLoginFailed(ReturnValue<?> returnValue, Object paramObject)
			{
				// Failure details are also sent as JSON; for example, a missing account gives an
				// object with code -1 and a message.
				ctx.dispatchStatusEventAsync(SDKContext.LOGIN_FAIL, JSON.toJSONString(returnValue));
			}

			@Override
			public void onLogout(Object paramObject)
			{
				// Logout carries no data, so the level is an empty string.
				ctx.dispatchStatusEventAsync(SDKContext.LOGOUT, "");
			}
		}, new PayCallback()
		{
			@Override
			public void onSuccess(String cpOrderId)
			{
				// Pay events carry the game's own order id, the third argument given to pay; for
				// example, "order-9" comes back unchanged.
				ctx.dispatchStatusEventAsync(SDKContext.PAY_SUCCESS, cpOrderId);
			}

			@Override
			public void onFail(String cpOrderId)
			{
				ctx.dispatchStatusEventAsync(SDKContext.PAY_FAIL, cpOrderId);
			}
		});
		// Returns null without waiting; init success or failure arrives later as INIT_SUCCESS or
		// INIT_FAILURE.
		return null;
	}
}
