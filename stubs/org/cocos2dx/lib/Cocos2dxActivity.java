// Stand-in for the cocos2d-x engine's activity: no engine or GL renderer runs here, only the
// frame that the game's views go into, the running activity as context, and the GL-thread hook.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity
{
	private static Context sContext = null;
	protected FrameLayout mFrameLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sContext = this;
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
		Log.d("Cocos2dx", "engine frame set");
	}

	public static Context getContext()
	{
		return sContext;
	}

	// No GL thread runs here: the runnable goes to the main thread.
	public void runOnGLThread(Runnable runnable)
	{
		runOnUiThread(runnable);
	}
}
