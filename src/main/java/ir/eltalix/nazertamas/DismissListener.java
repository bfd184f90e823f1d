/*
 * Callback for a popup closed without a row being picked; ActionPopup.onDismiss calls it.
 */
package ir.eltalix.nazertamas;

public interface DismissListener {
	public void onDismissed();
}
