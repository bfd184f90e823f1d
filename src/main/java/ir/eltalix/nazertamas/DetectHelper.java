/*
 * Registers a call-state listener and an outgoing-call receiver, each created with a reference
 * back to this helper, and opens the call summary screen when a call ends. startListening must run
 * before stopListening, which uses the telephony manager that startListening stores. The other on*
 * hooks are empty.
 */
package ir.eltalix.nazertamas;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.sql.Date;

// Listens for outgoing calls and shows the call summary after a call ends

public class DetectHelper {
	private TelephonyManager telephony;
	private CallStateListener phoneListener;
	private PhoneCallReceiver callReceiver;
	private Context context;
	public String dialedNumber = "";
	/**
	 * Static, so it is shared by every instance and replaced each time a call ends.
	 */
	public static PersonRecord lastCall;

	public DetectHelper(Context context) {
		this.context = context;
		if (phoneListener == null) {
			phoneListener = new CallStateListener(this);
		}
		callReceiver = new PhoneCallReceiver(this);
	}

	public void startListening() {
		telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_NEW_OUTGOING_CALL);

		context.registerReceiver(callReceiver, intentFilter);
	}

	protected void onCallDialed(String phoneNumber, Date end) {

	}

	protected void onCallConnected(String phoneNumber, Date start, Date end) {

	}

	public void stopListening() {
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		context.unregisterReceiver(callReceiver);

	}

	protected void onCallRinging(String phoneNumber, Date end) {

	}

	/**
	 * Blocks the calling thread for 3 s in total around reading the last call. Only a call with a
	 * nonzero duration opens ActivityShowLog, so a call logged with no duration or 0 shows
	 * nothing.
	 */
	protected void onCallEnded(String phoneNumber, Date start, Date end) {
		SystemClock.sleep(2000);
		lastCall = CallUtils.getLastCall();
		SystemClock.sleep(1000);
		if (lastCall.duration != null && !lastCall.duration.equals("")
				&& Integer.parseInt(lastCall.duration) != 0) {
			Intent intent = new Intent(context, ActivityShowLog.class);
			// Starting an activity from a context that is not an activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // New activity

			intent.putExtra("Dialed Number", dialedNumber);
			context.startActivity(intent);
		}
	}

	protected void onCallMissed(String phoneNumber, Date end) {

	}
}
