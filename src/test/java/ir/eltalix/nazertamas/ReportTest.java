/*
 * Tests the report tab against four calls logged in setUp: two to one number under the name Ali,
 * one to an unnamed number and one dated outside the default range, plus a contact with a photo
 * for Ali's number. rows flattens each visible list row into count, duration, price, contact and
 * number joined by |, so assertions compare whole rows. The full-version test sets BillingHelper
 * ownership and restores it in finally, and the date test drives the picker dialogs by typing into
 * their fields.
 */
package ir.eltalix.nazertamas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import billing.BillingHelper;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The report tab, ActivityReport, opened from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	private final String today = UiHelper.getCurrentDate();

	@Before
	public void setUp() {
		Host.reset();
		log("09121111111", "Ali", 60, 570, today);
		log("09121111111", "Ali", 30, 570, today);
		log("09352222222", "", 200, 2000, today);
		// This row's date lies outside the range the report opens with, so it appears only once
		// the range is widened.
		log("09123333333", "Old", 100, 100, "1400/01/01");
		Host.addContact(7, "Ali", "09121111111", true);
	}

	private static void log(String number, String name, int seconds, int price, String date) {
		Glb.database.execSQL("insert into log_outcalls (logNumber, logTime, logDate, logName, logprice)"
				+ " values (?,?,?,?,?)", new Object[] { number, seconds, date, name, price });
	}

	private static ActivityReport open() throws Exception {
		return Host.openTab(Host.start(), "تماسها");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static List<String> rows(ActivityReport report) {
		List<String> rows = new ArrayList<String>();
		ListView list = report.callsList;
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(text(row, R.id.txtCount) + "|" + text(row, R.id.txtDur) + "|" + text(row, R.id.txtPrice)
					+ "|" + text(row, R.id.txtContact) + "|" + text(row, R.id.txtNumber));
		}
		return rows;
	}

	private static int photoResource(ActivityReport report, int row) {
		ImageView image = (ImageView) report.callsList.getChildAt(row).findViewById(R.id.imgContact);
		// 0 when the row has no drawable, otherwise the resource id the shadow recorded, which
		// tells the default calendar icon from the contact's photo.
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsTheRangeByNumberWithTotalsAndHidesPricesWithoutTheFullVersion() throws Exception {
		ActivityReport report = open();
		List<String> rows = rows(report);
		// Only the three in-range calls appear, grouped by number: the two Ali calls add to 60 +
		// 30 = 90 s, 00:01:30. Without the full version every price is ?, and the unnamed number
		// shows - with the default calendar icon while Ali's row has a different drawable.
		assertEquals(2, rows.size());
		assertEquals("1 بار|مدت 00:03:20|?|-|09352222222", rows.get(0));
		assertEquals("2 بار|مدت 00:01:30|?|Ali|09121111111", rows.get(1));
		assertEquals(android.R.drawable.ic_menu_my_calendar, photoResource(report, 0));
		assertNotEquals(android.R.drawable.ic_menu_my_calendar, photoResource(report, 1));
		// Totals: 3 calls and 60 + 30 + 200 = 290 s, shown as 00:04:50.
		assertEquals("تعداد 3", report.sumCountText.getText().toString());
		assertEquals("مدت 00:04:50", report.sumDurText.getText().toString());
		assertEquals("مبلغ ? ربال ", report.sumPriceText.getText().toString());
	}

	@Test
	public void theFullVersionShowsPricesInTheSavedOrder() throws Exception {
		// Ownership lives in BillingHelper, not in the database Host.reset rebuilds, so it is
		// cleared in finally.
		BillingHelper.setOwned("nzfv", true);
		try {
			// Sort setting 1 orders by call count, putting the two-call number first; prices now
			// show, 570 + 570 = 1140 and 2000, totalling 3140.
			Glb.database.execSQL("update setting set setRepSort=1");
			ActivityMain main = Host.start();
			Host.openTab(main, "تنظیمات");
			ActivityReport report = Host.openTab(main, "تماسها");
			List<String> rows = rows(report);
			assertEquals("2 بار|مدت 00:01:30|1,140 ریال|Ali|09121111111", rows.get(0));
			assertEquals("1 بار|مدت 00:03:20|2,000 ریال|-|09352222222", rows.get(1));
			assertEquals("مبلغ 3,140 ریال", report.sumPriceText.getText().toString());
		} finally {
			BillingHelper.setOwned("nzfv", false);
		}
	}

	private static NumberPicker picker(Dialog dialog, int id) {
		return (NumberPicker) dialog.findViewById(id);
	}

	/** Types a value into the picker's field and confirms it, as a user turns it by hand. */
	private static void turn(NumberPicker picker, int value) {
		EditText input = (EditText) picker.findViewById(net.simonvt.numberpicker.R.id.np__numberpicker_input);
		input.requestFocus();
		input.setText(String.valueOf(value));
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	@Test
	public void theDateDialogsSetTheRangeAndTheSearchReloadsIt() throws Exception {
		ActivityReport report = open();
		// The from-date dialog opens at today's year, month and day, and its preview text follows
		// the pickers as they are turned; OK closes it and copies the date into the field.
		report.dateFromText.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(UiHelper.getCurrentYear(), picker(dialog, R.id.npYear).getValue());
		assertEquals(UiHelper.getCurrentMonth(), picker(dialog, R.id.npMonth).getValue());
		assertEquals(UiHelper.getCurrentDay(), picker(dialog, R.id.npDay).getValue());
		turn(picker(dialog, R.id.npYear), 1400);
		turn(picker(dialog, R.id.npMonth), 1);
		turn(picker(dialog, R.id.npDay), 1);
		assertEquals("1400/01/01", text(dialog.getWindow().getDecorView(), R.id.txtDate));
		dialog.findViewById(R.id.btnOk).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("1400/01/01", report.dateFromText.getText().toString());

		// Reopening starts the pickers at the chosen date rather than today, and Cancel leaves the
		// field unchanged even after a picker was turned.
		report.dateFromText.performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(1400, picker(dialog, R.id.npYear).getValue());
		assertEquals(1, picker(dialog, R.id.npDay).getValue());
		turn(picker(dialog, R.id.npYear), 1401);
		dialog.findViewById(R.id.btnCancel).performClick();
		assertEquals("1400/01/01", report.dateFromText.getText().toString());

		// Changing only the to-date's year keeps today's month and day; substring(5) drops the
		// four-digit year and its slash from today's text.
		report.dateToText.performClick();
		dialog = ShadowDialog.getLatestDialog();
		turn(picker(dialog, R.id.npYear), 1402);
		assertEquals("1402/" + today.substring(5), text(dialog.getWindow().getDecorView(), R.id.txtDate));
		dialog.findViewById(R.id.btnOk).performClick();
		assertEquals("1402/" + today.substring(5), report.dateToText.getText().toString());

		// Idling lets the reload the search triggers run; the widened range now holds only the old
		// call, 100 s shown as 00:01:40, and it alone makes up the totals.
		report.searchImage.performClick();
		Host.idle(0);
		assertEquals(1, rows(report).size());
		assertEquals("1 بار|مدت 00:01:40|?|Old|09123333333", rows(report).get(0));
		assertEquals("تعداد 1", report.sumCountText.getText().toString());
	}

	@Test
	public void aLongPressOnARowOffersCallAndSms() throws Exception {
		ActivityReport report = open();
		// Row 1 is Ali's number; its long press shows a popup with exactly two items, call and
		// SMS.
		report.callsList.getChildAt(1).performLongClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup items = (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
		assertEquals(2, items.getChildCount());
		assertEquals("تماس", text(items.getChildAt(0), R.id.tv_title));
		assertEquals("پیامک", text(items.getChildAt(1), R.id.tv_title));

		// The call item closes the popup, starts ACTION_CALL on a tel: URI of the number and
		// toasts with the contact's name; the SMS item starts ACTION_VIEW on an sms: URI.
		items.getChildAt(0).performClick();
		assertFalse(popup.isShowing());
		Intent call = shadowOf(report).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:09121111111", call.getDataString());
		assertEquals("برقراری تماس با : Ali", Host.toast());

		report.callsList.getChildAt(1).performLongClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) popup.getContentView().findViewById(R.id.tracks)).getChildAt(1).performClick();
		Intent sms = shadowOf(report).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:09121111111", sms.getDataString());
		assertEquals("ارسال پیامک به : Ali", Host.toast());

		report.callsList.getChildAt(0).performLongClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A touch outside the popup's window dismisses it.
		popup.getContentView().getRootView().dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(popup.isShowing());
	}

	@Test
	public void aTapOnTheTotalCountLogsEveryCall() throws Exception {
		ActivityReport report = open();
		ShadowLog.clear();
		report.sumCountText.performClick();
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NAZERTAMAS"))
			lines.add(item.msg);
		// All four logged calls are written as name - date, the out-of-range one too, so the
		// unnamed call's line starts with a space.
		assertEquals(4, lines.size());
		assertTrue(lines.contains("Ali - " + today));
		assertTrue(lines.contains(" - " + today));
		assertTrue(lines.contains("Old - 1400/01/01"));
	}
}
