/*
 * Shows one transport-company blacklist entry. The id from the launching Intent's "blacklist_id"
 * extra is posted with tableType "company", and a successful response fills the text views and
 * loads the company picture. onCreate inflates the layout before initUI looks up the views, and
 * initUI calls initData last, so every view is bound before requestCallBack writes to it. The
 * picture URL from the response stays in url_path, and a tap on the picture opens it in a
 * large-picture dialog.
 */
package com.beltano.linan.logic.find.credit.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.LoadPicUtil;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;

/**
 * 运输公司黑名单详情
 */
@TargetApi(9)
public class BlackCompanyDetailsActivity extends BaseActivity {
	// header_carno 公司车辆;reason_detail 原因描述;input_reason 录入原因;add_date 录入时间
	// main_line 主营航线;company_thumbnail_pic_path 公司图片
	private TextView company_name = null;
	private TextView company_address = null;
	private TextView header = null;
	private TextView header_carno = null;
	private TextView reason_detail = null;
	private TextView input_reason = null;
	private TextView add_date = null;
	private TextView main_line = null;
	/**
	 * Built anew from LoadPicUtil on each successful response and used only to load the company
	 * picture into its ImageView.
	 */
	private FinalBitmap fb;
	private ImageView company_thumbnail_pic_path = null;
	/**
	 * Set only by a successful response, so a tap on the picture before that passes null to the
	 * dialog.
	 */
	private String url_path = null;
	private String blacklist_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("物流企业黑名单详情");
		setContentView(R.layout.activity_black_company_details);
		// 返回上一页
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
		// Only the up arrow is handled: it finishes the activity, and the item is still passed on
		// to the base class.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * All views are looked up before initData runs, because the response callback writes straight
	 * into these fields.
	 */
	private void initUI() {
		this.company_name = (TextView) findViewById(R.id.company_name_tv);
		this.header = (TextView) findViewById(R.id.header_tv);
		this.company_address = (TextView) findViewById(R.id.company_address_tv);
		this.header_carno = (TextView) findViewById(R.id.header_carno_tv);
		this.reason_detail = (TextView) findViewById(R.id.reason_detail_tv);
		this.input_reason = (TextView) findViewById(R.id.input_reason_tv);
		this.add_date = (TextView) findViewById(R.id.add_date_tv);
		this.main_line = (TextView) findViewById(R.id.main_line_tv);
		this.company_thumbnail_pic_path = (ImageView) findViewById(R.id.company_thumbnail_pic_path_iv);
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// 获取信用黑名单id
		String blacklist_id = intent.getStringExtra("blacklist_id");

		HashMap<String, Object> param = new HashMap<>();
		param.put("id", blacklist_id);
		// Tells the by-id endpoint to look the id up as a company entry.
		param.put("tableType", "company");
		// Goes through the base class's httpRequest. requestCallBack's onStart shows the progress
		// dialog, and both onSuccess and onFailure dismiss it.
		httpRequest.httpPost(HttpRequest.getShipperCreditBlackById, param, requestCallBack);
	}

	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在查询数据......");
			laPro.show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			// The status is compared as text, so a number 1 and the string "1" both match. Any
			// other value, including a missing one, which String.valueOf turns into "null", shows
			// the server's description instead.
			if (String.valueOf(map.get("status")).equals("1")) {
				String headerCarno = JsonResolver.getValue(map.get("header_carno"), new String());// 公司车辆
				header_carno.setText(headerCarno);
				// The reason is rendered from HTML, and the scrolling movement method lets long
				// text scroll inside the TextView.
				reason_detail.setMovementMethod(ScrollingMovementMethod.getInstance());
				reason_detail.setText(Html.fromHtml(JsonResolver.getValue(map.get("reason_detail"), new String())));// 原因描述
				input_reason.setText(JsonResolver.getValue(map.get("input_reason"), new String()));// 录入原因
				// Longer values are cut to their first 10 characters: a 19-character value shows
				// characters 0 to 9, and a value of 10 or fewer is shown whole. A missing key
				// becomes "null", which has length 4, so it goes to the else branch.
				if (!String.valueOf(map.get("add_date")).isEmpty()
						&& String.valueOf(map.get("add_date")).length() > 10) {
					add_date.setText(JsonResolver.getValue(map.get("add_date"), new String()).substring(0, 10));// 录入时间
				} else {
					add_date.setText(JsonResolver.getValue(map.get("add_date"), new String()));// 录入时间
				}
				main_line.setText(JsonResolver.getValue(map.get("main_line"), new String()));// 主营航线
				company_name.setText(JsonResolver.getValue(map.get("company_name"), new String()));// 公司名称
				header.setText(JsonResolver.getValue(map.get("header"), new String()));
				company_address.setText(JsonResolver.getValue(map.get("company_address"), new String()));// 公司地址
				// Assigns the field from the response; the value read from the Intent lives only
				// in a local in initData.
				blacklist_id = JsonResolver.getValue(map.get("blacklist_id"), new String());// 获取信用黑名单id

				// The same path feeds the thumbnail load below and the large-picture dialog in
				// onClickListener.
				url_path = JsonResolver.getValue(map.get("company_thumbnail_pic_path"), new String());
				LoadPicUtil loadPicUtil = new LoadPicUtil(BlackCompanyDetailsActivity.this);
				fb = loadPicUtil.finalBitmap();
				fb.display(company_thumbnail_pic_path, url_path);
			} else {
				show(JsonResolver.getValue(map.get("description"), new String()));
			}
			// Runs after either branch, so the progress dialog never stays open after a reply.
			laPro.dismiss();
		}

		@Override
		public void onFailure(String message) {
			// On transport failure, the dialog is closed and the framework's message is shown
			// instead of any data.
			laPro.dismiss();
			show(message);
		}
	};

	/**
	 * Dispatches by view id. Only the company picture is handled, and it opens CreatePhotoDialog
	 * with mode 1 and the stored url_path.
	 */
	public void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.company_thumbnail_pic_path_iv://进入大图界面
			CreatePhotoDialog createPhotoDialog = new CreatePhotoDialog(this);
			createPhotoDialog.createPhotoDialog(1, url_path);
			break;	
		 
		default:
			break;
		}
	}
}
