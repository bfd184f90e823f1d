/*
 * Handles the dialog's confirm button: deletes all stored outgoing calls, then reloads the
 * settings screen.
 */
package ir.eltalix.nazertamas;

import android.content.DialogInterface;

class ClearCallLogConfirmListener
        implements DialogInterface.OnClickListener {
    final ClearCallLogClickListener parent;

    ClearCallLogConfirmListener(ClearCallLogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Glb.database.execSQL("delete from log_outcalls");
        // Resetting the sync flag to 0 allows the one-time call log import to run again.
        Glb.database.execSQL("update setting set setSyncCallLog=0");
        parent.activity.loadSettings();
    }
}
