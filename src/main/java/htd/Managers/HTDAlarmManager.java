/*
 * Schedules or removes a daily repeating wake-up broadcast to AlarmReceiver, through one shared
 * instance from sharedAlarmManager.
 */
package htd.Managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ZalteNix.HealthTipOfTheDay.AlarmReceiver;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

public class HTDAlarmManager {

	private Context context;
	private static HTDAlarmManager sharedAlarmManager;
	public HTDAlarmManager(Context c){
		context = c;
	}
	public void setAlarm(boolean sheduleNew, int hour, int minute){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        // The PendingIntent matches any earlier one built for the same receiver with request code
        // 0, so cancelling first leaves at most one repeating alarm.
        am.cancel(pendingIntent);
	    
	    if(sheduleNew){
		    Calendar cal = Calendar.getInstance();
		    // hour and minute are added to the current time, not set as a time of day: called at
		    // 10:00 with 2 and 30, the first broadcast comes at 12:30 and then every 24 hours.
		    cal.add(Calendar.HOUR_OF_DAY, hour);
		    cal.add(Calendar.MINUTE, minute);
		    long time = cal.getTimeInMillis();
	        
			am.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY,  pendingIntent);
			EasyTracker.getTracker().sendEvent("Android Alarm", "Scheduling New Alarm", null, null);
	    }
	}
	public static HTDAlarmManager sharedAlarmManager(Context context) {
		if(sharedAlarmManager == null){
			sharedAlarmManager = new HTDAlarmManager(context);
		}
		return sharedAlarmManager;
	}
}
