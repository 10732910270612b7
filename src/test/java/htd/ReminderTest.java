/*
 * Checks the reminder from both ends. The settings screen, opened from the tip tab, sets a
 * repeating wake-up alarm from the hours and minutes fields and cancels it when unchecked. Firing
 * that alarm, or calling AlarmReceiver directly, wakes the device, vibrates and shows the reminder
 * toast.
 */
package htd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;

import com.ZalteNix.HealthTipOfTheDay.AlarmReceiver;
import com.ZalteNix.HealthTipOfTheDay.HTDPreferences;
import com.ZalteNix.HealthTipOfTheDay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@SuppressWarnings("deprecation")
public class ReminderTest extends AppTestCase {

	@Test
	public void settingsScheduleTheDailyReminderAndCancelIt() throws Exception {
		launch();
		tapTab(1);
		activity.findViewById(R.id.settingsButton).performClick();
		Intent settings = nextStartedActivity();
		assertEquals(HTDPreferences.class.getName(), settings.getComponent().getClassName());
		// Robolectric only records a started intent, so the settings activity is built here from
		// that intent.
		HTDPreferences preferences = Robolectric.buildActivity(HTDPreferences.class, settings).setup().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		((EditTextPreference) preferences.findPreference("reminderHours")).setText("2");
		((EditTextPreference) preferences.findPreference("reminderMinutes")).setText("30");
		// 2 h 30 min is 150 minutes, or 9,000,000 ms after now; the 5 s tolerance below covers the
		// time between this line and the scheduling.
		long expected = System.currentTimeMillis() + (2 * 60 + 30) * 60000L;
		((CheckBoxPreference) preferences.findPreference("dailyReminder")).setChecked(true);
		// The earlier text changes each called setAlarm with the switch still off, yet exactly one
		// alarm must exist once it is checked.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertTrue(Math.abs(alarm.triggerAtTime - expected) < 5000);
		// Repeats every 86,400,000 ms, one day.
		assertEquals(24 * 60 * 60000L, alarm.interval);
		// Sending the PendingIntent delivers the broadcast that the system sends when the alarm
		// fires.
		alarm.operation.send();
		idle();
		assertEquals("Check your Health Tip of the Day!", ShadowToast.getTextOfLatestToast());

		((CheckBoxPreference) preferences.findPreference("dailyReminder")).setChecked(false);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void alarmWakesTheDeviceVibratesAndShowsTheReminder() throws Exception {
		// Calls the receiver directly, with no alarm scheduled first.
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
		idle();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The vibration must last 300 ms.
		assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals("Check your Health Tip of the Day!", ShadowToast.getTextOfLatestToast());
	}
}
