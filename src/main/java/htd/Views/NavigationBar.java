/*
 * Custom title bar view created from XML; it inflates its own layout into itself and keeps a
 * reference to the title text view.
 */
package htd.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ZalteNix.HealthTipOfTheDay.R;

public class NavigationBar extends RelativeLayout {
	   private TextView textView;

	   public NavigationBar(Context context, AttributeSet attrs) {
		   super(context, attrs);
		   LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   if (mInflater != null) {
			   // Passing this as the root attaches the inflated views as children, so the
			   // findViewById below can find the title view.
			   mInflater.inflate(R.layout.navigation_bar, this);
		   }

		   textView = (TextView) findViewById(R.id.navigationBarTitleText);

		   // The title comes from the NavigationBar title attribute in XML; setTitle replaces it
		   // later.
		   TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NavigationBar, 0, 0);
		   try {
			   textView.setText(a.getString(R.styleable.NavigationBar_title));
		   } finally {
			   // The TypedArray is returned to the pool in finally, even if setText throws.
			   a.recycle();
		   }
	   }

	   public void setTitle(String title) {
		   textView.setText(title);
	   }
}
