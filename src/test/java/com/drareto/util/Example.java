package com.drareto.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.provider.Settings;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's example: a plain activity plays the game, calling each entry point once and printing
 * what comes back. Robolectric plays the device, and the camera app's picture is handed in here.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		CameraUtil.Init(game);
		UCActivity.init(game);
		System.out.println("UCActivity.init: clipboardMgr " + (UCActivity.clipboardMgr != null ? "set" : "unset"));

		// the device's part: its ANDROID_ID and the package's signing certificate
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e2b7d4c60");
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
				new Signature[] {new Signature("3082010a0282010100c4")};
		System.out.println("DeviceId.get: " + DeviceId.get(game));
		System.out.println("DeviceId.getHashCode: " + DeviceId.getHashCode(game));

		FileUtil.makeDir("save");
		System.out.println("FileUtil.saveFile: " + FileUtil.saveFile("save", "score.dd", "1200"));
		System.out.println("FileUtil.isExist: " + FileUtil.isExist("save", "score.dd"));
		System.out.println("FileUtil.listFile: " + Arrays.toString(FileUtil.listFile("save")));
		System.out.println("FileUtil.openFile: " + new String(FileUtil.openFile("save", "score.dd")));

		UCActivity.messageBox(game, "알림", "저장되였습니다.", null);
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("UCActivity.messageBox: " + shadowOf(box).getTitle() + " / " + shadowOf(box).getMessage());

		UCActivity.send(game, new String[] {"A", "C"}, "B", "coin", 1234567, 250, null);
		UCActivity screen = CameraUtilTest.started(game);
		System.out.println("UCActivity.send: " + UCActivityTest.shown(screen.findViewById(android.R.id.content)));

		// shownQR calls CameraUtil.showQRCode and reads the picture off the screen it starts
		System.out.println("CameraUtil.showQRCode: the picture reads back "
				+ CameraUtilTest.read(CameraUtilTest.shownQR(game, "DEVICE-1234")));

		// the camera app's part: it photographs the code that showQRCode put on screen
		FileUtil.makeDir("qr");
		CameraUtil.CaputeQR("qr", "auth.dd", () -> System.out.println("CameraUtil.CaputeQR: callback ran"));
		screen = CameraUtilTest.started(game);
		IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data",
				CameraUtilTest.shownQR(game, "AUTH-5521")));
		System.out.println("CameraUtil.CaputeQR: file " + new String(FileUtil.openFile("qr", "auth.dd"))
				+ ", mQRCode " + CameraUtil.mQRCode);
	}
}
