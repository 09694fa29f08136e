/*
 * Runs the update check and download against a local HTTP server on a free loopback port. Each
 * version path serves a StringCode-encoded version and APK address. The NoUpdate case shows the
 * installed version is 0.0.19, so /new offers an update and /same does not. StartUpdate downloads
 * the APK only after checkUpdate reported NeedUpdate, then starts an install activity.
 */
package com.gs.mobilegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adobe.air.AirHost;
import com.adobe.air.HostTest;
import com.gs.mobilegame.util.StringCode;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends HostTest {
	/**
	 * A small body that the saved file is compared with byte for byte.
	 */
	private static final byte[] APK = {'P', 'K', 3, 4};
	private HttpServer server;
	private String base;

	@Before
	public void setUp() throws Exception {
		start("com.gs.mobilegame.ServiceExtension");
		// Port 0 lets the system pick a free port, which is read back to build base.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://localhost:" + server.getAddress().getPort();
		serve("/new", StringCode.encode("0.0.20", base + "/lhlm.apk").getBytes());
		serve("/same", StringCode.encode("0.0.19", base + "/lhlm.apk").getBytes());
		serve("/lhlm.apk", APK);
		server.start();
	}

	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			// The exact body length is sent so the client reads the whole response.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once so each test gets a fresh one.
		server.stop(0);
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		call("checkUpdate", base + "/new");
		assertEquals("0.0.20", AirHost.await("NeedUpdate"));
		call("StartUpdate", "");
		Intent install = null;
		// The download finishes on another thread, so the started activity is polled every 10 ms,
		// for at most 1000 tries, which is about 10 seconds.
		for (int i = 0; i < 1000 && install == null; i++, Thread.sleep(10)) {
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Android requires this flag when an activity is started from a context that is not an
		// activity.
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		File apk = new File(install.getData().getPath());
		assertEquals(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "lhlm.apk"), apk);
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void sameVersionNeedsNoUpdate() throws Exception {
		call("checkUpdate", base + "/same");
		assertEquals("0.0.19", AirHost.await("NoUpdate"));
		call("StartUpdate", "");
		// With no newer version found, StartUpdate reports UpdateFailed with this text.
		assertEquals("no update found", AirHost.await("UpdateFailed"));
	}

	@Test
	public void unreachableVersionFileFails() throws Exception {
		call("checkUpdate", base + "/missing");
		// The server answers 404 for a path with no context, and the UpdateFailed level ends with
		// the requested path.
		assertTrue(AirHost.await("UpdateFailed").endsWith("/missing"));
	}
}
