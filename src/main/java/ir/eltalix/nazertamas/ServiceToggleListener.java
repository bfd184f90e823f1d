/*
 * Starts or stops the call detection service to match the toggle's checked state after the click,
 * using the Intent the activity supplies, and reports the change in a toast.
 */
package ir.eltalix.nazertamas;

import android.content.Intent;
import android.view.View;

class ServiceToggleListener
        implements View.OnClickListener {

    private final Intent serviceIntent;
    final ActivitySetting activity;

    ServiceToggleListener(ActivitySetting activity, Intent serviceIntent) {
        this.activity = activity;
        this.serviceIntent = serviceIntent;
    }

    @Override
    public void onClick(View button) {
        if (activity.stateToggle.isChecked()) {
            activity.startService(serviceIntent);
            CallUtils.showToast("سرویس ناظر تماس فعال گردید");
        } else {
            activity.stopService(serviceIntent);
            CallUtils.showToast("سرویس ناظر تماس غیر فعال شد");
        }
    }
}
