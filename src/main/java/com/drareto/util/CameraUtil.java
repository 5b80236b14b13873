/*
 * Keeps static state that links a UCActivity launch to a later updateSaveAutho call. CaputeQR
 * records the target directory, file name and callback, and updateSaveAutho writes the received
 * string there, stores it in mQRCode and posts the callback to the UI thread. Init must run first,
 * because every launch and callback goes through mActivity.
 */
package com.drareto.util;

import android.app.Activity;
import android.content.Intent;

public class CameraUtil {
	
	public static String mQRCode;
	public static int mItemId;
	
	public static void Init(Activity activity) {
		mActivity = activity;
	}
	private static Activity mActivity;
	
	public static void CaputeQR(String strPath, String strFile, Runnable callbackAction) {

		mTmpDir = strPath;
		mTmpFile = strFile;
		mCallbackAction = callbackAction;
		
		Intent intent = new Intent(mActivity, UCActivity.class);
		// capture type for QR code scanning
		intent.putExtra("capture_type", 86);
		mActivity.startActivity(intent);
	}
	
	public static void showQRCode(String strQRCode) {
		
		Intent intent = new Intent(mActivity, UCActivity.class);
		intent.putExtra("string", strQRCode);
		mActivity.startActivity(intent);
	}
	
	public static void updateSaveAutho(String strQRCode) {
		// FileUtil.saveFile never overwrites an existing file, yet mQRCode is still set and the
		// callback still runs.
		FileUtil.saveFile(mTmpDir, mTmpFile, strQRCode);
		
		mQRCode = strQRCode;
		
		if (mCallbackAction != null) {
			mActivity.runOnUiThread(mCallbackAction);
		}
	}
	
	private static String mTmpDir;
	private static String mTmpFile;
	private static Runnable mCallbackAction;

}
