/*
 * Shows a credit-rating detail screen for a company or a user, and lets the owner apply for a
 * rating or refresh it. onCreate reads the Intent extras, binds the views and calls showHint to
 * pick the visible rows. It then calls getDriverCredit, which posts one query: company mode sends
 * the reply to requestCallBack1, and the other modes send it to requestCallBack. requestCallBack
 * also caches profile fields through getInformation. Those cached fields and creaitLev decide what
 * the bind_but click does, and that click calls getcommitCarCredit, whose reply goes to request.
 * All three callbacks share the laPro progress dialog: they show it in onStart and dismiss it on
 * success or failure.
 */
package com.beltano.linan.logic.userInfo.credit.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.CreditRatingFragment;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.beltano.linan.widget.LevelView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.tools.StringUtils;

/**
 * Three display modes come from Intent extras: myCredit == 1 (own rating, checked first),
 * companyDetails == 1 (a company), or any other user. Each mode picks the query, the visible rows
 * and how much of the phone and ID number is masked.
 */
@TargetApi(9)
@SuppressLint({ "WorldWriteableFiles", "UseValueOf", "SimpleDateFormat" })
public class LogisticsCreditDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView PersonalCenter_UserName_Text = null; // 姓名
	private TextView phone_number_Text = null; // 手机号码
	private ImageView iv_photo = null; // 个人头像
	private TextView tv_place_Text = null; // 籍贯
	private TextView idCard_address_Text = null;// 身份证地址
	private TextView tv_idCardNumber = null; // 身份证号码
	private TextView bind_but = null; // 办理信用标普
	private TextView details_btn = null; // 信用详情

	private CheckBox cb_location = null; // 是否开启位置上传
	private Button security_deposit_But = null; // 查看保证金
	private Button bt_recharge = null; // 充值

	private TextView tv_freeze_money = null; // 冻结资金
	private TextView tv_tradeCount = null; // 交易总单量
	private TextView tv_access = null; // 货物好评率
	private TextView tv_goodsAccess_count = null; // 货物好评单量
	private TextView tv_TradeComplaint = null; // 交易投诉单量
	private TextView tv_InstallGoods_Complaint = null; // 接货投诉
	private TextView tv_incivilization_TradeComplaint = null; // 不文明交易投诉单量
	private TextView tv_location = null; // 定位
	private TextView tv_money = null; // 办理信用标普按钮下面的文字
	private LevelView level = null; // 会员评级等级
	private TextView tv_location_time = null; // 系统更新时间
	private LinearLayout ll_loction = null; // 系统定位
	private TextView tv_business_name = null; // 营业执照名称
	private TextView tv_Establishing_time = null; // 成立时期
	private TextView tv_business_address = null; // 营业地址
	private TextView result = null;
	// A value of 1 selects company mode: the query sends company_id and the reply goes to
	// requestCallBack1. Any other value queries by user id.
	private int companyDetails = 0;
	private String company_id = null;
	private String userId = null;
	private String username = null;
	// Set only by getInformation from the reply's "mobile" key and checked before submitting;
	// requestCallBack1 uses a local variable of the same name instead.
	private String header_mobile = null;
	private String legal_cardno = null;
	private String legal_cardno_address = null;
	private String nativePlace = null;
	private String company_name = null;
	private String company_address = null;
	private String taxRegistrationNumber = null;
	private String businessLicenseNumber = null;
	private String company_setup_date = null;

	// Avatar path, set by both query callbacks and by getInformation; it feeds the thumbnail load,
	// the full-size view on iv_photo and the "head" submit parameter.
	private String head = null; // 头像地址
	private String userName = null; // 用户名称

	private String realName = null;
	// Length of the creditLevel string from the user query. A value of 0 means no rating yet, so
	// bind_but asks for confirmation and a successful submit closes the screen. A positive value
	// means the submit is a refresh.
	private int creaitLev = 0;
	private boolean is_review = false;
	// A value of 1 means viewing one's own rating: the phone and ID number are shown in full, the
	// query uses the logged-in user's id and the money rows are visible.
	private int myCredit = 0;
	private int select = 0;

	private CreatePhotoDialog createPhotoDialog;
	// Target user id from the Intent, used for the query outside own and company mode and handed
	// on to the rating screen; unlike userId, it is never set from a reply.
	private String user_id;
	private String userType = null;
	private RelativeLayout rl_money = null;
	private RelativeLayout rl_freeze_money = null;

	/** 办理信用标普的网络回调器 */
	private RequestCallBack<String> request = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException error, String msg) {
			laPro.dismiss();
			// On a network failure the dialog is closed and the shared server-error text is shown;
			// nothing else changes.
			show(getApplication().getString(R.string.SERVER_TOAST));
		}

		@Override
		public void onSuccess(ResponseInfo<String> response) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(response.result);
			// Status 1 means success; any other status shows the server's description text
			// instead.
			if (JsonResolver.getValue(json.getUnpackMap().get("status"),
					new Integer(0)) == 1) {
				// With creaitLev 0 this was a first application, so the screen closes; otherwise
				// only the rating was refreshed and the screen stays open.
				if (creaitLev == 0) {
					show("提交成功");
					finish();// 关闭此界面
				} else {
					show("您的信誉等级已经刷新了");
				}
			} else {
				show(json.getUnpackMap().get("description").toString());
			}
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在提交数据......");
			laPro.show();
			super.onStart();
		}
	};

	// Handles the user credit query (getCompanyCreditDetail) for the own-rating and other-user
	// modes, reading camelCase keys.
	@SuppressLint("UseValueOf")
	private RequestCallBack<String> requestCallBack = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException error, String msg) {
			laPro.dismiss();
			show(getApplication().getString(R.string.SERVER_TOAST));
		}

		@Override
		public void onSuccess(ResponseInfo<String> response) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(response.result);
			HashMap<String, Object> map = json.getUnpackMap();
			if (JsonResolver
					.getValue(json.getUnpackMap().get("status"), 0) == 1) {

				// 获取抽取的数据
				getInformation(json, map);

				// 获取等级
				String creditLevel = String.valueOf(map.get("creditLevel"));
				// The rating is the number of characters in creditLevel, so a three-character
				// value gives rating 3 and creaitLev 3, and the apply button turns into a refresh
				// button.
				if (!StringUtils.isEmpty(creditLevel)) {
					int lev = JsonResolver.getValue(creditLevel,
							new String()).length();
					if (lev > 0) {
						level.setRating(lev);
						creaitLev = creditLevel.length();
						bind_but.setText("刷新等级");
					}
				}

				// 是否被评论过
				is_review = JsonResolver.getValue(
						map.get("is_review"), new Boolean(false));

				// 姓名
				PersonalCenter_UserName_Text.setText(JsonResolver.getValue(
						map.get("realName"), new String()));
				// 手机 身份证号码
				String mobile = JsonResolver.getValue(map.get("mobile"),
						new String());
				String idNo = JsonResolver.getValue(map.get("idcardNo"),
						new String());
				// For someone else's rating the last four characters of the phone and ID number
				// become asterisks, so ABCDEFGH shows as ABCD****. Values of four characters or
				// fewer leave the field unset. For one's own rating both values are shown whole.
				if (myCredit == 0) {
					if (!StringUtils.isEmpty(mobile) && mobile.length() > 4) {
						phone_number_Text.setText(mobile.substring(0,
								mobile.length() - 4).concat("****"));
					}
					if (!StringUtils.isEmpty(idNo) && idNo.length() > 4) {
						tv_idCardNumber.setText(idNo.substring(0,
								idNo.length() - 4).concat("****"));
					}
				} else {
					if (!StringUtils.isEmpty(mobile)) {
						phone_number_Text.setText(mobile);
					}
					if (!StringUtils.isEmpty(idNo)) {
						tv_idCardNumber.setText(idNo);
					}
				}
				// 营业地址
				if (!StringUtils.isEmpty(JsonResolver.getValue(
						map.get("companyAddress"), new String()))) {
					tv_business_address.setText(JsonResolver.getValue(
							map.get("companyAddress"), new String()));
				}
				// 身份地址
				String idCar_address = JsonResolver.getValue(
						map.get("idAddress"), new String());
				// The ID address is masked the same way in every mode, but a short value of four
				// characters or fewer is shown as it is.
				if (!StringUtils.isEmpty(idCar_address)
						&& idCar_address.length() > 4) {
					idCard_address_Text.setText(idCar_address.substring(0,
							idCar_address.length() - 4).concat("****"));
				} else {
					idCard_address_Text.setText(idCar_address);
				}

				// 籍贯
				if (!StringUtils.isEmpty(JsonResolver.getValue(
						map.get("nativePlace"), new String()))) {
					tv_place_Text.setText(JsonResolver.getValue(
							map.get("nativePlace"), new String()));
				}
				// 营业名称
				if (!StringUtils.isEmpty(JsonResolver.getValue(
						map.get("companyName"), new String()))) {
					tv_business_name.setText(JsonResolver.getValue(
							map.get("companyName"), new String()));
				}

				// 成立时间
				String time = JsonResolver.getValue(
						map.get("company_setup_date"), new String());
				// Only dates longer than ten characters are shown, cut to their first ten; a
				// sixteen-character value keeps its first ten. Shorter values leave the field
				// unchanged.
				if (!StringUtils.isEmpty(time) && time.length() > 10) {
					tv_Establishing_time.setText(time.substring(0, 10));
				}

				// 保证金
				security_deposit_But.setText(JsonResolver.getValue(
						map.get("cardName"), new String()));

				// 冻结资金等
				tv_freeze_money.setText(JsonResolver.getValue(
						map.get("freeCardMoney"), new String()) + "元");
				// Counts get the suffix 次 and money the suffix 元. The good-comment rate is shown
				// as received, while the company path adds a percent sign.
				tv_tradeCount.setText(JsonResolver.getValue(
						map.get("tradeCount"), new String()) + "次");
				tv_access.setText(JsonResolver.getValue(
						map.get("goodCommentRate"), new String()));
				tv_goodsAccess_count.setText(JsonResolver.getValue(
						map.get("goodCommentCount"), new String()) + "次");
				tv_TradeComplaint.setText(JsonResolver.getValue(
						map.get("complainTradeCount"), new String()) + "次");
				tv_InstallGoods_Complaint.setText(JsonResolver.getValue(
						map.get("complainOtherCount"), new String()) + "次");
				tv_incivilization_TradeComplaint
				.setText(JsonResolver.getValue(
						map.get("complainCivilizeCount"), new String())
						+ "次");

				// 系统更新
				tv_location.setText(JsonResolver.getValue(
						map.get("pos_detailedaddr"), new String()));
				tv_money.setText(JsonResolver.getValue(map.get("cardCost"),
						new String()) + "元");

				// head is read again from the same "head" key that getInformation just stored; the
				// image loader then fills iv_photo from it.
				head = JsonResolver.getValue(json.getUnpackMap().get("head"),
						new String());
				// 加载图片
				Constant.LoadImage(bitmapUtils, head, iv_photo, 1);

			} else {
				// A failed status shows the server's description and leaves every view as it was.
				show(json.getUnpackMap().get("description").toString());
			}
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}

	};

	// Handles the company credit query (getCompanyCreditById), reading snake_case keys such as
	// company_name and legal_cardno. It fills the views, userName and userId, but it never calls
	// getInformation, so the fields that bind_but checks stay as they were.
	private RequestCallBack<String> requestCallBack1 = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException error, String msg) {
			laPro.dismiss();
			show(getApplication().getString(R.string.SERVER_TOAST));
		}

		@Override
		public void onSuccess(ResponseInfo<String> response) {
			// Writes the raw reply to standard output before it is parsed.
			System.out.print("驾驶员详情" + response.result.toString());
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(response.result);
			HashMap<String, Object> map = json.getUnpackMap();
			if (JsonResolver.getValue(
					json.getUnpackMap().get("status"), new Integer(0)) == 1) {
				userId = JsonResolver.getValue(
						json.getUnpackMap().get("userid"), new String());

				// The rating is again the length of the level string, but creaitLev is not set
				// here; in company mode details_btn relies on companyDetails instead.
				int i_level = JsonResolver.getValue(
						map.get("creadit_level"), new String()).length();
				if (i_level > 0) {
					level.setRating(i_level);
				}

				userName = JsonResolver.getValue(map.get("username"),
						new String());
				PersonalCenter_UserName_Text.setText(JsonResolver.getValue(
						map.get("username"), new String()));
				String header_mobile = JsonResolver.getValue(
						map.get("header_mobile"), new String());
				// The company phone keeps all but its last two characters, so ABCDEFGH shows as
				// ABCDEF**. Two characters or fewer leave the field unset.
				if (!StringUtils.isEmpty(header_mobile)
						&& header_mobile.length() > 2) {
					phone_number_Text.setText(header_mobile.substring(0,
							header_mobile.length() - 2).concat("**"));
				}
				tv_place_Text
				.setText(JsonResolver.getValue(
						json.getUnpackMap().get("nativePlace"), new String()));
				String idCar_address = JsonResolver.getValue(json
						.getUnpackMap().get("legal_cardno_address"), new String());
				if (!StringUtils.isEmpty(idCar_address)
						&& idCar_address.length() > 4) {
					Log.i("lina", "idCar_address==" + idCar_address);
					idCard_address_Text.setText(idCar_address.substring(0,
							idCar_address.length() - 4).concat("****"));
				} else {
					idCard_address_Text.setText(idCar_address);
				}
				// 身份证
				String idCard = JsonResolver.getValue(
						json.getUnpackMap().get("legal_cardno"), new String());
				if (!StringUtils.isEmpty(idCard) && idCard.length() > 4) {
					tv_idCardNumber.setText(idCard.substring(0,
							idCard.length() - 4).concat("****"));
				}
				tv_business_name.setText(JsonResolver.getValue(
						map.get("company_name"), new String()));

				// The founding-time view is filled from businessLicenseNumber: the value is cut to
				// ten characters when it is longer and shown whole otherwise, including when it is
				// empty.
				String time = JsonResolver.getValue(
						map.get("businessLicenseNumber"), new String());
				if (!StringUtils.isEmpty(time) && time.length() > 10) {
					tv_Establishing_time.setText(time.substring(0, 10));
				} else {
					tv_Establishing_time.setText(time);
				}

				tv_business_address.setText(JsonResolver.getValue(
						map.get("company_address"), new String()));

				// 保证金
				security_deposit_But.setText(JsonResolver.getValue(
						map.get("security_deposit"), new String()));

				// 冻结资金等
				tv_freeze_money.setText(JsonResolver.getValue(
						map.get("ensureMoney"), new String()));
				tv_tradeCount.setText(JsonResolver.getValue(
						map.get("tradeCount"), new String())
						+ "次");
				// The company path appends a percent sign to the good-comment rate.
				tv_access.setText(JsonResolver.getValue(
						map.get("goodCommentRate"), new String())
						+ "%");
				tv_goodsAccess_count.setText(JsonResolver.getValue(
						map.get("goodCommentCount"), new String())
						+ "次");
				tv_TradeComplaint.setText(JsonResolver.getValue(
						map.get("complainTradeCount"), new String())
						+ "次");
				tv_InstallGoods_Complaint.setText(JsonResolver.getValue(
						map.get("complainOtherCount"), new String())
						+ "次");
				tv_incivilization_TradeComplaint
				.setText(JsonResolver.getValue(
						map.get("complainCivilizeCount"), new String())
						+ "次");

				// 系统更新
				tv_location.setText(JsonResolver.getValue(
						map.get("gpsLocation"), new String()));
				String gpsDate = JsonResolver.getValue(map.get("gpsDate"),
						new String());
				// The GPS time is cut to its first sixteen characters when longer and shown as it
				// is otherwise, so an empty value clears the view.
				if (!StringUtils.isEmpty(gpsDate) && gpsDate.length() > 16) {
					tv_location_time.setText(gpsDate.substring(0, 16));
				} else {
					tv_location_time.setText(gpsDate);
				}

				// 系统定位
				if (JsonResolver.getValue(
						json.getUnpackMap().get("is_gps"), new Boolean(true)) == true) {
					cb_location.setChecked(true);
				} else {
					cb_location.setChecked(false);
				}

				// Unlike the other keys, pic_path is read through toString with no fallback, so
				// the reply must contain it.
				head = json.getUnpackMap().get("pic_path").toString();
				// 加载图片
				Constant.LoadImage(bitmapUtils, head, iv_photo, 1);

			} else {
				show(json.getUnpackMap().get("description").toString());
			}
		}

		@Override
		public void onStart() {
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}

	};

	// intentData must run before initUI, because showHint and getDriverCredit, both called at the
	// end of initUI, read the mode flags it sets.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("信用标普");
		setContentView(R.layout.logistics_enterprise_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		this.intentData();
		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar up arrow closes the screen; the item is still passed on to the base
		// class.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 功能描述：初始化接收参数 输入参数：无 输出参数：无
	 */
	private void intentData() {
		company_id = getIntent().getStringExtra("company_id");
		// Missing int extras default to 0, so without myCredit or companyDetails the screen falls
		// into the other-user mode.
		companyDetails = getIntent().getIntExtra("companyDetails", 0);
		user_id = getIntent().getStringExtra("userId");
		myCredit = getIntent().getIntExtra("myCredit", 0);
		select = getIntent().getIntExtra("select", 0);
		userType = getIntent().getStringExtra("userType");
	}

	/**
	 * 功能描述：初始化控件 输入参数：无 输出参数：无
	 */
	private void initUI() {
		// 信用详情文字提示
		result = (TextView) findViewById(R.id.result);

		// 充值
		bt_recharge = (Button) findViewById(R.id.bt_recharge);
		bt_recharge.setOnClickListener(this);
		// 冻结资金
		rl_money = (RelativeLayout) findViewById(R.id.rl_money);

		rl_freeze_money = (RelativeLayout) findViewById(R.id.rl_freeze_money);

		// 信用等级
		level = (LevelView) findViewById(R.id.credit_Level);

		ll_loction = (LinearLayout) findViewById(R.id.ll_loction);

		// 会员名称
		PersonalCenter_UserName_Text = (TextView) findViewById(R.id.PersonalCenter_UserName_Text);
		// 手机号码
		phone_number_Text = (TextView) findViewById(R.id.phone_number_Text);
		// 头像
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		iv_photo.setOnClickListener(this);

		// 籍贯
		tv_place_Text = (TextView) findViewById(R.id.tv_place_Text);
		// 身份证地址
		idCard_address_Text = (TextView) findViewById(R.id.idCard_address_Text);
		// 身份证号码
		tv_idCardNumber = (TextView) findViewById(R.id.idCardNo_Text);
		// 营业执照-名称
		tv_business_name = (TextView) findViewById(R.id.tv_business_name);
		// 营业执照-成立时期
		tv_Establishing_time = (TextView) findViewById(R.id.tv_Establishing_time);
		// 营业执照-营业地址
		tv_business_address = (TextView) findViewById(R.id.tv_business_address);

		// 冻结运费、保证金
		tv_freeze_money = (TextView) findViewById(R.id.tv_freeze_money);
		// 交易笔数
		tv_tradeCount = (TextView) findViewById(R.id.tv_tradeCount);
		// 货物好评率
		tv_access = (TextView) findViewById(R.id.tv_access);
		// 货物好评单量
		tv_goodsAccess_count = (TextView) findViewById(R.id.tv_goodsAccess_count);
		// 交易投诉单量
		tv_TradeComplaint = (TextView) findViewById(R.id.tv_TradeComplaint);
		// 配货投诉投诉单量
		tv_InstallGoods_Complaint = (TextView) findViewById(R.id.tv_InstallGoods_Complaint);
		// 不文明交易投诉单量
		tv_incivilization_TradeComplaint = (TextView) findViewById(R.id.tv_incivilization_TradeComplaint);

		// 系统定位
		tv_location = (TextView) findViewById(R.id.tv_location);

		// 信用标普下面的信息
		tv_money = (TextView) findViewById(R.id.tv_money);

		// 系统更新时间
		tv_location_time = (TextView) findViewById(R.id.tv_location_time);

		// 系统定位是否开启
		cb_location = (CheckBox) findViewById(R.id.cb_location);

		// 查看保证金
		security_deposit_But = (Button) findViewById(R.id.security_deposit_But);
		security_deposit_But.setOnClickListener(this);
		// 充值
		bt_recharge = (Button) findViewById(R.id.bt_recharge);
		bt_recharge.setOnClickListener(this);
		// 信用详情
		details_btn = (TextView) findViewById(R.id.details_btn);
		details_btn.setOnClickListener(this);
		//办理信用
		bind_but = (Button) findViewById(R.id.bind_but);
		bind_but.setOnClickListener(this);
		// The photo dialog is created once here and reused for every full-size view of the avatar.
		createPhotoDialog = new CreatePhotoDialog(this);
		// showHint runs after every view is bound because it changes their visibility; the query
		// goes out last, so its callbacks find the views ready.
		this.showHint();

		this.getDriverCredit();
	}

	/**
	 * 功能描述：显示那些控件 输入参数：无 输出参数：无
	 */
	private void showHint() {
		// 查看自己的信用时
		if (myCredit == 1) {
			// Own rating: the money rows, the apply button and the cost text are shown, and the
			// location block is hidden.
			rl_money.setVisibility(View.VISIBLE);
			rl_freeze_money.setVisibility(View.VISIBLE);
			ll_loction.setVisibility(View.GONE);
			security_deposit_But.setClickable(true);
			tv_location_time.setClickable(true);
			bind_but.setVisibility(View.VISIBLE);
			tv_money.setVisibility(View.VISIBLE);
			result.setText("您的最终评级结果为：");
		}
		// 查看公司信用时
		else if (companyDetails == 1) {
			// Company: the money rows, the apply button and the cost text are hidden, the location
			// block is shown, and the deposit button and time text cannot be clicked.
			rl_money.setVisibility(View.GONE);
			rl_freeze_money.setVisibility(View.GONE);
			ll_loction.setVisibility(View.VISIBLE);
			security_deposit_But.setClickable(false);
			tv_location_time.setClickable(false);
			bind_but.setVisibility(View.GONE);
			tv_money.setVisibility(View.GONE);
			result.setText("该用户的最终评级结果为：");
		} else {
			// Other user: the recharge button is hidden as well, and so is the location block.
			rl_money.setVisibility(View.GONE);
			rl_freeze_money.setVisibility(View.GONE);
			bt_recharge.setVisibility(View.GONE);
			ll_loction.setVisibility(View.GONE);
			bind_but.setVisibility(View.GONE);
			tv_money.setVisibility(View.GONE);
			result.setText("该用户的最终评级结果为：");
		}

	}

	/**
	 * 功能描述：点击事件回调 输入参数：点击的控件View 输出参数：无
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bind_but:// 办理信用标普
			// 判断等级
			if (creaitLev == 0) {

				// All eleven cached fields from getInformation must be non-empty. A first
				// application involves a card fee, so it asks for confirmation before submitting,
				// while a refresh with creaitLev above 0 submits at once. Any empty field shows a
				// request to complete the profile.
				if (!StringUtils.isEmpty(header_mobile)
						&& !StringUtils.isEmpty(legal_cardno)
						&& !StringUtils.isEmpty(legal_cardno_address)
						&& !StringUtils.isEmpty(nativePlace)
						&& !StringUtils.isEmpty(company_name)
						&& !StringUtils.isEmpty(company_address)
						&& !StringUtils.isEmpty(taxRegistrationNumber)
						&& !StringUtils.isEmpty(businessLicenseNumber)
						&& !StringUtils.isEmpty(company_setup_date)
						&& !StringUtils.isEmpty(realName)
						&& !StringUtils.isEmpty(head)) {
					new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("办理信用标普需要交付一定办卡费用，您确定要办理吗?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							getcommitCarCredit();
						}
					}).show();
				} else {
					show("请先完善资料");
				}
			} else if (creaitLev > 0) {
				if (!StringUtils.isEmpty(header_mobile)
						&& !StringUtils.isEmpty(legal_cardno)
						&& !StringUtils.isEmpty(legal_cardno_address)
						&& !StringUtils.isEmpty(nativePlace)
						&& !StringUtils.isEmpty(company_name)
						&& !StringUtils.isEmpty(company_address)
						&& !StringUtils.isEmpty(taxRegistrationNumber)
						&& !StringUtils.isEmpty(businessLicenseNumber)
						&& !StringUtils.isEmpty(company_setup_date)
						&& !StringUtils.isEmpty(realName)
						&& !StringUtils.isEmpty(head)) {
					getcommitCarCredit();
				} else {
					show("请先完善资料");
				}
			}
			break;

		case R.id.details_btn: // 信用详情
			// Company mode always opens the rating screen with company 1, the cached userName and
			// userType "3". The other modes need a positive creaitLev and pass either the myCredit
			// flag or the target user id, along with userType.
			if (companyDetails == 1) {
				Intent inte = new Intent(LogisticsCreditDetailsActivity.this,
						CreditRatingFragment.class);
				inte.putExtra("company", 1);
				inte.putExtra("username", userName);
				inte.putExtra("userType", "3");
				startActivity(inte);
			} else {
				if (creaitLev == 0) {
					show("您的信用标普等级不足，请提交信用标普资料，获取信誉等级");
				} else if (creaitLev > 0) {
					Intent intent = new Intent(LogisticsCreditDetailsActivity.this,
							CreditRatingFragment.class);
					if (myCredit == 1) {
						intent.putExtra("myCredit", 1);
						intent.putExtra("userType", userType);
					} else {
						intent.putExtra("userId", user_id);
						intent.putExtra("userType", userType);
						intent.putExtra("company", 0);
					}

					startActivity(intent);
				}
			}
			break;
		case R.id.iv_photo: // 大图
			// The full-size view needs a loaded avatar path; without one a no-photo notice is
			// shown.
			if (!StringUtils.isEmpty(head)) {
				Constant.largeImg(head, createPhotoDialog, 1);
			} else {
				show("暂无照片");
			}

			break;
		case R.id.bt_recharge:
			// Recharge opens the payment screen without extras and does not wait for a result.
			startActivity(new Intent(this, Pay.class));
			break;
		default:
			break;
		}
	}

	// Only forwards to the base class; this screen starts no activity that returns a result to it.
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	// Caches the user reply's profile fields for the bind_but check and for getcommitCarCredit,
	// reading the same camelCase keys as the view code in requestCallBack.
	private void getInformation(JsonResolver json, HashMap<String, Object> map) {
		username = JsonResolver.getValue(map.get("userName"), new String());
		header_mobile = JsonResolver.getValue(map.get("mobile"), new String());
		legal_cardno = JsonResolver.getValue(map.get("idcardNo"), new String());
		legal_cardno_address = JsonResolver.getValue(map.get("idAddress"),
				new String());
		nativePlace = JsonResolver.getValue(map.get("nativePlace"), new String());
		// 获取公司相关信息
		company_name = JsonResolver.getValue(map.get("companyName"), new String());
		company_address = JsonResolver.getValue(map.get("companyAddress"),
				new String());
		taxRegistrationNumber = JsonResolver.getValue(
				map.get("taxRegistrationNumber"), new String());
		businessLicenseNumber = JsonResolver.getValue(
				map.get("businessLicenseNumber"), new String());
		// The founding date is kept only when it is longer than sixteen characters, and then cut
		// to sixteen. A shorter or missing date keeps the earlier value, so after a first load it
		// stays null and the submit check fails.
		if (!JsonResolver.getValue(map.get("company_setup_date"),
				new String()).isEmpty()
				&& JsonResolver.getValue(map.get("company_setup_date"),
						new String()).length() > 16) {
			company_setup_date = JsonResolver.getValue(
					map.get("company_setup_date"), new String()).substring(0, 16);
		}
		realName = JsonResolver.getValue(map.get("realName"), new String());
		head = JsonResolver.getValue(map.get("head"), new String());
	}

	/**
	 * 功能描述：获取个人信用详情 输入参数：无 输出参数：无
	 */
	private void getDriverCredit() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Company mode sends company_id to getCompanyCreditById with requestCallBack1. Own rating
		// sends the logged-in user's id and the other-user mode sends the Intent's user_id, both
		// to getCompanyCreditDetail with requestCallBack.
		if (companyDetails == 1) {
			params.put("id", company_id);
			httpRequest.httpPost(HttpRequest.getCompanyCreditById, params,
					requestCallBack1);
		} else {
			if (myCredit == 1) {
				params.put("userId", userInfo.getWjId().toString());
				httpRequest.httpPost(HttpRequest.getCompanyCreditDetail, params,
						requestCallBack);
			} else {
				params.put("userId", user_id);
				httpRequest.httpPost(HttpRequest.getCompanyCreditDetail, params,
						requestCallBack);
			}
		}

	}

	/**
	 * 功能描述：办理信用标普 输入参数：无 输出参数：无
	 */
	private void getcommitCarCredit() {
		HashMap<String, Object> params = new HashMap<String, Object>();

		// The submit always uses the logged-in user's id, not user_id, and posts the values cached
		// by getInformation.
		params.put("userid", userInfo.getWjId().toString());
		params.put("username", username);

		// 手机号
		params.put("header_mobile", header_mobile);
		// 身份证
		params.put("legal_cardno", legal_cardno);
		params.put("legal_cardno_address", legal_cardno_address);
		// 籍贯
		params.put("nativePlace", nativePlace);
		// 公司名称
		params.put("company_name", company_name);
		// 公司地址
		params.put("company_address", company_address);
		// 税务登记
		params.put("taxRegistrationNumber", taxRegistrationNumber);
		// 营业执照
		params.put("businessLicenseNumber", businessLicenseNumber);
		// 成立时期
		params.put("company_setup_date", company_setup_date);
		// 头像地址
		if (StringUtils.isEmpty(head)) {
			// An empty head sends an empty string. A head containing a comma sends only its second
			// comma-separated part, so "a,b" sends "b"; any other value is sent whole.
			params.put("head", "");
		} else if (head.contains(",")) {
			// 头像 地址
			params.put("head", head.split(",")[1]);
		} else {
			// 头像 地址
			params.put("head", head);
		}

		// The reply goes to request, which closes the screen after a successful first application.
		httpRequest.httpPost(HttpRequest.commitCompanyCredit, params, request);
	}

}
