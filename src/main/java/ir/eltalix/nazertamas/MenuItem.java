package ir.eltalix.nazertamas;

import android.graphics.drawable.Drawable;

/**
 * item shown in an ActionPopup
 */
public class MenuItem {
	private String title;
	private Drawable icon;
	private int id = -1;

	private boolean checkable;

	/**
	 * constructs new menu item with no id or title
	 */
	public MenuItem() {
		this(-1, null, null);
	}

	/**
	 * constructs new menu item with arguments
	 * 
	 * @param itemId
	 *            : item id
	 * @param title
	 *            : the title of menu object
	 * @param icon
	 *            : item icon
	 */
	public MenuItem(int itemId, String title, Drawable icon) {
		this.title = title;
		this.icon = icon;
		this.id = itemId;
	}

	/**
	 * gets item title
	 * 
	 * @return the title of menu item
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * defines item as checkable object
	 * 
	 * @param checkable
	 *            : true if checkable
	 */
	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	/**
	 * gets item icon
	 * 
	 * @return item icon
	 */
	public Drawable getIcon() {
		return icon;
	}

	/**
	 * gets item id
	 * 
	 * @return item id
	 */
	public int getId() {
		return id;
	}

	/**
	 * determines that is checkable
	 * 
	 * @return true if checkable
	 */
	public boolean isCheckable() {
		return checkable;
	}

}
