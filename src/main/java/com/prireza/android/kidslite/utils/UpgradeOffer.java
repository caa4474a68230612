/*
 * Shows a promotion for the full version of the app once the user has launched this one often
 * enough over enough days, using launch-tracking values kept in private SharedPreferences.
 * upgrade_launched counts each launch, records the first-launch time and decides whether to open
 * the offer dialog. getStrings loads the dialog texts into static fields, which showOfferDialog
 * and showUpgradeAlertDialog then read. A short press on the offer's upgrade button opens a second
 * alert dialog, while a long press opens the store page for the full app.
 */
package com.prireza.android.kidslite.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prireza.android.kidslite.R;

public class UpgradeOffer {
	/**
	 * Both thresholds must be met before the offer appears, unless display is forced.
	 */
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 20;
	/**
	 * APP_PNAME builds the market URI, and APP_MYNAME names the preferences file.
	 */
	private static final String APP_PNAME = "com.prireza.android.kids";
	private static final String APP_MYNAME = "com.prireza.android.kidslite";
	/**
	 * These texts are filled by getStrings, so the dialog methods show whatever was loaded last;
	 * upgrade_launched always loads them before showing a dialog.
	 */
	private static CharSequence full_version;
	private static CharSequence purchase_offer;
	private static CharSequence child_alert;
	private static CharSequence child_lock;
	private static CharSequence upgrade_no;
	private static CharSequence upgrade_yes;
	
	public static void upgrade_launched (Context mContext) {
		upgrade_launched(mContext, false);
	}
	public static void upgrade_launched(Context mContext, boolean isAlwaysDisplay) {
		SharedPreferences prefs = mContext.getSharedPreferences("upgrader." + APP_MYNAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		getStrings(mContext);
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count_upgrade", 0) + 1;
		editor.putLong("launch_count_upgrade", launch_count);
		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch_upgrade", 0);
		// A value of 0 means no first launch was recorded yet, so the current time is stamped once
		// and kept from then on.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch_upgrade", date_firstLaunch);
		}
		// Wait at least n days before opening
		Boolean isDisplay = false;

		if (isAlwaysDisplay) {
			isDisplay = true;
		} else {
			// For example, the 20th launch on day 4 shows the offer, but the 25th launch on day 2
			// does not.
			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				if (System.currentTimeMillis() >= date_firstLaunch + 
						(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
					isDisplay = true;
				}
			}
		}
		// Resetting the count means the next offer needs another 20 launches; the first-launch
		// date is not reset, so after the first three days only the launch count gates the offer.
		if (isDisplay) {
			showOfferDialog(mContext, editor);
			if (editor != null) {
				editor.putLong("launch_count_upgrade", 0);
				editor.commit();
			}
		}
		// This commit stores the incremented count and any new first-launch date when no dialog
		// was shown.
		editor.commit();
	}
	private static void getStrings(Context mContext) {
		full_version = mContext.getResources().getText(R.string.full_version);
		purchase_offer = mContext.getResources().getText(R.string.purchase_offer);
		child_alert = mContext.getResources().getText(R.string.child_alert);
		child_lock = mContext.getResources().getText(R.string.child_lock);
		upgrade_no = mContext.getResources().getText(R.string.upgrade_no);
		upgrade_yes = mContext.getResources().getText(R.string.upgrade_yes);
	}
	public static void showOfferDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle(full_version);

		// The offer places the two texts one above the other, with the two buttons side by side
		// beneath them.
		RelativeLayout ll = new RelativeLayout(mContext);
		TextView tv1 = new TextView(mContext);
		tv1.setText(purchase_offer);
		
		TextView tv2 = new TextView(mContext);
		tv2.setText(child_alert);

		Button b1 = new Button(mContext);
		b1.setText(upgrade_yes);
		// A long press goes straight to the store page and closes the offer.
		b1.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				Analytics.trackEvent("Clicks", "Upgrader", "Upgrade_now_long", 1);
				Sounds.playSound(Sounds.RAW_click);
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
				dialog.dismiss();
				return true;
			}
		});
		// A short press opens the alert dialog on top and leaves the offer open.
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Analytics.trackEvent("Clicks", "Upgrader", "Upgrade_now_short", 1);
				Sounds.playSound(Sounds.RAW_click);
				showUpgradeAlertDialog(mContext, editor);
			}
		});

		Button b2 = new Button(mContext);
		b2.setText(upgrade_no);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Analytics.trackEvent("Clicks", "Upgrader", "Upgrade_later", 1);
				Sounds.playSound(Sounds.RAW_click);
				dialog.dismiss();
			}
		});

		// The ids exist so the RelativeLayout rules below can refer to sibling views; they only
		// need to differ within this layout.
		tv1.setId(1);
		tv2.setId(2);
		b1.setId(3);
		b2.setId(4);
		tv1.setPadding(4, 0, 4, 10);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv2.setPadding(4, 0, 4, 10);

		// Set the relative layout params:

		// tv2 params:
		RelativeLayout.LayoutParams lptv2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lptv2.addRule(RelativeLayout.BELOW, tv1.getId());

		// b1 params:
		RelativeLayout.LayoutParams lpb1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpb1.addRule(RelativeLayout.BELOW, tv2.getId());

		// b2 params:
		RelativeLayout.LayoutParams lpb2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpb2.addRule(RelativeLayout.BELOW, tv2.getId());
		// The "no" button shares the row below tv2 and sits to the right of the "yes" button.
		lpb2.addRule(RelativeLayout.RIGHT_OF, b1.getId());

		ll.setBackgroundColor(Color.YELLOW);
		// set text color.
		tv1.setTextColor(Color.DKGRAY);
		tv2.setTextColor(Color.DKGRAY);

		// add all components to the layout.

		ll.addView(tv1);
		ll.addView(tv2, lptv2);
		ll.addView(b1, lpb1);
		ll.addView(b2, lpb2);

		dialog.setContentView(ll);        
		dialog.show();        
	}
	public static void showUpgradeAlertDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		// The window feature must be requested before setContentView, and the icon drawable is
		// only set afterwards.
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText(child_alert);
		tv.setPadding(4, 0, 4, 10);
		Button b1 = new Button(mContext);
		b1.setText("OK");
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Sounds.playSound(Sounds.RAW_click);
				dialog.dismiss();
			}
		});

		ll.setBackgroundColor(Color.YELLOW);
		// set text color.
		tv.setTextColor(Color.DKGRAY);
		dialog.setTitle(child_lock);

		ll.addView(tv);
		ll.addView(b1);

		dialog.setContentView(ll);    
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.m_lock);
		dialog.show();        
	}
}
