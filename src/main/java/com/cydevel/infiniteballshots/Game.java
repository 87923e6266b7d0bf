/*
 * Application class using MultiDexApplication, adding nothing to its startup.
 */
package com.cydevel.infiniteballshots;

import android.support.multidex.MultiDexApplication;

public class Game extends MultiDexApplication
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
