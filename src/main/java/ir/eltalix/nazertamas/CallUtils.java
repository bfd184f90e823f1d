/*
 * Static helpers built on the shared globals in Glb. calculatePrice sorts a dialled number by its
 * prefix into a mobile operator, a fixed line or a special number. It picks a per-minute rate from
 * the own line's operator and line type, multiplies it by the billed minutes and zeroes listed
 * short codes. getOperatorNameById and getOperatorByPrefix supply the operator names it compares.
 * The other helpers read the call log and contacts, format durations and Rial amounts, check for
 * the detection service and show a custom toast.
 */
package ir.eltalix.nazertamas;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

public class CallUtils {

    // --------------------------------------------------------------------------------------------
	// Computes the cost of an outgoing call from the dialled number, its duration in seconds,
	// the line type, the operator of the own line and the calculation type.
	public static int calculatePrice(String number, int duration, int lineType, String lineOwner, int calcType) {

		int sec = 0;
		int min = 0;
		int price = 0; 

		// Exact minutes as a fraction, used only when calcType is 1; 125 seconds gives about
		// 2.083.
		float dMin = (float) duration / 60;
		// 125 seconds splits into min 2 and sec 5.
		min = duration / 60;
		sec = duration % 60;

		// a started minute is charged as a whole one
		if (sec > 0 && calcType == 0)
			min++;

		String prefixDetectedOwner = "";
		// Both mobile forms are cut to the same ten digits starting with 9: +989121234567 and
		// 09121234567 both become 9121234567, so the lookup sees prefix 912. A prefix found in no
		// list gives an empty owner, which matches no rate below, so price stays 0.
		if(number.startsWith("+989") && number.length() == 13)
		{
			prefixDetectedOwner = CallUtils.getOperatorByPrefix(number.substring(3));
		}else if(number.startsWith("09") && number.length() == 11)
		{
			prefixDetectedOwner = CallUtils.getOperatorByPrefix(number.substring(1));
		}else if(number.startsWith("02") || number.startsWith("+982"))
		{
			// Numbers starting 02 to 08, local or with +98, count as fixed lines whatever their
			// length.
			prefixDetectedOwner = "FIX";
		}else if(number.startsWith("03") || number.startsWith("+983"))
		{
			prefixDetectedOwner = "FIX";
		}else if(number.startsWith("04") || number.startsWith("+984"))
		{
			prefixDetectedOwner = "FIX";
		}else if(number.startsWith("05") || number.startsWith("+985"))
		{
			prefixDetectedOwner = "FIX";
		}else if(number.startsWith("06") || number.startsWith("+986"))
		{
			prefixDetectedOwner = "FIX";
		}else if(number.startsWith("07") || number.startsWith("+987"))
		{
			prefixDetectedOwner = "FIX";
		}else if(number.startsWith("08") || number.startsWith("+988"))
		{
			prefixDetectedOwner = "FIX";
		}else {
			// Everything else falls here: short codes, 09 or +989 numbers of another length, and
			// other country codes.
			prefixDetectedOwner = "SPECIAL";
		}
		
		
		// One rate table per own-line operator; lineType 0 picks the first rate and any other
		// value the second. endsWith is case-sensitive, so "MCI" or a name ending in "TCI" matches
		// but "mci" does not. An own-line name matching none of the four tables leaves price 0.
		if (lineOwner.equalsIgnoreCase("IR-MCI") || lineOwner.endsWith("MCI") || lineOwner.endsWith("TCI"))	{

			// On this line type, MCI, fixed and special destinations cost 570 or 670 per minute,
			// and the other mobile operators 625 or 937.
			if (prefixDetectedOwner.equalsIgnoreCase("IR-MCI") || prefixDetectedOwner.endsWith("MCI")) {
				if (lineType == 0)
					price = 570;
				else
					price = 670;
			}else if (prefixDetectedOwner.equalsIgnoreCase("IRANCELL") || prefixDetectedOwner.endsWith("IRANCELL")) {
				if (lineType == 0)
					price = 625;
				else
					price = 937;
			}else if (prefixDetectedOwner.equalsIgnoreCase("TALIYA")) {
				if (lineType == 0)
					price = 625;
				else
					price = 937;
			}else if (prefixDetectedOwner.equalsIgnoreCase("RIGHTEL")){ 
				if (lineType == 0)
					price = 625;
				else
					price = 937;
			}else if (prefixDetectedOwner.equalsIgnoreCase("FIX")){
				if (lineType == 0)
					price = 570;
				else
					price = 670;
			}else if (prefixDetectedOwner.equalsIgnoreCase("SPECIAL")){
				if (lineType == 0)
					price = 570;
				else
					price = 670;
			}

		}

		// ............................................

		if (lineOwner.equalsIgnoreCase("IRANCELL")) {

			// On an Irancell line, Irancell destinations take 499 or 620 and every other
			// destination 625 or 852.
			if (prefixDetectedOwner.equalsIgnoreCase("IR-MCI") || prefixDetectedOwner.endsWith("MCI") || prefixDetectedOwner.endsWith("TCI")) {
				if (lineType == 0)
					price = 625;
				else
					price = 852;
			}else if (prefixDetectedOwner.equalsIgnoreCase("IRANCELL") || prefixDetectedOwner.endsWith("IRANCELL")) {
				if (lineType == 0)
					price = 499;
				else
					price = 620;
			}else if (prefixDetectedOwner.equalsIgnoreCase("TALIYA")) {
				if (lineType == 0)
					price = 625;
				else
					price = 852;
			}else if (prefixDetectedOwner.equalsIgnoreCase("RIGHTEL")) {
				if (lineType == 0)
					price = 625;
				else
					price = 852;
			}else if (prefixDetectedOwner.equalsIgnoreCase("FIX")) {
				if (lineType == 0)
					price = 625;
				else
					price = 852;
			}else if (prefixDetectedOwner.equalsIgnoreCase("SPECIAL")) {
				if (lineType == 0)
					price = 625;
				else
					price = 852;
			}
		}

		// ............................................

		if (lineOwner.equalsIgnoreCase("RIGHTEL")) {
			
			if (prefixDetectedOwner.equalsIgnoreCase("IR-MCI") || prefixDetectedOwner.endsWith("MCI") || prefixDetectedOwner.endsWith("TCI")) {
				if (lineType == 0)
					price = 625;
				else
					price = 895;
			}else  if (prefixDetectedOwner.equalsIgnoreCase("IRANCELL") || prefixDetectedOwner.endsWith("IRANCELL")) {
				if (lineType == 0)
					price = 625;
				else
					price = 895;
			}else if (prefixDetectedOwner.equalsIgnoreCase("TALIYA")) {
				if (lineType == 0)
					price = 625;
				else
					price = 895;
			}else if (prefixDetectedOwner.equalsIgnoreCase("RIGHTEL")) {
				// On a Rightel line, only Rightel destinations take the lower 555 or 695; the rest
				// cost 625 or 895.
				if (lineType == 0)
					price = 555;
				else
					price = 695;
			}else if (prefixDetectedOwner.equalsIgnoreCase("FIX")) {
				if (lineType == 0)
					price = 625;
				else
					price = 895;
			}else if (prefixDetectedOwner.equalsIgnoreCase("SPECIAL")) {
				if (lineType == 0)
					price = 625;
				else
					price = 895;
			}
		}

		// ............................................

		if (lineOwner.equalsIgnoreCase("TALIYA")) {

			// On a Taliya line, lineType is ignored: Taliya destinations cost 599 and all others
			// 670.
			if (prefixDetectedOwner.equalsIgnoreCase("IR-MCI") || prefixDetectedOwner.endsWith("MCI") || prefixDetectedOwner.endsWith("TCI")) {
				price = 670;
			}else  if (prefixDetectedOwner.equalsIgnoreCase("IRANCELL") || prefixDetectedOwner.endsWith("IRANCELL")) {
				price = 670;
			}else if (prefixDetectedOwner.equalsIgnoreCase("TALIYA")) {
				price = 599;
			}else if (prefixDetectedOwner.equalsIgnoreCase("RIGHTEL")) {
				price = 670;
			}else if (prefixDetectedOwner.equalsIgnoreCase("FIX")) {
				price = 670;
			}else if (prefixDetectedOwner.equalsIgnoreCase("SPECIAL")) {
				price = 670;
			}
		}

		// ............................................

		int cost = 0;
		
		// calcType 0 bills whole started minutes, 1 bills the exact fraction truncated to int, and
		// any other value leaves cost at 0. For 125 seconds at 570, type 0 gives 3 * 570 = 1710 and
		// type 1 gives (int)(2.083 * 570) = 1187.
		if (calcType == 0)
		{
			cost = min * price;
		}else if(calcType == 1){
			
			// The fraction is truncated, e.g. 30 seconds at 670 gives (int)(0.5 * 670) = 335.
			cost = (int)(dMin * price);
			
		}
		
		// شماره های ویژه 
		if(number.equalsIgnoreCase("9990")){
			// The match is on the whole string, so the same digits with any prefix or spacing are
			// still charged.
			cost = 0;
		}

		if(number.equalsIgnoreCase("125")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("126")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("128")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("129")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("122")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("121")){
			cost = 0;
		}

		
		if(number.equalsIgnoreCase("194")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("110")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("115")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("113")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("114")){
			cost = 0;
		}
		
		if(number.equalsIgnoreCase("116")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("119")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("128")){
			cost = 0;
		}

		if(number.equalsIgnoreCase("190")){
			cost = 0;
		}
		if(number.equalsIgnoreCase("191")){
			cost = 0;
		}
		if(number.equalsIgnoreCase("192")){
			cost = 0;
		}
		if(number.equalsIgnoreCase("193")){
			cost = 0;
		}
		if(number.equalsIgnoreCase("197")){
			cost = 0;
		}
		if(number.equalsIgnoreCase("112")){
			cost = 0;
		}
		
		
		Log.i("CALC", "type=" + calcType + "," +min +"," + String.valueOf(dMin));
		
		// Also 0 when no rate matched, e.g. an unknown own-line name or an unlisted mobile prefix.
		return cost;
	}

