/*
 * Long-click handler for a call row that opens an ActionPopup with call and SMS items anchored at
 * the row's contact name. It hands the selection to CallActionListener together with the same
 * record.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class CallLongClickListener implements View.OnLongClickListener {
	final CallViewHolder holder;
	private final PersonRecord call;

	CallLongClickListener(CallViewHolder callViewHolder, PersonRecord call) {
		holder = callViewHolder;
		this.call = call;
	}

	@Override
	public boolean onLongClick(View v) {
		// Ids 1 and 2 are the values CallActionListener checks to dial or to send an SMS.
		MenuItem callItem = new MenuItem(1, "تماس",
				Glb.currentActivity.getResources().getDrawable(
						android.R.drawable.ic_menu_call));
		MenuItem smsItem = new MenuItem(2, "پیامک",
				Glb.currentActivity.getResources().getDrawable(
						android.R.drawable.ic_menu_send));
		MenuItem detailsItem = new MenuItem(3, "ریز اطلاعات",
				Glb.currentActivity.getResources().getDrawable(
						android.R.drawable.ic_menu_info_details));
		callItem.setCheckable(false);
		smsItem.setCheckable(false);
		detailsItem.setCheckable(false);
		ActionPopup popup = new ActionPopup(Glb.currentActivity, 1);
		popup.addItem(callItem);
		popup.addItem(smsItem);
		popup.setDismissListener(new EmptyCallAction(this));

		popup.setItemSelectListener(new CallActionListener(this, popup, call));

		popup.showAt(holder.contactView);
		popup.setAnimationMode(1);
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
