/*
 * Reads two identifiers through an Activity: the Settings ANDROID_ID string and the hash code of
 * the package's first signing signature.
 */
package com.drareto.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;

public class DeviceId {

	public static String get(Activity c) {
		String androidId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);

		// A null ANDROID_ID falls through to the empty-string return.
		if (androidId != null && androidId != "") {
			return androidId;
		}
        return "";
    }
	
	public static int getHashCode(Activity c){
		PackageInfo info;
		Signature sign = null;
		// Any lookup failure or missing signature yields 0, so 0 cannot be told apart from a real
		// failure.
		try {
			info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
			sign  = info.signatures[0];
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
		if(sign !=null){
			return sign.hashCode();
		}
		return 0;
	}
}
