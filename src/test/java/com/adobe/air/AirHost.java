package com.adobe.air;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gs.mobilegame.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: plays the AIR runtime's part under Robolectric (the Android host). Not a test:
 * surefire runs it only when named, e.g.
 * mvn -q test -Dtest=AirHost -Dane.calls=FILE [-Dane.extension=CLASS] [-Dane.imei=ID]
 * Each line of the calls file is a function call ("name arg..."; integers are int, true/false
 * boolean, anything else or "quoted" a String) or a host line: @state NAME, @result REQUEST RESULT,
 * @config, @data INT..., @broadcast ACTION, @wait CODE (or @wait activity: till one starts),
 * @media FILE MS, @loaded FILE true|false, @dispose. Every status event is printed as it comes.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
	private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	/** Status events as "code level", in the order they came. */
	public static final List<String> events = new CopyOnWriteArrayList<String>();
	public static FREExtension extension;

	/** Loads the extension as AIR does, with the Robolectric activity as the AIR activity. */
	public static FREContext start(String extensionClass) throws Exception {
		events.clear();
		FREContext.listener = (context, code, level) -> {
			System.out.println("event " + code + " " + level);
			events.add(code + " " + level);
		};
		AndroidActivityWrapper.GetAndroidActivityWrapper()
				.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
		extension.initialize();
		return extension.createContext("");
	}

	public static FREObject[] args(String text) throws Exception {
		Matcher m = TOKEN.matcher(text);
		List<FREObject> args = new ArrayList<FREObject>();
		while (m.find()) {
			String s = m.group(2);
			if (s == null) {
				args.add(FREObject.newObject(m.group(1)));
			} else if (s.matches("-?\\d+")) {
				args.add(FREObject.newObject(Integer.parseInt(s)));
			} else if (s.equals("true") || s.equals("false")) {
				args.add(FREObject.newObject(Boolean.parseBoolean(s)));
			} else {
				args.add(FREObject.newObject(s));
			}
		}
		return args.toArray(new FREObject[0]);
	}

	/** Waits up to ten seconds for a status event of that code and returns its level. */
	public static String await(String code) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String event : events) {
				if (event.startsWith(code + " ")) {
					events.remove(event);
					return event.substring(code.length() + 1);
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no status event " + code + " in " + events);
	}

	/** Runs the job; a System.exit in it gives its status instead of ending the process. */
	public static Integer exitCode(Runnable job) {
		class Exit extends SecurityException {
			final int status;

			Exit(int status) {
				this.status = status;
			}
		}
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			job.run();
			return null;
		} catch (Exit e) {
			return e.status;
		} finally {
			System.setSecurityManager(before);
		}
	}

	public static String soundFile(String file) {
		return ReflectionHelpers.getField(SoundManager.getInstance(RuntimeEnvironment.getApplication()), "path")
				+ File.separator + file;
	}

	public static SoundPool soundPool() {
		return ReflectionHelpers.getField(SoundManager.getInstance(RuntimeEnvironment.getApplication()), "sp");
	}

	@Test
	public void run() throws Exception {
		String calls = System.getProperty("ane.calls");
		if (calls == null) {
			System.out.println("usage: mvn -q test -Dtest=AirHost -Dane.calls=FILE [-Dane.extension=CLASS] [-Dane.imei=ID]");
			return;
		}
		ShadowLog.stream = System.out;
		FREContext context = start(System.getProperty("ane.extension", "com.gs.mobilegame.ServiceExtension"));
		AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		Map<String, FREFunction> functions = context.getFunctions();
		for (String line : Files.readAllLines(Paths.get(calls))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "@state":
				wrapper.changeState(AndroidActivityWrapper.ActivityState.valueOf(w[1]));
				break;
			case "@result":
				wrapper.sendResult(Integer.parseInt(w[1]), Integer.parseInt(w[2]), null);
				break;
			case "@config":
				wrapper.changeConfiguration(wrapper.getActivity().getResources().getConfiguration());
				break;
			case "@data":
				FREArray data = FREArray.newArray("int", 0, false);
				for (int i = 1; i < w.length; i++) {
					data.setObjectAt(i - 1, FREObject.newObject(Integer.parseInt(w[i])));
				}
				context.setActionScriptData(data);
				break;
			case "@broadcast":
				Integer status = exitCode(() -> {
					RuntimeEnvironment.getApplication().sendBroadcast(new Intent(w[1]));
					shadowOf(Looper.getMainLooper()).idle();
				});
				if (status != null) {
					System.out.println("process ended: exit " + status);
					return;
				}
				break;
			case "@wait":
				if (w[1].equals("activity")) {
					for (int i = 0; i < 1000 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
						Thread.sleep(10);
					}
				} else {
					await(w[1]);
				}
				break;
			case "@media":
				ShadowMediaMetadataRetriever.addMetadata(soundFile(w[1]), MediaMetadataRetriever.METADATA_KEY_DURATION, w[2]);
				break;
			case "@loaded":
				shadowOf(soundPool()).notifyPathLoaded(soundFile(w[1]), Boolean.parseBoolean(w[2]));
				break;
			case "@dispose":
				extension.dispose();
				break;
			default:
				FREObject result = functions.get(w[0]).call(context, args(line.trim().substring(w[0].length())));
				System.out.println(w[0] + " returned " + result);
				if (context.getActionScriptData() != null) {
					System.out.println("data " + context.getActionScriptData());
				}
			}
			for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				System.out.println("activity started: " + started);
			}
		}
	}
}
