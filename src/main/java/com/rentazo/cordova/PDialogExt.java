/*
 * Drives one progress dialog from script calls: "init" builds and shows it from the pdialogext
 * layout, "setMessage", "setTitle" and "setProgress" update it, and "dismiss" closes it. The
 * dialog and its inflated view live in two fields shared across calls. Each action reads its
 * arguments on the calling thread, so a bad argument throws out of execute. It then posts the UI
 * change to the activity's UI thread. Updates sent before any init find no dialog and do nothing.
 */
package com.rentazo.cordova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentazo.mobile.ctechnology.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PDialogExt extends CordovaPlugin {

	/**
	 * Each init replaces both fields together; the update actions search this view for the
	 * message, the progress bar and the two texts.
	 */
	private AlertDialog pDialogExt;
	private View view;
	
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		// While the activity is finishing, every action is skipped and execute still returns true,
		// with no callback.
		if (!cordova.getActivity().isFinishing()) {
			if ("init".equals(action)) {
				init(cordova.getActivity(), args, callbackContext);
			} else if ("dismiss".equals(action)) {
				dismiss(cordova.getActivity(), args, callbackContext);
			} else if ("setProgress".equals(action)) {
				setProgress(cordova.getActivity(), args, callbackContext);
			} else if ("setTitle".equals(action)) {
				setTitle(cordova.getActivity(), args, callbackContext);
			} else if ("setMessage".equals(action)) {
				setMessage(cordova.getActivity(), args, callbackContext);
			}
		}
		return true;
	}
	
	public void setMessage(final Activity context, final JSONArray args, final CallbackContext callbackContext) throws JSONException{
		final String message = args.getString(0);
		Runnable runnable = new Runnable(){

			@Override
			public void run() {
				if(pDialogExt!=null){
					TextView messageView = view.findViewById(R.id.message);
					messageView.setText(message);
				}
			}
			
		};
		context.runOnUiThread(runnable);
	}
	
	public void setTitle(final Activity context, final JSONArray args, final CallbackContext callbackContext) throws JSONException{
		final String title = args.getString(0);
		Runnable runnable = new Runnable(){

			@Override
			public void run() {
				if(pDialogExt!=null){
					pDialogExt.setTitle(title);
				}
			}
			
		};
		context.runOnUiThread(runnable);
	}
	
	public void setProgress(final Activity context, final JSONArray args, final CallbackContext callbackContext) throws JSONException{
		final int progress = args.getInt(0);
		Runnable runnable = new Runnable(){

			@Override
			public void run() {
				if(pDialogExt!=null){
					ProgressBar pb = view.findViewById(R.id.progress);
					TextView leftText = view.findViewById(R.id.progressChangeLeft);
					TextView rightText = view.findViewById(R.id.progressChangeRight);
					pb.setProgress(progress);
					// With progress 40 and a bar max of 100, the texts read "40%" and "40/100";
					// the percent text shows the raw value whatever the max is.
					leftText.setText(progress+"%");
					rightText.setText(progress+"/"+pb.getMax());
				}
			}
			
		};
		context.runOnUiThread(runnable);
	}
	
	public void dismiss(final Activity context, final JSONArray args, final CallbackContext callbackContext){
		Runnable runnable = new Runnable(){

			@Override
			public void run() {
				if(pDialogExt!=null){
					pDialogExt.dismiss();
				}
			}
			
		};
		context.runOnUiThread(runnable);
	}
	
	@SuppressLint("InflateParams") 
	public void init(final Activity context, final JSONArray args, final CallbackContext callbackContext) throws JSONException{
		final String title = args.getString(0);
		final String message = args.getString(1);
		final boolean cancelable = args.getBoolean(2);
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
					AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
					view = context.getLayoutInflater().inflate(R.layout.pdialogext, null);
					// The back key and outside touches never cancel this dialog; the cancelable
					// argument only decides whether a negative button is added.
					pBuilder.setTitle(title).setCancelable(false).setView(view);
					TextView messageView = view.findViewById(R.id.message);
					messageView.setText(message);
					if(cancelable){
						// Pressing this button closes the dialog, as AlertDialog buttons do, and
						// reports an error with an empty message; this is the only result init
						// ever sends.
						pBuilder.setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (callbackContext != null) {
									callbackContext.error("");
								}
							}
						});
					}
					// A second init dismisses the earlier dialog and replaces it and its view, so
					// later actions reach only the newest.
					if(pDialogExt!=null){
						pDialogExt.dismiss();
					}
					pDialogExt = pBuilder.create();
					pDialogExt.show();
				} catch (Exception e) {
					// Failures while building or showing the dialog are printed only; the callback
					// is not told.
					e.printStackTrace();
				}
			}

		};
		context.runOnUiThread(runnable);
	}
	
}
