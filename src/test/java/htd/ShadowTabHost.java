package htd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/* Empty shadow: lets the framework's own TabHost run, so that the tab indicators are drawn. */
@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {
}
