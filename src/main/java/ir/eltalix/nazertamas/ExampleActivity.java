package ir.eltalix.nazertamas;

import android.app.Activity;
import android.os.Bundle;

public class ExampleActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MenuItem editItem = new MenuItem(2, "Next", getResources()
				.getDrawable(R.drawable.menu_down_arrow));
		MenuItem copyItem = new MenuItem(1, "Prev", getResources()
				.getDrawable(R.drawable.menu_up_arrow));
		MenuItem printItem = new MenuItem(3, "Find", getResources()
				.getDrawable(R.drawable.menu_search));
		MenuItem refreshItem = new MenuItem(4, "Info", getResources()
				.getDrawable(R.drawable.menu_info));
		MenuItem closeItem = new MenuItem(5, "Clear", getResources()
				.getDrawable(R.drawable.menu_eraser));
		MenuItem closeAllItem = new MenuItem(6, "OK", getResources()
				.getDrawable(R.drawable.menu_ok));
		copyItem.setCheckable(true);
		editItem.setCheckable(true);

		ActionPopup pop = new ActionPopup(this, 1);
		pop.addItem(editItem);
		pop.addItem(copyItem);
		pop.addItem(printItem);
		pop.addItem(refreshItem);
		pop.addItem(closeItem);
		pop.addItem(closeAllItem);

		pop.setItemSelectListener(new PopupItemSelectListener(this, pop));

		pop.setDismissListener(new DismissToastListener(this));
	}
}
