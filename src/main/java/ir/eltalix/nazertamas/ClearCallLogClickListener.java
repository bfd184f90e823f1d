/*
 * Asks the user to confirm before the stored outgoing call log is cleared; the deletion itself
 * runs only in the confirm listener created here.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class ClearCallLogClickListener implements View.OnClickListener {
    final ActivitySetting activity;

    ClearCallLogClickListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        UiHelper.showAlertDialog("مطمئن هستید؟", new ClearCallLogConfirmListener(this));
    }
}
