/*
 * Sets CreativeWrapper.bannerLoaded before each call to the game, so the flag already matches the
 * outcome when the game hears of it; a failure also logs its error code under an empty tag.
 */
package com.zenlavex.wrapper;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

// Tells the game whether the AdMob banner is there
public class BannerAdListener extends AdListener
{
	@Override
	public void onAdLoaded()
	{
		CreativeWrapper.bannerLoaded = true;
		CreativeWrapper.onBannerAdsLoaded();
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		Log.d("", "banner failed to load: " + errorCode);
		CreativeWrapper.bannerLoaded = false;
		CreativeWrapper.onBannerAdsFailedToLoad();
	}
}
