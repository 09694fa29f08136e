/*
 * Reads one application meta-data entry from the manifest, using the first argument as the key,
 * and returns its value as an ActionScript String.
 */
package com.belrevex.open.fastaccess.air;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class GetMetaDataFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// args: [meta-data key]; null when the manifest has no such key
		try {
			Activity activity = context.getActivity();
			// Without the GET_META_DATA flag, metaData would not be filled in.
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the application declares no meta-data at all, so that case is
			// checked before the lookup.
			Object value = metaData == null ? null : metaData.get(args[0].getAsString());
			if (value != null) {
				// String.valueOf also turns non-string values into text; for example, an integer
				// entry 5 comes back as "5".
				return FREObject.newObject(String.valueOf(value));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// A caught failure ends here too, so ActionScript cannot tell a failed read from a missing
		// key.
		return null;
	}
}
