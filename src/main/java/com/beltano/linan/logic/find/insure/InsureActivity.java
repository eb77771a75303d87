/*
 * Runs a five-tab online cargo insurance purchase form covering the insured person, insurance
 * info, goods info, transport info and account balance. Each tab's next button calls submitData
 * with that section's index, which validates only that section, and on success moves the tab host
 * and radio group together. The final submit validates every section, builds the params map, then
 * branches on declared value and wallet balance. A premium request fires when the insurance-info
 * scroll view reports input done, and its callback stores amount, ratio and auditFlag, which
 * submission reads later; onResume refreshes the wallet balance and password held in money and
 * pwd.
 */
package com.beltano.linan.logic.find.insure;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myInsure.MyInsureDetailsActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.SettingWalletPswActivity;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.chinaArea.SelectCityFrgment;
import com.beltano.linan.widget.DataCompare;
import com.beltano.linan.widget.InputScrollView;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.DateUtils;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 在线投保
 */
@SuppressLint({ "SimpleDateFormat", "CommitTransaction" })
public class InsureActivity extends BaseActivity {
	/** Tab类型 */
	private TabHost tabHost = null;
	/** Tab控制 */
	private RadioGroup radioGroup = null;
	/** 输入的出发地 */
	private final int TYPE_ORIGIN = 1;
	/** 目的地 */
	private final int TYPE_DESTINATION = 2;
	/** 货物类型的选择 */
	private final int TYPE_GOODSTYPE = 3;
	/** 联系地址 */
	private final int TYPE_CONTACT_ADDRESS = 4;

	// Request code for InsuranceToastActivity when it is opened with flag true; a RESULT_OK under
	// this code makes onActivityResult continue to wallet-password setup or to the order details.
	private final int TYPE_Toast = 5;

	/** 被保人姓名 */
	private EditText assurer = null;
	/** 被保人地址 */
	private Button address_but = null;
	/** 被保人联系方式 */
	private EditText assurerPhone = null;

	/** 主险的名称 */
	private TextView insuranceType = null;
	/** 主险代码 */
	private String insuranceCode = "YDL001";
	/** 附加险 */
	private TextView insuranceSubjoin = null;
	/** 附加险代码 */
	private String insuranceSubjoinCode = "002";
	/** 保险货物价值 */
	private EditText insuranceGoodsValue = null;
	/** 保费 */
	private TextView insuranceMoney = null;
	/** 保险费率 默认为0.45 */
	private float ratio = (float) 0.45;

	/** 保费的值 */
	private String premium = null;
	/** 保险费率 */
	private TextView insuranceRate = null;

	/** 货物类型 */
	private Button goodsType = null;
	/** 货物类型的值 */
	private String goodsTypeValue = null;
	/** 货物类型的代码 */
	private String goodsTypeCode = null;
	/** 货物名称 */
	private TextView goodsName = null;
	/** 包装类型 */
	private Button packType = null;
	/** 包装类型内容字符串数组 */
	private String[] packTypeArray = null;
	/** 货物重量 */
	private EditText weight = null;
	/** 运单单号 */
	private EditText orderNumber = null;

	/** 运输方式 */
	private Button transportMode = null;
	/** 运输方式内容字符串数组 */
	private String[] transportModeArray = null;
	/** 运输工具 */
	private EditText transportTool = null;
	/** 非挂车运输工具 */
	private EditText NoCartransportTool = null;
	/** 发货地 */
	private Button Origin = null;
	/** 目的地 */
	private Button destination = null;
	/** 发货日期 */
	private Button shipmentsDate = null;
	/** 确定金额 */
	private TextView goodsValue = null;
	/** 投保价格 */
	private TextView insurancePrice = null;
	/** 账户余额 */
	private TextView balance = null;
	/** 账户密码 */
	private EditText password = null;
	/** 接收短信号码 */
	private EditText smsNumber = null;
	/** 投保协议 */
	private CheckBox protocol = null;

	/** 挂车类型 */
	private RelativeLayout CarTypeBtn_layout = null;
	/** 非挂车运输工具号码布局 */
	private LinearLayout NoCarTransportTool_layout = null;

	// 保险须知
	private TextView InsuranceToast_But = null;
	// 理赔须知
	private TextView compensation_But = null;

	// Rebuilt by each full submission in submitData and serialized to JSON in onActivityResult
	// under TYPE_Toast; it is null until a submission first reaches the account section.
	private HashMap<String, Object> params = null;
	// 用户钱包密码
	private String pwd = null;
	// 账户余额
	private String money = null;

	// Used in initTransportInfo to find the three address-picker fragments declared in the layout.
	private FragmentManager fm = null;
	private FragmentTransaction ft = null;
	// 省市区三级联动
	private SelectCityFrgment InsurStartAddr_fragment = null;
	private SelectCityFrgment InsurEndAddr_fragment = null;
	// All three pickers share onSelectListener, which tells them apart by identity to decide which
	// button receives the chosen place.
	private SelectCityFrgment address_fragment = null;

