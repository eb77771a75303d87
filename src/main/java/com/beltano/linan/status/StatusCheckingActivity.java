/*
 * Lets a user enter a name and an ID-card number, checks the number locally, and after a
 * paid-query confirmation posts both with the stored login credentials to the server's ID-card
 * payment endpoint. One click listener serves the query, home and back buttons, told apart by view
 * id. The query path hands AjaxParams to FinalHttp with StatusCheckingCallBack as the response
 * handler. That callback shows the shared progress dialog on start, fills the card layout from the
 * JSON result and the typed number on success, and saves the returned balance in the "login"
 * preferences.
 */
package com.beltano.linan.status;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.StatusCode;

import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证验证
 */
public class StatusCheckingActivity extends BaseActivity {
	private TextView title = null;
	private Button title_back;
	private Button btnTitle;
	private EditText name_edit; // 输入姓名
	private EditText number_edit; // 输入身份证号码
	private Button query_but; // 查询按钮
	private LinearLayout identityCard; // 身份证
	private TextView userName; // 名字
	private TextView userSex; // 性别
	private TextView userNation; // 民族
	private TextView userYear; // 年
	private TextView userMonth; // 月
	private TextView userDay; // 日
	private TextView userAddress; // 地址
	private TextView userIDCardNumber; // 身份证号码
	private ImageView userPicture; // 人物图片
	/**
	 * Created once in initUI and not cancelable; onStart shows it, and every way out of onFailure
	 * and onSuccess dismisses it.
	 */
	private ProgressDialog proDialog = null;
	private FinalHttp finHttp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView, or Android throws; setFeatureInt
		// afterwards installs the custom title layout that holds the title and title buttons.
		getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_status_checking);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title);
		// Runs after the content view and title layout are installed, because findViewById needs
		// them; it also creates proDialog and finHttp, which the click path and the callback
		// depend on.
		initUI();
	}

	/**
	 * 初始化相关控件
	 */
	private void initUI() {
		title = (TextView) findViewById(R.id.title);
		title.setText("身份证验证");
		btnTitle = (Button) findViewById(R.id.title_btn);
		btnTitle.setText("首页");
		btnTitle.setTextColor(Color.WHITE);
		btnTitle.setOnClickListener(ClickListener);
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(ClickListener);
		name_edit = (EditText) findViewById(R.id.StatusChecking_InputName);
		number_edit = (EditText) findViewById(R.id.StatusChecking_InputNumber);
		query_but = (Button) findViewById(R.id.StatusChecking_Query_But);
		query_but.setOnClickListener(ClickListener);
		identityCard = (LinearLayout) findViewById(R.id.StatusChecking_IdentityCard);
		userName = (TextView) findViewById(R.id.StatusChecking_UserName);
		userSex = (TextView) findViewById(R.id.StatusChecking_UserSex);
		userNation = (TextView) findViewById(R.id.StatusChecking_UserNation);
		userYear = (TextView) findViewById(R.id.StatusChecking_UserYear);
		userMonth = (TextView) findViewById(R.id.StatusChecking_UserMonth);
		userDay = (TextView) findViewById(R.id.StatusChecking_UserDay);
		userAddress = (TextView) findViewById(R.id.StatusChecking_UserAddress);
		userIDCardNumber = (TextView) findViewById(R.id.StatusChecking_IDCardNumber);
		userPicture = (ImageView) findViewById(R.id.StatusChecking_UserPicture);
		proDialog = new ProgressDialog(StatusCheckingActivity.this);
		proDialog.setCancelable(false);
		proDialog.setMessage("正在查询中...");
		finHttp = new FinalHttp();
	}

	/**
	 * 页面按钮点击事件
	 */
	private View.OnClickListener ClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.StatusChecking_Query_But:
				// Both fields are trimmed, so input of only spaces counts as empty and stops with
				// a toast before any request is made.
				final String name = name_edit.getText().toString().trim();
				final String number = number_edit.getText().toString().trim();
				if (name.equals("") || number.equals("")) {
					Toast.makeText(StatusCheckingActivity.this, "请输入查询人姓名、身份证号码",
							Toast.LENGTH_SHORT).show();
					break;
				}
				CheckIdCard checkIdCard = new CheckIdCard(number);
				// A number that CheckIdCard rejects ends the click here, so the paid request is
				// never sent.
				if (!checkIdCard.validate()) {
					Toast.makeText(StatusCheckingActivity.this, "身份证格式错误",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// The sex is set from the parsed number before confirmation, so it is already
				// filled in when onSuccess makes the card layout visible.
				userSex.setText(checkIdCard.isMale() ? "男" : "女");
				new AlertDialog.Builder(StatusCheckingActivity.this)
						.setTitle("提示")
						.setMessage(
								"如果您确定提交此查询，系统将从您的账号中扣除4元费用。为保证查询结果的有效性，请确保填写的资料准确无误。")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Credentials come from the "login" preferences; missing
										// keys are sent as empty strings rather than failing
										// locally.
										SharedPreferences sp = getSharedPreferences(
												"login", MODE_PRIVATE);
										AjaxParams params = new AjaxParams();
										params.put("userName",
												sp.getString("User_name", ""));
										params.put("userPwd", sp.getString(
												"password", ""));
										params.put("targetName", name);
										params.put("memCode", number);
										params.put("userIP", "127.0.0.1");
										// The endpoint is the server_url3 resource passed through
										// VolleyUtil.serverUrl with the payment path appended; the
										// response goes to StatusCheckingCallBack.
										finHttp.post(
												VolleyUtil.serverUrl(getResources().getString(
														R.string.server_url3))
														.concat("/finance/idcardMoneyPay"),
												params, StatusCheckingCallBack);
										identityCard.setVisibility(View.GONE); // 因为做了异步处理，在查询返回结果前要做隐藏处理
									}
								}).show();
				break;
			case R.id.title_btn:
				// Finishing after starting the menu removes this screen, so going back from the
				// menu does not return here.
				startActivity(new Intent(StatusCheckingActivity.this,
						MainMenuActivity.class));
				finish();
				break;
			case R.id.title_back:
				finish();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 查询时调用，回调的方法
	 */
	private AjaxCallBack<String> StatusCheckingCallBack = new AjaxCallBack<String>() {

		@Override
		public void onStart() {
			super.onStart();
			// Shown once the request actually starts; the confirmation dialog alone does not show
			// it.
			proDialog.show();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			proDialog.dismiss();
			Toast.makeText(StatusCheckingActivity.this, "网络联接异常",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(String str) {
			super.onSuccess(str);
			System.out.println("StatusChecking-->" + str);
			SharedPreferences sp = getSharedPreferences("login",
					MODE_PRIVATE);
			try {
				JSONObject jsonObject = new JSONObject(str);
				JSONObject jsonResult = jsonObject.getJSONObject("result");
				// Success needs both the success code and a Content other than a bare "|", which
				// counts as an empty result and takes the error-toast path.
				if (jsonResult.optInt("SUCC") == StatusCode.SUCC
						&& !jsonResult.optString("Content").equals("|")) {
					// The birth date comes from the typed number, not the response: characters 6–9
					// are the year and 10–11 and 12–13 the month and day, so a middle part
					// "19900307" gives 1990, 3 and 7, with parseInt dropping the leading zeros.
					String id = number_edit.getText().toString().trim();
					userYear.setText(id.substring(6, 10));
					userMonth.setText(String.valueOf(Integer.parseInt(id
							.substring(10, 12))));
					userDay.setText(String.valueOf(Integer.parseInt(id
							.substring(12, 14))));
					userIDCardNumber.setText(id);
					userName.setText(name_edit.getText().toString().trim());
					String content = jsonResult.optString("Content");
					// Content carries the address before its first "|"; any text after it is
					// searched only for the photo link.
					userAddress.setText(content.substring(0, content
							.indexOf("|")));
					int startIndex = content.indexOf("http://");
					int endIndex = content.indexOf(".jpg");
					// The photo is loaded only when both markers are found; otherwise the image
					// view keeps whatever it showed before.
					if (!(startIndex == -1 || endIndex == -1)) {
						FinalBitmap.create(StatusCheckingActivity.this).display(
								userPicture, content.substring(startIndex, endIndex + 4));
					}
					identityCard.setVisibility(View.VISIBLE);
					sp.edit()
							.putString("haveMoney",
									jsonResult.optString("havemoney")).commit(); // 查询身份证后扣费成功，保存可用余额
				} else {
					// The toast text is looked up in StatusCode from the returned SUCC value.
					proDialog.dismiss();
					Toast.makeText(StatusCheckingActivity.this,
							StatusCode.getInstance().getStatusMsg(jsonResult.optInt("SUCC")), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A missing "result" object or unparseable text ends up here.
				e.printStackTrace();
				proDialog.dismiss();
				Toast.makeText(StatusCheckingActivity.this, "查询失败",
						Toast.LENGTH_SHORT).show();
			} finally {
				// The finally block also covers the success branch, which has no dismiss of its
				// own.
				proDialog.dismiss();
			}
		}
	};

	/**
	 * httpGet请求图片资源
	 * 
	 * @param url
	 * @return
	 */
	private InputStream httpGet(String url) {
		// Returns null unless the server answers 200; protocol and I/O errors are printed and also
		// give null.
		InputStream inStream = null;

		HttpClient httpClinet = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpClinet.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				inStream = httpResponse.getEntity().getContent();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inStream;
	}
}
