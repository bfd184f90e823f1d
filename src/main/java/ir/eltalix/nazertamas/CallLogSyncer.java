/*
 * Copies the phone's outgoing calls into the log_outcalls table, one row per call with a computed
 * price. It reads the line type, calculation type and an operator id from the setting table, then
 * prices each call through CallUtils.calculatePrice. Glb.database and Glb.appContext must be ready
 * before run.
 */
package ir.eltalix.nazertamas;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;

import java.text.SimpleDateFormat;

class CallLogSyncer implements Runnable {

	@Override
	public void run() {
		int lineType = 0;
		int calcType = 0;
		int setLineOwner = 0;

		// ...... Read User Setting From DataBase
		Cursor resultSet = Glb.database.rawQuery("Select setLineType,setShowServiceInfo,setCalcType from setting",null);
		// With several setting rows the last one wins. With none, all three stay 0: the network's
		// operator name is used and whole minutes are billed.
		while (resultSet.moveToNext())
		{
			lineType = resultSet.getInt(resultSet.getColumnIndex("setLineType"));
			calcType = resultSet.getInt(resultSet.getColumnIndex("setCalcType"));
			setLineOwner = resultSet.getInt(resultSet.getColumnIndex("setShowServiceInfo"));
		}
		resultSet.close();

		Uri allCalls = Uri.parse("content://call_log/calls");
		// Type 2 is the outgoing call type, so only dialled calls are read.
		Cursor c = Glb.appContext.getContentResolver().query(allCalls, null,"type = 2 ", null, null);

		while (c.moveToNext()) {
			String PhNumber = c.getString(c.getColumnIndex(Calls.NUMBER));
			String CallerName = c.getString(c.getColumnIndex(Calls.CACHED_NAME));
			if (CallerName == null)
				CallerName = "";

			String CallDate = c.getString(c.getColumnIndex(Calls.DATE));
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			String dateString = sdf.format( new java.sql.Date(Long.parseLong(CallDate)));
			java.sql.Date tempDate = new java.sql.Date(Long.valueOf(CallDate));
			String callDay = UiHelper.formatDate(tempDate);
			String CallType = c.getString(c.getColumnIndex(Calls.TYPE));
			String isNew = c.getString(c.getColumnIndex(Calls.NEW));
			String CallDuration = c.getString(c.getColumnIndex(Calls.DURATION));			
			// A missing duration is stored and priced as 0 seconds.
			if (CallDuration == null || CallDuration.equals(""))
				CallDuration = "0";

			String sql = "insert into log_outcalls(logNumber,logTime,logDate,logName,logPrice) values (?,?,?,?,?)";
			// logTime holds the duration in seconds and logDate the day string from
			// UiHelper.formatDate.
			Glb.database.execSQL(sql, new Object[] { PhNumber, Integer.valueOf(CallDuration), callDay, CallerName, CallUtils.calculatePrice(PhNumber,Integer.valueOf(CallDuration),lineType,CallUtils.getOperatorNameById(setLineOwner),calcType) });
		}
		c.close();	
	}

}
