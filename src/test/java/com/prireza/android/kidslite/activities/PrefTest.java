/*
 * Opens settings from the menu and checks the default marks: sound on, numbers and the hint after
 * four seconds. It then sets an upper-case caption, the hint at once and sound off, and checks the
 * values saved in KidsGameStats and the marks shown when the screen is reopened. A game started
 * afterwards follows them, with silent joins, an upper-case hint and spoken letters once sound is
 * back on. The second test checks the lower-case caption's spoken letter.
 */
package com.prireza.android.kidslite.activities;

import static com.prireza.android.kidslite.activities.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.prireza.android.kidslite.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PrefTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	/**
	 * The check image a setting shows: ch_yes for the current choice, ch_no otherwise.
	 */
	private static int mark(Activity pref, int id) {
		return resourceOf(((ImageView) pref.findViewById(id)).getDrawable());
	}

	@Test
	public void settingsAreMarkedSavedAndFollowedByTheGame() throws Exception {
		KidsMenu menu = launch();
		tap(menu, "Settings");
		KidsPref pref = next(menu);
		assertEquals(R.drawable.ch_yes, mark(pref, R.id.soundon));
		assertEquals(R.drawable.ch_yes, mark(pref, R.id.cap1));
		assertEquals(R.drawable.ch_yes, mark(pref, R.id.hint1));
		assertEquals(R.drawable.ch_no, mark(pref, R.id.cap3));

		tap(pref.findViewById(R.id.cap3));
		tap(pref.findViewById(R.id.hint2));
		assertEquals(2, stats().getInt("skinNumType", -1));
		assertEquals(1, stats().getInt("skinHelpType", -1));
		assertEquals(R.drawable.ch_yes, mark(pref, R.id.cap3));
		assertEquals(R.drawable.ch_no, mark(pref, R.id.cap1));
		tap(pref.findViewById(R.id.soundoff));
		assertEquals(R.drawable.ch_yes, mark(pref, R.id.soundoff));
		// Drops the clicks of the taps so later checks hear only the game.
		played();

		tap(pref, "Home");
		assertEquals(Activity.RESULT_OK, shadowOf(pref).getResultCode());
		// Reopening settings after the return shows the saved choices.
		back(menu, pref);
		tap(menu, "Settings");
		KidsPref again = next(menu);
		assertEquals(R.drawable.ch_yes, mark(again, R.id.hint2));
		assertEquals(R.drawable.ch_no, mark(again, R.id.soundon));

		// the game: silent, upper-case badges, hint at once
		tap(menu, "Play");
		KidsGame game = next(menu);
		// Sound is off, so the join plays nothing; the at-once hint already shows upper-case u03
		// for the next dot, index 2.
		join(game);
		assertEquals(Collections.emptyList(), played());
		draw(game);
		assertEquals(R.drawable.u03, bitmapOf(game.hintIv));

		// Sound is turned on from the settings screen still open, and because the flag lives in
		// Sounds the running game speaks on the next join: en_c for index 2.
		tap(again.findViewById(R.id.soundon));
		assertEquals(Collections.singletonList(R.raw.click), played());
		join(game);
		assertEquals(Collections.singletonList(R.raw.en_c), played());
	}

	@Test
	public void lowerCaseCaptionSpeaksLetters() throws Exception {
		KidsMenu menu = launch();
		tap(menu, "Settings");
		KidsPref pref = next(menu);
		tap(pref.findViewById(R.id.cap2));
		// With the lower-case caption, the first join, index 1, speaks en_b.
		KidsGame game = next(tapped(menu));
		played();
		join(game);
		assertEquals(Collections.singletonList(R.raw.en_b), played());
	}

	/**
	 * Taps Play and hands back the menu, so next can take the game it started.
	 */
	private static KidsMenu tapped(KidsMenu menu) {
		tap(menu, "Play");
		return menu;
	}
}
