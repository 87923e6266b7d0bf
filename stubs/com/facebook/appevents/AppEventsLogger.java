// Stand-in for Facebook's app events: it logs each event with its parameters and their types.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger
{
	private static final String TAG = "Facebook";

	public static AppEventsLogger newLogger(Context context)
	{
		return new AppEventsLogger();
	}

	public void logEvent(String eventName)
	{
		Log.d(TAG, "logEvent " + eventName);
	}

	public void logEvent(String eventName, Bundle parameters)
	{
		Log.d(TAG, "logEvent " + eventName + describe(parameters));
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters)
	{
		Log.d(TAG, "logPurchase " + purchaseAmount + " " + currency + describe(parameters));
	}

	/**
	 * Throws on a null Bundle, which Facebook's logger accepts.
	 */
	@SuppressWarnings("deprecation")
	private static String describe(Bundle parameters)
	{
		StringBuilder text = new StringBuilder();
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			text.append(' ').append(key).append('=').append(value).append(':').append(value.getClass().getSimpleName());
		}
		return text.toString();
	}
}
