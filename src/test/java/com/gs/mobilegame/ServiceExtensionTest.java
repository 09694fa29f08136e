/*
 * Drives the extension's functions through HostTest under Robolectric and checks what comes back:
 * status events awaited from AirHost and lines logged under the PushManager and FastSdk tags. The
 * IMEI property is set once for the class so the device fields carry a known value, and setUp
 * starts the extension context again for each test. Login, pay, exit and device results depend on
 * fastsdk.* system properties that ChannelInterface and ChannelInfo read, so each test sets them
 * before its calls.
 */
package com.gs.mobilegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.adobe.air.AirHost;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.air.HostTest;
import com.gs.mobilegame.util.StringCode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServiceExtensionTest extends HostTest {
	/**
	 * The same value is expected back in InitApplication.udid and at the head of the ReturnInfo
	 * string.
	 */
	private static final String IMEI = "000000000000000";

	@BeforeClass
	public static void device() {
		// This is set in @BeforeClass, before any test starts the extension or checks the device
		// fields that are expected to hold this value.
		System.setProperty("ane.imei", IMEI);
	}

	@Before
	public void setUp() throws Exception {
		start("com.gs.mobilegame.ServiceExtension");
	}

	@Test
	public void initAndPushNotifications() throws Exception {
		assertNull(call("init", ""));
		// The argument text is a boolean, then a quoted key. The expected log lines show that true
		// starts push with login type 0 and the key, and false stops it.
		call("pushNoti", "true \"api-key\"");
		call("pushNoti", "false \"api-key\"");
		assertEquals(Arrays.asList("startWork 0 api-key", "stopWork"), logs("PushManager"));
	}

	@Test
	public void loginSendsEncodedUser() throws Exception {
		System.setProperty("fastsdk.account", "ann@mail");
		System.setProperty("fastsdk.productId", "77");
		System.setProperty("fastsdk.channel", "qq");
		// The LoginSuccess level is StringCode-encoded: it decodes first to the product id 77 and
		// holds the channel uid qq_ann@mail with its length prefix 011, for 2 + 1 + 8 characters.
		call("belreVexLogin", "");
		String level = AirHost.await("LoginSuccess");
		assertEquals("77", StringCode.decode(level).get(0));
		assertTrue(level, level.contains("011qq_ann@mail"));
		assertTrue(level, level.endsWith("01"));
	}

	@Test
	public void payUsesTheOverloadOfTheLoginState() throws Exception {
		call("belreVexLogin", "");
		AirHost.await("LoginFailed");
		// While logged out, pay is given a null uid, as the logged line "pay null sword 600
		// order-1" shows, and the PayFailed event has an empty level.
		call("payFun", "\"sword\" \"600\" \"order-1\"");
		assertEquals("", AirHost.await("PayFailed"));
		System.setProperty("fastsdk.account", "ann");
		call("belreVexLogin", "");
		AirHost.await("LoginSuccess");
		call("payFun", "\"sword\" \"600\" \"order-2\"");
		AirHost.await("PayFailed");
		assertTrue(logs("FastSdk").contains("pay null sword 600 order-1"));
		// After login, the uid passed to pay is the account's hash code masked to a non-negative
		// long, as UserLoginResponse.getUid computes it.
		assertTrue(logs("FastSdk").contains("pay " + ("ann".hashCode() & 0x7fffffffL) + " sword 600 order-2"));
	}

	@Test
	public void logoutAndExtDataAfterLogin() throws Exception {
		System.setProperty("fastsdk.account", "ann");
		call("belreVexLogin", "");
		// The six quoted arguments become the extra-data map. ACTION=1 is added, and the quoting
		// keeps "zone one" as a single value with its space.
		call("ExtData", "\"12\" \"guild\" \"300\" \"2\" \"s1\" \"zone one\"");
		// setUserExtData logs one line, so the last FastSdk line is the map that was sent.
		String data = logs("FastSdk").get(logs("FastSdk").size() - 1);
		assertTrue(data, data.contains("ACTION=1") && data.contains("ROLE_LEVEL=12") && data.contains("ZONE_NAME=zone one"));
		call("belreVexLogout", "");
		AirHost.await("logoutSuccess");
	}

	@Test
	public void exitAnswersByTheChannelsExitPage() throws Exception {
		// With fastsdk.exitPage unset, the channel calls onCustomExit and the level is 2. Once it
		// is true, onExitSuccess runs and the level is 1.
		call("belreVexExit", "");
		assertEquals("2", AirHost.await("ExitSuccess"));
		System.setProperty("fastsdk.exitPage", "true");
		call("belreVexExit", "");
		assertEquals("1", AirHost.await("ExitSuccess"));
	}

	@Test
	public void mobileInfoComesFromTheDevice() throws Exception {
		call("getMobileInfo", "");
		String level = AirHost.await("ReturnInfo");
		// The info starts with the encoded IMEI, the model and brand, and the SDK level, and ends
		// with the memory text followed by 1.
		assertTrue(level, level.startsWith(StringCode.encode(IMEI, Build.MODEL + " " + Build.BRAND, Build.VERSION.SDK_INT + "")));
		assertTrue(level, level.endsWith(InitApplication.memory + "1"));
	}

	@Test
	public void activityChangesReachTheChannelAndSdkInitsOnce() throws Exception {
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		// The expected lines map STARTED to init, onCreate and onStart, PAUSED to onPause and
		// DESTROYED to onDestroy. The result is forwarded with its codes, and the first two
		// FastSdk lines are skipped.
		wrapper.changeState(ActivityState.STARTED);
		wrapper.changeState(ActivityState.PAUSED);
		wrapper.changeState(ActivityState.DESTROYED);
		wrapper.sendResult(7, -1, null);
		wrapper.changeConfiguration(wrapper.getActivity().getResources().getConfiguration());
		String a = " " + wrapper.getActivity();
		assertEquals(Arrays.asList("init" + a, "onCreate" + a, "onStart" + a, "onPause" + a, "onDestroy" + a,
				"onActivityResult 7 -1 null"), logs("FastSdk").subList(2, 8));
		// Only the prefix is checked because the rest is the configuration's own text.
		assertTrue(logs("FastSdk").get(8).startsWith("onConfigurationChanged"));
	}

	@Test
	public void applicationFillsTheDeviceFields() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof InitApplication);
		assertEquals(IMEI, InitApplication.udid);
		assertEquals(Build.MODEL + " " + Build.BRAND, InitApplication.phoneType);
		assertTrue(InitApplication.isEmulator);
		// The memory text is a number, a space and B with an optional K, M, G or T before it, for
		// example 1.5 GB.
		assertTrue(InitApplication.memory.matches("[\\d.]+ [KMGT]?B"));
	}

	@Test
	public void packageRemovedEndsTheProcess() {
		// exitCode gives the status of an exit caught while the block runs, or null when there is
		// none. A removed package ends the process with 0, while an added package leaves it
		// running.
		assertEquals(Integer.valueOf(0), AirHost.exitCode(() -> {
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
			// The broadcast is delivered on the main looper, so the looper is idled to let the
			// receiver run before exitCode returns.
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
		}));
		assertNull(AirHost.exitCode(() -> new InstallCancelBroadcast()
				.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_ADDED))));
	}
}
