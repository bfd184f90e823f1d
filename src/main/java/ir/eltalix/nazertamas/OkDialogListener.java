/*
 * Dialog button handler, held as UiHelper's dialogOkListener, that shows the same fixed toast as
 * OkClickListener whichever button was pressed.
 */
package ir.eltalix.nazertamas;

import android.content.DialogInterface;

class OkDialogListener implements DialogInterface.OnClickListener {
	final UiHelper owner;
	OkDialogListener(UiHelper owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UiHelper.showToast("خوبه");
	}
}
