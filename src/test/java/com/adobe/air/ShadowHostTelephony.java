package com.adobe.air;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Host configuration: the device id is the setting ane.imei, read when the app asks for it. */
@Implements(TelephonyManager.class)
public class ShadowHostTelephony extends ShadowTelephonyManager {
	@Implementation
	@Override
	protected String getDeviceId() {
		return System.getProperty("ane.imei");
	}
}
