// Stand-in for the ironSource SDK's banner sizes.
package com.ironsource.mediationsdk;

public enum EBannerSize { SMART }
