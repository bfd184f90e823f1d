/*
 * Dismisses the end-date dialog without saving, so Glb's end date and the report's end field keep
 * their old values.
 */
package ir.eltalix.nazertamas;

import android.app.Dialog;
import android.view.View;

class EndDateCancelListener implements View.OnClickListener {

    final EndDateClickListener owner;
    private final Dialog dialog;

    EndDateCancelListener(EndDateClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
