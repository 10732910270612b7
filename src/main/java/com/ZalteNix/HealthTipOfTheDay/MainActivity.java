/*
 * Builds the app's three-tab screen, in the order consulting, tip and archive. A FragmentTabHost
 * from the bottom_tabs layout creates each tab's fragment from its class, along with a Bundle
 * holding a "key" string. The activity also hands itself to the analytics tracker and sets window
 * flags so the screen turns on, stays on and shows over the keyguard.
 */
package com.ZalteNix.HealthTipOfTheDay;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;

import htd.Fragments.ArchiveFragment;
import htd.Fragments.HealthConsultingFragment;
import htd.Fragments.MainTipFragment;

/*
 * The MainActivity serves as a controller and owns the fragments for each individual tab
 */
public class MainActivity extends FragmentActivity {

    private FragmentTabHost tabHost;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker gets its context here, during onCreate, before the fragments' onStart
        // methods send views and events through EasyTracker.getTracker().
        EasyTracker.getInstance().setContext(this);
        
        
        // This code sets up the views and controllers for the tab view
        setContentView(R.layout.bottom_tabs); 
        
        tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
	    // setup must run before any addTab call. It binds the host to the support fragment manager
	    // and to the realtabcontent container, where each selected tab's fragment is placed.
	    tabHost.setup(this,getSupportFragmentManager(),R.id.realtabcontent);
	 
	    Bundle consultingArgs = new Bundle();
	    consultingArgs.putString("key", "Consulting");
	    tabHost.addTab(tabHost.newTabSpec("consulting").setIndicator("Consulting", this.getResources().getDrawable(R.drawable.credentials_tab_icon)),  HealthConsultingFragment.class, consultingArgs);
	    
	 
	    Bundle tipArgs = new Bundle();
	    tipArgs.putString("key", "Tip");        
	    tabHost.addTab(tabHost.newTabSpec("tip").setIndicator("Tip", this.getResources().getDrawable(R.drawable.tip_tab_icon)),
	                    MainTipFragment.class, tipArgs);
	 
	    Bundle archiveArgs = new Bundle();
	    archiveArgs.putString("key", "Archive");       
	    tabHost.addTab(tabHost.newTabSpec("archive").setIndicator("Archive", this.getResources().getDrawable(R.drawable.archive_tab_icon)),
	    				ArchiveFragment.class, archiveArgs);
    
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        
    }

}
