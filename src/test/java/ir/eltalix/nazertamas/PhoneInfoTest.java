/*
 * Checks what the phone info tab shows from the TelephonyManager shadow and Build, and that
 * ExampleActivity sets up without showing its popup.
 */
package ir.eltalix.nazertamas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** The phone info tab, and ActionPopup's example screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

	@Test
	public void showsTheDeviceAndSimDetails() throws Exception {
		Host.reset();
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE));
		// Ids for slots 0 and 1 fill both device id fields, and with both set the dual-SIM field
		// is expected to give the text asserted below.
		telephony.setDeviceId(0, "356938035643809");
		telephony.setDeviceId(1, "356938035643817");
		telephony.setNetworkOperatorName("IR-MCI");
		telephony.setSimSerialNumber("8998110000000000001");
		ActivityPhoneInfo info = Host.openTab(Host.start(), "مشخصات");
		assertEquals("356938035643809", info.deviceIdText.getText().toString());
		assertEquals("356938035643817", info.secondDeviceIdText.getText().toString());
		// The brand field joins model, release and hardware on separate lines behind the VER: and
		// CHIPSET: labels.
		assertEquals(Build.MODEL + "\nVER:" + Build.VERSION.RELEASE + "\nCHIPSET:" + Build.HARDWARE,
				info.brandText.getText().toString());
		assertEquals("IR-MCI", info.operatorText.getText().toString());
		assertEquals("8998110000000000001", info.simSerialText.getText().toString());
		assertEquals("بلی", info.dualSimText.getText().toString());
		// Tapping the operator field toasts the operator name as plain toast text.
		info.operatorText.performClick();
		assertEquals("IR-MCI", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theExampleScreenBuildsItsPopup() {
		ExampleActivity example = Robolectric.setupActivity(ExampleActivity.class);
		// The layout holds a tab host, and setup alone shows no popup window.
		assertNotNull(example.findViewById(android.R.id.tabhost));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}
}
