// Stand-in for the ironSource SDK's ad placement: its name.
package com.ironsource.mediationsdk.model;

public class Placement
{
	private final String mPlacementName;

	public Placement(String placementName)
	{
		mPlacementName = placementName;
	}

	public String getPlacementName()
	{
		return mPlacementName;
	}
}
