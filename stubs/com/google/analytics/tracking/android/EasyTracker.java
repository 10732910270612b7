/*
 * Stand-in for the analytics SDK's EasyTracker, which no registry serves. It keeps no connection to
 * an analytics service: its Tracker logs each view and event with android.util.Log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	/**
	 * Does nothing; the SDK loads tracker settings from the context.
	 */
	public void setContext(Context context) {
	}

	public static Tracker getTracker() {
		return tracker;
	}
}
