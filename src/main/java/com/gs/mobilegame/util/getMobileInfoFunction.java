/*
 * Sends device and system details from InitApplication back to ActionScript as the "ReturnInfo"
 * status event, not as the return value.
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gs.mobilegame.InitApplication;
import com.gs.mobilegame.ServiceExtension;

public class getMobileInfoFunction implements FREFunction {
	//获取用户硬件和系统信息
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// The emulator flag becomes the last character of the message, so an encoded string "X"
		// from an emulator is sent as "X1".
		int emulatorResult = 0;
		if (InitApplication.isEmulator) {
			
			emulatorResult = 1;
		}
		String Infos = StringCode.encode(InitApplication.udid, InitApplication.phoneType, InitApplication.phoneVersion, InitApplication.service, InitApplication.affiliate, InitApplication.cpuInfo, InitApplication.memory)
				+ emulatorResult;
		ServiceExtension.extensionContext.dispatchStatusEventAsync("ReturnInfo", Infos);
		return null;
	}

}
