/*
 * Shows device and SIM details on one screen. onCreate binds the six TextViews, reads the operator
 * name and SIM serial from TelephonyManager, writes model, release and hardware into the brand
 * view, then showDeviceInfo fills the device-id and dual-SIM views from DeviceInfo.getInstance. A
 * click on the operator view goes to PhoneInfoClickListener, which is given this activity.
 * onResume records this screen in Glb.currentActivity.
 */
package ir.eltalix.nazertamas;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

public class ActivityPhoneInfo extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_info);

		deviceIdText = (TextView) findViewById(R.id.txtPhoneID1);
		secondDeviceIdText = (TextView) findViewById(R.id.txtPhoneID2);
		brandText = (TextView) findViewById(R.id.txtBrand);
		operatorText = (TextView) findViewById(R.id.txtOperator);
		simSerialText = (TextView) findViewById(R.id.txtSimSerial);
		dualSimText = (TextView) findViewById(R.id.txtDualSim);

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getDeviceId();
		telephonyManager.getLine1Number();
		telephonyManager.getDeviceSoftwareVersion();
		String networkOperatorName = telephonyManager.getNetworkOperatorName();
		telephonyManager.getSimCountryIso();
		telephonyManager.getSimOperatorName();
		String simSerialNumber = telephonyManager.getSimSerialNumber();
		telephonyManager.getSubscriberId();
		networkTypeName(telephonyManager.getNetworkType());
		phoneTypeName(telephonyManager.getPhoneType());

		operatorText.setText(networkOperatorName);
		// The brand view gets three lines: the model, then the release after "VER:", then the
		// hardware name after "CHIPSET:".
		brandText.setText(android.os.Build.MODEL+"\nVER:"+android.os.Build.VERSION.RELEASE+"\nCHIPSET:"+android.os.Build.HARDWARE);
		simSerialText.setText(simSerialNumber);

		// Must run after the views are bound above, because showDeviceInfo writes straight into
		// those fields.
		showDeviceInfo();
				
		operatorText.setOnClickListener(new PhoneInfoClickListener(this));

	}

	/**
	 * Maps a TelephonyManager network type code to a label: 1, 2 and 3 give GPRS, EDGE and UMTS,
	 * and any other code keeps the initial UNKNOWN.
	 */
	private String networkTypeName(int type) {
		String networkStatus = "UNKNOWN";

		switch (type) {
		case 1:
			networkStatus = "GPRS";
			break;
		case 2:
			networkStatus = "EDGE";
			break;
		case 3:
			networkStatus = "UMTS";
			break;
		}

		return networkStatus;

	}

	/**
	 * Only code 1 yields GSM; 0, 2 and every other code yield UNKNOWN.
	 */
	private String phoneTypeName(int type) {
		String phoneStatus = "UNKNOWN";

		switch (type) {
		case 0:
			phoneStatus = "UNKNOWN";
			break;
		case 1:
			phoneStatus = "GSM";
			break;
		case 2:
			phoneStatus = "UNKNOWN";
			break;
		}

		return phoneStatus;

	}

	TextView deviceIdText;
	TextView secondDeviceIdText;
	TextView brandText;
	TextView operatorText;
	TextView simSerialText;
	TextView dualSimText;

	private void showDeviceInfo() {

		DeviceInfo deviceInfo = DeviceInfo.getInstance(this);

		deviceIdText.setText(deviceInfo.getDeviceId());
		secondDeviceIdText.setText(deviceInfo.getSecondDeviceId());
		// The dual-SIM view shows one of two fixed labels, chosen only by hasSecondDeviceId, even
		// when the second id text above is empty.
		if (deviceInfo.hasSecondDeviceId())
			dualSimText.setText("بلی");
		else
			dualSimText.setText("خیر");

	}
	
	@Override
	protected void onResume() {
		// Each time the screen returns to the foreground it is stored as the current activity in
		// the shared Glb state.
		Glb.currentActivity = this;
		super.onResume();
	}

}
