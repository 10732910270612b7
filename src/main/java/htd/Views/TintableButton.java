/*
 * Hooks the drawable-state change so that each press lays a translucent black filter over the
 * background, and each release removes it.
 */
package htd.Views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

/*
 * A Button that darkens itself while it is pressed
 */

public class TintableButton extends Button {

	public TintableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// mutate() keeps the tint off the other buttons that share this background.
		if (isPressed()) {
			// An alpha of 0x66 is about 40% black, and SRC_ATOP paints it only where the
			// background is opaque.
			getBackground().mutate().setColorFilter(0x66000000, PorterDuff.Mode.SRC_ATOP);
		} else {
			getBackground().mutate().clearColorFilter();
		}
	}
}
