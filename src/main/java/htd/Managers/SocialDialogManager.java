/*
 * Shows a dialog for sharing a piece of text by e-mail or by text message. Each button handler
 * logs an analytics event, builds an intent carrying the text and starts it from the given
 * fragment. If no app can take the intent, the handler does nothing. One shared instance comes
 * from sharedSocialDialogManager.
 */
package htd.Managers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ZalteNix.HealthTipOfTheDay.R;
import com.google.analytics.tracking.android.EasyTracker;

import htd.Views.TintableButton;

public class SocialDialogManager {
	
	private static SocialDialogManager sharedSocialDialogManager;
	private Context context;
	public SocialDialogManager(Context c){
		
		context = c;
	}
	
	/**
	 * The dialog is built and inflated with the fragment's activity, which is the one on screen
	 * even after a rotation, and its intents are started from the fragment.
	 */
	public void showSocialDialogForText(final String text, final Fragment fromFragment){
		LayoutInflater inflater = fromFragment.getActivity().getLayoutInflater();
		// Inflated with no parent, since the AlertDialog supplies the container through setView.
		View dialoglayout = inflater.inflate(R.layout.social_dialog, null);
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(fromFragment.getActivity());
		dialog.setView(dialoglayout);
		AlertDialog alert = dialog.create();
		
		// Tapping outside closes the dialog; neither button closes it, so it is still showing when
		// the user returns from the mail or messaging app.
		alert.setCanceledOnTouchOutside(true);
		
		TintableButton mailButton = ((TintableButton) dialoglayout.findViewById(R.id.socialMailButton));
		mailButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            	EasyTracker.getTracker().sendEvent("Android Social", "Email Button Pressed", null, null);
            	Intent i = new Intent(Intent.ACTION_SEND);
            	// The message/rfc822 type narrows the chooser to apps that handle e-mail.
            	i.setType("message/rfc822");
            	i.putExtra(Intent.EXTRA_SUBJECT, "Check Out This Health Tip!");
            	// The shared text sits between a fixed greeting and links to the download page and
            	// the Facebook page.
            	i.putExtra(Intent.EXTRA_TEXT, "Hey!\n\nI just saw this health tip from the iOS app Health Tip of the Day and wanted to share it with you.\n\n" + text + "\n\nTo see more tips like this one you can download Health Tip of the Day here:\n\nhttp://downloads.example/app/Download.php\n\nor you can check it out on Facebook at:\n\nhttp://facebook.com/ExampleTipsPage");
            	try {
            		fromFragment.startActivity(Intent.createChooser(i, "Send mail..."));
            	}catch (ActivityNotFoundException ex) {
            		// no mail app available; nothing to do
            	}
            }           
        });
		
		TintableButton smsButton = ((TintableButton) dialoglayout.findViewById(R.id.socialSMSButton));
		smsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            	EasyTracker.getTracker().sendEvent("Android Social", "SMS Button Pressed", null, null);
            	Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		        // This type together with the sms_body extra opens the messaging app with the text
		        // already in the message field.
		        smsIntent.setType("vnd.android-dir/mms-sms");
		        smsIntent.putExtra("sms_body",text); 
		        try {
		        	fromFragment.startActivity(smsIntent);
		        }catch (ActivityNotFoundException ex) {
		        	// no messaging app available, as on a tablet; nothing to do
		        }
            }           
        });
		
		alert.show();
		
	}
	
	/**
	 * Lazily creates the one instance; the context passed on later calls is ignored.
	 */
	public static SocialDialogManager sharedSocialDialogManager(Context context) {
		if(sharedSocialDialogManager == null){
			sharedSocialDialogManager = new SocialDialogManager(context);
		}
		return sharedSocialDialogManager;
	}
}
