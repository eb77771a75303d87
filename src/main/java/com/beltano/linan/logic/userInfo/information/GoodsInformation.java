/*
 * Shows a cargo owner's profile as a read-only screen. onCreate reads the intent extras and then
 * builds the views, and building the views ends by posting a user-info request. The request names
 * either the userName extra or the logged-in user, depending on the "goods" flag. The callback
 * fills the text fields and masks sensitive numbers for some viewers. It then loads four images
 * whose addresses onClick later enlarges, marks both audit states and locks the fields against
 * editing. When the viewer's wjType is 2 and the profile is their own, it also caches key values
 * in the USER_INFO preferences.
 */
package com.beltano.linan.logic.userInfo.information;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.beltano.linan.widget.InputScrollView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 
 * <p>
 * 类名: GoodsInformation
 * </p>
 * <p>
 * 功能描述: 货主资料界面
 * </p>
 *
 */
@SuppressLint({"SimpleDateFormat", "UseValueOf"})
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class GoodsInformation extends BaseActivity implements OnClickListener {

	private CreatePhotoDialog createPhotoDialog = null;
	private ImageView iv_head_photo = null;
	private EditText ed_persionCar_type = null;
	private TextView tv_base_audit = null;
	private EditText ed_Real_Name = null;
	private EditText ed_telPhone = null;
	private EditText ed_id_card_address = null;
	private EditText ed_id_card_number = null;
	private TextView tv_native_place = null;
	private ImageView iv_idCard_photo = null;
	private TextView tv_enterprise_audit = null;
	private EditText ed_company_name = null;
	private EditText ed_company_address = null;
	private EditText ed_registered_capital = null;
	private EditText ed_business_license = null;
	private EditText ed_revenue_number = null;
	private ImageView iv_business_license_photo = null;
	private ImageView iv_revenue_number_photo = null;

	private String imgToBase64 = null;// 图片转base64

	public String userId = null;// 返回用户id
	private String userType_id = null;

	private InputScrollView input_goodsInformation = null;

	// Image addresses from the response; they stay empty until onSuccess, and onClick enlarges
	// only those that are not empty.
	private String idCard_photo = "";
	private String business_license_photo = "";
	private String revenue_number_photo = "";
	private String head_photo = "";

	// 缩略图
	private String idCard_photo_thumbnail = "";
	private String business_license_photo_thumbnail = "";
	private String revenue_number_photo_thumbnail = "";
	private String head_photo_thumbnail = "";

	private byte[] mContent;// 读取图片字节流

	private String transportDate = "";// 日期

	private Bitmap myBitmap;

	private LinearLayout ll_goodsInformation = null;
	private LinearLayout ll_carInformation = null;

	// Set in onSuccess to the length of the userCreditLevel string.
	private int userCreditLevel = 0;// 诚信星级

	private String time = null;

	private int year;

	private int month;

	private int day;

	private int hour;

	private int minute;

	private final int TYPE_START = 0x04;

	// Filled by isAudit from the response; 1 means audited.
	private int auditStatus;

	private int comAuditStatus;
	// Building it loads GetNativePlace's static province and city lists; this class itself sets
	// the native place text straight from the response.
	private GetNativePlace get_nativePlace = null;
	private SharedPreferences.Editor editor;
	private String userName;
	// From the "goods" extra, default 0; 1 makes the request use the userName extra and turns on
	// masking for non-wjType-2 viewers.
	private int state;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.goods_information);

		// Must come first, because initUI ends by sending the request, which reads state and
		// userName.
		ViewIntent();
		initUI();
	}

	/**
	 * 返回
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home (back arrow) item closes the screen; every item is still passed on to the
		// superclass.
		switch (item.getItemId()) {
		case android.R.id.home:// 监控返回事件
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	private void ViewIntent() {
		userName = getIntent().getStringExtra("userName");
		state = getIntent().getIntExtra("goods", 0);// 货主资料点击查看资料标志
	}

	@SuppressLint("WorldWriteableFiles")
	private void initUI() {
		int ownerFile = getIntent().getIntExtra("ownerFile", 0);// 我的资料从货源跳转进来判断
		// ownerFile 1 titles the screen "货主资料", any other value "我的资料".
		this.setTitle(ownerFile == 1 ? "货主资料" : "我的资料");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 显示返回键
		getSupportActionBar().setDisplayShowHomeEnabled(false);// 隐藏应用图标

		// The layout holds both owner and car sections; this screen shows only the owner part.
		ll_goodsInformation = (LinearLayout) findViewById(R.id.ll_goodsInformation);// 货主账号信息
		ll_goodsInformation.setVisibility(View.VISIBLE);

		ll_carInformation = (LinearLayout) findViewById(R.id.ll_carInformation);// 车主账号信息
		ll_carInformation.setVisibility(View.GONE);

		createPhotoDialog = new CreatePhotoDialog(this);

		ed_persionCar_type = (EditText) findViewById(R.id.ed_persionCar_type);// 账号类型
		ed_persionCar_type.setText("货主");
		iv_head_photo = (ImageView) findViewById(R.id.iv_head_photo);// 头像
		iv_head_photo.setOnClickListener(this);

		tv_base_audit = (TextView) findViewById(R.id.tv_base_audit);// 基础资料是否激活
		ed_Real_Name = (EditText) findViewById(R.id.ed_Real_Name);
		ed_telPhone = (EditText) findViewById(R.id.ed_telPhone);// 手机
		ed_id_card_address = (EditText) findViewById(R.id.ed_id_card_address);
		ed_id_card_number = (EditText) findViewById(R.id.ed_id_card_no_number);
		tv_native_place = (TextView) findViewById(R.id.tv_native_place);// 籍贯

		tv_enterprise_audit = (TextView) findViewById(R.id.tv_enterprise_audit);// 企业资料是否激活
		ed_company_name = (EditText) findViewById(R.id.ed_company_name);
		ed_company_address = (EditText) findViewById(R.id.ed_company_address);
		ed_registered_capital = (EditText) findViewById(R.id.ed_registered_capital);
		ed_business_license = (EditText) findViewById(R.id.ed_business_license);
		ed_revenue_number = (EditText) findViewById(R.id.ed_revenue_number);
		iv_idCard_photo = (ImageView) findViewById(R.id.iv_idCard_photo);
		iv_idCard_photo.setOnClickListener(this);
		iv_business_license_photo = (ImageView) findViewById(R.id.iv_business_license_photo);
		iv_business_license_photo.setOnClickListener(this);
		iv_revenue_number_photo = (ImageView) findViewById(R.id.iv_revenue_number_photo);
		iv_revenue_number_photo.setOnClickListener(this);

		input_goodsInformation = (InputScrollView) findViewById(R.id.input_goodsInformation);

		// Written only in onSuccess, and only when the viewer's wjType is 2 and the profile is
		// their own (state is not 1).
		this.editor = getSharedPreferences(UserManage.USER_INFO, Context.MODE_PRIVATE).edit();

		// Placed before the request so the static lists are loaded before any response is handled.
		get_nativePlace = new GetNativePlace(this);

		// Sent last, after every view is bound, because the callback writes into those views.
		getUserInfoInterface(); // 查询个人信息

	}

	/**
	 * 点击放大图片
	 */
	@Override
	public void onClick(View v) {

		// Each image opens enlarged through createPhotoDialog only when its address is already
		// loaded; otherwise a "暂无图片" toast is shown, for example before the response arrives.
		switch (v.getId()) {

		case R.id.iv_head_photo:// 头像点击放大
			if (!StringUtils.isEmpty(head_photo))
				Constant.largeImg(head_photo, createPhotoDialog, 1);
			else
				show("暂无图片");
			break;

		case R.id.iv_idCard_photo:
			if (!StringUtils.isEmpty(idCard_photo))
				Constant.largeImg(idCard_photo, createPhotoDialog, 1);
			else
				show("暂无图片");

			break;

		case R.id.iv_business_license_photo:
			if (!StringUtils.isEmpty(business_license_photo))
				Constant.largeImg(business_license_photo, createPhotoDialog, 1);
			else
				show("暂无图片");

			break;

		case R.id.iv_revenue_number_photo:
			if (!StringUtils.isEmpty(revenue_number_photo))
				Constant.largeImg(revenue_number_photo, createPhotoDialog, 1);
			else
				show("暂无图片");

			break;

		}
	}

	/**
	 * 加载图片
	 */
	private void loadImg(JsonResolver json) {

		// Each address is kept in its field for onClick and also handed to Constant.loadImg to
		// fill the matching ImageView.
		head_photo = JsonResolver.getValue(json.getUnpackMap().get("head"), new String());// 头像
		Constant.loadImg(head_photo, iv_head_photo, this, 1);

		idCard_photo = JsonResolver.getValue(json.getUnpackMap().get("idPhoto"), new String());// 身份证照片
		Constant.loadImg(idCard_photo, iv_idCard_photo, this, 1);

		business_license_photo = JsonResolver.getValue(json.getUnpackMap().get("businessLicensePhoto"), new String());// 营业执照
		Constant.loadImg(business_license_photo, iv_business_license_photo, this, 1);

		revenue_number_photo = JsonResolver.getValue(json.getUnpackMap().get("taxRegistrationPhoto"), new String());// 税务照片
		Constant.loadImg(revenue_number_photo, iv_revenue_number_photo, this, 1);
	}

	/**
	 * 查看是否通过审核
	 */
	private void isAudit(JsonResolver json) {
		// Both flags are stored in fields; the checks below read them again from the response.
		auditStatus = JsonResolver.getValue(json.getUnpackMap().get("auditStatus"), new Integer(0));// 基本信息是否通过

		comAuditStatus = JsonResolver.getValue(json.getUnpackMap().get("comAuditStatus"), new Integer(0));// 公司信息是否通过
		// Only 1 counts as audited and turns the label green; any other value, or a missing key
		// that falls back to 0, shows red "未审核".
		if (JsonResolver.getValue(json.getUnpackMap().get("auditStatus"), new Integer(0)) == 1) {// 已审核为1，未审核为0
			tv_base_audit.setText("已审核");
			tv_base_audit.setTextColor(Color.parseColor("#77c033"));
		} else {
			tv_base_audit.setText("未审核");
			tv_base_audit.setTextColor(Color.parseColor("#ff0000"));

		}

		if (JsonResolver.getValue(json.getUnpackMap().get("comAuditStatus"), new Integer(0)) == 1) {// 已审核为1，未审核为0
			tv_enterprise_audit.setText("已审核");
			tv_enterprise_audit.setTextColor(Color.parseColor("#77c033"));
		} else {
			tv_enterprise_audit.setText("未审核");
			tv_enterprise_audit.setTextColor(Color.parseColor("#ff0000"));

		}

		// 设置控件不可编辑
		ed_Real_Name.setFocusable(false);
		ed_id_card_address.setFocusable(false);
		ed_id_card_number.setFocusable(false);
		ed_telPhone.setFocusable(false);
		ed_company_name.setFocusable(false);
		ed_company_address.setFocusable(false);
		ed_registered_capital.setFocusable(false);
		ed_business_license.setFocusable(false);
		ed_revenue_number.setFocusable(false);

	}

	/**
	 * 获取用户信息接口
	 */
	private void getUserInfoInterface() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// state 1 queries the user named by the intent; any other value queries the logged-in
		// user.
		params.put("userName", state == 1 ? userName : userInfo.getUserName());
		httpRequest.httpPost(HttpRequest.getUserMessage, params, requestCallBack);
	}

	/**
	 * 查询用户信息返回请求
	 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			// The progress dialog shown here is dismissed in both onFailure and onSuccess.
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String message) {
			laPro.dismiss();// 销毁进度条
			show(message);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String info, JSONObject decoded) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(info);
			// Only status 1 fills the screen; any other status shows the server's description
			// instead.
			if (JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)) == 1) {
				userId = JsonResolver.getValue(json.getUnpackMap().get("id"), new String());
				userType_id = JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new String());

				String creditLevel = JsonResolver.getValue(json.getUnpackMap().get("userCreditLevel"), new String());// 诚信等级
				if (!StringUtils.isEmpty(creditLevel)) {
					// Example: "***" gives level 3; an empty string leaves the earlier value, 0 at
					// first.
					userCreditLevel = creditLevel.length();// 长度就是级别

				}
				ed_Real_Name.setText(JsonResolver.getValue(json.getUnpackMap().get("realName"), new String()));// 真实姓名
				ed_company_name.setText(JsonResolver.getValue(json.getUnpackMap().get("companyName"), new String()));// 公司名称
				ed_company_address.setText(JsonResolver.getValue(json.getUnpackMap().get("companyAddress"),
						new String()));// 公司地址
				ed_registered_capital.setText(JsonResolver.getValue(json.getUnpackMap().get("registeredCapital"),
						new String()));// 注册资本

				String idAddress = JsonResolver.getValue(json.getUnpackMap().get("idAddress"), new String());// 身份证地址

				// The native place is shown as the response gives it, without a GetNativePlace
				// lookup.
				tv_native_place
						.setText(JsonResolver.getValue(json.getUnpackMap().get("nativePlace"), new String()));// 籍贯
				String idCardNo = JsonResolver.getValue(json.getUnpackMap().get("idCardNo"), new String());// 身份证号码
				String taxRegistrationNumber = JsonResolver.getValue(json.getUnpackMap().get("taxRegistrationNumber"),
						new String());// 纳税号码
				String businessLicenseNumber = JsonResolver.getValue(json.getUnpackMap().get("businessLicenseNumber"),
						new String());// 营业执照号码
				String mobile = JsonResolver.getValue(json.getUnpackMap().get("mobile"), new String());// 手机

				// For wjType 2, these five fields are shown in full, and the viewer's own profile
				// is cached below. Otherwise they are filled, masked, only when state is 1; if not,
				// they are left untouched.
				if (userInfo.getWjType() == 2) {
					ed_telPhone.setText(mobile);// 手机
					ed_id_card_address.setText(idAddress);// 身份证地址
					ed_id_card_number.setText(idCardNo);// 身份证号码
					ed_revenue_number.setText(taxRegistrationNumber);// 纳税号码
					ed_business_license.setText(businessLicenseNumber);// 营业执照号码

				} else {
					if (state == 1) {
						// Strings longer than two characters lose their last two, for example
						// "abcdef" becomes "abcd**"; shorter or empty strings are shown unchanged.
						if (!StringUtils.isEmpty(mobile) && mobile.length() > 2) {
							ed_telPhone.setText(mobile.substring(0, mobile.length() - 2).concat("**"));// 手机
						} else {
							ed_telPhone.setText(mobile);
						}

						if (!StringUtils.isEmpty(idAddress) && idAddress.length() > 2) {
							ed_id_card_address.setText(idAddress.substring(0, idAddress.length() - 2).concat("**"));// 身份证地址
						} else {
							ed_id_card_address.setText(idAddress);
						}

						// The ID number hides four characters instead of two, so an 18-character
						// number keeps its first 14; four characters or fewer are shown as is.
						if (!StringUtils.isEmpty(idCardNo) && idCardNo.length() > 4) {
							ed_id_card_number.setText(idCardNo.substring(0, idCardNo.length() - 4).concat("****"));// 身份证号码
						} else {
							ed_id_card_number.setText(idCardNo);
						}

						if (!StringUtils.isEmpty(taxRegistrationNumber) && taxRegistrationNumber.length() > 2) {
							ed_revenue_number.setText(taxRegistrationNumber.substring(0,
									taxRegistrationNumber.length() - 2).concat("**"));// 纳税号码
						} else {
							ed_revenue_number.setText(taxRegistrationNumber);
						}

						if (!StringUtils.isEmpty(businessLicenseNumber) && businessLicenseNumber.length() > 2) {
							ed_business_license.setText(businessLicenseNumber.substring(0,
									businessLicenseNumber.length() - 2).concat("**"));// 营业执照号码
						} else {
							ed_business_license.setText(businessLicenseNumber);
						}

					}

				}

				// Runs after the text fields are filled, so the screen is complete before the
				// audit labels and locks are applied.
				loadImg(json);// 图片加载

				isAudit(json);// 是否激活资料判断

				if (userInfo.getWjType() == 2 && state != 1) {

					// The cache is written only for wjType 2 viewing their own profile; other
					// viewers, and another user's profile, leave the stored preferences unchanged.
					editor.putInt(UserManage.USER_TYPE,
							JsonResolver.getValue(json.getUnpackMap().get("userType_id"), new Integer(0)));// 用户类型
					editor.putString(UserManage.AUDIT_STATUE, JsonResolver.getValue(json.getUnpackMap()
							.get("auditStatus"), new String()));// 是否审核
					editor.putString(UserManage.HEAD_PHOTO,
							JsonResolver.getValue(json.getUnpackMap().get("head"), new String()));// 头像
					editor.putString(UserManage.CAR_AUDIT_STATUS, JsonResolver.getValue(json.getUnpackMap().get(
							"comAuditStatus"), new String()));// 其他资料是否审核
					editor.putInt(UserManage.WJ_ID,
							JsonResolver.getValue(json.getUnpackMap().get("id"), new Integer(0)));// 用户id
					editor.putString(UserManage.REAL_NAME,
							JsonResolver.getValue(json.getUnpackMap().get("realName"), new String()));// 真实姓名
					editor.putString(UserManage.USER_NAME,
							JsonResolver.getValue(json.getUnpackMap().get("userName"), new String()));// 用户名
					editor.putString(UserManage.COMPANY_NAME,
							JsonResolver.getValue(json.getUnpackMap().get("companyName"), new String()));// 公司名称
					editor.putString(UserManage.MOBILE,
							JsonResolver.getValue(json.getUnpackMap().get("mobile"), new String()));// 手机号码
					editor.putString(UserManage.ID_CAR_NO,
							JsonResolver.getValue(json.getUnpackMap().get("idCardNo"), new String()));// 身份证号码

					// commit writes the values synchronously, so they are saved by the time this
					// callback returns.
					editor.commit();
				}

			} else {
				// Shown as a toast; the fields keep their layout defaults and the images stay
				// unloaded.
				show(JsonResolver.getValue(json.getUnpackMap().get("description"), new String()));
			}
		}
	};

}
