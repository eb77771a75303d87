/*
 * Checks a name and an ID-card number on the device, then posts them with the user id to
 * validateIdCard. onClick validates the inputs and sends a request only when both pass. callBack
 * shows a progress dialog while the request runs, then shows the server's description and closes
 * the screen when the status is "1".
 */
package com.beltano.linan.logic.find.logistcsHelper;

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
import la.framework.tools.CheckIdCard;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 身份证验证：姓名和身份证号提交服务器核验，结果记入验证记录（IdCardList）
 */
public class IdCardActivity extends BaseActivity implements View.OnClickListener {

	private EditText name = null, number = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("身份证验证");
		setContentView(R.layout.activity_id_card_logicfind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		name = (EditText) findViewById(R.id.idCard_name);
		number = (EditText) findViewById(R.id.idCard_number);
		findViewById(R.id.idCard_verify).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both fields are trimmed, so surrounding spaces neither fail the checks nor reach the
		// server.
		String cardName = name.getText().toString().trim();
		String cardNo = number.getText().toString().trim();
		// The name is checked first, so an empty name is reported even when the card number is
		// also malformed.
		if (StringUtils.isEmpty(cardName)) {
			show("请输入姓名");
		} else if (!new CheckIdCard(cardNo).validate()) {
			show("身份证号格式错误");
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The current user's id is sent as text alongside the card details.
			map.put("userId", String.valueOf(userInfo.getWjId()));
			map.put("cardName", cardName);
			map.put("cardNo", cardNo);
			httpRequest.httpPost(HttpRequest.validateIdCard, map, callBack);
		}
	}

	/**
	 * Shared by every verify tap; each request shows the progress dialog from onStart and
	 * dismisses it in both outcomes.
	 */
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在验证...");
			laPro.show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			HashMap<String, Object> map = json.getUnpackMap();
			show(String.valueOf(map.get("description")));
			// status is compared as text, so a value whose text is "1" closes the screen, and any
			// other value keeps the form open for another attempt.
			if ("1".equals(String.valueOf(map.get("status")))) {
				finish();
			}
		}

		@Override
		public void onFailure(String message) {
			laPro.dismiss();
			show(message);
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
