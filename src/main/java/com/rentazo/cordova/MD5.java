package com.rentazo.cordova;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint({ "SdCardPath", "HandlerLeak" })
public class MD5 extends CordovaPlugin {

	// Holds one callback and one count; a message whose what is 1 reports the count as success,
	// and any other code is ignored.
	private class MD5Handler extends Handler {

		private CallbackContext callbackContext;

		private int byteCount;

		public MD5Handler(CallbackContext callbackContext, int byteCount) {
			this.callbackContext = callbackContext;
			this.byteCount = byteCount;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				callbackContext.success(byteCount);
				break;
			}
		}
	}

	private final String ASSETPREFIX = "file:///android_asset/";

	private final String SDCARDPREFIX = "/sdcard/";

	// Returns true for any action; only "get" does work, so other actions get no callback.
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if ("get".equals(action)) {
			getMd5(args, callbackContext);
		}
		return true;
	}

	@SuppressLint("SdCardPath")
	private void getMd5(final JSONArray args, final CallbackContext callbackContext) {
		cordova.getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				InputStream in = null;
				try {
					String fileFullPath = args.getString(0);
					if (fileFullPath.startsWith(SDCARDPREFIX)) {
						in = new FileInputStream(new File(fileFullPath));
					} else if (fileFullPath.startsWith(ASSETPREFIX)) {
						fileFullPath = fileFullPath.substring(fileFullPath.indexOf(ASSETPREFIX) + ASSETPREFIX.length());
						in = cordova.getActivity().getAssets().open(fileFullPath);
					} else {
						throw new FileNotFoundException(fileFullPath);
					}
					// The value reported back is the stream's available byte count, read once, so
					// an empty file reports 0.
					int byteCount = -1;
					// The loop exits once the count has been read. Success is posted
					// rather than sent at once, so it arrives after the stream is closed.
					while (true) {
						if (byteCount == -1) {
							byteCount = in.available();
						} else {
							new MD5Handler(callbackContext, byteCount)
									.sendEmptyMessage(1);
							break;
						}
					}
				} catch (JSONException e) {
					callbackContext.error("JSONException");
				} catch (FileNotFoundException e) {
					// FileNotFoundException is a subclass of IOException, so this catch must stay
					// ahead of the one below; it covers an unmatched prefix as well as a missing
					// file or asset.
					callbackContext.error("FileNotFoundException");
				} catch (IOException e) {
					callbackContext.error("IOException");
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} catch (IOException e) {
						callbackContext.error("IOException");
					}
				}
			}

		});
	}

}
