/*
 * Shows the credit details of one seat. onCreate builds the custom title bar and the views, shows
 * a spinner, and starts a background thread that posts the seat id from the launching intent to
 * the credit service. The raw response returns in a Message to LevelDetailsHandler, which runs
 * dataFormat on the main thread to parse the JSON, fill the text views and close the spinner. The
 * handler and the dialog are the state the two threads share. The home button opens the main menu
 * and the back button finishes the activity.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.SetView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelDetails_Seat extends BaseActivity {

	private Button title_back, title_btn;
	private TextView title, xwh, gsm, link, phone, cxzs, sz, cxda, zhg, sypt, jfcl, wmxx, px, fbhyzs, blxw, blxw_lj_cs,
			sycxt, sycxt_sj, cxjyd, cxjyd_zs;
	private ProgressDialog progressDialog;
	/**
	 * Created along with the activity on the main thread, so its messages are handled on the main
	 * looper, where views may be touched.
	 */
	private LevelDetailsHandler levelDetailsHandler = new LevelDetailsHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// The custom title feature must be requested before setContentView, and its layout is set
		// after it; Android refuses a feature requested once content exists.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.level_details_seat);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_creditleve);

		title_back = (Button) findViewById(R.id.title_back);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setTextColor(android.graphics.Color.WHITE);
		title = (TextView) findViewById(R.id.title);
		title.setText("席位诚信详细");

		// Must run before progressDialog.show(), because this is where the dialog is created.
		initializeWidget();

		// 开始网络请求
		progressDialog.show();
		// The HTTP call blocks, so it runs off the main thread; its only output is the response
		// string handed to the handler.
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
				intent.setClass(LevelDetails_Seat.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LevelDetails_Seat.this.finish();

			}
		});
	}

	/**
	 * Called on the worker thread. It sends the wj_id extra as siteId with the GetSiteNoDetails
	 * operation and returns whatever HTTPUtil.postData gives back.
	 */
	public String requestJsonString() {
		String wj_id = getIntent().getStringExtra("wj_id");
		// 发送信息
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("siteId", wj_id));
		params.add(new BasicNameValuePair("operation", "GetSiteNoDetails"));
		return HTTPUtil.postData(getText(R.string.server_url2) + "/Open/Credit/Credit.aspx", params);
	}

	private void initializeWidget() {
		xwh = (TextView) findViewById(R.id.xwh);
		gsm = (TextView) findViewById(R.id.gsm);
		link = (TextView) findViewById(R.id.link);
		phone = (TextView) findViewById(R.id.phone);
		cxzs = (TextView) findViewById(R.id.cxzs);
		sz = (TextView) findViewById(R.id.sanZheng_check);
		cxda = (TextView) findViewById(R.id.chengXdA_check);
		zhg = (TextView) findViewById(R.id.zhuanHG_check);
		px = (TextView) findViewById(R.id.train_check);
		sypt = (TextView) findViewById(R.id.shiYPT_check);
		fbhyzs = (TextView) findViewById(R.id.faBu_shuL_check);
		sycxt = (TextView) findViewById(R.id.shiYCXT_check);
		sycxt_sj = (TextView) findViewById(R.id.zuiJYiYue_shiY_shiJ);
		cxjyd = (TextView) findViewById(R.id.jiaoYD_check);
		cxjyd_zs = (TextView) findViewById(R.id.jiaoYD_ZS);
		jfcl = (TextView) findViewById(R.id.jiuFen_check);
		wmxx = (TextView) findViewById(R.id.xingX_check);
		blxw = (TextView) findViewById(R.id.xingX2_check);
		blxw_lj_cs = (TextView) findViewById(R.id.xingX_zongS);

		// Only configured here; it is shown in onCreate and dismissed at the end of dataFormat.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在加载数据...");
	}

	class LevelDetailsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs on the main thread, so dataFormat can set view text directly.
			String returnString = msg.obj.toString();
			// 解析JSON数据包
			dataFormat(returnString);
		}
	}

	/**
	 * Expects a Success value equal to the string 1, a creditSiteNo object and an items array of
	 * at least four groups, each with an AssessItemList. A missing key or index throws
	 * JSONException, which shows the error toast.
	 */
	public void dataFormat(String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.getString("Success").equals("1")) {
				JSONObject seatInfoJO = jsonObject.getJSONObject("creditSiteNo");
				// replace turns a JSON null, which getString returns as the text null, into an
				// empty string; it also removes that substring anywhere inside the value.
				String xwh1 = seatInfoJO.getString("SiteNo").replace("null", ""); // 席位号
				String gsm1 = seatInfoJO.getString("CompanyName").replace("null", ""); // 公司名
				String link1 = seatInfoJO.getString("SiteUserName").replace("null", ""); // 联系人

				String phone1 = seatInfoJO.getString("SiteTel").replace("null", ""); // 手机号
				if (!phone1.equals("")) {
					// Masks the last four characters, e.g. 13812345678 becomes 1381234****; a
					// non-empty value needs at least four characters.
					phone1 = phone1.substring(0, phone1.length() - 4) + "****";
				}

				String cxzs1 = seatInfoJO.getString("CreaditLevel").replace("null", ""); // 诚信指数
				// 席位评估
				JSONArray pinGuJA = jsonObject.getJSONArray("items");

				// 三证合一
				JSONObject pingGu_0 = pinGuJA.getJSONObject(0);
				pingGu_0.getString("ObjectName");
				String sz0 = "1. 用户照片、身份证和营业执照齐全，办理了诚信经营卡：";
				// Each line is a fixed label followed by the server's Result, so the label's
				// length marks where the result starts.
				String sz1 = sz0
						+ pingGu_0.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");

				// 诚信档案
				String cxda0 = "2. 诚信档案齐全：";
				String cxda1 = cxda0
						+ pingGu_0.getJSONArray("AssessItemList").getJSONObject(1).getString("Result").replace("null", "");

				// 无转租、合租、挂靠现象
				String zhg0 = "3. 无转租、合租、挂靠现象：";
				String zhg1 = zhg0
						+ pingGu_0.getJSONArray("AssessItemList").getJSONObject(2).getString("Result").replace("null", "");

				// 信息配置
				JSONObject pingGu_2 = pinGuJA.getJSONObject(2);
				pingGu_2.getString("ObjectName");
				// 培训信息
				String px0 = "1. 配备电脑或智能手机，信息平台培训合格：";
				String px1 = px0
						+ pingGu_2.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");

				// 使用真实LED信息平台
				String sypt0 = "2. 使用信息平台发布LED真实、及时货源信息，最近一个月内至少发布货源信息20条以上：";
				String sypt1 = sypt0
						+ pingGu_2.getJSONArray("AssessItemList").getJSONObject(1).getString("Result").replace("null", "");
				// 使用车讯通使用时间
				String sycxt0 = "3. 开通使用车讯通软件， 最近一个月内累计使用时间30小时以上：";
				String sycxt1 = sycxt0
						+ pingGu_2.getJSONArray("AssessItemList").getJSONObject(2).getString("Result").replace("null", "");

				// 交易档次
				JSONObject pingGu_3 = pinGuJA.getJSONObject(3);
				pingGu_3.getString("ObjectName");
				String cxjyd0 = "1.每月超过25单诚信交易单：";
				String cxjyd1 = cxjyd0
						+ pingGu_3.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");
				// 纠纷处理
				JSONObject pingGu_1 = pinGuJA.getJSONObject(1);
				pingGu_3.getString("ObjectName");
				String jfcl0 = "1. 每年纠纷单数少于5件，同时积极配合处理：";
				String jfcl1 = jfcl0
						+ pingGu_1.getJSONArray("AssessItemList").getJSONObject(2).getString("Result").replace("null", "");
				// 文明形象
				String wmxx0 = "1. 遵守市场的管理规定，展示文明形象：";
				String wmxx1 = wmxx0
						+ pingGu_1.getJSONArray("AssessItemList").getJSONObject(1).getString("Result").replace("null", "");
				// 阻止不良行为
				String blxw0 = "2. 吸烟、乱扔垃圾、借卡带人、衣衫不整等行为累积3次以上取消此级别：";
				String blxw1 = blxw0
						+ pingGu_1.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");

				xwh.setText(xwh1);
				gsm.setText(gsm1);
				link.setText(link1);
				phone.setText(phone1);
				cxzs.setText(cxzs1);

				// SetView.setTextView gets the full line and the range from the end of the label
				// to the end of the line, which covers only the appended result; an empty result
				// gives an empty range.
				sz.setText(SetView.setTextView(sz1, sz0.length(), sz1.length()));
				cxda.setText(SetView.setTextView(cxda1, cxda0.length(), cxda1.length()));
				zhg.setText(SetView.setTextView(zhg1, zhg0.length(), zhg1.length()));
				px.setText(SetView.setTextView(px1, px0.length(), px1.length()));
				sypt.setText(SetView.setTextView(sypt1, sypt0.length(), sypt1.length()));
				sycxt.setText(SetView.setTextView(sycxt1, sycxt0.length(), sycxt1.length()));
				cxjyd.setText(SetView.setTextView(cxjyd1, cxjyd0.length(), cxjyd1.length()));
				jfcl.setText(SetView.setTextView(jfcl1, jfcl0.length(), jfcl1.length()));
				wmxx.setText(SetView.setTextView(wmxx1, wmxx0.length(), wmxx1.length()));
				blxw.setText(SetView.setTextView(blxw1, blxw0.length(), blxw1.length()));
			} else {
				// A Success other than 1 shows the toast and leaves the views as they were.
				Toast.makeText(this, "数据加载出错", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			e.printStackTrace();
			Toast.makeText(this, "数据加载出错", Toast.LENGTH_SHORT).show();
		}
		// Runs after the try or the catch, so the dialog is dismissed whether or not parsing
		// succeeded; the catch's earlier dismissal makes this second one have no further effect.
		progressDialog.dismiss();

	}
}
