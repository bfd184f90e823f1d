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
            activity.serviceToggle.setText("روشن");
            activity.serviceToggle.setChecked(true);
        } else {
            activity.serviceToggle.setText("خاموش");
            activity.serviceToggle.setChecked(false);
        }
    }
}
