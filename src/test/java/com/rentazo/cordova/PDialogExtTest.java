/*
 * Drives the PDialogExt plugin's actions and inspects the most recent AlertDialog that Robolectric
 * has recorded. dialog() looks it up again on every call, so after a second init it returns the
 * new dialog.
 */
package com.rentazo.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentazo.mobile.ctechnology.R;

import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PDialogExtTest extends LaunchedApp {

	private AlertDialog dialog() {
		// Null when no dialog has been shown in this test, which the assertNull checks depend on.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	@Test
	public void actionsShowUpdateAndDismissTheDialog() throws Exception {
		exec("PDialogExt", "init", "[\"Title\", \"Message\", true]");
		assertTrue(dialog().isShowing());
		assertEquals("Title", shadowOf(dialog()).getTitle().toString());
		assertEquals("Message", text(R.id.message));

		exec("PDialogExt", "setProgress", "[40]");
		assertEquals(40, ((ProgressBar) dialog().findViewById(R.id.progress)).getProgress());
		// Progress 40 shows as a percentage on the left and as 40 out of a maximum of 100 on the
		// right.
		assertEquals("40%", text(R.id.progressChangeLeft));
		assertEquals("40/100", text(R.id.progressChangeRight));

		exec("PDialogExt", "setTitle", "[\"Other title\"]");
		exec("PDialogExt", "setMessage", "[\"Other message\"]");
		assertEquals("Other title", shadowOf(dialog()).getTitle().toString());
		assertEquals("Other message", text(R.id.message));

		exec("PDialogExt", "dismiss", "[]");
		assertFalse(dialog().isShowing());
		assertTrue(results.isEmpty());
	}

	@Test
	public void initReplacesTheShownDialogAndOnlyACancelableOneReportsCancelAsAnEmptyError() throws Exception {
		exec("PDialogExt", "init", "[\"Title\", \"Message\", false]");
		AlertDialog first = dialog();
		// A dialog that cannot be cancelled keeps its negative button, but hidden.
		assertEquals(View.GONE, first.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		exec("PDialogExt", "init", "[\"Title\", \"Message\", true]");
		// A second init dismisses the dialog that is showing before it shows a new one.
		assertFalse(first.isShowing());
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click's effects are queued on the main thread, so they run before the dialog and
		// results are checked.
		shadowOf(activity.getMainLooper()).idle();
		assertFalse(dialog().isShowing());
		assertEquals(1, results.size());
		assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(0).getStatus());
		// Cancelling sends one error result whose message is empty.
		assertEquals("", results.get(0).getStrMessage());
	}

	@Test
	public void initWithoutCancelableFailsAndShowsNothing() {
		// A missing cancelable flag makes the plugin's JSONException leave exec, instead of being
		// sent as an error result, and no dialog is created.
		assertThrows(JSONException.class, () -> exec("PDialogExt", "init", "[\"Title\", \"Message\"]"));
		assertNull(dialog());
	}

	@Test
	public void actionsAreDroppedWhileTheActivityIsFinishing() throws Exception {
		// Once the activity is finishing, init creates no dialog.
		activity.finish();
		exec("PDialogExt", "init", "[\"Title\", \"Message\", true]");
		assertNull(dialog());
	}

}
