// Stand-in for Answers' purchase event: its attributes.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;

public class PurchaseEvent
{
	final Map<String, Object> mAttributes = new LinkedHashMap<>();

	private PurchaseEvent put(String key, Object value)
	{
		mAttributes.put(key, value);
		return this;
	}

	/**
	 * Keeps the price as given; Answers stores it in micros and skips null.
	 */
	public PurchaseEvent putItemPrice(BigDecimal itemPrice) { return put("itemPrice", itemPrice); }
	public PurchaseEvent putCurrency(Currency currency) { return put("currency", currency); }
	public PurchaseEvent putItemName(String itemName) { return put("itemName", itemName); }
	public PurchaseEvent putItemType(String itemType) { return put("itemType", itemType); }
	public PurchaseEvent putItemId(String itemId) { return put("itemId", itemId); }
	public PurchaseEvent putSuccess(boolean success) { return put("success", success); }
}
