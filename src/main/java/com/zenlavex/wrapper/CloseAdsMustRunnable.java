package com.zenlavex.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

// Shows the AdMob interstitial, or the offline ad when none is loaded; run on the UI thread
public class CloseAdsMustRunnable implements Runnable
{
	@Override
	public void run()
	{
		// Once remove_ads is owned, neither the interstitial nor the offline ad shows.
		if (CreativeWrapper.isRemoveAds())
			return;

		// InterstitialAdListener reloads after each close, so later calls can show one again.
		if (CreativeWrapper.interstitial.isLoaded())
		{
			CreativeWrapper.interstitial.show();
			return;
		}

		if (!CreativeWrapper.enableOfflineAds)
			return;

		// Offline ad: drawableInterstitial full screen, a tap closes it and opens the cross-promoted app in the store
		final ImageButton offlineAds = new ImageButton(CreativeWrapper.activity);
		offlineAds.setBackgroundResource(CreativeWrapper.drawableInterstitial);
		offlineAds.setContentDescription(CreativeWrapper.activity.getString(R.string.cross_promotion));
		// The view is removed before the store opens, so the game shows again on return.
		offlineAds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) offlineAds.getParent()).removeView(offlineAds);
				CreativeWrapper.openOtherApps(CreativeWrapper.crossPromotionPackage);
			}
		});
		// Added on top of the existing content; every call without an interstitial adds one more.
		CreativeWrapper.activity.addContentView(offlineAds, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
