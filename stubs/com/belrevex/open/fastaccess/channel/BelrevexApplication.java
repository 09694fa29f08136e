// Stand-in for the channel login/pay SDK (sign-in and billing service): the application hooks; each logs what it got.
package com.belrevex.open.fastaccess.channel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class BelrevexApplication {
	public static void attachBaseContext(Context base) {
		Log.i(FastSdk.TAG, "attachBaseContext " + base);
	}

	public static void onApplicationCreate(Application application) {
		Log.i(FastSdk.TAG, "onApplicationCreate " + application.getClass().getName());
	}

	public static void onApplicationTerminate(Application application) {
		Log.i(FastSdk.TAG, "onApplicationTerminate " + application.getClass().getName());
	}
}
