package htd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/* Empty shadow: lets the framework's own TabHost.TabSpec run. */
@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec {
}
