package com.prireza.android.kidslite.utils;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Thin static wrapper over EasyTracker so screens report events and activity lifecycle in one call
 * each.
 */
public class Analytics {
	public static void trackEvent(Activity activity, String category,
			String action, String label, long value) {
		// Any failure while building or sending an event is printed and swallowed, so tracking can
		// never crash the calling screen.
		try {
			EasyTracker.getInstance(activity).send(MapBuilder.createEvent(category,     // Event category
                  action,  // Event action
                  label,   // Event label
                  value)            // Event value
                  .build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For callers without an activity: EasyTracker keeps one tracker per app, which start() has
	 * already set up, so the event goes through that one.
	 */
	public static void trackEvent(String category, String action, String label, long value) {
		trackEvent(null, category, action, label, value);
	}

	/**
	 * Pair with stop() from the same activity so the tracker sees a matching start and stop for
	 * each screen.
	 */
	public static void start(Activity activity) {
		EasyTracker.getInstance(activity).activityStart(activity);
	}

	public static void stop(Activity activity) {
		EasyTracker.getInstance(activity).activityStop(activity);
	}
}
