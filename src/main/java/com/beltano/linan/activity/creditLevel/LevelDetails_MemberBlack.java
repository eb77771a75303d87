/*
 * Shows one blacklist news item. onCreate builds the title bar, binds the views and shows a
 * progress dialog, then starts a worker thread. That thread runs requestJsonString, which fills in
 * the name and date from intent extras and posts a BlacklistNewsDetails request.
 * LevelDetailsHandler passes the response to dataFormat on the main thread, which loads the item's
 * HTML description into the WebView and dismisses the dialog.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelDetails_MemberBlack extends BaseActivity{

	private TextView title;
	private Button title_back,title_btn;
	private TextView textName,date;
	private WebView reason;
	private RelativeLayout name_layout;
	private ProgressDialog progressDialog;
	private static final String TAG = LevelDetails_MemberBlack.class.getSimpleName();
	/**
	 * Created when the activity object is constructed, which happens on the main thread, so its
	 * messages are handled on the main looper.
	 */
	private LevelDetailsHandler levelDetailsHandler = new LevelDetailsHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.level_details_memberblack);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_creditleve);
		
		title_back = (Button) findViewById(R.id.title_back);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setTextColor(Color.WHITE);
		title = (TextView) findViewById(R.id.title);
		title.setText("不诚信详细");
		
		initializeWidget();
		// initializeWidget creates progressDialog, so it must run before this show call.
		progressDialog.show();
		new Thread(){
			@Override
			public void run() {
				super.run();
				Message message = Message.obtain();
				message.obj = requestJsonString();
				levelDetailsHandler.sendMessage(message);
			}
		}.start();
		
		// The home button opens MainMenuActivity without finishing this screen.
		title_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LevelDetails_MemberBlack.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Runs on the worker thread and blocks until the POST returns. The response string is handed
	 * to the handler as is.
	 */
	public String requestJsonString() {
		Intent intent = getIntent();
		String Id = intent.getStringExtra("Id");
		String Name = intent.getStringExtra("Name");
		String Insdate = intent.getStringExtra("Insdate");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("operation", "BlacklistNewsDetails"));
		params.add(new BasicNameValuePair("newsId", Id));
		// The name and date come from the intent rather than the server. They are set through
		// runOnUiThread because this method runs on the worker thread, so they can appear before
		// the response arrives.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				textName.setText(Name);
				date.setText(Insdate);
			}
		});
		String returnString = HTTPUtil.postData(getText(R.string.server_url2)+
				"/Open/Credit/Credit.aspx", params);
		Log.d(TAG, "新闻详细内容"+returnString);
		return returnString;
	}

	/**
	 * A non-static inner class, so handleMessage can call the activity's dataFormat directly.
	 */
	class LevelDetailsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnString = msg.obj.toString();
			dataFormat(returnString);
		}
	}

	private void initializeWidget() {
		reason = (WebView) findViewById(R.id.reason);
		textName = (TextView) findViewById(R.id.textName);
		date = (TextView) findViewById(R.id.date);
		name_layout = (RelativeLayout) findViewById(R.id.name_layout);
		name_layout.setBackgroundColor(getResources().getColor(android.R.color.white));
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在加载数据...");
	}
	
	public void dataFormat(String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Success is compared as a string. Android's org.json getString turns a numeric 1 into
			// "1", so both forms are accepted.
			if (jsonObject.getString("Success").equals("1")) {
				JSONObject creditNewsjson = jsonObject.getJSONObject("creditNews");
				String reason1 = creditNewsjson.getString("Description");
				// A transparent background lets the layout behind the WebView show through the
				// HTML.
				reason.setBackgroundColor(Color.TRANSPARENT);
				reason.getSettings().setJavaScriptEnabled(true);
				// The Description is treated as an HTML string and loaded directly, with no base
				// URL.
				reason.loadDataWithBaseURL(null, reason1, "text/html", "UTF-8", null);
			}else {
				Toast.makeText(this, "数据加载出错", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			e.printStackTrace();
			Toast.makeText(this, "数据加载出错", Toast.LENGTH_SHORT).show();
		}
		// Runs after the success branch, the error branch and the catch, so the dialog is closed
		// in every handled case.
		progressDialog.dismiss();
	}
}
