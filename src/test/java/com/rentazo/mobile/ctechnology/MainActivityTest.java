/*
 * Checks what launching the app produces: MainActivity running in a SplashScreenApplication, three
 * plugins registered under their service names, and the launch page loaded. A second test builds
 * the splash screen from the intent MainActivity started and checks its full-screen image. It then
 * simulates the page finishing loading, which is what ends the splash screen.
 */
package com.rentazo.mobile.ctechnology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.rentazo.cordova.LaunchedApp;
import com.rentazo.cordova.MD5;
import com.rentazo.cordova.PDF;
import com.rentazo.cordova.PDialogExt;
import com.rentazo.cordova.splashscreen.SplashScreenActivity;
import com.rentazo.cordova.splashscreen.SplashScreenApplication;

import org.apache.cordova.PluginManager;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends LaunchedApp {

	/**
	 * The asset URL that the configured launchUrl resolves to.
	 */
	private static final String LAUNCH_PAGE = "file:///android_asset/www/index.html";

	@Test
	public void launchRegistersThePluginsAndLoadsTheLaunchPage() {
		PluginManager plugins = webView.getPluginManager();
		WebView view = (WebView) webView.getView();
		// Only logs what was found, as a diagnostic; the assertions follow.
		System.out.println("Started " + activity.getClass().getName() + " in " + application.getClass().getName()
				+ ", loading " + shadowOf(view).getLastLoadedUrl() + ", with plugins MD5: " + plugins.getPlugin("MD5")
				+ ", PDF: " + plugins.getPlugin("PDF") + ", PDialogExt: " + plugins.getPlugin("PDialogExt"));
		assertTrue(activity instanceof MainActivity);
		assertTrue(application instanceof SplashScreenApplication);
		// Each name must match the service name that exec uses in the plugin tests.
		assertTrue(plugins.getPlugin("MD5") instanceof MD5);
		assertTrue(plugins.getPlugin("PDF") instanceof PDF);
		assertTrue(plugins.getPlugin("PDialogExt") instanceof PDialogExt);
		assertEquals(LAUNCH_PAGE, shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void splashScreenShowsUntilTheLaunchPageHasLoaded() {
		// The first activity MainActivity starts is the splash screen.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
		// Robolectric records started intents but does not run them, so the splash activity is
		// built here from that intent.
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, started).setup().get();
		Window window = splash.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		ImageView image = (ImageView) layout.getChildAt(0);
		assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
		// The image must have been created from the splashscreen drawable and stretched with
		// FIT_XY to fill both dimensions.
		assertEquals(R.drawable.splashscreen, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().height);
		// On creation the splash registers itself with the application, which is how MainActivity
		// later finds the splash to finish it.
		assertSame(splash, ((SplashScreenApplication) application).getSplashScreenActivity());

		WebView view = (WebView) webView.getView();
		WebViewClient client = shadowOf(view).getWebViewClient();
		// The start call comes first, as in a real load, and then the finish call that Cordova
		// relays to MainActivity as the onPageFinished message.
		client.onPageStarted(view, LAUNCH_PAGE, null);
		client.onPageFinished(view, LAUNCH_PAGE);
		// Finishing the splash is MainActivity's reply to that message.
		assertTrue(splash.isFinishing());
	}

}
