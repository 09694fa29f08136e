/*
 * Native-extension context that exposes named functions to the AIR side and passes activity
 * results, lifecycle states and configuration changes on to the channel SDK. The constructor
 * stores itself in the static instance and registers with the AIR activity wrapper for results and
 * state changes; dispose removes those listeners. FastSdkInit does one-time SDK setup guarded by
 * the static init flag. Every lifecycle case calls it, so whichever state arrives first triggers
 * init, onCreate and onStart.
 */
package com.gs.mobilegame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.gs.mobilegame.util.CheckUpdateFunction;
import com.gs.mobilegame.util.ExitFunction;
import com.gs.mobilegame.util.InitFunction;
import com.gs.mobilegame.util.InitSoundFunction;
import com.gs.mobilegame.util.LoginFunction;
import com.gs.mobilegame.util.LogoutFunction;
import com.gs.mobilegame.util.PayFunction;
import com.gs.mobilegame.util.PushNotiFunction;
import com.gs.mobilegame.util.SoundCheckFunction;
import com.gs.mobilegame.util.SoundLoadFunction;
import com.gs.mobilegame.util.SoundPauseFunction;
import com.gs.mobilegame.util.SoundPlayFunction;
import com.gs.mobilegame.util.SoundResumeFunction;
import com.gs.mobilegame.util.SoundStopFunction;
import com.gs.mobilegame.util.SoundUnloadFunction;
import com.gs.mobilegame.util.SoundVolumFunction;
import com.gs.mobilegame.util.StartUpdateFunction;
import com.gs.mobilegame.util.UserExtDataFunction;
import com.gs.mobilegame.util.getMobileInfoFunction;
import com.belrevex.open.fastaccess.channel.FastSdk;

import java.util.HashMap;
import java.util.Map;

public class ServiceExtensionContext extends FREContext implements ActivityResultCallback,StateChangeCallback {

	/**当前实例*/
	public static ServiceExtensionContext instance;
	/**
	 * 是否初始化
	 */
	public static boolean init = false;

	/**
	 * Set from getActivity at first use by FastSdkInit or getMainActivity and never replaced
	 * afterwards.
	 */
	private Activity mainActivity;

	private AndroidActivityWrapper aaw;

	public ServiceExtensionContext() {
		instance = this;
		aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		aaw.addActivityResultListener(this);
		aaw.addActivityStateChangeListner(this);
	}

	@Override
	public void dispose() {
		Log.i("tag", "dispose");

		// remove listeners
		if (aaw != null) {
			aaw.removeActivityResultListener(this);
			aaw.removeActivityStateChangeListner(this);
			// Clearing the wrapper makes a second dispose skip listener removal.
			aaw = null;
		}
	}
	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.d("tag", "getFunctions");
		
		// A new map is built on every call. Its keys are the names the ActionScript side calls, so
		// renaming one breaks that call.
		Map<String, FREFunction> function = new HashMap<String, FREFunction>();
		function.put("init", new InitFunction());
		function.put("checkUpdate", new CheckUpdateFunction());
		function.put("pushNoti", new PushNotiFunction());
		function.put("initSoundAne", new InitSoundFunction());
		function.put("loadSound", new SoundLoadFunction());
		function.put("playSound", new SoundPlayFunction());
		function.put("pauseSound", new SoundPauseFunction());
		function.put("resumeSound", new SoundResumeFunction());
		function.put("setVolum", new SoundVolumFunction());
		function.put("stopSound", new SoundStopFunction());
		function.put("unloadSound", new SoundUnloadFunction());
		function.put("checkSound", new SoundCheckFunction());
		function.put("belreVexLogin", new LoginFunction());
		function.put("payFun", new PayFunction());
		function.put("StartUpdate", new StartUpdateFunction());
		
		///登出
		function.put("belreVexLogout", new LogoutFunction());
		///退出
		function.put("belreVexExit", new ExitFunction());
		function.put("getMobileInfo", new getMobileInfoFunction());
		function.put("ExtData", new UserExtDataFunction());
		return function;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//fastSDK 接入加入 onActivityResult方法
		FastSdk.getChannelInterface().onActivityResult(this.getActivity(), requestCode, resultCode, data);

	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// Each state calls FastSdkInit, so the SDK is initialised whichever lifecycle event
		// comes first.
		switch (state) {
		case STARTED:
			Log.i("tag", "STARTED");
			// The first run of FastSdkInit already calls onStart.
			if(init)
				FastSdk.getChannelInterface().onStart(getActivity());
			FastSdkInit();
			break;
		case RESTARTED:
			Log.i("tag", "RESTARTED");
			FastSdkInit();
			// Running init first means the SDK has been set up before it gets onRestart.
			FastSdk.getChannelInterface().onRestart(getActivity());
			break;
		case RESUMED:
			Log.i("tag", "RESUMED");
			FastSdkInit();
			FastSdk.getChannelInterface().onResume(getActivity());
			break;
		case PAUSED:
			Log.i("tag", "PAUSED");
			FastSdkInit();
			FastSdk.getChannelInterface().onPause(getActivity());
			break;
		case STOPPED:
			Log.i("tag", "STOPPED");
			FastSdkInit();
			FastSdk.getChannelInterface().onStop(getActivity());
			break;
		case DESTROYED:
			Log.i("tag", "DESTROYED");
			// Teardown errors are logged and swallowed, so they do not leave the lifecycle
			// callback.
			try
			{
				FastSdkInit();
				FastSdk.getChannelInterface().onDestroy(getActivity());
			}catch (Exception e)
			{
				Log.e("tag", "onDestroy occured exception",e);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The first call runs init, onCreate and onStart. Later calls only fill mainActivity if it is
	 * still empty. If FastSdk.init throws, init stays false, and the next state change retries.
	 */
	public void FastSdkInit() {
		if(this.mainActivity == null){
			this.mainActivity = this.getActivity();
		}
		if(!init){
			FastSdk.init(this.getActivity());
			FastSdk.getChannelInterface().onCreate(this.getActivity());
			// The flag is static, so it outlives this context: a context created after dispose
			// will not repeat SDK setup.
			init = true;
			//打印sdk 版本号
			String sdkVersion = FastSdk.getChannelInterface().getSdkVersion();
			Log.i("tag", "当前SDK版本号：" + sdkVersion);
			FastSdk.getChannelInterface().onStart(this.getActivity());
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Passed straight to the SDK, with no FastSdkInit call first.
		FastSdk.getChannelInterface().onConfigurationChanged(this.getActivity(), newConfig);
	}
	public Activity getMainActivity() {
		if(this.mainActivity == null){
			this.mainActivity = this.getActivity();
		}
		return mainActivity;
	}
	
}
