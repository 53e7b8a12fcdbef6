package com.zenlavex.wrapper;

// Shows a close ad on every second call, skipping the one call right after an interstitial was shown
public class CloseAdsRunnable extends CloseAdsMustRunnable
{
	@Override
	public void run()
	{
		if (CreativeWrapper.interstitialShown)
		{
			CreativeWrapper.interstitialShown = false;
			return;
		}

		CreativeWrapper.closeAdsCounter++;
		// Counter 1 skips, 2 shows, 3 skips; a call used up by interstitialShown does not count.
		if (CreativeWrapper.closeAdsCounter % 2 == 0)
			super.run();
	}
}
