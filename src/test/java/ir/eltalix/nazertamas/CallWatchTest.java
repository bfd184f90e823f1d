/*
 * Exercises the outgoing-call watch end to end. setUp turns the service on through the settings
 * toggle, builds DetectService from the intent that toggle started, and drives call states on the
 * TelephonyManager shadow. An outgoing call is simulated as off-hook, the new-outgoing-call
 * broadcast, a row in Host's call log and then idle; whatever activity is started on idle is the
 * summary.
 */
package ir.eltalix.nazertamas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;

/** DetectService as the settings toggle starts it, and the summary it opens after a call. */
@RunWith(RobolectricTestRunner.class)
public class CallWatchTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<DetectService> service;
	private ShadowTelephonyManager telephony;
	/**
	 * Fixed at construction so the expected date text can be computed from it; each simulated call
	 * is dated a further 60000 ms after it, counted by calls.
	 */
	private final long callDate = System.currentTimeMillis();
	private int calls;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		ActivitySetting settings = Host.openTab(Host.start(), "تنظیمات");
		settings.stateToggle.performClick();
		// The service is built from the very intent ActivitySetting started, then created and
		// started as the system would.
		service = Robolectric.buildService(DetectService.class, shadowOf(settings).getNextStartedService());
		service.create().startCommand(0, 1);
		telephony = shadowOf((TelephonyManager) service.get().getSystemService(Context.TELEPHONY_SERVICE));
	}

	private void states(int... states) {
		for (int state : states)
			telephony.setCallState(state, "09120000000");
	}

	/**
	 * Idling after the broadcast lets the registered receiver store the number before the log row
	 * is added and the state returns to idle. The result is the activity started on hang-up, or
	 * null when none was.
	 */
	private Intent dialAndHangUp(String number, Object seconds) {
		states(TelephonyManager.CALL_STATE_OFFHOOK);
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
		Host.idle(0);
		Host.addCall(number, "Ali", callDate + 60000 * calls++, seconds, CallLog.Calls.OUTGOING_TYPE);
		states(TelephonyManager.CALL_STATE_IDLE);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void anEndedOutgoingCallOpensTheSummaryAndOtherCallsDoNot() {
		// A 65 s call opens ActivityShowLog and hands it the dialled number under the extra key
		// Dialed Number.
		Intent summary = dialAndHangUp("09121234567", 65);
		assertEquals(ActivityShowLog.class.getName(), summary.getComponent().getClassName());
		assertEquals("09121234567", summary.getStringExtra("Dialed Number"));

		// A zero-length outgoing call opens nothing, and neither does an incoming call that rings
		// and is dropped or is answered.
		assertNull(dialAndHangUp("09121234567", 0));
		states(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedActivity());
		states(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK,
				TelephonyManager.CALL_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedActivity());

		// Once the service is destroyed, call states start nothing and no receiver is left for the
		// outgoing-call action.
		service.destroy();
		states(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)).isEmpty());
	}

	@Test
	public void aCallTheLogHoldsWithoutADurationOpensNoSummaryAndShowsNone() {
		// An empty duration string in the call log opens no summary; a summary started without
		// extras shows zero time and zero price.
		assertNull(dialAndHangUp("09121234567", ""));
		ActivityShowLog summary = Robolectric.buildActivity(ActivityShowLog.class).setup().get();
		assertEquals("00:00:00", summary.callDurationView.getText().toString());
		assertEquals("0 ریال", summary.priceView.getText().toString());
	}

	@Test
	public void theSummaryPricesCountsAndLogsTheCall() throws Exception {
		// Setting 0 for the operator, which with the network name set below prices as IR-MCI;
		// per-second billing, vibration, the dalal font and a 5 s close delay. The two seeded rows
		// are dated long before today.
		Glb.database.execSQL("update setting set setLineType=0, setShowServiceInfo=0, setCalcType=1, setVibrate=1,"
				+ " setFontName='dalal', setDelayTime=5");
		Glb.database.execSQL("insert into log_outcalls (logNumber, logTime, logDate, logName, logprice)"
				+ " values ('09351234567', 60, '1400/01/01', 'Ali', 500), ('09351234567', 180, '1400/01/01', 'Ali', 700)");
		telephony.setNetworkOperatorName("IR-MCI");
		Typeface before = Glb.activeFont;
		Intent intent = dialAndHangUp("09351234567", 125);
		ActivityController<ActivityShowLog> controller = Robolectric.buildActivity(ActivityShowLog.class, intent).setup();
		ActivityShowLog summary = controller.get();
		assertEquals("09351234567", summary.callNumberView.getText().toString());
		assertEquals("Ali", summary.callNameView.getText().toString());
		assertEquals("00:02:05", summary.callDurationView.getText().toString());
		Date date = new Date(callDate);
		assertEquals(UiHelper.formatDate(date) + " , " + new SimpleDateFormat("HH:mm").format(date),
				summary.dateView.getText().toString());
		// Per-second pricing: 125 s at IR-MCI's 625 per minute to a 0935 number is 125 × 625 / 60
		// = 1302.08, shown as 1,302.
		assertEquals("1,302 ریال", summary.priceView.getText().toString());
		// Count and total include this call: 3 rows, and 500 + 700 + 1302 = 2502.
		assertEquals("3", summary.callNumView.getText().toString());
		assertEquals("00:02:00", summary.avgCallTimeView.getText().toString());
		assertEquals("2,502 ریال", summary.totalPriceView.getText().toString());
		// setVibrate=1 gives one 1000 ms vibration; the font setting replaces Glb.activeFont and
		// the summary's views use the new one.
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());
		assertNotSame(before, Glb.activeFont);
		assertSame(Glb.activeFont, summary.callNumberView.getTypeface());

		// Rotation recreates the activity and the countdown carries on: 1000 ms in, the end button
		// shows the remaining seconds, and only after another 4000 ms, the 5 s of setDelayTime, is
		// it finishing.
		Configuration turned = new Configuration(summary.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		summary = controller.configurationChange(turned).get();
		Host.idle(1000);
		assertTrue(summary.endButton.getText().toString().endsWith(" ثانیه تا بسته شدن "));
		assertFalse(summary.isFinishing());
		Host.idle(4000);
		assertTrue(summary.isFinishing());
		controller.destroy();
		// The summary logged the call: the report for today's range lists only this number, once,
		// as the seeded rows fall outside that range.
		ActivityReport report = Host.openTab(Host.start(), "تماسها");
		assertEquals("1 بار", ((TextView) report.callsList.getChildAt(0)
				.findViewById(R.id.txtCount)).getText().toString());
		assertEquals("09351234567", ((TextView) report.callsList.getChildAt(0)
				.findViewById(R.id.txtNumber)).getText().toString());

		// A second summary from the same intent closes at once on its end button.
		ActivityShowLog second = Robolectric.buildActivity(ActivityShowLog.class, intent).setup().get();
		second.endButton.performClick();
		assertTrue(second.isFinishing());
	}
}
