/*
 * Robolectric tests that start PlatformActivity and drive it the way the native game would,
 * through JNIHelper's static calls. Each test then checks the outcome in four places: the messages
 * the SDK classes wrote to the log (read by tag through ShadowLog), the views in the engine frame,
 * started intents and the latest alert dialog. The billing store is static state shared across
 * tests. emptyStore resets it before each test, and a test that needs products calls setStore
 * before start, because start already queries them. Work that the activity posts to the main
 * looper runs only when a test calls idle.
 */
package com.cydevel.infiniteballshots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PlatformActivityTest
{
	/**
	 * Prices are in micros: 2990000 is 2.99 USD, which the purchase test expects as 2.9900000 for
	 * Answers and Facebook and as sum=2 for Kochava.
	 */
	private static final SkuDetails COINS = new SkuDetails("coins_100", "100 Coins", 2990000, "USD");
	private static final SkuDetails NO_ADS = new SkuDetails("remove_ads", "Remove Ads", 1990000, "EUR");

	private ActivityController<PlatformActivity> controller;
	private PlatformActivity activity;

	@Before
	public void emptyStore()
	{
		// BillingClient keeps its products in static lists, so without this reset one test's store
		// would leak into the next; every test begins with nothing on sale and nothing paid.
		BillingClient.setStore(false);
	}

	// As Android starts the launcher activity: create, start, resume.
	private void start()
	{
		// setup also makes the activity visible, so content views can be looked up right after it
		// returns.
		controller = Robolectric.buildActivity(PlatformActivity.class).setup();
		activity = controller.get();
	}

	private static void idle(long millis)
	{
		// The main looper is paused under Robolectric, so runnables the activity posts or delays
		// run only when its clock advances; idleFor runs everything due within millis, e.g.
		// idle(500) runs a post delayed by 200 ms but not one delayed by 700 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// What a stand-in logged under its tag.
	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<>();
		// Only the message text is kept, in the order logged, so tests can compare whole lists or
		// index into them; index 0 is often a setup line such as startConnection or configure.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static String alert()
	{
		// Used only after a step that is expected to show an alert.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private FrameLayout engineFrame()
	{
		// The content view's first child is the FrameLayout that Cocos2dxActivity sets as content;
		// the banner is expected inside it, while mAdContainer sits beside it directly under
		// content.
		return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startSetsEverythingGoing()
	{
		start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof Game);
		assertSame(activity, GameActivity.getActivity());
		assertSame(activity.findViewById(android.R.id.content), activity.mAdContainer.getParent());
		assertEquals(0, engineFrame().getChildCount());
		assertEquals(2, activity.mIProducts.size());
		assertTrue(activity.getIProduct("coins_100").consumable);
		assertFalse(activity.getIProduct("remove_ads").consumable);
		// IronSource's first message is init; BillingClient's query is at index 1 after
		// startConnection and already lists both SKUs.
		assertEquals("init YOUR_IRONSOURCE_APP_KEY [INTERSTITIAL, REWARDED_VIDEO, BANNER]", logs("IronSource").get(0));
		assertEquals("querySkuDetailsAsync inapp [coins_100, remove_ads]", logs("BillingClient").get(1));
		assertEquals(List.of("with Crashlytics"), logs("Fabric"));
		assertEquals(List.of("configure YOUR_KOCHAVA_APP_GUID logLevel=3"), logs("Kochava"));
		assertEquals(List.of("key:null"), logs("AppLog"));

		// Two pause/resume cycles before stop check that lifecycle calls reach IronSource, and
		// destroy must clear the static activity reference.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(logs("IronSource").containsAll(List.of("onPause", "onResume")));
		assertNull(GameActivity.getActivity());
	}

	@Test
	public void bannerIsShownOnceAtTheBottomAndHidden()
	{
		start();
		JNIHelper.showBannerAd();
		// The second show must be ignored, so exactly one banner ends up in the frame.
		JNIHelper.showBannerAd();
		idle(1500);
		assertEquals(1, engineFrame().getChildCount());
		IronSourceBannerLayout banner = (IronSourceBannerLayout) engineFrame().getChildAt(0);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertTrue(logs("IronSource").contains("loadBanner"));

		JNIHelper.hideBannerAd();
		// Likewise the second hide must do nothing, so destroyBanner is logged once.
		JNIHelper.hideBannerAd();
		idle(100);
		assertEquals(0, engineFrame().getChildCount());
		assertEquals(1, logs("IronSource").stream().filter("destroyBanner"::equals).count());
	}

	@Test
	public void interstitialIsShownTrackedAndReloaded()
	{
		start();
		JNIHelper.showInterstitialAd();
		idle(1500);
		assertTrue(logs("IronSource").contains("showInterstitial"));
		// Index 0 of the Kochava log is configure, so the event is at index 1.
		assertEquals("sendEvent type=0 interstitial_ad_view {}", logs("Kochava").get(1));
		assertEquals(List.of("logEvent interstitial_ad_view"), logs("Facebook"));
		assertEquals(List.of("logCustom interstitial_ad_view {}"), logs("Answers"));
		// One load happens at start and one after the ad closes; IronSource here closes the ad
		// inside showInterstitial, so the reload is what makes type 1 available again.
		assertEquals(2, logs("IronSource").stream().filter("loadInterstitial"::equals).count());
		assertTrue(JNIHelper.isAdAvailable(1));
	}

	@Test
	public void adAvailabilityAsksForTheRightAdType()
	{
		start();
		assertTrue(JNIHelper.isAdAvailable(1));
		assertTrue(JNIHelper.isAdAvailable(2));

		// Re-initialising with only INTERSTITIAL drops rewarded video and clears interstitial
		// readiness. After this init both checks are false, and loadInterstitial turns on only
		// type 1, which shows that 1 is the interstitial and 2 is rewarded video.
		IronSource.init(activity, Constants.IRONSOURCE_KEY, IronSource.AD_UNIT.INTERSTITIAL);
		assertFalse(JNIHelper.isAdAvailable(1));
		IronSource.loadInterstitial();
		assertTrue(JNIHelper.isAdAvailable(1));
		assertFalse(JNIHelper.isAdAvailable(2));
	}

	@Test
	public void rewardReachesTheGameOnceAfterResume()
	{
		start();
		idle(500);
		// IronSource here runs the whole video, reward included, inside this call, yet nothing
		// reaches the game until the activity resumes.
		JNIHelper.showRewardVideo("level_end");
		idle(500);
		assertEquals(List.of(), logs("Game"));

		controller.pause().resume();
		idle(500);
		// A second cycle checks that the reward is handed over once, not on every resume.
		controller.pause().resume();
		idle(500);
		assertEquals(List.of("handleRewardVideoSuccess level_end"), logs("Game"));
	}

	@Test
	public void trackEventSendsTheJsonAttributes()
	{
		start();
		// One value of each JSON type: Facebook must get them typed in its Bundle, Answers gets
		// the boolean as 1, and Kochava gets no attributes.
		JNIHelper.trackEvent("level_done", "{\"level\":3,\"mode\":\"hard\",\"time\":12.5,\"won\":true}", 0);
		idle(1500);
		assertEquals("sendEvent type=0 level_done {}", logs("Kochava").get(1));
		String facebook = logs("Facebook").get(0);
		assertTrue(facebook, facebook.startsWith("logEvent level_done "));
		// Bundle key order is not fixed, so each attribute is looked for on its own; Answers keeps
		// insertion order, so its line is compared whole.
		for (String attribute : new String[] { "level=3:Integer", "mode=hard:String", "time=12.5:Double", "won=true:Boolean" })
			assertTrue(facebook, facebook.contains(" " + attribute));
		assertEquals(List.of("logCustom level_done {level=3, mode=hard, time=12.5, won=1}"), logs("Answers"));
	}

	@Test
	public void trackEventWithEmptyOrBadPayload()
	{
		start();
		// An empty payload uses the parameterless Facebook call; the bad JSON still reaches
		// Kochava but neither Facebook nor Answers, and the activity keeps running.
		JNIHelper.trackEvent("bare", "", 0);
		JNIHelper.trackEvent("broken", "not json", 0);
		idle(1500);
		assertEquals(List.of("logEvent bare"), logs("Facebook"));
		assertEquals(List.of("logCustom bare {}"), logs("Answers"));
		assertTrue(logs("Kochava").contains("sendEvent type=0 broken {}"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void shareOpensTheInviteChooser()
	{
		start();
		JNIHelper.shareApp();
		idle(500);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Invite Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Exactly one space is expected after the message.
		assertEquals(Constants.SHARE_MESSAGE + " ", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePage()
	{
		start();
		JNIHelper.rateApp();
		idle(500);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.cydevel.infiniteballshots", view.getDataString());
	}

	@Test
	public void paidPurchaseReachesTheGameAndIsTracked()
	{
		// Both products are on sale and paid, so each billing flow succeeds at once.
		BillingClient.setStore(true, COINS, NO_ADS);
		start();
		JNIHelper.startPurchase("coins_100");
		idle(1000);
		assertEquals(List.of("handlePurchaseSuccess coins_100"), logs("Game"));
		// Purchase tokens are "token." plus the SKU; the consumable is consumed, while remove_ads
		// is not, as checked below.
		assertTrue(logs("BillingClient").contains("consumeAsync token.coins_100"));
		assertEquals(List.of("logPurchase {itemPrice=2.9900000, currency=USD, itemName=100 Coins, itemType=inapp, itemId=coins_100, success=true}"), logs("Answers"));
		String kochava = logs("Kochava").get(1);
		// The Google Play receipt is the purchase's JSON followed by its signature.
		assertTrue(kochava, kochava.startsWith("sendEvent type=6 Purchase {currency=USD, sum=2} receipt={\"productId\":\"coins_100\""));
		String facebook = logs("Facebook").get(0);
		assertTrue(facebook, facebook.startsWith("logPurchase 2.9900000 USD "));
		assertTrue(facebook, facebook.contains(" Item Name=100 Coins:String"));

		JNIHelper.startPurchase("remove_ads");
		idle(1000);
		assertEquals(List.of("handlePurchaseSuccess coins_100", "handlePurchaseSuccess remove_ads"), logs("Game"));
		assertFalse(logs("BillingClient").contains("consumeAsync token.remove_ads"));
	}

	@Test
	public void purchaseFailsWithNothingOnSaleOrUnpaid()
	{
		start();
		// With nothing on sale, the product lookup finds nothing and the flow cannot start.
		JNIHelper.startPurchase("coins_100");
		idle(1000);
		assertEquals("Unable to start your purchase!", alert());
		// The first activity is destroyed before starting again, so the second one is the only one
		// running.
		controller.destroy();

		BillingClient.setStore(false, COINS);
		start();
		// On sale but unpaid: the flow reports USER_CANCELED, so the purchase cannot complete and
		// the game hears nothing.
		JNIHelper.startPurchase("coins_100");
		idle(1000);
		assertEquals("Unable to complete your purchase!", alert());
		assertEquals(List.of(), logs("Game"));
	}

	@Test
	public void restoreHandsEveryPurchaseToTheGame200msApart()
	{
		start();
		// An empty purchase history ends in the restore alert.
		JNIHelper.restorePurchase();
		idle(1000);
		assertEquals("Unable to restore your purchase!", alert());
		controller.destroy();

		BillingClient.setStore(true, COINS, NO_ADS);
		start();
		JNIHelper.restorePurchase();
		// Both purchases come back from history, but only the first reaches the game within 500 ms
		// and the second needs more idling; restored purchases are consumed like bought ones, yet
		// nothing is sent to Answers.
		idle(500);
		assertEquals(List.of("handlePurchaseSuccess coins_100"), logs("Game"));
		idle(1000);
		assertEquals(List.of("handlePurchaseSuccess coins_100", "handlePurchaseSuccess remove_ads"), logs("Game"));
		assertTrue(logs("BillingClient").contains("consumeAsync token.coins_100"));
		assertFalse(logs("BillingClient").contains("consumeAsync token.remove_ads"));
		assertEquals(List.of(), logs("Answers"));
	}

	@Test
	public void countryCodeFromSimThenNetworkThenLocale()
	{
		start();
		ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		// The order checked is SIM country, then network country, both upper-cased; on a CDMA
		// phone the network country is skipped and the answer falls back to the locale, en-US by
		// default under Robolectric.
		telephony.setSimCountryIso("gb");
		telephony.setNetworkCountryIso("fr");
		assertEquals("GB", activity.getCountryCode());
		telephony.setSimCountryIso("");
		assertEquals("FR", activity.getCountryCode());
		telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		assertEquals("US", activity.getCountryCode());
		// The default qualifiers give a normal screen, so this is not a tablet.
		assertFalse(activity.isTablet());
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenIsATablet()
	{
		start();
		assertTrue(activity.isTablet());
	}
}
