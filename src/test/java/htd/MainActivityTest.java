/*
 * Drives MainActivity through AppTestCase's launcher path and checks its three tabs. The
 * consulting tab carries links, the tip tab picks its tip by the days since the stored first date,
 * and the archive lists earlier tips; sharing by mail and SMS is checked as well. Each test
 * prepares the stored date or the time zone before launch(), taps tabs, then reads views or the
 * intents the activity started.
 */
package htd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ZalteNix.HealthTipOfTheDay.MainActivity;
import com.ZalteNix.HealthTipOfTheDay.R;

import java.io.ObjectInputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {

	/**
	 * A new DateFormat on each call picks up the current default locale and time zone, including
	 * the changed zone in the summer-time case.
	 */
	private static String longDate(Date date) {
		return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date);
	}

	/**
	 * Looks in the current activity; the id must name a TextView that is in the view tree.
	 */
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensOnConsultingWithThreeBottomTabsAndTheScreenKeptOn() throws Exception {
		launch();
		FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
		assertEquals(3, tabHost.getTabWidget().getTabCount());
		assertEquals("consulting", tabHost.getCurrentTabTag());
		assertNotNull(activity.findViewById(R.id.healingWithNutritionLink));
		// Tab 0's indicator; the empty ShadowTabHost lets the framework build it with its icon.
		ViewGroup consultingTab = (ViewGroup) tabHost.getTabWidget().getChildTabViewAt(0);
		boolean hasIcon = false;
		for (int i = 0; i < consultingTab.getChildCount(); i++) {
			View child = consultingTab.getChildAt(i);
			hasIcon |= child instanceof ImageView && ((ImageView) child).getDrawable() != null;
		}
		assertTrue(hasIcon);
		// The window flag must be set, so the screen stays on while the app is open.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void tipTabShowsTodaysDateAndTheTipForTheDaysSinceTheFirstDate() throws Exception {
		List<String> tips = tips();
		storeFirstDate(3);
		launch();
		tapTab(1);
		assertEquals(longDate(new Date()), text(R.id.navigationBarTitleText));
		// A first date three days back is day 3, so the fourth line of HealthTips.txt.
		assertEquals(tips.get(3), text(R.id.tipTextView));

		// With N tips, N+1 days back wraps round: (N+1) mod N = 1, giving the second tip.
		storeFirstDate(tips.size() + 1);
		launch();
		tapTab(1);
		assertEquals(tips.get(1), text(R.id.tipTextView));

		// Summer time began yesterday: that day was an hour short, and still counts as a day.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		TimeZone zone = TimeZone.getDefault();
		// startDayOfWeek 0 makes each rule an exact date. Summer time begins at 02:00 (7200000 ms)
		// yesterday and ends at 02:00 on the 1st, six months on, with SimpleTimeZone's default
		// one-hour saving. Three days back then spans 71 hours, yet it must still give tip 3.
		TimeZone.setDefault(new SimpleTimeZone(0, "Summer", yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE), 0,
				7200000, (yesterday.get(Calendar.MONTH) + 6) % 12, 1, 0, 7200000));
		try {
			storeFirstDate(3);
			launch();
			tapTab(1);
			assertEquals(tips.get(3), text(R.id.tipTextView));
		} finally {
			// TimeZone.setDefault is JVM-wide, so the zone is restored even when an assertion
			// fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void firstLaunchStoresTodayShowsTheFirstTipAndAnEmptyArchive() throws Exception {
		launch();
		tapTab(1);
		// Reads back the Date that the first launch saved, in the same form storeFirstDate writes.
		Object stored = new ObjectInputStream(app.openFileInput("HTD.app.theVeryFirstDate")).readObject();
		assertEquals(longDate(new Date()), longDate((Date) stored));
		assertEquals(tips().get(0), text(R.id.tipTextView));
		tapTab(2);
		// On day 0 the archive has no rows, and the list's empty view shows instead.
		assertEquals(0, ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
	}

	@Test
	public void archiveListsEachEarlierTipWithItsDateAndATapSharesIt() throws Exception {
		List<String> tips = tips();
		storeFirstDate(3);
		launch();
		tapTab(2);
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// Three days since the first date give three rows, days 0 to 2, oldest first; today's tip
		// is not among them.
		assertEquals(3, list.getAdapter().getCount());
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -3);
		for (int row = 0; row < 3; row++) {
			// Passing a null convertView makes the adapter build a fresh row for each position.
			View view = list.getAdapter().getView(row, null, list);
			assertEquals(longDate(day.getTime()), ((TextView) view.findViewById(R.id.archivedDateText)).getText().toString());
			assertEquals(tips.get(row), ((TextView) view.findViewById(R.id.archivedTipText)).getText().toString());
			day.add(Calendar.DATE, 1);
		}

		// Position 1 is the second row, so the share dialog must carry tip 1.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.socialSMSButton).performClick();
		assertEquals(tips.get(1), nextStartedActivity().getStringExtra("sms_body"));
	}

	@Test
	public void socialButtonSharesTheTipByMailOrSms() throws Exception {
		launch();
		tapTab(1);
		// A turned screen makes a new activity; the dialog must then open on the new one.
		activity.findViewById(R.id.socialButton).performClick();
		activity = (MainActivity) controller.recreate().get();
		tapTab(1);
		String tip = text(R.id.tipTextView);
		activity.findViewById(R.id.socialButton).performClick();
		// Taken after the second tap; the dialog opened before the recreate belongs to the old
		// activity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's context is a wrapper whose base must be the new activity, not the destroyed
		// one.
		assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());

		dialog.findViewById(R.id.socialMailButton).performClick();
		Intent chooser = nextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Check Out This Health Tip!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The tip sits between blank lines inside a longer body, so only containment is checked.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\n\n" + tip + "\n\n"));

		dialog.findViewById(R.id.socialSMSButton).performClick();
		Intent sms = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(tip, sms.getStringExtra("sms_body"));

		// With no messaging app, as on a tablet, the tap does nothing.
		shadowOf(activity.getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
		// nothing resolves; no recorded intent means the tap ended without starting anything.
		dialog.findViewById(R.id.socialSMSButton).performClick();
		assertNull(nextStartedActivity());
	}

	@Test
	public void consultingTabLinksTheSiteFacebookAndSupportMail() throws Exception {
		launch();
		// Collects the URLSpans in the first 1000 characters; the first must carry the site
		// address.
		URLSpan[] links = ((Spanned) ((TextView) activity.findViewById(R.id.healingWithNutritionLink)).getText()).getSpans(0, 1000, URLSpan.class);
		assertEquals("http://wellness.example", links[0].getURL());

		activity.findViewById(R.id.facebookLikeButton).performClick();
		Intent facebook = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("http://facebook.com/examplepage", facebook.getDataString());

		activity.findViewById(R.id.supportEmailButton).performClick();
		// The support mail also comes wrapped in a chooser, whose EXTRA_INTENT is read here.
		Intent mail = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"support@wellness.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Health Tip of the Day Support Request - Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
