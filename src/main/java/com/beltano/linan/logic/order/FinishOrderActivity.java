/*
 * Lets the user confirm that an order's goods have been unloaded by entering a verification code,
 * which is checked locally against the code passed in the launching Intent. Only a match sends the
 * unloadComplete request with the order id. When the reply has status 1, the screen constructs an
 * Uploadlocation with this activity and the user's mobile, shows a toast and closes. Any other
 * status shows the server's description.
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
import la.framework.tools.StringUtils;

/**
 * 完成该订单
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FinishOrderActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 订单编号
	 */
	private String orderId;
	// 验证码输入框
	private EditText ed_mobile_sms = null;
	// 确认完成按钮
	private Button finishOrderGoods_but = null;
	// 接收传递进来的验证码
	private String verifiCode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("确认完成卸货");
		setContentView(R.layout.finish_unload_goods);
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
		// Both extras are read once here; if verifiCode was not supplied it stays null, and no
		// typed code can then match it.
		orderId = getIntent().getStringExtra("orderId");
		verifiCode = getIntent().getStringExtra("verifiCode");
		ed_mobile_sms = (EditText) findViewById(R.id.ed_mobile_sms);
		finishOrderGoods_but = (Button) findViewById(R.id.finishOrderGoods_but);
		finishOrderGoods_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finishOrderGoods_but:
			String mobile_sms = ed_mobile_sms.getText().toString().trim();
			// The check runs on the trimmed text; anything StringUtils.isEmpty rejects prompts for
			// a code and sends nothing.
			if (StringUtils.isEmpty(mobile_sms)) {
				show("请输入验证码");
			} else {
				//判断输入的验证码是否一致
				if(mobile_sms.equals(verifiCode)){
					// The comparison uses String.equals, so the typed code must match the passed
					// one exactly, including case.
					loadGoods();
				}else{
					show("验证码错误");
				}
			}
			break;
		default:
			break;
		}
	}

	// 订单完成
	public void loadGoods() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orderId", orderId);
		// The user type is always sent as the fixed value "1".
		param.put("userType_id", "1");
		httpRequest.httpPost(HttpRequest.unloadComplete, param, loadOrderCallBack);
	}

	/**
	 * Shared reply handler: onStart shows laPro before the request goes out, and both onFailure
	 * and onSuccess dismiss it before reporting.
	 */
	private RequestCallBack<String> loadOrderCallBack = new RequestCallBack<String>() {
		@Override
		public void onFailure(HttpException error, final String msg) {
			laPro.dismiss();
			show(FinishOrderActivity.this.getApplication().getString(R.string.SERVER_TOAST));
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(responseInfo.result);
			// status must be present and numeric or parseInt throws; any value other than 1 keeps
			// the screen open after showing the description.
			if (Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1) {// success
			   new Uploadlocation(FinishOrderActivity.this, userInfo.getMobile());
			   show("已完成卸货");
			   FinishOrderActivity.this.finish();
			} else {
				show(json.getUnpackMap().get("description").toString());
			}
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在完成卸货中......");
			laPro.show();
			super.onStart();
		}
	};
}
