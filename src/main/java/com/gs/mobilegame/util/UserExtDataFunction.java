/*
 * Takes six string values from ActionScript and stores them under fixed keys in
 * LoginFunction.userExtData. It then passes that map and the main activity from
 * ServiceExtensionContext.instance to the channel's setUserExtData.
 */
package com.gs.mobilegame.util;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gs.mobilegame.ServiceExtensionContext;
import com.belrevex.open.fastaccess.channel.FastSdk;

import java.util.Map;

public class UserExtDataFunction implements FREFunction {

	public String RoleLevel;
	public String PartyName;
	public String Balance;
	public String Vip;
	public String ZoneId;
	public String ZoneName;
	
	// 提交玩家扩展数据
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// This is the shared map object, not a copy, so the puts below change
		// LoginFunction.userExtData for every other user of it.
		Map<String, String> paramMap = LoginFunction.userExtData;
		
		Log.i("tag", "parpare pay");
		// Expected argument order is level, party name, balance, VIP, zone id, zone name. Fewer
		// than six arguments throws an uncaught ArrayIndexOutOfBoundsException.
		try {
			RoleLevel = args[0].getAsString();
			PartyName = args[1].getAsString();
			Balance = args[2].getAsString();
			Vip = args[3].getAsString();
			ZoneId = args[4].getAsString();
			ZoneName = args[5].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		paramMap.put("ROLE_LEVEL", RoleLevel);
		paramMap.put("PARTY_NAME", PartyName);
		paramMap.put("BALANCE", Balance);
		paramMap.put("VIP", Vip);
		paramMap.put("ZONE_ID", ZoneId);
		paramMap.put("ZONE_NAME", ZoneName);
		
		Activity activity = getMainActivity();
		FastSdk.getChannelInterface().setUserExtData(activity, paramMap);
		
		// ActionScript receives null; the data reaches the channel only through the call above.
		return null;
	}

	// 得到当前activity
	public Activity getMainActivity() {
		return ServiceExtensionContext.instance.getMainActivity();
	}
}
