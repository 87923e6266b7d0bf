// Stand-in for Fabric: it logs the kits that it is started with and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric
{
	public static void with(Context context, Object... kits)
	{
		for (Object kit : kits)
			Log.d("Fabric", "with " + kit.getClass().getSimpleName());
	}
}
