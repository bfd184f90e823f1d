/*
 * Handles a choice in a call row's popup. Id 1 dials the record's number and id 2 opens an SMS to
 * it, each after a toast naming the contact; any other id does nothing.
 */
package ir.eltalix.nazertamas;

import android.content.Intent;
import android.net.Uri;

class CallActionListener implements ItemSelectListener {
	final CallLongClickListener owner;
	private final ActionPopup popup;
	private final PersonRecord call;

	CallActionListener(CallLongClickListener callLongClickListener,
			ActionPopup popup, PersonRecord call) {
		owner = callLongClickListener;
		this.popup = popup;
		this.call = call;
	}

	@Override
	public void onItemSelected(ActionPopup pop, int position, int id) {
		popup.getItem(position);
		if (id == 1) {
			CallUtils
					.showToast("برقراری تماس با : " + call.name);
			// ACTION_CALL places the call directly rather than opening the dialer, and needs the
			// CALL_PHONE permission. Both intents start from Glb.currentActivity.
			Intent callIntent = new Intent(Intent.ACTION_CALL);

			callIntent.setData(Uri.parse("tel:" + call.number));
			Glb.currentActivity.startActivity(callIntent);

		} else if (id == 2) {
			CallUtils
					.showToast("ارسال پیامک به : " + call.name);
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.setData(Uri.parse("sms:" + call.number));
			Glb.currentActivity.startActivity(smsIntent);
		}
	}
}
