package com.rentazo.mobile.ctechnology;

import android.content.Intent;
import android.os.Bundle;

import com.rentazo.cordova.splashscreen.SplashScreenActivity;
import com.rentazo.cordova.splashscreen.SplashScreenApplication;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash screen stays up until the launch page has finished loading.
		startActivity(new Intent(this, SplashScreenActivity.class));
		// Set by <content src="index.html" /> in config.xml
		loadUrl(launchUrl);
	}

	@Override
	public Object onMessage(String id, Object data) {
		if ("onPageFinished".equals(id)) {
			SplashScreenActivity splashScreenActivity = ((SplashScreenApplication) getApplication()).getSplashScreenActivity();
			if (splashScreenActivity != null) {
				splashScreenActivity.finish();
			}
		}
		return super.onMessage(id, data);
	}

}
