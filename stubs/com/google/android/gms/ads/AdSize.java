// Stand-in for Google Mobile Ads' AdSize: the banner sizes that an AdView is given.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize()
	{
	}
}
