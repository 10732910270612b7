/*
 * Exercises the mailing-list signup dialog against the in-process ListMethods stub. Each case
 * opens the form after a fresh launch(), fills the name and email fields and taps Subscribe. It
 * then waits for the background worker to post its result to the main thread, and reads the alert
 * that follows.
 */
package htd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.ZalteNix.HealthTipOfTheDay.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SignupTest extends AppTestCase {

	private Dialog signup;

	private void openSignup() throws Exception {
		launch();
		activity.findViewById(R.id.mailChimpSubscribeButton).performClick();
		// The latest dialog right after the tap is the signup form.
		signup = ShadowDialog.getLatestDialog();
		assertTrue(signup.isShowing());
	}

	/* Types the name and email, taps Subscribe and waits for the worker; returns the latest alert. */
	private AlertDialog subscribe(String name, String email) throws Exception {
		((EditText) signup.findViewById(R.id.nameField)).setText(name);
		((EditText) signup.findViewById(R.id.EMailField)).setText(email);
		signup.findViewById(R.id.SubscribeButton).performClick();
		// The alert shown right after the tap is the one the waits below watch close.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// A nonblank name must also close the form; a blank name leaves it open and raises no new
		// alert, so name.trim().isEmpty() releases both waits.
		idleUntil(() -> !progress.isShowing() && (!signup.isShowing() || name.trim().isEmpty()));
		// A second wait for the result alert, which must be a different alert from the one above.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != progress || name.trim().isEmpty());
		assertFalse(progress.isShowing());
		// With a blank name this is the same alert that was latest before the tap.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void subscribeAddsThePersonToTheList() throws Exception {
		openSignup();
		AlertDialog result = subscribe("Ann", "ann@example.org");
		assertFalse(signup.isShowing());
		assertEquals("Signup successful!", shadowOf(result).getMessage().toString());
	}

	@Test
	public void malformedEmailFailsBlankNameKeepsTheDialogAndCancelClearsTheEmail() throws Exception {
		openSignup();
		// bob.example.org has no '@', so the stub throws, and the app shows that message after
		// "Signup failed: ".
		assertEquals("Signup failed: Invalid email address: bob.example.org",
				shadowOf(subscribe("Bob", "bob.example.org")).getMessage().toString());

		openSignup();
		// " " trims to an empty name.
		AlertDialog progress = subscribe(" ", "carol@example.org");
		assertTrue(signup.isShowing());
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());

		signup.findViewById(R.id.CancelButton).performClick();
		idle();
		// Cancel must both clear the email field and close the form.
		assertEquals("", ((EditText) signup.findViewById(R.id.EMailField)).getText().toString());
		assertFalse(signup.isShowing());
	}
}
