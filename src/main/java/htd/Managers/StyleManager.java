/*
 * Loads the tip font from the app assets once and applies it to text views, through one shared
 * instance from sharedStyleManager.
 */
package htd.Managers;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class StyleManager {
	private static StyleManager sharedStyleManager;
	private Typeface greyScale;
	public StyleManager(Context c){
		// The font is read from assets only here, so every styled view shares one Typeface object.
		greyScale = Typeface.createFromAsset(c.getAssets(), "fonts/Greyscale_Basic_Regular.ttf");
	}
	
	public void setTipFontForTextView(TextView text){
		text.setTypeface(greyScale);
	}
	
	public static StyleManager sharedStyleManager(Context context) {
		if(sharedStyleManager == null){
			sharedStyleManager = new StyleManager(context);
		}
		return sharedStyleManager;
	}
}
