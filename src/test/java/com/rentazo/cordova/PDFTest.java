/*
 * Checks that the PDF plugin's open action starts ViewerActivity with ACTION_VIEW on a file URI
 * made from the given path, and sends no result.
 */
package com.rentazo.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import the.pdfviewerx.ViewerActivity;

public class PDFTest extends LaunchedApp {

	@Test
	public void openStartsTheViewerOnTheFile() throws Exception {
		// Launch has already started the splash screen, so that intent is taken off the queue
		// first.
		shadowOf(activity).getNextStartedActivity(); // the splash screen
		exec("PDF", "open", "[\"/sdcard/manual.pdf\"]");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("file:///sdcard/manual.pdf", started.getDataString());
		// An empty list shows the callback was never answered.
		assertTrue(results.isEmpty());
	}

}
