/*
 * Collects and checks a new account's password, registers the account with the server, then logs
 * in at once with the same credentials and caches the returned profile in shared preferences.
 * Phone number, user name and user type arrive as intent extras in initUI. A valid submit calls
 * regusterInfo, whose callback calls execute on status 1. The login callback then stores the
 * profile, opens the main tab screen and closes the earlier login and registration screens through
 * their static instance fields. Both requests reuse the field values captured at submit, so
 * execute only makes sense after a successful submit in this same activity.
 */
package com.beltano.linan.logic.userInfo.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.about.webView.WebViewActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.MuInputEditText;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.network.NetworkUtils;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

@SuppressLint({ "NewApi", "UseValueOf" })
@TargetApi(9)
public class RegisterNextActivity extends BaseActivity {
	
	private RegisterNextActivity mContext = this;
	
	private MuInputEditText rUserPWEdt, againUserPWEdt;
	private String phoneNumStr;			//手机号
	private String userNameStr;			//用户名
	protected String wjTypeStr;			//用户类型
	// Starts true, so unless the agreement box is toggled the agreement check at submit passes;
	// the listener set in initUI keeps it equal to the box's checked state.
	protected boolean xieyiIsCheck = true;
	private String rUserPWStr;
	private String againUserPWStr;
	// Profile file keyed by UserManage constants; it is only written, by the login callback, after
	// a successful login.
	private SharedPreferences sp;		//用户信息表示文件
	// Separate file holding just the head photo value, which the login callback mirrors here
	// besides the profile file.
	private SharedPreferences headerSp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("设置密码");
		setContentView(R.layout.activity_register_next);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 设置返回按钮
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: // 左上角的图标Id固定为android.R.id.home
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	private void initUI() {
		sp = getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE);		//	存储用户信息
		headerSp = getSharedPreferences("userHeaderPhoto_spfile", Context.MODE_PRIVATE);		//头像filename
		String userHeaderPhoto = headerSp.getString("userHeaderPhoto", "");
		
		rUserPWEdt = (MuInputEditText) findViewById(R.id.rUserPWEdt);
		rUserPWEdt.requestFocus();
		againUserPWEdt = (MuInputEditText) findViewById(R.id.againUserPWEdt);
		againUserPWEdt.setOtherViewBgWhenTextChange((TextView) findViewById(R.id.rSubmitBtn));
		
