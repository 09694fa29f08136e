// Stand-in for the channel login/pay SDK (sign-in and billing service): the channel that
// FastSdk.getChannelInterface() returns. Answers go through the callbacks of applicationInit.
// Settings: fastsdk.account (the account that logs in; none set, login fails), fastsdk.exitPage
// (true: the channel has its own exit page). Payments always answer unpaid (onFail). Lifecycle
// calls and setUserExtData only log what they got.
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Map;

public class ChannelInterface {
	private LoginCallback loginCallback;
	private PayCallback payCallback;

	public void applicationInit(Activity activity, InitCallback initCallback, LoginCallback loginCallback,
			PayCallback payCallback) {
		this.loginCallback = loginCallback;
		this.payCallback = payCallback;
		initCallback.onInitSuccess("init");
	}

	public String getSdkVersion() {
		return "stand-in";
	}

	public ChannelInfo getChannelInfo() {
		return new ChannelInfo();
	}

	public void login(Activity activity, Object paramObject) {
		String account = System.getProperty("fastsdk.account", "");
		if (account.isEmpty()) {
			loginCallback.onLoginFailed(new ReturnValue<Object>(-1, "no account set"), paramObject);
		} else {
			loginCallback.onLoginSuccess(new UserLoginResponse(account, getChannelInfo().getChannelLabel()), paramObject);
		}
	}

	public void logout(Activity activity, Object paramObject) {
		loginCallback.onLogout(paramObject);
	}

	public void pay(Activity activity, String productName, int amount, String callBackInfo) {
		pay(activity, null, productName, amount, callBackInfo);
	}

	public void pay(Activity activity, String uid, String productName, int amount, String callBackInfo) {
		Log.i(FastSdk.TAG, "pay " + uid + " " + productName + " " + amount + " " + callBackInfo);
		payCallback.onFail(callBackInfo);
	}

	public void exit(Activity activity, Object paramObject, ExitCallback callback) {
		if (Boolean.getBoolean("fastsdk.exitPage")) {
			callback.onExitSuccess("exit");
		} else {
			callback.onCustomExit("exit");
		}
	}

	public void setUserExtData(Activity activity, Map<String, String> data) {
		Log.i(FastSdk.TAG, "setUserExtData " + data);
	}

	public void onCreate(Activity activity) {
		Log.i(FastSdk.TAG, "onCreate " + activity);
	}

	public void onStart(Activity activity) {
		Log.i(FastSdk.TAG, "onStart " + activity);
	}

	public void onRestart(Activity activity) {
		Log.i(FastSdk.TAG, "onRestart " + activity);
	}

	public void onResume(Activity activity) {
		Log.i(FastSdk.TAG, "onResume " + activity);
	}

	public void onPause(Activity activity) {
		Log.i(FastSdk.TAG, "onPause " + activity);
	}

	public void onStop(Activity activity) {
		Log.i(FastSdk.TAG, "onStop " + activity);
	}

	public void onDestroy(Activity activity) {
		Log.i(FastSdk.TAG, "onDestroy " + activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(FastSdk.TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		Log.i(FastSdk.TAG, "onConfigurationChanged " + newConfig);
	}
}
