// Stand-in for the Play Store's billing service: sells the skus of a catalogue that its caller fills, and answers unpaid:
// nothing is owned unless its caller marks it owned. Bound to the app as the Play Store app would bind its service.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InAppBillingService extends IInAppBillingService.Stub
{
	private final Context context;
	private final Map<String, String> prices = new HashMap<String, String>();
	private final ArrayList<String> owned = new ArrayList<String>();

	public InAppBillingService(Context context)
	{
		this.context = context;
	}

	public void sell(String sku, String price)
	{
		prices.put(sku, price);
	}

	public void markOwned(String sku)
	{
		owned.add(sku);
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
	{
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
		{
			if (prices.containsKey(sku))
			{
				// Each detail holds only productId and price; the Play Store's billing service
				// gives more fields, such as title and type.
				Map<String, String> detail = new HashMap<String, String>();
				detail.put("productId", sku);
				detail.put("price", prices.get(sku));
				details.add(new JSONObject(detail).toString());
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		// Only the sku list is returned, with no purchase data or signature lists as the Play
		// Store gives.
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned));
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
	{
		Intent buy = new Intent("com.android.vending.billing.PURCHASE");
		buy.setPackage("com.android.vending");
		buy.putExtra("ITEM_ID", sku);
		buy.putExtra("DEVELOPER_PAYLOAD", developerPayload);
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}
}
