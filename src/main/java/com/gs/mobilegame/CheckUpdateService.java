/*
 * Runs the update check and the APK download on separate new threads, one per call, and both share
 * apkUrl on the single instance. check clears apkUrl first and sets it only when the remote
 * version differs; updateNow reads it, so updateNow must come after a check that has finished with
 * NeedUpdate. Both threads read whole responses through read and report any exception through
 * failed.
 */
package com.gs.mobilegame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.gs.mobilegame.util.StringCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Vector;

/**
 * Checks the version file (StringCode.encode(version, apkUrl)) against the installed version and
 * installs the APK of the last check that found an update. Results reach ActionScript as
 * "NeedUpdate", "NoUpdate" or "UpdateFailed" status events.
 */
public class CheckUpdateService {

	/**
	 * Created on the first getInstance call and kept for the rest of the process.
	 */
	private static CheckUpdateService instance;

	/**检查到的新版本安装包地址，未发现更新时为null*/
	private String apkUrl;

	public static CheckUpdateService getInstance() {
		if (instance == null) {
			instance = new CheckUpdateService();
		}
		return instance;
	}

	/**
	 * Fetches the version file off the calling thread.
	 */
	public void check(final Context context, final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Cleared first so that a failed or up-to-date check leaves no old URL behind for
				// updateNow.
				apkUrl = null;
				try {
					// The body is decoded as UTF-8 and trimmed, so a trailing newline never
					// reaches StringCode.decode. Element 0 is the version and element 1 the APK
					// URL.
					Vector<String> info = StringCode.decode(new String(read(url), "UTF-8").trim());
					String version = info.get(0);
					String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					// Any difference counts as an update, older or newer; for example, remote 1.2
					// against installed 1.3 still reports NeedUpdate.
					if (version.equals(current)) {
						// Status events go through the extension's shared context, so that context
						// must be set before check is called.
						ServiceExtension.extensionContext.dispatchStatusEventAsync("NoUpdate", version);
					} else {
						apkUrl = info.get(1);
						ServiceExtension.extensionContext.dispatchStatusEventAsync("NeedUpdate", version);
					}
				} catch (Exception e) {
					failed(e);
				}
			}
		}).start();
	}

	/**
	 * Downloads the APK found by the last check into the app's external files folder, then
	 * starts the installer.
	 */
	public void updateNow() {
		// Copied once, so a check that runs during the download cannot change the URL it uses.
		final String url = apkUrl;
		if (url == null) {
			ServiceExtension.extensionContext.dispatchStatusEventAsync("UpdateFailed", "no update found");
			return;
		}
		// The application context is used because the work happens off the activity, on a
		// background thread.
		final Context context = ServiceExtension.extensionContext.getActivity().getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The file is named after the URL's last path segment; for example,
					// .../game-2.apk becomes game-2.apk in the external files folder, replacing
					// any file already there.
					File apk = new File(context.getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
					OutputStream out = new FileOutputStream(apk);
					try {
						out.write(read(url));
					} finally {
						// Closed in finally so the file handle is released even when the download
						// throws.
						out.close();
					}
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// NEW_TASK is needed because an application context, not an activity, starts
					// the installer.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					failed(e);
				}
			}
		}).start();
	}

	/**
	 * Holds the whole response in memory before returning, which for updateNow means the complete
	 * APK.
	 */
	private static byte[] read(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read blocks until at least one byte is available or returns -1 at end of stream, so
			// the loop stops only at the end.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void failed(Exception e) {
		Log.e("tag", "update failed", e);
		// getMessage can be null, and String.valueOf then makes the level the text "null".
		ServiceExtension.extensionContext.dispatchStatusEventAsync("UpdateFailed", String.valueOf(e.getMessage()));
	}
}
