/*
 * Shows a full-screen, landscape level picker that saves the chosen skin index (0 to 5) under
 * "skinType" in the "KidsGameStats" preferences, then starts the game screen for a result. Each
 * play_* handler commits its index and calls play(), which clears "skinIsMix" and launches the
 * game.
 */
package com.prireza.android.kidslite.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prireza.android.kidslite.R;
import com.prireza.android.kidslite.utils.Analytics;
import com.prireza.android.kidslite.utils.Sounds;

public class KidsLevels extends Activity {
	private static final String TAG = "kidsLevels";
	SharedPreferences gameStats;
	SharedPreferences.Editor prefEditor;
	private int skinType;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// passage en plein ecran
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// passage en mode paysage
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// chargement XML
		setContentView(R.layout.levels);

		// Loads the preferences and editor here so no click handler finds prefEditor null.
		getGameStat();
	}

	private void getGameStat() {
		gameStats = getSharedPreferences("KidsGameStats", MODE_PRIVATE);
		prefEditor = gameStats.edit();
		skinType = gameStats.getInt("skinType", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the preferences after the game returns, picking up values committed while it
		// ran.
		getGameStat();
	}

	public void play() {
		prefEditor.putBoolean("skinIsMix", false);
		prefEditor.commit();
		// Read back after the caller's commit, so play_mz gives skinType 2 and the label
		// "page_play_2".
		skinType = gameStats.getInt("skinType", 0);
		Analytics.trackEvent(this, "Clicks", "Button", "page_play_"
				+ skinType, 1);
		Sounds.playSound(Sounds.RAW_level);
		Intent myIntent = new Intent(
				"com.prireza.android.kidslite.activities.KidsGame");
		// Request code 0; on return, onActivityResult reloads the stats.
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

	public void onhome(View view) {
		Sounds.playSound(Sounds.RAW_click);
		Intent mIntent = new Intent();
		// Hands RESULT_OK with an empty intent back to the menu, which started this screen for a
		// result.
		setResult(RESULT_OK, mIntent);
		finish();
	}

}
