/*
 * Builds a popup menu of MenuItem rows and shows it next to an anchor view. The constructor
 * inflates a horizontal or vertical frame; addItem appends rows to the tracks container, with
 * separators between horizontal rows, and gives each row an ActionItemClickListener holding its
 * position. showAt measures the content, picks an x position and a side above or below the anchor,
 * and shrinks the scroller when space is short. It then places the matching arrow, picks an
 * animation and shows the window. itemClicked, set by a row click, keeps onDismiss from reporting
 * a dismissal after a selection.
 */
package ir.eltalix.nazertamas;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window that shows action items in a horizontal or vertical list.
 * 
 */
public class  ActionPopup extends BasePopup implements PopupWindow.OnDismissListener {

	private ViewGroup trackContainer;
	private ImageView arrowUp;
	private ImageView arrowDown;
	private ScrollView scroller;
	private LayoutInflater inflater;
	private ViewGroup root;
	private int orientation;
	
	/**
	 * Raw list of MenuItem, indexed by the same position that is handed to each row's click
	 * listener.
	 */
	private List items = new ArrayList();
	/**
	 * Next child index in trackContainer. It counts separators as well as rows, so in horizontal
	 * mode it runs ahead of itemCount.
	 */
	private int insertIndex;
	/**
	 * Popup width from the first showAt; 0 means not yet measured, and once set it is reused on
	 * later calls.
	 */
	private int cachedWidth = 0;
	/**
	 * Number of rows added so far, which also becomes the position of the next row.
	 */
	private int itemCount;
	
	private DismissListener dismissListener;

	/**
	 * Orientation 0 selects the horizontal frame and row layouts; any other value selects the
	 * vertical ones.
	 */
	public ActionPopup(Context context, int orientation) {	
		super(context);

		this.orientation = orientation;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// orientation 0 is horizontal
		if (this.orientation == 0) {
			inflateLayout(R.layout.popup_horizontal);
		} else {
			inflateLayout(R.layout.popup_vertical);
		}
		
		// 5 picks the animation from the anchor position
		animationMode = 5; 
		itemCount = 0;
	}

	
	/**
	 * Position is the index assigned in addItem; a position out of range throws
	 * IndexOutOfBoundsException from the list.
	 */
	public MenuItem getItem(int pos){
		return (MenuItem)items.get(pos);
	}

	/**
	 * Expects the layout to hold the tracks, arrow_down, arrow_up and scroller ids, which addItem
	 * and showAt use through these fields.
	 */
	public void inflateLayout(int layout){
		root = (ViewGroup)inflater.inflate(layout, null);
		trackContainer = (ViewGroup)root.findViewById(R.id.tracks);
		
		arrowDown = (ImageView)root.findViewById(R.id.arrow_down);
		arrowUp = (ImageView)root.findViewById(R.id.arrow_up);
		scroller = (ScrollView)root.findViewById(R.id.scroller);
		
		// The root is inflated with no parent, so it has no layout params until they are set here
		// as wrap-content.
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}
	

	public void addItem(MenuItem item) {
		items.add(item);
		String title = item.getTitle();
		Drawable icon = item.getIcon();
		View container;
		if (this.orientation == 0) {
			container = inflater.inflate(R.layout.action_item_horizontal, null);
		} else {
			container = inflater.inflate(R.layout.action_item_vertical, null);
		}
				
		ImageView img = (ImageView)container.findViewById(R.id.iv_icon);
		TextView text = (TextView)container.findViewById(R.id.tv_title);
		
		if (icon != null) {
			img.setImageDrawable(icon);
		} else {
			img.setVisibility(View.GONE);
		}
		
		if (title != null) {
			text.setText(title);
		} else {
			text.setVisibility(View.GONE);
		}
		
		// Captured before itemCount is incremented, so the first row gets 0 and the second gets 1,
		// matching their indexes in items.
		final int pos = itemCount;
		final int actionId = item.getId();
		container.setOnClickListener(new ActionItemClickListener(this, pos, actionId));
		
		container.setFocusable(true);
		container.setClickable(true);

		// A separator goes before every horizontal row except the first. Rows A, B, C give
		// children A, sep, B, sep, C, and insertIndex ends at 5.
		if (this.orientation == 0 && itemCount != 0) {
			View horizontalSep = inflater.inflate(R.layout.horiz_separator, null);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
			horizontalSep.setLayoutParams(params); 
			horizontalSep.setPadding(5, 0, 5 , 0);
			
			trackContainer.addView(horizontalSep, insertIndex);
			insertIndex++;
		}

		trackContainer.addView(container, insertIndex);
		itemCount++;
		insertIndex++;
	}
	
	public void setItemSelectListener(ItemSelectListener itemSelectListener){
		this.itemSelectListener = itemSelectListener;
	}
	
