/*
 * Stand-in for the analytics library's tracker, one per app. There is no analytics service
 * here: the tracker keeps every hit it was sent, and each screen start and stop as a hit of its
 * own, so that they can be read back.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private EasyTracker() {
	}

	/** The stand-in reads no settings from the context. */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	/**
	 * This stub only keeps the hit; the library's tracker dispatches it to Google Analytics.
	 */
	public synchronized void send(Map<String, String> hit) {
		hits.add(hit);
	}

	public void activityStart(Activity activity) {
		send(screenHit("activityStart", activity));
	}

	public void activityStop(Activity activity) {
		send(screenHit("activityStop", activity));
	}

	private static Map<String, String> screenHit(String type, Activity activity) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", type);
		hit.put("&cd", activity.getClass().getName());
		return hit;
	}

	/** Every hit sent so far, oldest first. */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}
}
