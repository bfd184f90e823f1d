/*
 * Records the result of the full-version purchase flow in setstate, which InventoryQueryListener
 * reads back when a billing query fails.
 */
package ir.eltalix.nazertamas;

import android.util.Log;

import billing.BillingHelper;

class PurchaseFinishedListener implements BillingHelper.PurchaseCallback {
    final ActivitySetting activity;

    PurchaseFinishedListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingHelper.BillingResult result, BillingHelper.PurchaseData purchase) {
        if (result.isFailure()) {
            Log.d("NAZERTAMAS", "Error purchasing: " + result);
            Glb.database.execSQL("update setting set setstate=0");
            CallUtils.showToast("خطا در فرایند خرید\n" + result);
            return;
        }
        // A successful purchase of any other product changes nothing, while any failure resets
        // setstate to 0, even after an earlier purchase.
        if (purchase.getSku().equals("nzfv")) {
            Glb.database.execSQL("update setting set setstate=1");
            CallUtils.showToast("خرید موفق . تشکر فراوان از خرید و حمایت شما");
        }
    }
}
