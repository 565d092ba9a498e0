/*
 * Checks that the MD5 plugin's get action replies with the byte count of a bundled asset, also
 * when that count is zero, and that a missing file, a bare name and absent arguments each come
 * back as error results rather than as thrown exceptions.
 */
package com.rentazo.cordova;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.cordova.PluginResult;
import org.junit.Test;

public class MD5Test extends LaunchedApp {

	@Test
	public void getReportsTheAssetsByteCountEvenWhenEmpty() throws Exception {
		exec("MD5", "get", "[\"file:///android_asset/www/index.html\"]");
		exec("MD5", "get", "[\"file:///android_asset/www/empty.txt\"]");
		assertEquals(2, results.size());
		// getStatus returns an int, so the status is compared by its ordinal.
		assertEquals(PluginResult.Status.OK.ordinal(), results.get(0).getStatus());
		// The expected count comes from the asset's source file, read relative to the test's
		// working directory; getMessage gives the encoded payload, so a number is compared as its
		// plain digits.
		assertEquals(String.valueOf(new File("src/main/assets/www/index.html").length()), results.get(0).getMessage());
		assertEquals(PluginResult.Status.OK.ordinal(), results.get(1).getStatus());
		// An empty asset still gives OK with a count of 0, not an error.
		assertEquals("0", results.get(1).getMessage());
	}

	@Test
	public void getReportsAMissingFileAPathOutsideBothFoldersAndAMissingArgument() throws Exception {
		exec("MD5", "get", "[\"/sdcard/missing.pdf\"]");
		exec("MD5", "get", "[\"manual.pdf\"]");
		// With no argument, the JSONException from reading the path is turned into an error
		// result, which is why three results are recorded.
		exec("MD5", "get", "[]");
		assertEquals(3, results.size());
		assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
		assertEquals("FileNotFoundException", results.get(0).getStrMessage());
		assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(1).getStatus());
		assertEquals("FileNotFoundException", results.get(1).getStrMessage());
		assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(2).getStatus());
		assertEquals("JSONException", results.get(2).getStrMessage());
	}

}
