/*
 * Holds the views of one call-list row and fills them from a PersonRecord. CallsAdapter creates
 * one holder per inflated row and calls bind each time the row is shown, so bind sets every view
 * and listener afresh for the new record.
 */
package ir.eltalix.nazertamas;

import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CallViewHolder {
	public TextView countView, durationView, priceView, contactView, numberView;
	public ImageView contactImage;
	public ViewGroup root;

	public CallViewHolder(View v) {
		root = (ViewGroup) v.findViewById(R.id.root);
		countView = (TextView) v.findViewById(R.id.txtCount);
		durationView = (TextView) v.findViewById(R.id.txtDur);
		priceView = (TextView) v.findViewById(R.id.txtPrice);

		contactView = (TextView) v.findViewById(R.id.txtContact);
		numberView = (TextView) v.findViewById(R.id.txtNumber);
		contactImage = (ImageView) v.findViewById(R.id.imgContact);
	}

	public void bind(ArrayAdapter adapter, PersonRecord call, int position) {
		// Without the full version, the price is zeroed on the record itself and the price view
		// shows "?" instead of an amount.
		if (ActivitySetting.fullVersion == false) call.price = 0;
		countView.setText(String.valueOf(call.count)
				+ " بار");
		// duration must be a numeric string; Integer.valueOf throws on null or non-numeric text.
		durationView.setText("مدت "
				+ CallUtils.formatDuration(Integer.valueOf(call.duration)));
		priceView.setText(CallUtils.formatRial(String.valueOf(call.price)));
		if (ActivitySetting.fullVersion == false) priceView.setText("?");
		// A name that is empty or the literal text "null" shows as "-". A null name throws here.
		if (!call.name.equalsIgnoreCase("null") && !call.name.isEmpty())
			contactView.setText(call.name);
		else
			contactView.setText("-");
		Log.i("NAZERTAMAS", call.name);
		numberView.setText(call.number);
		numberView.setTypeface(Glb.listFont);
		numberView.setTextColor(Color.rgb(100, 90, 2));

		contactView.setTypeface(Glb.listFont);
		countView.setTypeface(Glb.listFont);
		durationView.setTypeface(Glb.listFont);
		priceView.setTypeface(Glb.listFont);
		priceView.setTextColor(Color.rgb(100, 90, 2));
		countView.setTextColor(Color.rgb(100, 90, 2));
		durationView.setTextColor(Color.rgb(100, 90, 2));
		contactView.setTextColor(Color.DKGRAY);
		// Looks up the contact id by phone number and then that contact's photo. When there is no
		// photo URI, a built-in Android icon is shown.
		Uri pictUri = CallUtils.getContactPhotoUri(String.valueOf(CallUtils
				.getContactIdByPhone(call.number)));
		if (pictUri != null)
			contactImage.setImageURI(pictUri);
		else
			contactImage
					.setImageResource(android.R.drawable.ic_menu_my_calendar);
		// Replaced on every bind so that a recycled row opens the popup for the record it now
		// shows.
		root.setOnLongClickListener(new CallLongClickListener(this, call));
	}
}
