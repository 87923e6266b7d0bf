// Stand-in for Google Play Billing's product details query.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams
{
	List<String> mSkusList;
	String mType;

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private final SkuDetailsParams mParams = new SkuDetailsParams();

		public Builder setSkusList(List<String> skusList)
		{
			mParams.mSkusList = skusList;
			return this;
		}

		public Builder setType(String type)
		{
			mParams.mType = type;
			return this;
		}

		public SkuDetailsParams build()
		{
			return mParams;
		}
	}
}
