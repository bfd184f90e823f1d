/*
 * View click handler that shows a fixed long toast through UiHelper.showToast.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final UiHelper owner;
	OkClickListener(UiHelper owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UiHelper.showToast("خوبه");
	}
}
