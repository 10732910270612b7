/*
 * Launches through AppTestCase, then walks the decor view depth-first to print its visible,
 * non-empty texts. It then draws the same view into an ARGB_8888 bitmap and saves that as PNG;
 * native graphics mode makes the drawing real pixels.
 */
package htd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/*
 * The README's start command: launches the app as Android's launcher does, prints the text on its
 * screen and writes a picture of the screen to target/screen.png. Kept out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		launch();
		View screen = activity.getWindow().getDecorView();
		printText(screen);
		// The size comes from the layout done during setup(); a zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and a missing target folder makes this
		// throw FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to target/screen.png");
	}

	private void printText(View view) {
		// isShown() needs the view and all its ancestors visible, so text in hidden tabs is
		// skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printText(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
