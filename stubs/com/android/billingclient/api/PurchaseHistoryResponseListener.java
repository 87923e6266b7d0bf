// Stand-in for Google Play Billing's purchase history listener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener
{
	void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
