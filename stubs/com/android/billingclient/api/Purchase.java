// Stand-in for Google Play Billing's purchase: its token, receipt and signature are made from its sku.
package com.android.billingclient.api;

public class Purchase
{
	private final String mSku;

	Purchase(String sku)
	{
		mSku = sku;
	}

	public String getSku()
	{
		return mSku;
	}

	public String getPurchaseToken()
	{
		return "token." + mSku;
	}

	public String getOriginalJson()
	{
		return "{\"productId\":\"" + mSku + "\",\"purchaseToken\":\"" + getPurchaseToken() + "\"}";
	}

	public String getSignature()
	{
		return Integer.toHexString(getOriginalJson().hashCode());
	}
}
