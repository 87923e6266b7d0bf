/*
 * Concrete activity at the end of the inheritance chain. After all superclass setup it configures
 * the Kochava tracker with the app GUID, sends named Kochava events for SocialActivity.trackEvent,
 * and opens this package's store page 300 ms after rateApp is called.
 */
package com.cydevel.infiniteballshots;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kochava.base.Tracker;

public class PlatformActivity extends BillingActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Tracker.configure(new Tracker.Configuration(getApplicationContext())
				.setAppGuid(Constants.KOCHAVA_GUID)
				.setLogLevel(Tracker.LOG_LEVEL_INFO)
		);
	}

	@Override
	public void trackKochavaEvent(String name)
	{
		Tracker.sendEvent(new Tracker.Event(name));
	}

	@Override
	public void rateApp()
	{
		run(new Runnable()
		{
			@Override
			public void run()
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			}
		}, 300);
	}
}
