package htd.Fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ZalteNix.HealthTipOfTheDay.R;
import com.google.analytics.tracking.android.EasyTracker;

import htd.Adapters.ArchiveListAdapter;
import htd.Managers.SocialDialogManager;
import htd.Managers.TipManager;

/*
 * The ArchiveFragment holds the ListView with all of the previous tips sent to the user
 */

public class ArchiveFragment extends ListFragment {
	
	/*
	 * Loads a ListView with all of the previous health tips up to today's tip.
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
		
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) {
	   	 // ListFragment needs archive_tab to hold a ListView with the id android.R.id.list.
	   	 View v = LayoutInflater.from(getActivity()).inflate(R.layout.archive_tab,null);
         // The adapter is built from the tips before today, in the order TipManager returns them.
         setListAdapter(new ArchiveListAdapter(getActivity(), android.R.id.text1, TipManager.sharedTipManager(getActivity()).allTipsBeforeToday()));
         
         return v;
    }
    
	/*
	 * Handles when a cell of the ListView is pressed. This pops up the social dialog
	 * (non-Javadoc)
	 * @see android.support.v4.app.ListFragment#onListItemClick(android.widget.ListView, android.view.View, int, long)
	 */
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // This reads the list again instead of using the adapter's copy, so position matches only
        // while both lists agree.
        String tipString = TipManager.sharedTipManager(getActivity()).allTipsBeforeToday().get(position);
        SocialDialogManager.sharedSocialDialogManager(getActivity()).showSocialDialogForText(tipString, this);
        
        
        EasyTracker.getTracker().sendEvent("Android Archive", "Archive Cell Social Press", null, null);

    }
    
    @Override
    public void onStart()
    {
    	super.onStart();
		// Sends a screen view on every start, including each time the user returns to this tab.
		EasyTracker.getTracker().sendView("Android Archive Screen");

    }

}
