/*
 * Shows one truck-owner blacklist entry. The "blacklist_id" extra from the launching Intent is
 * posted as "id", and a successful response fills the plate, vehicle length, ID number, reason,
 * date, main line, name with phone, and the driver picture. onCreate inflates the layout, and
 * initUI looks up the views before calling initData, so requestCallBack finds every view bound.
 * The picture path chosen in the response handler stays in url_path, and a tap on the picture
 * opens it in a large-picture dialog.
 */
package com.beltano.linan.logic.find.credit.activity;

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
import la.framework.tools.StringUtils;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;

/**
 * 卡车信用黑名单详情
 */
public class BlackDriverDetailsActivity extends BaseActivity {
	/**
	 * Built anew from LoadPicUtil on each successful response to load the driver picture.
	 */
	private FinalBitmap fb;
	// car_number车牌号;driver_cardno卡车主身份证号;blacklist_id获取信用黑名单id
	// reason_detail 原因描述;input_reason 录入原因;add_date 录入时间;main_line 主营航线
	// driver_thumbnail_pic_path 司机图片
	private TextView car_number = null;
	private TextView car_length = null;
	private TextView driver_cardno = null;
	private TextView reason_detail = null;
	private TextView input_reason = null;
	private TextView add_date = null;
	private TextView main_line = null;
	private TextView driver_name_and_tel = null;
	private ImageView driver_thumbnail_pic_path = null;
	/**
	 * Holds the full picture path when the response has one, otherwise the thumbnail path. It
	 * stays null until a successful response.
	 */
	private String url_path = null;
	private String blacklist_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("车主黑名单详情");
		setContentView(R.layout.activity_black_driver_details);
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
	 * All views are looked up before initData starts the request that fills them.
	 */
	private void initUI() {
		this.car_number = (TextView) findViewById(R.id.car_number_tv);
		this.car_length = (TextView) findViewById(R.id.car_length_tv);
		this.driver_cardno = (TextView) findViewById(R.id.driver_cardno_tv);
		this.reason_detail = (TextView) findViewById(R.id.reason_detail_tv);
		this.input_reason = (TextView) findViewById(R.id.input_reason_tv);
		this.add_date = (TextView) findViewById(R.id.add_date_tv);
		this.main_line = (TextView) findViewById(R.id.main_line_tv);
		this.driver_name_and_tel = (TextView) findViewById(R.id.driver_name_and_tel_tv);
		this.driver_thumbnail_pic_path = (ImageView) findViewById(R.id.driver_thumbnail_pic_path_iv);
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// 获取信用黑名单id
		String blacklist_id = intent.getStringExtra("blacklist_id");

		HashMap<String, Object> params = new HashMap<>();
		params.put("id", blacklist_id);
		// Only the id is sent; the driver endpoint needs no table type.
		httpRequest.httpPost(HttpRequest.getDriverCreditBlackById, params, requestCallBack);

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
			// The status is compared as text, so a missing status ("null") falls to the else
			// branch and shows the description.
			if (String.valueOf(map.get("status")).equals("1")) {

				car_number.setText(JsonResolver.getValue(map.get("car_number"), new String()));// 车牌号

				String s_car_length = JsonResolver.getValue(map.get("car_length"), new String());
				// An empty length is replaced with placeholder text. Otherwise the value is
				// wrapped in a prefix and a metre suffix, so "12" is shown as "车长：12米".
				if (StringUtils.isEmpty(s_car_length)) {
					s_car_length = "暂无司机车辆信息";
					car_length.setText(s_car_length);
				} else {
					car_length.setText("车长：" + s_car_length.concat("米"));
				}

				String driverCardNo = JsonResolver.getValue(map.get("driver_cardno"), new String());
				driver_cardno.setText(driverCardNo);// 卡车主身份证号
				// Stores the id returned by the server in the field; the Intent's value stays
				// local to initData.
				blacklist_id = JsonResolver.getValue(map.get("blacklist_id"), new String());// 获取信用黑名单id
				reason_detail.setMovementMethod(ScrollingMovementMethod.getInstance());
				reason_detail.setText(Html.fromHtml(JsonResolver.getValue(map.get("reason_detail"), new String())));// 原因描述
				input_reason.setText(JsonResolver.getValue(map.get("input_reason"), new String()));// 录入原因
				// Longer dates are cut to 10 characters: a 19-character value shows its first 10,
				// and an empty or shorter value is shown whole. This check uses the resolved
				// value, not String.valueOf.
				if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("add_date"), new String()))
						&& JsonResolver.getValue(map.get("add_date"), new String()).length() > 10) {
					add_date.setText(JsonResolver.getValue(map.get("add_date"), new String()).substring(0, 10));// 录入时间
				} else {
					add_date.setText(JsonResolver.getValue(map.get("add_date"), new String()));// 录入时间
				}

				main_line.setText(JsonResolver.getValue(map.get("main_line"), new String()));// 主营航线
				String tel = JsonResolver.getValue(map.get("driver_mobile"), new String());
				// Name and phone are joined by one space into a single view, so an empty phone
				// leaves a trailing space.
				driver_name_and_tel.setText(
						JsonResolver.getValue(map.get("driver_username"), new String()) + " " + tel);

				// 展示pic图片数据
                LoadPicUtil loadPicUtil = new LoadPicUtil(BlackDriverDetailsActivity.this);
                fb = loadPicUtil.finalBitmap();
				// Prefers driver_pic_path and falls back to driver_thumbnail_pic_path only when
				// the first is empty.
				url_path = JsonResolver.getValue(map.get("driver_pic_path"), new String());//avatar_pic图片
				if (StringUtils.isEmpty(url_path)){
					url_path = JsonResolver.getValue(map.get("driver_thumbnail_pic_path"), new String());//无传原图显示缩略图
				}
                // Both calls target the same ImageView; the second passes url_path, which holds
                // the full path or the thumbnail fallback.
                fb.display(driver_thumbnail_pic_path, JsonResolver.getValue(map.get("driver_pic_path"), new String()));
				fb.display(driver_thumbnail_pic_path, url_path);
			} else {
				show(JsonResolver.getValue(map.get("description"), new String()));
			}
			// Runs after either branch, so the progress dialog is closed whatever the status.
			laPro.dismiss();
		}

		@Override
		public void onFailure(String message) {
			// On transport failure, the dialog is closed and the framework's message is shown.
			laPro.dismiss();
			show(message);
		}
	};

	/**
	 * Only the driver picture is handled. It opens CreatePhotoDialog with mode 1 and url_path,
	 * which may be the full picture rather than the thumbnail.
	 */
	public void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.driver_thumbnail_pic_path_iv://进入大图界面
			CreatePhotoDialog createPhotoDialog = new CreatePhotoDialog(this);
			createPhotoDialog.createPhotoDialog(1, url_path);
			break;	
		 
		default:
			break;
		}
	}
}
