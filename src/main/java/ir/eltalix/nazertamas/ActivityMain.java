package ir.eltalix.nazertamas;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

/**
 * Hosts three tabs, each running its own activity. Which tab opens first depends on whether any
 * outgoing call has been logged.
 */
public class ActivityMain extends TabActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec, spec1, spec2; // TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab
		intent = new Intent().setClass(this, ActivitySetting.class);
		spec = tabHost
				.newTabSpec("تنظیمات")
				.setIndicator("تنظیمات",
						res.getDrawable(android.R.drawable.ic_menu_manage))
				.setContent(intent);

		// Do the same for the other tabs

		intent = new Intent().setClass(this, ActivityReport.class);
		spec1 = tabHost
				.newTabSpec("تماسها")
				.setIndicator("تماسها",
						res.getDrawable(android.R.drawable.ic_menu_report_image))
				.setContent(intent);

		intent = new Intent().setClass(this, ActivityPhoneInfo.class);
		spec2 = tabHost
				.newTabSpec("مشخصات")
				.setIndicator("مشخصات",
						res.getDrawable(android.R.drawable.ic_menu_info_details))
				.setContent(intent);

		// Tab indexes follow the addTab order: 0 is ActivitySetting, 1 is ActivityReport and 2 is
		// ActivityPhoneInfo. The setCurrentTab calls below rely on this order.
		tabHost.addTab(spec);
		tabHost.addTab(spec1);

		tabHost.addTab(spec2);

		int cnt = 0;

		Cursor cursor = Glb.database
				.rawQuery("Select Count(*) as cnt from log_outcalls", null);
		// Count(*) returns exactly one row, so cnt ends as that count. It stays 0 only when
		// log_outcalls is empty.
		while (cursor.moveToNext()) {
			cnt = cursor.getInt(0);
		}

		cursor.close();

		// With no logged calls the settings tab opens; otherwise the report tab opens.
		if (cnt == 0) {
			tabHost.setCurrentTab(0);
		} else {
			tabHost.setCurrentTab(1);
		}

	}

}
