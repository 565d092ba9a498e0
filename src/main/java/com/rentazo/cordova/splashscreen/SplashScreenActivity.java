/*
 * Shows the splashscreen drawable stretched across a window with no title bar. It also registers
 * itself with the app's SplashScreenApplication so other code can reach it.
 */
package com.rentazo.cordova.splashscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentazo.mobile.ctechnology.R;

public class SplashScreenActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, which initial() calls below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This cast throws ClassCastException unless the app's Application class is
		// SplashScreenApplication.
		SplashScreenApplication application = (SplashScreenApplication) getApplication();
		application.setSplashScreenActivity(this);
		initial();
	}
	
	private void initial() {
		LinearLayout layout = new LinearLayout(this);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(R.drawable.splashscreen);
		layout.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.setContentView(layout);
	}
	
}
