/*
 * Builds and parses length-prefixed strings: each field is a three-digit, zero-padded length
 * followed by its text.
 */
package com.gs.mobilegame.util;

import java.util.Vector;

public class StringCode {
	protected static int Max_Length = 3;
	/**
	 * Appends one field to tmpStr, for example ("x", "ab") gives "x002ab".
	 */
	public static String encodeSingle(String tmpStr,String string)
	{
	    String strNum =  "" + string.length();
 		strNum = AddZero(strNum);
 		tmpStr=tmpStr+ strNum + string;
 		return tmpStr;
	}
 	/**
 	 * For example ("ab", "xyz") gives "002ab003xyz"; a null argument throws NullPointerException.
 	 */
 	public static String encode(String... strings)
 	{
 		String tmpStr="";
		String[] strNum = new String[strings.length];

 		for (int i = 0;i < strings.length; i++)
 		{
 			strNum[i] = strings[i].length() + "";
 			strNum[i] = AddZero(strNum[i]);
 			tmpStr = tmpStr + strNum[i] + strings[i];
 		}
 		return tmpStr;
 	}
 	
 	/**
 	 * Prefixes the field count the same way: ("ab") gives "001002ab".
 	 */
 	public static String encodeWithStrNum(String... strings)
 	{
		String tmpStr="";
		tmpStr = tmpStr + strings.length+"";
 		tmpStr = AddZero(tmpStr);

		
		String[] strNum = new String[strings.length];

 		for (int i = 0;i < strings.length; i++)
 		{
 			strNum[i] = strings[i].length() + "";
 			strNum[i] = AddZero(strNum[i]);
 			tmpStr = tmpStr + strNum[i] + strings[i];
 		}
 		return tmpStr;
 	}

 	// 解析encode生成的前两段：每段为3位长度加内容
 	public static Vector<String> decode(String str){
 		Vector<String> decodeString = new Vector<String>();
 		// For example "002ab003xyz" gives [ab, xyz]; the second field is read only if the length
 		// is strictly greater than firstLength + 6.
 		if (str.length() >= 3)
 		{
 			int firstLength = Integer.parseInt(str.substring(0,3));
 			decodeString.addElement(str.substring(3,firstLength+3));
 			if (str.length() > firstLength +3+ 3)
 			{
 				int secondLength = Integer.parseInt(str.substring(firstLength +3,firstLength+3+3));
 				decodeString.addElement(str.substring(firstLength+3+3,firstLength+3+3+secondLength));
 			}
 		}
 		return decodeString;
 	}
 	/**
 	 * Left-pads with zeros to three characters, recursing once per digit added. Longer input is
 	 * returned unchanged, so strings over 999 characters get four-digit lengths that the
 	 * three-digit reads in decode do not handle.
 	 */
 	public static String AddZero(String num){
 		if(num.length() < Max_Length)
 			return AddZero("0" + num);
 		return num;
 	}

}
