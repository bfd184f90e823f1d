/*
 * Imports the phone's call log only once: the setSyncCallLog flag in the setting table refuses a
 * second import until ClearCallLogConfirmListener resets it.
 */
package ir.eltalix.nazertamas;

import android.database.Cursor;
import android.view.View;

class SyncCallLogClickListener
        implements View.OnClickListener {
    final ActivitySetting activity;

    SyncCallLogClickListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        Cursor synchronCursor = Glb.database.rawQuery("Select setSyncCallLog from setting", null);
        while (synchronCursor.moveToNext()) {
            if (synchronCursor.getInt(synchronCursor.getColumnIndex("setSyncCallLog")) == 1) {
                CallUtils.showToast("این عمل فقط یکبار ممکن است که قبلا انجام شده است");
                synchronCursor.close();
                // Checks the toggle again so it keeps showing the finished import after the user's
                // click.
                activity.syncLogToggle.setChecked(true);
                return;
            }
        }
        synchronCursor.close();
        CallUtils.startCallLogSync();
        // The flag is set after startCallLogSync, so the next click is refused.
        Glb.database.execSQL("update setting set setSyncCallLog=1");
        activity.loadSettings();
        CallUtils.showToast("بروز رسانی انجام شد");
    }
}
