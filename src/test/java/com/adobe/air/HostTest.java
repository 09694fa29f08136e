/*
 * Base class for Robolectric tests that run an extension the way AirHost does. start resets the
 * statics the extensions keep, then loads the extension, so each test sees state as a new process
 * would. Functions are then invoked by their ActionScript names with AirHost's argument parsing,
 * and the fastsdk properties a test sets are cleared afterwards.
 */
package com.adobe.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gs.mobilegame.CheckUpdateService;
import com.gs.mobilegame.ServiceExtension;
import com.gs.mobilegame.ServiceExtensionContext;
import com.gs.mobilegame.SoundManager;
import com.gs.mobilegame.util.LoginFunction;

import org.junit.After;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Starts an extension as AirHost does, in a process whose statics are as at its start. */
public abstract class HostTest {
	protected FREContext context;
	protected Map<String, FREFunction> functions;

	protected void start(String extensionClass) throws Exception {
		// Each static is reset before AirHost.start because tests share one JVM, and leftover
		// singletons or flags would carry one test's state into the next.
		ReflectionHelpers.setStaticField(AndroidActivityWrapper.class, "wrapper", null);
		ReflectionHelpers.setStaticField(SoundManager.class, "manager", null);
		ReflectionHelpers.setStaticField(SoundManager.class, "unloadIndex", 0);
		ReflectionHelpers.setStaticField(CheckUpdateService.class, "instance", null);
		// Uid goes back to an empty string, not null.
		ReflectionHelpers.setStaticField(LoginFunction.class, "Uid", "");
		ServiceExtension.extensionContext = null;
		ServiceExtensionContext.init = false;
		context = AirHost.start(extensionClass);
		functions = context.getFunctions();
	}

	/**
	 * The text is split as in AirHost.args, so "gem" 600 gives a String and an int. A name not in
	 * the map makes get return null, and the call then throws NullPointerException.
	 */
	protected FREObject call(String name, String args) throws Exception {
		return functions.get(name).call(context, AirHost.args(args));
	}

	/** What the stand-ins logged under that tag. */
	protected static List<String> logs(String tag) {
		// Keeps only the message text of each captured log entry, in logging order.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@After
	public void clearSettings() {
		// Cleared after every test so a property such as fastsdk.account set in one test cannot
		// change another test's result.
		for (String name : new String[] {"fastsdk.account", "fastsdk.exitPage", "fastsdk.productId", "fastsdk.channel"}) {
			System.clearProperty(name);
		}
	}
}
