/*
 * Lets the user confirm that an order's goods have been loaded, after entering a consignee mobile
 * number. The number must pass a local pattern check before loadGoods posts the loadOrder request
 * with the order id, a fixed user type and the number. When the reply has status 1, the screen
 * constructs an Uploadlocation, shows a success toast and closes. Other statuses show the server's
 * description and leave the screen open.
 */
package com.beltano.linan.logic.order;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.tools.RegexUtil;

/**
 * 确认装货
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class LoadGoodsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 订单编号
	 */
	private String orderId;
	// 确认装货按钮
	private Button loadGoods_but = null;
	// 手机号码
	private EditText ed_mobile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("确认装货");
		setContentView(R.layout.activtiy_loading_goods);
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
		// The order id extra is read once and sent as-is, so it is null if the launching Intent
		// lacked it.
		orderId = getIntent().getStringExtra("orderId");
		ed_mobile = (EditText) findViewById(R.id.ed_mobile);
		loadGoods_but = (Button) findViewById(R.id.loadGoods_but);
		loadGoods_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loadGoods_but:
			String phoneNumber = ed_mobile.getText().toString().trim();
			// The pattern needs exactly 11 digits that start with one of a fixed set of prefixes;
			// for example, "13" followed by nine digits passes, while an empty box or any other
			// shape shows the prompt to fill in a phone number.
			boolean type = RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$", phoneNumber);
			if (type) {
				loadGoods();
			} else {
				show("请填写手机号码");
			}
			break;
		default:
			break;
		}
	}

	// 确认装货
	public void loadGoods() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orderId", orderId);
		// The user type is sent as the fixed value "1".
		param.put("userType_id", "1");
		param.put("collectGoodsMobile", ed_mobile.getText().toString());
		// onStart shows laPro with a loading message, and both onFailure and onSuccess dismiss it
		// before telling the user the outcome.
		httpRequest.httpPost(HttpRequest.loadOrder, param, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, final String msg) {
				laPro.dismiss();
				show(LoadGoodsActivity.this.getApplication().getString(R.string.SERVER_TOAST));
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				laPro.dismiss();
				JsonResolver json = new JsonResolver();
				json.autoParse(responseInfo.result);
				// Only status 1 counts as success; status must be numeric or parseInt throws, and
				// any other status needs a description in the reply.
				if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {// success
				   new Uploadlocation(LoadGoodsActivity.this, userInfo.getMobile());
				   show("确认装货成功");
				   LoadGoodsActivity.this.finish();
				} else {
					show(json.getUnpackMap().get("description").toString());
				}
			}

			@Override
			public void onStart() {
				laPro.setTitle("正在确认装货中......");
				laPro.show();
				super.onStart();
			}
		});
	}
}
