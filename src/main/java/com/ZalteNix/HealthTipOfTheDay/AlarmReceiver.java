/*
 * Handles the scheduled alarm broadcast by calling WakeLocker.acquire, vibrating for 300
 * milliseconds and showing a short tip reminder toast. Any exception along the way is caught and
 * printed, so the receiver returns normally.
 */
package com.ZalteNix.HealthTipOfTheDay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.Toast;

/*
 *  Receives the scheduled alarm, vibrates the device and shows a reminder
 *  
 */

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        try {
	    	
	        WakeLocker.acquire(context);

            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	        // The argument is a duration in milliseconds, so this is a brief buzz.
	        vibrator.vibrate(300);
            Toast.makeText(context.getApplicationContext(),
                    "Check your Health Tip of the Day!", Toast.LENGTH_SHORT)
                    .show();
        }
        catch(Exception e) 
        {
        	e.printStackTrace();
        }
	}

}
