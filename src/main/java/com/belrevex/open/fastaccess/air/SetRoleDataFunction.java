/*
 * Parses the first argument as a JSON object of string fields and hands the resulting map to the
 * channel SDK as user extension data.
 */
package com.belrevex.open.fastaccess.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belrevex.open.fastaccess.channel.FastSdk;

import java.util.Map;

public class SetRoleDataFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// args: [role data as one JSON object]
		try {
			// fastjson converts the text into a Map<String, String>. For example,
			// {"roleId":"7","zone":"s1"} gives roleId=7 and zone=s1, and the map does not fix the
			// order of the keys.
			Map<String, String> data = JSON.parseObject(args[0].getAsString(), new TypeReference<Map<String, String>>() {});
			FastSdk.getChannelInterface().setUserExtData(context.getActivity(), data);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// Returns null whether the data reached the channel or an argument read failed.
		return null;
	}
}
