/*
 * Checks the menu screen: the words it shows, and the more-apps link with the toast it gives when
 * nothing handles that link. It covers the remove-ads button, where a short tap opens the child
 * lock and a long press buys through IabHelper's test hooks, and a purchase owned before launch
 * being restored. It also checks returns from the game, the upgrade offer that follows enough
 * returns and three days, and the clips and tracker hits that taps produce. premiumKey in the
 * stats tells the unpaid state from the paid one throughout.
 */
package com.prireza.android.kidslite.activities;

import static com.prireza.android.kidslite.activities.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireza.android.kidslite.R;
import com.prireza.android.kidslite.billing.IabHelper;
import com.prireza.android.kidslite.utils.Sounds;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {
	/**
	 * The product id that removes ads; IabHelper's test hooks pay for it or own it, and purchase
	 * result labels end with it.
	 */
	static final String SKU = "remove_ads_kids_1";

	@Before
	public void setUp() throws Exception {
		reset();
	}

	/**
	 * The menu stores one of two values here: 851357459 + 99 while ads are unpaid and 851357459
	 * once the remove-ads purchase is known.
	 */
	private static int premiumKey() {
		return stats().getInt("premiumKey", 0);
	}

	@Test
	public void launcherShowsTheMenuAndSavesTheUnpaidState() {
		KidsMenu menu = launch();
		View screen = menu.getWindow().getDecorView();
		for (String word : Arrays.asList("Play", "Levels", "Settings", "More", "Animals", "Vehicles",
				"Music", "Fruits", "Sports", "Food", "+1"))
			assertTrue(word, find(screen, word).isShown());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.but_removeads).getVisibility());
		assertEquals(851357459 + 99, premiumKey());
	}

	@Test
	public void moreOpensTheAppWallOrSaysItIsNotAvailable() {
		KidsMenu menu = launch();
		// The first tap opens the app wall as a view intent.
		tap(menu, "More");
		Intent wall = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, wall.getAction());
		assertEquals("http://ad.leadboltads.net/show_app_wall?section_id=261595449",
				wall.getDataString());

		// With activity checking on, an intent that no activity handles fails to start, so the
		// second tap shows the toast instead.
		shadowOf(menu.getApplication()).checkActivities(true);
		tap(menu, "More");
		assertEquals("Not avaliable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shortTapOnRemoveAdsShowsTheChildLock() {
		KidsMenu menu = launch();
		// A short tap only shows the child lock; the purchase needs a long press.
		tap(menu.findViewById(R.id.but_removeads));
		Dialog lock = latestDialog();
		assertTrue(lock.isShowing());
		assertEquals(menu.getText(R.string.child_lock), shadowOf(lock).getTitle());
		TextView text = (TextView) find(lock.getWindow().getDecorView(),
				menu.getText(R.string.child_alert).toString());
		assertNotNull(text.getTypeface());
		// The icon sits in the platform dialog's left_icon view, looked up by name in the android
		// package.
		ImageView icon = (ImageView) lock.findViewById(
				menu.getResources().getIdentifier("left_icon", "id", "android"));
		assertEquals(R.drawable.m_lock, resourceOf(icon.getDrawable()));
		assertEquals(Collections.singletonList(R.raw.click), played());
		assertEquals("Upgrade_now_short", lastHit().get("&el"));

		tap(lock, "OK");
		assertFalse(lock.isShowing());
	}

	@Test
	public void unpaidPurchaseChangesNothingAndPaidOneRemovesTheAds() {
		KidsMenu menu = launch();
		View removeAds = menu.findViewById(R.id.but_removeads);
		// The long press starts the purchase and idle delivers its result; with nothing paid, the
		// result is labelled as not paid and nothing changes.
		assertTrue(removeAds.performLongClick());
		idle();
		assertEquals("res_Purchase not paid: " + SKU, lastHit().get("&el"));
		assertEquals(851357459 + 99, premiumKey());
		assertEquals(View.VISIBLE, removeAds.getVisibility());

		// After paying, the same long press succeeds: a thank-you alert, the paid premiumKey, and
		// the button hidden while keeping its space.
		IabHelper.payForTest(SKU);
		assertTrue(removeAds.performLongClick());
		idle();
		assertEquals("Thank you for your purchase", shadowOf(ShadowAlertDialog.getLatestAlertDialog())
				.getMessage().toString());
		assertEquals(851357459, premiumKey());
		assertEquals(View.INVISIBLE, removeAds.getVisibility());
	}

	@Test
	public void paidPackOtherThanRemoveAdsLeavesTheAds() {
		KidsMenu menu = launch();
		IabHelper.payForTest("pack_2");
		// Called directly with another product, the last three hits are the request, the success
		// result and the product id, yet a paid pack_2 leaves premiumKey and the button unpaid.
		menu.onGetPackButtonClicked(null, "pack_2");
		idle();
		assertEquals(Arrays.asList("req_pack_2", "res_Success", "pack_2"),
				Arrays.asList(hits().get(hits().size() - 3).get("&el"),
						hits().get(hits().size() - 2).get("&el"), lastHit().get("&el")));
		assertEquals(851357459 + 99, premiumKey());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.but_removeads).getVisibility());
	}

	@Test
	public void ownedPurchaseIsRestoredAndTheGameShowsNoAds() throws Exception {
		// The product is owned before launch, so the menu restores it while starting.
		IabHelper.ownForTest(SKU);
		KidsMenu menu = launch();
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.but_removeads).getVisibility());
		assertEquals(851357459, premiumKey());

		tap(menu, "Play");
		KidsGame game = next(menu);
		joinAll(game);
		idle();
		tap(game, "Next");
		// With ads removed, the game writes no launch_count and shows no ad after a win.
		assertFalse(stats().contains("launch_count"));
		assertNull(latestDialog());
	}

	@Test
	public void homeFromTheGameReturnsToTheMenuWhichRereadsItsStats() throws Exception {
		KidsMenu menu = launch();
		tap(menu, "Fruits");
		KidsGame game = next(menu);
		tap(game, "Home");
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		// back hands the game's result to the menu, which counts one return in the upgrader
		// preferences.
		back(menu, game);
		assertEquals(1, app().getSharedPreferences("upgrader." + PACKAGE, 0)
				.getLong("launch_count_upgrade", 0));

		tap(menu, "Play");
		// Fruits stored skinType 3, and the Play label carries that 3 after the return.
		assertEquals("page_play_3", lastHit().get("&el"));
	}

	/**
	 * Each round taps Play and hands RESULT_OK back for the intent the menu started, as the game's
	 * Home does; idle lets the menu react.
	 */
	private static void returns(KidsMenu menu, int count) {
		for (int i = 0; i < count; i++) {
			tap(menu, "Play");
			shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent,
					Activity.RESULT_OK, new Intent());
			idle();
		}
	}

	/** The offer reads the wall clock: moves the first return's date three days back. */
	private static void threeDaysLater() {
		SharedPreferences upgrader = app().getSharedPreferences("upgrader." + PACKAGE, 0);
		long first = upgrader.getLong("date_firstlaunch_upgrade", 0);
		// The 1000L factor makes the product a long: 3 * 24 * 3600 * 1000 = 259200000 ms, three
		// days.
		upgrader.edit().putLong("date_firstlaunch_upgrade", first - 3 * 24 * 3600 * 1000L).commit();
	}

	@Test
	public void upgradeOfferComesOnTheTwentiethReturnThreeDaysAfterTheFirst() {
		KidsMenu menu = launch();
		// The first return records the date; after moving it three days back, 18 more returns make
		// 19 in all, one short of the offer.
		returns(menu, 1);
		threeDaysLater();
		returns(menu, 18);
		assertNull(latestDialog());

		// The twentieth return shows the offer.
		returns(menu, 1);
		Dialog offer = latestDialog();
		assertTrue(offer.isShowing());
		assertEquals(menu.getText(R.string.full_version), shadowOf(offer).getTitle());
		find(offer.getWindow().getDecorView(), menu.getText(R.string.purchase_offer).toString());

		// Not now dismisses it, and after one more return the latest dialog is still this same
		// offer object.
		tap(offer, "Not now");
		assertFalse(offer.isShowing());
		assertEquals("Upgrade_later", lastHit().get("&el"));
		returns(menu, 1);
		assertSame(offer, latestDialog());
	}

	@Test
	public void upgradeOfferWaitsThreeDaysAndItsYesGoesToTheStoreOrTheChildLock() {
		KidsMenu menu = launch();
		// 25 returns on the first day give no offer, because the three days have not passed.
		returns(menu, 25);
		assertNull(latestDialog());

		threeDaysLater();
		// Moving the date back lets the 26th return show the offer.
		returns(menu, 1);
		Dialog offer = latestDialog();
		// A tap on Yes opens the child lock rather than the store.
		tap(offer, "Yes");
		Dialog lock = latestDialog();
		assertNotSame(offer, lock);
		assertEquals(menu.getText(R.string.child_lock), shadowOf(lock).getTitle());
		assertEquals("Upgrade_now_short", lastHit().get("&el"));

		// A long press on Yes starts a market details link and dismisses the offer.
		assertTrue(find(offer.getWindow().getDecorView(), "Yes").performLongClick());
		assertEquals("market://details?id=com.prireza.android.kids",
				shadowOf(menu).getNextStartedActivity().getDataString());
		assertFalse(offer.isShowing());
	}

	@Test
	public void tapsPlayTheirClipsAndReachTheTracker() {
		KidsMenu menu = launch();
		// Launch sends a screen-start hit named by the menu's class.
		Map<String, String> start = lastHit();
		assertEquals("activityStart", start.get("&t"));
		assertEquals(KidsMenu.class.getName(), start.get("&cd"));

		tap(menu, "Levels");
		// Levels plays its own clip and sends a click event labelled page_levels_0 with value 1.
		assertEquals(Collections.singletonList(R.raw.level), played());
		Map<String, String> event = lastHit();
		assertEquals("Clicks", event.get("&ec"));
		assertEquals("Button", event.get("&ea"));
		assertEquals("page_levels_0", event.get("&el"));
		assertEquals("1", event.get("&ev"));

		// An id that is no known clip plays the click clip.
		Sounds.playSound(99);
		assertEquals(Collections.singletonList(R.raw.click), played());
		// each clip gives its player back once it has played, so taps never run out of players
		Sounds.playSound(Sounds.RAW_beep);
		Sounds.playSound(Sounds.RAW_win);
		assertTrue(releasedWhenDone());

		// Stopping the menu sends the screen-stop hit.
		stop(menu);
		assertEquals("activityStop", lastHit().get("&t"));
	}
}
