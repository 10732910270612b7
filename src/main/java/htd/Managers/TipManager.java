/*
 * Loads health tips, one per line of an asset file, and picks tips by the day count from
 * DataManager. The tip changes each day, and the list starts over once every tip has been shown.
 */
package htd.Managers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TipManager {
	private static TipManager sharedTipManager;
	private ArrayList<String> allTips;
	private Context context;
	public TipManager(Context c){
		context = c;
		allTips = new ArrayList<String>();
		try {
			InputStream in =  context.getAssets().open("HealthTips.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line = null;
			// Each line, blank ones included, becomes one tip at the next index in file order.
			while((line = reader.readLine()) != null){
				allTips.add(line);
			}
			reader.close();
		} catch (IOException e) {
			// keep whatever tips were read so far
		}
	}
	
	public String tipOfTheDay(){
		int days = DataManager.sharedDataManager(context).daysSinceFirstDay();
		// With 10 tips, day 23 gives index 3; the file must yield at least one tip, since an empty
		// list makes the modulo throw ArithmeticException.
		days = days % allTips.size();
		return allTips.get(days);
	}
	
	public List<String> allTipsBeforeToday() {
		int maxIndex = DataManager.sharedDataManager(context).daysSinceFirstDay();
		maxIndex = maxIndex % allTips.size();
		ArrayList<String> allTipsUntilToday = new ArrayList<String>();
		// Only the current cycle is returned: with 10 tips on day 23 this is indices 0 to 2, and
		// on day 0 or day 10 the list is empty.
		for(int i = 0; i < maxIndex; i++){
			allTipsUntilToday.add(allTips.get(i));
		}
		return allTipsUntilToday;
	}
	
	public String tipAtIndex(int index){
		return allTips.get(index);
	}

	public static TipManager sharedTipManager(Context context) {
		if(sharedTipManager == null){
			sharedTipManager = new TipManager(context);
		}
		return sharedTipManager;
	}
}
