/*
 * Stand-in for the in-app billing helper: there is no store here, so nothing is ever paid.
 * Setup succeeds, the inventory owns nothing and every purchase flow fails, unless a test's
 * own call to ownForTest or payForTest has made that sku owned or payable.
 */
package com.prireza.android.kidslite.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	private static final Set<String> owned = new HashSet<String>();
	private static final Set<String> payable = new HashSet<String>();

	// results reach the listeners later on the main thread, as the store's answers do
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the store reports the sku as bought before. */
	public static void ownForTest(String sku) {
		owned.add(sku);
	}

	/** For tests only: a purchase flow for the sku is paid. */
	public static void payForTest(String sku) {
		payable.add(sku);
	}

	/** For tests only: back to a store where nothing is owned or paid. */
	public static void resetForTest() {
		owned.clear();
		payable.clear();
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		for (String sku : owned)
			inventory.addPurchase(new Purchase(sku, ""));
		handler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
			}
		});
	}

	/**
	 * Unlike the real helper, no store activity starts; the result is posted straight to the
	 * listener.
	 */
	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, final String payload) {
		handler.post(new Runnable() {
			public void run() {
				if (!payable.contains(sku)) {
					listener.onIabPurchaseFinished(new IabResult(false, "Purchase not paid: " + sku), null);
					return;
				}
				owned.add(sku);
				listener.onIabPurchaseFinished(new IabResult(true, "Success"), new Purchase(sku, payload));
			}
		});
	}

	/** No store activity is ever started, so no result belongs to the helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/**
	 * Later calls still work here; the real helper throws once disposed.
	 */
	public void dispose() {
		handler.removeCallbacksAndMessages(null);
	}
}
