// Stand-in for Google Mobile Ads' AdView: a banner view that loads any ad unit but an empty one, with no ad network behind it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	private String adUnitId = "";
	private AdSize adSize;
	private AdListener adListener = new AdListener() {};

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}

	public AdSize getAdSize()
	{
		return adSize;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	/**
	 * Calls the listener at once; Google Mobile Ads calls it later, asynchronously.
	 */
	public void loadAd(AdRequest adRequest)
	{
		if (adUnitId.isEmpty())
		{
			Log.d("Ads", "banner failed to load: no ad unit id");
			adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			return;
		}
		Log.d("Ads", "banner loaded: " + adUnitId);
		adListener.onAdLoaded();
	}

	public void pause()
	{
		Log.d("Ads", "banner paused");
	}

	public void resume()
	{
		Log.d("Ads", "banner resumed");
	}
}
