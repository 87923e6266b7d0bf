// Stand-in for the ironSource SDK's banner view: an empty frame that holds its listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout
{
	BannerListener mBannerListener;

	IronSourceBannerLayout(Activity activity)
	{
		super(activity);
	}

	public void setBannerListener(BannerListener listener)
	{
		mBannerListener = listener;
	}
}
