/*
 * Creates an order for a listing. The launching intent supplies type, the listing's ids and the
 * display text. The user picks their own counterpart through a picker screen, car source for type
 * 1 and goods for type 2, and enters the freight. Submit posts everything to addOrder. The
 * picker's request code equals type, so onActivityResult knows which ids to fill, and a status "1"
 * reply closes the screen.
 */
package com.beltano.linan.logic.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 下单：type 1 车主对货源下单（选择自己的车源），type 2 货主对车源下单（选择自己的货源）
 */
public class PublishOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Defaults to 1 (car owner ordering goods) when the intent has no type extra.
	 */
	private int type = 1;
	/**
	 * Start with the intent's values; a picker result then overwrites carId and carSourceId for
	 * type 1, or goodsId for type 2.
	 */
	private String goodsId = null, carId = null, carSourceId = null;
	private Button select = null;
	private EditText freight = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("下单");
		setContentView(R.layout.activity_publish_order_logicfind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		goodsId = intent.getStringExtra("goodsId");
		carId = intent.getStringExtra("carId");
		carSourceId = intent.getStringExtra("carSource_id");
		((TextView) findViewById(R.id.publishOrder_info)).setText(intent.getStringExtra("realName") + "\n"
				+ intent.getStringExtra("fromAddr") + " → " + intent.getStringExtra("toAddr") + "\n"
				+ (type == 1 ? intent.getStringExtra("goodsName") + " " + intent.getStringExtra("goodsWeight") : intent.getStringExtra("carNumber")));
		// The select button's label later shows the picked item, set in onActivityResult.
		select = (Button) findViewById(R.id.publishOrder_select);
		select.setText(type == 1 ? "选择车源" : "选择货源");
		select.setOnClickListener(this);
		freight = (EditText) findViewById(R.id.publishOrder_freight);
		findViewById(R.id.publishOrder_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.publishOrder_select) {
			// The request code is the type itself (1 or 2), which onActivityResult uses to tell
			// the two pickers apart.
			startActivityForResult(new Intent(this, type == 1 ? SelectCarActivity.class : SelectGoodsActivity.class), type);
			return;
		}
		// Only the side the user picks is checked: carId for type 1 and goodsId for type 2.
		if (StringUtils.isEmpty(type == 1 ? carId : goodsId)) {
			show(type == 1 ? "请选择车源" : "请选择货源");
		} else if (StringUtils.isEmpty(freight.getText().toString().trim())) {
			show("请填写运费");
		} else {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("goodsId", goodsId);
			map.put("carId", carId);
			map.put("carSource_id", carSourceId);
			map.put("userId", String.valueOf(userInfo.getWjId()));
			// The order type is sent as the server's user type, as text.
			map.put("userType_id", String.valueOf(type));
			map.put("totalFreight", freight.getText().toString().trim());
			httpRequest.httpPost(HttpRequest.addOrder, map, callBack);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, leaves the previous selection and label
		// unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Request code 1 is the car picker; any other code is treated as the goods picker.
		if (requestCode == 1) {
			carId = data.getStringExtra(SelectCarActivity.CAR_ID);
			carSourceId = data.getStringExtra(SelectCarActivity.CAR_SOURCE_ID);
			select.setText(data.getStringExtra(SelectCarActivity.CAR_NUMBER) + "  " + data.getStringExtra(SelectCarActivity.FROM_ADDR)
					+ " → " + data.getStringExtra(SelectCarActivity.TO_ADDR));
		} else {
			goodsId = data.getStringExtra(SelectGoodsActivity.GOODS_ID);
			select.setText(data.getStringExtra(SelectGoodsActivity.GOODS_NAME) + "  " + data.getStringExtra(SelectGoodsActivity.FROM_ADDR)
					+ " → " + data.getStringExtra(SelectGoodsActivity.TO_ADDR));
		}
	}

	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在提交订单...");
			laPro.show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			HashMap<String, Object> map = json.getUnpackMap();
			show(String.valueOf(map.get("description")));
			// Only a status of "1" closes the screen; any other reply leaves the form for another
			// attempt after its description is shown.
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
