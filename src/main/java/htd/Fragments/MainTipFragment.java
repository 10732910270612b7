/*
 * Shows the current tip. onCreateView inflates the layout, keeps the navigation bar and tip text
 * view in fields, applies the tip font and wires the share and settings buttons. onStart then sets
 * the title to today's date and the text to TipManager's tip of the day. Because both are
 * refreshed on every start, the screen catches up with the date when the user returns to it.
 */
package htd.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteNix.HealthTipOfTheDay.HTDPreferences;
import com.ZalteNix.HealthTipOfTheDay.R;
import com.google.analytics.tracking.android.EasyTracker;

import htd.Managers.SocialDialogManager;
import htd.Managers.StyleManager;
import htd.Managers.TipManager;
import htd.Views.NavigationBar;
import htd.Views.TintableButton;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/*
 * The MainTipFragment holds a view with the current health tip on the screen.
 */

public class MainTipFragment extends Fragment {
	
	/**
	 * Both fields are assigned in onCreateView and read in onStart and in the share handler, which
	 * the framework calls only after the view exists.
	 */
	private NavigationBar navigationBar;
	private TextView tipTextView;

	
	public void onStart()
	{
		super.onStart();
        // The LONG style writes the month out as a word, in the order and language of the device's
        // locale.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        navigationBar.setTitle(dateFormat.format(Calendar.getInstance().getTime()));

        tipTextView.setText(TipManager.sharedTipManager(getActivity()).tipOfTheDay());
		EasyTracker.getTracker().sendView("Android Main Tip Screen");

	}
    
	/*
	 * Perform necessary setup and configuration of UI elements along with placing the correct tip in the TextView
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.tip_tab,null);
        
		navigationBar = (NavigationBar) v.findViewById(R.id.mainTipNavigationBar);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        StyleManager.sharedStyleManager(getActivity()).setTipFontForTextView(tipTextView);
        // Without a scrolling movement method, tips longer than the view would be cut off instead
        // of scrolling inside it.
        tipTextView.setMovementMethod(new ScrollingMovementMethod());
        
        TintableButton socialButton = (TintableButton) v.findViewById(R.id.socialButton);
        socialButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shares the text the view currently holds, which is the tip set by the most
				// recent onStart.
				SocialDialogManager.sharedSocialDialogManager(getActivity()).showSocialDialogForText(tipTextView.getText().toString(), MainTipFragment.this);
				EasyTracker.getTracker().sendEvent("Android Social", "Navigation Button Pressed", null, null);
			
			}
		});
        
        
        TintableButton settingsButton = (TintableButton) v.findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent("Android Settings", "Navigation Button Pressed", null, null);

    	        // Opens the preferences screen on top of this activity, and the user can go back
    	        // to return here.
    	        Intent i = new Intent(getActivity(), HTDPreferences.class);
    	        startActivity(i);
			
			}
		});

		return v;
	}
}
