/*
 * Static bridge for native game code. Each Java method forwards to the GameActivity from
 * getActivity(), which is null before the first onCreate and after onDestroy, so calls are valid
 * only while an activity exists. The two native methods run the other way: AdActivity reports
 * rewarded videos and BillingActivity reports purchases, both on the GL thread.
 */
package com.cydevel.infiniteballshots;

public class JNIHelper
{
    public static void showBannerAd()
    {
        GameActivity.getActivity().showBannerAd();
    }

    public static void hideBannerAd()
    {
        GameActivity.getActivity().hideBannerAd();
    }

    public static void showInterstitialAd() { GameActivity.getActivity().showFullscreenAd(); }

    public static boolean isAdAvailable(int adType) {
        return GameActivity.getActivity().isAdAvailable(adType);
    }

    public static void showRewardVideo(final String placement) { GameActivity.getActivity().showRewardVideo(placement); }
    public static void trackEvent(String name, String payload, int type) { GameActivity.getActivity().trackEvent(name, payload, type); }
    public static void shareApp() { GameActivity.getActivity().shareApp(); }
    public static void rateApp() { GameActivity.getActivity().rateApp(); }
    public static void startPurchase(String sku) { GameActivity.getActivity().startPurchase(sku); }
    public static void restorePurchase() { GameActivity.getActivity().restorePurchases(); }

    public static native void handleRewardVideoSuccess(String placementName);
    public static native void handlePurchaseSuccess(String sku);

}
