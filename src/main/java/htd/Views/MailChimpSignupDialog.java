/*
 * Collects a name and an e-mail address in a dialog and subscribes them to a MailChimp list. A
 * Subscribe click shows a progress dialog and moves to a worker thread. There the fields are
 * checked and addToList makes the API call. The result alert is then posted back to the owner
 * activity's UI thread. Cancel clears the address and closes the dialog.
 */
package htd.Views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ZalteNix.HealthTipOfTheDay.R;
import com.google.analytics.tracking.android.EasyTracker;

import rsg.mailchimp.api.Constants;
import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;
import rsg.mailchimp.api.lists.MergeFieldListUtil;

public class MailChimpSignupDialog extends Dialog implements View.OnClickListener {

	public MailChimpSignupDialog(Context context) {
		super(context);
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_chimp_dialog);
		setTitle("Subscribe");
		Button subscribe = (Button) findViewById(R.id.SubscribeButton);
		// Both buttons share this dialog's onClick, which tells them apart by view id.
		subscribe.setOnClickListener(this);
		Button cancel = (Button) findViewById(R.id.CancelButton);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View clicked) {
		Log.d(getClass().getName(), "Clicked: " + clicked.toString());
		switch(clicked.getId()) {
		case R.id.SubscribeButton:
			// Indeterminate and not cancelable, so the user waits until the worker thread
			// dismisses it.
			final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "Sending", "", true, false);
			Runnable run = new Runnable() {
				@Override
				public void run() {
					EditText name = (EditText) findViewById(R.id.nameField);
					EditText email = (EditText) findViewById(R.id.EMailField);
					if(textIsValid(name.getText()) && textIsValid(email.getText())) {
						addToList(name.getText().toString(), email.getText().toString(), progressDialog);
					} else {
						// When either field is blank only the progress dialog closes; the signup
						// dialog stays open and no message is shown.
						progressDialog.dismiss();
					}
				}
			};
			// The subscribe request goes over the network, so it runs on its own thread rather
			// than on the UI thread.
			new Thread(run).start();
			break;
		case R.id.CancelButton:
			EditText email = (EditText) findViewById(R.id.EMailField);
			email.setText("");
			cancel();
			break;
		default:
			Log.e("MailChimp", "Unable to handle onClick for view " + clicked.toString());
			break;
		}
	}

	private void addToList(String nameAddy, String emailAddy, ProgressDialog progressDialog) {
		ListMethods listMethods = new ListMethods("YOUR_MAILCHIMP_API_KEY");
		// Stays the success text unless the API throws MailChimpApiException.
		String message = "Signup successful!";
		try {
			MergeFieldListUtil mergeTagsFieldListUtil = new MergeFieldListUtil();
			mergeTagsFieldListUtil.addField("NAME", nameAddy);
			mergeTagsFieldListUtil.addEmail(emailAddy);
			listMethods.listSubscribe("YOUR_MAILCHIMP_LIST_ID", emailAddy, mergeTagsFieldListUtil, Constants.EmailType.html, false, true, false, true);
			EasyTracker.getTracker().sendEvent("Android Subscribe", "Subscribe Attempt", "Success!", null);
		} catch (MailChimpApiException e) {
			Log.e("MailChimp", "Exception subscribing person: " + e.getMessage());
			message = "Signup failed: " + e.getMessage();
			EasyTracker.getTracker().sendEvent("Android Subscribe", "Subscribe Attempt", "Failed...", null);
		}
		finally {
			// In finally, so both dialogs close and the result is shown whether the call succeeded
			// or failed.
			progressDialog.dismiss();
			dismiss();
			showResult(message);
		}
	}
	
	private void showResult(final String message) {
		Runnable run = new Runnable() { 
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
	            builder.setMessage(message)
	                   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                       @Override
	                       public void onClick(DialogInterface dialog, int id) {
	                           dialog.dismiss();
	                       }
	                   });
	            AlertDialog dialog = builder.create();
	            dialog.show();
			}
		};
		// The alert must be built and shown on the UI thread, while this method runs on the worker
		// thread. getOwnerActivity() returns null unless setOwnerActivity was called, so the owner
		// must be set before subscribing.
		getOwnerActivity().runOnUiThread(run);
	}
	
	private boolean textIsValid(Editable text) {
		// Null, empty and whitespace-only text are rejected, so "  " fails and " a " passes.
		return text != null && text.toString().trim().length() > 0;
	}

}
