/*
 * Decides whether the app runs as the full version once the billing library finishes querying
 * purchases. On success, owning the nzfv product sets the shared ActivitySetting.fullVersion flag
 * and restyles the mode area. On failure, the flag falls back to the setstate value that
 * PurchaseFinishedListener caches in the setting table.
 */
package ir.eltalix.nazertamas;

import android.database.Cursor;
import android.util.Log;

import billing.BillingHelper;

class InventoryQueryListener implements BillingHelper.InventoryCallback {
    final ActivitySetting activity;

    InventoryQueryListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(BillingHelper.BillingResult result, BillingHelper.InventoryData inventory) {
        Log.d("NAZERTAMAS", "Query inventory finished.");
        if (result.isFailure()) {
            Log.d("NAZERTAMAS", "Failed to query inventory: " + result);
            // If there are several setting rows, the last row read decides the flag; if there are
            // none, the flag keeps its previous value.
            Cursor cursor = Glb.database.rawQuery("Select * from setting", null);
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("setstate")) > 0) {
                    ActivitySetting.fullVersion = true;
                } else {
                    ActivitySetting.fullVersion = false;
                }
            }
            cursor.close();
            return;
        }
        Log.d("NAZERTAMAS", "Query inventory was successful.");
        ActivitySetting.fullVersion = inventory.hasPurchase("nzfv");
        // The UI is restyled only when the query succeeds; the failure path sets the flag but
        // leaves the mode area as it was.
        if (ActivitySetting.fullVersion) {
            activity.modeLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.p5));
            activity.appModeButton.setText("نسخه کامل می باشد");
            activity.helpText.setText("لطفا جهت اعمال تغییرات از دکمه روبرو استفاده نمائید");
        } else {
            activity.modeLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.p4));
            activity.appModeButton.setText("تهیه نسخه کامل");
            activity.helpText.setText("لطفا جهت اعمال تغییرات از دکمه روبرو استفاده نمائید . با تهیه نسخه اصلی مبالغ نمایش داده" +
                    " می شوند");
        }
        Log.d("NAZERTAMAS", "User is " + (ActivitySetting.fullVersion ? "PREMIUM" : "NOT PREMIUM"));
        Log.d("NAZERTAMAS", "Initial inventory query finished; enabling main UI.");
    }
}
