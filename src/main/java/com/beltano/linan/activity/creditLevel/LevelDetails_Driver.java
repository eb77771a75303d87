/*
 * Shows one driver's credit details. onCreate sets up the custom title bar and binds the views,
 * then shows a spinner while a worker thread posts the driver_id extra to the credit endpoint. The
 * reply string travels in a Message to the main-thread handler, which passes it to dataFormat.
 * dataFormat parses the JSON, masks the last four characters of the card number and phone, and
 * turns the review flag into one of two labels. It then reads five assessment groups from fixed
 * positions in "items", fills every TextView and dismisses the spinner.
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

public class LevelDetails_Driver extends BaseActivity {
	/**
	 * Both buttons come from the custom title layout: Home opens the main menu, and Back finishes
	 * this screen.
	 */
	private Button title_back, title_btn;
	private TextView title;

	private TextView tv_driver_name, tv_DriverCarID, tv_driver_phone,
			tv_CreaditLevel, tv_DriverCarNo, tv_CarOwnerCardAddress,
			tv_Experience, tv_DriverRelativesUserName, tv_IsReview,
			tv_PosCityAddr, tv_SincerityAssessment1, tv_SincerityAssessment2,
			tv_SincerityAssessment3, tv_Informatization1, tv_Informatization2,
			tv_Informatization3, tv_trade_totalNum, tv_ServiceAssessment1,
			tv_ServiceAssessment2, tv_ServiceAssessment3,tv_LocationAssessment1;

	/**
	 * Created during field initialisation on the thread that builds the activity, so handleMessage
	 * runs on the main thread where the views may be changed.
	 */
	private LevelDetailsHandler levelDetailsHandler = new LevelDetailsHandler();
	private ProgressDialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// The custom title feature has to be requested before setContentView, and its layout is
		// set only after the content view exists.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.level_details_driver);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_creditleve);

		title_back = (Button) findViewById(R.id.title_back);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setTextColor(Color.WHITE);

		title = (TextView) findViewById(R.id.title);
		title.setText("驾驶员诚信详细");

		// initializeWidget creates progressDialog, so it has to run before show() is called on the
		// next line.
		initializeWidget();
		progressDialog.show();
		// The HTTP request runs off the main thread, and its reply is handed back through the
		// handler rather than applied to views here.
		new Thread() {
			public void run() {
				super.run();
				Message message = Message.obtain();
				message.obj = requestJsonString();
				levelDetailsHandler.sendMessage(message);
			}
		}.start();

		// Home starts the main menu on top of this activity and does not finish it.
		title_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LevelDetails_Driver.this,
						MainMenuActivity.class);
				startActivity(intent);
			}
		});
		title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Runs on the worker thread. It sends the "driver_id" extra as driverId together with the
	 * DriverCreditDetails operation, posted to server_url2 plus the credit page path.
	 */
	public String requestJsonString() {
		String wj_id = getIntent().getStringExtra("driver_id");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("driverId", wj_id));
		params.add(new BasicNameValuePair("operation", "DriverCreditDetails"));

		return HTTPUtil.postData(
				getText(R.string.server_url2) + "/Open/Credit/Credit.aspx?",
				params);
	}

	/**
	 * Binds every detail TextView from the layout and builds the spinner dialog without showing
	 * it.
	 */
	private void initializeWidget() {
		tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);// 车主姓名
		tv_DriverCarID = (TextView) findViewById(R.id.tv_DriverCarID);
		// 车主格式化身份证
		tv_driver_phone = (TextView) findViewById(R.id.tv_driver_phone);
		// 车主格式化电话
		tv_DriverCarNo = (TextView) findViewById(R.id.tv_DriverCarNo);
		tv_CreaditLevel = (TextView) findViewById(R.id.tv_CreaditLevel);
		tv_CarOwnerCardAddress = (TextView) findViewById(R.id.tv_CarOwnerCardAddress);
		tv_Experience = (TextView) findViewById(R.id.tv_Experience);
		tv_DriverRelativesUserName = (TextView) findViewById(R.id.tv_DriverRelativesUserName);
		tv_IsReview = (TextView) findViewById(R.id.tv_IsReview);
		tv_PosCityAddr = (TextView) findViewById(R.id.tv_PosCityAddr);

		tv_SincerityAssessment1 = (TextView) findViewById(R.id.tv_SincerityAssessment1);
		tv_SincerityAssessment2 = (TextView) findViewById(R.id.tv_SincerityAssessment2);
		tv_SincerityAssessment3 = (TextView) findViewById(R.id.tv_SincerityAssessment3);
		tv_Informatization1 = (TextView) findViewById(R.id.tv_Informatization1);
		tv_Informatization2 = (TextView) findViewById(R.id.tv_Informatization2);
		tv_Informatization3 = (TextView) findViewById(R.id.tv_Informatization3);
		tv_trade_totalNum = (TextView) findViewById(R.id.tv_trade_totalNum);
		tv_ServiceAssessment1 = (TextView) findViewById(R.id.tv_ServiceAssessment1);
		tv_ServiceAssessment2 = (TextView) findViewById(R.id.tv_ServiceAssessment2);
		tv_ServiceAssessment3 = (TextView) findViewById(R.id.tv_ServiceAssessment3);
		tv_LocationAssessment1 = (TextView) findViewById(R.id.tv_LocationAssessment1);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在加载数据...");
	}

	/**
	 * A non-static inner class, so it can call the enclosing activity's dataFormat directly.
	 */
	class LevelDetailsHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// obj holds the reply string set by the worker thread.
			String returnString = msg.obj.toString();
			dataFormat(returnString);
		}
	}

	/**
	 * Expects Success "1", a "creditDriver" object and an "items" array. A missing key or array
	 * entry throws JSONException. That dismisses the dialog and shows the error toast: the fields
	 * keep their layout text.
	 */
	public void dataFormat(String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// optString is used for this log line, so a missing key does not throw here; the
			// getString call below does throw.
			System.out.println("驾驶员详细页"+jsonObject.optString("Success"));
			// Only the exact value "1" fills the screen. Each creditDriver string below has every
			// "null" substring removed and is then trimmed, so a JSON null, read as the text
			// "null", shows as empty.
			if (jsonObject.getString("Success").equals("1")) {
				// 车主
				// 车主姓名
				String CarOwnerUserName = jsonObject
						.getJSONObject("creditDriver")
						.getString("CarOwnerUserName").replace("null", "")
						.trim();
				// 车证件号
				String CarOwnerCardNo = jsonObject.getJSONObject("creditDriver")
						.getString("CarOwnerCardNo").replace("null", "").trim();
				// Masks only values longer than four characters: "ABCDEFGH" becomes "ABCD****". A
				// value of four characters or fewer, including an empty one, is shown unmasked.
				if (CarOwnerCardNo.length() > 4) {
					CarOwnerCardNo = CarOwnerCardNo.substring(0,
							CarOwnerCardNo.length() - 4)
							+ "****";
				}
				// 电话
				String driver_Phone = jsonObject
						.getJSONObject("creditDriver")
						.getString("DriverMobile").replace("null", "").trim();
				// Same masking as the card number, e.g. an eleven-digit number keeps its first
				// seven digits followed by four asterisks.
				if (driver_Phone.length() > 4) {
					driver_Phone = driver_Phone.substring(0,
							driver_Phone.length() - 4)
							+ "****";
				}
				// 车牌号
				String CarNumber = jsonObject.getJSONObject("creditDriver")
						.getString("CarNumber").replace("null", "").trim();
				// 信用等级
				String CreaditLevel = jsonObject.getJSONObject("creditDriver")
						.getString("CreaditLevel").replace("null", "").trim();
				// 籍贯
				String CarOwnerCardAddress = jsonObject
						.getJSONObject("creditDriver")
						.getString("CarOwnerCardAddress").replace("null", "")
						.trim();
				// 从业经验
				String Experience = jsonObject.getJSONObject("creditDriver")
						.getString("Experience").replace("null", "").trim();
				// 驾驶员亲属
				String DriverRelativesUserName = jsonObject
						.getJSONObject("creditDriver")
						.getString("DriverRelativesUserName").replace("null",
								"").trim();
				// 是否验证
				String IsReview = jsonObject.getJSONObject("creditDriver")
						.getString("IsReview").replace("null", "").trim();
				// Only the exact text "true" gives the verified label; "false", empty or any other
				// value gives the unverified label.
				if (IsReview.equals("true")) {
					IsReview = "已验证";
				} else {
					IsReview = "未验证";
				}
				// 户籍地
				String PosCityAddr = jsonObject.getJSONObject("creditDriver")
						.getString("PosCityAddr").replace("null", "").trim();

				// The groups are picked by position, not by name: 0 is sincerity, 1 is service, 2
				// is location, 3 is informatization and 4 is trade. If "items" has fewer than five
				// entries, a JSONException is thrown.
				JSONArray items = jsonObject.getJSONArray("items");
				JSONObject jsonObjectsincerity = items.getJSONObject(0);
				JSONObject jsonObjectinformatization = items.getJSONObject(3);
				JSONObject jsonObjecttrade = items.getJSONObject(4);
				JSONObject jsonObjectservice = items.getJSONObject(1);
				JSONObject jsonObjectlocation = items.getJSONObject(2);

				//诚信评估
				String sincerityAssessment1Title = "1. 三证（用户照片、身份证、驾驶证、行驶证）验证：";
				// Each line is a fixed title followed by that item's Result. Groups 0, 1 and 3
				// need three AssessItemList entries, and groups 2 and 4 need one each.
				String sincerityAssessment1 = sincerityAssessment1Title
						+ jsonObjectsincerity.getJSONArray("AssessItemList")
								.getJSONObject(0).getString("Result")
								.replace("null", "");
				String sincerityAssessment2Title = "2. 拍照 、录入指纹：";
				String sincerityAssessment2 = sincerityAssessment2Title
						+ jsonObjectsincerity.getJSONArray("AssessItemList")
								.getJSONObject(1).getString("Result")
								.replace("null", "");
				String sincerityAssessment3Title = "3. 诚信资料齐全：";
				String sincerityAssessment3 = sincerityAssessment3Title
						+ jsonObjectsincerity.getJSONArray("AssessItemList")
								.getJSONObject(2).getString("Result")
								.replace("null", "");
				//信息化查询
				String informatization1Title = "1. 使用林安智能手机终端软件";
				// Informatization results come from items[3], in the same three-entry layout as
				// sincerity.
				String informatization1 = informatization1Title
						+ jsonObjectinformatization.getJSONArray(
								"AssessItemList").getJSONObject(0)
								.getString("Result").replace("null", "");
				String informatization2Title = "2.办理林安停车储值优惠卡会员或预付卡、年卡：";
				String informatization2 = informatization2Title
						+ jsonObjectinformatization.getJSONArray(
								"AssessItemList").getJSONObject(1)
								.getString("Result").replace("null", "");
				String informatization3Title = "3. 停车积分500分以上:";
				String informatization3 = informatization3Title
						+ jsonObjectinformatization.getJSONArray(
								"AssessItemList").getJSONObject(2)
								.getString("Result").replace("null", "");
				// 交易
				String trade_totalNum = jsonObjecttrade.getJSONArray(
						"AssessItemList").getJSONObject(0).getString("Result")
						.replace("null", "");
				//服务
				String serviceAssessment1Title = "1.吸烟、乱扔垃圾、借卡带人、衣衫不整等行为累积3次以上取消此级别：";
				// Service results come from items[1].
				String serviceAssessment1 = serviceAssessment1Title
						+ jsonObjectservice.getJSONArray("AssessItemList")
								.getJSONObject(0).getString("Result")
								.replace("null", "");
				String serviceAssessment2Title = "2.遵守市场的管理规定，展示文明形象：";
				String serviceAssessment2 = serviceAssessment2Title
						+ jsonObjectservice.getJSONArray("AssessItemList")
								.getJSONObject(1).getString("Result")
								.replace("null", "");
				String serviceAssessment3Title = "3.每年纠纷单数少于5件，同时积极配合处理：";
				String serviceAssessment3 = serviceAssessment3Title
						+ jsonObjectservice.getJSONArray("AssessItemList")
								.getJSONObject(2).getString("Result")
								.replace("null", "");
				//位置
				String locationAssessment1Title = "是否接受定位管理：";
				// Location has a single assessment line, taken from the first entry of items[2].
				String locationAssessment1=locationAssessment1Title+jsonObjectlocation.getJSONArray("AssessItemList")
				        .getJSONObject(0).getString("Result").replace("null","");
				

				// Views are written only after every value has been read, so a missing key never
				// leaves the screen half filled.
				tv_CreaditLevel.setText(CreaditLevel);
				tv_DriverCarNo.setText(CarNumber);
				tv_driver_name.setText(CarOwnerUserName);
				tv_DriverCarID.setText(CarOwnerCardNo);
				tv_driver_phone.setText(driver_Phone);
				tv_CarOwnerCardAddress.setText(CarOwnerCardAddress);
				tv_Experience.setText(Experience);
				tv_DriverRelativesUserName.setText(DriverRelativesUserName);
				tv_IsReview.setText(IsReview);
				tv_PosCityAddr.setText(PosCityAddr);

				// The full line is passed together with its title, which is kept in a separate
				// variable so SetView.setTextView can receive both.
				tv_SincerityAssessment1.setText(SetView.setTextView(
						sincerityAssessment1, sincerityAssessment1Title,
						sincerityAssessment1));
				tv_SincerityAssessment2.setText(SetView.setTextView(
						sincerityAssessment2, sincerityAssessment2Title,
						sincerityAssessment2));
				tv_SincerityAssessment3.setText(SetView.setTextView(
						sincerityAssessment3, sincerityAssessment3Title,
						sincerityAssessment3));
				tv_Informatization1.setText(SetView.setTextView(
						informatization1, informatization1Title,
						informatization1));
				tv_Informatization2.setText(SetView.setTextView(
						informatization2, informatization2Title,
						informatization2));
				tv_Informatization3.setText(SetView.setTextView(
						informatization3, informatization3Title,
						informatization3));
				// The trade total is shown as the bare Result, with no title and without going
				// through SetView.
				tv_trade_totalNum.setText(trade_totalNum);
				tv_ServiceAssessment1.setText(SetView.setTextView(
						serviceAssessment1, serviceAssessment1Title,
						serviceAssessment1));
				tv_ServiceAssessment2.setText(SetView.setTextView(
						serviceAssessment2, serviceAssessment2Title,
						serviceAssessment2));
				tv_ServiceAssessment3.setText(SetView.setTextView(
						serviceAssessment3, serviceAssessment3Title,
						serviceAssessment3));
				tv_LocationAssessment1.setText(SetView.setTextView(locationAssessment1, locationAssessment1Title, locationAssessment1));
			} else {
				// A non-"1" Success leaves the views untouched; control then falls through to the
				// dismiss below.
				Toast.makeText(LevelDetails_Driver.this, "数据加载出错",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			e.printStackTrace();
			Toast.makeText(LevelDetails_Driver.this, "数据加载出错",
					Toast.LENGTH_SHORT).show();
		}
		// Reached after the success branch, the error toast and the catch block alike, so the
		// spinner is closed on every path that returns normally.
		progressDialog.dismiss();
	}
}
