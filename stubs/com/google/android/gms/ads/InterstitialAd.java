// Stand-in for Google Mobile Ads' InterstitialAd: loads any ad unit but an empty one; show() opens and closes a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	private String adUnitId = "";
	private AdListener adListener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		loaded = !adUnitId.isEmpty();
		if (!loaded)
		{
			Log.d("Ads", "interstitial failed to load: no ad unit id");
			adListener.onAdFailedToLoad(AdView.ERROR_CODE_INVALID_REQUEST);
			return;
		}
		Log.d("Ads", "interstitial loaded: " + adUnitId);
		adListener.onAdLoaded();
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
			return;
		loaded = false;
		Log.d("Ads", "interstitial shown: " + adUnitId);
		// Closes at once; a real one closes when dismissed.
		adListener.onAdOpened();
		adListener.onAdClosed();
	}
}
