// Stand-in for Google Play Billing's product details.
package com.android.billingclient.api;

public class SkuDetails
{
	private final String mSku;
	private final String mTitle;
	private final long mPriceAmountMicros;
	private final String mPriceCurrencyCode;

	public SkuDetails(String sku, String title, long priceAmountMicros, String priceCurrencyCode)
	{
		mSku = sku;
		mTitle = title;
		mPriceAmountMicros = priceAmountMicros;
		mPriceCurrencyCode = priceCurrencyCode;
	}

	public String getSku()
	{
		return mSku;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public long getPriceAmountMicros()
	{
		return mPriceAmountMicros;
	}

	public String getPriceCurrencyCode()
	{
		return mPriceCurrencyCode;
	}

	/**
	 * Always inapp here; the library reads the type from the product's JSON.
	 */
	public String getType()
	{
		return BillingClient.SkuType.INAPP;
	}
}
