/*
 * Fetches one logistics company's credit details from the server and fills a read-only detail
 * screen. onCreate sets up the custom title bar and binds the views, then getDataAndShow shows a
 * progress dialog and posts the request on a worker thread. The raw response goes back through a
 * Handler to the main thread, where it is parsed and written into the views. Each assessment line
 * is a fixed criterion prefix followed by the server's Result text, and SetView.setTextView
 * receives the range that covers only that Result.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.ProgressDialog;
import android.graphics.Color;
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
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.SetView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelDetails_Member extends BaseActivity{
	
	/**
	 * Title bar views, which come from the button_title_creditleve layout installed as the custom
	 * title.
	 */
	private TextView title;
	private Button title_back,title_btn;
	/**
	 * Basic company fields: licence number, company name, contact person, masked mobile number and
	 * credit level text.
	 */
	private TextView yyzz,gsm,link,phone,cxzs;
	/**
	 * Each pingGu_XY field shows item Y of assessment group X. The mapping from server array
	 * positions to groups is set in getDataAndShow.
	 */
	private TextView pingGu_11,pingGu_12,pingGu_13;//评估1-1，1-2，1-3
	private TextView pingGu_21,pingGu_22,pingGu_23;//评估2-1，2-2，2-3
	private TextView pingGu_31,pingGu_32,pingGu_33,pingGu_34;//评估3-1，3-2，3-3，3-4
	private TextView pingGu_41;//评估4-1
	private TextView pingGu_51,pingGu_52,pingGu_53;//评估5-1，5-2，5-3
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// requestFeature must run before setContentView, and setFeatureInt after it; Android
		// throws if the feature is requested once content has been set.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.level_details_member);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_creditleve);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setTextColor(Color.WHITE);
		title_btn.setVisibility(View.INVISIBLE);
		title = (TextView) findViewById(R.id.title);
		title.setText("物流企业诚信标普详细");
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// initView must run before getDataAndShow, because the response handler writes straight
		// into these fields.
		initView();
		getDataAndShow();
	}

	//初始化视图
	private void initView() {
		yyzz = (TextView) findViewById(R.id.yyzz);
		gsm = (TextView) findViewById(R.id.gsm);
		link = (TextView) findViewById(R.id.link);
		phone = (TextView) findViewById(R.id.phone);
		cxzs = (TextView) findViewById(R.id.cxzs);
		
		pingGu_11 = (TextView) findViewById(R.id.pingGu_11);
		pingGu_12 = (TextView) findViewById(R.id.pingGu_12);
		pingGu_13 = (TextView) findViewById(R.id.pingGu_13);
		
		pingGu_21 = (TextView) findViewById(R.id.pingGu_21);
		pingGu_22 = (TextView) findViewById(R.id.pingGu_22);
		pingGu_23 = (TextView) findViewById(R.id.pingGu_23);
		
		pingGu_31 = (TextView) findViewById(R.id.pingGu_31);
		pingGu_32 = (TextView) findViewById(R.id.pingGu_32);
		pingGu_33 = (TextView) findViewById(R.id.pingGu_33);
		pingGu_34 = (TextView) findViewById(R.id.pingGu_34);
		
		pingGu_41 = (TextView) findViewById(R.id.pingGu_41);
		
		pingGu_51 = (TextView) findViewById(R.id.pingGu_51);
		pingGu_52 = (TextView) findViewById(R.id.pingGu_52);
		pingGu_53 = (TextView) findViewById(R.id.pingGu_53);
	}

	//获取数据并显示
	private void getDataAndShow() {
		// The dialog is shown before the worker thread starts. The handler's finally block
		// dismisses it, so it closes on success, on an unsuccessful result and on a JSON error.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("努力加载中……");
		progressDialog.show();
		// The Handler is created here on the main thread, so handleMessage runs on the main
		// looper, where touching views is allowed.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String returnStr = msg.obj.toString();
				try {
					JSONObject jsonObject = new JSONObject(returnStr);
					// Only an integer Success of 1 counts as success. If the key is missing or not
					// numeric, getInt throws a JSONException and the catch below shows the same
					// toast.
					if(jsonObject.getInt("Success") == 1)
					{
						JSONObject baseInfoJO = jsonObject.getJSONObject("creditLogisticsCompany");//基本信息的json对象
						// Android's org.json returns the text "null" for a JSON null. replace
						// removes every "null" substring, including one inside a real value.
						String yyzz1 = baseInfoJO.getString("CompanyBusinessLicenceNumber").replace("null", "");
						String gsm1 = baseInfoJO.getString("CompanyName").replace("null", "");
						String link1 = baseInfoJO.getString("Header").replace("null", "");
						String phone1 = baseInfoJO.getString("HeaderMobile").replace("null", "");
						// Masks the last four characters. For example, "13812345678" (length 11)
						// becomes substring(0,7) + "****" = "1381234****". For a value shorter
						// than four characters, Math.max keeps the start at 0, so "123" becomes
						// "****".
						if(!phone1.equals(""))
							phone1 = phone1.substring(0, Math.max(0, phone1.length()-4))+"****";
						String cxzs1 = baseInfoJO.getString("CreaditLevel").replace("null", "");
						
						// Items is read by position, not by name. Group 1 is index 0, group 2 is
						// index 4, group 3 is index 1, group 4 is index 2 and group 5 is index 3.
						// With fewer than five entries, getJSONObject throws and the error toast
						// is shown.
						JSONArray pinGuJA = jsonObject.getJSONArray("Items");//评估的JSON数组
						
						//评估1
						JSONObject pingGu_0 = pinGuJA.getJSONObject(0);
						// The result is discarded. The call only makes a missing ObjectName key
						// throw a JSONException.
						pingGu_0.getString("ObjectName");
						String sz0 = "1.营业执照、税务登记证、道路运输许可证在有效期内，证照齐全：";
						// The prefix length is kept in sz0 so the displayed range can later start
						// exactly where the Result text begins.
						String pingGu_01 = sz0+pingGu_0.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");
						
						String cxda0 = "2. 诚信档案齐全：";
						String pingGu_02 = cxda0+pingGu_0.getJSONArray("AssessItemList").getJSONObject(1).getString("Result").replace("null", "");
						
						String zhg0 = "3.遵守消防、装卸等园区安全管理规范：";
						String pingGu_03 = zhg0+pingGu_0.getJSONArray("AssessItemList").getJSONObject(2).getString("Result").replace("null", "");
						
						//评估2
						JSONObject pingGu_2 = pinGuJA.getJSONObject(4);
						pingGu_2.getString("ObjectName");
						String px0 = "1.注册资金50万元以上：";
						String pingGu_21 = px0+pingGu_2.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");
						
						String sypt0 = "2.信誉保证金5万元以上：";
						String pingGu_22 = sypt0+pingGu_2.getJSONArray("AssessItemList").getJSONObject(1).getString("Result").replace("null", "");
						
						String sycxt0 = "3.经营面积100㎡以上：";
						String pingGu_23 = sycxt0+pingGu_2.getJSONArray("AssessItemList").getJSONObject(2).getString("Result").replace("null", "");
						
						//评估3
						JSONObject pingGu_3 = pinGuJA.getJSONObject(1);
						pingGu_3.getString("ObjectName");
						String prefix31 = "1.自有车辆5台以上：";
						// The lines of group 3 come from AssessItemList in the order 2, 3, 0, 1,
						// not in array order.
						String pingGu_31 = prefix31+pingGu_3.getJSONArray("AssessItemList").getJSONObject(2).getString("Result").replace("null", "");
						
						String prefix32 = "2.每天发车量3车以上：";
						String pingGu_32 = prefix32+pingGu_3.getJSONArray("AssessItemList").getJSONObject(3).getString("Result").replace("null", "");
						
						String prefix33 = "3.电脑系统出单、熟练使用信息化平台：";
						String pingGu_33 = prefix33+pingGu_3.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");
						
						String prefix34 = "4.员工、财产、货物、车辆均购买保险：";
						String pingGu_34 = prefix34+pingGu_3.getJSONArray("AssessItemList").getJSONObject(1).getString("Result").replace("null", "");
						
						//评估4
						JSONObject pingGu_4 = pinGuJA.getJSONObject(2);
						pingGu_4.getString("ObjectName");
						String prefix41 = "1.每月纠纷少于2件，并配合处理，诚信经营：";
						String pingGu_41 = prefix41+pingGu_4.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");
						
						//评估5
						JSONObject pingGu_5 = pinGuJA.getJSONObject(3);
						pingGu_2.getString("ObjectName");
						String prefix51 = "1.使用车讯通、手机物流软件：";
						String pingGu_51 = prefix51+pingGu_5.getJSONArray("AssessItemList").getJSONObject(0).getString("Result").replace("null", "");
						
						String prefix52 = "2.建立信用标普：";
						String pingGu_52 = prefix52+pingGu_5.getJSONArray("AssessItemList").getJSONObject(1).getString("Result").replace("null", "");
						
						String prefix53 = "3.办理预付卡、加入物流清算平台：";
						String pingGu_53 = prefix53+pingGu_5.getJSONArray("AssessItemList").getJSONObject(2).getString("Result").replace("null", "");
						
						//设置信息
						yyzz.setText(yyzz1);
						gsm.setText(gsm1);
						link.setText(link1);
						phone.setText(phone1);
						cxzs.setText(cxzs1);
						// The start index is the prefix length and the end index is the full
						// length. If the prefix has 4 characters and the string is "abcdYes", the
						// range 4..7 covers exactly "Yes".
						pingGu_11.setText(SetView.setTextView(pingGu_01, sz0.length(), pingGu_01.length()));
						pingGu_12.setText(SetView.setTextView(pingGu_02, cxda0.length(), pingGu_02.length()));
						pingGu_13.setText(SetView.setTextView(pingGu_03, zhg0.length(), pingGu_03.length()));
						// These local Strings have the same names as the fields, so the fields
						// must be reached through LevelDetails_Member.this.
						LevelDetails_Member.this.pingGu_21.setText(SetView.setTextView(pingGu_21, px0.length(), pingGu_21.length()));
						LevelDetails_Member.this.pingGu_22.setText(SetView.setTextView(pingGu_22, sypt0.length(), pingGu_22.length()));
						LevelDetails_Member.this.pingGu_23.setText(SetView.setTextView(pingGu_23, sycxt0.length(), pingGu_23.length()));
						LevelDetails_Member.this.pingGu_31.setText(SetView.setTextView(pingGu_31, prefix31.length(), pingGu_31.length()));
						LevelDetails_Member.this.pingGu_32.setText(SetView.setTextView(pingGu_32, prefix32.length(), pingGu_32.length()));
						LevelDetails_Member.this.pingGu_33.setText(SetView.setTextView(pingGu_33, prefix33.length(), pingGu_33.length()));
						LevelDetails_Member.this.pingGu_34.setText(SetView.setTextView(pingGu_34, prefix34.length(), pingGu_34.length()));
						LevelDetails_Member.this.pingGu_41.setText(SetView.setTextView(pingGu_41, prefix41.length(), pingGu_41.length()));
						LevelDetails_Member.this.pingGu_51.setText(SetView.setTextView(pingGu_51, prefix51.length(), pingGu_51.length()));
						LevelDetails_Member.this.pingGu_52.setText(SetView.setTextView(pingGu_52, prefix52.length(), pingGu_52.length()));
						LevelDetails_Member.this.pingGu_53.setText(SetView.setTextView(pingGu_53, prefix53.length(), pingGu_53.length()));
					}
					else
					{
						showMess("系统繁忙，稍后再试");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showMess("系统繁忙，稍后再试");
				}
				finally
				{
					// Exceptions other than JSONException are not caught here. They still pass
					// through this finally, so the dialog closes before they propagate.
					progressDialog.dismiss();
				}
			}
			private void showMess(String msg) {
				Toast.makeText(LevelDetails_Member.this, msg, Toast.LENGTH_SHORT).show();
			}
		};
		// The request runs off the main thread because Android forbids network calls on the main
		// thread.
		new Thread(){
			@Override
			public void run() 
			{
				super.run();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("operation", "CompanyCreditDetails"));
				// The company id comes from the "wj_id" intent extra. getStringExtra returns null
				// if the extra is absent.
				params.add(new BasicNameValuePair("companyID",getIntent().getStringExtra("wj_id")));
				String returnStr = HTTPUtil.postData(getString(R.string.server_url2)+"/Open/Credit/Credit.aspx", params);
				// Message.obtain takes a message from the system pool instead of allocating a new
				// one.
				Message msg = Message.obtain();
				msg.obj = returnStr;
				handler.sendMessage(msg);
			}
		}.start();
	}
}
