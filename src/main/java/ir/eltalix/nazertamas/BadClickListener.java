/*
 * View click handler that shows a fixed long toast through UiHelper.showToast.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class BadClickListener implements View.OnClickListener {
	final UiHelper owner;
	BadClickListener(UiHelper owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		UiHelper.showToast("بده");
	}
}
