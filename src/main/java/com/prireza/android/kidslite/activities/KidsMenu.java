package com.prireza.android.kidslite.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prireza.android.kidslite.R;
import com.prireza.android.kidslite.billing.IabHelper;
import com.prireza.android.kidslite.billing.IabResult;
import com.prireza.android.kidslite.billing.Inventory;
import com.prireza.android.kidslite.billing.Purchase;
import com.prireza.android.kidslite.gs.BaseGameActivity;
import com.prireza.android.kidslite.utils.Analytics;
import com.prireza.android.kidslite.utils.Sounds;
import com.prireza.android.kidslite.utils.UpgradeOffer;
import com.google.android.gms.plus.PlusOneButton;

/**
 * Main menu. It starts the mixed game, the level picker and preferences, and tracks the premium
 * state that hides the remove-ads button.
 */
public class KidsMenu extends BaseGameActivity {

	private static final String PAYLOAD = "payloadkidsMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApf3Si3BSwCyry1xBOa3El3+Q1DSGleCbYtEOz+CcWK6J6sZPGVgQf+Zl";

	static final String SKU_PREMIUM = "remove_ads_kids_1";
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 1205851;
	private boolean mIsPremium = false;
	private IabHelper mHelper;
	private static final String TAG = "kidsMenu";

	SharedPreferences gameStats;
	SharedPreferences.Editor prefEditor;

	ImageView but_removeads;
	Dialog lock_dialog;
	CharSequence child_alert;
	CharSequence child_lock;
	private static final String GAME_URL = "https://market.android.com/details?id=com.prireza.android.kidslite";

	private PlusOneButton mPlusOneButton;
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	private int skinType;
	private int premiumKey;
	private int premiumLock;
	int pointFontSize;
	int screenWidth;
	float resizeParamW;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// passage en plein ecran
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Title and fullscreen features are requested before super.onCreate and setContentView,
		// because Android rejects feature requests once content exists.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// passage en mode paysage
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		super.onCreate(savedInstanceState);
		Sounds.initSounds(getApplicationContext());
		// chargement XML
		setContentView(R.layout.menu_free);

		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		but_removeads = ((ImageView) findViewById(R.id.but_removeads));

		// mIsPremium is still false here, so the button always starts visible. updateUi corrects
		// it once the billing inventory has been checked.
		if (mIsPremium)
			but_removeads.setVisibility(View.INVISIBLE);
		else
			but_removeads.setVisibility(View.VISIBLE);
		
		getGameStat();

		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApf3Si3BSwCyry1xBOa3El3+Q1DSGleCbYtEOz+CcWK6J6sZPGVgQf+Zl" +
"3EUkpphi+nbopjDQO2z9UMXQBLjx02p2HvbnINFHyI6Hv1XDtWfAVkPeghNWiK80dtSKBEpIm7EzH6gY2lCURa18AjGGKGNrcXcMyNxhocC3ARSt" +
"BeAqclvLEBQsMCGA5Vt1nJjCm5AHFOoAD/RQBk6dFW8mHxh3eZpayN2SALg/KR50D+00TacSPiKM/bEiyx0kRiKGdgFSJO4pfOEVRM1YQ60jcSp2" +
"TIKa4s6ucJwosDKMAiO7kAPNddC/iebzYrna45sAQhW2z5nztzQm3JsHm5fQvwIDAQAB";

		// create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// debug logging stays off
		mHelper.enableDebugLogging(false);

		// start setup. This is asynchronous and the specified listener will be
		// called
		// once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				// The inventory arrives in mGotInventoryListener, which decides and saves the
				// premium state.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

		lock_dialog = new Dialog(KidsMenu.this);
		// The icon feature is requested before the dialog gets content. This dialog instance is
		// reused, and showUpgradeAlertDialog replaces its content on every call.
		lock_dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		child_alert = getResources().getText(R.string.child_alert);
		child_lock = getResources().getText(R.string.child_lock);

