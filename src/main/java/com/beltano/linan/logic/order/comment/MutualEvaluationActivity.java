/*
 * Lets the user rate the other party of an order as good, middle or bad with a text comment, above
 * a view of that party's existing comment. The order data comes in as the serialized HashMap extra
 * "data", which initView reads and renders. onClick records the chosen rating in levelcount and,
 * on submit, posts the comment; callBack closes the screen when the server answers status "1". The
 * complaint button hands the same map to MyComplaintActivity.
 */
package com.beltano.linan.logic.order.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.widget.DrawableButton;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;

import org.json.JSONObject;

/**
 * 互评 评论
 */
public class MutualEvaluationActivity extends BaseActivity implements
		View.OnClickListener {

	private Intent intent;
	private Button btn_complaint, submit_btn;
	private String orderId, beUser_id, beUser_realName,data;
	/**
	 * Role number from the incoming map; submit sends the opposite role, 1 ↔ 2.
	 */
	private int roleType;
	/**
	 * Incoming order data; read once in initView and forwarded unchanged to the complaint screen.
	 */
	private HashMap<String, Object> hashMap;
	private ImageView iv_head = null;
	private ImageView iv_commentStatus = null;
	private TextView tv_name = null;
	private TextView tv_commentContent = null;
	private TextView tv_commentDate = null;
	private EditText ed_content = null;
	private DrawableButton btn_good = null;
	private DrawableButton btn_middle = null;
	private DrawableButton btn_bad = null;
	/**
	 * levelcount is the rating picked with the buttons: 0 none yet, 1 bad, 2 middle, 3 good.
	 * Submit refuses 0. level holds the existing comment's parsed rating.
	 */
	private int levelcount = 0,level;
	private LAProgressBar proBar;
	private BitmapUtils bitmapUtils = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mutual_evaluation_mycomm);
		setTitle("评论");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
	}

	private void initView() {
		
		proBar = new LAProgressBar(this);
		bitmapUtils = new BitmapUtils(this);
		intent = getIntent();
		// The activity must be started with a "data" extra; every line below reads from it without
		// a null check.
		hashMap = (HashMap<String, Object>) intent.getSerializableExtra("data");
		orderId = String.valueOf(hashMap.get("orderId"));
		beUser_id = String.valueOf(hashMap.get("user_id"));
		beUser_realName = String.valueOf(hashMap.get("user_realName"));
		// Integer.parseInt throws if "roleType" is missing or not numeric, since String.valueOf of
		// a missing value gives "null".
		roleType = Integer.parseInt(String.valueOf(hashMap.get("roleType")));
		btn_good = (DrawableButton) findViewById(R.id.MutualEvaluation_MyComm_btn_good);
		btn_good.setOnClickListener(this);
		btn_middle = (DrawableButton) findViewById(R.id.MutualEvaluation_MyComm_btn_middle);
		btn_middle.setOnClickListener(this);
		btn_bad = (DrawableButton) findViewById(R.id.MutualEvaluation_MyComm_btn_bad);
		btn_bad.setOnClickListener(this);
		ed_content = (EditText) findViewById(R.id.MutualEvaluation_MyComm_content);
		btn_complaint = (Button) findViewById(R.id.MutualEvaluation_MyComm_btn_complaint);
		btn_complaint.setOnClickListener(this);
		submit_btn = (Button) findViewById(R.id.MutualEvaluation_MyComm_submit_btn);
		submit_btn.setOnClickListener(this);

		iv_head = (ImageView) findViewById(R.id.MutualEvaluationDetails_list_item_iv_head);
		iv_commentStatus = (ImageView) findViewById(R.id.MutualEvaluationDetails_list_item_iv_commentStatus);
		tv_commentContent = (TextView) findViewById(R.id.MutualEvaluationDetails_list_item_tv_commentContent);
		tv_name = (TextView) findViewById(R.id.MutualEvaluationDetails_list_item_tv_name);
		tv_commentDate = (TextView) findViewById(R.id.MutualEvaluationDetails_list_item_tv_commentDate);

		tv_commentContent.setText(String.valueOf(hashMap.get("content")));

		tv_name.setText(String.valueOf(hashMap.get("user_realName")));
		String headUrl = String.valueOf(hashMap.get("head"));
		// Set before any display call so a failed head image load falls back to this drawable.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.status_bg);
		if (!StringUtils.isEmpty(headUrl)) {
			// When the value holds a comma, the second comma-separated entry is the one displayed.
			if (headUrl.contains(",")) {
				String[] strarrys = headUrl.split(",");
				for (int i = 0; i < strarrys.length; i++) {
					bitmapUtils.display(iv_head, strarrys[1]);
				}
			} else {
				bitmapUtils.display(iv_head, headUrl);
			}
		}
		String date = String.valueOf(hashMap.get("createTime"));
		if (!StringUtils.isEmpty(date)) {
			// Drops everything from the last '.' on, e.g. a trailing ".0" fraction is cut off.
			tv_commentDate.setText(date.substring(0, date.lastIndexOf(".")));
		}
		
		// This local shadows the levelcount field; only the field carries the user's new rating to
		// submit.
		String levelcount = String.valueOf(hashMap.get("level"));
		if (!StringUtils.isEmpty(levelcount)) {
			level = Integer.parseInt(levelcount);
			// Ratings 1 to 3 pick the bad, middle and good icons; any other number leaves the
			// background unchanged.
			if (level == 1) {
				iv_commentStatus
						.setBackgroundResource(R.drawable.rate_bad_icon);
			} else if (level == 2) {
				iv_commentStatus
						.setBackgroundResource(R.drawable.rate_middle_icon);
			} else if (level == 3) {
				iv_commentStatus
						.setBackgroundResource(R.drawable.rate_good_icon);
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.MutualEvaluation_MyComm_btn_good:// 好评
			// Highlights the chosen button and resets the other two to white, so only one looks
			// selected at a time.
			btn_good.setBackgroundColor(getResources().getColor(
					R.color.my_wallet_line));
			btn_middle
					.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_bad.setBackgroundColor(Color.parseColor("#ffffff"));
			show("给个好评！");
			levelcount = 3;
			break;
		case R.id.MutualEvaluation_MyComm_btn_middle:// 中评
			btn_middle.setBackgroundColor(getResources().getColor(
					R.color.my_wallet_line));
			btn_good.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_bad.setBackgroundColor(Color.parseColor("#ffffff"));
			show("给个中评！");
			levelcount = 2;
			break;
		case R.id.MutualEvaluation_MyComm_btn_bad:// 差评
			btn_bad.setBackgroundColor(getResources().getColor(
					R.color.my_wallet_line));
			btn_good.setBackgroundColor(Color.parseColor("#ffffff"));
			btn_middle.setBackgroundColor(Color.parseColor("#ffffff"));
			show("给个差评！");
			levelcount = 1;
			break;
		case R.id.MutualEvaluation_MyComm_submit_btn:// 提交
			String content = ed_content.getText().toString();
			// Text is checked before the rating, so with both missing only the content prompt
			// appears.
			if (StringUtils.isEmpty(content)) {
				show("请填写评论内容");
			} else if (levelcount == 0) {
				show("请选择评价状态");
			} else {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("orderId", orderId);
				// The reviewer's identity comes from the logged-in user info; the reviewed party
				// comes from the incoming map.
				map.put("user_id", String.valueOf(userInfo.getWjId()));
				map.put("user_realName", String.valueOf(userInfo.getRealName()));
				map.put("beUser_id", beUser_id);
				map.put("beUser_realName", beUser_realName);
				// 上传的是被评论人roleType
				if (roleType == 1) {
					map.put("roleType", "2");
				} else if (roleType == 2) {
					map.put("roleType", "1");
				}
				map.put("content", content);
				// Sent as an Integer, unlike the other values, which are Strings.
				map.put("level", levelcount);
				map.put("memo", "");
				System.out.println("上传map-->" + map);
				httpRequest.httpPost(HttpRequest.addOrderComment, map, callBack);
			}
			break;
		case R.id.MutualEvaluation_MyComm_btn_complaint:// 投诉
			// This local intent shadows the field of the same name.
			Intent intent = new Intent(this, MyComplaintActivity.class);
			intent.putExtra("data", hashMap);
			startActivity(intent);
			break;
		}
	}

	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			proBar.show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr,
				JSONObject dataJson) {
			proBar.dismiss();
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			final HashMap<String, Object> map = jsonResolver.getUnpackMap();
			System.out.println("map-->" + map);
			String status = String.valueOf(map.get("status"));
			// Status "1" shows the server message and closes the screen. "-1" shows it and stays.
			// Any other status only hides the progress dialog.
			if (status.equals("1")) {
				show(String.valueOf(map.get("description")));
				finish();
			} else if (status.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}
		}

		@Override
		public void onFailure(String info) {
			proBar.dismiss();
			show(info);
		}
	};
}
