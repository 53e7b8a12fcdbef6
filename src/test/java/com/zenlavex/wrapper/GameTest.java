package com.zenlavex.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Starts AppActivity as Android does, with the billing stand-in bound as the Play Store app would bind it
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	InAppBillingService store;
	ActivityController<AppActivity> controller;
	AppActivity activity;

	@Before
	public void start()
	{
		store = new InAppBillingService(RuntimeEnvironment.getApplication());
		store.sell("remove_ads", "$0.99");
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		bind.setPackage("com.android.vending");
		// Registered before setup, because starting the activity is what makes the app bind to
		// billing.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", InAppBillingService.class.getName()), store);
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	static List<String> log(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	Intent nextStarted()
	{
		return shadowOf(activity).getNextStartedActivity();
	}
}
