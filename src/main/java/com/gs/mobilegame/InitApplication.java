/*
 * Application subclass that hands its lifecycle events to the channel SDK and, once created,
 * collects device details into public static fields shared across the process. onCreate first
 * passes the application to the SDK, then calls getInfo. getInfo reads the device ID, model and
 * SDK level, then runs getSimState, isEmulator, getTotalMemory and getCpuInfo in that order, each
 * filling its own static field. The fields hold nothing useful until onCreate has run. formatSize
 * is a separate unit helper that onCreate does not call.
 */
package com.gs.mobilegame;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.belrevex.open.fastaccess.channel.BelrevexApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class InitApplication extends FrontiaApplication {

	// 设备信息
	public static String affiliate;// 网络类型
	public static String service;// 运营商
	public static String udid;// 唯一设备号
	public static String phoneType;// 设备型号
	public static String phoneVersion;// 系统版本

	public static String memory;// 运行内存
	public static String cpuInfo = "";// cpu信息
	public static Boolean isEmulator;// 是否模拟器

	@Override
	public void onCreate() {
		super.onCreate();
		
		// The SDK receives the application before any device details are read.
		BelrevexApplication.onApplicationCreate(InitApplication.this);
		getInfo();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		BelrevexApplication.onApplicationTerminate(InitApplication.this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		BelrevexApplication.attachBaseContext(base);
	}

	private void getInfo() {
		TelephonyManager mTm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 手机标识号
		udid = mTm.getDeviceId();
		// 手机型号
		phoneType = Build.MODEL + " " + Build.BRAND;
		// 系统版本
		phoneVersion = Build.VERSION.SDK_INT + "";

		Log.i("text", "手机IMEI号：" + udid + "手机型号：" + phoneType + "手机版本："
				+ phoneVersion);
		getSimState();
		isEmulator = isEmulator();
		getTotalMemory();
		getCpuInfo();

	}

	private void getSimState() {
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// SIM状态
		int simState = mTelephonyManager.getSimState();
		// 网络类型
		int netType = mTelephonyManager.getNetworkType();
		// SIM卡运营商
		String operator = mTelephonyManager.getSimOperator();

		// An empty string marks "not recognised" for each value, and the service decision below
		// tests against it.
		String simState_message = "";
		String netType_message = "";
		String operator_message = "";

		// Only absent and unknown SIM states get a label; a ready or locked SIM leaves the message
		// empty.
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			simState_message = "NO";
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			simState_message = "Unknown";
			break;
		}

		// A network type not listed here leaves the message empty, so affiliate becomes "".
		switch (netType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_GPRS:
			netType_message = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			netType_message = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			netType_message = "4G";
			break;
		}

		// 根据前5位或6位数确定运营商
		if (operator != null) {
			// Only these four operator codes map to a name; any other code leaves operator_message
			// empty.
			if (operator.equals("46000") || operator.equals("46002"))
				operator_message = "CMCC";
			else if (operator.equals("46001"))
				operator_message = "CUCC";
			else if (operator.equals("46003"))
				operator_message = "CTCC";
		}

		// 无SIM卡且无法识别运营商时视为无服务
		if (!simState_message.equals("NO")
				&& !simState_message.equals("Unknown")
				|| !operator_message.equals("")) {
			// Because && binds tighter than ||, this branch runs when the SIM is neither absent
			// nor unknown, or when an operator was matched; e.g. a ready SIM with code 46001 gives
			// "CUCC", and a ready SIM with an unmatched code gives "Unknown Net".
			if (!operator_message.equals("")) {
				service = operator_message;
			} else {
				service = "Unknown Net";
			}
		} else {
			// Reached only for an absent or unknown SIM with no matched operator.
			service = "NO";
		}

		affiliate = netType_message;

	}

	// 通过设备信息，判断是否模拟器
	public boolean isEmulator() {
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			String imei = tm.getDeviceId();
			if (imei != null && imei.equals("000000000000000")) {
				return true;
			}
			return (Build.MODEL.equals("sdk"))
					|| (Build.MODEL.equals("google_sdk"));
		} catch (Exception e) {
			// Any exception, such as failing to read the device ID, counts as not an emulator.
			return false;
		}

	}

	/**
	 * 系统内存
	 * 
	 * @return 格式化后的系统内存大小
	 */
	public String getTotalMemory() {
		String path = "/proc/meminfo";// 系统内存信息文件
		// Stays 0 if reading fails, so memory then shows a zero size.
		long totalMemorySize = 0;
		try {
			FileReader fr = new FileReader(path);
			BufferedReader reader = new BufferedReader(fr, 8192);
			String firstLine = reader.readLine();
			String[] fields = firstLine.split("\\s+");
			// The first meminfo line has the form "MemTotal: <n> kB", so fields[1] is the kilobyte
			// count; multiplying by 1024L gives bytes in a long, e.g. 2000000 kB becomes
			// 2048000000.
			totalMemorySize = Integer.parseInt(fields[1]) * 1024L;
			fr.close(); // 关闭文件流
		} catch (IOException e) {

		}
		memory = Formatter.formatFileSize(getBaseContext(), totalMemorySize);
		return memory;
	}

	/**
	 * 换算单位容量
	 */

	public String formatSize(long size) {
		String suffix = null;
		float fSize = 0;
		// Worked example: 1536000 divides in long arithmetic to 1500, which is at least 1024, so
		// it becomes about 1.4648 and prints as "1.46MB". Values under 1024 print with no suffix,
		// e.g. "500.00".
		if (size >= 1024) {
			suffix = "KB";
			fSize = size / 1024;
			if (fSize >= 1024) {
				suffix = "MB";
				fSize /= 1024;
			}
			if (fSize >= 1024) {

				suffix = "GB";
				fSize /= 1024;
			}
		} else {
			fSize = size;
		}

		DecimalFormat df = new DecimalFormat("#0.00");

		StringBuilder resultBuffer = new StringBuilder(df.format(fSize));

		if (suffix != null) {

			resultBuffer.append(suffix);
		}

		return resultBuffer.toString();

	}

	/**
	 * 获取cpu相关信息
	 */
	public String getCpuInfo() {
		String firstLine = "";
		try {
			String path = "/proc/cpuinfo";// cpu信息文件
			FileReader fr = new FileReader(path);
			BufferedReader reader = new BufferedReader(fr, 8192);
			firstLine = reader.readLine();
			// Tokens from index 2 onward are kept, which for a "name : value" line drops the name
			// and the colon.
			String[] fields = firstLine.split("\\s+");
			for (int i = 2; i < fields.length; i++) {
				// Appends to the existing static text with a trailing space, so each further call
				// lengthens cpuInfo.
				cpuInfo = cpuInfo + fields[i] + " ";
			}
			reader.close();
		} catch (IOException e) {
		}
		return cpuInfo;
	}

}
