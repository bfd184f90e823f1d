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
		MenuItem itm1 = new MenuItem(1, "تماس",
				Glb.currentActivity.getResources().getDrawable(
						android.R.drawable.ic_menu_call));
		MenuItem itm2 = new MenuItem(2, "پیامک",
				Glb.currentActivity.getResources().getDrawable(
						android.R.drawable.ic_menu_send));
		MenuItem itm3 = new MenuItem(3, "ریز اطلاعات",
				Glb.currentActivity.getResources().getDrawable(
						android.R.drawable.ic_menu_info_details));
		itm1.setCheckable(false);
		itm2.setCheckable(false);
		itm3.setCheckable(false);
		ActionPopup popup = new ActionPopup(Glb.currentActivity, 1);
		popup.addItem(itm1);
		popup.addItem(itm2);
		popup.setDismissListener(new EmptyCallAction(this));

		popup.setItemSelectListener(new CallActionListener(this, popup, call));

		popup.showAt(holder.contactView);
		popup.setAnimationMode(1);
		return false;
	}
}
