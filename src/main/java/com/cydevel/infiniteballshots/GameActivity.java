/*
 * Base activity between SocialActivity and the ad and billing layers. It keeps the live instance
 * in a static field so JNIHelper can reach it, and starts Crashlytics. It loads the product
 * catalogue from a raw JSON resource before subclasses use it, and adds a full-size
 * RelativeLayout. It declares the ad, purchase and rating operations that subclasses implement,
 * and offers lookup, screen-size and country helpers.
 */
package com.cydevel.infiniteballshots;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GameActivity extends SocialActivity
{
	/**
	 * Set before super.onCreate, so getActivity already returns this instance while the
	 * superclasses initialize; cleared in onDestroy.
	 */
	private static GameActivity mGameActivity = null;
	protected RelativeLayout mAdContainer = null;
	protected ArrayList<IProduct> mIProducts = new ArrayList<>();

	public abstract void hideBannerAd();
	public abstract void showBannerAd();
	public abstract void showFullscreenAd();
	public abstract void showRewardVideo(String placement);
	public abstract boolean isAdAvailable(int adType);
	public abstract void startPurchase(String sku);
	public abstract void restorePurchases();
	public abstract void rateApp();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		mGameActivity = this;

		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		loadBillingProducts();

		mAdContainer = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(mAdContainer, layoutParams);
	}

	@Override
	protected void onDestroy()
	{
		mGameActivity = null;
		super.onDestroy();
	}

	public static GameActivity getActivity()
	{
		return mGameActivity;
	}

	private void loadBillingProducts()
	{
        try {

			InputStream stream = getResources().openRawResource(R.raw.products);
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();

			JSONArray products = new JSONArray(new String(buffer, "UTF-8"));

			for (int i = 0, c = products.length(); i < c; i++) {
				JSONObject item = products.getJSONObject(i);
				// index is the 1-based array position, so the first entry gets 1. A missing key or
				// a wrong type throws and ends the loop, but entries added before that stay in
				// mIProducts.
				mIProducts.add(new IProduct(
						(i + 1),
						item.getString("sku"),
						item.getString("title"),
						item.getBoolean("consumable"),
						item.getString("type"),
						item.getDouble("price"),
						item.getInt("amount")
				));
			}

		} catch (Exception e) {
        	e.printStackTrace();
		}
	}

	protected IProduct getIProduct(String sku)
	{
		// Case-insensitive match on sku that returns the first hit, or null when no product
		// matches.
		for (IProduct item : mIProducts)
			if (item.sku.equalsIgnoreCase(sku))
				return item;

		return null;
	}

	public boolean isTablet()
	{
		try {
			// True for the large and xlarge screen size classes; any exception yields false.
			return (getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
 	}

 	@SuppressWarnings("deprecation")
	public String getCountryCode()
	{
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String countryCode = tm.getSimCountryIso();
			// Tries the SIM country first, then the network country except on CDMA phones,
			// accepting only two-letter codes and upper-casing them. Otherwise it falls back to
			// the country of the configuration's first locale, returned unchanged. Any exception
			// yields "UNKNOWN".
			if (countryCode != null && countryCode.length() == 2)
				return countryCode.toUpperCase(Locale.US);

			if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				countryCode = tm.getNetworkCountryIso();
				if (countryCode != null && countryCode.length() == 2)
					return countryCode.toUpperCase(Locale.US);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				return getContext().getResources().getConfiguration().getLocales().get(0).getCountry();
			} else {
				return getContext().getResources().getConfiguration().locale.getCountry();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "UNKNOWN";
		}
	}
}
