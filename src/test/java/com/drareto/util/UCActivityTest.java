/*
 * Tests UCActivity's static entry points and the transfer screen that send starts. openTransfer
 * opens it for games A, B and C with B sending, a total of 1234567 and a per-minute value of 250.
 * pressOk fills the target name and count, clicks the view with id 11 and returns the newest
 * dialog, whose message names the failed check or asks for confirmation. Only confirming that
 * dialog runs the callback, finishes the screen and sets getCoinCnt and getTargetApp; cancelling
 * it, the view with id 10 and Back leave the count at 0.
 */
package com.drareto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UCActivityTest {
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Counts runs of the action given to send or messageBox; JUnit makes a new instance per test,
	 * so each test starts at 0.
	 */
	private final int[] callbacks = {0};

	// The texts of every TextView under v, in screen order, joined by " | ".
	static String shown(View v) {
		// TextView is tested first, so an EditText or Button counts by its own text and isn't
		// searched further.
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += (s.isEmpty() ? "" : " | ") + shown(((ViewGroup) v).getChildAt(i));
		return s;
	}

	private UCActivity openTransfer() {
		UCActivity.send(game, new String[] {"A", "B", "C"}, "B", "coin", 1234567, 250, () -> callbacks[0]++);
		return CameraUtilTest.started(game);
	}

	// Fills the fields (a null name leaves the placeholder), presses OK and gives the dialog it opens.
	private AlertDialog pressOk(UCActivity screen, String app, String count) {
		if (app != null)
			screen.mEdtAppName.setText(app, false);
		screen.mEdtKey.setText(count);
		screen.findViewById(11).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets the handlers the click posted run before the test checks
		// their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initSetsClipboardManager() {
		UCActivity.init(game);
		assertSame(game.getSystemService(Context.CLIPBOARD_SERVICE), UCActivity.clipboardMgr);
	}

	@Test
	public void messageBoxWithoutActionOnlyConfirms() {
		UCActivity.messageBox(game, "알림", "저장되였습니다.", null);
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("알림", shadowOf(box).getTitle());
		assertEquals("저장되였습니다.", message(box));
		// With no action the box can't be cancelled and its negative button is hidden.
		assertFalse(shadowOf(box).isCancelable());
		assertEquals(View.GONE, box.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void messageBoxRunsItsActionOnConfirmOnly() {
		UCActivity.messageBox(game, "알림", "지우겠습니까?", () -> callbacks[0]++);
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(box).isCancelable());
		click(box, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, callbacks[0]);
		UCActivity.messageBox(game, "알림", "지우겠습니까?", () -> callbacks[0]++);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, callbacks[0]);
	}

	@Test
	public void sendOpensScreenAndConfirmTransfers() {
		UCActivity screen = openTransfer();
		assertTrue(shown(screen.findViewById(android.R.id.content)).contains("소유한 전체개수 | 1 234 567 | 분당 점수획득값 | 250"));
		// The message shows the name trimmed and the count grouped with spaces, 25000 becoming 25
		// 000.
		AlertDialog confirm = pressOk(screen, " C ", "25000");
		assertEquals("B coin 25 000개를 C에로 이송하려고 합니다.\n확인단추를 누른 후 C의 오락점수이송단추를 눌러 점수를 이송받으십시오.", message(confirm));
		assertFalse(screen.isFinishing());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		assertEquals(1, callbacks[0]);
		assertEquals(25000, UCActivity.getCoinCnt());
		assertEquals("C", UCActivity.getTargetApp());
	}

	@Test
	public void okChecksInOrder() {
		UCActivity screen = openTransfer();
		// Each input passes every earlier check, which fixes the order: unknown name, same game as
		// B, below 250, above the total 1234567, then above 1000000, as 1000001 shows.
		assertTrue(message(pressOk(screen, null, "100")).startsWith("이송받을 오락이름이 정확하지 않습니다."));
		assertTrue(message(pressOk(screen, "B", "100")).startsWith("이송하려는 오락명과 이송받으려는 오락명이 같습니다."));
		assertTrue(message(pressOk(screen, "C", "249")).startsWith("이송하려는 개수가 분당 점수획득값보다"));
		assertTrue(message(pressOk(screen, "C", "2000000")).startsWith("이송하려는 개수가 소유한 전체개수보다"));
		assertTrue(message(pressOk(screen, "C", "1000001")).startsWith("한번에 이송할 개수는 1000000개를"));
		assertEquals(0, callbacks[0]);
	}

	@Test
	public void countThatDoesNotParseIsRefused() {
		UCActivity screen = openTransfer();
		pressOk(screen, "C", "500").cancel();
		// An empty count is refused with the per-minute message and sets no count.
		assertTrue(message(pressOk(screen, "C", "")).startsWith("이송하려는 개수가 분당 점수획득값보다"));
		assertEquals(0, UCActivity.getCoinCnt());
		assertEquals(0, callbacks[0]);
	}

	@Test
	public void cancelAndBackLeaveCountAtZero() {
		UCActivity screen = openTransfer();
		pressOk(screen, "C", "500").cancel();
		screen.findViewById(10).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(0, UCActivity.getCoinCnt());
		screen = openTransfer();
		pressOk(screen, "C", "500").cancel();
		screen.onBackPressed();
		assertEquals(0, UCActivity.getCoinCnt());
		assertEquals(0, callbacks[0]);
	}
}
