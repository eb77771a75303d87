/*
 * Lets the user file a complaint against the other party of an order. initView reads the order id,
 * that party's id and name, and a userType_id from the "data" map. userType_id picks which pair of
 * string arrays fills the type dialog and is also sent as the role. complaintType shows the type
 * names and stores the matching code in typeId, and the submit case posts that code with the typed
 * content only when both are set. callBack runs the progress bar and closes the screen when the
 * server status is "1".
 */
package com.beltano.linan.logic.order.comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;

import org.json.JSONObject;

/**
 * @类简述：投诉
 * @项目名称：linan
 * @包名：com.beltano.linan.logic.order.comment
 * @类名称：MyComplaintActivity.java
 */

public class MyComplaintActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_complaintsType;
	private EditText ed_complaintsContent;
	private Button btn_submit;
	/**
	 * Role code from the map; 1, 2 and 3 pick the car, goods and logistics arrays, and it is sent
	 * unchanged as "role".
	 */
	private String userType_id;
	/**
	 * Code of the picked complaint type, set only by the dialog; it stays null until an item is
	 * tapped.
	 */
	private String typeId = null;
	private LAProgressBar progressBar;

	// 投诉用户
	private String orderId;
	/**
	 * The party complained about, read from the "user_id" and "user_realName" keys of the passed
	 * map and sent as beUser_id and beUser_realName.
	 */
	private String beUser_id;
	private String beUser_realName;

	private HashMap<String, Object> hashMap;

	private Intent intent;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_complaint);
		setTitle("我的投诉");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 显示返回箭头
		getSupportActionBar().setDisplayShowHomeEnabled(false);// 不显示应用图标
		initView();
	}

	/**
	 * 后退键监听事件
	 * 
	 * @param item
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {

		intent = getIntent();
		// The "data" extra must be a HashMap, since it is read right away for the order and party
		// fields.
		hashMap = (HashMap<String, Object>) intent.getSerializableExtra("data");
		System.out.println("hashMap-->" + hashMap.toString());

		orderId = String.valueOf(hashMap.get("orderId"));

		beUser_id = String.valueOf(hashMap.get("user_id"));
		beUser_realName = String.valueOf(hashMap.get("user_realName"));

		userType_id = String.valueOf(hashMap.get("userType_id"));

		progressBar = new LAProgressBar(MyComplaintActivity.this);

		btn_complaintsType = (Button) findViewById(R.id.complaints_btn_complaintsType);
		btn_complaintsType.setOnClickListener(this);
		ed_complaintsContent = (EditText) findViewById(R.id.complaints_edt_content);
		btn_submit = (Button) findViewById(R.id.complaints_btn_submit);
		btn_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.complaints_btn_complaintsType:

			// Any other role value opens no dialog, so typeId stays null and submit is refused.
			// Each call passes type 0, the only case the dialog handles.
			if (Integer.parseInt(userType_id) == 1) {
				complaintType(R.array.Complaints_carType, 0, "请选择投诉类型",
						R.array.Complaints_carTypeCode);
			} else if (Integer.parseInt(userType_id) == 2) {
				complaintType(R.array.Complaints_goodsType, 0, "请选择投诉类型",
						R.array.Complaints_goodsTypeCode);
			} else if (Integer.parseInt(userType_id) == 3) {
				complaintType(R.array.Complaints_logisticsType, 0, "请选择投诉类型",
						R.array.Complaints_logisticsTypeCode);
			}

			break;

		case R.id.complaints_btn_submit:

			// The check reads the button label and typeId. If no type was picked, typeId is null
			// and nothing is sent.
			String complaintsType = btn_complaintsType.getText().toString();
			String complaintsContent = ed_complaintsContent.getText()
					.toString();
			// When the check fails, the same prompt about the description is shown, even if only
			// the type is missing.
			if (!StringUtils.isEmpty(complaintsContent)
					&& !StringUtils.isEmpty(complaintsType) && typeId != null) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("orderId", orderId);
				// The sender's own id and name come from the inherited userInfo; the party ids
				// come from the passed map.
				map.put("user_id", String.valueOf(userInfo.getWjId()));
				map.put("user_realName", userInfo.getRealName());

				map.put("beUser_id", beUser_id);
				map.put("beUser_realName", beUser_realName);
				map.put("typeId", String.valueOf(typeId));

				map.put("role", userType_id);
				map.put("content", complaintsContent);
				map.put("memo", "");
				httpRequest.httpPost(HttpRequest.addComplain, map, callBack);
			} else {
				show("请输入投诉说明");
			}
			break;
		}
	}

	/**
	 * 根据类型来设置对话框内容
	 * 
	 * @param id 选项数组资源
	 * @param type 点击类型
	 * @param name 标题
	 * @param nameid 选项编码数组资源
	 */
	private void complaintType(int id, final int type, String name, int nameid) {
		// The names and codes arrays run in parallel, and the tapped index picks from both.
		// Tapping item 2 stores nameID[2] and shows itemNames[2], so both arrays need the same
		// length and order.
		final String[] itemNames = getResources().getStringArray(id);
		final String[] nameID = getResources().getStringArray(nameid);

		new AlertDialog.Builder(MyComplaintActivity.this)
				.setTitle(name)
				.setItems(itemNames, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (type) {
						case 0:
							// The button label shows the chosen name, while typeId holds the code
							// that is sent.
							typeId = nameID[which];

							btn_complaintsType.setText(itemNames[which]);
							break;

						}
					}
				}).show();

	}

	// ---------------网络请求回调-----------
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			progressBar.show();
			// The title is set after show, on the bar that is already displayed.
			progressBar.setTitle("正在提交......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String result,
				JSONObject json) {
			progressBar.dismiss();

			// 解析字符串
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(result);

			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			System.out.println("map-->" + map);

			String status = String.valueOf(map.get("status"));
			// Only status "1" closes the screen; "-1" shows the server's description and keeps the
			// form; any other status shows nothing.
			if (status.equals("1")) {
				show(String.valueOf(map.get("description")));
				finish();
			} else if (status.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}
		}

		@Override
		public void onFailure(String meaage) {
			// The bar is dismissed first, so a failed post never leaves it on screen.
			progressBar.dismiss();
			show(meaage);
		}
	};
}
