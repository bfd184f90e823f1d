/*
 * Closes the call summary screen, whose onDestroy then logs the call.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ActivityShowLog owner;

	FinishClickListener(ActivityShowLog activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {

		owner.finish();
	}
}
