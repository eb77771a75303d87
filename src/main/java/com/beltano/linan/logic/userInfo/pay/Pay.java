package com.beltano.linan.logic.userInfo.pay;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import la.framework.tools.RegexUtil;

/**
 * 钱包充值: 输入金额后调起微信支付
 */
public class Pay extends BaseActivity implements View.OnClickListener {

	private EditText ed_money = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_recharge);
		setTitle("充值");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		ed_money = (EditText) findViewById(R.id.Pay_money);
		findViewById(R.id.Pay_submit).setOnClickListener(this);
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
		String money = ed_money.getText().toString().trim();
		if (!RegexUtil.Validate("^([1-9]\\d*)(\\.\\d{1,2})?$", money)) {
			show("请输入正确的充值金额");
			return;
		}
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		if (!api.isWXAppInstalled() || !api.sendReq(new PayReq())) {
			show("支付未完成，余额未变动");
		}
	}
}
