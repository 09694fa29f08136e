/*
 * Tests the extension's sound functions against a Robolectric SoundPool whose calls
 * ShadowRecordingSoundPool records. setUp starts the extension and initialises sound with a
 * folder. The load helper registers a duration and reports the load finished, and play hands its
 * four values through the context's ActionScript data rather than through call arguments.
 */
package com.gs.mobilegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;

import com.adobe.air.AirHost;
import com.adobe.air.HostTest;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundTest extends HostTest {
	@Before
	public void setUp() throws Exception {
		start("com.gs.mobilegame.ServiceExtension");
		call("initSoundAne", "\"/sdcard/sounds\"");
	}

	private int load(String file, long millis, boolean unloadable) throws Exception {
		// The duration is registered before loadSound so the file's metadata is already present
		// whenever the extension reads it.
		ShadowMediaMetadataRetriever.addMetadata(AirHost.soundFile(file), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
		int id = call("loadSound", file + " " + unloadable).getAsInt();
		// Robolectric's pool does not finish loads on its own; notifyPathLoaded with true fires
		// the load listener as a success.
		shadowOf(AirHost.soundPool()).notifyPathLoaded(AirHost.soundFile(file), true);
		return id;
	}

	private FREArray play(int id, int check) throws Exception {
		FREArray data = FREArray.newArray("int", 0, false);
		// The values are the sample id, two 1000000 values and the check flag. Since setVolum maps
		// 500000 to 0.5, each 1000000 is full volume. The array starts empty and grows as each
		// value is set at its end.
		for (int value : new int[] {id, 1000000, 1000000, check}) {
			data.setObjectAt(data.getLength(), FREObject.newObject(value));
		}
		context.setActionScriptData(data);
		call("playSound", "");
		return data;
	}

	private List<String> poolCalls() {
		return ((ShadowRecordingSoundPool) Shadow.extract(AirHost.soundPool())).calls;
	}

	@Test
	public void unloadableSoundReportsItsDuration() throws Exception {
		load("a.mp3", 1500, true);
		assertEquals("time:1500", AirHost.await("soundDuration"));
	}

	@Test
	public void failedLoadReportsLoadError() throws Exception {
		call("loadSound", "bad.mp3 false");
		// A failed load notification leads to loadError with level 1.
		shadowOf(AirHost.soundPool()).notifyPathLoaded(AirHost.soundFile("bad.mp3"), false);
		assertEquals("1", AirHost.await("loadError"));
	}

	@Test
	public void checkSoundCountsStreamsUntilTheirFileEnds() throws Exception {
		FREArray data = play(load("b.mp3", 300, false), 1);
		assertEquals(1, data.getObjectAt(0).getAsInt());
		// checkSound counts live streams: it is 1 right after play and 0 once 320 ms have passed,
		// beyond the 300 ms registered for b.mp3. The count therefore follows elapsed time against
		// each file's length.
		assertEquals(1, call("checkSound", "").getAsInt());
		Thread.sleep(320);
		assertEquals(0, call("checkSound", "").getAsInt());
	}

	@Test
	public void playWithCheckStopsTheSamplesPreviousStream() throws Exception {
		load("f.mp3", 100, false);
		int id = load("g.mp3", 100, false);
		// With check 1, each play first stops the sample's previous stream. That gives stop 0
		// before any stream exists, then stop 1 for the stream of the first play.
		play(id, 1);
		play(id, 1);
		// The pool's stream ids are 1; sample g is 2.
		assertEquals(Arrays.asList("stop 0", "stop 1"), poolCalls());
	}

	@Test
	public void streamCallsReachThePool() throws Exception {
		call("pauseSound", "5");
		call("resumeSound", "5");
		// Volumes arrive scaled by 1000000, so 500000 becomes 0.5 and 250000 becomes 0.25.
		call("setVolum", "5 500000 250000");
		call("stopSound", "5");
		assertEquals(Arrays.asList("pause 5", "resume 5", "volume 5 0.5 0.25", "stop 5"), poolCalls());
	}

	@Test
	public void unloadFreesOnlyUnloadableSounds() throws Exception {
		int first = load("c.mp3", 100, true);
		load("d.mp3", 100, false);
		int third = load("e.mp3", 100, true);
		play(third, 0);
		assertNull(call("unloadSound", ""));
		// Only c and e, loaded with true, are freed, and d is skipped. Each is first stopped by
		// its last stream id: 0 for c, which never played, and 1 for e.
		assertEquals(Arrays.asList("stop 0", "unload " + first, "stop 1", "unload " + third), poolCalls());
	}

	@Test
	public void disposeReleasesThePool() throws Exception {
		// Disposing the extension releases the pool exactly once.
		AirHost.extension.dispose();
		assertEquals(Arrays.asList("release"), poolCalls());
	}
}
