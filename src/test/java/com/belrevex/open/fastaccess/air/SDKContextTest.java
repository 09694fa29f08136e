/*
 * Robolectric tests that call SDKExtension's functions by their ActionScript names and check the
 * status events and FastSdk log lines that follow. Each test starts from a fresh extension that
 * has already run init and received INIT_SUCCESS. Channel behaviour is chosen per test through
 * fastsdk system properties, which HostTest clears afterwards.
 */
package com.belrevex.open.fastaccess.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.air.AirHost;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.air.HostTest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKContextTest extends HostTest {
	@Before
	public void setUp() throws Exception {
		start("com.belrevex.open.fastaccess.air.SDKExtension");
		// init must come first because login, logout and pay results only arrive through the
		// callbacks it registers.
		call("init", "");
		// The INIT_SUCCESS level is the channel's oper string, here "init".
		assertEquals("init", AirHost.await(SDKContext.INIT_SUCCESS));
	}

	private String lastChannelLog() {
		List<String> logs = logs("FastSdk");
		// Takes the newest FastSdk line; get throws if nothing has been logged under that tag.
		return logs.get(logs.size() - 1);
	}

	@Test
	public void loginAndLogout() throws Exception {
		// Setting the account before login is what makes the login succeed.
		System.setProperty("fastsdk.account", "ann");
		call("login", "");
		// The level is the JSON of the login response, and nickName carries the account name.
		assertEquals("ann", JSON.parseObject(AirHost.await(SDKContext.LOGIN_SUCCESS)).getString("nickName"));
		call("logout", "");
		AirHost.await(SDKContext.LOGOUT);
	}

	@Test
	public void loginFailsWithNoAccount() throws Exception {
		// With no fastsdk.account set, login fails with code -1.
		call("login", "");
		JSONObject fail = JSON.parseObject(AirHost.await(SDKContext.LOGIN_FAIL));
		assertEquals(-1, fail.getIntValue("code"));
		assertEquals("no account set", fail.getString("message"));
	}

	@Test
	public void payAnswersUnpaid() throws Exception {
		// The two quoted words stay Strings and 600 becomes an int, matching PayFunction's three
		// reads.
		call("pay", "\"gem\" 600 \"order-9\"");
		assertEquals("order-9", AirHost.await(SDKContext.PAY_FAIL));
		// Both the PAY_FAIL level and the last channel log line must carry the order id.
		assertEquals("pay null gem 600 order-9", lastChannelLog());
	}

	@Test
	public void exitAnswersByTheChannelsExitPage() throws Exception {
		// Without fastsdk.exitPage, the channel hands the exit back to the game.
		call("exit", "");
		AirHost.await(SDKContext.EXIT_BY_GAME);
		System.setProperty("fastsdk.exitPage", "true");
		call("exit", "");
		AirHost.await(SDKContext.EXIT_BY_CHANNEL);
	}

	@Test
	public void logRoleDataAndChannelValues() throws Exception {
		call("log", "\"hello air\"");
		assertTrue(logs(SDKExtension.TAG).contains("hello air"));
		call("setExtRoleData", "{\"roleId\":\"7\",\"zone\":\"s1\"}");
		// Either key order is accepted because the parsed map does not fix one.
		assertTrue(lastChannelLog(), lastChannelLog().matches("setUserExtData \\{(roleId=7, zone=s1|zone=s1, roleId=7)\\}"));
		System.setProperty("fastsdk.channel", "qq");
		// The label follows the fastsdk.channel value set on the line before.
		assertEquals("qq", call("getChannelLable", "").getAsString());
		// The meta-data value comes back as an ActionScript String.
		assertEquals("official", call("getMetaDataConfig", "FASTSDK_CHANNEL").getAsString());
		// A missing key gives null, not an empty string.
		assertNull(call("getMetaDataConfig", "NO_SUCH_KEY"));
	}

	@Test
	public void activityChangesReachTheChannelUntilRelease() throws Exception {
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		// The state change and result sent before release are expected to reach the channel as the
		// last two log lines.
		wrapper.changeState(ActivityState.RESUMED);
		wrapper.sendResult(3, 0, null);
		call("release", "");
		// Calling release a second time must not throw.
		call("release", "");
		// This change comes after release, so it must add no FastSdk line.
		wrapper.changeState(ActivityState.STOPPED);
		List<String> logs = logs("FastSdk");
		// Only the last two lines are compared, so any line logged after onActivityResult would
		// fail the test.
		assertEquals(Arrays.asList("onResume " + wrapper.getActivity(), "onActivityResult 3 0 null"),
				logs.subList(logs.size() - 2, logs.size()));
	}
}
