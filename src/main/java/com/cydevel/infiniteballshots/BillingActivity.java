/*
 * Handles in-app purchases with the Play Billing client. It connects at creation, fetches SKU
 * details for every catalogue sku, and then either starts purchase flows or restores through the
 * purchase history. Both kinds of result pass through onPurchasesUpdated. That method notifies
 * native code of each purchase, sends new purchases to analytics and consumes consumable items.
 * mRestoreEnabled is the shared state that tells the two paths apart, and both entry points need
 * SKU details to be loaded first.
 */
package com.cydevel.infiniteballshots;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.facebook.appevents.AppEventsLogger;
import com.kochava.base.Tracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public abstract class BillingActivity extends AdActivity implements PurchasesUpdatedListener
{
	private BillingClient mBillingClient = null;
	/**
	 * Filled by queryItems after a successful connection and reset to null on disconnect;
	 * startPurchase and restorePurchases show an alert and stop while it is null or empty.
	 */
	private List<SkuDetails> mSKUDetails = null;
	/**
	 * Decides how onPurchasesUpdated treats results: which failure message it shows and whether a
	 * purchase is sent to analytics.
	 */
	private boolean mRestoreEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mIProducts is already filled at this point, because super.onCreate ran
		// GameActivity.onCreate and its loadBillingProducts.
		super.onCreate(savedInstanceState);

		mBillingClient = BillingClient.newBuilder(this).setListener(this).build();

		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				if (responseCode == BillingClient.BillingResponse.OK)
					queryItems();
			}
			@Override
			public void onBillingServiceDisconnected() {
				mSKUDetails = null;
			}
		});
	}

	private void queryItems()
	{
		List<String> skuList = new ArrayList<>();

		for (IProduct item : mIProducts)
			skuList.add(item.sku);

		final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

		mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
			@Override
			public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
				// On a non-OK response mSKUDetails keeps its previous value.
				if (responseCode == BillingClient.BillingResponse.OK)
					mSKUDetails = skuDetailsList;
			}
		});
	}

	@Override
	public void startPurchase(final String sku)
	{
		run(new Runnable() {
			@Override
			public void run() {
				if (mSKUDetails == null || mSKUDetails.isEmpty()) {
					alert("Unable to start your purchase!");
					return;
				}

				// Clearing the flag makes this flow's result count as a new purchase; a later
				// restore sets it again.
				mRestoreEnabled = false;
				BillingFlowParams flowParams = BillingFlowParams
						.newBuilder()
						.setSku(sku)
						.setType(BillingClient.SkuType.INAPP)
						.build();
				mBillingClient.launchBillingFlow(BillingActivity.this, flowParams);
			}
		}, 300);
	}

	@Override
	public void restorePurchases()
	{
		run(new Runnable() {
			@Override
			public void run() {
				if (mSKUDetails == null || mSKUDetails.isEmpty()) {
					alert("Unable to restore your purchase!");
					return;
				}

				mRestoreEnabled = true;
				// History results go into onPurchasesUpdated and share its failure alert and
				// per-purchase handling with normal purchases.
				mBillingClient.queryPurchaseHistoryAsync(
						BillingClient.SkuType.INAPP,
						new PurchaseHistoryResponseListener() {
							@Override
							public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
								onPurchasesUpdated(responseCode, purchasesList);
							}
						});
			}
		}, 300);
	}

	@Override
	public void onPurchasesUpdated(int responseCode, final List<Purchase> purchases)
	{
		// A non-OK code or a null list produces one alert for the whole batch, with text chosen by
		// mRestoreEnabled.
		if (responseCode != BillingClient.BillingResponse.OK || purchases == null)
		{
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (mRestoreEnabled)
						alert("Unable to restore your purchase!");
					else
						alert("Unable to complete your purchase!");
				}
			});
			return;
		}

		// delay is pre-incremented, so three purchases are handled at 200, 400 and 600 ms and none
		// runs immediately.
		int delay = 0;
		for (final Purchase purchase : purchases)
		{
			run(new Runnable() {
				@Override
				public void run() {
					runOnGLThread(new Runnable() {
						@Override
						public void run()
						{
							// Native code is told about every purchase. Only new purchases, not
							// restored ones, also go to trackPurchase, which runs here on the GL
							// thread.
							if (mRestoreEnabled)
								JNIHelper.handlePurchaseSuccess(purchase.getSku());
							else {
								JNIHelper.handlePurchaseSuccess(purchase.getSku());
								trackPurchase(purchase);
							}
						}
					});

					// The catalogue decides consumption: a consumable product is consumed after
					// its native notification is queued, and non-consumables are left unconsumed.
					IProduct iproduct = getIProduct(purchase.getSku());
					if (iproduct.consumable)
						consumePurchase(purchase);
				}
			}, (++delay) * 200);  // Each purchase is handled 200 ms after the previous one
		}
	}

	private void consumePurchase(final Purchase purchase)
	{
		run(new Runnable() {
			@Override
			public void run() {
				ConsumeResponseListener listener = new ConsumeResponseListener()  {
					@Override
					public void onConsumeResponse(int responseCode, String purchaseToken) { }
				};
				// The consume result is ignored, so a failed consumption is not reported anywhere.
				mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
			}
		});
	}

	private void trackPurchase(Purchase purchase)
	{
		String sku = purchase.getSku();

		// Find the SkuDetails
		SkuDetails skuDetails = null;
		// Matches SKU details by exact, case-sensitive sku, unlike getIProduct. With no match, no
		// analytics event is sent.
		for (SkuDetails skuDetail : mSKUDetails) {
			if (skuDetail.getSku().equals(sku)) {
				skuDetails = skuDetail;
				break;
			}
		}
		if (skuDetails == null)
			return;

		String title = skuDetails.getTitle();
		String currency = skuDetails.getPriceCurrencyCode();

		// Calculate the price for your purchase:
		int scale = 7;
		int roundingApproach = BigDecimal.ROUND_CEILING;
		// Converts micros to currency units at seven decimals, rounding up: 990000 micros gives
		// 0.9900000.
		BigDecimal price = BigDecimal.valueOf(skuDetails.getPriceAmountMicros()).divide((BigDecimal.valueOf(1000000)), scale, roundingApproach);

		Answers.getInstance().logPurchase(new PurchaseEvent()
				.putItemPrice(price)
				.putCurrency(Currency.getInstance(currency))
				.putItemName(title)
				.putItemType(skuDetails.getType())
				.putItemId(sku)
				.putSuccess(true));

		// Kochava purchase event type
		Tracker.Event gameEvent = new Tracker.Event(Tracker.EVENT_TYPE_PURCHASE)
			.setName("Purchase")
			.addCustom("currency", currency)
			.addCustom("sum", (int) (skuDetails.getPriceAmountMicros() / 1000000))
			.setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature());
		// The Kochava sum uses integer division of micros by 1000000, so the fraction is dropped:
		// 4990000 micros gives 4.
		Tracker.sendEvent(gameEvent);

		AppEventsLogger fbLogger = AppEventsLogger.newLogger(this);
		Bundle bundle = new Bundle();
		bundle.putString("Item Name", title);
		bundle.putString("Currency", currency);
		// Facebook receives the same rounded price as Answers, with the title and currency in the
		// parameter bundle.
		fbLogger.logPurchase(price, Currency.getInstance(currency), bundle);
	}

}
