package com.zenlavex.wrapper;

import com.google.android.gms.ads.AdListener;

// Loads the next AdMob interstitial once the shown one is closed
public class InterstitialAdListener extends AdListener
{
	@Override
	public void onAdClosed()
	{
		// An ad shows once; without this reload, close ads fall back to the offline ad.
		CreativeWrapper.reloadInterstitial();
	}
}
