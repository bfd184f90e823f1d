/*
 * Dismiss listener for the call popup that takes no action when it closes.
 */
package ir.eltalix.nazertamas;

class EmptyCallAction implements DismissListener {
	final CallLongClickListener owner;

	EmptyCallAction(CallLongClickListener callLongClickListener) {
		owner = callLongClickListener;
	}

	@Override
	public void onDismissed() {
	}

}
