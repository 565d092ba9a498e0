/*
 * Keeps a reference to the SplashScreenActivity last passed to the setter, which that activity
 * calls from onCreate; the getter returns null until then.
 */
package com.rentazo.cordova.splashscreen;

import android.app.Application;

public class SplashScreenApplication extends Application {
	
	private SplashScreenActivity splashScreenActivity;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public void setSplashScreenActivity(SplashScreenActivity splashScreenActivity){
		this.splashScreenActivity = splashScreenActivity;
	}
	
	public SplashScreenActivity getSplashScreenActivity(){
		return this.splashScreenActivity;
	}
	
}
