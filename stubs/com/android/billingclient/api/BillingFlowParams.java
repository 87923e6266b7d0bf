// Stand-in for Google Play Billing's purchase flow parameters.
package com.android.billingclient.api;

public class BillingFlowParams
{
	String mSku;
	String mType;

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private final BillingFlowParams mParams = new BillingFlowParams();

		public Builder setSku(String sku)
		{
			mParams.mSku = sku;
			return this;
		}

		public Builder setType(String type)
		{
			mParams.mType = type;
			return this;
		}

		public BillingFlowParams build()
		{
			return mParams;
		}
	}
}
