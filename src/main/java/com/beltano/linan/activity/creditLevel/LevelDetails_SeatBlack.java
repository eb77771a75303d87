/*
 * Shows the blacklist details of either a company or a seat, chosen by the table_type extra. A
 * worker thread posts the request, the handler passes the response to dataFormat on the main
 * thread, and dataFormat fills text views and a WebView. table_type is written by
 * requestJsonString on the worker thread and read by dataFormat afterwards. The message is only
 * sent once the request returns, so the value is always set before it is read.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class LevelDetails_SeatBlack extends BaseActivity {

	private Button title_back, title_btn;
	private TextView title, xwh, gsm, link, phone, hmd, hym;
	private WebView xxnr;
	private ProgressDialog progressDialog;
	private LevelDetailsHandler levelDetailsHandler = new LevelDetailsHandler();
	/**
	 * Either company or siteno; it picks both the request operation and the JSON key read back.
	 */
	private String table_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.level_details_seatblack);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_creditleve);

		title_back = (Button) findViewById(R.id.title_back);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setTextColor(android.graphics.Color.WHITE);
		title = (TextView) findViewById(R.id.title);
		title.setText("席位黑名单详细");

		initializeWidget();

		// 开始网络请求
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				super.run();
				Message message = Message.obtain();
				message.obj = requestJsonString();
				levelDetailsHandler.sendMessage(message);
			}
		}.start();
		title_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LevelDetails_SeatBlack.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LevelDetails_SeatBlack.this.finish();

			}
		});
	}

	public String requestJsonString() {
		Intent intent = getIntent();
		String wj_id = intent.getStringExtra("wj_id");
		// Kept for dataFormat, which runs only after this method returns and its result is posted.
		table_type = intent.getStringExtra("table_type");
		// 发送信息
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only company and siteno add parameters, and both send the wj_id extra as blacklistId.
		if (table_type.equals("company")) {
			params.add(new BasicNameValuePair("operation", "BlacklistCompanyDetails"));
			params.add(new BasicNameValuePair("blacklistId", wj_id));
		} else if (table_type.equals("siteno")) {
			params.add(new BasicNameValuePair("operation", "BlacklistSiteNoDetails"));
			params.add(new BasicNameValuePair("blacklistId", wj_id));
		}
		return HTTPUtil.postData(getText(R.string.server_url2) + "/Open/Credit/Credit.aspx", params);
	}

	private void initializeWidget() {
		xwh = (TextView) findViewById(R.id.xwh);
		gsm = (TextView) findViewById(R.id.gsm);
		link = (TextView) findViewById(R.id.link);
		phone = (TextView) findViewById(R.id.phone);
		hmd = (TextView) findViewById(R.id.hmd);
		hym = (TextView) findViewById(R.id.hym);
		xxnr = (WebView) findViewById(R.id.xxnr);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在加载数据...");
	}

	class LevelDetailsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnString = msg.obj.toString();
			// 解析JSON数据包
			dataFormat(returnString);
		}
	}

	public void dataFormat(String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.getString("Success").equals("1")) {
				JSONObject jObject = null;
				// The response key depends on the type: creditLogisticsCompanyBlacklist for
				// company, creditCreditSiteNoBlackList for siteno.
				if (table_type.equals("company")) {
					jObject = jsonObject.getJSONObject("creditLogisticsCompanyBlacklist");
				} else if (table_type.equals("siteno")) {
					jObject = jsonObject.getJSONObject("creditCreditSiteNoBlackList");
				}
				String gsmc = jObject.getString("CompanyName"); // 公司名称
				String zylx = jObject.getString("MainLine"); // 主营路线
				String link1 = null;
				if (table_type.equals("company")) {
					link1 = jObject.getString("Header"); // 联系人
				} else if (table_type.equals("siteno")) {
					link1 = jObject.getString("SiteUserName");
				}
				// Stays empty for siteno, where no ID card is shown.
				String card = "";
				if (table_type.equals("company")) {
					card = jObject.getString("HeaderCarno").replace("null", ""); // 身份证
					if (!card.equals("")) {
						// Drops the last five characters and appends four asterisks, e.g. an
						// 18-character card keeps its first 13 characters.
						card = card.substring(0, card.length() - 5) + "****";
					}
				}

				String gsdz = jObject.getString("CompanyAddress"); // 公司地址
				String reason = jObject.getString("InputReason"); // 原因
				String xxnr1 = jObject.getString("ReasonDetail"); // 详细信息

				// The views are reused across meanings: xwh gets the company name, hym the main
				// line, phone the masked card, gsm the address and hmd the reason.
				xwh.setText(gsmc);
				hym.setText(zylx);
				link.setText(link1);
				phone.setText(card);
				gsm.setText(gsdz);
				hmd.setText(reason);
				// An empty detail hides the WebView, but the load below still runs.
				if (xxnr1 == null || xxnr1.equals("")) {
					xxnr.setVisibility(View.GONE);
				}
				// 为webview设置属性
				xxnr.getSettings().setJavaScriptEnabled(false);
				// With no base URL the HTML string is rendered as given, with JavaScript turned
				// off.
				xxnr.loadDataWithBaseURL(null, xxnr1, "text/html", "UTF-8", null);
			} else {
				Toast.makeText(this, "网络繁忙", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			e.printStackTrace();
			Toast.makeText(this, "网络繁忙", Toast.LENGTH_SHORT).show();
		}
		// Runs on every path out of the try, as on the seat screen.
		progressDialog.dismiss();
	}
}