		CheckBox xieyiCbox= (CheckBox) findViewById(R.id.xieyiCbox);
		xieyiCbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					xieyiIsCheck= true;
				} else {
					xieyiIsCheck = false;
				}
			}
		});
		
		// Extras from the previous registration step; if one is missing its field stays null and
		// is sent that way in the request maps.
		phoneNumStr = getIntent().getStringExtra("phoneNum");
		userNameStr = getIntent().getStringExtra("userName");
		wjTypeStr = getIntent().getStringExtra("wjTypeStr");
	}

	// 按钮点击事件
	public void onClickListener(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.rSubmitBtn:		//确认
			// Both entries are trimmed, so surrounding spaces never count toward length or
			// matching.
			rUserPWStr = rUserPWEdt.getText().toString().trim();
			againUserPWStr = againUserPWEdt.getText().toString().trim();
			
			RegexUtil.Validate("^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$", rUserPWStr);
			if (TextUtils.isEmpty(rUserPWStr)) {
				rUserPWEdt.setError("用户密码不能为空");
				rUserPWEdt.requestFocus();
				return;
			}
			
			// Accepts 8 to 18 ASCII letters and digits with at least one of each: "abc12345"
			// passes, "12345678" fails (no letter), "abc_1234" fails (underscore).
			if (!RegexUtil.Validate("^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$", rUserPWStr)) {
				rUserPWEdt.setError(mContext.getString(R.string.psw_number_format));
				rUserPWEdt.requestFocus();
				return;
			} 
			
			// Checks run in order (empty, format, match, agreement), and the first failing one
			// reports and returns before any request is sent.
			if (!rUserPWStr.equals(againUserPWStr)) {
				againUserPWEdt.setError("前后密码不一致");
				againUserPWEdt.requestFocus();
				return;
			}
			if (xieyiIsCheck == false) {
				show("请阅读并同意《我要物流服务条款》");
				return;
			}
			regusterInfo();	//注册
			break;
		// Opens the bundled agreement page from the app assets in WebViewActivity.
		case R.id.xieyiBtn:
			Intent intent = new Intent();
			intent.putExtra("title", "使用协议");
			intent.putExtra("url", "file:///android_asset/xieyi.html");
			intent.setClass(RegisterNextActivity.this, WebViewActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 注册
	 */
	public void regusterInfo() {
		// The password comes from the confirmation field, which by this point equals rUserPWStr
		// because the match check passed.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("moblieAccount", phoneNumStr);
		params.put("userName", userNameStr);
		params.put("userType_id", wjTypeStr);	//用户类型
		params.put("password", againUserPWEdt.getText().toString().trim());
		params.put("systemcode", 3);
		httpRequest.httpPost(HttpRequest.register, params, requestCallBack);
	}
	// Registration result: status is parsed as an int from the unpacked JSON map; 1 chains
	// straight into the login request, and anything else shows the server's description text.
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo,
							  String json, JSONObject jsonObject) {
			laPro.dismiss();
			
	 		JsonResolver login = new JsonResolver();
	 		login.autoParse(json);
	 		if (Integer.parseInt(login.getUnpackMap().get("status").toString()) == 1) {
				execute();
	 		} else {
	 			show(login.getUnpackMap().get("description").toString());
	 		}
		}
		@Override
		public void onFailure(String error) {
			laPro.dismiss();
		  	show(error);
		}
		@Override
		public void onStart() {
			// The progress dialog shown here is dismissed in both onSuccess and onFailure.
			laPro.setTitle("正在提交数据......");
			laPro.show();
			super.onStart(); 
		}
	};
	
	/**
	 * 登录
	 */
	public void execute() {	
		// Logs in with the user name rather than the phone number, reusing the password captured
		// at submit.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userNameStr);
		params.put("password", rUserPWStr);	
		params.put("ip", NetworkUtils.getIP());
		params.put("systemCode", "android");
		httpRequest.httpPost(HttpRequest.login, params, requestCallBack1);  
	}
	private LARequestCallBack<String> requestCallBack1 = new LARequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo,
							  String json, JSONObject jsonObject) {
			JsonResolver login = new JsonResolver();
			login.autoParse(json);
			// A missing status falls back to 0, so it is treated as a failed login and the
			// description branch runs.
			int status = JsonResolver.getValue(login.getUnpackMap().get("status"), new Integer(0)).intValue();
			if (status == 1) {	
				int userType = Integer.parseInt(JsonResolver.getValue(login.getUnpackMap().get("userType_id"), new String()));
				if (!JsonResolver.getValue(login.getUnpackMap().get("userId"), new String()).isEmpty() 
						|| JsonResolver.getValue(login.getUnpackMap().get("id"), new String()) != null) {
					Integer.parseInt(login.getUnpackMap().get("userId").toString());
				}
				if (!JsonResolver.getValue(login.getUnpackMap().get("rentStatus"), new String()).isEmpty()) {
					Integer.parseInt(JsonResolver.getValue(login.getUnpackMap().get("rentStatus"), new String()));
				}
				// Maps the brand flag to "1" only for the exact string "true"; empty gives "0",
				// and so does any other text such as "false".
				String brandStatusStr = JsonResolver.getValue(login.getUnpackMap().get("brandStatus"), new String());
				String brandS;
				if(StringUtils.isEmpty(brandStatusStr)){
					brandS = "0";
				}else{
					if(brandStatusStr.equals("true"))
						brandS = "1";
					else
						brandS = "0";
				}
				// Every value except the rent status and the password comes from the login
				// response; the rent status is written as 1 whatever the server sends, and the
				// password is the confirmation entry.
				sp.edit()
				.putInt(UserManage.WJ_ID, Integer.parseInt(JsonResolver.getValue(login.getUnpackMap().get("userId"), new String()))) 	//唯捷ID
				.putString(UserManage.USER_NAME, JsonResolver.getValue(login.getUnpackMap().get("userName"), new String()))
				.putString(UserManage.REAL_NAME, JsonResolver.getValue(login.getUnpackMap().get("realName"), new String()))
				.putInt(UserManage.USER_TYPE, Integer.parseInt(JsonResolver.getValue(login.getUnpackMap().get("userType_id"), new String()))) 	//用户类型
				.putString(UserManage.ID_CAR_NO, JsonResolver.getValue(login.getUnpackMap().get("idCardNo"), new String()))
				.putString(UserManage.MOBILE, JsonResolver.getValue(login.getUnpackMap().get("mobile"), new String()))
				.putString(UserManage.HEAD_PHOTO, JsonResolver.getValue(login.getUnpackMap().get("head"), new String()))
				.putString(UserManage.WJ_USER_PWD, againUserPWStr)
				.putString(UserManage.MOBILE_ACCUNT, JsonResolver.getValue(login.getUnpackMap().get("moblieAccount"), new String()))    //手机账户
				.putString(UserManage.USER_CREDIT_LEVEL, JsonResolver.getValue(login.getUnpackMap().get("userCreditLevel"), new String()))     //信用分数
				.putInt(UserManage.RENT_STATRS, 1)
				.putString(UserManage.BRAND_STATETUS, brandS)       //是否是标准用户
				.putString(UserManage.AUDIT_STATUE, JsonResolver.getValue(login.getUnpackMap().get("auditStatus"), new String()))  //账户验证状态
				.commit();
				
				// Type 1 adds driver licence and vehicle fields, type 2 adds company fields, and
				// any other type stores only the common profile above.
				if (userType == 1) {		//1. 个人司机		2. 公司
					sp.edit()
					.putString(UserManage.CAR_AUDIT_STATUS, JsonResolver.getValue(login.getUnpackMap().get("carAuditStatus"), new String()))     //车辆认证状态
					.putString(UserManage.DRIVING_LICENCE_TYPE, JsonResolver.getValue(login.getUnpackMap().get("drivingLicenceType"), new String()))   //驾驶证种类
					.putString(UserManage.DRIVING_YEARS, JsonResolver.getValue(login.getUnpackMap().get("drivingYears"), new String()))         //驾龄
					.commit();
				} else if(userType == 2){	//2. 公司
					sp.edit()
					.putString(UserManage.COMAUDIT_STATUS, JsonResolver.getValue(login.getUnpackMap().get("comAuditStatus"), new String()))         //企业认证状态
					.putString(UserManage.COMPANY_NAME, JsonResolver.getValue(login.getUnpackMap().get("companyName"), new String()))  //企业名称
					.commit();
				}
				headerSp.edit().putString("userHeaderPhoto", 
						JsonResolver.getValue(login.getUnpackMap().get("head"), new String())).commit();
				
				//登录成功后，finish注册所有activity
	       		Toast.makeText(RegisterNextActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				// Starts the main screen, then finishes this screen and each earlier login or
				// registration screen whose static instance is set; the null checks cover screens
				// not in the back stack.
				Intent intent = new Intent(RegisterNextActivity.this, MainTabActivity.class);
				startActivity(intent);
				finish();
				if (RegisterAuthCodeActivity.instance != null) {
					RegisterAuthCodeActivity.instance.finish();
				}
				if (RegisterActivity.instance != null) {
					RegisterActivity.instance.finish();
				}
				if (LoginActivity.instance != null) {
					LoginActivity.instance.finish();
				}
	 		} else {
	 			Toast.makeText(RegisterNextActivity.this, login.getUnpackMap().get("description").toString(), Toast.LENGTH_SHORT).show();
	 		} 
	 		// Dismissed after both branches; onFailure dismisses on its own and shows a fixed
	 		// failure toast.
	 		laPro.dismiss();
	 	}

		@Override
		public void onFailure(String error) {
			laPro.dismiss();
			Toast.makeText(RegisterNextActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onStart() {
			laPro.setTitle("正在登录......");
			laPro.show();
			super.onStart(); 
		}
	};
	
}
