// Stand-in for the Adobe AIR runtime (host program): wraps the AIR activity. The host sets the
// activity and tells the listeners of its state changes, results and configuration changes.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static AndroidActivityWrapper wrapper;

	private Activity activity;
	private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
	private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		if (wrapper == null) {
			wrapper = new AndroidActivityWrapper();
		}
		return wrapper;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void addActivityResultListener(ActivityResultCallback callback) {
		resultListeners.add(callback);
	}

	public void removeActivityResultListener(ActivityResultCallback callback) {
		resultListeners.remove(callback);
	}

	public void addActivityStateChangeListner(StateChangeCallback callback) {
		stateListeners.add(callback);
	}

	public void removeActivityStateChangeListner(StateChangeCallback callback) {
		stateListeners.remove(callback);
	}

	public void changeState(ActivityState state) {
		for (StateChangeCallback callback : new ArrayList<StateChangeCallback>(stateListeners)) {
			callback.onActivityStateChanged(state);
		}
	}

	public void changeConfiguration(Configuration config) {
		for (StateChangeCallback callback : new ArrayList<StateChangeCallback>(stateListeners)) {
			callback.onConfigurationChanged(config);
		}
	}

	public void sendResult(int requestCode, int resultCode, Intent data) {
		for (ActivityResultCallback callback : new ArrayList<ActivityResultCallback>(resultListeners)) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
