/*
 * Checks the wallet password before card binding. On tapping next, a non-empty entry is posted to
 * the getMd5 endpoint, and the hashed value in the response body is compared with the string
 * stored under "password" in shared preferences. A match opens BindingbankSecondActivity and
 * closes this screen. An empty stored value, a mismatch or a non-1 status only shows a message.
 */
package com.beltano.linan.logic.userInfo.myWallet.Bindingbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.beltano.linan.widget.MuInputEditText;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

public class BindingbankOneActivity extends BaseActivity {
	private MuInputEditText ed_myWalletPwd=null;
	private Button btn_next=null;
	/**
	 * Hashed form of the last entry, as returned by the server; it is set only when the response
	 * status is 1.
	 */
	private String md5Psw=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("绑定银行卡");
		setContentView(R.layout.activity_biddingback_one);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private String password;
	private void initView() {
		password=getIntent().getStringExtra("password");
		
		ed_myWalletPwd=(MuInputEditText) findViewById(R.id.BindingbankOne_myWalletPwd);
		btn_next=(Button) findViewById(R.id.BindingbankOne_next);
		btn_next.setOnClickListener(onClickListener);
	}
	//加密解密验证
	private void getMd5()
	{
		HashMap<String , Object> params=new HashMap<String, Object>();
		params.put("data",ed_myWalletPwd.getText().toString().trim());
		httpRequest.httpPost(HttpRequest.getMd5, params, new LARequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo,
					String result, JSONObject jsonObject) {
				// Dismissed up front so the progress dialog closes on every success outcome,
				// including the error branches.
				laPro.dismiss();
				JsonResolver json=new JsonResolver();
				json.autoParse(result);
				if (Integer.parseInt(json.getUnpackMap().get("status").toString())==1) {
					md5Psw=json.getUnpackMap().get("body").toString();
					// Nothing stored locally means no wallet password has been set, so the user is
					// asked to set one and no comparison is made.
					if (StringUtils.isEmpty(SharedPreference.readSPstr(BindingbankOneActivity.this, "password"))) {
						show("你暂未设置钱包密码，请设置钱包密码");
					}else if (!StringUtils.isEmpty(SharedPreference.readSPstr(BindingbankOneActivity.this, "password"))) {
						// The comparison is exact string equality, so the stored value must be in
						// the same hashed form the endpoint returns.
						if (md5Psw.equals(SharedPreference.readSPstr(BindingbankOneActivity.this, "password"))) {
							startActivity(new Intent(BindingbankOneActivity.this,BindingbankSecondActivity.class));
							finish();
						}else {
							show("钱包密码错误");
						}
					}
				}else {
					show(json.getUnpackMap().get("description").toString());
				}
			}
			
			@Override
			public void onFailure(String error) {
				laPro.dismiss();
				show(error);
			}
			
			@Override
			public void onStart() {
				laPro.setTitle("正在提交数据......");
				laPro.show();
				super.onStart();
			}
			
		});
	}
	

	private View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Blank or whitespace-only input is rejected here, before any request is sent.
			if (StringUtils.isEmpty(ed_myWalletPwd.getText().toString().trim())) {
				show("请输入钱包密码");
			}else {
				getMd5();
			}
			
		}
	};
}
