// Stand-in for Crashlytics' Answers: it logs each event with its attributes and sends nothing.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers
{
	private static final Answers sInstance = new Answers();

	public static Answers getInstance()
	{
		return sInstance;
	}

	public void logCustom(CustomEvent event)
	{
		Log.d("Answers", "logCustom " + event.mName + " " + event.mAttributes);
	}

	public void logPurchase(PurchaseEvent event)
	{
		Log.d("Answers", "logPurchase " + event.mAttributes);
	}
}
