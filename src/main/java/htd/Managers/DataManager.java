/*
 * Stores a start date in app-private storage and turns it into a day count or a formatted date for
 * callers such as TipManager. The constructor loads the saved dates and, on first run, saves the
 * current moment. Both public methods then measure from firstDateToUse. Dates are stored with Java
 * serialization, and the read and write helpers report failure only by returning null or logging.
 */
package htd.Managers;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataManager {
	private static DataManager sharedDataManager = null;
	private static final String theVeryFirstDateFileName = "HTD.app.theVeryFirstDate";
	private static final long millisecondsPerDay = 86400000L;
	private Context context;
	private Date theVeryFirstDate;
	private static final String firstDateToUseFileName = "HTD.app.theVeryFirstDate";
	private Date firstDateToUse;
	public DataManager(Context c){
		context = c;
		// readObjectFromFile returns null when the file does not exist yet, as on first launch, so
		// null here means the date must be created and saved.
		theVeryFirstDate = (Date) readObjectFromFile(theVeryFirstDateFileName);
		if(theVeryFirstDate == null){
			theVeryFirstDate = Calendar.getInstance().getTime();
			writeObjectToFile(theVeryFirstDate, theVeryFirstDateFileName);
		}
		firstDateToUse = (Date) readObjectFromFile(firstDateToUseFileName);
		if(firstDateToUse == null){
			firstDateToUse = theVeryFirstDate;
			writeObjectToFile(firstDateToUse, theVeryFirstDateFileName);
		}
	}
	
	public int daysSinceFirstDay(){
		Calendar calendar = Calendar.getInstance();
		Calendar compareToCalendar = Calendar.getInstance();
		// clear() zeroes every field, so after set() the value is midnight of that date; without
		// it the current time of day would stay in the count.
		compareToCalendar.clear();
		compareToCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		
		calendar.setTime(firstDateToUse);
		Calendar firstDateCalendar = Calendar.getInstance();
		firstDateCalendar.clear();
		firstDateCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// With a start of 1 March and today 4 March, both values are midnight, so diff is three
		// days of milliseconds and the result is 3.
		long diff = compareToCalendar.getTimeInMillis() - firstDateCalendar.getTimeInMillis();
		// Rounded, since a day on which summer time begins or ends is an hour shorter or longer.
		diff = Math.round((double) diff / millisecondsPerDay);
		// A start date later than today, as after the device clock is moved back, gives a negative
		// diff that is clamped to 0.
		return (int) Math.max(0L,diff);
	}
	
	public String formatedDateStringForDaysAfterFirstDate(int days){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(firstDateToUse);
		// Day 0 gives the start date itself, and month and year ends roll over as days are added.
		calendar.add(Calendar.DATE, days);
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
		return dateFormat.format(calendar.getTime());
	}
	
	private Object readObjectFromFile(String objectFileName){
		Object obj = null;
		try{
        	FileInputStream fiStream = context.openFileInput(objectFileName);

            ObjectInputStream oiStream = new ObjectInputStream(fiStream);

            obj = oiStream.readObject();
            oiStream.close();
		}catch(Exception e){
			Log.i("HTD_ERROR","FAILED TO READ FILE");
		}
		return obj;
	}
	
	private void writeObjectToFile(Object obj, String objectFileName){
		try{
	        FileOutputStream foStream = context.openFileOutput(objectFileName, Context.MODE_PRIVATE);
	        ObjectOutputStream ooStream = new ObjectOutputStream(foStream);
	
	        ooStream.writeObject(obj);
	        ooStream.close();
		}catch(Exception e){
			Log.i("HTD_ERROR","FAILED TO WRITE FILE");
		}
	}
	/**
	 * Lazily creates the one instance; the context passed on later calls is ignored.
	 */
	public static DataManager sharedDataManager(Context context) {
		if(sharedDataManager == null){
			sharedDataManager = new DataManager(context);
		}
		return sharedDataManager;
	}

}
