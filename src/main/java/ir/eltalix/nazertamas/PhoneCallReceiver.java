/*
 * Copies the number from each outgoing-call broadcast into the DetectHelper it was built with,
 * replacing any earlier value; a broadcast without the extra stores null.
 */
package ir.eltalix.nazertamas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneCallReceiver extends BroadcastReceiver {
	final DetectHelper helper;

	public PhoneCallReceiver(DetectHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Get phone number from intent
		String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		helper.dialedNumber = phoneNumber;
	}

}
