package com.prireza.android.kidslite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.prireza.android.kidslite.R;
import com.prireza.android.kidslite.billing.IabHelper;
import com.prireza.android.kidslite.utils.Sounds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the program's screens as a user does: from the launcher, by tapping what they show, with
 * each started screen found through the manifest. Also hears which clips play.
 */
class Screens {
	/**
	 * Must equal the application id, which builds both the clip URIs and the launch intent.
	 */
	static final String PACKAGE = "com.prireza.android.kidslite";
	private static final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();
	private static final Map<Activity, Intent> startedBy = new HashMap<Activity, Intent>();

	/** Call before each test: the store, the sound flag and the players start afresh. */
	static void reset() throws Exception {
		// The store starts with nothing paid or owned.
		IabHelper.resetForTest();
		// The sound flag is static and would carry over from the previous test.
		Sounds.setIsSoundEnabled(true);
		// Each raw clip is registered as 100 ms long with no preparation delay; the shadow player
		// has no info for a source that is not registered.
		for (Field clip : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + PACKAGE
					+ "/" + clip.getInt(null)), new MediaInfo(100, 0));
		players.clear();
		controllers.clear();
		startedBy.clear();
		// Records every player created, so that played() can read them back.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences stats() {
		return app().getSharedPreferences("KidsGameStats", 0);
	}

	static KidsMenu launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(PACKAGE));
	}

	/** Builds, up to resumed, the activity that the manifest resolves the intent to. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		// Null when no activity in the manifest matches, which fails the test.
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		try {
			Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type,
					new Intent(intent)).setup();
			controllers.put(controller.get(), controller);
			startedBy.put(controller.get(), intent);
			// Runs the work posted during create and resume before returning.
			idle();
			return (T) controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Takes the activity out of sight, up to stopped. */
	static void stop(Activity activity) {
		// Only activities built by start() have a controller here.
		controllers.get(activity).pause().stop();
	}

	/** The screen that the last tap on from started for a result. */
	static <T extends Activity> T next(Activity from) {
		// Takes the intent off Robolectric's queue; a second call without a new start finds none.
		return start(shadowOf(from).getNextStartedActivityForResult().intent);
	}

	/** Hands a finished screen's result back to the screen that started it. */
	static void back(Activity to, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(to).receiveResult(startedBy.get(finished), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		idle();
	}

	static View find(View root, String word) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		// The match ignores case and accepts text that only contains the word, so it must show in
		// exactly one view.
		assertEquals("views showing " + word, 1, found.size());
		return found.get(0);
	}

	static void tap(Activity activity, String word) {
		tap(find(activity.getWindow().getDecorView(), word));
	}

	static void tap(Dialog dialog, String word) {
		tap(find(dialog.getWindow().getDecorView(), word));
	}

	static void tap(View view) {
		// performClick is false when the view has no listener, and the tap fails on that.
		assertTrue(view.performClick());
		idle();
	}

	static void idle() {
		// Runs only the tasks due by the looper's current time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draws the screen once, as a display does on a frame. Robolectric runs view animations to
	 * their end on the next idle, without drawing.
	 */
	static void draw(Activity activity) {
		// 800 x 480 is the screen set by the w800dp-h480dp-land qualifiers.
		activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(800, 480,
				Bitmap.Config.ARGB_8888)));
	}

	static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** The resource that the image view's bitmap was decoded from. */
	static int bitmapOf(ImageView view) {
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The raw clips started since the last call, oldest first; one played to its end has released
	 * its player.
	 */
	static List<Integer> played() {
		List<Integer> clips = new ArrayList<Integer>();
		// Players that were created but never started do not count.
		for (ShadowMediaPlayer player : players)
			if (player.getState() == State.STARTED || player.getState() == State.PLAYBACK_COMPLETED
					|| player.getState() == State.END)
				clips.add(player.getSourceResId());
		// Cleared, so the next call sees only newer clips.
		players.clear();
		return clips;
	}

	/**
	 * Lets the clips started since the last call play to their end: true when each player was then
	 * released.
	 */
	static boolean releasedWhenDone() {
		// One second outlasts the 100 ms clips registered in reset().
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// With no clips started the result is false.
		boolean released = !players.isEmpty();
		for (ShadowMediaPlayer player : players)
			released &= player.getState() == State.END;
		players.clear();
		return released;
	}

	static List<Map<String, String>> hits() {
		return EasyTracker.getInstance(app()).getHits();
	}

	static Map<String, String> lastHit() {
		List<Map<String, String>> hits = hits();
		return hits.get(hits.size() - 1);
	}

	@SuppressWarnings("unchecked")
	static List<Point> points(KidsGame game) throws Exception {
		// Reads a private field by name, so renaming points breaks every test that joins dots.
		Field points = KidsGame.DrawingPanel.class.getDeclaredField("points");
		points.setAccessible(true);
		return (List<Point>) points.get(game.dp);
	}

	static void touch(KidsGame game, float x, float y) {
		game.dp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Touches the next dot, as a finger does. */
	static void join(KidsGame game) throws Exception {
		// currentPoint is the last joined dot; calling this after the last one throws
		// IndexOutOfBounds.
		Point next = points(game).get(game.dp.currentPoint + 1);
		touch(game, next.x, next.y);
	}

	static void joinAll(KidsGame game) throws Exception {
		int count = points(game).size();
		// count - 1 is the last dot's index.
		while (game.dp.currentPoint < count - 1)
			join(game);
	}
}
