/*
 * Base class for the Robolectric tests. launch() clears the managers' static instances, then
 * builds the activity that the manifest's launcher intent names and runs it through setup(). The
 * other helpers work on that activity or on the app's files and assets, so tests call launch()
 * before tapTab or nextStartedActivity, and call storeFirstDate before launch(). Work posted to
 * the main thread runs only when idle() or idleUntil() drains the looper.
 */
package htd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import com.ZalteNix.HealthTipOfTheDay.MainActivity;

import htd.Managers.DataManager;
import htd.Managers.HTDAlarmManager;
import htd.Managers.SocialDialogManager;
import htd.Managers.StyleManager;
import htd.Managers.TipManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/* Starts the app as Android's launcher does, in a fresh process: the shared managers forgotten. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected Context app = RuntimeEnvironment.getApplication();
	protected ActivityController<? extends Activity> controller;
	protected MainActivity activity;

	protected void launch() throws Exception {
		// Each listed manager holds its instance in a static field of its own type; nulling every
		// such field keeps an instance from one launch out of the next.
		for (Class<?> manager : new Class<?>[] {DataManager.class, TipManager.class, SocialDialogManager.class,
				StyleManager.class, HTDAlarmManager.class}) {
			for (Field field : manager.getDeclaredFields()) {
				if (field.getType() == manager) {
					field.setAccessible(true);
					// The null target works because these fields are static.
					field.set(null, null);
				}
			}
		}
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is read from the launcher entry, so if it is not MainActivity the cast below
		// fails.
		Class<? extends Activity> launched = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so its views exist on
		// return.
		controller = Robolectric.buildActivity(launched, launcher).setup();
		activity = (MainActivity) controller.get();
		idle();
	}

	/* Taps the tab at this index of the bottom tab bar. */
	protected void tapTab(int index) {
		FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
		tabHost.getTabWidget().getChildTabViewAt(index).performClick();
		idle();
	}

	/* Stores the first date the app saves on its first launch, this many days back. */
	protected void storeFirstDate(int daysBack) throws Exception {
		Calendar first = Calendar.getInstance();
		// daysBack 3 gives the moment three days before now, at the same time of day.
		first.add(Calendar.DATE, -daysBack);
		// Written as one serialized Date, the form in which MainActivityTest reads the first date
		// back from this file.
		ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("HTD.app.theVeryFirstDate", Context.MODE_PRIVATE));
		out.writeObject(first.getTime());
		out.close();
	}

	protected List<String> tips() throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(app.getAssets().open("HealthTips.txt")));
		List<String> tips = new ArrayList<String>();
		// Each line is one tip, blank lines included, so list index n is the tip for day n.
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			tips.add(line);
		}
		return tips;
	}

	protected Intent nextStartedActivity() {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/* Waits for work that a background thread posts to the main thread. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds. It returns quietly on timeout, so callers
		// assert afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}
}
