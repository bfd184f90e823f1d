/*
 * Refreshes the service toggle from the real state of the detection service on each click, so its
 * label, checked state and the activity's serviceRunning field all agree.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class CheckStateClickListener implements View.OnClickListener {
    final ActivitySetting activity;

    CheckStateClickListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        activity.serviceRunning = CallUtils.isDetectServiceRunning();
        if (activity.serviceRunning) {
            activity.stateToggle.setText("روشن");
            activity.stateToggle.setChecked(true);
        } else {
            activity.stateToggle.setText("خاموش");
            activity.stateToggle.setChecked(false);
        }
    }
}
