/*
 * Lets the user confirm that an order's goods have been unloaded, and shows either a bank account
 * section or a no-bank notice depending on the payment method passed in the Intent. For payment
 * method 1 the screen immediately queries the system configuration of type 4 and fills in the bank
 * name, account holder and card number from its comma-separated configValue. The confirm button
 * posts unloadOrder with only the order id, whether or not that query has finished or succeeded.
 * When the reply has status 1, the screen constructs an Uploadlocation, shows a toast and closes.
 */
package com.beltano.linan.logic.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

import la.framework.network.JsonResolver;

/**
 * 确认卸货
 */
@SuppressLint("UseValueOf")
public class UnLoadGoodsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 订单编号
	 */
	private String orderId;
	// 确认卸货按钮
	private Button unloadGoods_but = null;
	private TextView tv_bank = null;
	private TextView tv_no_bank = null;
	private LinearLayout ll_bank_information = null;
	/**
	 * Taken from the paymentMethod_id extra; it is 0 when the extra is absent, which leads to the
	 * no-bank branch.
	 */
	private int payMethod = 0;
	/**
	 * The raw configValue from the last successful type-4 query; it is null until one arrives.
	 */
	private String configValue = null;
	private TextView tv_bankName, tv_userName, tv_cardNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("确认卸货");
		setContentView(R.layout.activity_unload_goods);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
		case android.R.id.home:// 点击返回图标事件
			this.finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		orderId = getIntent().getStringExtra("orderId");
		payMethod = getIntent().getIntExtra("paymentMethod_id", 0);
		tv_bankName = (TextView) findViewById(R.id.tv_bankName);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		tv_cardNumber = (TextView) findViewById(R.id.tv_cardNumber);
		unloadGoods_but = (Button) findViewById(R.id.unloadGoods_but);
		unloadGoods_but.setOnClickListener(this);
		tv_bank = (TextView) findViewById(R.id.tv_bank);
		tv_no_bank = (TextView) findViewById(R.id.tv_no_bank);
		ll_bank_information = (LinearLayout) findViewById(R.id.ll_bank_information);
		// Exactly one presentation is visible: the bank text and details layout for method 1, and
		// the no-bank text for every other value. The query runs only in the method-1 branch, so
		// other methods never make that request.
		if (payMethod == 1) {
			tv_bank.setVisibility(View.VISIBLE);
			ll_bank_information.setVisibility(View.VISIBLE);
			tv_no_bank.setVisibility(View.GONE);
			// 查询三方银行账户信息
			selectVerify();

		} else {
			tv_bank.setVisibility(View.GONE);
			ll_bank_information.setVisibility(View.GONE);
			tv_no_bank.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.unloadGoods_but:
			// No check happens before sending, so each click posts a new unload request.
			loadGoods();
			break;
		default:
			break;
		}
	}

	// 查询三方银行账户信息
	public void selectVerify() {

		HashMap<String, Object> params = new HashMap<String, Object>();
		// 4表示三方银行
		params.put("type", "4");
		// This query shares laPro with the unload request: onStart shows it, and both outcomes
		// dismiss it.
		httpRequest.httpPost(HttpRequest.getSystemConfig, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, final String msg) {
				// 请求失败,关闭进度条
				laPro.dismiss();
				show(getString(R.string.SERVER_TOAST));

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				laPro.dismiss();
				JsonResolver json = new JsonResolver();
				json.autoParse(responseInfo.result);
				HashMap<String, Object> map = json.getUnpackMap();
				// A status other than 1, or a failed request, leaves the three bank fields with
				// whatever text the layout gave them.
				if (JsonResolver.getValue(map.get("status"), new Integer(0)).intValue() == 1) {
					configValue = JsonResolver.getValue(map.get("configValue"), new String());
					// Without a comma nothing is filled in. With one, the parts go in order to
					// bank name, holder and card number, so "A,B,C" gives A, B and C; the value
					// must then split into at least three parts.
					if (configValue.contains(",")) {
						String[] value = configValue.split(",");
						tv_bankName.setText(value[0] + "");
						tv_userName.setText(value[1] + "");
						tv_cardNumber.setText(value[2] + "");
					}
				}

			}

			@Override
			public void onStart() {
				laPro.setTitle("正在查询......");
				laPro.show();
				super.onStart();
			}
		});

	}

	// 确认卸货
	public void loadGoods() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orderId", orderId);
		// Only the order id is sent, and the shared loadOrderCallBack handles the reply.
		httpRequest.httpPost(HttpRequest.unloadOrder, param, loadOrderCallBack);
	}

	private RequestCallBack<String> loadOrderCallBack = new RequestCallBack<String>() {
		@Override
		public void onFailure(HttpException error, final String msg) {
			laPro.dismiss();
			show(getString(R.string.SERVER_TOAST));
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(responseInfo.result);
			// status must be present and numeric or parseInt throws; any value other than 1 shows
			// the description and keeps the screen open, so the user can press the button again.
			if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {// success
				
			  // Constructed only after a successful unload, with this activity and the mobile
			  // taken from userInfo.
			  new Uploadlocation(UnLoadGoodsActivity.this, userInfo.getMobile());
			  show("确认卸货成功");
			  UnLoadGoodsActivity.this.finish();
			} else {
				show(json.getUnpackMap().get("description").toString());
			}
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在确认卸货中......");
			laPro.show();
			super.onStart();
		}
	};
}
