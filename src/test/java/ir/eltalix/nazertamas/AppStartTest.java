/*
 * Drives the app's launch through Host.start and checks which tab ActivityMain opens, which
 * depends on whether log_outcalls holds any row. Each test starts from Host.reset, so the database
 * is fresh and the default settings row is back.
 */
package ir.eltalix.nazertamas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/** The app's start: the splash, then ActivityMain with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() {
		Host.reset();
	}

	/**
	 * Fails unless all three tab tags are registered, then returns the class that the current
	 * tab's intent targets; the splash texts are only printed, never asserted.
	 */
	private static String openedTab(ActivityMain main) {
		ShadowTabHost tabs = shadowOf(main.getTabHost());
		for (String tag : new String[] { "تنظیمات", "تماسها", "مشخصات" })
			assertNotNull(tag, tabs.getSpecByTag(tag));
		String open = shadowOf(tabs.getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
		TextView name = (TextView) Host.splash.findViewById(R.id.txtNazerTamas);
		TextView version = (TextView) Host.splash.findViewById(R.id.txtVersion);
		System.out.println("Splash: " + name.getText() + " " + version.getText()
				+ "; then ActivityMain with tabs تنظیمات, تماسها, مشخصات; open: " + open);
		return open;
	}

	@Test
	public void opensTheSettingsTabWhenNoCallIsLogged() {
		assertEquals(ActivitySetting.class.getName(), openedTab(Host.start()));
	}

	@Test
	public void opensTheReportTabOnceACallIsLogged() {
		// One logged call is enough for the launch to open ActivityReport instead of
		// ActivitySetting.
		Glb.database.execSQL("insert into log_outcalls (logNumber, logTime, logDate, logName, logprice)"
				+ " values ('09121234567', 60, '1405/09/25', '', 570)");
		assertEquals(ActivityReport.class.getName(), openedTab(Host.start()));
	}

	@Test
	public void keepsTheDatabaseOutOfSharedStorageWhenACardIsMounted() {
		// Host.reset runs again after the storage state changes, so the application's onCreate,
		// which reset calls, sees the mounted card before Glb.dbPath is checked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Host.reset();
		assertFalse(Glb.dbPath, Glb.dbPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()));
		assertEquals(ActivitySetting.class.getName(), openedTab(Host.start()));
	}
}