	/**
	 * 初始化各控件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initUI must run before initInsuranceInfo, which finds its scroll view
		// through tabHost. initTransportInfo sets time, the date baseline that setDate compares
		// against.
		super.onCreate(savedInstanceState);
		setTitle("在线投保");
		setContentView(R.layout.activity_insure);
		initUI();
		initAssurer();
		initInsuranceInfo();
		initGoodsInfo();
		initTransportInfo();
		initBalance();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so returning from Pay or wallet-password setup refreshes money and
		// pwd before the next submission.
		queryBalance();
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow enabled in initUI closes the form without saving anything.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 保险基本布局和顶部Tab的初始化
	 */
	private void initUI() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		radioGroup = (RadioGroup) findViewById(R.id.BuyInsurance_Forms);
		radioGroup.setOnCheckedChangeListener(CheckedChangeListener);

		tabHost = (TabHost) findViewById(R.id.BuyInsurance_TabHost);
		// A TabHost found by id needs setup() before addTab; without it, adding tabs fails.
		tabHost.setup();

		// These tags must match the strings passed to setCurrentTabByTag in CheckedChangeListener
		// and onClickListener, or switching silently lands nowhere.
		tabHost.addTab(tabHost.newTabSpec("Assurer").setIndicator("被保险人").setContent(R.id.BuyInsurance_Assurer_Layout));
		tabHost.addTab(tabHost.newTabSpec("InsuranceInfo").setIndicator("保险信息").setContent(R.id.BuyInsurance_InsuranceInfo_Layout));
		tabHost.addTab(tabHost.newTabSpec("GoodsInfo").setIndicator("货物信息").setContent(R.id.BuyInsurance_GoodsInfo_Layout));
		tabHost.addTab(tabHost.newTabSpec("TransportInfo").setIndicator("运输信息").setContent(R.id.BuyInsurance_TransportInfo_Layout));
		tabHost.addTab(tabHost.newTabSpec("AccountBalance").setIndicator("账户余额").setContent(R.id.BuyInsurance_Balance_Layout));
	}

	/**
	 * 被保险人
	 */
	private void initAssurer() {
		assurer = (EditText) findViewById(R.id.BuyInsurance_AssurerName);
		// Name and mobile are prefilled from userInfo; the user can edit them, and submitData(0)
		// validates whatever is left.
		assurer.setText(userInfo.getRealName());

		// Its text is set only by address_fragment's selection, and submitData reads that text as
		// the insured address.
		address_but = (Button) findViewById(R.id.BuyInsurance_Address);

		assurerPhone = (EditText) findViewById(R.id.BuyInsurance_Phone);
		assurerPhone.setText(userInfo.getMobile());
	}

	private InputScrollView InputListener_Layout;
	/** 计算保费时的进度框 */
	private LAProgressBar proBar;

	/**
	 * 保险信息
	 */
	private void initInsuranceInfo() {
		// Shown and dismissed by requestCallBack around the premium request.
		proBar = new LAProgressBar(this);
		insuranceRate = (TextView) findViewById(R.id.Insurance_Rate);
		insuranceType = (TextView) findViewById(R.id.Insurance_InsuranceType);
		insuranceSubjoin = (TextView) findViewById(R.id.Insurance_AdditionalInsurance);
		insuranceMoney = (TextView) findViewById(R.id.Insurance_Premium);
		insuranceGoodsValue = (EditText) findViewById(R.id.Insurance_GoodsValue);
		// Looked up through tabHost, so initUI must already have assigned it.
		InputListener_Layout = (InputScrollView) tabHost.findViewById(R.id.BuyInsurance_InsuranceInfo_Layout);
		InputListener_Layout.setOnChangedListener(new InputScrollView.OnChangedListener() {

			@Override
			public void onChanged(boolean isCha) {
				// Acts only when the listener reports false. With both goods type and value
				// present it posts to getPiccRate, and requestCallBack fills rate and premium.
				// Otherwise it clears the value so the premium can't go stale, and prompts only
				// when the goods type is the missing part.
				if (!isCha) {
					String GoodsType = goodsType.getText().toString();
					// Kept in a field so requestCallBack can copy the value that was actually
					// priced into goodsValue when the response arrives.
					InsuredAmount = insuranceGoodsValue.getText().toString();
					if (!StringUtils.isEmpty(GoodsType) && !StringUtils.isEmpty(InsuredAmount)) {
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						// The goods-type button text is what the server receives as GoodsName.
						hashMap.put("GoodsName", GoodsType);
						hashMap.put("InsuredAmount", InsuredAmount);
						httpRequest.httpPost(HttpRequest.getPiccRate, hashMap, requestCallBack);
					} else {
						if (StringUtils.isEmpty(GoodsType)) {
							show("请完善货物类型");
						}
						insuranceGoodsValue.setText("");
					}
				}
			}
		});
	}

	/**
	 * 查询账户余额
	 */
	private void queryBalance() {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("user_id", String.valueOf(userInfo.getWjId()));
		httpRequest.httpPost(HttpRequest.getMyWallet, hashMap, back);

	}

	/**
	 * 货物信息的初始化
	 */
	private void initGoodsInfo() {
		goodsType = (Button) findViewById(R.id.Insurance_GoodsType);
		goodsName = (TextView) findViewById(R.id.Insurance_GoodsName);
		packType = (Button) findViewById(R.id.Insurance_PackingType);
		// Labels offered by setPageMode; the chosen one becomes packType's text.
		packTypeArray = getResources().getStringArray(R.array.Goods_Unit);

		weight = (EditText) findViewById(R.id.Insurance_GoodsWeight);
		orderNumber = (EditText) findViewById(R.id.Insurance_OddNumbers);
	}

	/**
	 * 运输信息的初始化
	 */
	private void initTransportInfo() {
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();

		InsurStartAddr_fragment = (SelectCityFrgment) fm.findFragmentById(R.id.InsurStartAddr_fragment);
		InsurStartAddr_fragment.setOnSelectListener(onSelectListener);
		// Every picker starts with setShow(false) and is opened later by its button via toggle()
		// in onClickListener.
		InsurStartAddr_fragment.setShow(false);

		InsurEndAddr_fragment = (SelectCityFrgment) fm.findFragmentById(R.id.InsurEndAddr_fragment);
		InsurEndAddr_fragment.setOnSelectListener(onSelectListener);
		InsurEndAddr_fragment.setShow(false);

		address_fragment = (SelectCityFrgment) fm.findFragmentById(R.id.BuyInsurance_Address_fragment);
		address_fragment.setOnSelectListener(onSelectListener);
		address_fragment.setShow(false);

		NoCarTransportTool_layout = (LinearLayout) findViewById(R.id.NoCarTransportTool_layout);
		CarTypeBtn_layout = (RelativeLayout) findViewById(R.id.CarTypeBtn_layout);
		NoCartransportTool = (EditText) findViewById(R.id.Insurance_NoCarTransportTool);
		// Index 0 of this array is the option that switches to the car-type layout in
		// setTransportMode.
		transportModeArray = getResources().getStringArray(R.array.Transport_Mode);
		transportMode = (Button) findViewById(R.id.Insurance_TransportMode);
		transportTool = (EditText) findViewById(R.id.Insurance_TransportTool);

		Origin = (Button) findViewById(R.id.Insurance_TransportOrigin);
		destination = (Button) findViewById(R.id.Insurance_TransportDestination);
		shipmentsDate = (Button) findViewById(R.id.Insurance_DepartureTime);
		carType = (Button) findViewById(R.id.Insurance_CarTypeBtn);

		layout_carHanging = (LinearLayout) findViewById(R.id.layout_CarHanging);
		layout_carno = (LinearLayout) findViewById(R.id.layout_Carno);
		headstock = (EditText) findViewById(R.id.Insurance_HeadstockNumber);
		carHanging = (EditText) findViewById(R.id.Insurance_CarHangingNumber);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		// Today as yyyy-MM-dd, the baseline that setDate passes with the picked date to
		// DataCompare.
		time = formatter.format(curDate);
		System.out.println("time-->" + time);
	}

	/**
	 * 底部余额信息
	 */
	private void initBalance() {
		// goodsValue and insurancePrice mirror the last successful premium response. submitData
		// sends goodsValue's text, not the edited field, as InsuredAmount.
		goodsValue = (TextView) findViewById(R.id.Insurance_ConfirmAmount);
		insurancePrice = (TextView) findViewById(R.id.Insurance_Balance_Premium);
		balance = (TextView) findViewById(R.id.Insurance_Balance);
		password = (EditText) findViewById(R.id.Insurance_AccountPassword);
		smsNumber = (EditText) findViewById(R.id.Insurance_SMSNumber);
		protocol = (CheckBox) findViewById(R.id.BuyInsurance_Protocol);

		// Both open notice screens through the BuyInsurance_toast_But and
		// BuyInsurance_compensation_But cases of onClickListener.
		InsuranceToast_But = (TextView) findViewById(R.id.BuyInsurance_toast_But);
		compensation_But = (TextView) findViewById(R.id.BuyInsurance_compensation_But);
	}

	/**
	 * @Description: 设置Tab选中监听
	 */
	private RadioGroup.OnCheckedChangeListener CheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// radioGroup.check calls in onClickListener also reach this listener, and it selects
			// the same tab they just set.
			switch (checkedId) {
			case R.id.BuyInsurance_Assurer:
				tabHost.setCurrentTabByTag("Assurer");
				break;
			case R.id.BuyInsurance_InsuranceInfo:
				tabHost.setCurrentTabByTag("InsuranceInfo");
				break;
			case R.id.BuyInsurance_GoodsInfo:
				tabHost.setCurrentTabByTag("GoodsInfo");
				break;
			case R.id.BuyInsurance_TransportInfo:
				tabHost.setCurrentTabByTag("TransportInfo");
				break;
			case R.id.BuyInsurance_Account:
				tabHost.setCurrentTabByTag("AccountBalance");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @Description: 设置包装类型
	 */
	private void setPageMode() {
		// The chosen label fills packType, which submitData(1) requires to be non-empty.
		new AlertDialog.Builder(this).setTitle("请选择包装类型").setItems(packTypeArray, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				packType.setText(packTypeArray[which]);
			}
		}).show();
	}

	/**
	 * @Description: 设置运输方式
	 */
	private void setTransportMode() {
		new AlertDialog.Builder(this).setTitle("请选择运输方式").setItems(transportModeArray, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				transportMode.setText(transportModeArray[which]);
				// Index 0 shows the car-type chooser and hides the free-text tool field. Any other
				// index shows the free-text field and hides the car type and both plate layouts.
				// Which layouts are visible decides which branch submitData(3) validates and which
				// value is sent as Transport.
				if (which == 0) {
					NoCarTransportTool_layout.setVisibility(View.GONE);
					CarTypeBtn_layout.setVisibility(View.VISIBLE);
				} else {
					NoCarTransportTool_layout.setVisibility(View.VISIBLE);
					CarTypeBtn_layout.setVisibility(View.GONE);
					layout_carno.setVisibility(View.GONE);
					layout_carHanging.setVisibility(View.GONE);
				}
			}
		}).show();

	}

	// Last picked date and time; month is zero-based, as DatePicker and Calendar give it. time is
	// today, time2 the picked date, both yyyy-MM-dd.
	private int year, month, day, hour, minute;
	private String time, time2;

	@SuppressWarnings("deprecation")
	private void setDate() {
		// A throwaway TimePicker and DatePicker supply the current time and date as dialog
		// defaults.
		TimePicker timePicker = new TimePicker(this);
		// Built first but shown only from the date dialog's callback, so the user picks a date and
		// then an hour.
		TimePickerDialog timeDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hour, int minute) {
				InsureActivity.this.hour = hour;
				InsureActivity.this.minute = minute;
				SimpleDateFormat objSDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// Only the picked date goes into time2; the hour is stored but not part of the
				// comparison.
				Calendar dateAndTime = Calendar.getInstance();
				dateAndTime.set(Calendar.YEAR, year);
				dateAndTime.set(Calendar.MONTH, month);
				dateAndTime.set(Calendar.DAY_OF_MONTH, day);
				time2 = objSDateFormat.format(dateAndTime.getTime());

				DataCompare dataCompare = new DataCompare(InsureActivity.this);
				int type;
				try {
					// The code from DataCompare.DateYear(time, time2) chooses the outcome: 1
					// rejects the pick and asks for a later time, 2 moves it one day later through
					// addOneDay, and any other value shows it as chosen.
					type = dataCompare.DateYear(time, time2);
					if (type == 1) {
						show("请选择大于当前系统的时间");
					} else if (type == 2) {
						addOneDay();
					} else {
						// month + 1 turns the zero-based month into the shown month, so index 0
						// shows as 1. Only the hour is shown; minutes are kept for submitData.
						shipmentsDate.setText(year + "年" + (month + 1) + "月" + day + "日" + "-" + hour + "点");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, timePicker.getCurrentHour(), timePicker.getCurrentMinute(), true);

		DatePicker datePicker = new DatePicker(this);
		DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				InsureActivity.this.year = year;
				InsureActivity.this.month = monthOfYear;
				InsureActivity.this.day = dayOfMonth;
				timeDialog.show();
			}
		}, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth() + 1);
		dateDialog.show();

	}

	// Moves time2 one day forward and writes the result back into year, month and day, so the
	// DepartureDate built in submitData uses the shifted date. The button shows it zero-padded as
	// yyyy年MM月dd日, unlike setDate's unpadded text.
	private void addOneDay() {
		// The result is parsed as yyyy-MM-dd; a ParseException leaves the fields and the button
		// text unchanged.
		String addOneDayValue = DateUtils.getNextDay(time2, "1");

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
		Date date;
		String addTime;
		try {
			date = format.parse(addOneDayValue);
			Calendar nextDay = Calendar.getInstance();
			nextDay.setTime(date);
			year = nextDay.get(Calendar.YEAR);
			month = nextDay.get(Calendar.MONTH);
			day = nextDay.get(Calendar.DAY_OF_MONTH);
			addTime = format2.format(date);
			shipmentsDate.setText(addTime + "-" + hour + "点");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	// InsuredAmount is the value last sent for pricing; amount and auditFlag come from the premium
	// response; carTypeName and carTypeCode hold the last car-type pick.
	private String InsuredAmount;
	private String amount;
	private String auditFlag;
	private String carTypeName;
	private String carTypeCode;

	// id picks one section: 0 insured, 1 goods, 2 insurance, 3 transport, 4 account. isRefer true
	// runs them all in order 0, 2, 1, 3, 4, stopping at the first failure with a message and
	// returning false. Locals shadow the view fields of the same names, hence the this. prefixes.
	// When section 4 runs it also builds params and starts the next screen.
	private boolean submitData(int id, boolean isRefer) {
		String assurerName = null;
		String address = null;
		String phone = null;

		String primaryInsuranceType = null;
		String subjoinInsurance = null;
		String insuranceMoney = null;
		String GoodsValue = null;

		String goodsName = null;
		String goodsType = null;
		String packMode = null;
		String goodsWeight = null;
		String orderNumber = null;

		String transportMode = null;
		String transportTools = null;
		String startAddress = null;
		String endAddress = null;
		String transportDate = null;
		String headstockNum = null;
		String carHangingNum = null;
		String NoCartranpTool = null;

		if (id == 0 || isRefer) {
			assurerName = assurer.getText().toString();
			address = address_but.getText().toString();
			phone = assurerPhone.getText().toString().trim();
			if (StringUtils.isEmpty(assurerName) || StringUtils.isEmpty(address) || StringUtils.isEmpty(phone)) {
				show("请填写完整\"被保险人\"信息");
				return false;
			}
			// Accepts 11-digit mobiles whose prefix is one of the listed 13x, 14x, 15x, 17x or 18x
			// forms, followed by eight digits.
			if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", phone)) {
				show("手机格式错误");
				return false;
			}
		}

		if (id == 2 || isRefer) {
			primaryInsuranceType = insuranceType.getText().toString();
			subjoinInsurance = insuranceSubjoin.getText().toString();
			insuranceMoney = this.insuranceMoney.getText().toString();
			GoodsValue = insuranceGoodsValue.getText().toString();
			goodsType = this.goodsType.getText().toString().trim();
			if (StringUtils.isEmpty(GoodsValue)) {
				show("请输入\"货物价值\"");
				return false;
			}
			if (StringUtils.isEmpty(goodsType)) {
				show("请完善\"货物类型\"");
				return false;
			}
			// insuranceMoney is filled only by a successful premium response, so an empty field
			// means the current value was never priced.
			if (StringUtils.isEmpty(insuranceMoney)) {
				show("请重新输入\"货物价值\"，以便计算保费");
				return false;
			}
		}

		if (id == 1 || isRefer) {
			goodsName = this.goodsName.getText().toString().trim();
			goodsWeight = weight.getText().toString().trim();
			orderNumber = this.orderNumber.getText().toString().trim();
			packMode = packType.getText().toString();
			goodsType = this.goodsType.getText().toString().trim();

			// Reads the raw sensitivity list through TxtReader; goodsName must not equal any entry
			// exactly.
			InputStream inputStream = getResources().openRawResource(R.raw.sensitivity);
			ArrayList<String> arrayList = TxtReader.getString(inputStream);

			// goodsTypeValue is set only from GoodsTypeActivity's result, so the goods type must
			// be picked from that screen, not just shown.
			if (StringUtils.isEmpty(goodsTypeValue) || StringUtils.isEmpty(goodsName) || StringUtils.isEmpty(goodsWeight)
					|| StringUtils.isEmpty(orderNumber) || StringUtils.isEmpty(packMode)) {
				show("请填写完整\"货物信息\"");
				return false;
			}

			// Waybill numbers may hold only letters, digits and underscores.
			if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$", orderNumber)) {
				show("运单号格式错误");
				return false;
			}
			if (!StringUtils.isEmpty(arrayList)) {
				for (String op : arrayList) {
					if (op.equals(goodsName)) {
						// A banned name is cleared so the user has to type a new one.
						this.goodsName.setText("");
						Toast.makeText(this, "请不要输入敏感词汇", Toast.LENGTH_LONG).show();
						return false;
					}
				}
			}

		}
		if (id == 3 || isRefer) {
			transportMode = this.transportMode.getText().toString();
			transportTools = transportTool.getText().toString().trim();
			startAddress = Origin.getText().toString();
			endAddress = destination.getText().toString();
			transportDate = shipmentsDate.getText().toString();
			headstockNum = headstock.getText().toString();
			carHangingNum = carHanging.getText().toString();
			String carTypes = carType.getText().toString();
			NoCartranpTool = NoCartransportTool.getText().toString();
			// The branch follows which layout is visible. A visible trailer layout needs a head
			// plate, a six-character trailer number and a car type. With both the trailer and
			// free-text layouts gone, the tool field must be a plate. A visible free-text layout
			// only needs to be non-empty.
			if (layout_carHanging.getVisibility() == View.VISIBLE) {
				if (StringUtils.isEmpty(transportMode) || StringUtils.isEmpty(startAddress) || StringUtils.isEmpty(endAddress) || StringUtils.isEmpty(transportDate)
						|| StringUtils.isEmpty(headstockNum) || StringUtils.isEmpty(carHangingNum) || StringUtils.isEmpty(carTypes)) {
					show("请填写完整\"运输信息\"");
					return false;
				} else if (!RegexUtil.Validate("^([\\u4e00-\\u9fa5]{1,2}[A-Za-z]{1}[.]{0,1})[0-9A-Za-z]{5}$", headstockNum)) {
					show("请输入正确的车牌号码!");
					return false;
				} else if (carHangingNum.length() != 6) {
					show("请填写完整\"车挂号码\"");
					return false;
				}
			} else if (layout_carHanging.getVisibility() == View.GONE && NoCarTransportTool_layout.getVisibility() == View.GONE) {

				if (StringUtils.isEmpty(transportMode) || StringUtils.isEmpty(transportTools) || StringUtils.isEmpty(startAddress)
						|| StringUtils.isEmpty(endAddress) || StringUtils.isEmpty(transportDate)) {
					show("请填写完整\"运输信息\"");
					return false;
				} else if (!RegexUtil.Validate("^([\\u4e00-\\u9fa5]{1,2}[A-Za-z]{1}[.]{0,1})[0-9A-Za-z]{5}$", transportTools)) {
					show("请输入正确的车牌号码!");
					return false;
				}
			} else if (NoCarTransportTool_layout.getVisibility() == View.VISIBLE) {
				if (StringUtils.isEmpty(transportMode) || StringUtils.isEmpty(NoCartranpTool) || StringUtils.isEmpty(startAddress) || StringUtils.isEmpty(endAddress)
						|| StringUtils.isEmpty(transportDate)) {
					show("请填写完整\"运输信息\"");
					return false;
				}
			}

			// Replaces the button text read above with the stored pick formatted as yyyy-MM-dd:HH;
			// hour 9 gives a :09 suffix. calendar.set takes the zero-based month directly.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd:HH");
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day, hour, minute);
			transportDate = dateFormat.format(calendar.getTime());
		}
		if (id == 4 || isRefer) {
			String userPassword = password.getText().toString().trim();
			String smsPhone = smsNumber.getText().toString().trim();
			if (StringUtils.isEmpty(userPassword) || StringUtils.isEmpty(smsPhone)) {
				show("请填写完整\"账户余额\"信息");
				return false;
			}
			if (!protocol.isChecked()) {
				show("请阅读并选择协议");
				return false;
			}
			String[] s = smsPhone.split(",");
			if (s == null || s.length < 1) {
				show("号码之间用\",\"隔开");
				return false;
			}

			// The SMS field may hold several comma-separated numbers, and each must pass the same
			// mobile pattern as the insured phone.
			for (String string : s) {
				if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", string)) {
					show("手机格式错误");
					return false;
				}
			}

			// Built fresh on each full submission; the submit button always passes isRefer true,
			// so every section's locals are filled by now.
			params = new HashMap<String, Object>();
			try {
				params.put("fromSystem", "android_cxt");
				// 用户id
				params.put("userId", userInfo.getWjId().toString());
				params.put("pwd", userPassword);
				// 业务员用户名
				params.put("username", "sample_agent");

				// 主险名称
				params.put("MainGlauses", primaryInsuranceType);
				// 主险代码
				params.put("MainGlausesCode", insuranceCode);
				// 被保人姓名
				params.put("RecognizeeName", assurerName);
				// 包装
				params.put("PackQty", packMode);
				// 货物名称
				params.put("GoodsName", goodsName);
				// 货物类型代码
				params.put("GoodsTypeNo", goodsTypeValue);
				// 货物类型名称
				params.put("GoodsType", goodsType);
				// 运输方式
				params.put("TransportType", transportMode);
				// Transport follows the visible layout: the free-text tool, or for 挂车 the head
				// plate, a slash and the trailer number with 挂 added, or for 非挂车 the tool plate.
				// Any other car-type text leaves Transport out of the map.
				if (NoCarTransportTool_layout.getVisibility() == View.VISIBLE) {
					// 非挂车运输工具
					params.put("Transport", NoCartranpTool);
				} else {
					if (carType.getText().toString().equals("挂车")) {
						// 挂车
						params.put("Transport", headstockNum + "/" + carHangingNum.concat("挂"));
					} else if (carType.getText().toString().equals("非挂车")) {
						// 非挂车
						params.put("Transport", transportTools);
					}
				}
				// 出发地
				params.put("FromLoc", startAddress);
				// 目的地
				params.put("ToLoc", endAddress);
				// 出发日期
				params.put("DepartureDate", transportDate);
				// 发货日期
				params.put("shipmentsDate", shipmentsDate.getText().toString());

				// 保险货物价值
				params.put("InsuredAmount", goodsValue.getText().toString());
				// 保险金额
				params.put("amount", insuranceMoney);
				// 保险费率
				params.put("Ratio", String.valueOf(ratio));
				// 被保人电话
				params.put("mobile", phone);
				// 收货人手机号码
				params.put("smsMobile", smsPhone);
				// 附加险名称
				params.put("Additive", subjoinInsurance);
				// 附加险代码
				params.put("AdditiveNo", insuranceSubjoinCode);
				// 被保人联系地址
				params.put("RecognizeeAddr", address);
				// 运单号
				params.put("InvRefNo", orderNumber);
				// 货重
				params.put("Weight", goodsWeight);
				// 金额是否大于200w标志位
				params.put("auditFlag", auditFlag);
				params.put("addUserName", "sample_user");
				// 短信开关
				params.put("sendFlag", "1");
			} catch (Exception e) {
			}

			// money stays null until the balance query in back succeeds.
			if (money == null) {
				show("账户余额查询失败，请稍后重试");
				return false;
			}
			// Goods values of 2,000,000 or more go through a confirmation dialog first, and the
			// balance check runs only after the user confirms.
			if (Integer.parseInt(GoodsValue) >= 2000000) {
				dialogJudge("您货物价值保险在200万以上，需要PICC保险人员人工审核才能生效，您确定要投保吗？");
				return true;
			} else {
				// Compares balance and premium as floats; with money 50.00 and amount 12.5 it
				// opens InsuranceToastActivity, otherwise it opens Pay and reports low balance.
				if (Float.parseFloat(money) >= Float.parseFloat(amount)) {
					// 调整新页面
					Intent intent = new Intent(this, InsuranceToastActivity.class);
					intent.putExtra("flag", true);
					startActivityForResult(intent, TYPE_Toast);
					return true;
				} else {
					// 进入支付界面
					startActivity(new Intent(this, Pay.class));
					show("账户余额不足，请先充值。");
					return true;
				}
			}
		}
		// Single-section checks that pass end here, letting the caller advance the tab.
		return true;
	}

	/**
	 * @Description: 金额大于200w的提示
	 * @param content
	 */
	private void dialogJudge(String content) {
		// Cancel just closes the dialog; confirm repeats the same balance-versus-premium branch as
		// submitData.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(content).setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 新页面
						if (Float.parseFloat(money) >= Float.parseFloat(amount)) {
							// 调整新页面
							Intent intent = new Intent(InsureActivity.this, InsuranceToastActivity.class);
							intent.putExtra("flag", true);
							startActivityForResult(intent, TYPE_Toast);
						} else {
							// 进入支付界面
							startActivity(new Intent(InsureActivity.this, Pay.class));
							show("账户余额不足，请先充值。");
						}
					}
				}).show();
	}

	/**
	 * 布局界面点击事件
	 */
	public void onClickListener(View v) throws JSONException {
		// Next buttons run submitData for their own section and move tab and radio together only
		// on success. The tabs go insured, goods, insurance, transport, account, which is not the
		// order the tabs were added in.
		switch (v.getId()) {
		case R.id.BuyInsurance_Address:
			address_fragment.toggle();
			break;

		case R.id.BuyInsurance_AssurerNext_But:
			if (submitData(0, false)) {
				tabHost.setCurrentTabByTag("GoodsInfo");
				radioGroup.check(R.id.BuyInsurance_GoodsInfo);
			}
			break;

		case R.id.BuyInsurance_Submit_But:
			// The return value is ignored because the full submission already navigates on its
			// own.
			submitData(4, true);
			break;

		case R.id.Insurance_ClaimsHotline1_But:
			callPhone("13800000000");
			break;

		case R.id.Insurance_ClaimsHotline2_But:
			callPhone("020-95518");
			break;

		case R.id.Insurance_InsureHotline_But:
			callPhone("13800000000");
			break;

		case R.id.Insurance_InsureHotline2_But:
			callPhone("02000000000");
			break;

		case R.id.BuyInsurance_Protocol_But:
			startActivity(new Intent(this, InsuranceProtocolActivity.class));
			break;

		case R.id.Insurance_GoodsType:
			// The pick returns under TYPE_GOODSTYPE and fills goodsType, goodsName and
			// goodsTypeValue.
			startActivityForResult(new Intent(this, GoodsTypeActivity.class), TYPE_GOODSTYPE);
			break;

		case R.id.Insurance_PackingType:
			setPageMode();
			break;

		case R.id.BuyInsurance_GoodsInfoNext_But:
			if (submitData(1, false)) {
				tabHost.setCurrentTabByTag("InsuranceInfo");
				radioGroup.check(R.id.BuyInsurance_InsuranceInfo);
			}
			break;

		case R.id.BuyInsurance_InsuranceInfoNext_But:
			if (submitData(2, false)) {

				tabHost.setCurrentTabByTag("TransportInfo");
				radioGroup.check(R.id.BuyInsurance_TransportInfo);
			}
			break;

		case R.id.Insurance_TransportMode:
			setTransportMode();
			break;

		case R.id.Insurance_CarTypeBtn:
			// Passes the display array, the dialog title and a code array read in parallel by
			// index.
			carTypeDialog(R.array.CarType, "请选择车辆类型", R.array.CarTypeCode);
			break;

		case R.id.Insurance_TransportOrigin:
			InsurStartAddr_fragment.toggle();
			break;

		case R.id.Insurance_TransportDestination:
			InsurEndAddr_fragment.toggle();
			break;

		case R.id.Insurance_DepartureTime:
			setDate();
			break;

		case R.id.BuyInsurance_TransportationNext_But:
			if (submitData(3, false)) {
				tabHost.setCurrentTabByTag("AccountBalance");
				radioGroup.check(R.id.BuyInsurance_Account);
			}
			break;

			/** 跳转保险须知 */
		case R.id.BuyInsurance_toast_But:
			startActivity(new Intent(InsureActivity.this, InsuranceToastActivity.class));
			break;

			/** 跳转理赔须知 */

		case R.id.BuyInsurance_compensation_But:
			startActivity(new Intent(InsureActivity.this, InsuranceCompensationActivity.class));
			break;
		default:
			break;
		}
	}

	private LinearLayout layout_carHanging;
	private LinearLayout layout_carno;
	private EditText headstock;
	private EditText carHanging;
	private Button carType;

	// str and nameID are parallel resource arrays read by the same index. A code equal to
	// nameID[0] shows the head/trailer layout and clears both numbers; nameID[1] shows the
	// single-plate layout and clears the tool field. Clearing stops a plate typed for one car type
	// from being sent under the other.
	private void carTypeDialog(int id, String name, int code) {

		final String[] str = getResources().getStringArray(id);
		final String[] nameID = getResources().getStringArray(code);
		new AlertDialog.Builder(this).setTitle(name).setItems(str, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				carTypeName = str[which];
				carTypeCode = nameID[which];
				carType.setText(carTypeName);
				if (carTypeCode.equals(nameID[0])) {
					layout_carHanging.setVisibility(View.VISIBLE);
					layout_carno.setVisibility(View.GONE);
					headstock.setText("");
					carHanging.setText("");
				} else if (carTypeCode.equals(nameID[1])) {
					layout_carno.setVisibility(View.VISIBLE);
					layout_carHanging.setVisibility(View.GONE);
					transportTool.setText("");
				}
			}
		}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled screen leaves every field as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case TYPE_GOODSTYPE:
				// The chosen name fills both the type button and the goods name; value is what
				// params sends as GoodsTypeNo.
				goodsType.setText(data.getStringExtra("name"));
				goodsName.setText(data.getStringExtra("name"));
				goodsTypeValue = data.getStringExtra("value");
				goodsTypeCode = data.getStringExtra("code");
				break;

			case TYPE_Toast:
				// Needs pwd from the balance query. Without a wallet password the user is sent to
				// set one; otherwise params, serialized as JSON, is passed to the details screen.
				if (StringUtils.isEmpty(pwd)) {
					show("请先设置钱包密码。");
					startActivity(new Intent(this, SettingWalletPswActivity.class));
				} else {
					Intent intent = new Intent(this, MyInsureDetailsActivity.class);
					intent.putExtra("data", new JSONObject(params).toString());
					startActivity(intent);
				}
				break;

			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			// The progress bar stays up until onSuccess or onFailure dismisses it.
			proBar.show();
			proBar.setTitle("正在计算保费，请稍等...");
		}

		@Override
		public void onSuccess(ResponseInfo<String> arg0, String dataStr, JSONObject dataJson) {
			proBar.dismiss();
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);

			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = jsonResolver.getUnpackMap();

			String status = String.valueOf(map.get("status"));
			// Status 1 stores the rate, premium and auditFlag and fills every premium view. Status
			// -1 clears the goods value and shows the server's description. Any other status
			// changes nothing.
			if (status.equals("1")) {
				ratio = Float.valueOf(String.valueOf(map.get("rateValue")));
				// Shown per mille; a rateValue of 0.45 shows as 0.45‰, and the default 0.45 stays
				// until the first response.
				insuranceRate.setText(ratio + "‰");
				amount = String.valueOf(map.get("amount"));
				insuranceMoney.setText(amount);
				auditFlag = String.valueOf(map.get("auditFlag"));
				insurancePrice.setText(amount);
				goodsValue.setText(InsuredAmount);
			} else if (status.equals("-1")) {
				insuranceGoodsValue.setText("");
				show(String.valueOf(map.get("description")));
			}
		}

		@Override
		public void onFailure(String arg1) {
			proBar.dismiss();
			show(arg1);
		}
	};

	/** 查询用户的账户余额和钱包密码 */
	private LARequestCallBack<String> back = new LARequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> arg0, String dataStr, JSONObject dataJson) {
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);

			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = jsonResolver.getUnpackMap();

			String status = String.valueOf(map.get("status"));
			if (status.equals("1")) {
				// Stored as text and parsed as a float at submission time; pwd is read by
				// onActivityResult under TYPE_Toast.
				money = String.valueOf(map.get("accountBalance"));
				balance.setText(money);
				pwd = String.valueOf(map.get("password"));
			} else if (status.equals("-1")) {
				show(String.valueOf(map.get("description")));
			}
		}

		@Override
		public void onFailure(String arg1) {
			show(arg1);
		}
	};

	/**
	 * @Description: 点击城市三级联动后监听
	 */
	private SelectCityFrgment.OnSelectListener onSelectListener = new SelectCityFrgment.OnSelectListener() {

		@Override
		public void onSelect(SelectCityFrgment scf, String provinceName, String provinceCode, String cityName, String cityCode, String countyName,
				String countyCode) {
			// A city name containing 全 means the whole province: only the province is shown and
			// the picker is closed. A county containing 全 gives province plus city, or the
			// province alone when the two names are equal. Otherwise province, city and county are
			// joined, so P, C and D give PCD, or C and D when province and city match.
			String value = provinceName + cityName;
			String value2 = provinceName + cityName + countyName;
			// The calling fragment is matched by identity, so its text lands on the origin,
			// destination or insured-address button.
			if (InsurStartAddr_fragment.equals(scf)) {
				if (cityName.contains("全")) {
					InsurStartAddr_fragment.setShow(false);
					Origin.setText(provinceName);
				} else if (countyName.contains("全")) {
					Origin.setText(provinceName.equals(cityName) ? provinceName : value);
				} else {
					Origin.setText(provinceName.equals(cityName) ? cityName + countyName : value2);
				}
			} else if (InsurEndAddr_fragment.equals(scf)) {
				if (cityName.contains("全")) {
					InsurEndAddr_fragment.setShow(false);
					destination.setText(provinceName);
				} else if (countyName.contains("全")) {
					destination.setText(provinceName.equals(cityName) ? provinceName : value);
				} else {
					destination.setText(provinceName.equals(cityName) ? cityName + countyName : value2);
				}
			} else if (address_fragment.equals(scf)) {
				if (cityName.contains("全")) {
					address_fragment.setShow(false);
					address_but.setText(provinceName);
				} else if (countyName.contains("全")) {
					address_but.setText(provinceName.equals(cityName) ? provinceName : value);
				} else {
					address_but.setText(provinceName.equals(cityName) ? cityName + countyName : value2);
				}
			}
		}
	};

	/**
	 * @Description: 保留小数点后两位
	 */
	private String format(double num) {
		// Always two decimals; for example 12.5 becomes 12.50 and 3 becomes 3.00.
		NumberFormat formatter = new DecimalFormat("0.00");
		return formatter.format(num);

	}
}
