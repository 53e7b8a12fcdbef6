package com.zenlavex.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

// Buying or restoring remove_ads sets the game's flag for the whole JVM: these tests have a class, and so a JVM, of their own
public class RemoveAdsTest extends GameTest
{
	@Test
	public void buyingRemoveAdsRemovesAllAdsAndTellsTheGame()
	{
		CreativeWrapper.purchaseRemoveAds();
		// purchaseRemoveAds launches the PendingIntent from getBuyIntent for a result, which
		// Robolectric records instead of running.
		ShadowActivity.IntentSenderRequest buy = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(CreativeWrapper.IAP_REQUEST_CODE, buy.requestCode);
		buy.send();
		assertEquals("remove_ads", nextStarted().getStringExtra("ITEM_ID"));

		// A cancelled result with a non-zero RESPONSE_CODE must not grant the item.
		shadowOf(activity).callOnActivityResult(buy.requestCode, Activity.RESULT_CANCELED,
				new Intent().putExtra("RESPONSE_CODE", 1));
		assertFalse(log("game").contains("removeAdsSuccess"));

		shadowOf(activity).callOnActivityResult(buy.requestCode, Activity.RESULT_OK,
				new Intent().putExtra("RESPONSE_CODE", 0));
		assertEquals("Purchase Success, Thank You!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, CreativeWrapper.adView.getVisibility());
		assertEquals(View.INVISIBLE, CreativeWrapper.btnCrossPromotion.getVisibility());
		assertTrue(log("game").contains("removeAdsSuccess"));
		assertTrue(CreativeWrapper.isRemoveAds());
	}

	@Test
	public void restoringRemoveAdsTakesEffectOnlyWhenOwned()
	{
		CreativeWrapper.restoreRemoveAds();
		assertFalse(log("game").contains("removeAdsSuccess"));

		// Restore reads getPurchases, which lists only skus that were marked owned.
		store.markOwned("remove_ads");
		CreativeWrapper.restoreRemoveAds();
		assertEquals("Restore Remove Ads Success!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, CreativeWrapper.adView.getVisibility());
		assertTrue(log("game").contains("removeAdsSuccess"));
		assertTrue(CreativeWrapper.isRemoveAds());
	}

	@Test
	public void buyingOwnedRemoveAdsRestoresItInstead()
	{
		store.markOwned("remove_ads");
		CreativeWrapper.purchaseRemoveAds();
		// No buy request is made for an owned item; the restore path runs and shows its toast
		// instead.
		assertNull(shadowOf(activity).getLastIntentSenderRequest());
		assertEquals("Restore Remove Ads Success!", ShadowToast.getTextOfLatestToast());
	}
}
