/*
 * Feeds archive rows to a list view. Each row shows a date that depends only on its position, from
 * DataManager, and the tip at that same position in a copy of the given list. Row views are
 * reused. The tip font is applied only when a row is first inflated, and a reused view keeps it.
 */
package htd.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ZalteNix.HealthTipOfTheDay.R;

import htd.Managers.DataManager;
import htd.Managers.StyleManager;

import java.util.ArrayList;
import java.util.List;

/*
 * Custom ArrayAdapter to handle populating the list view in the ArchiveFragment
 */

public class ArchiveListAdapter extends ArrayAdapter<String> {

	private ArrayList<String> tipsArrayList;
	private Context context;
	
	public ArchiveListAdapter(Context context, int textViewResourceId,
			List<String> objects) {
		super(context, textViewResourceId, objects);
		// getView reads tips from this copy by position, so the caller's list must be in the same
		// order as the dates DataManager produces for positions 0, 1, 2 and so on.
		tipsArrayList = new ArrayList<String>(objects);
		this.context = context;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		
		// A null convertView means there is no recycled row to reuse, so a new one is inflated and
		// styled once.
		if (v == null)
		{
			v = LayoutInflater.from(this.context).inflate(R.layout.archive_list_row, null);
			TextView archivedTipTextView =  (TextView) v.findViewById(R.id.archivedTipText);
			StyleManager.sharedStyleManager(context).setTipFontForTextView(archivedTipTextView);
		}
		TextView archivedDateTextView =  (TextView) v.findViewById(R.id.archivedDateText);
		// Set on every call, because a recycled view still holds the date of the row it showed
		// before.
		archivedDateTextView.setText(DataManager.sharedDataManager(context).formatedDateStringForDaysAfterFirstDate(position));
		
		TextView archivedTipTextView =  (TextView) v.findViewById(R.id.archivedTipText);
		archivedTipTextView.setText(tipsArrayList.get(position));
		
		return v;
	}

}
