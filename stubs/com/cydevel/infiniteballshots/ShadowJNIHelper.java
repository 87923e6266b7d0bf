// Stand-in for the game's native (C++) side: a Robolectric shadow of JNIHelper's two native
// methods, registered in robolectric.properties, logging what the game receives.
package com.cydevel.infiniteballshots;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNIHelper.class)
public class ShadowJNIHelper
{
	@Implementation
	protected static void handleRewardVideoSuccess(String placementName)
	{
		Log.d("Game", "handleRewardVideoSuccess " + placementName);
	}

	@Implementation
	protected static void handlePurchaseSuccess(String sku)
	{
		Log.d("Game", "handlePurchaseSuccess " + sku);
	}
}
