/*
 * Stand-in for the ads library's interstitial. There is no ad network here: a load gets a
 * plain placeholder ad at once, and show() puts it up as a dialog that says "Ad". One load
 * serves one show.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Ignored here; the real ad needs it before loading.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		TextView text = new TextView(context);
		text.setText("Ad");
		Dialog dialog = new Dialog(context);
		dialog.setContentView(text);
		dialog.show();
	}
}
