/*
 * Stand-in for the app store's in-app billing helper: no store or billing service is reached.
 * It owns nothing, so the inventory holds no purchase and a purchase fails, unless a test's own
 * call to setOwned says otherwise. Like the store's bound service, it answers later through the
 * main looper, never inside the call.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {

	public interface SetupCallback {
		void onSetupFinished(BillingResult result);
	}

	public interface InventoryCallback {
		void onQueryInventoryFinished(BillingResult result, InventoryData inventory);
	}

	public interface PurchaseCallback {
		void onPurchaseFinished(BillingResult result, PurchaseData purchase);
	}

	public static class BillingResult {
		private final boolean success;
		private final String message;

		BillingResult(boolean success, String message) {
			this.success = success;
			this.message = message;
		}

		public boolean isSuccess() {
			return success;
		}

		public boolean isFailure() {
			return !success;
		}

		@Override
		public String toString() {
			return message;
		}
	}

	public static class PurchaseData {
		private final String sku;

		PurchaseData(String sku) {
			this.sku = sku;
		}

		public String getSku() {
			return sku;
		}
	}

	public static class InventoryData {
		private final Set<String> skus;

		InventoryData(Set<String> skus) {
			this.skus = skus;
		}

		public boolean hasPurchase(String sku) {
			return skus.contains(sku);
		}
	}

	private static final Set<String> owned = new HashSet<String>();

	/** For tests only: makes the stand-in own sku, or no longer own it. */
	public static void setOwned(String sku, boolean isOwned) {
		if (isOwned)
			owned.add(sku);
		else
			owned.remove(sku);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	public BillingHelper(Context context, String publicKey) {
	}

	public void startSetup(final SetupCallback callback) {
		handler.post(new Runnable() {
			public void run() {
				callback.onSetupFinished(new BillingResult(true, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final InventoryCallback callback) {
		final InventoryData inventory = new InventoryData(new HashSet<String>(owned));
		handler.post(new Runnable() {
			public void run() {
				callback.onQueryInventoryFinished(new BillingResult(true, "Inventory refreshed."), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final PurchaseCallback callback, String payload) {
		final boolean bought = owned.contains(sku);
		handler.post(new Runnable() {
			public void run() {
				if (bought)
					callback.onPurchaseFinished(new BillingResult(true, "Purchase successful."), new PurchaseData(sku));
				else
					callback.onPurchaseFinished(new BillingResult(false, "Purchase refused: no billing service."), null);
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		handler.removeCallbacksAndMessages(null);
	}
}
