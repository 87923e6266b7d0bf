/*
 * Base activity on Cocos2dxActivity that gives all subclasses a handler-based run() and a resumed
 * flag. It shares a text message through a chooser and shows alert dialogs. trackEvent sends one
 * named event to Kochava, Facebook and Answers, with optional JSON attributes. After onDestroy the
 * handler is gone and every run() call is dropped.
 */
package com.cydevel.infiniteballshots;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SocialActivity extends Cocos2dxActivity
{
	/**
	 * Created with the activity, so it posts to the main thread. run(), alert and every delayed
	 * action in the subclasses go through it until onDestroy nulls it.
	 */
	private Handler mHandler = new Handler();
	private boolean mResumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        Log.d("AppLog", "key:" + FacebookSdk.getApplicationSignature(this));
	}

	public void shareApp()
	{
		run(new Runnable() {
			@Override
			public void run() {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The text is SHARE_MESSAGE, a space, and SHARE_URL with its spaces removed.
				sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_MESSAGE + " " + Constants.SHARE_URL.replace(" ",""));
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Invite Friends"));
			}
		}, 300);
	}

	public void trackEvent(final String name, final String payload, final int type)
	{
		// Runs 1000 ms later. The Kochava event is sent first, so it goes out even when the
		// payload is not valid JSON; in that case Facebook and Answers get nothing.
		run(new Runnable() {
			@Override
			public void run() {
				try {
					trackKochavaEvent(name);

					AppEventsLogger logger = AppEventsLogger.newLogger(SocialActivity.this);
					CustomEvent customEvent = new CustomEvent(name);
					if (TextUtils.isEmpty(payload)) {

						logger.logEvent(name);
						Answers.getInstance().logCustom(customEvent);

					} else {

						// Copy each JSON attribute into both the Answers event and the Facebook bundle
						JSONObject params = new JSONObject(payload);
						Iterator<String> keys = params.keys();
						Bundle bundle = new Bundle();
						while (keys.hasNext()) {
							String key = keys.next();
							// Only String, Integer, Double and Boolean values are copied. For
							// {"level":3,"win":true}, Answers gets level 3 and win 1 while the
							// bundle keeps win as true. Values parsed as Long, nested objects,
							// arrays and JSON null match no branch and are dropped.
							Class clazz = params.get(key).getClass();
							if (clazz == String.class) {

								customEvent.putCustomAttribute(key, params.getString(key));
								bundle.putString(key, params.getString(key));

							} else if (clazz == Integer.class) {

								customEvent.putCustomAttribute(key, params.getInt(key));
								bundle.putInt(key, params.getInt(key));

							} else if (clazz == Double.class) {

								customEvent.putCustomAttribute(key, params.getDouble(key));
								bundle.putDouble(key, params.getDouble(key));

							} else if (clazz == Boolean.class) {

								customEvent.putCustomAttribute(key, params.getBoolean(key) ? 1 : 0);
								bundle.putBoolean(key, params.getBoolean(key));

							}
						}

						logger.logEvent(name, bundle);
						Answers.getInstance().logCustom(customEvent);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, 1000);
	}

	public abstract void trackKochavaEvent(String name);

	@Override
	protected void onResume()
	{
		super.onResume();
		mResumed = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mResumed = false;
	}

	@Override
	protected void onDestroy()
	{
		// Drops every pending task, such as a queued purchase or tracking call, and nulls the
		// handler so later run calls do nothing.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	public boolean isGameResumed()
	{
		return mResumed;
	}

	public void run(Runnable r)
	{
		if (mHandler == null)
			return;

		mHandler.post(r);
	}

	public void run(Runnable r, long delay)
	{
		if (mHandler == null)
			return;

		mHandler.postDelayed(r, delay);
	}
	
	/**
	 * Builds the dialog inside a posted task, so callers on other threads, such as the GL thread
	 * in onPurchasesUpdated, can use it.
	 */
	public void alert(final String message)
	{
		run(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(SocialActivity.this)
				.setTitle(Constants.APP_NAME)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show(); 
			}	
		});
	}
}
