/*
 * Touch interceptor for BasePopup windows. An ACTION_OUTSIDE touch dismisses the window and
 * consumes the event; other touches return false so the window handles them normally.
 */
package ir.eltalix.nazertamas;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final BasePopup popup;
	PopupTouchListener(BasePopup basePopup){
		this.popup = basePopup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			this.popup.window.dismiss();
			return true;
		} else {
			return false;
		}
	}
}
