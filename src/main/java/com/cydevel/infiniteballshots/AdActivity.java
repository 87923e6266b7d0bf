/*
 * Adds IronSource ads to the game activity. onCreate initializes the SDK for interstitial,
 * rewarded video and banner units and registers the listeners, and the show and hide methods post
 * their SDK calls through run(). Interstitials are loaded at startup and again after each close,
 * and each opening is reported through trackEvent. The listener only records a rewarded
 * completion; onResume later passes it to native code on the GL thread.
 */
package com.cydevel.infiniteballshots;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public abstract class AdActivity extends GameActivity
{
	private static final String TAG = "AdActivity";
	
	/**
	 * Non-null exactly while a banner is attached; showBannerAd and hideBannerAd check it so they
	 * neither create a second banner nor remove one that is absent.
	 */
	private IronSourceBannerLayout mIronSourceBannerLayout = null;

	private String lastSeenVideoAdPlacement = "";
	/**
	 * Set together with lastSeenVideoAdPlacement by the reward callback and cleared in onResume.
	 * If several rewards arrive before a resume, only the last placement name is delivered, and
	 * only once.
	 */
	private Boolean isVideoAdSeen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initIronSource();
	}

	public void initIronSource() {
		IronSource.init(this, Constants.IRONSOURCE_KEY, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			@Override
			public void onRewardedVideoAdOpened() {

			}
			@Override
			public void onRewardedVideoAdClosed() {

			}
			@Override
			public void onRewardedVideoAvailabilityChanged(boolean available) {

			}
			@Override
			public void onRewardedVideoAdStarted() {

			}
			@Override
			public void onRewardedVideoAdEnded() {

			}
			@Override
			public void onRewardedVideoAdRewarded(Placement placement) {
				lastSeenVideoAdPlacement = placement.getPlacementName();
				isVideoAdSeen = true;
			}
			@Override
			public void onRewardedVideoAdShowFailed(IronSourceError error) {

			}
			@Override
			public void onRewardedVideoAdClicked(Placement placement) {

			}
		});

		IronSource.setInterstitialListener(new InterstitialListener() {
			@Override
			public void onInterstitialAdReady() {

			}
			@Override
			public void onInterstitialAdLoadFailed(IronSourceError error) {

			}
			@Override
			public void onInterstitialAdOpened() {
				// Every opened interstitial is logged with an empty payload, so only the plain
				// event name is sent.
				trackEvent("interstitial_ad_view", "", 1);
			}
			@Override
			public void onInterstitialAdClosed() {
				// Loads the next interstitial after each close; the only other load call is the
				// one at the end of initIronSource.
				IronSource.loadInterstitial();
			}
			@Override
			public void onInterstitialAdShowSucceeded() {

			}
			@Override
			public void onInterstitialAdShowFailed(IronSourceError error) {

			}
			@Override
			public void onInterstitialAdClicked() {

			}
		});

		IronSource.loadInterstitial();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		IronSource.onResume(this);
		// 300 ms after resuming, a recorded reward is queued to native code on the GL thread. The
		// flag is cleared at once on this thread, so a later resume does not deliver the same
		// reward again.
		run(new Runnable() {
			@Override
			public void run() {
				if (isVideoAdSeen)
				{
					runOnGLThread(new Runnable() {
						@Override
						public void run() {
							JNIHelper.handleRewardVideoSuccess(lastSeenVideoAdPlacement);
						}
					});
					isVideoAdSeen = false;
				}
			}
		}, 300);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
        IronSource.onPause(this);
	}
	
	@Override
	public void showBannerAd()
	{
		// Creation is posted immediately and loading 1000 ms later on the same handler, so the
		// layout exists before loadBanner runs. If hideBannerAd runs in between, the null check
		// skips the load. A repeated call skips creation but still schedules another load of the
		// existing banner.
		run(new Runnable() {
			@Override
			public void run() {
				if (mIronSourceBannerLayout != null)
					return;

				mIronSourceBannerLayout = IronSource.createBanner(AdActivity.this, EBannerSize.SMART);
				mIronSourceBannerLayout.setBannerListener(new BannerListener() {
					@Override
					public void onBannerAdLoaded() {

					}

					@Override
					public void onBannerAdLoadFailed(IronSourceError error) {

					}

					@Override
					public void onBannerAdClicked() {

					}

					@Override
					public void onBannerAdScreenPresented() {

					}

					@Override
					public void onBannerAdScreenDismissed() {

					}

					@Override
					public void onBannerAdLeftApplication() {

					}
				});
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.BOTTOM | Gravity.CENTER;
				mFrameLayout.addView(mIronSourceBannerLayout, params);
			}
		});
		run(new Runnable() {
			@Override
			public void run() {
				if (mIronSourceBannerLayout != null)
					IronSource.loadBanner(mIronSourceBannerLayout);
			}
		}, 1000);
	}
	
	@Override
	public void hideBannerAd()
	{
		run(new Runnable()
		{
			@Override
			public void run()
			{
				if (mIronSourceBannerLayout == null)
					return;

				mFrameLayout.removeView(mIronSourceBannerLayout);
				IronSource.destroyBanner(mIronSourceBannerLayout);
				mIronSourceBannerLayout = null;
			}
		});
	}

	@Override
	public void showFullscreenAd()
	{
		run(new Runnable() {
			@Override
			public void run()
			{
				if (IronSource.isInterstitialReady()) {
					IronSource.showInterstitial();
				}
			}
		});
	}

	@Override
	public boolean isAdAvailable(int adType)
	{
		// Type 1 means interstitial; any other value, such as 0 or 2, asks about rewarded video.
		if (adType == 1)
			return IronSource.isInterstitialReady();

		return IronSource.isRewardedVideoAvailable();
	}

	@Override
	public void showRewardVideo(final String placement)
	{
		run(new Runnable() {
			@Override
			public void run() {
				// Availability is checked when the posted task runs, 250 ms later. If no video is
				// ready then, nothing is shown and no callback reaches native code.
				if (IronSource.isRewardedVideoAvailable())
					IronSource.showRewardedVideo(placement);
			}
		}, 250);
	}
}