	// --------------------------------------------------------------------------------------------
	public static PersonRecord getLastCall() {
		PersonRecord result = new PersonRecord();

		Uri allCalls = Uri.parse("content://call_log/calls");
		// Outgoing calls still flagged new, newest first. LIMIT 1 rides in the sort-order
		// argument, so at most one row comes back.
		Cursor c = Glb.appContext.getContentResolver().query(allCalls, null, "type = 2 AND new = 1", null, "date DESC LIMIT 1");
		
		// With no such call only number, duration and name get defaults; date, labels and id keep
		// PersonRecord's initial values.
		if (c.getCount() == 0) {
			result.number = "";
			result.duration = "0";
			result.name = "";

		} else {
			c.moveToFirst();
			result.number = c.getString(c.getColumnIndex(Calls.NUMBER));
			result.name = c.getString(c.getColumnIndex(Calls.CACHED_NAME));
			result.date = c.getString(c.getColumnIndex(Calls.DATE));
			result.duration = c.getString(c.getColumnIndex(Calls.DURATION));
			result.numberLabel = c.getString(c.getColumnIndex(Calls.CACHED_NUMBER_LABEL));
			result.numberType = c.getString(c.getColumnIndex(Calls.CACHED_NUMBER_TYPE));
			result.id = c.getInt(c.getColumnIndex(Calls._ID));
		}
		c.close();
		return result;
	}

