package ir.eltalix.nazertamas;

import billing.BillingHelper;

class SetupFinishedListener implements BillingHelper.SetupCallback {
    final ActivitySetting activity;

    SetupFinishedListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingHelper.BillingResult result) {
        // The setup result is not acted upon; the inventory is queried either way.
        result.isSuccess();
        activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
    }
}
