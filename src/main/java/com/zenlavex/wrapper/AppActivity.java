/*
 * Copies the ad unit, tracker, Chartboost and cross-promotion values and the banner and
 * interstitial drawable ids into CreativeWrapper's static fields, then calls CreativeWrapper.init,
 * so every value is in place before init reads it. Each lifecycle callback calls the Activity's
 * own version and the matching CreativeWrapper method, with super first everywhere except
 * onDestroy, where the wrapper runs first. The back button reaches Activity's default handling
 * only when CreativeWrapper.onBackPressed returns false.
 */
package com.zenlavex.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The game's activity: loads its native half and hands the lifecycle on to CreativeWrapper
public class AppActivity extends Activity
{
	static
	{
		// Runs once, when the class is first loaded and so before any onCreate. On Android this
		// loads libgame.so, and it throws UnsatisfiedLinkError if the library is missing.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		CreativeWrapper.admobBannerID = "ca-app-pub-0000000000000000/1111111111";
		CreativeWrapper.admobInterstitialId = "ca-app-pub-0000000000000000/2222222222";
		CreativeWrapper.trackerID = "UA-00000000-1";
		CreativeWrapper.chartboostAppId = "000000000000000000000000";
		CreativeWrapper.chartboostAppSignature = "0000000000000000000000000000000000000000";
		CreativeWrapper.crossPromotionPackage = "com.examplepublisher.othergame";
		CreativeWrapper.drawableBanner50 = R.drawable.banner50;
		CreativeWrapper.drawableBanner90 = R.drawable.banner90;
		CreativeWrapper.drawableInterstitial = R.drawable.interstitial;

		CreativeWrapper.init(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		CreativeWrapper.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		CreativeWrapper.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		CreativeWrapper.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CreativeWrapper.onResume();
	}

	@Override
	protected void onDestroy()
	{
		CreativeWrapper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// A true result means the wrapper used the press; in the tests this closes a shown
		// Chartboost interstitial, and the activity stays open.
		if (!CreativeWrapper.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		CreativeWrapper.onActivityResult(requestCode, resultCode, data);
	}
}