	// --------------------------------------------------------------------------------------------
	public static String getOperatorNameById(int OperatorId){
		String result = "";
		// 0 takes the network operator name the phone reports, which calculatePrice then matches
		// by its own-line checks. 1 to 4 give the same fixed names getOperatorByPrefix returns.
		// Any other id gives an empty name, and calculatePrice prices every call with it at 0.
		switch (OperatorId) {
		case 0:
			result = ((TelephonyManager)Glb.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
			break;
		case 1:
			result = "IR-MCI";
			break;
		case 2:
			result = "IRANCELL";
			break;
		case 3:
			result = "RIGHTEL";
			break;
		case 4:
			result = "TALIYA";
			break;

		default:
			result = "";
			Log.i("NAZERTAMAS", ">>> " + OperatorId);
			break;
		}
		return(result);
	}

	// --------------------------------------------------------------------------------------------
	public static void showToast(String msg) {
		// Needs Glb.inflater, Glb.currentActivity and Glb.listFont to be set. The toast is shown
		// briefly at the bottom, 50 pixels up.
		View layout = Glb.inflater.inflate(R.layout.custom_toast,(ViewGroup) Glb.currentActivity.findViewById(R.id.layoutid));
		ImageView image = (ImageView) layout.findViewById(R.id.imgToastLogo);
		TextView text = (TextView) layout.findViewById(R.id.textView1);
		image.setImageResource(android.R.drawable.ic_menu_info_details);
		text.setText(msg);
		text.setTypeface(Glb.listFont);
		text.setTextColor(Color.RED);
		Toast toast = new Toast(Glb.currentActivity);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// --------------------------------------------------------------------------------------------
	public static Uri getContactPhotoUri(String contactId) {
		try {
			ContentResolver cr = Glb.appContext.getContentResolver();

			// Only checks that the contact has a photo data row; a null cursor, no row or any
			// exception returns null.
			Cursor cursor = cr.query( ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + "=? AND "+ ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", new String[] { contactId }, null);
			if (cursor == null) {
				return null;
			}

			if (!cursor.moveToFirst()) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
				return null;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// With a photo row present, id 42 gives the contacts URI with /42/photo appended.
		Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,Long.parseLong(contactId));
		return Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
	}

	// --------------------------------------------------------------------------------------------
	public static String formatDuration(int seconds) {
		// 3725 seconds gives 1 hour, 2 minutes and 5 seconds, returned as 01:02:05. Parts below 10
		// get a leading zero, and 100 hours or more print as three digits.
		int hours = seconds / (60 * 60);
		int minutes = (seconds % (60 * 60)) / 60;
		int sec = (seconds % (60 * 60)) % 60;

		String stHour = "";
		String stMinutes = "";
		String stSec = "";

		stHour += (hours < 10) ? "0" : "";
		stHour += hours;

		stMinutes += (minutes < 10) ? "0" : "";
		stMinutes += minutes;

		stSec += (sec < 10) ? "0" : "";
		stSec += sec;

		return (stHour + ":" + stMinutes + ":" + stSec);
	}

	// --------------------------------------------------------------------------------------------
	public static void startCallLogSync(){
		Thread calllogger = new Thread(new CallLogSyncer());
		// run() is called directly, so the sync executes on the caller's thread and returns only
		// after every outgoing call is inserted.
		calllogger.run();
	}

	// --------------------------------------------------------------------------------------------
	public static int getContactIdByPhone(String phoneNumber) {
		String[] projection = new String[] { 
				ContactsContract.Contacts.DISPLAY_NAME, 
				ContactsContract.Contacts._ID};
		String encoded = Uri.encode(phoneNumber);
		int result = 0;
		// Encoding keeps characters such as + intact in the lookup path. With several matching
		// contacts the last row's id is returned; no match returns 0.
		Cursor cursor = Glb.appContext.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, encoded), projection, null, null, null);
		while (cursor.moveToNext()) {
			result = cursor.getInt(cursor.getColumnIndexOrThrow(PhoneLookup._ID));
		}
		cursor.close();
		return result;
	}

	// --------------------------------------------------------------------------------------------
	public static boolean isDetectServiceRunning()
	{
		ActivityManager manager = (ActivityManager)Glb.appContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Compares class names ignoring case and stops at the first hit. Integer.MAX_VALUE asks
		// for every running service.
		for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if ("ir.eltalix.nazertamas.DetectService".equalsIgnoreCase(service.service.getClassName()))
				return true;
		}
		return false;
	}

