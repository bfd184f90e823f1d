/*
 * Dialog button handler that does nothing; UiHelper uses it for the negative button, so pressing
 * it just closes the dialog.
 */
package ir.eltalix.nazertamas;

import android.content.DialogInterface;

class NoopDialogListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Do nothing
	}
}
