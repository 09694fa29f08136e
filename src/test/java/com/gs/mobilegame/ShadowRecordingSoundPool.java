/*
 * Robolectric shadow for SoundPool that adds one text line per call, such as "stop 5" or "volume 5
 * 0.5 0.25", to a shared list in call order. Loading stays with ShadowSoundPool, whose
 * notifyPathLoaded the tests use to finish loads.
 */
package com.gs.mobilegame;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** Records the stream and sample calls that the Robolectric SoundPool does not track. */
@Implements(SoundPool.class)
public class ShadowRecordingSoundPool extends ShadowSoundPool {
	public final List<String> calls = new ArrayList<String>();

	@Implementation
	protected void pause(int streamID) {
		calls.add("pause " + streamID);
	}

	@Implementation
	protected void resume(int streamID) {
		calls.add("resume " + streamID);
	}

	@Implementation
	protected void stop(int streamID) {
		calls.add("stop " + streamID);
	}

	@Implementation
	protected void _setVolume(int streamID, float left, float right) {
		calls.add("volume " + streamID + " " + left + " " + right);
	}

	@Implementation
	protected boolean unload(int soundID) {
		calls.add("unload " + soundID);
		// Always reports the unload as done.
		return true;
	}

	@Implementation
	protected void release() {
		calls.add("release");
	}
}
