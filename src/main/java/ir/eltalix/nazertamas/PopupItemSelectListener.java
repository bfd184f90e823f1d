/*
 * Demo selection handler that toasts a message per action id: ids 3 and 4 get fixed texts, and any
 * other id toasts the item's title followed by selected.
 */
package ir.eltalix.nazertamas;

import android.widget.Toast;

class PopupItemSelectListener implements ItemSelectListener {
	final ExampleActivity activity;
	PopupItemSelectListener(ExampleActivity activity, ActionPopup actionPopup){
		this.activity = activity;
		this.popup = actionPopup;
	}
	@Override
	public void onItemSelected(ActionPopup source, int position, int actionId) {
		// The item is looked up in the popup passed at construction, not the source argument, and
		// is only read in the last branch.
		MenuItem item = this.popup.getItem(position);
		
		if (actionId == 3) {
			Toast.makeText(activity.getApplicationContext(), "Let's do some search action", Toast.LENGTH_SHORT).show();
		} else if (actionId == 4) {
			Toast.makeText(activity.getApplicationContext(), "I have no info this time", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), item.getTitle() + " selected", Toast.LENGTH_SHORT).show();
		}
	}
	private final ActionPopup popup;
}
