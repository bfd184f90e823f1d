/*
 * Shows a summary screen for the most recent call: its number, name, duration, date and computed
 * price, plus totals from earlier logged calls to the same number. onCreate reads the settings,
 * binds views, loads more settings through SettingsLoader, fills the views and then starts
 * CallCountdownTimer to close the screen after the configured delay. Closing through the timer or
 * FinishClickListener ends in onDestroy, which appends this call to log_outcalls, so the next
 * summary for the number includes it.
 */
package ir.eltalix.nazertamas;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class ActivityShowLog extends Activity {
	/**
	 * Filled by bindViews, which must run before applyFonts or any setText call.
	 */
	TextView callNumberView, callNameView, callDurationView, priceView,
			dateView, callNumView, totalPriceView, avgCallTimeView;
	TextView label1, label2, label3, label4, label5, label6, label7, label8;
	Button endButton;
	PersonRecord call;
	/**
	 * Filled by settingsLoader; delayTime is the number of seconds before the screen closes
	 * itself, and onCreate multiplies it by 1000 for the timer.
	 */
	public int delayTime, lineType;
	public String networkOperator, fontName;
	Runnable settingsLoader = new SettingsLoader(this);

	/**
	 * Picks Glb.activeFont by the font setting, matched case-insensitively. An unrecognised name
	 * leaves whatever font Glb.activeFont already holds. fontName must already be loaded, since a
	 * null name throws on the first comparison.
	 */
	private void applyFonts() {
		if (fontName.equalsIgnoreCase("koodak"))
			Glb.activeFont = Typeface.createFromAsset(
					Glb.appContext.getAssets(), "KOODAKB.TTF");
		if (fontName.equalsIgnoreCase("dimona"))
			Glb.activeFont = Typeface.createFromAsset(
					Glb.appContext.getAssets(), "DIMONA.TTF");
		if (fontName.equalsIgnoreCase("dalal"))
			Glb.activeFont = Typeface.createFromAsset(
					Glb.appContext.getAssets(), "DALAL.TTF");
		if (fontName.equalsIgnoreCase("nazanin"))
			Glb.activeFont = Typeface.createFromAsset(
					Glb.appContext.getAssets(), "NAZANINB.TTF");
		callNumberView.setTextColor(Color.BLACK);
		callNameView.setTextColor(Color.BLACK);
		callDurationView.setTextColor(Color.BLACK);
		dateView.setTextColor(Color.BLACK);
		totalPriceView.setTextColor(Color.RED);
		callNumView.setTextColor(Color.BLACK);
		priceView.setTextColor(Color.RED);

		callNumberView.setTextSize(18);
		callNameView.setTextSize(18);
		callDurationView.setTextSize(18);
		priceView.setTextSize(18);
		callNumView.setTextSize(18);
		totalPriceView.setTextSize(18);
		dateView.setTextSize(18);
		avgCallTimeView.setTextSize(18);

		callNumberView.setTypeface(Glb.activeFont);
		callNameView.setTypeface(Glb.activeFont);
		callDurationView.setTypeface(Glb.activeFont);
		priceView.setTypeface(Glb.activeFont);
		dateView.setTypeface(Glb.activeFont);
		callNumView.setTypeface(Glb.activeFont);
		totalPriceView.setTypeface(Glb.activeFont);
		avgCallTimeView.setTypeface(Glb.activeFont);

		label1.setTypeface(Glb.activeFont);
		label2.setTypeface(Glb.activeFont);
		label3.setTypeface(Glb.activeFont);
		label4.setTypeface(Glb.activeFont);
		label5.setTypeface(Glb.activeFont);
		label6.setTypeface(Glb.activeFont);
		label7.setTypeface(Glb.activeFont);
		label8.setTypeface(Glb.activeFont);
		label1.setTextSize(18);
		label2.setTextSize(18);
		label3.setTextSize(18);
		label4.setTextSize(18);
		label5.setTextSize(18);
		label6.setTextSize(18);
		label7.setTextSize(18);
		label8.setTextSize(18);
		endButton.setTextSize(18);
		endButton.setTypeface(Glb.activeFont);

	}

	private void bindViews() {
		callNumberView = (TextView) findViewById(R.id.txtCallNumber);
		callNameView = (TextView) findViewById(R.id.txtCallName);
		callDurationView = (TextView) findViewById(R.id.txtCallDuration);
		priceView = (TextView) findViewById(R.id.txtPrice);
		dateView = (TextView) findViewById(R.id.txtDate);
		callNumView = (TextView) findViewById(R.id.txtCallNum);
		totalPriceView = (TextView) findViewById(R.id.txtTotalPrice);
		avgCallTimeView = (TextView) findViewById(R.id.txtAvgCallTime);
		label1 = (TextView) findViewById(R.id.l1);
		label2 = (TextView) findViewById(R.id.l2);
		label3 = (TextView) findViewById(R.id.l3);
		label4 = (TextView) findViewById(R.id.l4);
		label5 = (TextView) findViewById(R.id.l5);
		label6 = (TextView) findViewById(R.id.l6);
		label7 = (TextView) findViewById(R.id.l7);
		label8 = (TextView) findViewById(R.id.l8);
		endButton = (Button) findViewById(R.id.btnEnd);
	}

	// Runs the settings loader synchronously on the current thread
	private void startLoader() {
		Thread loader = new Thread(settingsLoader);
		loader.run();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.call_info);
		int vibration = 0;
		// The record that the whole screen describes and that onDestroy later writes to the log.
		call = CallUtils.getLastCall();
		Cursor crs = Glb.database
				.rawQuery("Select setLineType,setVibrate,setShowServiceInfo,setCalcType from setting",
						null);
		int mobileOperator = 0, calcType = 0;
		int rondGhabli = 0;
		// Keeps the values of the last row read. The setting table is seeded with a single row; if
		// no row exists, every value stays 0.
		while (crs.moveToNext()) {
			rondGhabli = crs.getInt(crs.getColumnIndex("setLineType"));
			calcType = crs.getInt(crs.getColumnIndex("setCalcType"));
			vibration = crs.getInt(crs.getColumnIndex("setVibrate"));
			mobileOperator = crs.getInt(crs
					.getColumnIndex("setShowServiceInfo"));
		}
		crs.close();
		// Vibrates for 1000 ms when setVibrate is 1, which is the seeded default.
		if (vibration == 1)
			UiHelper.vibrate(1000);
		bindViews();
		// Must run before applyFonts and the timer below, because they read fontName and delayTime
		// that the loader sets.
		startLoader();
		callNumberView.setText(call.number);
		callNameView.setText(call.name);
		// A null or empty duration becomes "0" so the integer parsing below does not throw.
		if (call.duration == null || call.duration.equals(""))
			call.duration = "0";
		callDurationView.setText(CallUtils.formatDuration(Integer
				.valueOf(call.duration)));
		// At this point call.date holds epoch milliseconds as a string.
		Date callDate = new Date(Long.parseLong(call.date));
		String dateStr = UiHelper.formatDate(callDate);
		String time = new SimpleDateFormat("HH:mm").format(callDate);
		dateView.setText(dateStr + " , " + time);

		if (call.duration == null)
			call.duration = "0";
		// Replaces the millisecond timestamp with the formatted date, which is the form onDestroy
		// stores in logDate.
		call.date = dateStr;
		// Stored on the record so onDestroy logs the same price shown here.
		call.price = CallUtils.calculatePrice(call.number,
				Integer.parseInt(call.duration), rondGhabli,
				CallUtils.getOperatorNameById(mobileOperator), calcType);
		priceView.setText(CallUtils.formatRial(String.valueOf(call.price)));
		applyFonts();
		// The current call is not in log_outcalls until onDestroy, so the count adds 1 for it,
		// while avg and sum cover only earlier calls. For example, three earlier rows give cnt 4.
		// An aggregate with no GROUP BY returns exactly one row, so the loop body runs once.
		Cursor logCursor = Glb.database
				.rawQuery("Select Count(logNumber)+1 as cnt,avg(logTime) as avg,sum(logprice) as prc from log_outcalls where logNumber=?",
						new String[] { String.valueOf(call.number) });
		while (logCursor.moveToNext()) {
			callNumView.setText(logCursor.getString(logCursor.getColumnIndex("cnt")));
			avgCallTimeView.setText(CallUtils.formatDuration(logCursor.getInt(logCursor
					.getColumnIndex("avg"))));
			// Total is this call's price plus the sum of earlier logged prices for the same
			// number.
			int totalPrice = call.price
					+ logCursor.getInt(logCursor.getColumnIndex("prc"));
			totalPriceView.setText(CallUtils.formatRial(String
					.valueOf(totalPrice)));
		}
		logCursor.close();

		endButton.setOnClickListener(new FinishClickListener(this));
		// With the seeded setDelayTime of 25, this is a 25000 ms countdown that ticks every
		// second.
		CountDownTimer timeHandler = new CallCountdownTimer(this,
				delayTime * 1000, 1000);
		timeHandler.start();

	}

	@Override
	protected void onDestroy() {
		// Stores an empty string rather than null in logName.
		if (call.name == null) {
			call.name = "";
		}
		// Appends the call; logTime gets the duration string, and logDate gets the formatted date
		// set in onCreate.
		String insert = "insert into log_outcalls(logNumber,logTime,logDate,logName,logprice,logContactID) values (?,?,?,?,?,?)";
		Glb.database.execSQL(insert, new Object[] { call.number,
				call.duration, call.date, call.name, call.price,
				call.contactId });
		super.onDestroy();
	}
}
