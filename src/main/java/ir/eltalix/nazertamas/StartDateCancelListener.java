/*
 * Dismisses the start-date dialog without saving, so Glb's start date and the report's start field
 * keep their old values.
 */
package ir.eltalix.nazertamas;

import android.app.Dialog;
import android.view.View;

class StartDateCancelListener implements View.OnClickListener {

    final StartDateClickListener owner;
    private final Dialog dialog;

    StartDateCancelListener(StartDateClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
