// Stand-in for Baidu push (push service): starting and stopping push only log what they got.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
	private static final String TAG = "PushManager";

	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i(TAG, "startWork " + loginType + " " + apiKey);
	}

	public static void stopWork(Context context) {
		Log.i(TAG, "stopWork");
	}
}
