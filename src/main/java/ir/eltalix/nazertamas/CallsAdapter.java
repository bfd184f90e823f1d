/*
 * Array adapter for the call list that reuses row views. A new row is inflated only when none is
 * recycled, its CallViewHolder is stored as the view tag, and every getView call rebinds that
 * holder to the record at the position.
 */
package ir.eltalix.nazertamas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class CallsAdapter extends ArrayAdapter {
	public CallsAdapter(ArrayList phones) {
		super(Glb.appContext, R.layout.adapter_calls, phones);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		PersonRecord call = (PersonRecord) this.getItem(position);
		CallViewHolder holder;
		if (v == null) {
			v = Glb.inflater.inflate(R.layout.adapter_calls, parent,
					false);
			holder = new CallViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (CallViewHolder) v.getTag();
		}
		holder.bind(this, call, position);
		return v;
	}

}
