/*
 * Tests CameraUtil under Robolectric against a plain host activity. shownQR renders text through
 * showQRCode and takes the bitmap off the screen that call starts. read decodes a bitmap with
 * ZXing, so together they check the rendering and also make real code pictures for capture to hand
 * in. capture starts a capture, answers the started screen's camera request with a picture or a
 * cancel, and returns that screen, while callbacks counts how often the done action ran.
 */
package com.drareto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilTest {
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	private final int[] callbacks = {0};
	{
		// Runs after the field initializers above, so game already exists when CameraUtil is
		// pointed at it.
		CameraUtil.Init(game);
	}

	// Opens the screen that the game's last call started.
	static UCActivity started(Activity game) {
		// Takes the intent off Robolectric's record of started activities and builds a UCActivity
		// from it, so its onCreate runs as on a device.
		return Robolectric.buildActivity(UCActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	// The picture that showQRCode puts on screen for the text, in place of the transfer screen.
	static Bitmap shownQR(Activity game, String text) {
		CameraUtil.showQRCode(text);
		// The code's ImageView is expected as the first child of the content frame.
		ImageView image = (ImageView) ((ViewGroup) started(game).findViewById(android.R.id.content)).getChildAt(0);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	static String read(Bitmap bmp) throws Exception {
		int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
		// Stride equals width, so the ARGB pixels are packed row after row; decode throws when the
		// picture holds no code.
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
	}

	// Captures into qr/file, the camera app handing back the picture (null: cancelled); gives the screen.
	private UCActivity capture(String file, Bitmap picture) {
		CameraUtil.CaputeQR("qr", file, () -> callbacks[0]++);
		UCActivity screen = started(game);
		IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A null picture answers RESULT_CANCELED with no data; otherwise the bitmap goes in the
		// data extra, where a camera app returns its thumbnail.
		shadowOf(screen).receiveResult(camera.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				picture == null ? null : new Intent().putExtra("data", picture));
		return screen;
	}

	@Test
	public void showQRCodeShowsTextAsQRCode() throws Exception {
		assertEquals("장치-1234", read(shownQR(game, "장치-1234")));
	}

	@Test
	public void captureSavesDecodedTextOnceAndUpdatesCode() {
		FileUtil.makeDir("qr");
		assertTrue(capture("auth.dd", shownQR(game, "인증-7731")).isFinishing());
		assertEquals("인증-7731", new String(FileUtil.openFile("qr", "auth.dd")));
		assertEquals("인증-7731", CameraUtil.mQRCode);
		assertEquals(1, callbacks[0]);
		// A second capture into the same file leaves the first text there but still updates
		// mQRCode and runs the callback.
		capture("auth.dd", shownQR(game, "AUTH-2"));
		assertEquals("인증-7731", new String(FileUtil.openFile("qr", "auth.dd")));
		assertEquals("AUTH-2", CameraUtil.mQRCode);
		assertEquals(2, callbacks[0]);
	}

	@Test
	public void captureWithoutCodeSavesNothing() {
		FileUtil.makeDir("qr");
		CameraUtil.mQRCode = null;
		// A blank 160×120 picture has no code to decode, yet the screen still finishes.
		assertTrue(capture("auth.dd", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)).isFinishing());
		assertTrue(capture("auth.dd", null).isFinishing());
		assertFalse(FileUtil.isExist("qr", "auth.dd"));
		assertNull(CameraUtil.mQRCode);
		assertEquals(0, callbacks[0]);
	}
}
