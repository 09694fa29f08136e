/*
 * Bridges an AIR native extension to the channel SDK: it hands ActionScript a table of callable
 * functions and forwards the host activity's results and lifecycle changes to the channel
 * interface from FastSdk. The constructor registers this context with the AndroidActivityWrapper
 * singleton as both result and state listener. From then on, each activity callback is relayed to
 * FastSdk.getChannelInterface() with the current activity. dispose() unregisters both listeners,
 * so no callbacks arrive after it.
 */
package com.belrevex.open.fastaccess.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.belrevex.open.fastaccess.channel.FastSdk;

import java.util.HashMap;
import java.util.Map;

public class SDKContext extends FREContext implements ActivityResultCallback,StateChangeCallback
{

	/**
	 * These values are the names ActionScript passes to call a function, so each must match the
	 * caller's string exactly, including "getChannelLable" as spelled.
	 */
	public static final String FN_EXIT = "exit";
	public static final String FN_INIT = "init";
    public static final String FN_LOGIN = "login";
    public static final String FN_PAY = "pay";
    public static final String FN_LOG = "log";
    public static final String FN_SET_ROLE_DATA = "setExtRoleData";
    public static final String FN_GET_META = "getMetaDataConfig";
    public static final String FN_GET_CHANNEL_LABEL = "getChannelLable";
    public static final String FN_RELEASE = "release";
    
    
    /**
     * LOGOUT and FN_LOGOUT hold the same value "logout", so either name refers to the same
     * function-map key.
     */
    public static final String LOGOUT="logout";//登出
    public static final String EXIT_BY_CHANNEL="exit_by_channel";//渠道游戏退出
    public static final String EXIT_BY_GAME="exit_by_game";//游戏退出
    public static final String FN_LOGOUT="logout";
    public static final String INIT_SUCCESS="init_success";//初始化成功
    public static final String INIT_FAILURE="init_fail";//初始化失败
    public static final String LOGIN_SUCCESS="login_success";//登录成功
    public static final String LOGIN_FAIL="login_fail";//登录失败
    public static final String PAY_SUCCESS="pay_success";//支付成功
    public static final String PAY_FAIL="pay_fail";//支付fail
    
	/**
	 * Set in the constructor and nulled in dispose(); a null value marks the context as already
	 * disposed.
	 */
	private AndroidActivityWrapper aaw;

    public SDKContext()
    {
        super();
        // Listener registration must follow this lookup; without it the context gets no activity
        // results or state changes.
        aaw=AndroidActivityWrapper.GetAndroidActivityWrapper();
        aaw.addActivityResultListener(this);
        
        aaw.addActivityStateChangeListner(this);
        
        SDKExtension.log("HLSDKExtension****<<<<<>>>>>>>SDKContext");
    }

    @Override
    public void dispose()
    {
        // The null check makes a second dispose() a no-op instead of unregistering twice.
        if(aaw!=null)
        {
            aaw.removeActivityResultListener( this );
            aaw.removeActivityStateChangeListner(this);
            aaw=null;
        }
    }

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // A new map with new function objects is built on every call, so no function state is
        // shared between maps.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put( FN_INIT, new InitFunction());
        functionMap.put( FN_LOGIN, new LoginFunction());
        functionMap.put( LOGOUT, new LogoutFunction());
        functionMap.put( FN_PAY, new PayFunction());
        functionMap.put( FN_LOG, new LogFunction());
        functionMap.put( FN_EXIT, new ExitFunction());
        functionMap.put( FN_SET_ROLE_DATA, new SetRoleDataFunction());
        functionMap.put( FN_GET_META, new GetMetaDataFunction());
        functionMap.put( FN_GET_CHANNEL_LABEL, new GetChannelLabelFunction());
        functionMap.put( FN_RELEASE, new ReleaseFunction());
        return functionMap;
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SDKExtension.log("HLSDKExtension****<<<<<onConfigurationChanged");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		SDKExtension.log("HLSDKExtension<<<<<onActivityResult:"+requestCode+" "+resultCode+" "+data );
		// getActivity() comes from FREContext, so the channel sees the activity that hosts the AIR
		// runtime.
		FastSdk.getChannelInterface().onActivityResult(getActivity(), requestCode, resultCode, data);
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		Activity activity=getActivity();
		SDKExtension.log("onActivityStateChanged");
		// Each handled state calls the channel hook of the same name, such as PAUSED to onPause.
		// Any other state falls to default and is ignored.
		switch (state) {
		case DESTROYED:
			FastSdk.getChannelInterface().onDestroy(activity);
			SDKExtension.log("HLSDKExtension****<<<<<DESTROYED");
			break;
		case PAUSED:
			FastSdk.getChannelInterface().onPause(activity);
			SDKExtension.log("HLSDKExtension****<<<<<PAUSED");
			break;
		case RESTARTED:
			FastSdk.getChannelInterface().onRestart(activity);
			SDKExtension.log("HLSDKExtension****<<<<<RESTARTED");
			break;
		case RESUMED:
			FastSdk.getChannelInterface().onResume(activity);
			SDKExtension.log("HLSDKExtension****<<<<<RESUMED");
			break;
		case STARTED:
			FastSdk.getChannelInterface().onStart(activity);
			SDKExtension.log("HLSDKExtension****<<<<<STARTED");
			break;
		case STOPPED:
			FastSdk.getChannelInterface().onStop(activity);
			SDKExtension.log("HLSDKExtension****<<<<<STOPPED");
			break;
		default:
			break;
		}
	}
	
}
