// Stand-in for the ironSource mediation SDK: no ad network is reached; ads are ready at once,
// shown ads report their whole life to the listeners, and every call is logged.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource
{
	private static final String TAG = "IronSource";

	public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, BANNER }

	private static boolean sRewardedVideo = false;
	private static boolean sInterstitialReady = false;
	private static RewardedVideoListener sRewardedVideoListener;
	private static InterstitialListener sInterstitialListener;

	public static void init(Activity activity, String appKey, AD_UNIT... adUnits)
	{
		Log.d(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
		sRewardedVideo = Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO);
		sInterstitialReady = false;
	}

	public static void setRewardedVideoListener(RewardedVideoListener listener)
	{
		sRewardedVideoListener = listener;
	}

	public static void setInterstitialListener(InterstitialListener listener)
	{
		sInterstitialListener = listener;
	}

	public static void loadInterstitial()
	{
		Log.d(TAG, "loadInterstitial");
		sInterstitialReady = true;
		sInterstitialListener.onInterstitialAdReady();
	}

	public static boolean isInterstitialReady()
	{
		return sInterstitialReady;
	}

	public static void showInterstitial()
	{
		Log.d(TAG, "showInterstitial");
		// Returns silently; ironSource reports onInterstitialAdShowFailed instead.
		if (!sInterstitialReady)
			return;
		sInterstitialReady = false;
		sInterstitialListener.onInterstitialAdOpened();
		sInterstitialListener.onInterstitialAdShowSucceeded();
		sInterstitialListener.onInterstitialAdClosed();
	}

	/**
	 * True here from init alone; ironSource waits for a loaded video.
	 */
	public static boolean isRewardedVideoAvailable()
	{
		return sRewardedVideo;
	}

	public static void showRewardedVideo(String placementName)
	{
		Log.d(TAG, "showRewardedVideo " + placementName);
		sRewardedVideoListener.onRewardedVideoAdOpened();
		sRewardedVideoListener.onRewardedVideoAdStarted();
		sRewardedVideoListener.onRewardedVideoAdEnded();
		sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
		sRewardedVideoListener.onRewardedVideoAdClosed();
	}

	public static void onResume(Activity activity)
	{
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity)
	{
		Log.d(TAG, "onPause");
	}

	public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size)
	{
		Log.d(TAG, "createBanner " + size);
		return new IronSourceBannerLayout(activity);
	}

	public static void loadBanner(IronSourceBannerLayout banner)
	{
		Log.d(TAG, "loadBanner");
		// Reports loaded inside this call; ironSource loads over the network and calls back later.
		banner.mBannerListener.onBannerAdLoaded();
	}

	public static void destroyBanner(IronSourceBannerLayout banner)
	{
		Log.d(TAG, "destroyBanner");
	}
}
