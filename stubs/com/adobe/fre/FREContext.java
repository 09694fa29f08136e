// Stand-in for the Adobe AIR runtime (host program): an extension context. Status events go to
// the listener that the host registered.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {
	/** What the host does with a status event. */
	public interface StatusListener {
		void onStatus(FREContext context, String code, String level);
	}

	public static StatusListener listener;

	private FREObject actionScriptData;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync(String code, String level) {
		if (listener != null) {
			listener.onStatus(this, code, level);
		}
	}

	public FREObject getActionScriptData() {
		return actionScriptData;
	}

	public void setActionScriptData(FREObject data) {
		actionScriptData = data;
	}
}
