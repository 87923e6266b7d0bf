// Stand-in for the Kochava tracker: it logs its configuration and each event, and sends nothing.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker
{
	private static final String TAG = "Kochava";

	public static final int LOG_LEVEL_INFO = 3;
	public static final int EVENT_TYPE_PURCHASE = 6;

	public static void configure(Configuration configuration)
	{
		Log.d(TAG, "configure " + configuration.mAppGuid + " logLevel=" + configuration.mLogLevel);
	}

	public static void sendEvent(Event event)
	{
		Log.d(TAG, "sendEvent type=" + event.mType + " " + event.mName + " " + event.mCustom
				+ (event.mReceipt == null ? "" : " receipt=" + event.mReceipt));
	}

	public static class Configuration
	{
		private String mAppGuid;
		private int mLogLevel;

		/**
		 * The context is ignored here, unlike Kochava, which starts its tracker with it.
		 */
		public Configuration(Context context)
		{
		}

		public Configuration setAppGuid(String appGuid)
		{
			mAppGuid = appGuid;
			return this;
		}

		public Configuration setLogLevel(int logLevel)
		{
			mLogLevel = logLevel;
			return this;
		}
	}

	public static class Event
	{
		private int mType;
		private String mName;
		private String mReceipt;
		private final Map<String, Object> mCustom = new LinkedHashMap<>();

		public Event(String name)
		{
			mName = name;
		}

		public Event(int type)
		{
			mType = type;
		}

		public Event setName(String name)
		{
			mName = name;
			return this;
		}

		public Event addCustom(String key, String value)
		{
			mCustom.put(key, value);
			return this;
		}

		public Event addCustom(String key, int value)
		{
			mCustom.put(key, value);
			return this;
		}

		/**
		 * Only joined for the log here; Kochava sends the receipt with the event.
		 */
		public Event setGooglePlayReceipt(String originalJson, String signature)
		{
			mReceipt = originalJson + " " + signature;
			return this;
		}
	}
}