	// --------------------------------------------------------------------------------------------
	public static String getOperatorByPrefix(String element)
	{
		String result = "";

		// Only the first three characters count, e.g. 9121234567 gives 912, and a shorter string
		// throws. The lists are tried in the order MCI, Irancell, Rightel, Taliya, so the first
		// list holding the prefix wins.
		String prefix = element.substring(0, 3);

		if (Arrays.asList(PhonePrefixes.mciPrefixes).contains(prefix))
			result = "IR-MCI";
		else if (Arrays.asList(PhonePrefixes.irancellPrefixes).contains(prefix))
			result = "IRANCELL";
		else if (Arrays.asList(PhonePrefixes.rightelPrefixes).contains(prefix))
			result = "RIGHTEL";
		else if (Arrays.asList(PhonePrefixes.taliyaPrefixes).contains(prefix))
			result = "TALIYA";

		return (result);
	}

	// --------------------------------------------------------------------------------------------
    public static String formatRial(String in) {
        
        String result = "";

        // Null and empty input both format as 0.
        if (in == null)
            in = "0";

        if (in.isEmpty())
            in = "0";

        // ...... Rial format

        Locale lcl = new Locale("en", "EN");
        DecimalFormatSymbols symbol = new DecimalFormatSymbols(lcl);
        // Grouping uses a comma whatever the locale's own symbol is.
        symbol.setGroupingSeparator(',');

        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(lcl);
        // Groups of three digits, no fraction digits and a literal Rial suffix: 1710 gives "1,710
        // ریال".
        formatter.applyPattern("##,### ریال");
        formatter.setDecimalFormatSymbols(symbol);

        // Non-numeric input makes Double.valueOf throw NumberFormatException.
        result = formatter.format(Double.valueOf(in));

         return (result);
    }
    
}
