/*
 * Final step of password recovery: the user enters a new password twice, the entries are checked,
 * and the password is posted for the account passed in as the userName extra. On status 1 the
 * callback opens LoginActivity with the account name and a resetPWSuccess flag, then finishes this
 * screen and the earlier auth-code and login screens through their static instance fields; any
 * other status only shows a failure toast.
 */
package com.beltano.linan.logic.userInfo.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.MuInputEditText;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;

import org.json.JSONObject;

@SuppressLint("UseValueOf")
public class ResetPWEndActivity extends BaseActivity {

	private MuInputEditText newPWEdt, newPWAgainEdt;
	private String newPWStr, newPWAgainStr;
	private long wjUserId;
	private String userName;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("找回密码");
		setContentView(R.layout.activity_reset_pwend);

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
		newPWEdt = (MuInputEditText) findViewById(R.id.newPWEdt);
		newPWAgainEdt = (MuInputEditText) findViewById(R.id.newPWAgainEdt);
		newPWAgainEdt.setOtherViewBgWhenTextChange((TextView) findViewById(R.id.submitBtn));
		wjUserId = getIntent().getLongExtra("wjUserId", 0);
		// This extra is sent as the mobile account in the update request.
		userName = getIntent().getStringExtra("userName");
	}

	// 按钮点击事件
	public void onClickListener(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.submitBtn:
			//获取编辑框内容
			newPWStr = newPWEdt.getText().toString().trim();
			newPWAgainStr = newPWAgainEdt.getText().toString().trim();
			//密码为空
			if (TextUtils.isEmpty(newPWStr)) {
				newPWEdt.setError("请输入新的密码");
				newPWEdt.requestFocus();
				return;
			}
			
			// Same rule as registration: 8 to 18 ASCII letters and digits, at least one letter and
			// one digit, e.g. "pass1234" passes and "password" fails.
			if (!(RegexUtil.Validate("^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$", newPWStr))) {
				newPWEdt.setError("请输入8-18位字母和数字组成的密码");
				newPWEdt.requestFocus();
				return;
			}
			//密码确认为空
			if (TextUtils.isEmpty(newPWAgainStr)) {
				newPWAgainEdt.setError("请再次输入密码");
				newPWAgainEdt.requestFocus();
				return;
			}
			//前后密码不一致
			if (!TextUtils.equals(newPWAgainStr, newPWStr)) {
				// A mismatch gives a toast rather than a field error and clears the confirmation
				// field, so the user must retype it.
				Toast.makeText(getApplicationContext(), "前后密码不一致", Toast.LENGTH_SHORT).show();
				newPWAgainEdt.setText("");
				newPWAgainEdt.requestFocus();
				return;
			}
			postData();		//提交新密码
			break;
		default:
			break;
		}
	}
	
	//提交新密码
	private void postData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The user name extra fills the mobile account key, and the new password comes from the
		// first field, which by now equals the confirmation.
		params.put("moblieAccount", userName);		//用户名
		params.put("password", newPWStr);		//密码
		httpRequest.httpPost(HttpRequest.updatePassword, params, requestCallBack);
	}
	
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			// The dialog shown here is dismissed in onFailure and at the end of onSuccess, so it
			// closes on either outcome.
			laPro.setTitle("正在提交数据......");
			laPro.show();
		}

		@Override
		public void onFailure(String error) {
			Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
			laPro.dismiss();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String json,
				JSONObject jsonObject) {
			JsonResolver registrt = new JsonResolver();
	 		registrt.autoParse(json);
			// A missing status defaults to 0 and is treated as failure.
			int vaptchaType = JsonResolver.getValue(registrt.getUnpackMap().get("status"), new Integer(0)).intValue();
			
			if (vaptchaType == 1) {
				show("修改密码成功");
				//返回登录界面
				String getPWfromWhere = getIntent().getStringExtra("getPWfromWhere");
				if (getPWfromWhere != null) {
					getPWfromWhere = getIntent().getStringExtra("getPWfromWhere");
				}
				Intent intent = new Intent();
				// The account name travels under this class's simple name as the key, together
				// with the resetPWSuccess flag, for LoginActivity to read.
				intent.putExtra(ResetPWEndActivity.class.getSimpleName(), userName);
				intent.putExtra("resetPWSuccess", true);
				intent.setClass(ResetPWEndActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				// Each earlier screen is finished only when its static instance is set, so a
				// missing screen is simply skipped.
				if (RegisterAuthCodeActivity.instance != null) {
					RegisterAuthCodeActivity.instance.finish();
				}
				if(LoginActivity.instance != null){
					LoginActivity.instance.finish();
				}				
			} else {
				Toast.makeText(getApplicationContext(), "修改密码失败,稍后再试", Toast.LENGTH_SHORT).show();
			}
			laPro.dismiss();
		}
	};

}
