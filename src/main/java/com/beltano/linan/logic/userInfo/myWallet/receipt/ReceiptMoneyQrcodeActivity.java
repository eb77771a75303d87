/*
 * Shows a QR code for receiving money, built from the base request URL plus the current user's id.
 * The code image is encoded on a background thread started from initView. The finished bitmap is
 * passed back through the Handler, which sets it on the ImageView.
 */
package com.beltano.linan.logic.userInfo.myWallet.receipt;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;

import la.framework.zxing.encoding.EncodingHandler;

@SuppressLint("HandlerLeak")
public class ReceiptMoneyQrcodeActivity extends BaseActivity {
	private ImageView qrcodeImg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("扫款码");
		setContentView(R.layout.activity_receiptmoneyqrcode);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		qrcodeImg = (ImageView) findViewById(R.id.ReceiptMoneyQrcode_imagView);
		// Encoding runs off the main thread. Its only output is the Message sent to handler, so
		// the ImageView stays blank until that message arrives.
		new Thread(run).start();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Built with the no-argument constructor while the activity's fields initialise on the main
	 * thread, so handleMessage runs on the main thread and may touch qrcodeImg.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			qrcodeImg.setImageBitmap((Bitmap) msg.obj);
		}
	};

	private Runnable run = new Runnable() {

		@Override
		public void run() {
			try {
				// Encoded text is HTTP_URL followed by "p=[" + id + "]". With an id of 42, the
				// text ends in "p=[42]".
				String contentStr = HttpRequest.HTTP_URL + "p=" + "[" + userInfo.getWjId() + "]";
				Bitmap qRcodebitmap = EncodingHandler.createQRCode(contentStr, 300);
				// A null bitmap sends no message, so the image simply stays empty.
				if (qRcodebitmap != null) {
					handler.sendMessage(handler.obtainMessage(0, qRcodebitmap));// obj不能为空，否则拿不到值
				}
			} catch (Exception e) {
				// Any failure is only printed. No message is sent and the screen shows no error.
				e.printStackTrace();
			}
		}
	};

}
