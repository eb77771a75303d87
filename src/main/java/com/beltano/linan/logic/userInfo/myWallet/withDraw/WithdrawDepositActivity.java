package com.beltano.linan.logic.userInfo.myWallet.withDraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.Bindingbank.BindBankCardList;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 提现: 选择已绑定的银行卡, 输入金额和钱包密码(与 intent 的 password 比对 md5)
 */
public class WithdrawDepositActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_card = null;
	private EditText ed_money = null;
	private EditText ed_password = null;
	private String password = null; // 钱包密码(md5)
	private int account = 0; // 可提现余额
	private String cardName = null, cardNumber = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_deposit);
		setTitle("提现");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		password = getIntent().getStringExtra("password");
		account = getIntent().getIntExtra("account", 0);
		tv_card = (TextView) findViewById(R.id.Withdraw_card);
		tv_card.setOnClickListener(this);
		ed_money = (EditText) findViewById(R.id.Withdraw_money);
		ed_money.setHint("可提现" + account + "元");
		ed_password = (EditText) findViewById(R.id.Withdraw_password);
		((Button) findViewById(R.id.Withdraw_submit)).setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			cardName = data.getStringExtra(BindBankCardList.CARD_NAME);
			cardNumber = data.getStringExtra(BindBankCardList.CARD_NUMBER);
			tv_card.setText(cardName + " " + cardNumber);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Withdraw_card) {
			startActivityForResult(new Intent(this, BindBankCardList.class).putExtra("withdraw", 1), 0);
			return;
		}
		String money = ed_money.getText().toString().trim();
		if (StringUtils.isEmpty(cardNumber)) {
			show("请选择银行卡");
		} else if (!money.matches("^[1-9]\\d*(\\.\\d{1,2})?$") || Double.parseDouble(money) > account) {
			show("请输入不超过" + account + "元的提现金额");
		} else if (StringUtils.isEmpty(ed_password.getText().toString().trim())) {
			show("请输入钱包密码");
		} else {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("data", ed_password.getText().toString().trim());
			httpRequest.httpPost(HttpRequest.getMd5, params, new Callback(true));
		}
	}

	/** 先校验钱包密码(md5), 通过后提交提现 */
	private class Callback extends LARequestCallBack<String> {
		private final boolean checkPassword;

		Callback(boolean checkPassword) {
			this.checkPassword = checkPassword;
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在提交数据......");
			laPro.show();
		}

		@Override
		public void onFailure(String error) {
			laPro.dismiss();
			show(error);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			HashMap<String, Object> map = json.getUnpackMap();
			if (!"1".equals(String.valueOf(map.get("status")))) {
				show(JsonResolver.getValue(map.get("description"), new String()));
			} else if (!checkPassword) {
				show("提现申请已提交");
				finish();
			} else if (!String.valueOf(map.get("body")).equals(password)) {
				show("钱包密码错误");
			} else {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("userId", userInfo.getWjId().toString());
				params.put("money", ed_money.getText().toString().trim());
				params.put("bankCard", cardNumber);
				params.put("bankName", cardName);
				params.put("cardholders", userInfo.getRealName());
				params.put("fromPlam", "mall");
				params.put("fromClient", "android_app");
				httpRequest.httpPost(HttpRequest.withdraw, params, new Callback(false));
			}
		}
	}
}
