/*
 * Stand-in for the analytics SDK's Tracker, which no registry serves: it logs each view and event
 * with android.util.Log instead of sending them to an analytics service.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private static final String TAG = "Analytics";

	public void sendView(String screenName) {
		Log.i(TAG, "view: " + screenName);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i(TAG, "event: " + category + " / " + action + " / " + label + " / " + value);
	}
}
