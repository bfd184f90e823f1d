/*
 * Countdown for the call summary screen: each tick writes the whole seconds left into the end
 * button, and finishing closes the activity.
 */
package ir.eltalix.nazertamas;

import android.os.CountDownTimer;

class CallCountdownTimer extends CountDownTimer {

	final ActivityShowLog owner;

	CallCountdownTimer(ActivityShowLog activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = activity;
	}

	@Override
	public void onFinish() {
		owner.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Uses integer division, so 7800 ms left shows 7.
		owner.endButton.setText(""
				+ (millisUntilFinished / 1000)
				+ " ثانیه تا بسته شدن ");
	}

}
