/*
 * Copies the delay, line type and font name from the setting table into the owning
 * ActivityShowLog, then stores the network operator name. It runs on the activity's own thread
 * before those fields are read; if there are several rows, the last one wins.
 */
package ir.eltalix.nazertamas;

import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;

class SettingsLoader implements Runnable {
	final ActivityShowLog owner;

	SettingsLoader(ActivityShowLog activity) {
		owner = activity;
	}

	@Override
	public void run() {
		Cursor cursor = Glb.database.rawQuery("Select * from setting",
				null);
		while (cursor.moveToNext()) {
			owner.delayTime = cursor
					.getInt(cursor.getColumnIndex("setDelayTime"));
			owner.lineType = cursor.getInt(cursor.getColumnIndex("setLineType"));
			owner.fontName = cursor.getString(cursor.getColumnIndex("setFontName"));

		}
		cursor.close();
		TelephonyManager manager = (TelephonyManager) owner
				.getSystemService(Context.TELEPHONY_SERVICE);
		owner.networkOperator = manager.getNetworkOperatorName();

	}
}
