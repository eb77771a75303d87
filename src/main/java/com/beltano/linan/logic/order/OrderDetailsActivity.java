/*
 * Loads one order by orderId each time the screen resumes and offers actions based on user type,
 * order status and insurance. The response callback stores the order and calls showOrder, which
 * sets the summary and the visibility of the buttons. onClick then opens the load, unload or
 * finish screen, the insurance purchase screen for a result, or the track screen. onActivityResult
 * writes the purchased policy into the insurance text. Until the first successful reply, order is
 * null and clicks do nothing.
 */
package com.beltano.linan.logic.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.insure.PurchaseOfInsuranceActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 订单详情：车主按订单状态进入确认装货（3）、确认卸货（4）、完成订单（6）；未投保的订单可购买保险；查看车辆轨迹
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the insurance purchase screen, checked in onActivityResult.
	 */
	private static final int TYPE_INSURANCE = 1;
	private String orderId = null;
	/**
	 * Set only by a successful reply; every status and extra lookup below reads from it.
	 */
	private HashMap<String, Object> order = null;
	private TextView info = null, insurance = null;
	private Button action = null, insure = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("订单详情");
		setContentView(R.layout.activity_order_details_logicfind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		orderId = getIntent().getStringExtra("orderId");
		info = (TextView) findViewById(R.id.orderDetails_info);
		insurance = (TextView) findViewById(R.id.orderDetails_insurance);
		action = (Button) findViewById(R.id.orderDetails_action);
		action.setOnClickListener(this);
		insure = (Button) findViewById(R.id.orderDetails_insure);
		insure.setOnClickListener(this);
		findViewById(R.id.orderDetails_track).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume refreshes status and buttons after a load, unload or finish
		// screen returns.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);
		httpRequest.httpPost(HttpRequest.orderDetail, map, callBack);
	}

	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在查询订单...");
			laPro.show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			HashMap<String, Object> map = json.getUnpackMap();
			// On any status other than "1", the description is shown and the previously loaded
			// order, if any, stays displayed.
			if (!"1".equals(String.valueOf(map.get("status")))) {
				show(String.valueOf(map.get("description")));
				return;
			}
			// Order fields may come as the first element of the unpacked list or at the top level
			// of the map; an empty list falls back to the map.
			order = json.getUnpackList().isEmpty() ? map : json.getUnpackList().get(0);
			showOrder();
		}

		@Override
		public void onFailure(String message) {
			laPro.dismiss();
			show(message);
		}
	};

	private int status() {
		// Reads status_id through JsonResolver.getValue with 0 as the default; status 0 hides the
		// action button.
		return JsonResolver.getValue(order.get("status_id"), Integer.valueOf(0));
	}

	private void showOrder() {
		info.setText("订单号：" + order.get("orderNo") + "\n状态：" + order.get("statusName") + "\n" + order.get("origin") + " → "
				+ order.get("destination") + "\n" + order.get("goodsName") + " " + order.get("goodsWeight") + order.get("goodsWeightUnit")
				+ "\n车辆：" + order.get("carLicenseNumber") + "\n运费：" + order.get("totalFreight") + "元");
		// Indexed by status minus 3: status 3 gives load, 4 gives unload and 6 gives finish. The
		// null slot for status 5 is never read, because status 5 is excluded below.
		String[] actions = { "确认装货", "确认卸货", null, "完成订单" };
		// Only user type 1 sees the action, and only for status 3, 4 or 6. For example, status 5
		// or 7 hides it, which keeps actions[status() - 3] in range.
		boolean carOwner = userInfo.getWjType() == 1 && status() >= 3 && status() <= 6 && status() != 5;
		action.setVisibility(carOwner ? View.VISIBLE : View.GONE);
		if (carOwner) {
			action.setText(actions[status() - 3]);
		}
		// The order counts as insured when the text of picc_id is not empty. The buy button shows
		// only for uninsured orders whose status is below 8.
		boolean insured = !StringUtils.isEmpty(String.valueOf(order.get("picc_id")));
		insure.setVisibility(!insured && status() < 8 ? View.VISIBLE : View.GONE);
		if (insured) {
			insurance.setText("已投保，保单号：" + order.get("policyNo"));
		}
	}

	@Override
	public void onClick(View v) {
		// Ignores taps that come before the order has loaded, since every branch reads order.
		if (order == null) {
			return;
		}
		Intent intent = null;
		switch (v.getId()) {
		case R.id.orderDetails_action:
			// Status 3 opens LoadGoodsActivity and 4 opens UnLoadGoodsActivity. Anything else
			// opens FinishOrderActivity; given the visibility rule, that is status 6.
			intent = new Intent(this, status() == 3 ? LoadGoodsActivity.class : status() == 4 ? UnLoadGoodsActivity.class : FinishOrderActivity.class);
			intent.putExtra("paymentMethod_id", JsonResolver.getValue(order.get("paymentMethod_id"), Integer.valueOf(0)).intValue());
			intent.putExtra("verifiCode", String.valueOf(order.get("verifiCode")));
			break;
		case R.id.orderDetails_insure:
			intent = new Intent(this, PurchaseOfInsuranceActivity.class);
			intent.putExtra("orderDetails", 1);
			intent.putExtra("orderNo", String.valueOf(order.get("orderNo")));
			intent.putExtra("goodsWeight", String.valueOf(order.get("goodsWeight")));
			intent.putExtra("fromAddr", String.valueOf(order.get("origin")));
			intent.putExtra("toAddr", String.valueOf(order.get("destination")));
			intent.putExtra("carNumber", String.valueOf(order.get("carLicenseNumber")));
			intent.putExtra("carHangNumber", String.valueOf(order.get("carHangNumber")));
			intent.putExtra("orderId", orderId);
			startActivityForResult(intent, TYPE_INSURANCE);
			// Returns early because this screen is started for a result and already carries
			// orderId; the shared tail would start it a second time.
			return;
		case R.id.orderDetails_track:
			intent = new Intent(this, TransactionTrackActivity.class);
			break;
		}
		// Adds orderId to the action and track intents, which are the two cases that reach this
		// point.
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Extras are read only for the insurance request code, with RESULT_OK and a non-null data
		// intent.
		if (requestCode == TYPE_INSURANCE && resultCode == RESULT_OK && data != null) {
			insurance.setText("已投保，货值" + data.getStringExtra(PurchaseOfInsuranceActivity.INSURANCE_MONEY) + "元，保单号："
					+ data.getStringExtra(PurchaseOfInsuranceActivity.POLICYNO));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
