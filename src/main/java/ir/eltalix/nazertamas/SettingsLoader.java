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
		Cursor crs2 = Glb.database.rawQuery("Select * from setting",
				null);
		while (crs2.moveToNext()) {
			owner.delayTime = crs2
					.getInt(crs2.getColumnIndex("setDelayTime"));
			owner.lineType = crs2.getInt(crs2.getColumnIndex("setLineType"));
			owner.fontName = crs2.getString(crs2.getColumnIndex("setFontName"));

		}
		crs2.close();
		TelephonyManager manager = (TelephonyManager) owner
				.getSystemService(Context.TELEPHONY_SERVICE);
		owner.networkOperator = manager.getNetworkOperatorName();

	}
}
