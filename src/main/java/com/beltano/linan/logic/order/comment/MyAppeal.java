/*
 * Shows one earlier complaint, passed in as a map under the "data" extra, and lets the user send
 * an appeal against it. initView reads the map once, fills in the complaint's type, content, time
 * and head image, and keeps the complaint id. onClickListener later posts that id with the typed
 * appeal text and the current user's fields through the inherited httpRequest. The shared callBack
 * shows a progress bar while the post runs and closes the screen when the server answers with
 * status "1".
 */
package com.beltano.linan.logic.order.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;

import org.json.JSONObject;

/**
 * @类简述：我要申诉
 * @项目名称：linan
 * @包名：com.beltano.linan.logic.order.comment
 * @类名称：MyAppeal.java
 */
public class MyAppeal extends BaseActivity {

	private Intent intent;
	/**
	 * Complaint map read by initView under the keys "id", "typeName", "content", "createTime" and
	 * "head"; a missing key becomes the text "null" through String.valueOf.
	 */
	private HashMap<String, Object> hashMap;

	private TextView complaintType = null;
	private TextView MyComplaint_content = null;
	private TextView MyComplaint_time = null;
	private TextView MyAppeal_content = null;
	private Button MyAppeal_btn = null;
	private RoundImageView iv_head = null;
	

	private LAProgressBar progressBar = null;
	private String complainType = null;
	private String complainContent = null;
	private String complainTime = null;
	/**
	 * Id of the complaint being appealed, sent by onClickListener as complainId.
	 */
	private String complainId = null;

	private BitmapUtils bitmapUtils = null;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_appeal);
		setTitle("我要申诉");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 显示返回箭头
		getSupportActionBar().setDisplayShowHomeEnabled(false);// 不显示应用图标
		initView();
	}
	
	/**
	 * 后退键监听事件
	 * @param item
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		  // Only the action bar's up arrow finishes the screen; every item still goes to the
		  // superclass, whose result is returned.
		  if (item.getItemId() == android.R.id.home) {
			  finish();
		  }
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		// 获取接收的数据
		intent = getIntent();
		// Unchecked cast: the caller must put a HashMap<String, Object> under "data", because the
		// lines below read it without a null check.
		hashMap = (HashMap<String, Object>) intent.getSerializableExtra("data");
		System.out.println("--接收数据-->" + hashMap);
		
		progressBar = new LAProgressBar(this);
		bitmapUtils = new BitmapUtils(MyAppeal.this);// 初始化图片框架

		iv_head = (RoundImageView) findViewById(R.id.MyAppeal_MyComplaint_head);
		complaintType = (TextView) findViewById(R.id.MyAppeal_MyComplaint_complaintType);// 投诉类型
		MyComplaint_content = (TextView) findViewById(R.id.MyAppeal_MyComplaint_content);// 投诉内容
		// 投诉时间
		MyComplaint_time = (TextView) findViewById(R.id.MyAppeal_MyComplaint_time);
		MyAppeal_content = (TextView) findViewById(R.id.MyAppeal_content);
		MyAppeal_btn = (Button) findViewById(R.id.MyAppeal_btn);
		
		complainId = String.valueOf(hashMap.get("id"));
		
		// 投诉类型
		complainType = String.valueOf(hashMap.get("typeName"));
		complaintType.setText(complainType);
		// 投诉内容
		complainContent = String.valueOf(hashMap.get("content"));
		MyComplaint_content.setText(complainContent);

		// 投诉日期
		String complainDate = String.valueOf(hashMap.get("createTime"));
		// Cuts the value at its last dot, so "a.b.c" is shown as "a.b"; the text needs a dot in
		// it.
		if (!StringUtils.isEmpty(complainDate)) {
			MyComplaint_time.setText(complainDate.substring(0,
					complainDate.lastIndexOf(".")));
		}

		// 对方头像显示图片
		String headUrl = String.valueOf(hashMap.get("head"));

		// Set before any display call so that a failed head load falls back to status_bg.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.status_bg);

		if (!StringUtils.isEmpty(headUrl)) {
			// For a comma-separated value, the piece at index 1 is the one loaded into the single
			// head view.
			if (headUrl.contains(",")) {
				String[] strarrys = headUrl.split(",");
				for (int i = 0; i < strarrys.length; i++) {
					bitmapUtils.display(iv_head, strarrys[1]);
				}
			} else {
				bitmapUtils.display(iv_head, headUrl);
			}
		}

	}

	public void onClickListener(View view) {

		// Empty appeal text sends nothing and shows a prompt instead.
		String content = MyAppeal_content.getText().toString();
		if (!StringUtils.isEmpty(content)) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("complainId", complainId);
			map.put("content", content);
			// userInfo comes from the base class; the user id is sent as text.
			map.put("user_id", String.valueOf(userInfo.getWjId()));
			map.put("realName", userInfo.getRealName());
			map.put("memo", "");

			// The reply is handled by callBack, which drives the progress bar and closes the
			// screen.
			httpRequest.httpPost(HttpRequest.addAppeal, map, callBack);
		}else{
			show("请填写申诉内容");
		}

	}

	// ---------------网络请求回调-----------
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			// The callback is built before onCreate runs, but onStart only fires after a post, and
			// by then initView has created progressBar.
			progressBar.show();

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

			// Only status "1" closes the screen; "-1" shows the server's description and leaves
			// the form open; any other status shows nothing.
			String status = String.valueOf(map.get("status"));
			if (status.equals("1")) {
				show(String.valueOf(map.get("description")));
				finish();
			} else if (status.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}
		}

		@Override
		public void onFailure(String meaage) {
			// The bar is dismissed here too, so it never stays up after a failed post.
			progressBar.dismiss();
			show(meaage);
		}
	};
}
