/*
 * Demonstrates ActionPopup by building six items with ids 1 to 6 and drawable icons, marking only
 * Prev and Next checkable, and attaching a selection listener and a dismiss listener. Items are
 * added in the order Next, Prev, Find, Info, Clear, OK, so for the first two items the position in
 * the popup differs from the id.
 */
package ir.eltalix.nazertamas;

import android.app.Activity;
import android.os.Bundle;

public class ExampleActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MenuItem nextItem = new MenuItem(2, "Next", getResources()
				.getDrawable(R.drawable.menu_down_arrow));
		MenuItem prevItem = new MenuItem(1, "Prev", getResources()
				.getDrawable(R.drawable.menu_up_arrow));
		MenuItem findItem = new MenuItem(3, "Find", getResources()
				.getDrawable(R.drawable.menu_search));
		MenuItem infoItem = new MenuItem(4, "Info", getResources()
				.getDrawable(R.drawable.menu_info));
		MenuItem clearItem = new MenuItem(5, "Clear", getResources()
				.getDrawable(R.drawable.menu_eraser));
		MenuItem okItem = new MenuItem(6, "OK", getResources()
				.getDrawable(R.drawable.menu_ok));
		prevItem.setCheckable(true);
		nextItem.setCheckable(true);

		ActionPopup pop = new ActionPopup(this, 1);
		pop.addItem(nextItem);
		pop.addItem(prevItem);
		pop.addItem(findItem);
		pop.addItem(infoItem);
		pop.addItem(clearItem);
		pop.addItem(okItem);

		pop.setItemSelectListener(new PopupItemSelectListener(this, pop));

		pop.setDismissListener(new DismissToastListener(this));
	}
}
