// Stand-in for the ironSource SDK's error type; the stand-in SDK never fails.
package com.ironsource.mediationsdk.logger;

public class IronSourceError
{
}
