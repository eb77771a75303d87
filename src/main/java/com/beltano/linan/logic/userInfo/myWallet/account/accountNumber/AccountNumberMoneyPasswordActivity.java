/*
 * Asks for the wallet password after a transfer has been filled in, checks it with the server, and
 * then completes the transfer. Intent extras from the previous screen carry the amount, remark and
 * recipient, plus the card details for bank transfers. The "titleName" extra picks both the title
 * and the branch taken. After the password passes, type 1 posts a withdrawal request and opens the
 * result screen only if that request also succeeds, while other types open the result screen
 * straight away with the same extras.
 */
package com.beltano.linan.logic.userInfo.myWallet.account.accountNumber;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class AccountNumberMoneyPasswordActivity extends BaseActivity{
	/**
	 * Set in initView, so it refers to the most recently created instance.
	 */
	public static AccountNumberMoneyPasswordActivity instance = null;
	private EditText mMoneyPassword = null;
	private Button mConfirmShift = null; 
	private String money = "";
	private String remark = "";
	private String toUserId = "";
	private String head = "";
	private String realName = "";
	private String mobile = "";
	
	private String  bankCard    = "";
	private String  bankName    = "";
	private String  cardholders = "";
	
	private int type = 0;//0 账号转账 1 银行卡转账 2 扫码转账
	
	private String titleName[] = {"账号转账","银行卡转账","扫码转账"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountnumber_moneypassword);
		initView();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	
	private void initView() {
		instance = this;

		// The value indexes titleName directly, so it must be 0, 1 or 2. A missing extra falls
		// back to 0.
		type = getIntent().getIntExtra("titleName", 0);
		setTitle(titleName[type]);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		// getStringExtra returns null for an absent extra, so these fields can hold null instead
		// of their empty defaults, for example bankCard on an account transfer.
		money  = getIntent().getStringExtra("money");
		remark = getIntent().getStringExtra("remark");
		toUserId = getIntent().getStringExtra("toUserId");
		head = getIntent().getStringExtra("head");
		realName = getIntent().getStringExtra("realName");
		mobile  = getIntent().getStringExtra("mobile");
		bankCard = getIntent().getStringExtra("bankCard");
		bankName  = getIntent().getStringExtra("bankName");
		cardholders  = getIntent().getStringExtra("cardholders");
		
		mMoneyPassword = (EditText) findViewById(R.id.AccountNumber_moneyPassword);
		mConfirmShift = (Button) findViewById(R.id.AccountNumber_confirmShift);
		mConfirmShift.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.AccountNumber_confirmShift://确认转账
				// Only blank input is caught here; the password itself is checked by the server.
				if(mMoneyPassword.getText().toString().trim().isEmpty()){
					show("请输入钱包密码");
				}else {
					getVerifyWalletPsw();
				}
				
				break;

				default:
				break;
			}
		}
		
	};
	
	/**
	 * 认证钱包密码
	 */
	private void getVerifyWalletPsw() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// userInfo and httpRequest come from BaseActivity. The trimmed password is sent together
		// with the user's id.
		params.put("userId",userInfo.getWjId().toString()); 
		params.put("myWalletPw",mMoneyPassword.getText().toString().trim());
		httpRequest.httpPost(HttpRequest.accountTwo, params, callBack);
	}
	/** 认证钱包密码回调*/ 
	private LARequestCallBack<String> callBack =  new LARequestCallBack<String>(){

		@Override
		public void onStart() {
			// Only this callback sets the dialog title. The withdrawal callback reuses laPro
			// without retitling it, so it keeps this text.
			laPro.setTitle("正在验证......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String dataInfo_Dele) {
			laPro.dismiss();
			show(dataInfo_Dele);
		}

		@SuppressLint("UseValueOf")
		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr,
				JSONObject dataJson_Dele) {
			laPro.dismiss();
			int status = 0;
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			// A missing or unreadable status falls back to 0 and is treated as failure, which
			// shows the server's description.
			status = JsonResolver.getValue(jsonResolver.getUnpackMap().get("status"),new Integer(0));
			if(status == 1){
				//跳转到转账结果页面
				if(type==1){
					// A bank-card transfer needs a second request, so here the result screen waits
					// for requestCallBack.
					bankAccount();
				}else {
					Intent intent = new Intent(AccountNumberMoneyPasswordActivity.this,AccountNumberResultActivity.class);
					intent.putExtra("titleName", type);
					intent.putExtra("money", money);
					intent.putExtra("remark", remark);
					intent.putExtra("toUserId", toUserId);
					intent.putExtra("head", head);
					intent.putExtra("realName", realName);
					intent.putExtra("mobile", mobile);
					startActivity(intent);
				}
				
				
			}else {
				show(JsonResolver.getValue(jsonResolver.getUnpackMap().get("description"), new String()));
			}
		}};
	/*银行卡转账*/
	private void bankAccount() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userInfo.getWjId().toString());
		params.put("money",money);
		params.put("bankCard",bankCard);
		params.put("bankName",bankName);
		params.put("cardholders", cardholders);
		params.put("fromPlam","mall");
		params.put("fromClient","android_app");
		// The path is given inline here, and requestCallBack handles the response.
		httpRequest.httpPost("user/withdraw!add.jf", params, requestCallBack);
	}

	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String msg) {
			laPro.dismiss();
			show(msg);
		}

		@SuppressLint("UseValueOf")
		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr,
				JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver jr = new JsonResolver();
			jr.autoParse(dataStr);
			// Only status 1 counts as success. The result screen gets the account-transfer extras,
			// not the card fields.
			if (JsonResolver.getValue(jr.getUnpackMap().get("status"), new Integer(0)) == 1) {
				show("验证成功");
				//跳转到转账结果页面
				Intent intent = new Intent(AccountNumberMoneyPasswordActivity.this,
						AccountNumberResultActivity.class);
				
				intent.putExtra("titleName", type);
				intent.putExtra("money",money);
				intent.putExtra("remark",remark);
				intent.putExtra("toUserId",toUserId);
				intent.putExtra("head",head);
				intent.putExtra("realName", realName);
				intent.putExtra("mobile", mobile);
				startActivity(intent);
			} else {
				show(JsonResolver
						.getValue(jr.getUnpackMap().get("description"),
								new String()));
			}
		}
	};
}
