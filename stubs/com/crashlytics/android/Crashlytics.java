// Stand-in for the Crashlytics kit: Fabric takes it; no crash report leaves the device.
package com.crashlytics.android;

public class Crashlytics
{
}
