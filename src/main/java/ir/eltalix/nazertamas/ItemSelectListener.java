/*
 * Receives row picks from ActionPopup, along with the row's position and its item id.
 */
package ir.eltalix.nazertamas;

public interface ItemSelectListener {
	public void onItemSelected(ActionPopup source, int position, int actionId);
}
