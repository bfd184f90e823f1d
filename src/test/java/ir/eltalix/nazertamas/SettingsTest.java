/*
 * Tests ActivitySetting against the single row of the setting table: each control is loaded from
 * it and saved back to it, and the service toggle, log clearing, call log sync and full-version
 * purchase are driven through the tab. setUp resets Host and launches the app once, and open
 * builds a fresh settings activity from that ActivityMain each time, so reopening reads what was
 * saved. value and setting read the first column of the first row, which fits the table's one row.
 */
package ir.eltalix.nazertamas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import billing.BillingHelper;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings tab, ActivitySetting, opened from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private ActivityMain main;

	@Before
	public void setUp() {
		Host.reset();
		main = Host.start();
	}

	@After
	public void tearDown() {
		// BillingHelper ownership survives Host.reset, so it is cleared after every test.
		BillingHelper.setOwned("nzfv", false);
	}

	private ActivitySetting open() throws Exception {
		return Host.openTab(main, "تنظیمات");
	}

	private static int value(String sql) {
		Cursor c = Glb.database.rawQuery(sql, null);
		c.moveToFirst();
		int value = c.getInt(0);
		c.close();
		return value;
	}

	private static int setting(String column) {
		return value("select " + column + " from setting");
	}

	/**
	 * The automatic operator choice is labelled, and in the summary priced, from this network
	 * name.
	 */
	private static void setOperatorName(String name) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setNetworkOperatorName(name);
	}

	@Test
	public void loadsEveryControlFromTheSettingRow() throws Exception {
		// Codes as the assertions read them: setLineType 1 is the credit radio, setRepSort 2
		// sorting by duration, setShowServiceInfo 3 Rightel, setCalcType 1 per-second, setVibrate
		// 0 unchecked; the two inserted rows drive the count label.
		Glb.database.execSQL("update setting set setDelayTime=12, setSyncCallLog=1, setLineType=1, setRepSort=2,"
				+ " setShowServiceInfo=3, setCalcType=1, setVibrate=0, setFontName='Dimona'");
		Glb.database.execSQL("insert into log_outcalls (logNumber) values ('1'), ('2')");
		setOperatorName("IRANCELL");
		ActivitySetting s = open();
		// The delay picker holds 12 within its fixed range of 5 to 30 seconds.
		assertEquals(12, s.delayPicker.getValue());
		assertEquals(5, s.delayPicker.getMinValue());
		assertEquals(30, s.delayPicker.getMaxValue());
		assertTrue(s.syncLogToggle.isChecked());
		assertTrue(s.creditRadio.isChecked() && !s.debitRadio.isChecked());
		assertTrue(s.sortDurRadio.isChecked() && !s.sortPriceRadio.isChecked() && !s.sortCountRadio.isChecked());
		assertTrue(s.operatorRightel.isChecked() && !s.operatorAuto.isChecked());
		// Even with a fixed operator chosen, the automatic option's label names the operator the
		// network name IRANCELL maps to.
		assertEquals("خودکار ( ایرانسل ) ", s.operatorAuto.getText().toString());
		assertTrue(s.calcBySecond.isChecked() && !s.calcByMinute.isChecked());
		assertFalse(s.vibrateCheck.isChecked());
		assertTrue(s.dimonaRadio.isChecked());
		assertFalse(s.koodakRadio.isChecked() || s.dalalRadio.isChecked() || s.nazaninRadio.isChecked());
		assertEquals("تعداد تماس های ثبت شده خروجی : 2", ((TextView) s.findViewById(R.id.txtCallCount)).getText().toString());
	}

	@Test
	public void labelsTheAutomaticOperatorByTheNetworkName() throws Exception {
		// IR-MCI and MTCI give the same label, rightel and Taliya are recognised in these
		// spellings, and mci falls to the unrecognised label.
		String[][] cases = { { "IR-MCI", "همراه اول" }, { "MTCI", "همراه اول" }, { "rightel", "رایتل" },
				{ "Taliya", "تالیا" }, { "mci", "عدم شناخت" } };
		for (String[] c : cases) {
			setOperatorName(c[0]);
			// open runs per case, so each label is read by an activity created after the name
			// changed.
			assertEquals(c[0], "خودکار ( " + c[1] + " ) ", open().operatorAuto.getText().toString());
		}
	}

	@Test
	public void savesEveryControlAndShowsThemAgain() throws Exception {
		ActivitySetting s = open();
		// Saving maps the controls to codes: credit to line type 1, sort by count to 1, Taliya to
		// 4, per-second to 1, and the vibrate click, which unchecks the default, to 0; a newly
		// opened activity shows every choice again.
		s.delayPicker.setValue(18);
		s.nazaninRadio.performClick();
		s.creditRadio.performClick();
		s.sortCountRadio.performClick();
		s.operatorTaliya.performClick();
		s.calcBySecond.performClick();
		s.vibrateCheck.performClick();
		s.findViewById(R.id.imgSave).performClick();
		assertEquals("تغییرات ذخیره گردید", Host.toast());
		assertEquals(18, setting("setDelayTime"));
		assertEquals(1, setting("setLineType"));
		assertEquals(1, setting("setRepSort"));
		assertEquals(4, setting("setShowServiceInfo"));
		assertEquals(1, setting("setCalcType"));
		assertEquals(0, setting("setVibrate"));

		ActivitySetting again = open();
		assertEquals(18, again.delayPicker.getValue());
		assertTrue(again.nazaninRadio.isChecked() && !again.koodakRadio.isChecked());
		assertTrue(again.creditRadio.isChecked());
		assertTrue(again.sortCountRadio.isChecked());
		assertTrue(again.operatorTaliya.isChecked());
		assertTrue(again.calcBySecond.isChecked());
		assertFalse(again.vibrateCheck.isChecked());
	}

	@Test
	public void eachFontRadioUnchecksTheOtherThree() throws Exception {
		ActivitySetting s = open();
		// Clicking one font radio unchecks the other three, and clicking another takes the check
		// away from the first.
		s.dalalRadio.performClick();
		assertTrue(s.dalalRadio.isChecked());
		assertFalse(s.koodakRadio.isChecked() || s.dimonaRadio.isChecked() || s.nazaninRadio.isChecked());
		s.koodakRadio.performClick();
		assertFalse(s.dalalRadio.isChecked());
	}

	@Test
	public void stateToggleStartsAndStopsTheServiceAndTheCheckShowsIt() throws Exception {
		ActivitySetting s = open();
		ActivityManager am = (ActivityManager) s.getSystemService(Context.ACTIVITY_SERVICE);
		// The toggle starts off and a click starts DetectService with a toast. The toggle's state
		// comes from the check button, which asks ActivityManager for running services, so the
		// shadow's list is set before each check.
		assertEquals("خاموش", s.stateToggle.getText().toString());

		s.stateToggle.performClick();
		assertEquals(DetectService.class.getName(),
				shadowOf(s).getNextStartedService().getComponent().getClassName());
		assertEquals("سرویس ناظر تماس فعال گردید", Host.toast());
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(s, DetectService.class);
		shadowOf(am).setServices(Collections.singletonList(running));
		s.findViewById(R.id.txtCheck).performClick();
		assertTrue(s.stateToggle.isChecked());
		assertEquals("روشن", s.stateToggle.getText().toString());

		// Clicking again stops the service, and with an empty running list the check turns the
		// toggle off.
		s.stateToggle.performClick();
		assertEquals(DetectService.class.getName(),
				shadowOf(s).getNextStoppedService().getComponent().getClassName());
		assertEquals("سرویس ناظر تماس غیر فعال شد", Host.toast());
		shadowOf(am).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		s.findViewById(R.id.txtCheck).performClick();
		assertFalse(s.stateToggle.isChecked());
		assertEquals("خاموش", s.stateToggle.getText().toString());
	}

	@Test
	public void clearingTheLogAsksFirst() throws Exception {
		Glb.database.execSQL("update setting set setSyncCallLog=1");
		Glb.database.execSQL("insert into log_outcalls (logNumber) values ('1')");
		ActivitySetting s = open();
		s.findViewById(R.id.imgDeleteCalls).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("مطمئن هستید؟", shadowOf(dialog).getMessage().toString());
		// Cancelling the confirmation keeps the row; idle(0) lets any posted work run before the
		// count.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(0);
		assertEquals(1, value("select count(*) from log_outcalls"));

		s.findViewById(R.id.imgDeleteCalls).performClick();
		// Confirming deletes every logged call, sets setSyncCallLog back to 0, unchecks the sync
		// toggle and updates the count label.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(0);
		assertEquals(0, value("select count(*) from log_outcalls"));
		assertEquals(0, setting("setSyncCallLog"));
		assertFalse(s.syncLogToggle.isChecked());
		assertEquals("تعداد تماس های ثبت شده خروجی : 0", ((TextView) s.findViewById(R.id.txtCallCount)).getText().toString());
	}

	@Test
	public void syncCopiesTheOutgoingCallsOfTheSystemLogOnce() throws Exception {
		// Line type 1, operator 2 and started-minute billing; the prices below match IRANCELL's
		// line type 1 rates.
		Glb.database.execSQL("update setting set setLineType=1, setShowServiceInfo=2, setCalcType=0");
		long date = 1781865000000L; // 2026-06-19, 1405/03/29 in the Persian calendar
		// Five system entries, of which only the three outgoing ones are copied; the incoming and
		// missed calls are skipped.
		Host.addCall("09121234567", "Ali", date, 125, CallLog.Calls.OUTGOING_TYPE);
		Host.addCall("09351234567", null, date, 60, CallLog.Calls.OUTGOING_TYPE);
		Host.addCall("09129999999", "Reza", date, 300, CallLog.Calls.INCOMING_TYPE);
		Host.addCall("09128888888", "Sara", date, 0, CallLog.Calls.MISSED_TYPE);
		Host.addCall("09191234567", null, date, null, CallLog.Calls.OUTGOING_TYPE);
		ActivitySetting s = open();
		s.syncLogToggle.performClick();
		assertEquals("بروز رسانی انجام شد", Host.toast());
		Cursor c = Glb.database.rawQuery("select logNumber, logTime, logDate, logName, logprice from log_outcalls"
				+ " order by logNumber", null);
		assertEquals(3, c.getCount());
		c.moveToFirst();
		// 125 s bills 3 started minutes at 852, giving 2556; the system date is stored as Persian
		// date text and the cached name is copied.
		assertEquals("09121234567 125 1405/03/29 Ali 2556", c.getString(0) + " " + c.getInt(1) + " "
				+ c.getString(2) + " " + c.getString(3) + " " + c.getInt(4));
		c.moveToNext();
		// A null duration gives time 0 and price 0.
		assertEquals("09191234567 0 0", c.getString(0) + " " + c.getInt(1) + " " + c.getInt(4));
		c.moveToNext();
		// A null cached name is stored as empty, and 60 s is one minute at 620.
		assertEquals("09351234567 60  620", c.getString(0) + " " + c.getInt(1) + " " + c.getString(3)
				+ " " + c.getInt(4));
		c.close();
		assertEquals(1, setting("setSyncCallLog"));
		assertTrue(s.syncLogToggle.isChecked());
		assertEquals("تعداد تماس های ثبت شده خروجی : 3", ((TextView) s.findViewById(R.id.txtCallCount)).getText().toString());

		// A second sync is refused with a toast, the toggle stays checked and no row is added.
		s.syncLogToggle.performClick();
		assertEquals("این عمل فقط یکبار ممکن است که قبلا انجام شده است", Host.toast());
		assertTrue(s.syncLogToggle.isChecked());
		assertEquals(3, value("select count(*) from log_outcalls"));
	}

	@Test
	public void withoutAPurchaseTheTabOffersTheFullVersionAndTheStoreRefuses() throws Exception {
		ActivitySetting s = open();
		assertFalse(ActivitySetting.fullVersion);
		// Without a purchase the mode layout uses background p4, the button offers the full
		// version, and clicking it ends in the purchase-error toast with setstate left at 0.
		assertEquals(R.drawable.p4, shadowOf(s.modeLayout.getBackground()).getCreatedFromResId());
		assertEquals("تهیه نسخه کامل", s.appModeButton.getText().toString());
		s.appModeButton.performClick();
		Host.idle(0);
		assertTrue(Host.toast().startsWith("خطا در فرایند خرید\n"));
		assertEquals(0, setting("setstate"));
	}

	@Test
	public void anOwnedFullVersionShowsAsSuchAndAPurchaseIsThanked() throws Exception {
		ActivitySetting s = open();
		// With ownership set, the same click shows its success toast and stores setstate 1; a
		// newly opened tab then has fullVersion set, background p5, and a button that only toasts.
		BillingHelper.setOwned("nzfv", true);
		s.appModeButton.performClick();
		Host.idle(0);
		assertEquals("خرید موفق . تشکر فراوان از خرید و حمایت شما", Host.toast());
		assertEquals(1, setting("setstate"));

		ActivitySetting full = open();
		assertTrue(ActivitySetting.fullVersion);
		assertEquals(R.drawable.p5, shadowOf(full.modeLayout.getBackground()).getCreatedFromResId());
		assertEquals("نسخه کامل می باشد", full.appModeButton.getText().toString());
		full.appModeButton.performClick();
		assertEquals("این برنامه نسخه کامل می باشد ", Host.toast());
	}
}
