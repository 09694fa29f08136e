// Stand-in for the Adobe AIR runtime (host program): told of the AIR activity's state and
// configuration changes.
package com.adobe.air;

import android.content.res.Configuration;

public interface StateChangeCallback {
	void onActivityStateChanged(AndroidActivityWrapper.ActivityState state);

	void onConfigurationChanged(Configuration config);
}
