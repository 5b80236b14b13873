/*
 * Runs one of three screens, picked from the starting intent: a camera capture whose QR code text
 * goes to CameraUtil.updateSaveAutho, a full-screen QR code of a given string, or a form for
 * moving a count of game points to another game picked from a list. The static send stores the
 * caller's values in static fields and then starts the activity, and the form reads those fields
 * while building its views. An OK press checks the input, leaving the count and target game in
 * statics for getCoinCnt and getTargetApp, and on a valid entry finishes and runs the stored
 * callback. Because this state is static, a second send replaces the first one's values.
 */
package com.drareto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class UCActivity extends Activity
{
	private static String m_sCoinName;				//Coin이름
	/**
	 * Set in onCreate so the drop-down timer, which runs on its own thread, can post back to this
	 * screen's UI thread.
	 */
	public static UCActivity m_instance;			
	private static int m_nCoins; 					//선택된 코인수
	private static int m_nDeltaCoins; 				//분당 점수획득값
	private static int m_nCurCoins; 				//전체코인수
	private static String[] m_OtherApps;			//앱이름목록
	/**
	 * Posted to the UI thread only after the user accepts a transfer that passed every check;
	 * never run on Cancel or Back.
	 */
	private static Runnable mCallbackAction;		//리턴호출함수
	/**
	 * Rewritten with the trimmed field text on every OK press, including refused ones, and not
	 * cleared by send.
	 */
	private static String m_sTgtApp = "";			//선택된 앱이름
	private static String m_sAppName = "";			//현재 앱이름
	protected static String mLockNum = "";
	private static String m_sTitle = "오 락 점 수 이 송";
	/**
	 * Help text shown in the lower half of the form, under the input rows.
	 */
	private static String m_sTip = 			"  여러 오락들이 동전과 같은 오락점수를 서로 이송하면 하나의 거대한 오락으로 련결됩니다.\n"
											+ "\n"
											+ "  입력한 오락점수를 이송받으려면 확인단추를 누른 후 오락점수이송기능이 있는 오락(실례로 고구려기마무사, 격투강자전, 수호자들  등)을 실행하고 동전이 세개 그려진 이송단추를 누르십시오.\n"
											+ "  오락점수를 이송하면 이송량의 5%를 삭감하며 분당 점수획득값에 따라 교환비률이 적용됩니다.\n"
											+ "\n"
											+ "  오락점수이송과 관련하여 문의할것이 있으면 가상오락연구소(련계전화:01-234-5678)에 련계하여주십시오.";
	
	/**
	 * clipboardMgr is filled inside the posted runnable, so when this is called off the UI thread
	 * the field can still be null right after init returns.
	 */
	public static void init(final Activity activity)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				clipboardMgr = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			}
		});
	}
	
	public static ClipboardManager clipboardMgr;
	
	/**
	 * A null or empty title or message is left off. Without yesAction the dialog has only OK and
	 * cannot be cancelled. With yesAction it can be cancelled, has a Cancel button that only
	 * dismisses it, and OK posts yesAction to the UI thread.
	 */
	public static void messageBox(final Activity activity, final String title, final String message, final Runnable yesAction)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_DARK);
				if(title != null && !title.isEmpty())
					builder.setTitle(title);
				if(message != null && !message.isEmpty())
					builder.setMessage(message);
				builder.setPositiveButton("확인", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if(yesAction != null)
							activity.runOnUiThread(yesAction);
					}
				});
				builder.setCancelable(yesAction != null);
				if(yesAction != null)
					builder.setNegativeButton("취소", null);
				builder.show();
			}
		});
	}
	
	/**
	 * Every value is stored before startActivityForResult, because the new screen reads the
	 * statics in DrawUIPortrait. m_nCoins is reset so an earlier transfer's count is not reported.
	 * No extras are sent, so onCreate takes the form branch.
	 */
	public static void send(Activity activity, String[] sOtherApps, String sAppName, String sCoinName, 
			int nCurCoins, int nDeltaCoins, Runnable callback)	
	{
		m_nCoins = 0;
		m_OtherApps = sOtherApps;
		m_sAppName = sAppName;
		m_sCoinName = sCoinName;
		m_nCurCoins = nCurCoins;
		m_nDeltaCoins = nDeltaCoins;
		mCallbackAction = callback;
		activity.startActivityForResult(new Intent(activity, UCActivity.class), 0);
	}
	
	/**
	 * Zero after Cancel, Back, a fresh send or unparsable text; otherwise the number parsed on the
	 * latest OK press, even if the checks then refused it.
	 */
	public static int getCoinCnt()
	{
		return m_nCoins;
	}
	
	public static String getTargetApp()
	{
		return m_sTgtApp;
	}

	/**
	 * Filled in order with current game, coin name, spaced count and the target game twice, e.g. a
	 * count of 25000 shows as "25 000".
	 */
	private static String m_sOKInfo = "%s %s %s개를 %s에로 이송하려고 합니다.\n확인단추를 누른 후 %s의 오락점수이송단추를 눌러 점수를 이송받으십시오.";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_instance = this;
		// Must come before any setContentView call, which all three branches below make; Android
		// throws if a window feature is requested later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// CameraUtil starts this screen with "capture_type" 86 to scan a QR code, or with "string" to show one.
		if (getIntent().getIntExtra("capture_type", 0) == 86)
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 86);
		else if (getIntent().hasExtra("string"))
			DrawQRCode(getIntent().getStringExtra("string"));
		else
			DrawUIPortrait();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled camera or a picture with no QR code in it ends the screen with nothing saved.
		if (requestCode == 86 && resultCode == RESULT_OK && data != null)
		{
			// Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap under the
			// "data" extra, and that is what gets decoded.
			Bitmap bmp = (Bitmap) data.getExtras().get("data");
			// Row-major ARGB copy with a stride equal to the width, the layout RGBLuminanceSource
			// expects.
			int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
			bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
			try
			{
				// The pixels are turned into luminance, binarized by HybridBinarizer and decoded
				// as a QR code, and only the decoded text is passed on.
				CameraUtil.updateSaveAutho(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
						new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText());
			}
			catch (ReaderException e)
			{
				e.printStackTrace();
			}
		}
		// Reached for every result, so the capture screen closes whether or not a code was read.
		finish();
	}
	
	// Shows the string as a QR code filling the short side. UTF-8, so Korean text reads back as given.
	protected void DrawQRCode(String sQRCode)
	{
		Display display = getWindowManager().getDefaultDisplay();
		// Square side in pixels, e.g. 480 on a 480x800 display.
		int nSize = Math.min(display.getWidth(), display.getHeight());
		try
		{
			BitMatrix matrix = new QRCodeWriter().encode(sQRCode, BarcodeFormat.QR_CODE, nSize, nSize,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			int[] pixels = new int[nSize * nSize];
			// Index i maps to x = i % nSize and y = i / nSize, so with nSize 480, i = 961 is
			// module (1, 2). Set modules are opaque black and all others opaque white.
			for (int i = 0; i < pixels.length; i++)
				pixels[i] = matrix.get(i % nSize, i / nSize) ? 0xFF000000 : 0xFFFFFFFF;
			ImageView imgQR = new ImageView(this);
			imgQR.setImageBitmap(Bitmap.createBitmap(pixels, nSize, nSize, Bitmap.Config.ARGB_8888));
			setContentView(imgQR);
		}
		catch (WriterException e)
		{
			// On failure no content view is set and the screen stays empty until the user leaves.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Makes Back report a zero count like Cancel. No result is set, so the caller receives
		// RESULT_CANCELED.
		m_nCoins = 0;
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy()
	{
		// The transfer screen's drop-down timer must not fire once the screen is gone.
		if (mTimer != null)
			mTimer.cancel();
		super.onDestroy();
	}
	
	// Groups the digits in threes, separated by spaces
	private static String SpaceDigitString(int nCoins)
	{
		// Trace for 1234567: at i=1 six digits remain, so a space goes in before the 2; at i=4
		// three remain, so another goes before the 5, giving "1 234 567". The leading digit never
		// gets a space in front of it.
		String sSrc = Integer.toString(nCoins);
		String sDst = "";

		for (int i = 0; i < sSrc.length(); i++)
		{
			int nLeftCnt = sSrc.length() - i;

			if (sSrc.length() != nLeftCnt)
				if (nLeftCnt % 3 == 0)
					sDst += " ";

			sDst += sSrc.substring(i, i + 1);
		}
		return sDst;
	}
	
	/**
	 * Count entry field. It is created inside DrawUIPortrait and is read by the OK handler.
	 */
	protected EditText mEdtKey = null;
	
	protected AutoCompleteTextView mEdtAppName; 

	/**
	 * One-shot timer that opens the app list; the task sets it back to null after firing.
	 */
	protected Timer mTimer;
	
	/**
	 * Dispatches on the ids 10 and 11 given to the two buttons in DrawUIPortrait.
	 */
	View.OnClickListener m_fnBtnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case 10://Cancel
				m_nCoins = 0;
				setResult(RESULT_CANCELED);
				finish();
				break;

			case 11://OK
				AlertDialog.Builder builder = new AlertDialog.Builder(UCActivity.this, AlertDialog.THEME_HOLO_DARK);
				builder.setTitle("알림");
				String sCoinBuy = mEdtKey.getText().toString();
				// Trimmed so that a name with stray spaces still matches the current game's name
				// and the empty check.
				m_sTgtApp = mEdtAppName.getText().toString(); 
				m_sTgtApp = m_sTgtApp.trim();
				// Reset before parsing so a refused or unparsable entry cannot keep the previous
				// press's value.
				m_nCoins = 0;
				if (sCoinBuy != null && sCoinBuy != "")
				{
					try
					{
						// Empty, non-numeric or out-of-int text throws and is only logged. The
						// count then stays at the 0 set above, and the checks below refuse it.
						m_nCoins = Integer.parseInt(sCoinBuy);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// The checks run in order and the first failure decides the message. The initial
				// placeholder text counts as no entry. A count equal to the per-minute value
				// passes. For example, with a per-minute value of 100 and 5000 owned, entering 50
				// gets the third message and 6000 gets the fourth.
				if(m_sTgtApp == null || m_sTgtApp.equals("") || m_sTgtApp.equals("입력하십시오."))
				{
					builder.setMessage("이송받을 오락이름이 정확하지 않습니다.\n다시 입력해주십시오.");
					// Refused entries show only a neutral button, so the form stays open for
					// another try.
					builder.setNeutralButton("확인", null);
				}
				else if(m_sTgtApp.equals(m_sAppName))
				{
					builder.setMessage("이송하려는 오락명과 이송받으려는 오락명이 같습니다.\n다른 오락명을 선택하십시오.");
					builder.setNeutralButton("확인", null);
				}
				else if(m_nCoins < m_nDeltaCoins)
				{
					builder.setMessage("이송하려는 개수가 분당 점수획득값보다 커야 합니다.\n다시 입력해주십시오.");
					builder.setNeutralButton("확인", null);
				}
				else if (m_nCoins > m_nCurCoins)
				{
					builder.setMessage("이송하려는 개수가 소유한 전체개수보다 많으므로 이송할수 없습니다.\n다시 입력해주십시오.");
					builder.setNeutralButton("확인", null);
				}
				else if (m_nCoins > 1000000)
				{
					builder.setMessage("한번에 이송할 개수는 1000000개를 넘을수 없습니다.\n다시 입력해주십시오.");
					builder.setNeutralButton("확인", null);
				}
				else
				{
					builder.setMessage(String.format(m_sOKInfo, m_sAppName, m_sCoinName,  SpaceDigitString(m_nCoins), m_sTgtApp, m_sTgtApp));
					builder.setPositiveButton("확인", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// No result code is set, so the caller learns of an accepted transfer
							// only through the callback and the static getters. The callback is
							// posted, so it runs after this handler returns.
							finish();
							if(mCallbackAction != null)
								UCActivity.this.runOnUiThread(mCallbackAction);
						}
					});
				}
				builder.show();
				break;
			}
		}
	};
	
	//..........................................portrait..............................................
	protected void DrawUIPortrait()
	{
		Display display = getWindowManager().getDefaultDisplay();
		// scale relative to an 800px short side
		final float f = Math.min(display.getWidth(), display.getHeight()) / 800.0f;
		LinearLayout layRoot = new LinearLayout(this);
		layRoot.setBackgroundColor(0xFF030634);
		layRoot.setOrientation(LinearLayout.VERTICAL);
		setContentView(layRoot);

		LayoutParams layParam1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layParam1.gravity = Gravity.CENTER;

		LayoutParams layParam2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layParam2.gravity = Gravity.CENTER;

		LayoutParams layParam3 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.0f);
		layParam3.gravity = Gravity.CENTER;
		LayoutParams layParam31 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2.5f);
		layParam31.gravity = Gravity.CENTER;
		LayoutParams layParam4 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 3.0f);
		layParam4.gravity = Gravity.CENTER;
		LayoutParams layParam5 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 4.0f);
		layParam5.gravity = Gravity.CENTER;
		LayoutParams layParam6 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 4.5f);
		layParam5.gravity = Gravity.CENTER;

		LinearLayout layTemp1 = new LinearLayout(this);
		// long side / short side
		float fX = display.getWidth() > display.getHeight() ? display.getWidth() / (float) display.getHeight() : display.getHeight() / (float) display.getWidth();
		// -1 below 1.4, 0 at exactly 1.4 and 1 above it; it also sets the button bar height
		// further down.
		int nAspect = fX < 1.4f ? -1 : (fX == 1.4f ? 0 : 1);

		{
			// Picks the vertical weight of the input block. For fX = 1.78 this is weight 3
			// (layParam4), and for a 4:3 screen (fX ≈ 1.33) it is weight 4 (layParam5).
			if (fX < 1.65f)
				layTemp1.setLayoutParams(layParam5);
			else if (nAspect < 0)
				layTemp1.setLayoutParams(layParam6);
			else
				layTemp1.setLayoutParams(layParam4);

			layTemp1.setOrientation(LinearLayout.VERTICAL);
			layRoot.addView(layTemp1);

			LinearLayout layTemp2 = new LinearLayout(this);
			layTemp2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (int)(92 * f)));
			layTemp2.setBackgroundColor(0xF0CCCCCC);
			layTemp1.addView(layTemp2);

			
			TextView txtInfo = new TextView(this);
			txtInfo.setText(m_sTitle);
			txtInfo.setTextColor(0xf0000000);
			txtInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 62 * f);
			txtInfo.setLayoutParams(layParam1);
			txtInfo.setGravity(Gravity.CENTER);
			layTemp2.addView(txtInfo);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout layTemp12 = new LinearLayout(this);
			// Each input row is horizontal, with the label cell at weight 2.5 (layParam31) and the
			// value cell at weight 2 (layParam3).
			layTemp12.setLayoutParams(layParam3);
			layTemp12.setOrientation(LinearLayout.HORIZONTAL);
			layTemp1.addView(layTemp12);

			LinearLayout lay121 = new LinearLayout(this);
			lay121.setLayoutParams(layParam31);
			lay121.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			layTemp12.addView(lay121);

			TextView txtInfo3 = new TextView(this);
			txtInfo3.setText("이송받을 오락명");
			txtInfo3.setTextColor(0xffdddd00);
			txtInfo3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * f);
			txtInfo3.setLayoutParams(layParam1);
			txtInfo3.setPadding((int)(10 * f), 0, 0, 0);
			txtInfo3.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			lay121.addView(txtInfo3);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout lay123Temp = new LinearLayout(this);
			lay123Temp.setLayoutParams(layParam3);
			lay123Temp.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			lay123Temp.setPadding((int)(50 * f), 0, (int)(40 * f), 0);
			layTemp12.addView(lay123Temp);

			mEdtAppName = new AutoCompleteTextView(this);
			// This placeholder is the exact text the OK handler treats as no entry; selectAll
			// makes the first keystroke replace it.
			mEdtAppName.setText("입력하십시오.");
			mEdtAppName.setTextColor(0xff00dd00);
			mEdtAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * f);
			mEdtAppName.setLayoutParams(layParam1);
			mEdtAppName.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			// Drop-down background at 200 of 255 alpha, so the form shows faintly through the
			// list.
			mEdtAppName.getDropDownBackground().setAlpha(200);
			mEdtAppName.selectAll();
			// Suggestions come from the sOtherApps array given to send, filtered as the user
			// types.
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, m_OtherApps);
			mEdtAppName.setAdapter(adapter);
			mEdtAppName.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mEdtAppName.showDropDown();
				}
			});
			// show the app list once, shortly after the screen opens
			mTimer = new Timer();
			// Fires after 600 ms. The long period never matters because the first run cancels the
			// timer, and the work is posted to the UI thread because the Timer thread cannot touch
			// views.
			mTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					m_instance.runOnUiThread(new Runnable()
					{

						@Override
						public void run()
						{
							mEdtAppName.showDropDown();
							mTimer.cancel();
							mTimer.purge();
							// Nulled so onDestroy skips cancelling a timer that has already
							// stopped.
							mTimer = null;
						}
					});
				}
			}, 600, 5000000);
			lay123Temp.addView(mEdtAppName);
			///////////////////////////////////////////////////////////////////////////////////////////////////////
			LinearLayout layTemp13 = new LinearLayout(this);
			layTemp13.setLayoutParams(layParam3);
			layTemp13.setOrientation(LinearLayout.HORIZONTAL);
			layTemp1.addView(layTemp13);

			LinearLayout lay131 = new LinearLayout(this);
			lay131.setLayoutParams(layParam31);
			lay131.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			layTemp13.addView(lay131);

			TextView txtInfo4 = new TextView(this);
			txtInfo4.setText("소유한 전체개수");
			txtInfo4.setTextColor(0xffdddd00);
			txtInfo4.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * f);
			txtInfo4.setLayoutParams(layParam1);
			txtInfo4.setPadding((int)(10 * f), 0, 0, 0);
			txtInfo4.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			lay131.addView(txtInfo4);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout lay133Temp = new LinearLayout(this);
			lay133Temp.setLayoutParams(layParam3);
			lay133Temp.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			lay133Temp.setPadding((int)(70 * f), 0, (int)(100 * f), 0);
			layTemp13.addView(lay133Temp);

			TextView txtInfo5 = new TextView(this);
			// The owned total is shown spaced the same way as the count in the confirm message.
			txtInfo5.setText(SpaceDigitString(m_nCurCoins));
			txtInfo5.setTextColor(0xff00dd00);
			txtInfo5.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * f);
			txtInfo5.setLayoutParams(layParam1);
			txtInfo5.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			lay133Temp.addView(txtInfo5);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout layTemp14 = new LinearLayout(this);

			layTemp14.setLayoutParams(layParam3);
			layTemp14.setOrientation(LinearLayout.HORIZONTAL);
			layTemp1.addView(layTemp14);

			LinearLayout lay141 = new LinearLayout(this);
			lay141.setLayoutParams(layParam31);
			lay141.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			layTemp14.addView(lay141);

			TextView txtInfo6 = new TextView(this);
			txtInfo6.setText("분당 점수획득값");
			txtInfo6.setTextColor(0xffdddd00);
			txtInfo6.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * f);
			txtInfo6.setLayoutParams(layParam1);
			txtInfo6.setPadding((int) (10 * f), 0, 0, 0);
			txtInfo6.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			lay141.addView(txtInfo6);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout lay143Temp = new LinearLayout(this);
			lay143Temp.setLayoutParams(layParam3);
			lay143Temp.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			lay143Temp.setPadding((int)(70 * f), 0, (int)(100 * f), 0);
			layTemp14.addView(lay143Temp);

			TextView txtInfo7 = new TextView(this);
			txtInfo7.setText(SpaceDigitString(m_nDeltaCoins));
			txtInfo7.setTextColor(0xff00dd00);
			txtInfo7.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * f);
			txtInfo7.setLayoutParams(layParam1);
			txtInfo7.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			lay143Temp.addView(txtInfo7);

			/////////////////////////////////////////////////////////////////////////////////////////////////////
			LinearLayout layTemp15 = new LinearLayout(this);
			layTemp15.setLayoutParams(layParam3);
			layTemp15.setOrientation(LinearLayout.HORIZONTAL);
			layTemp1.addView(layTemp15);

			LinearLayout lay151 = new LinearLayout(this);
			lay151.setLayoutParams(layParam31);
			layTemp15.addView(lay151);

			TextView txtInfo8 = new TextView(this);
			txtInfo8.setText("이송하려는 개수");
			txtInfo8.setTextColor(0xffdddd00);
			txtInfo8.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * f);
			txtInfo8.setLayoutParams(layParam1);
			txtInfo8.setPadding((int)(10 * f), 0, 0, 0);
			txtInfo8.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			lay151.addView(txtInfo8);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout lay153Temp = new LinearLayout(this);
			lay153Temp.setLayoutParams(layParam3);
			lay153Temp.setPadding((int)(50 * f), 0, (int)(130 * f), 0);
			layTemp15.addView(lay153Temp);

			{
				// mEdtKey is an instance field that starts null, so each new screen builds its own
				// field here.
				if (mEdtKey == null)
				{
					mEdtKey = new EditText(this);
					mEdtKey.setTextColor(0xffffffff);
					mEdtKey.setText("");
					mEdtKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * f);
					mEdtKey.setLayoutParams(layParam1);
					mEdtKey.setSingleLine();
					mEdtKey.setGravity(Gravity.LEFT | Gravity.BOTTOM);
					// This only asks for the number keyboard and adds no digit filter, so the OK
					// handler still has to guard the parse.
					mEdtKey.setRawInputType(InputType.TYPE_CLASS_NUMBER);
					lay153Temp.addView(mEdtKey);
				}
			}
			///////////////////////////////////////////////////////////////////////////////////
			LinearLayout layTemp2Y = new LinearLayout(this);
			layTemp2Y.setOrientation(LinearLayout.VERTICAL);
			layTemp2Y.setLayoutParams(layParam3);
			layRoot.addView(layTemp2Y);
			
			LinearLayout layTemp21 = new LinearLayout(this);
			layTemp21.setLayoutParams(layParam3);
			layTemp2Y.addView(layTemp21);
			
			TextView txtInfo9 = new TextView(this);
			txtInfo9.setText(m_sTip);
			txtInfo9.setTextColor(0xff777777);
			txtInfo9.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * f);
			txtInfo9.setLayoutParams(layParam1);
			txtInfo9.setPadding((int)(60 * f), 0, (int)(60 * f), 0);
			txtInfo9.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			layTemp21.addView(txtInfo9);
			// button bar
			LinearLayout layTemp4 = new LinearLayout(this);
			// 100*f px when the aspect is below 1.4, otherwise 142*f px, e.g. 128 px at f = 0.9.
			layTemp4.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (int)(f * (nAspect < 0 ? 100 : 142))));
			layTemp4.setBackgroundColor(0xf0000018);
			layTemp4.setOrientation(LinearLayout.HORIZONTAL);
			layTemp2Y.addView(layTemp4);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout layTemp411 = new LinearLayout(this);
			layTemp411.setLayoutParams(layParam3);
			layTemp411.setOrientation(LinearLayout.VERTICAL);
			layTemp411.setGravity(Gravity.CENTER);
			layTemp4.addView(layTemp411);

			Button btnNo = new Button(this);
			btnNo.setText("      취 소      ");
			btnNo.setTextColor(0xffbbbbbb);
			btnNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * f);
			btnNo.setLayoutParams(layParam2);
			btnNo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			// The ids 10 and 11 are the values m_fnBtnClick switches on, so they must stay in step
			// with its cases.
			btnNo.setId(10);
			btnNo.setOnClickListener(m_fnBtnClick);
			layTemp411.addView(btnNo);

			///////////////////////////////////////////////////////////////////////////////
			LinearLayout layTemp412 = new LinearLayout(this);
			layTemp412.setLayoutParams(layParam3);
			layTemp412.setOrientation(LinearLayout.VERTICAL);
			layTemp412.setGravity(Gravity.CENTER);
			layTemp4.addView(layTemp412);

			Button btnOk = new Button(this);
			btnOk.setText("     확 인      ");
			btnOk.setTextColor(0xfeffff00);
			btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * f);
			btnOk.setLayoutParams(layParam2);
			btnOk.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			btnOk.setId(11);
			btnOk.setOnClickListener(m_fnBtnClick);
			layTemp412.addView(btnOk);
		}
	}
}
