// Stand-in for Google Analytics' Tracker: send() writes the hit, with the tracker id and screen name, to logcat.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker
{
	private final String trackingId;
	private String screenName;
	private boolean advertisingIdCollection;

	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enabled)
	{
		advertisingIdCollection = enabled;
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit)
	{
		// Only logs, where Google Analytics dispatches it.
		Log.d("Analytics", "tracker " + trackingId + " screen " + screenName + " hit " + hit
				+ (advertisingIdCollection ? " with advertising id" : ""));
	}
}
