/*
 * A fragment that shows a user's credit profile and lets the user apply for or refresh their own
 * credit rating. When the host activity is created it reads the intent extras, looks up its views
 * through the activity, and posts a credit-detail query whose callback fills the screen and caches
 * the profile fields. The cached fields and creaitLev are shared with the click handler, which
 * checks them before posting a submission with those same fields. The screen switches between the
 * user's own profile and someone else's, and only another user's numbers are shown partly masked.
 */
package com.beltano.linan.logic.find.search.goods;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.CreditRatingFragment;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.beltano.linan.widget.LevelView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;

import org.json.JSONObject;

/**
 * 货源信用查询
 */
@SuppressLint({ "UseValueOf", "SimpleDateFormat" }) @TargetApi(Build.VERSION_CODES.HONEYCOMB) public class GoodsCreditActivity extends Fragment implements OnClickListener{

	private TextView PersonalCenter_UserName_Text = null;//真实姓名
	private TextView phone_number_Text = null;// 手机号码
	private ImageView iv_photo =null;//头像
	private TextView tv_place_Text = null;//户籍
	private TextView idCard_address_Text = null;//身份证地址
	private TextView idCardNumber_Text = null;//身份证
	private TextView tv_driver_number = null;//税务登记证
	private TextView tv_driving_license_Number = null;//营业执照号
	private TextView bind_but = null;//办理信用标普
	private TextView details_btn = null;//信用等级详情
	private CheckBox cb_location = null;//gps定位
	private Button security_deposit_But = null;//缴纳保证金
	private Button bt_recharge = null;//我要充值
	private TextView tv_tradeCount = null;//交易次数统计
	private TextView tv_access = null;//好评率
	private TextView tv_goodsAccess_count =null;//好评次数
	private TextView tv_TradeComplaint =null;//交易投诉
	private TextView tv_InstallGoods_Complaint = null;//装货投诉
	private TextView tv_incivilization_TradeComplaint = null;//不文明交易投诉
	private TextView tv_location =null;//gps定位返回数据
	private TextView tv_money = null;//保证金金额
	private LevelView level =null;//信用等级
	private TextView tv_location_time = null;//gps上次定位时间
	private LinearLayout ll_loction =null;
	private TextView result = null;
	private String goods_id = null;
	private String userId = null;
	private String site_username = null;
	private String site_mobile = null;
	private String site_cardno = null;
	private String site_card_address = null;
	private String nativePlace = null;
	private String taxRegistrationNumber = null;
	private String businessLicenseNumber = null;
	// Avatar value from the last query, set both in getInformation and in the query callback; it
	// is read when showing the large image and when building the submission.
	private String head = null;
	private String username = null;
	private String realName = null;
	// Stays 0 until a query returns a non-empty creditLevel, then holds that value's length; 0
	// selects the first-application path in onClick and in the submission callback.
	private int creaitLev = 0;
	private boolean is_review = false;
	private String user_id ="";
	// Read from the intent extra myCredit, where 1 means the user's own credit; a user_id equal to
	// the logged-in user's id is treated the same way in onClick, showHint and getDriverCredit.
	private int myCredit = 0;
	private int select = 0;
	private String userType = "";
	private RelativeLayout rl_money= null;
	private String companyName = null;//公司名称
	private String companyAddr = null;//公司地址
	private String company_setup_date = null;//成立时间
	private CreatePhotoDialog createPhotoDialog;
	// Read from the intent extra "getui"; when true, the looked-up user id comes from the host
	// GoodsDetailsGroup's goodsFragment and the user type sent to the details screen is fixed to
	// "2".
	private boolean ispush = false; 
	private RelativeLayout rl_goods_idCar = null;
	private LinearLayout ll_carInfor = null;
	@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bind_but://办理信用等级
				if (creaitLev == 0) {
					// All eight profile fields cached by getInformation must be non-empty before
					// an application is allowed; realName is checked, not site_username.
					if (StringUtils.isEmpty(realName)||StringUtils.isEmpty(site_mobile)||StringUtils.isEmpty(site_cardno)||StringUtils.isEmpty(site_card_address)||StringUtils.isEmpty(nativePlace)||StringUtils.isEmpty(taxRegistrationNumber)||StringUtils.isEmpty(businessLicenseNumber)||StringUtils.isEmpty(head)) {
						((BaseActivity)getActivity()).show("请先完善资料");
					}else{
						// Only a first application (creaitLev == 0) asks the user to confirm the
						// card fee; the cancel button has no listener, so it just closes the
						// dialog.
						new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("办理信用标普需要交付一定办卡费用，您确定要办理吗?").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								getcommitCarCredit();
							}
						}).show();
					}					
				}else if(creaitLev > 0){
					if (StringUtils.isEmpty(realName)||StringUtils.isEmpty(site_mobile)||StringUtils.isEmpty(site_cardno)||StringUtils.isEmpty(site_card_address)||StringUtils.isEmpty(nativePlace)||StringUtils.isEmpty(taxRegistrationNumber)||StringUtils.isEmpty(businessLicenseNumber)||StringUtils.isEmpty(head)) {
						((BaseActivity)getActivity()).show("请先完善资料");
					}else{
						// With an existing rating, the same submission runs without confirmation
						// and acts as a refresh.
						getcommitCarCredit();
					}
				}				
				break;
				case R.id.details_btn://信用等级详情
					if (creaitLev == 0) {
						((BaseActivity)getActivity()).show("您的信用标普等级不足，请提交信用标普资料，获取信誉等级");
					}else if(creaitLev >0){
						// Both the own-credit and other-credit branches start the same screen and
						// differ only in their extras.
						Intent intent = new Intent(getActivity(),CreditRatingFragment.class);//信用详情页面
						if(myCredit == 1||(!StringUtils.isEmpty(user_id)&&user_id.equals(userInfo.getWjId().toString()))){//查自己信用
							intent.putExtra("myCredit", 1);//1：查自己的 0：查别人的
							intent.putExtra("userType", String.valueOf(userInfo.getWjType()));
						}else{//查别人信用
							// For a pushed entry the host must be a GoodsDetailsGroup, because the
							// id is read from its goodsFragment.
							intent.putExtra("userId", ispush?(((GoodsDetailsGroup)getActivity()).goodsFragment.userId):user_id);
							intent.putExtra("userType", ispush?"2":userType);
							intent.putExtra("good", 0);
						}					
						startActivity(intent);
					}
					break;
				case R.id.iv_photo://查看大图
					if (!StringUtils.isEmpty(head)) {
						// Passes the raw head value, which may still contain the comma-separated
						// form that getcommitCarCredit splits.
						Constant.largeImg(head,createPhotoDialog,1);
					}else{
						((BaseActivity)getActivity()).show("暂无照片");
					}
					break;
				case R.id.bt_recharge://我要充值
					startActivity(new Intent(getActivity(),Pay.class));//跳转到  支付页面
					break;
			}
		}
	
	
	// Callback for the credit submission posted by getcommitCarCredit; it shares laPro with the
	// query callback, so only one progress bar shows at a time.
	private LARequestCallBack<String> request = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在提交数据......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String arg1) {
			laPro.dismiss();
			((BaseActivity)getActivity()).show(arg1);
		}
		@Override
		public void onSuccess(ResponseInfo<String> arg0, String dataStr,JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			// A missing status reads as 0, which is treated as failure, and the server's
			// description is shown instead.
			int status = JsonResolver.getValue(json.getUnpackMap().get("status"), 0);
			if (status == 1) {
				// After a first application the host activity is closed; a refresh keeps the
				// screen open without querying again.
				if (creaitLev == 0) {
					((BaseActivity)getActivity()).show("提交成功");
					getActivity().finish();
				}else {
					((BaseActivity)getActivity()).show("您的信誉等级已经刷新了");
				}					
			}else{
				((BaseActivity)getActivity()).show(JsonResolver.getValue(json.getUnpackMap().get("description"), new String()));
			}
		}
	};
	
	/**
	 * 请求数据回调
	 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}
		@Override
		public void onFailure(String arg1) {
			laPro.dismiss();
			// The fragment may be detached by the time a failure arrives, so without this check
			// the cast and message would run on a null activity.
			if (getActivity() == null) {
				return;
			}
			((BaseActivity)getActivity()).show(arg1);
		}
		@Override
		public void onSuccess(ResponseInfo<String> arg0, String dataStr,JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(dataStr);
			HashMap<String,Object>map = json.getUnpackMap();
			int status = JsonResolver.getValue(map.get("status"), 0);
			if (status == 1) {
				// Cached first so the click handler's required-field check and the submission use
				// this response's values.
				getInformation(json,map);//接返回信息
				// A missing or null key reads as an empty value, which this emptiness test filters.
				String creaitLevTmp = JSONObject.NULL.equals(map.get("creditLevel")) ? "" : String.valueOf(map.get("creditLevel"));//信用等级 
				if (!StringUtils.isEmpty(creaitLevTmp)) {
					// The rating is the character count of the level string, not a parsed number;
					// for example a three-character value gives setRating(3) and creaitLev 3, and
					// the button becomes a refresh.
					int level = JsonResolver.getValue(creaitLevTmp, new String()).length();
					if (level > 0) {
						GoodsCreditActivity.this.level.setRating(level);//等级评级
						creaitLev = creaitLevTmp.length();
						bind_but.setText("刷新等级");
					}
				}
				is_review = JsonResolver.getValue(map.get("is_review"), new Boolean(false));//是否审核
				PersonalCenter_UserName_Text.setText(JsonResolver.getValue(map.get("realName"),new String()));/*真实姓名*/
				String phone = JsonResolver.getValue(map.get("mobile"), new String());//手机号码
				String idCardNumber = JsonResolver.getValue(map.get("idcardNo"), new String());//身份证号码
				String driver_number = JsonResolver.getValue(map.get("taxRegistrationNumber"), new String());//税务登记证
				String driving_license_Number = JsonResolver.getValue(map.get("businessLicenseNumber"), new String());//营业执照
				// When viewing another user, the phone and ID number lose their last four
				// characters and the two licence numbers their last two; for example "12345678" is
				// shown as "1234****" and "ABCDEF" as "ABCD**".
				if (myCredit == 0) {//查询别人信用
					// A phone or ID number of four characters or fewer is not set at all, so the
					// view keeps its earlier text, while short licence numbers are shown unmasked.
					if (!StringUtils.isEmpty(phone)&&phone.length()>4) {
						phone_number_Text.setText(phone.substring(0, phone.length()-4).concat("****"));/*手机号码*/
					}
					if (!StringUtils.isEmpty(idCardNumber)&&idCardNumber.length()>4) {
						idCardNumber_Text.setText(idCardNumber.substring(0, idCardNumber.length()-4).concat("****"));/*身份证号*/
					}
					if (!StringUtils.isEmpty(driver_number)&&driver_number.length()>2) {
						tv_driver_number.setText(driver_number.substring(0, driver_number.length()-2).concat("**"));/*税务登记证*/
					}else{
						tv_driver_number.setText(driver_number); /*税务登记证*/
					}
					if (!StringUtils.isEmpty(driving_license_Number)&&driving_license_Number.length()>2) {
						tv_driving_license_Number.setText(driving_license_Number.substring(0, driving_license_Number.length()-2).concat("**"));/*营业执照*/
					}else{
						tv_driving_license_Number.setText(driving_license_Number);/*营业执照*/
					}
				}else{//查询自己信用
					if (!StringUtils.isEmpty(phone)) {
						phone_number_Text.setText(phone);/*手机号码*/
					}
					if (!StringUtils.isEmpty(idCardNumber)) {
						idCardNumber_Text.setText(idCardNumber);/*身份证号*/
					}
					tv_driver_number.setText(JsonResolver.getValue(map.get("taxRegistrationNumber"), new String()));/*税务登记证*/
					tv_driving_license_Number.setText(JsonResolver.getValue(map.get("businessLicenseNumber"), new String()));/*营业执照*/
				}
				if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("nativePlace"), new String()))) {
					tv_place_Text.setText(JsonResolver.getValue(map.get("nativePlace"), new String()));/*户籍*/
				}
				String idCar_address = JsonResolver.getValue(map.get("idAddress"), new String());
				if (!StringUtils.isEmpty(idCar_address)) {
					idCard_address_Text.setText(idCar_address);/*身份证地址*/
				}
				// Counts are shown as returned with a suffix appended, so a missing count shows
				// only the suffix.
				tv_tradeCount.setText(JsonResolver.getValue(map.get("tradeCount"), new String()) +"次");/*交易次数*/
				tv_access.setText(JsonResolver.getValue(map.get("goodCommentRate"), new String()));/*好评率*/
				tv_goodsAccess_count.setText(JsonResolver.getValue(map.get("goodCommentCount"), new String())+"次");/*好评次数*/
				tv_TradeComplaint.setText(JsonResolver.getValue(map.get("complainTradeCount"), new String())+"次");/*交易投诉*/
				tv_InstallGoods_Complaint.setText(JsonResolver.getValue(map.get("complainOtherCount"), new String())+"次");/*货物装货投诉*/
				tv_incivilization_TradeComplaint.setText(JsonResolver.getValue(map.get("complainCivilizeCount"), new String())+"次");/*不文明交易投诉*/
				if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("cardCost"), new String()))) {
					tv_money.setText(JsonResolver.getValue(map.get("cardCost"), new String())+"元");/*保证金*/
				}
				//头像
				head = JsonResolver.getValue(json.getUnpackMap().get("head"), new String());
				// Reuses the head value just read, which overwrites the value that getInformation
				// stored a few lines earlier.
				Constant.LoadImage(bitmapUtils,head,iv_photo,1);
				//地址定位信息
				tv_location.setText(JsonResolver.getValue(map.get("gpsLocation"), new String()));/*gps定位地址*/
				String time = JsonResolver.getValue(map.get("gpsDate"), new String());
				// A longer timestamp keeps only its first 16 characters; shorter or empty values
				// are shown as they are.
				if(!StringUtils.isEmpty(time)&&time.length()>16){
					tv_location_time.setText(time.substring(0,16));/*上次定位时间*/
				}else{
					tv_location_time.setText(time);/*上次定位时间*/
				}
				// The box is ticked only when is_gps is exactly the string "true"; anything else,
				// including a missing key, clears it.
				if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("is_gps"), new String()))&&JsonResolver.getValue(map.get("is_gps"), new String()).equals("true")) {
					cb_location.setChecked(true);//是否开启gps定位
				}else{
					cb_location.setChecked(false);
				}
			}else{
				((BaseActivity)getActivity()).show(JsonResolver.getValue(json.getUnpackMap().get("description"), new String()));
			}
		}
	};
	
	// These helpers are all created in initUI, and the callbacks above use laPro, so no request
	// may start before initUI has built them.
	public LAProgressDialog lAProgressDialo = null;
	public LAAlertDialog laAlertDialog = null;
	public LAProgressBar laPro= null;
	public UserManage userApp = null;
	public WjUser userInfo = null;
	public HttpRequest httpRequest = null;
	public BitmapUtils bitmapUtils = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is returned here, but initUI looks views up through the activity
		// rather than through this view.
		return inflater.inflate(R.layout.credit_goods_details, container,false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//1：查自己 0：查别人
		intentData();
		initUI();
	}
	
	private void intentData(){
			// user_id and userType may be null when the extras are absent; the checks that use
			// user_id test it for emptiness first.
			user_id = getActivity().getIntent().getStringExtra("userId");
			myCredit = getActivity().getIntent().getIntExtra("myCredit", 0);//1：查自己的 0：查别人的
			userType = getActivity().getIntent().getStringExtra("userType");
			ispush = getActivity().getIntent().getBooleanExtra("getui", false);
	}
	/**
	 * 初始化界面
	 */
	private void initUI(){
		result = (TextView) getActivity().findViewById(R.id.result);
		bt_recharge = (Button) getActivity().findViewById(R.id.bt_recharge);
		bt_recharge.setOnClickListener(this);
		rl_money = (RelativeLayout) getActivity().findViewById(R.id.rl_money);
		level = (LevelView) getActivity().findViewById(R.id.credit_Level);
		ll_loction = (LinearLayout) getActivity().findViewById(R.id.ll_loction);
		PersonalCenter_UserName_Text = (TextView) getActivity().findViewById(R.id.PersonalCenter_UserName_Text);
		phone_number_Text = (TextView) getActivity().findViewById(R.id.phone_number_Text);
		iv_photo = (ImageView) getActivity().findViewById(R.id.iv_photo);
		iv_photo.setOnClickListener(this);
		tv_place_Text = (TextView) getActivity().findViewById(R.id.tv_place_Text);
		idCard_address_Text = (TextView) getActivity().findViewById(R.id.idCard_address_Text);
		idCardNumber_Text = (TextView) getActivity().findViewById(R.id.idCardNumber_Text);
		tv_driver_number = (TextView) getActivity().findViewById(R.id.tv_driver_number);
		tv_driving_license_Number = (TextView) getActivity().findViewById(R.id.tv_driving_license_Number);
		tv_tradeCount = (TextView) getActivity().findViewById(R.id.tv_tradeCount);
		tv_access = (TextView) getActivity().findViewById(R.id.tv_access);
		tv_goodsAccess_count = (TextView) getActivity().findViewById(R.id.tv_goodsAccess_count);
		tv_TradeComplaint = (TextView) getActivity().findViewById(R.id.tv_TradeComplaint);
		tv_InstallGoods_Complaint = (TextView) getActivity().findViewById(R.id.tv_InstallGoods_Complaint);
		tv_incivilization_TradeComplaint = (TextView) getActivity().findViewById(R.id.tv_incivilization_TradeComplaint);
		tv_location = (TextView) getActivity().findViewById(R.id.tv_location);
		tv_money = (TextView) getActivity().findViewById(R.id.tv_money);
		tv_location_time = (TextView) getActivity().findViewById(R.id.tv_location_time);
		cb_location = (CheckBox) getActivity().findViewById(R.id.cb_location);
		security_deposit_But = (Button) getActivity().findViewById(R.id.security_deposit_But);
		rl_goods_idCar = (RelativeLayout) getActivity().findViewById(R.id.rl_goods_idCar);
		ll_carInfor = (LinearLayout) getActivity().findViewById(R.id.ll_carInfor);
		bt_recharge = (Button) getActivity().findViewById(R.id.bt_recharge);
		bt_recharge.setOnClickListener(this);
		details_btn = (TextView) getActivity().findViewById(R.id.details_btn);
		details_btn.setOnClickListener(this);
		bind_but = (Button) getActivity().findViewById(R.id.bind_but);
		bind_but.setOnClickListener(this);
		// The user, network and dialog helpers must exist before showHint and getDriverCredit run
		// below, since both read userInfo and the query needs httpRequest and laPro.
		httpRequest = new HttpRequest(getActivity());//网络请求
		lAProgressDialo = new LAProgressDialog(getActivity());
		laAlertDialog = new LAAlertDialog(getActivity());
		laPro = new LAProgressBar(getActivity());
		userApp = UserManage.newInstance();//用户管理类
		userInfo = userApp.getWjUser(getActivity());
		bitmapUtils = new BitmapUtils(getActivity());
		createPhotoDialog = new CreatePhotoDialog((BaseActivity)getActivity());
		showHint();//隐藏或显示提示信息
		getDriverCredit();
	}
	
	/**
	 * 是否直接隐藏或显示信息
	 */
	private void showHint(){
		// Uses the same own-credit test as onClick and getDriverCredit: the deposit area, the
		// apply button and the ID and vehicle sections appear only for the user's own profile,
		// while the location row appears only for another user's.
		if (myCredit == 1||(!StringUtils.isEmpty(user_id)&&user_id.equals(userInfo.getWjId().toString()))) {
			rl_money.setVisibility(View.VISIBLE);
			ll_loction.setVisibility(View.GONE);
			security_deposit_But.setClickable(true);
			tv_location_time.setClickable(true);
			bind_but.setVisibility(View.VISIBLE);
			tv_money.setVisibility(View.VISIBLE);
			rl_goods_idCar.setVisibility(View.VISIBLE);
			ll_carInfor.setVisibility(View.VISIBLE);
			result.setText("您的最终评级结果为：");
		}else{
			rl_money.setVisibility(View.GONE);
			ll_loction.setVisibility(View.VISIBLE);
			security_deposit_But.setClickable(false);
			tv_location_time.setClickable(false);
			bind_but.setVisibility(View.GONE);
			tv_money.setVisibility(View.GONE);
			rl_goods_idCar.setVisibility(View.GONE);
			ll_carInfor.setVisibility(View.GONE);
			result.setText("该用户的最终评级结果为：");
		}
	}
	/**
	 * 接返回信息
	 */
	private void getInformation(JsonResolver json,HashMap<String, Object>map){
		// Each value falls back to an empty string when its key is missing, which the
		// required-field check in onClick then rejects.
		realName = JsonResolver.getValue(map.get("realName"), new String());//真实姓名
		site_username = JsonResolver.getValue(map.get("userName"), new String());//用户名
		site_mobile = JsonResolver.getValue(map.get("mobile"), new String());//手机号码
		site_cardno = JsonResolver.getValue(map.get("idcardNo"), new String());//身份证号码
		site_card_address = JsonResolver.getValue(map.get("idAddress"), new String());//身份证地址
		nativePlace = JsonResolver.getValue(map.get("nativePlace"), new String());//户籍
		taxRegistrationNumber = JsonResolver.getValue(map.get("taxRegistrationNumber"), new String());//税务登记证
		businessLicenseNumber = JsonResolver.getValue(map.get("businessLicenseNumber"), new String());//营业执照
		companyAddr = JsonResolver.getValue(map.get("companyAddress"), new String());
		companyName = JsonResolver.getValue(map.get("companyName"), new String());
		company_setup_date = JsonResolver.getValue(map.get("company_setup_date"), new String());
		head = JsonResolver.getValue(map.get("head"), new String());//头像
	}
	
	private void getDriverCredit(){
		HashMap<String, Object>map = new HashMap<String, Object>();
		// Both branches post to the same endpoint and differ only in which user id is sent.
		if (myCredit == 1||(!StringUtils.isEmpty(user_id)&&user_id.equals(userInfo.getWjId().toString()))) {//判断是否是查自己
			map.put("userId", userInfo.getWjId().toString());
			httpRequest.httpPost(HttpRequest.getGoodCreditDetail, map, requestCallBack);
		}else{//查别人信用
			map.put("userId", ispush?(((GoodsDetailsGroup)getActivity()).goodsFragment.userId):user_id);
			httpRequest.httpPost(HttpRequest.getGoodCreditDetail, map, requestCallBack);
		}
	}
	
	/**
	 * 提交信用审核
	 */
	private void getcommitCarCredit(){
		HashMap<String, Object>map = new HashMap<String, Object>();
		// The id always comes from the logged-in user, so a submission only ever applies to the
		// user's own credit.
		map.put("userid", userInfo.getWjId().toString());
		// The site_username key carries the real name, while the account name is sent as
		// add_username further down.
		map.put("site_username", realName);//真实姓名
		map.put("site_mobile", site_mobile);
		map.put("site_cardno", site_cardno);
		map.put("site_card_address", site_card_address);
		map.put("nativePlace", nativePlace);
		map.put("taxRegistrationNumber",taxRegistrationNumber);
		map.put("businessLicenseNumber", businessLicenseNumber);
		map.put("company_address", companyAddr);
		map.put("company_name", companyName);
		map.put("company_setup_date", company_setup_date);
		map.put("add_username", site_username);//用户名
		if (StringUtils.isEmpty(head)) {
			map.put("head", "");
		}else{
			// When head has a comma, only the piece after the first comma is sent; for example
			// "a,b" sends "b", and "a,b,c" also sends "b".
			if (head.contains(",")) {
				map.put("head", head.split(",")[1]);
			}else{
				map.put("head", head);
			}
		}
		// The reply goes to request, which closes the activity after a first application or
		// reports a refreshed rating.
		httpRequest.httpPost(HttpRequest.commitGoodCredit, map, request);
	}
	
	
}
