/*
 * Fetches a code string from the server for the user id passed in the intent and shows it as a QR
 * bitmap, then fetches it again every five minutes while the screen is active. The first fetch
 * runs once on its own thread and posts the bitmap back through runOnUiThread. Later fetches run
 * in the refresher loop, which hands each result to bitmapHandler on the UI thread. The run flag
 * and the thread field tie the loop to the lifecycle: pause and stop clear the flag, resume
 * restarts a finished thread, and destroy interrupts it.
 */
package com.beltano.linan.activity.qr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.qrencode.QrEncode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

public class LAcxtQRActvity extends BaseActivity {
	private TextView title;
	private Button title_back;
	private Button title_btn;
	HTTPUtil http = new HTTPUtil();
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String codeResult;// 返回值
	private ProgressDialog progressDialog;

	/**
	 * The refresh thread reads this on every pass, and the pause and stop callbacks clear it. Once
	 * the loop sees false the thread ends, and onResume starts a new one.
	 */
	boolean run = true;

	int width;
	int height;
	ImageView img;

	bitmapHandler bitHandler;
	Thread thread;
	private Runnable refresher;

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window win = getWindow();
		// Here the title feature is requested even before super.onCreate, and in any case before
		// setContentView, as the window requires.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrimgview);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		title.setText("林安通");
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_back = (Button) findViewById(R.id.title_back);
		TextView scanHint = (TextView) findViewById(R.id.QR_hint);
		scanHint.setText("刷林安通，进出林安信息市场");
		HTTPUtil.checkNetWorkStatus(this);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LAcxtQRActvity.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});

		// 设置屏幕常亮和亮度
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// A screenBrightness of 1f is the top of the 0 to 1 range and applies to this window only,
		// together with keeping the screen on.
		lp.screenBrightness = 1f;
		getWindow().setAttributes(lp);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取林安通中!");
		progressDialog.show();
		intent = getIntent();
		String user_id = intent.getStringExtra("user_id");
		// The user id is appended as is; a missing extra concatenates as the text "null".
		final String requestString = getText(R.string.server_url)
				+ "/QRCode/getQRCode?"
				+ "encoding=Byte&version=7&errorCorrect=7&scale=6&wj_id="
				+ user_id;
		img = (ImageView) findViewById(R.id.qrimage);
		img.setAdjustViewBounds(true);
		// The bitmap is asked for at 1.5 times the display size, for example 1080 by 1920 on a 720
		// by 1280 display, and setAdjustViewBounds lets the ImageView scale it down.
		width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 1.5);
		height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 1.5);

		// The request runs off the main thread because Android forbids network calls on the UI
		// thread; only the bitmap update is posted back.
		if (HTTPUtil.checkNetWorkStatus3(LAcxtQRActvity.this)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String code = returnCode(requestString);
					Log.d("output", code);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								img.setImageBitmap(QrEncode.Create2DCode(
										code, width, height));
							} catch (WriterException e1) {
								e1.printStackTrace();
							}
						}
					});
				}
			}).start();
		} else {
			progressDialog.dismiss();
		}
		Log.d("output", requestString);

		// Built on the UI thread with no looper argument, so handleMessage runs on the main looper
		// and may touch views.
		bitHandler = new bitmapHandler();
		refresher = new Runnable() {

			@Override
			public void run() {
				while (run) {
					// 定时5min
					try {
						// 300000 ms is five minutes, so the first refresh comes five minutes after
						// the initial load and run is checked only after each sleep.
						Thread.sleep(300000);
					} catch (InterruptedException e) {
						Log.d("output", e.toString());
						return;
					}
					if (HTTPUtil.checkNetWorkStatus3(LAcxtQRActvity.this)) {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("request", requestString);
						bundle.putString("code", returnCode(requestString));
						msg.setData(bundle);
						bitHandler.sendMessage(msg);
					} else {
						// Toast 只能在主线程显示
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(LAcxtQRActvity.this, "没有可用网络！",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		};
		thread = new Thread(refresher);
		// Without a network the thread is never started and stays in the NEW state, which onResume
		// does not restart.
		if (HTTPUtil.checkNetWorkStatus3(this)) {
			thread.start();
		} else {
			Toast.makeText(this, "没有可用的网络，请检查您的网连接络情况，稍后再试！",
					Toast.LENGTH_LONG).show();
		}
		// The dialog closes as soon as setup finishes, without waiting for the background request
		// to return.
		progressDialog.dismiss();
	}

	@Override
	protected void onResume() {
		run = true;
		// Only a TERMINATED thread is replaced; if the pause was shorter than one sleep, the old
		// thread sees run true again and keeps looping.
		if (thread != null && thread.getState() == Thread.State.TERMINATED) {
			thread = new Thread(refresher);
			thread.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		run = false;
		super.onPause();
	}

	@Override
	protected void onStop() {
		run = false;
		super.onStop();
	}

	@Override
	protected void onRestart() {
		run = true;
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		run = false;
		// interrupt() wakes the sleep with InterruptedException, which makes the loop return at
		// once instead of after up to five minutes.
		thread.interrupt();
		// Drops any queued refresh so the handler does not touch the views after the activity is
		// gone.
		bitHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// http get
	public String returnCode(String url) {
		// codeResult is reset first, so an exception from getJSONData leaves it as "" and the
		// method returns only the two markers.
		codeResult = "";
		try {
			codeResult = HTTPUtil.getJSONData(url);
			if (codeResult == null || codeResult.equals("")) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(LAcxtQRActvity.this, "3、网络请求超时，请检查您的网络情况，稍后再试！",
								Toast.LENGTH_SHORT).show();
					}
				});
				codeResult = "";
			} else {
				// The last two characters of the response are dropped; a 10-character response
				// becomes 8 characters.
				codeResult = codeResult.substring(0, codeResult.length() - 2);
			}
		} catch (ClientProtocolException e) {
			Log.d("output", e.toString());
		} catch (IOException e) {
			Log.d("output", e.toString());
		}
		// The result is wrapped in "_/_/_" on both sides, so "abc" becomes "_/_/_abc_/_/_" and an
		// empty result becomes "_/_/__/_/_".
		return "_/_/_" + codeResult + "_/_/_";
	}

	/***
	 * 定时刷新二维码图片
	 ***/
	public class bitmapHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// The image is hidden while the new bitmap is built and set, then shown again even if
			// encoding failed.
			img.setVisibility(View.GONE);
			try {
				Log.d("output", msg.getData().getString("code"));
				img.setImageBitmap(QrEncode.Create2DCode(
						msg.getData().getString("code"), width,
						height));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			img.setVisibility(View.VISIBLE);
			Log.d("output", msg.getData().getString("request"));
		}
	}
}
