/*
 * Handles the "open" action by turning its path argument into a file Uri and starting the bundled
 * ViewerActivity with it as an ACTION_VIEW intent. Failures are only printed, and no result ever
 * reaches the callback.
 */
package com.rentazo.cordova;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import the.pdfviewerx.ViewerActivity;

public class PDF extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext callbackContext) throws JSONException {
		if ("open".equals(action)) {
			try{
				String url=args.getString(0);
				Uri uri = Uri.fromFile(new File(url));
				Intent i=new Intent(Intent.ACTION_VIEW,uri);
				// setClass makes the intent explicit, so no other installed viewer is offered.
				i.setClass(cordova.getActivity(), ViewerActivity.class);
				cordova.getActivity().startActivity(i);
			}catch(Exception e){
				e.printStackTrace();
				System.out.println(e);
			}
		}
		return true;
	}
	
}
