/*
 * Static UI helpers bound to global Glb state. Dialogs and toasts use Glb.currentActivity,
 * vibration and fonts use Glb.appContext, and the date helpers format PersianDate fields.
 * Instances only carry three prebuilt click listeners.
 */
package ir.eltalix.nazertamas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import java.util.Date;
import java.util.Locale;

public class UiHelper {
	/**
	 * onYes runs on the positive button, while the negative button gets a no-op handler, so
	 * pressing it just closes the dialog.
	 */
	public static void showAlertDialog(String message, DialogInterface.OnClickListener onYes){
		AlertDialog ad = new AlertDialog.Builder(Glb.currentActivity)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setMessage(message)
		.setTitle("هشدار")
		.setPositiveButton("بلی", onYes)
		.setNegativeButton("خیر", 
			new NoopDialogListener())
		.create();
		ad.show();
	}
	
	public static void showToast(String message){
		Toast t = Toast.makeText(Glb.currentActivity, message, Toast.LENGTH_LONG);
		t.getView().setBackgroundColor(Color.BLUE);
		t.show();
	}
	
	public static void vibrate(int millis){
		((Vibrator)Glb.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
	}
	
	/**
	 * Joins year/month/day from a PersianDate, padding month and day to two digits but not the
	 * year. For example, year Y, month 3 and day 7 give Y/03/07.
	 */
	public static String formatDate(Date date) {
		// A fixed locale for String.format keeps the padding independent of the device's default
		// locale.
		Locale locale = new Locale("en_US");

		PersianDate pdate = new PersianDate(date);
		
		return 
			pdate.year 
			+"/"+ String.format(locale, "%02d",pdate.month) 
			+"/"+ String.format(locale, "%02d",pdate.day);
	}


	/**
	 * Same format as formatDate, applied to a PersianDate built for the current moment.
	 */
	public static String getCurrentDate() {
		Locale locale = new Locale("en_US");

		PersianDate pdate = new PersianDate();
		
		return 
			pdate.year 
			+"/"+ String.format(locale, "%02d",pdate.month) 
			+"/"+ String.format(locale, "%02d",pdate.day);
	}

	/**
	 * Each of these getters reads the current date anew through its own PersianDate.
	 */
	public static int getCurrentYear(){
		return new PersianDate().year;
	}
	
	public static int getCurrentMonth(){
		return new PersianDate().month;
	}
	
	public static int getCurrentDay(){
		return new PersianDate().day;
	}
	
	/**
	 * Needs Glb.appContext set first. It loads four TTF assets into Glb typefaces, and a missing
	 * asset makes createFromAsset throw.
	 */
	public static void loadFonts() {
		Glb.activeFont = Typeface.createFromAsset(Glb.appContext.getAssets(), "KOODAKB.TTF");
		
		Glb.titleFont = Typeface.createFromAsset(Glb.appContext.getAssets(), "DIMONA.TTF");
		Glb.bodyFont = Typeface.createFromAsset(Glb.appContext.getAssets(), "DALAL.TTF");
		Glb.listFont = Typeface.createFromAsset(Glb.appContext.getAssets(), "NAZANINB.TTF");
	}
	
	/**
	 * Built per UiHelper instance, and each of these listeners keeps a reference to this helper.
	 */
	DialogInterface.OnClickListener dialogOkListener = new OkDialogListener(this);

	
	View.OnClickListener okClickListener = new OkClickListener(this);
	
	View.OnClickListener badClickListener = new BadClickListener(this);
}
