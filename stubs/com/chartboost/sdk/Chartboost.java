// Stand-in for the Chartboost SDK: a cached location shows its interstitial once; the back button closes a shown one.
// No ad network behind it; the lifecycle calls are written to logcat.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	private static final Set<String> cached = new HashSet<String>();
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};
	private static boolean interstitialShowing = false;

	/**
	 * Only logs the app id; the signature is ignored and no SDK session starts.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		Log.d("Chartboost", "started with app id " + appId);
	}

	public static void setImpressionsUseActivities(boolean impressionsUseActivities)
	{
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate)
	{
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity)
	{
		Log.d("Chartboost", "onCreate");
	}

	public static void onStart(Activity activity)
	{
		Log.d("Chartboost", "onStart");
	}

	public static void onResume(Activity activity)
	{
		Log.d("Chartboost", "onResume");
	}

	public static void onPause(Activity activity)
	{
		Log.d("Chartboost", "onPause");
	}

	public static void onStop(Activity activity)
	{
		Log.d("Chartboost", "onStop");
	}

	public static void onDestroy(Activity activity)
	{
		Log.d("Chartboost", "onDestroy");
	}

	public static void cacheInterstitial(String location)
	{
		cached.add(location);
	}

	public static void showInterstitial(String location)
	{
		if (!cached.remove(location))
			return;
		interstitialShowing = true;
		Log.d("Chartboost", "interstitial shown: " + location);
		delegate.didDisplayInterstitial(location);
	}

	public static boolean onBackPressed()
	{
		if (!interstitialShowing)
			return false;
		interstitialShowing = false;
		Log.d("Chartboost", "interstitial closed");
		return true;
	}
}
