/*
 * Wraps a PopupWindow with shared setup. The constructor installs a touch interceptor that closes
 * the window on outside touches and fetches the window manager. setContentView stores the view,
 * and prepare applies background, sizing and touch flags just before a subclass shows the window.
 */
package ir.eltalix.nazertamas;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base object for a popup window.
 */
public class BasePopup {
	protected View contentView;
	protected PopupWindow window;
	protected Drawable background = null;
	protected WindowManager windowManager;
	protected Context context;
	
	public BasePopup(Context context) {
		this.context  = context;
		window = new PopupWindow(context);
		window.setTouchInterceptor(new PopupTouchListener(this));
		
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	}
	
	
	protected void onPrepare(){
	}

	
	public void setContentView(View root){
		contentView = root;
		window.setContentView(root);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener){
		window.setOnDismissListener(listener);
	}

	
	/**
	 * Must follow setContentView or it throws IllegalStateException. The onPrepare hook runs
	 * before the window settings, and a null background is replaced by an empty BitmapDrawable.
	 */
	protected void prepare(){
		if (contentView == null){
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		
		onPrepare();
		if (background == null) {
			window.setBackgroundDrawable(new BitmapDrawable());
		} else {
			window.setBackgroundDrawable(background);			
		}
						
		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		
		window.setContentView(contentView);
	}
	
	
	public void dismiss() {
		window.dismiss();
	}
	
	protected void onDismiss(){
	}
}
