/*
 * Opens ActivityMain and finishes the splash so it does not stay on the back stack.
 */
package ir.eltalix.nazertamas;

import android.content.Intent;

class OpenMainTask implements Runnable {
	final ActivitySplash owner;

	OpenMainTask(ActivitySplash activitySplash) {
		owner = activitySplash;
	}

	@Override
	public void run() {
		Intent i = new Intent(owner, ActivityMain.class);
		owner.startActivity(i);
		owner.finish();

	}
}