		but_removeads.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {

				Analytics.trackEvent(KidsMenu.this, "Clicks", "Upgrader",
						"Upgrade_now_long", 1);
				Sounds.playSound(Sounds.RAW_click);
				onUpgradeAppButtonClicked(v);
				return true;
			}
		});
		but_removeads.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Analytics.trackEvent(KidsMenu.this, "Clicks", "Upgrader",
						"Upgrade_now_short", 1);
				Sounds.playSound(Sounds.RAW_click);
				showUpgradeAlertDialog();
			}
		});

		// Approximate heap left, in KB: the room the heap can still grow (max minus total) plus
		// the free space inside the current heap.
		Runtime runtime = Runtime.getRuntime();
		long availableKb = (runtime.maxMemory() - runtime.totalMemory() + runtime
				.freeMemory()) / 1024;
		Log.w(TAG, "Menu memory  oncreate " + availableKb);

		// screen width
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		resizeParamW = screenWidth / 800;
		pointFontSize = (int) (8f * resizeParamW);

		
		// Must run after getGameStat, because it reads from gameStats.
		getBillingStat();
	}

	private void getGameStat() {
		gameStats = getSharedPreferences("KidsGameStats", MODE_PRIVATE);
		prefEditor = gameStats.edit();
		skinType = gameStats.getInt("skinType", 0);
	}

	

	/**
	 * Mixed mode sets skinIsMix true and leaves the stored skinType alone. The analytics label
	 * uses the skinType loaded most recently.
	 */
	public void go_play(View view) {
		prefEditor.putBoolean("skinIsMix", true);
		prefEditor.commit();
		Analytics.trackEvent(this, "Clicks", "Button", "page_play_"
				+ skinType, 1);
		Sounds.playSound(Sounds.RAW_level);
		Intent myIntent = new Intent(
				"com.prireza.android.kidslite.activities.KidsGame");
		startActivityForResult(myIntent, 0);
	}

	public void go_levels(View view) {

		Analytics.trackEvent(this, "Clicks", "Button", "page_levels_"
				+ skinType, 1);
		Sounds.playSound(Sounds.RAW_level);
		Intent myIntent = new Intent(
				"com.prireza.android.kidslite.activities.KidsLevels");
		startActivityForResult(myIntent, 0);
	}

	public void go_more(View view) {
		Analytics.trackEvent(this, "Clicks", "Button", "offer_more", 1);
		Sounds.playSound(Sounds.RAW_level);
		Intent myIntent;

		// startActivity throws if no app can handle ACTION_VIEW. The catch turns that into a toast
		// so the menu stays open.
		try {
			myIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://ad.leadboltads.net/show_app_wall?section_id=261595449"));
			startActivity(myIntent);
		} catch (Exception e) {
			Toast.makeText(KidsMenu.this, "Not avaliable", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

	public void go_pref(View view) {

		Analytics.trackEvent(this, "Clicks", "Button", "page_pref_" + skinType,
				1);
		Sounds.playSound(Sounds.RAW_level);
		Intent myIntent = new Intent(
				"com.prireza.android.kidslite.activities.KidsPref");
		startActivityForResult(myIntent, 0);
	}

	public void play() {
		prefEditor.putBoolean("skinIsMix", false);
		prefEditor.commit();
		skinType = gameStats.getInt("skinType", 0);
		Analytics.trackEvent(this, "Clicks", "Button", "page_play_" + skinType,
				1);
		Sounds.playSound(Sounds.RAW_level);
		Intent myIntent = new Intent(
				"com.prireza.android.kidslite.activities.KidsGame");
		startActivityForResult(myIntent, 0);
	}

	public void play_an(View view) {
		prefEditor.putInt("skinType", 0);
		prefEditor.commit();
		play();
	}

	public void play_vi(View view) {
		prefEditor.putInt("skinType", 1);
		prefEditor.commit();
		play();
	}

	public void play_mz(View view) {
		prefEditor.putInt("skinType", 2);
		prefEditor.commit();
		play();
	}

	public void play_fr(View view) {
		prefEditor.putInt("skinType", 3);
		prefEditor.commit();
		play();
	}

	public void play_sp(View view) {
		prefEditor.putInt("skinType", 4);
		prefEditor.commit();
		play();
	}

	public void play_fd(View view) {
		prefEditor.putInt("skinType", 5);
		prefEditor.commit();
		play();
	}

	public void showUpgradeAlertDialog() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(this);
		tv.setText(child_alert);
		tv.setTextAppearance(this, R.style.lock_mess);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/zagb.otf");
		tv.setTypeface(typeFace);
		tv.setPadding(4, 0, 4, 10);
		Button b1 = new Button(this);
		b1.setText("OK");
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Sounds.playSound(Sounds.RAW_click);
				lock_dialog.dismiss();
			}
		});
		ll.setBackgroundColor(Color.YELLOW);
		tv.setTextColor(Color.DKGRAY);
		lock_dialog.setTitle(child_lock);
		ll.addView(tv);
		ll.addView(b1);
		lock_dialog.setContentView(ll);
		// set custom dialog icon
		lock_dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.m_lock);
		// display dialog
		lock_dialog.show();

	}

	@Override
	public void onSignInFailed() {
		Log.w(TAG, "onSignInFailed");

	}

	@Override
	public void onSignInSucceeded() {
		Log.w(TAG, "onSignInSucceeded");

	}

	@Override
	public void onStart() {
		super.onStart();
		 Analytics.start(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		 Analytics.stop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPlusOneButton
				.initialize(GAME_URL, PLUS_ONE_REQUEST_CODE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// release the billing helper
		if (mHelper != null)
			mHelper.dispose();
		// Setting mHelper to null is how the asynchronous billing callbacks detect disposal: each
		// one returns early when it sees null.
		mHelper = null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Preferences are reloaded and UpgradeOffer runs for every returning child activity,
		// before the billing checks below.
		getGameStat();
		UpgradeOffer.upgrade_launched(this);

		// Pass on the activity result to the helper for handling
		if (mHelper == null || data == null|| data.getExtras() == null)
			return;
		
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the billing helper; nothing else to do here
		}
		// Re-reads the premium state from preferences once the helper has processed the result.
		getBillingStat();

	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			// checkPurchases saves the state before updateUi shows it, so the stored key and the
			// button agree.
			checkPurchases(inventory);

			updateUi();
			setWaitScreen(false);
		}

	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null)
				return;

			// A failed consume saves nothing, but the UI is still refreshed and the wait screen
			// cleared.
			if (result.isSuccess())
				consumeItem(purchase.getSku());

			updateUi();
			setWaitScreen(false);
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			// Logged before the disposal check, so a result is counted even if the activity has
			// been destroyed.
			Analytics.trackEvent(KidsMenu.this, "Billing", "Result", "res_"
					+ result.getMessage(), 1);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				setWaitScreen(false);
				return;
			}

			if (!verifyDeveloperPayload(purchase)) {
				Analytics.trackEvent(KidsMenu.this, "Billing",
						"Result_verifyPayload", "res_verifyfailure", 1);
				setWaitScreen(false);
				return;
			}

			usePurchase(purchase);

		}
	};

	/**
	 * Used both for a new purchase and for purchases found in the inventory. A false result means
	 * no premium in either path.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		Log.w(TAG, "verifyDeveloperPayload payload: " + payload);

		/*
		 * TODO: verify that the developer payload of the purchase is correct.
		 * It will be the same one that you sent when initiating the purchase.
		 * 
		 * WARNING: Locally generating a random string when starting a purchase
		 * and verifying it here might seem like a good approach, but this will
		 * fail in the case where the user purchases an item on one device and
		 * then uses your app on a different device, because on the other device
		 * you will not have access to the random string you originally
		 * generated.
		 * 
		 * So a good developer payload has these characteristics:
		 * 
		 * 1. If two different users purchase an item, the payload is different
		 * between them, so that one user's purchase can't be replayed to
		 * another user.
		 * 
		 * 2. The payload must be such that you can verify it even when the app
		 * wasn't the one who initiated the purchase flow (so that items
		 * purchased by the user on one device work on other devices owned by
		 * the user).
		 * 
		 * Using your own server to store and verify developer payloads across
		 * app installations is recommended.
		 */

		return true;
	}

	void setWaitScreen(boolean set) {
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);

		bld.create().show();
	}

	private void consumeItem(String sku) {
		saveData();
	}

	public void updateUi() {
		if (mIsPremium)
			but_removeads.setVisibility(View.INVISIBLE);
		else
			but_removeads.setVisibility(View.VISIBLE);
	}

	private void usePurchase(Purchase purchase) {
		Analytics.trackEvent(this, "Billing", "usePurchase", purchase.getSku(),
				1);

		// Only the premium SKU grants anything. Any other SKU is logged and otherwise ignored.
		if (purchase.getSku().equals(SKU_PREMIUM)) {
			alert("Thank you for your purchase");
			mIsPremium = true;
			saveData();
			updateUi();
			setWaitScreen(false);

		}

	}

	public void checkPurchases(Inventory inventory) {
		Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
		// Recomputed on every inventory query, so if the purchase is absent, premium is turned off
		// and that state is saved.
		mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
		saveData();
	}

	/**
	 * Premium is stored as premiumKey equal to premiumLock. Non-premium stores premiumLock + 99,
	 * so the two never match, even if the sum overflows int.
	 */
	void saveData() {
		if (mIsPremium) {

			premiumKey = premiumLock;
			prefEditor.putInt("premiumKey", premiumKey);
		} else {

			premiumKey = premiumLock + 99;
			prefEditor.putInt("premiumKey", premiumKey);
		}

		prefEditor.commit();
	}

	private void getBillingStat() {
		// The defaults differ by 99 (851357558 - 851357459), so a device with nothing saved reads
		// as not premium.
		premiumLock = gameStats.getInt("premiumLock", 851357459);
		premiumKey = gameStats.getInt("premiumKey", 851357558);
		mIsPremium = (premiumKey == premiumLock);

	}

	public void onUpgradeAppButtonClicked(View view) {
		// launch the premium purchase UI flow.
		// We will be notified of completion via
		// mPurchaseFinishedListener
		setWaitScreen(true);

		// Every purchase sends this same fixed payload.
		String payload = PAYLOAD;

		// The result comes back through onActivityResult with RC_REQUEST, then the helper passes
		// it to mPurchaseFinishedListener.
		mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST,
				mPurchaseFinishedListener, payload);
	}

	// launches the purchase flow for the given sku
	public void onGetPackButtonClicked(View view, String sku) {
		Analytics.trackEvent(this, "Billing", "Request", "req_" + sku, 1);

		setWaitScreen(true);

		String payload = PAYLOAD;

		mHelper.launchPurchaseFlow(this, sku, RC_REQUEST,
				mPurchaseFinishedListener, payload);
	}
}
