/*
 * Drives the dot-joining game the way a user reaches it, from the menu or the levels screen, using
 * the Screens helpers. The tests check which background and picture each start shows, how touches
 * move currentPoint, and the clips and fade of a win. They also cover how Next and Back walk and
 * wrap through pictures, the three hint timings, the ad countdown kept in launch_count, and the
 * values saved with the screen. setUp calls reset before each test, and most tests seed the
 * KidsGameStats keys they rely on with save before launching.
 */
package com.prireza.android.kidslite.activities;

import static com.prireza.android.kidslite.activities.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.prireza.android.kidslite.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every test runs on an 800 by 480 dp landscape screen, the orientation the activities request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	/**
	 * Compares the resource ids that the game layout's background and the picture view's drawable
	 * were created from, so a wrong category or picture index shows up as a different id.
	 */
	private static void assertShows(KidsGame game, int background, int picture) {
		assertEquals(background, resourceOf(game.findViewById(R.id.gameLayout).getBackground()));
		assertEquals(picture, resourceOf(game.dp.iv.getDrawable()));
	}

	/**
	 * commit writes at once, so a screen launched right after reads the value.
	 */
	private static void save(String key, int value) {
		stats().edit().putInt(key, value).commit();
	}

	@Test
	public void playStartsTheMixedGameAtItsSavedPicture() {
		// Play starts the mixed game, which reads skinTypeMain and skinChoiseMain: type 2 is
		// music, and its choice 3 is the banjo on the music background.
		save("skinTypeMain", 2);
		save("skinChoiseMain", 3);
		KidsMenu menu = launch();
		tap(menu, "Play");
		assertTrue(stats().getBoolean("skinIsMix", false));
		KidsGame game = next(menu);
		assertShows(game, R.drawable.back_mz, R.drawable.mz_banjo);
	}

	@Test
	public void categoryButtonStartsThatCategoryAtItsSavedChoice() {
		// Vehicles is category 1, so its own key, skinChoise1 = 4, picks the picture.
		save("skinChoise1", 4);
		KidsMenu menu = launch();
		tap(menu, "Vehicles");
		assertEquals(1, stats().getInt("skinType", -1));
		assertFalse(stats().getBoolean("skinIsMix", true));
		KidsGame game = next(menu);
		assertShows(game, R.drawable.back_vi, R.drawable.vi_monster);
	}

	@Test
	public void levelsScreenStartsACategoryAndGoesHome() {
		// Sports is category 4, read from skinChoise4; the game is started by the levels screen,
		// so next takes it from there, and Home later finishes that screen.
		save("skinChoise4", 2);
		KidsMenu menu = launch();
		tap(menu, "Levels");
		KidsLevels levels = next(menu);
		tap(levels, "Sports");
		assertEquals(4, stats().getInt("skinType", -1));
		assertFalse(stats().getBoolean("skinIsMix", true));
		KidsGame game = next(levels);
		assertShows(game, R.drawable.back_sp, R.drawable.sp_football);

		tap(levels, "Home");
		assertEquals(Activity.RESULT_OK, shadowOf(levels).getResultCode());
		assertTrue(levels.isFinishing());
	}

	@Test
	public void onlyTheNextDotWithinTheSquareToleranceCounts() throws Exception {
		KidsGame game = next(tapped("Play"));
		// Drops the clips played so far, so the last assert hears only the join's clip.
		played();
		List<Point> points = points(game);
		// Index 0 is the starting dot and currentPoint counts the dots joined, so index 2 is one
		// past the next dot and touching it changes nothing.
		Point second = points.get(2);
		touch(game, second.x, second.y);
		assertEquals(0, game.dp.currentPoint);

		// 45 x 460/480 is about 43 px: 40 px off on both axes is inside the square, 44 px is not
		Point first = points.get(1);
		touch(game, first.x + 44, first.y);
		assertEquals(0, game.dp.currentPoint);
		touch(game, first.x + 40, first.y - 40);
		assertEquals(1, game.dp.currentPoint);
		// Joining index 1 speaks en_2, its caption under the default number setting.
		assertEquals(Collections.singletonList(R.raw.en_2), played());
	}

	/**
	 * Launches the menu and taps a word; the caller takes the screen that tap started with next.
	 */
	private static KidsMenu tapped(String word) {
		KidsMenu menu = launch();
		tap(menu, word);
		return menu;
	}

	@Test
	public void joiningEveryDotWinsThePicture() throws Exception {
		KidsGame game = next(tapped("Play"));
		played();
		joinAll(game);
		List<Integer> clips = played();
		// One clip per joined dot and none for the starting dot, from en_2 on the first join to
		// en_18 on the last.
		assertEquals(points(game).size() - 1, clips.size());
		assertEquals(R.raw.en_2, (int) clips.get(0));
		assertEquals(R.raw.en_18, (int) clips.get(clips.size() - 1));
		// At the win the picture view is hidden while its 2500 ms fade-in animation is set on it.
		assertEquals(View.GONE, game.dp.iv.getVisibility());
		assertEquals(2500, game.dp.iv.getAnimation().computeDurationHint());

		// idle runs the fade to its end, and draw gives the frame after which the picture and the
		// rightClick view are visible.
		idle();
		draw(game);
		assertEquals(View.VISIBLE, game.dp.iv.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.rightClick).getVisibility());
		// the win sound when the picture starts to fade in, the worm's own sound when it is done
		assertEquals(Arrays.asList(R.raw.win, R.raw.stop), played());
		// A win counts launch_count down by one from LAUNCHES_UNTIL_ADS: 12 becomes 11.
		assertEquals(11, stats().getLong("launch_count", 0));
	}

	@Test
	public void nextAndBackWalkTheMixedPicturesSkippingShortCategoriesAndWrapping() {
		// Fruits is type 3 with 13 pictures, so choice 6 exists there, and Next looks for choice 6
		// in the following categories.
		save("skinTypeMain", 3);
		save("skinChoiseMain", 6);
		KidsGame game = next(tapped("Play"));
		tap(game, "Next");
		// sports has 6 pictures, so choice 6 skips it
		assertShows(game, R.drawable.back_fd, R.drawable.fd_icecream);
		assertEquals(5, stats().getInt("skinTypeMain", -1));
		tap(game, "Back");
		assertShows(game, R.drawable.back_fr, R.drawable.fr_orange);

		// Animals choice 14 is its last, and no other category has more than 13 pictures, so Next
		// lands on animals choice 0 and Back returns to 14.
		save("skinTypeMain", 0);
		save("skinChoiseMain", 14);
		game = next(tapped("Play"));
		tap(game, "Next");
		assertShows(game, R.drawable.back_an, R.drawable.an_worm);
		assertEquals(0, stats().getInt("skinChoiseMain", -1));
		tap(game, "Back");
		assertShows(game, R.drawable.back_an, R.drawable.an_goat);
		assertEquals(14, stats().getInt("skinChoiseMain", -1));
	}

	@Test
	public void nextAndBackWrapInsideOneCategory() {
		// Music has 8 pictures, choices 0 to 7: Next from 7 wraps to 0 and Back from 0 wraps to 7.
		save("skinChoise2", 7);
		KidsGame game = next(tapped("Music"));
		tap(game, "Next");
		assertShows(game, R.drawable.back_mz, R.drawable.mz__sax);
		assertEquals(0, stats().getInt("skinChoise2", -1));
		tap(game, "Back");
		assertShows(game, R.drawable.back_mz, R.drawable.mz_violin);
		assertEquals(7, stats().getInt("skinChoise2", -1));
	}

	@Test
	public void hintComesAfterFourSecondsAtOnceOrNever() throws Exception {
		// Each game reads skinHelpType when it starts, so the three games keep different settings
		// although all three stay open.
		save("skinHelpType", 0);
		KidsGame afterFour = next(tapped("Play"));
		save("skinHelpType", 2);
		KidsGame never = next(tapped("Play"));
		save("skinHelpType", 1);
		KidsGame atOnce = next(tapped("Play"));

		// The at-once game shows the hint background and its animation on the first frame.
		draw(atOnce);
		assertEquals(R.drawable.ro, resourceOf(atOnce.hintIv.getBackground()));
		assertNotNull(atOnce.hintIv.getAnimation());

		draw(afterFour);
		assertNull(afterFour.hintIv.getAnimation());
		// Sleeps 4.3 s of wall time, past the four seconds, then idles and draws so the after-four
		// game can show its hint.
		Thread.sleep(4300);
		idle();
		draw(afterFour);
		draw(never);
		assertEquals(R.drawable.ro, resourceOf(afterFour.hintIv.getBackground()));
		// The hint image is the next dot's caption: n02 for index 1 with numbers.
		assertEquals(R.drawable.n02, bitmapOf(afterFour.hintIv));
		assertNull(never.hintIv.getAnimation());
	}

	@Test
	public void adShowsWhenTwelveFinishedPicturesHaveCountedDown() throws Exception {
		KidsGame game = next(tapped("Play"));
		// Twelve wins, each followed by Next; no dialog may show before the twelfth.
		for (int win = 1; win <= 12; win++) {
			assertNull(latestDialog());
			joinAll(game);
			idle();
			tap(game, "Next");
		}
		assertTrue(latestDialog().isShowing());
		// Showing the ad stores LAUNCHES_UNTIL_ADS, 12, back into launch_count.
		assertEquals(12, stats().getLong("launch_count", 0));
	}

	@Test
	public void progressIsKeptWhenTheScreenIsSaved() throws Exception {
		KidsGame game = next(tapped("Play"));
		join(game);
		join(game);
		// A move after two joins leaves currentPoint at 2, the finger at 700, 450 and the path
		// shown, and onSaveInstanceState writes all of these under the keys checked below.
		game.dp.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
				android.view.MotionEvent.ACTION_MOVE, 700, 450, 0));
		Bundle state = new Bundle();
		game.onSaveInstanceState(state);
		assertEquals(2, state.getInt("currentPoint"));
		assertEquals(700f, state.getFloat("mx"), 0);
		assertEquals(450f, state.getFloat("my"), 0);
		assertFalse(state.getBoolean("isWin"));
		assertTrue(state.getBoolean("isShowPath"));
		assertFalse(state.getBoolean("showImage"));
		assertTrue(state.containsKey("showButtons"));
	}
}
