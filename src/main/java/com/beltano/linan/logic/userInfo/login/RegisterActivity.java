/*
 * Collects a phone number and a member type, checks them on the device, then asks the server
 * whether the number may register before moving on to code verification. Tapping the type button
 * opens a single-choice dialog that fills the button text and the type field. Tapping next runs
 * the checks and, if they pass, posts the number to the registration check. The response callback
 * reads the status and either starts RegisterAuthCodeActivity with the number and type or shows
 * the server's description.
 */
package com.beltano.linan.logic.userInfo.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.Utils;
import com.beltano.linan.widget.MuSingleSelectedDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity{

	private EditText registerPNum = null;               //用户输入手机号
	private Button userType = null;  					//用户选择身份
	private Button rNextBtn = null;  					//下一步
	/**
	 * Set only by the type dialog: "1" for the first list entry, "2" for the second; null until a
	 * choice is made, and forwarded as wjTypeStr.
	 */
	private String type;								// 用户类型：1 或 2
	/**
	 * Static handle to the current screen, assigned in initView and cleared in onDestroy.
	 */
	public static RegisterActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("注册账号");
		setContentView(R.layout.activity_register_logic);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the handle only if it still points here, so a newer instance keeps its reference
		// when an older one is destroyed later.
		if (instance == this) {
			instance = null;
		}
	}
	
	private void initView(){
		instance = this;
		registerPNum = (EditText) findViewById(R.id.registerPNum);
		// Prefills the number from the device; the user can still edit it before validation.
		registerPNum.setText(Utils.getPhoneNum(RegisterActivity.this));
		userType = (Button) findViewById(R.id.userType);
		rNextBtn = (Button) findViewById(R.id.rNextBtn);
	}
	
	public void onClickListener(View view){
		switch (view.getId()) {
		
		case R.id.userType:
			//选择身份
			selectUserType();
			break;
			
		case R.id.rNextBtn:
			// Checks run in order and stop at the first failure: network, non-empty number, number
			// pattern, chosen type; without network nothing is sent and no message is shown here.
			if(httpRequest.isNetWork()){
				if(TextUtils.isEmpty(registerPNum.getText().toString())){
					registerPNum.setError("手机号码不能为空");
					registerPNum.requestFocus();
				}else {
					//判断电话号码是否正确
					if(RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$",registerPNum.getText().toString().trim())){
						//发送注册请求
						if (TextUtils.isEmpty(userType.getText().toString())) {
							// An empty type button text is what counts as no type chosen; the type
							// field itself is not checked.
							show("请选择用户类型");
						} else {
						    regusterInfo();
						}
					}else{
						// Reached when the trimmed number does not match a three-digit prefix plus
						// eight digits; e.g. "13812345678" passes as 138 followed by 12345678,
						// while a ten-digit number ends here.
						registerPNum.setError("请输入11位正确的手机号码");
						registerPNum.requestFocus();
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交注册检查
	 */
	public void regusterInfo(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The same trimmed number is sent as both the account and the user name.
		params.put("moblieAccount", registerPNum.getText().toString().trim());
		params.put("userName", registerPNum.getText().toString().trim());
		httpRequest.httpPost(HttpRequest.checkRegister, params, requestCallBack);
	}
	
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		@Override
		public void onStart(){
			// The progress dialog stays up until onSuccess or onFailure dismisses it.
			laPro.setTitle("正在提交数据......");
			laPro.show();
			super.onStart();
		}
		
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			// Status 1 lets the number proceed to code verification; any other status shows the
			// server's description and stays on this screen.
			if(Integer.parseInt(json.getUnpackMap().get("status").toString())==1){
				Intent intent = new Intent();
				intent.putExtra("phoneNum", registerPNum.getText().toString().trim());
				intent.putExtra("userName", registerPNum.getText().toString().trim());
				intent.putExtra("wjTypeStr", type);
				intent.setClass(RegisterActivity.this, RegisterAuthCodeActivity.class);
				startActivity(intent);
			}else{
				show(json.getUnpackMap().get("description").toString());
			}
			laPro.dismiss();
		}
		
		@Override
		public void onFailure(String dataStr) {
			laPro.dismiss();
			show("注册失败，稍后再试！");
		}
	};
	
	/**
	 * 选择用户类型
	 */
	private void selectUserType(){
		MuSingleSelectedDialog.show(this, "请选择会员类型", R.array.register_userType, null, new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {
			
			@Override
			public void listItemClick(String selectedData,int position) {
				userType.setText(selectedData);
				// Maps list position to the type code; any other position leaves the previous
				// value.
				if(position == 0){
					type = "1";
				}else if(position == 1){
					type = "2";
				}
			}
			
			@Override
			public void cancel(View view) {
				
			}
		});
		// The next button is enabled as soon as the dialog opens, before a choice is made, so the
		// empty-text check in the click handler is what catches a missing type.
		rNextBtn.setBackgroundResource(R.drawable.confirm_back_button_select);
		rNextBtn.setEnabled(true);
	}
	
	
}
