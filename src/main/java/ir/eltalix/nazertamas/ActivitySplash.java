/*
 * Splash screen that styles the app name and version text, then after 2000 ms runs OpenMainTask to
 * open the main screen and close itself. The click listener on the logo does nothing.
 */
package ir.eltalix.nazertamas;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivitySplash extends Activity {
	TextView appNameView;
	ImageView logoView;
	TextView versionView;

	private final int splashDelayMs = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		logoView = (ImageView) findViewById(R.id.imgPrgLogo);
		logoView.setOnClickListener(new SplashClickListener(this));

		appNameView = (TextView) findViewById(R.id.txtNazerTamas);
		versionView = (TextView) findViewById(R.id.txtVersion);
		appNameView.setTextColor(Color.YELLOW);
		appNameView.setTextSize(30);
		versionView.setTextColor(Color.DKGRAY);
		appNameView.setTypeface(Glb.titleFont);

		// The Handler is created on the UI thread in onCreate, so OpenMainTask runs on that thread
		// after the delay.
		new Handler().postDelayed(new OpenMainTask(this), splashDelayMs);
	}
}
