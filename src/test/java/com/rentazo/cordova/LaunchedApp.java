/*
 * Base for Robolectric tests that start the app from its launcher entry and then call plugins
 * directly. Before each test, launch builds that activity, finds its Cordova web view and creates
 * one callback context whose results go into a shared list. Subclasses call exec, which runs a
 * plugin action and then drains the main looper, so any work the plugin posts has run before the
 * test asserts.
 */
package com.rentazo.cordova;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launches the app as Android does, from the manifest's launcher activity, and calls its plugins as
 * Cordova's bridge does, recording what they send back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {

	protected Application application;
	protected Activity activity;
	protected CordovaWebView webView;
	protected final List<PluginResult> results = new ArrayList<PluginResult>();
	private CallbackContext callbackContext;

	@Before
	public void launch() throws Exception {
		application = RuntimeEnvironment.getApplication();
		Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		// The class is found by reflection, so the test follows whichever activity the manifest
		// marks as the launcher; asSubclass throws if that class is not an Activity.
		Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs the lifecycle through resume, so onCreate's startActivity and loadUrl have
		// already happened when a test begins.
		activity = Robolectric.buildActivity(main, launcher).setup().get();
		// CordovaActivity gives its web view the id 100.
		webView = ((CordovaWebViewEngine.EngineView) activity.findViewById(100)).getCordovaWebView();
		// One context serves every exec call in a test, so results keeps all of their replies in
		// the order they were sent.
		callbackContext = new CallbackContext("LaunchedApp", webView) {
			@Override
			public void sendPluginResult(PluginResult pluginResult) {
				// Results are recorded instead of being passed to JavaScript.
				results.add(pluginResult);
			}
		};
	}

	/**
	 * rawArgs must be a JSON array literal: a malformed one, or a JSONException thrown by execute
	 * itself, comes out of exec.
	 */
	protected void exec(String service, String action, String rawArgs) throws JSONException {
		webView.getPluginManager().getPlugin(service).execute(action, new JSONArray(rawArgs), callbackContext);
		// Runs everything queued on the main thread, such as dialog work a plugin posts, so its
		// effects can be checked straight after exec.
		shadowOf(Looper.getMainLooper()).idle();
	}

}
