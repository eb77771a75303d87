package com.beltano.linan.logic.userInfo.myWallet.setWalletPsd;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;

import org.json.JSONObject;

/**
 * 设置钱包密码界面(首次设置; 找回密码时由 FindWalletPswActivity 重置)
 */
public class SettingWalletPswActivity extends BaseActivity implements View.OnClickListener {

	protected EditText ed_wallet_newPsw = null;
	protected EditText ed_psw_isOk = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_wallet_psw);
		setTitle("设置钱包密码");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		ed_wallet_newPsw = (EditText) findViewById(R.id.ed_wallet_newPsw);
		ed_psw_isOk = (EditText) findViewById(R.id.ed_psw_isOk);
		findViewById(R.id.bind_but).setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		String newPsw = ed_wallet_newPsw.getText().toString().trim();
		if (newPsw.isEmpty() || ed_psw_isOk.getText().toString().trim().isEmpty()) {
			show(getString(R.string.psw_isNull));
		} else if (!newPsw.equals(ed_psw_isOk.getText().toString().trim())) {
			show(getString(R.string.entered_psw_differ));
		} else if (!RegexUtil.Validate("^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$", newPsw)) {
			show(getString(R.string.psw_number_format));
		} else {
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("user_id", userInfo.getWjId());
			paramsMap.put("password", newPsw);
			httpRequest.httpPost(url(), paramsMap, new LARequestCallBack<String>() {

				@Override
				public void onStart() {
					laPro.setTitle("正在提交数据......");
					laPro.show();
				}

				@Override
				public void onFailure(String message) {
					laPro.dismiss();
					show(message);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
					laPro.dismiss();
					JsonResolver jsonRe = new JsonResolver();
					jsonRe.autoParse(dataStr);
					if ("1".equals(String.valueOf(jsonRe.getUnpackMap().get("status")))) {
						show("钱包密码设置成功");
						finish();
					} else {
						show(String.valueOf(jsonRe.getUnpackMap().get("description")));
					}
				}
			});
		}
	}

	/** 提交地址 */
	protected String url() {
		return HttpRequest.updateMyWallet;
	}
}
