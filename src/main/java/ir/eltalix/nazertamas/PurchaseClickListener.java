/*
 * Starts the in-app purchase of the full version, unless the shared fullVersion flag already says
 * it is owned.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final ActivitySetting activity;

    PurchaseClickListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        if (ActivitySetting.fullVersion) {
            CallUtils.showToast("این برنامه نسخه کامل می باشد ");
        } else {
            // Request code 1355 tags this flow, and its result is passed to the activity's
            // purchaseListener.
            activity.billingHelper.launchPurchaseFlow(activity, "nzfv", 1355, activity.purchaseListener, "payload-string");
        }
    }
}
