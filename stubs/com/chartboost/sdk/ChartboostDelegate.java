// Stand-in for Chartboost's ChartboostDelegate: what Chartboost tells of its interstitials.
package com.chartboost.sdk;

public abstract class ChartboostDelegate
{
	public void didDisplayInterstitial(String location)
	{
	}
}
