// Stand-in for the channel login/pay SDK (sign-in and billing service): its entry point.
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.util.Log;

public class FastSdk {
	static final String TAG = "FastSdk";
	private static final ChannelInterface channel = new ChannelInterface();

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity);
	}

	public static ChannelInterface getChannelInterface() {
		return channel;
	}
}
