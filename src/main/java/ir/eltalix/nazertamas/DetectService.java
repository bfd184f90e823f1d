package ir.eltalix.nazertamas;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Watches outgoing calls through a DetectHelper for as long as the service runs.
 */
public class DetectService extends Service {
	private DetectHelper detectHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		detectHelper = new DetectHelper(this);
		detectHelper.startListening();
	}

	@Override
	public void onDestroy() {
		detectHelper.stopListening();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
