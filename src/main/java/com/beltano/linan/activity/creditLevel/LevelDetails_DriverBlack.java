/*
 * Shows one blacklisted driver's record. onCreate sets up the title bar, then initializeWidget
 * binds the views, wires the Home and Back buttons and shows the spinner. A worker thread then
 * posts the "wj_id" extra with the BlacklistDriverDetails operation and hands the reply to a
 * main-thread handler, which calls dataFormat. dataFormat fills in the name, plate, masked card
 * number, reason and date. It renders ReasonDetail as HTML in a WebView, or hides the WebView when
 * that field is empty.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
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

public class LevelDetails_DriverBlack extends BaseActivity {
	
	private Button title_back,title_btn;
	private TextView tv_title,tv_name,tv_carNo,tv_idcard,tv_enrolReason,tv_addDate;
	private WebView wv_detailContent;
	
	/**
	 * Built at field initialisation on the main thread, so dataFormat runs where views may be
	 * updated.
	 */
	private LevelDetailsHandler levelDetailsHandler=new LevelDetailsHandler();
	private ProgressDialog progressDialog;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.level_details_driverblack);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_creditleve);
		
        title_back = (Button)findViewById(R.id.title_back);
        title_btn = (Button)findViewById(R.id.title_btn);
        title_btn.setText("首页");
        title_btn.setTextColor(Color.WHITE);
        
        tv_title = (TextView)findViewById(R.id.title);
        tv_title.setText("驾驶员黑名单详细");
		
        // Must run after title_back and title_btn are assigned, since it attaches their listeners,
        // and before the thread starts, since it creates and shows the dialog.
        initializeWidget();
        new Thread() {
			public void run() {
				super.run();
				Message message = Message.obtain();
				message.obj = requestJsonString();
				levelDetailsHandler.sendMessage(message);
			}
		}.start();
        
	}
	
	
	public String requestJsonString(){
		// The extra is named "wj_id" but is sent to the server under the driverId key.
		String wj_id = getIntent().getStringExtra("wj_id");
		List<NameValuePair> params = new ArrayList<NameValuePair>();		
		params.add(new BasicNameValuePair("operation","BlacklistDriverDetails"));
		params.add(new BasicNameValuePair("driverId", wj_id));
		
		return HTTPUtil.postData(getText(R.string.server_url2) + "/Open/Credit/Credit.aspx", params);
	}

	private void initializeWidget() {
		tv_name=(TextView)findViewById(R.id.name);
		tv_addDate=(TextView)findViewById(R.id.tv_addDate);
		tv_carNo=(TextView)findViewById(R.id.cph);
		tv_idcard=(TextView)findViewById(R.id.idcard);
		tv_enrolReason=(TextView)findViewById(R.id.hmd);
		wv_detailContent=(WebView)findViewById(R.id.xxnr);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在加载数据...");
		
		// 点击首页OnClick
		title_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LevelDetails_DriverBlack.this,
						MainMenuActivity.class);
				startActivity(intent);
			}

		});

		// 点击返回OnClick
		title_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		// The spinner is shown at the end of setup and stays up until dataFormat dismisses it.
		progressDialog.show();

	}
	
	class LevelDetailsHandler extends Handler{
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnString = msg.obj.toString();
			dataFormat(returnString);
		}
	}

	/**
	 * Expects Success "1" and a "creditDriverBlackList" object. A missing key throws
	 * JSONException, which dismisses the dialog and shows the error toast.
	 */
	public void dataFormat(String jsonStr){
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.getString("Success").equals("1")) {
				// The other fields strip "null" substrings, but the name is used as returned, so a
				// JSON null here displays as the text null.
				String driverName=jsonObject.getJSONObject("creditDriverBlackList").getString("DriverUserName");
				String carNo=jsonObject.getJSONObject("creditDriverBlackList").getString("CarNumber").replace("null", "");
				String idcard=jsonObject.getJSONObject("creditDriverBlackList").getString("DriverCardNo").replace("null", "");
				// 隐藏证件号后四位
				if(idcard.length()>4){
					// Keeps all but the last four characters, e.g. "ABCDEFGH" becomes "ABCD****";
					// values of four characters or fewer are left as they are.
					idcard=idcard.substring(0, idcard.length()-4)+"****";
				}
				String reason=jsonObject.getJSONObject("creditDriverBlackList").getString("InputReason").replace("null", "");
				String detail=jsonObject.getJSONObject("creditDriverBlackList").getString("ReasonDetail").replace("null", "");
				// The date line is read from the SeoTitle key of the record.
				String addDate=jsonObject.getJSONObject("creditDriverBlackList").getString("SeoTitle").replace("null", "");
				tv_name.setText(driverName);
				tv_carNo.setText(carNo);
				tv_idcard.setText(idcard);
				tv_enrolReason.setText(reason);
				tv_addDate.setText(addDate);
				// After replace, detail is never null, so in practice only an empty string hides
				// the WebView.
				if(detail!=null&&!detail.equals("")){
					// JavaScript is turned off before the server's HTML is loaded as UTF-8
					// text/html with no base URL.
					wv_detailContent.getSettings().setJavaScriptEnabled(false);
					wv_detailContent.loadDataWithBaseURL(null, detail, "text/html", "UTF-8", null);
				}else
					wv_detailContent.setVisibility(View.GONE);
				
			}else{
				// Any Success value other than "1" shows the error toast, and the fields keep
				// their layout text.
				Toast.makeText(LevelDetails_DriverBlack.this, "数据加载出错", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			e.printStackTrace();
			Toast.makeText(LevelDetails_DriverBlack.this, "数据加载出错", Toast.LENGTH_SHORT).show();
		}
		// Runs after both branches and after the catch block, so the spinner closes once the reply
		// has been handled.
		progressDialog.dismiss();
	}
	
}
