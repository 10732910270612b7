/*
 * Shows the preference screen built from R.xml.preferences and, while the activity lives, listens
 * to its shared preferences. Whatever key changes, it reads the reminder switch, hours and minutes
 * together and passes them to the shared HTDAlarmManager's setAlarm.
 */
package com.ZalteNix.HealthTipOfTheDay;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import htd.Managers.HTDAlarmManager;

/*
 * The settings screen: switching the daily reminder, or changing its hours or minutes, schedules
 * the reminder anew or cancels it
 */

public class HTDPreferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops a destroyed activity from still receiving
		// changes.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		// Every key re-reads all three values, so the alarm is always set from the whole current
		// state; a hours or minutes value never set reads as "" and so as 0.
		HTDAlarmManager.sharedAlarmManager(this).setAlarm(preferences.getBoolean("dailyReminder", false),
				number(preferences.getString("reminderHours", "")), number(preferences.getString("reminderMinutes", "")));
	}

	// An empty field counts as 0.
	private int number(String text) {
		// Spaces are trimmed first, so " 7 " gives 7; text that is not a whole number makes
		// Integer.parseInt throw NumberFormatException.
		return text.trim().length() == 0 ? 0 : Integer.parseInt(text.trim());
	}
}
