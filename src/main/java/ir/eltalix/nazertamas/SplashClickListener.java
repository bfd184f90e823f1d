/*
 * Click handler for the splash logo whose onClick does nothing.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
	final ActivitySplash owner;

	SplashClickListener(ActivitySplash activitySplash) {
		owner = activitySplash;
	}

	@Override
	public void onClick(View v) {
	}
}