	/**
	 * The popup registers itself with the window only here, so without a dismiss listener
	 * onDismiss is never invoked by the window.
	 */
	public void setDismissListener(DismissListener dismissListener){
		setOnDismissListener(this);
		this.dismissListener = dismissListener;
	}

	
	public void showAt(View view){
		prepare();
		itemClicked = false;
		
		int[] location = new int[2];
		// Anchor bounds are taken in screen coordinates because the window is shown with
		// NO_GRAVITY at absolute x and y.
		view.getLocationOnScreen(location);
		
		Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
		
		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	
		int rootHeight = root.getMeasuredHeight();
		if (cachedWidth == 0)
			cachedWidth = root.getMeasuredWidth();
		
		int xPos;
		int yPos;
		
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		int arrowPos;
		
		// When the popup would run past the right edge, it is right-aligned with the anchor and
		// clamped at 0. For example, with screen 480, anchor left 400, width 60 and popup 200,
		// xPos is 260 and arrowPos is 430 - 260 = 170.
		if (anchorRect.left + cachedWidth > screenWidth) {
			xPos = anchorRect.left - (cachedWidth - view.getWidth());
			xPos = (xPos < 0) ? 0 : xPos;
						
			arrowPos = anchorRect.centerX() - xPos;
			
		} else {
			// If the anchor is wider than the popup, the popup is centered on the anchor;
			// otherwise their left edges align.
			if (view.getWidth() > cachedWidth) {
				xPos = anchorRect.centerX() - (cachedWidth / 2);		
			} else {
				xPos = anchorRect.left;
			}
					
			arrowPos = anchorRect.centerX() - xPos;
		}
		
		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;
		
		// The popup opens on the side with more room, and a tie opens below. For example, with
		// height 800 and an anchor from 500 to 550, dyTop 500 beats dyBottom 250, so it opens
		// above.
		boolean onTop = (dyTop > dyBottom) ? true : false;
		
		if (onTop) {			
			// If the popup is too tall for the space above, it is pinned at y 15 and the scroller
			// is cut to the space above minus the anchor height.
			if (rootHeight > dyTop) {
				yPos = 15;
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = dyTop - view.getHeight();
			} else {
				yPos = anchorRect.top - rootHeight;
			}
		} else {
			yPos = anchorRect.bottom;
			
			// Opening below, the scroller is capped to the space under the anchor so the popup
			// stays on screen.
			if (rootHeight > dyBottom) { 
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = dyBottom;
			}
		}
		
		// When the popup opens above the anchor, the down arrow is used, pointing at the anchor
		// beneath it.
		int arrowId = onTop ? R.id.arrow_down : R.id.arrow_up;
		positionArrow(arrowId, arrowPos);
		
		applyAnimation(screenWidth, anchorRect.centerX(), onTop);
		
		window.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
	}
	
	/**
	 * Shows one arrow and hides the other, centering the shown arrow on arrowPos through its left
	 * margin. The width comes from arrowUp for both arrows and relies on the measure in showAt.
	 */
	private void positionArrow(int arrowId, int arrowPos){
		View showArrow = (arrowId == R.id.arrow_up) ? arrowUp : arrowDown;
		View hideArrow = (arrowId == R.id.arrow_up) ? arrowDown : arrowUp;
		
		int arrowWidth = arrowUp.getMeasuredWidth();
		
		showArrow.setVisibility(View.VISIBLE);
		
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();
		param.leftMargin = arrowPos - arrowWidth / 2;
		
		hideArrow.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Mode values are those listed in applyAnimation; any other value leaves the window's
	 * animation style unchanged.
	 */
	private int animationMode;
	
	private void applyAnimation(int screenWidth, int anchorX, boolean onTop){
		int arrowWidth = arrowUp.getMeasuredWidth();

		int leftAnimation = R.style.Animations_PopUpMenu_Left;
		int centerAnimation = R.style.Animations_PopUpMenu_Center;
		int rightAnimation = R.style.Animations_PopDownMenu_Right;
		
		int arrowX = anchorX - (arrowWidth/ 2);
		
		// 1 left, 2 right, 3 center, 4 reflect, 5 automatic
		switch(animationMode) {
		case 1:
			window.setAnimationStyle((onTop) ? leftAnimation : R.style.Animations_PopDownMenu_Left );
			break;
			
		case 2:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right );
			break;
			
		case 3:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
			break;
			
		case 4:
			window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
			break;
			
		case 5:
			// Automatic mode splits the screen into quarters by the arrow's left edge. At width
			// 480, arrowX up to 120 is left, 121 to 359 is center, and 360 or more is right.
			if (arrowX <= screenWidth / 4) {
				window.setAnimationStyle((onTop) ? leftAnimation : R.style.Animations_PopDownMenu_Left );
			} else if (arrowX > screenWidth / 4 && arrowX < (screenWidth / 4) * 3) {
				window.setAnimationStyle((onTop) ? centerAnimation : R.style.Animations_PopDownMenu_Center);
			} else {
				window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : rightAnimation );
			}
				
			break;
		}	
	}
	
	public void setAnimationMode(int mode) {
		this.animationMode = mode;
	}
	
	
	/**
	 * Package-private so ActionItemClickListener can call it directly.
	 */
	ItemSelectListener itemSelectListener;
	
	/**
	 * Reset to false by showAt and set true by a click on a non-checkable row.
	 */
	boolean itemClicked;
	
	/**
	 * Reports to the dismiss listener only when no row was picked during this showing.
	 */
	@Override
	public void onDismiss() {
		if(!itemClicked){
			if(dismissListener != null)
				dismissListener.onDismissed();
			}
	}
}
