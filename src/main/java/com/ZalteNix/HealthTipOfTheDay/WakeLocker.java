/*
 * Offers one static call that takes a full wake lock with ACQUIRE_CAUSES_WAKEUP, which lights the
 * screen at once, and holds it for at most 10000 ms.
 */
package com.ZalteNix.HealthTipOfTheDay;

import android.content.Context;
import android.os.PowerManager;

/*
 *  Wakes the device and turns the screen on for the reminder
 */

public abstract class WakeLocker {

	private static final long wakeLockTimeout = 10000L;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The lock releases itself after the timeout, so the screen is not kept on.
		pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "HTD:reminder").acquire(wakeLockTimeout);
	}
}
