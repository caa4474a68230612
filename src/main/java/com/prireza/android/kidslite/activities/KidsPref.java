package com.prireza.android.kidslite.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prireza.android.kidslite.R;
import com.prireza.android.kidslite.utils.Sounds;

/**
 * Settings: sound on or off, the caption of the dots (skinNumType 0 numbers, 1 lower-case, 2
 * upper-case) and the hint (skinHelpType 0 after 4 seconds, 1 always, 2 never). KidsGame reads
 * the two types when it starts; the sound flag lives in Sounds.
 */
public class KidsPref extends Activity {
	SharedPreferences gameStats;
	SharedPreferences.Editor prefEditor;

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
		setContentView(R.layout.pref);

		// Same preferences file that KidsGame and the tests read, so the name must stay as it is.
		gameStats = getSharedPreferences("KidsGameStats", MODE_PRIVATE);
		prefEditor = gameStats.edit();
		showChoices();
	}

	// marks the current choice of each setting with ch_yes, the others with ch_no
	private void showChoices() {
		// The sound flag is not kept in gameStats, so it is read from Sounds on every refresh.
		boolean isSound = Sounds.isIsSoundEnabled();
		int numType = gameStats.getInt("skinNumType", 0);
		int helpType = gameStats.getInt("skinHelpType", 0);
		mark(R.id.soundon, isSound);
		mark(R.id.soundoff, !isSound);
		mark(R.id.cap1, numType == 0);
		mark(R.id.cap2, numType == 1);
		mark(R.id.cap3, numType == 2);
		mark(R.id.hint1, helpType == 0);
		mark(R.id.hint2, helpType == 1);
		mark(R.id.hint3, helpType == 2);
	}

	/**
	 * Each id must belong to an ImageView in R.layout.pref, or the cast throws.
	 */
	private void mark(int id, boolean isChosen) {
		((ImageView) findViewById(id)).setImageResource(isChosen ? R.drawable.ch_yes
				: R.drawable.ch_no);
	}

	private void setSound(boolean isSound) {
		Sounds.setIsSoundEnabled(isSound);
		// The click comes after the flag changes, so it follows the new setting.
		Sounds.playSound(Sounds.RAW_click);
		showChoices();
	}

	/**
	 * commit() writes at once, so a game started right after reads the new type.
	 */
	private void setType(String key, int type) {
		prefEditor.putInt(key, type);
		prefEditor.commit();
		Sounds.playSound(Sounds.RAW_click);
		showChoices();
	}

	/**
	 * Public, with one View argument: the form an android:onClick handler needs.
	 */
	public void onsoundon(View view) {
		setSound(true);
	}

	public void onsoundoff(View view) {
		setSound(false);
	}

	public void oncap1(View view) {
		setType("skinNumType", 0);
	}

	public void oncap2(View view) {
		setType("skinNumType", 1);
	}

	public void oncap3(View view) {
		setType("skinNumType", 2);
	}

	public void onhint1(View view) {
		setType("skinHelpType", 0);
	}

	public void onhint2(View view) {
		setType("skinHelpType", 1);
	}

	public void onhint3(View view) {
		setType("skinHelpType", 2);
	}

	/**
	 * The choices are already committed, so the empty intent carries nothing the caller needs.
	 */
	public void onhome(View view) {
		Sounds.playSound(Sounds.RAW_click);
		Intent mIntent = new Intent();
		setResult(RESULT_OK, mIntent);
		finish();
	}

}
