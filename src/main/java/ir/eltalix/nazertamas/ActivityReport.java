/*
 * Reports outgoing calls from log_outcalls for a date range, grouped by number and name. onCreate
 * binds views, sets both range ends in Glb to today (as text and as year, month and day parts),
 * wraps the shared Glb.reportCalls list in a CallsAdapter, then calls loadReport to fill that list
 * and the three summary views. The date views, search image and count view get listeners that are
 * given this activity and share the range through Glb. onDestroy empties the shared list.
 */
package ir.eltalix.nazertamas;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class ActivityReport extends Activity {

	TextView label1Text;
	TextView label2Text;
	ListView callsList;
	TextView dateFromText;
	TextView dateToText;

	TextView sumPriceText;
	TextView sumDurText;
	TextView sumCountText;

	ImageView searchImage;

	ArrayAdapter adapter;

	/**
	 * Rebuilds Glb.reportCalls and the totals from the database. The adapter must already exist,
	 * because it is notified at the end.
	 */
	final void loadReport() {
		Cursor cursor = Glb.database
				.rawQuery("Select setRepSort from setting", null);

		// Default ORDER BY expression; it stays in force when the setting row is missing or holds
		// a code other than 0, 1 or 2.
		String strRepSort = "Sum(logprice)";
		int repSort = 0;

		// If the setting table has several rows the last one wins; with no rows repSort stays 0,
		// which sorts by total price.
		while (cursor.moveToNext()) {
			repSort = cursor.getInt(cursor.getColumnIndex("setRepSort"));

		}

		cursor.close();

		// Codes match the sort radio buttons in ActivitySetting: 0 total price, 1 call count, 2
		// total duration, each in descending order.
		if (repSort == 0) {
			strRepSort = "Sum(logprice)";
		} else if (repSort == 1) {
			strRepSort = "Count(logNumber)";
		} else if (repSort == 2) {
			strRepSort = "Sum(logTime)";
		}

		// Emptied before the refill so that calling loadReport again, for example after the range
		// changes, does not append duplicate rows.
		Glb.reportCalls.clear();

		// Glb.startDate and Glb.endDate hold the from and to dates. Both bounds use >= and <=,
		// so both ends of the range are included.
		Glb.reportSql = "Select logNumber,logName,Count(logNumber) as cnt,Sum(logTime) as dur,Sum(logprice) as price from log_outcalls where logDate>='"
				+ Glb.startDate
				+ "' and logDate<='"
				+ Glb.endDate
				+ "' group by logNumber,logName order BY "
				+ strRepSort
				+ " DESC";

		// Glb.reportSql holds the grouped query only until the summary query below overwrites it.
		cursor = Glb.database.rawQuery(Glb.reportSql, null);

		while (cursor.moveToNext()) {
			// One row per number and name: its call count, total duration, total price and the
			// contact name, in the fields that CallViewHolder reads.
			PersonRecord tempContact = new PersonRecord();

			tempContact.number = cursor.getString(cursor
					.getColumnIndex("logNumber"));

			tempContact.count = cursor.getInt(cursor
					.getColumnIndex("cnt"));

			// Duration is kept as the raw summed text here, while the summary row below reads the
			// same sum as an int and formats it.
			tempContact.duration = cursor.getString(cursor
					.getColumnIndex("dur"));
			
			
			tempContact.price =  cursor.getInt(cursor
					.getColumnIndex("price"));
						
			// Grouped rows have no single record id, so id is set to 0 for all of them.
			tempContact.id = 0;
			
			tempContact.name = cursor.getString(cursor
					.getColumnIndex("logName"));
			
			Glb.reportCalls.add(tempContact);


		}

		cursor.close();

		// string sum

		Glb.reportSql = "Select Count(logNumber) as cnt,Sum(logTime) as dur,Sum(logprice) as price from log_outcalls where logDate>='"
				+ Glb.startDate
				+ "' and logDate<='"
				+ Glb.endDate + "' ";

		// No GROUP BY, so this returns one row of totals over the whole range; the loop therefore
		// sets each summary view once.
		cursor = Glb.database.rawQuery(Glb.reportSql, null);

		while (cursor.moveToNext()) {

			sumCountText.setText("تعداد "
					+ cursor.getInt(cursor.getColumnIndex("cnt")));

			sumDurText.setText("مدت "
					+ CallUtils.formatDuration(cursor.getInt(cursor
							.getColumnIndex("dur"))));

			
				sumPriceText.setText("مبلغ "
						+ CallUtils.formatRial(cursor.getString(cursor.getColumnIndex("price")))
						);
				
				// fullVersion is the static flag in ActivitySetting; while it is false the
				// formatted total price is replaced by a text without the amount.
				if (!ActivitySetting.fullVersion){
					sumPriceText.setText("مبلغ ? ربال ");
				}
				
			
		}

		cursor.close();

		// Tells the list that Glb.reportCalls was rebuilt; this fails if called before onCreate
		// has created the adapter.
		adapter.notifyDataSetChanged();
	}

	private void bindViews() {

		label1Text = (TextView) findViewById(R.id.l1);
		label2Text = (TextView) findViewById(R.id.l2);

		callsList = (ListView) findViewById(R.id.lstCalls);

		dateFromText = (TextView) findViewById(R.id.txtDateFrom);
		dateToText = (TextView) findViewById(R.id.txtDateTo);

		sumPriceText = (TextView) findViewById(R.id.txtSumPrice);
		sumDurText = (TextView) findViewById(R.id.txtSumDur);
		sumCountText = (TextView) findViewById(R.id.txtSumCount);

		searchImage = (ImageView) findViewById(R.id.imgSearch);

		dateFromText.setTypeface(Glb.listFont);
		dateToText.setTypeface(Glb.listFont);

		sumPriceText.setTypeface(Glb.activeFont);
		sumDurText.setTypeface(Glb.activeFont);
		sumCountText.setTypeface(Glb.activeFont);

		label1Text.setTypeface(Glb.activeFont);
		label2Text.setTypeface(Glb.activeFont);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.report);

		bindViews();

		// Date and Time

		Glb.startDate = UiHelper.getCurrentDate();
		Glb.endDate = UiHelper.getCurrentDate();

		// ------------------------------------------------
		// Set TextView

		dateFromText.setText(Glb.startDate);
		dateToText.setText(Glb.endDate);

		Glb.startYear = UiHelper.getCurrentYear();
		Glb.startMonth = UiHelper.getCurrentMonth();

		Glb.startDay = UiHelper.getCurrentDay();
		Glb.endYear = UiHelper.getCurrentYear();
		Glb.endMonth = UiHelper.getCurrentMonth();
		Glb.endDay = UiHelper.getCurrentDay();

		// Created before loadReport runs, because loadReport ends by notifying this adapter.
		adapter = new CallsAdapter(Glb.reportCalls);

		callsList.setAdapter(adapter);

		loadReport();

		sumCountText.setOnClickListener(new ReportLogClickListener(this));

		searchImage.setOnClickListener(new ReportRefreshListener(this));

		dateFromText.setOnClickListener(new StartDateClickListener(this));

		dateToText.setOnClickListener(new EndDateClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The list lives in Glb and outlasts this activity, so it is emptied here.
		Glb.reportCalls.clear();

	}

	@Override
	protected void onResume() {
		Glb.currentActivity = this;

		super.onResume();
		
		// Refreshes the list on return, in case a listener changed Glb.reportCalls while another
		// screen was showing.
		if (adapter!=null)
			adapter.notifyDataSetChanged();
		
	}

}
