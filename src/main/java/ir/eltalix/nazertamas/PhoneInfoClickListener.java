/*
 * Shows the current text of the activity's operatorText view as a long toast when the view is
 * clicked.
 */
package ir.eltalix.nazertamas;

import android.view.View;
import android.widget.Toast;

class PhoneInfoClickListener implements View.OnClickListener {
	final ActivityPhoneInfo activity;
	PhoneInfoClickListener(ActivityPhoneInfo activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Toast.makeText(activity, this.activity.operatorText.getText(), Toast.LENGTH_LONG).show();
	}
}
