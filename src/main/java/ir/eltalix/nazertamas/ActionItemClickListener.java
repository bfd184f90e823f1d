/*
 * Click handler for one popup row. It reports the row's position and action id to the popup's item
 * listener, then closes the popup unless that item is checkable.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class ActionItemClickListener implements View.OnClickListener {
	final ActionPopup popup;
	
	ActionItemClickListener(ActionPopup popup, int pos, int actionId) {
		this.popup = popup;
		this.position = pos;
		this.actionId = actionId;
	}


	@Override
	public void onClick(View v) {
		if (popup.itemSelectListener != null){
			popup.itemSelectListener.onItemSelected(this.popup, this.position, this.actionId);
		}
		
		// itemClicked is set before dismiss so ActionPopup.onDismiss skips the dismiss listener
		// after a pick.
		if (!this.popup.getItem(this.position).isCheckable()) {
			this.popup.itemClicked = true;
			this.popup.dismiss();
		}
	}
	
	
	private final int position;
	private final int actionId;
}
