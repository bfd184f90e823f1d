/*
 * Shows a short Dismissed toast, using the activity's application context, when a popup closes
 * without a selection.
 */
package ir.eltalix.nazertamas;

import android.widget.Toast;

class DismissToastListener implements DismissListener {
	final ExampleActivity activity;
	DismissToastListener(ExampleActivity activity){
		this.activity = activity;
	}


	@Override
	public void onDismissed() {
		Toast.makeText(activity.getApplicationContext(), "Dismissed", Toast.LENGTH_SHORT).show();
	}
}
