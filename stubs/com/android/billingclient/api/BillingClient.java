// Stand-in for Google Play Billing's client (the API whose listeners get an int response code):
// no store is reached. The store starts empty and unpaid; only a test's own call to setStore
// puts products on sale or pays for them. Every call is logged.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient
{
	private static final String TAG = "BillingClient";

	public interface BillingResponse
	{
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_NOT_OWNED = 8;
	}

	public interface SkuType
	{
		String INAPP = "inapp";
	}

	private static final List<SkuDetails> sOnSale = new ArrayList<>();
	private static final List<Purchase> sPaid = new ArrayList<>();

	private final PurchasesUpdatedListener mListener;

	private BillingClient(PurchasesUpdatedListener listener)
	{
		mListener = listener;
	}

	/** For tests only: puts these products on sale in place of those before, all paid for when paid is true. */
	public static void setStore(boolean paid, SkuDetails... onSale)
	{
		sOnSale.clear();
		sPaid.clear();
		for (SkuDetails details : onSale) {
			sOnSale.add(details);
			if (paid)
				sPaid.add(new Purchase(details.getSku()));
		}
	}

	public static Builder newBuilder(Context context)
	{
		return new Builder();
	}

	public static class Builder
	{
		private PurchasesUpdatedListener mListener;

		public Builder setListener(PurchasesUpdatedListener listener)
		{
			mListener = listener;
			return this;
		}

		public BillingClient build()
		{
			return new BillingClient(mListener);
		}
	}

	public void startConnection(BillingClientStateListener listener)
	{
		Log.d(TAG, "startConnection");
		listener.onBillingSetupFinished(BillingResponse.OK);
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener)
	{
		Log.d(TAG, "querySkuDetailsAsync " + params.mType + " " + params.mSkusList);
		List<SkuDetails> details = new ArrayList<>();
		for (SkuDetails item : sOnSale)
			if (params.mSkusList.contains(item.getSku()))
				details.add(item);
		listener.onSkuDetailsResponse(BillingResponse.OK, details);
	}

	public void launchBillingFlow(Activity activity, BillingFlowParams params)
	{
		Log.d(TAG, "launchBillingFlow " + params.mType + " " + params.mSku);
		for (Purchase purchase : sPaid)
			if (purchase.getSku().equals(params.mSku)) {
				mListener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
				return;
			}
		mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
	}

	public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener)
	{
		Log.d(TAG, "queryPurchaseHistoryAsync " + skuType);
		listener.onPurchaseHistoryResponse(BillingResponse.OK, new ArrayList<>(sPaid));
	}

	public void consumeAsync(String purchaseToken, ConsumeResponseListener listener)
	{
		Log.d(TAG, "consumeAsync " + purchaseToken);
		for (Purchase purchase : sPaid)
			if (purchase.getPurchaseToken().equals(purchaseToken)) {
				sPaid.remove(purchase);
				listener.onConsumeResponse(BillingResponse.OK, purchaseToken);
				return;
			}
		listener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
	}
}
