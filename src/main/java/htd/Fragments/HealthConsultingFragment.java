/*
 * Builds the consulting tab. It inflates the layout, applies the tip font to three text views and
 * renders one tappable web link. It then wires three buttons: one opens a social page, one shows a
 * newsletter signup dialog, and one opens a mail chooser with the recipient and subject filled in.
 * Each button press, and each start of the fragment, is reported to the analytics tracker.
 */
package htd.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteNix.HealthTipOfTheDay.R;
import com.google.analytics.tracking.android.EasyTracker;

import htd.Managers.StyleManager;
import htd.Views.MailChimpSignupDialog;
import htd.Views.TintableButton;

/*
 * The HealthConsultingFragment holds the consulting links and contact options.
 */

public class HealthConsultingFragment extends Fragment {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
    }
    

	/*
	 * Perform necessary setup and configuration of the links, texts and buttons
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */

	public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) 
	{
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.health_consulting_tab,null);
		TextView healthTipLinkTextView = (TextView) v.findViewById(R.id.healingWithNutritionLink);
		StyleManager.sharedStyleManager(getActivity()).setTipFontForTextView(healthTipLinkTextView);
		// Html.fromHtml turns the anchor into a link span. Without the LinkMovementMethod set on
		// the next line, the link would be drawn but would not respond to taps.
		healthTipLinkTextView.setText(Html.fromHtml("<a href=\"http://wellness.example\">http://wellness.example</a>"));
		healthTipLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
		
		TextView credentialsTextView = (TextView) v.findViewById(R.id.credentials);
		StyleManager.sharedStyleManager(getActivity()).setTipFontForTextView(credentialsTextView);
		
		TextView emailSupportTextView = (TextView) v.findViewById(R.id.emailSupportText);
		StyleManager.sharedStyleManager(getActivity()).setTipFontForTextView(emailSupportTextView);
		
		TintableButton facebookButton = (TintableButton) v.findViewById(R.id.facebookLikeButton);
		facebookButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent("Android Consulting", "Facebook Button Press", null, null);

				// ACTION_VIEW with an http Uri lets the system choose an app that can show the
				// page.
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://facebook.com/examplepage"));
				startActivity(i);
				
			}
		});
		
		
		TintableButton mailChimpSubscibeButton = (TintableButton) v.findViewById(R.id.mailChimpSubscribeButton);
		mailChimpSubscibeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent("Android Consulting", "MailChimp Button Press", null, null);

				// The dialog is built with the hosting activity, which is also set as its owner
				// before it is shown.
				MailChimpSignupDialog dialog = new MailChimpSignupDialog(HealthConsultingFragment.this.getActivity());
				dialog.setOwnerActivity(HealthConsultingFragment.this.getActivity());
				dialog.show();
				
			}
		});
		
		TintableButton emailSupportButton = (TintableButton) v.findViewById(R.id.supportEmailButton);
		emailSupportButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent("Android Consulting", "Email Button Press", null, null);

				Intent i = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type limits the choices to apps that handle email messages.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@wellness.example"});
				i.putExtra(Intent.EXTRA_SUBJECT, "Health Tip of the Day Support Request - Android");
				// createChooser always lets the user pick an app. If no app can take the intent,
				// the exception is caught and the press does nothing visible.
				try {
				    startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (ActivityNotFoundException ex) {
				}
			}
		});
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	/*
	 * Report the screen view each time the fragment starts
	 */
    
    @Override
    public void onStart()
    {
    	super.onStart();
		// Sent on every start, so each return to this tab counts as another screen view.
		EasyTracker.getTracker().sendView("Android Health Consulting Screen");

    }
}
