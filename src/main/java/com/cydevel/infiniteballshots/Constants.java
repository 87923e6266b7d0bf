/*
 * App-wide settings: the name used as alert title and in the share text, the IronSource and
 * Kochava keys read at startup, and the share message and link.
 */
package com.cydevel.infiniteballshots;

public class Constants
{
    public static final String APP_NAME = "Infinite Ball Shots";
    public static final String IRONSOURCE_KEY = "YOUR_IRONSOURCE_APP_KEY";
    public static final String KOCHAVA_GUID = "YOUR_KOCHAVA_APP_GUID";
    public static final String AMAZON_AD_KEY = "";
    public static final String SHARE_URL = "";
    public static final String SHARE_MESSAGE = "Check out this awesome new app! " + APP_NAME + " on the App Store!";
}
