/*
 * Runs an Android screen where a user with an active monthly rental fills in insured-person, cargo
 * and transport details, gets a cargo insurance premium quoted by the server, and buys the policy
 * with a wallet password. onCreate binds views and prefills them from intent extras and the user
 * profile, and onResume fetches the wallet balance and stored password. When the custom scroll
 * view reports a change of false, goods type and value are posted for a rate quote. submitData
 * validates the sections in order and builds the request map; InsuranceToastActivity and a
 * password dialog then lead to the policy post. On success the screen either returns the policy to
 * the caller or updates the SMS recipient and opens the main tab.
 */
package com.beltano.linan.logic.find.insure;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.order.OrderDetailsActivity;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.SettingWalletPswActivity;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.chinaArea.SelectCityFrgment;
import com.beltano.linan.widget.DataCompare;
import com.beltano.linan.widget.InputScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "CommitTransaction" })
public class PurchaseOfInsuranceActivity extends BaseActivity {
	// Extra keys for the result intent that the policy callback sets when the screen was opened
	// with orderDetails equal to 1.
	public static final String INSURANCE_MONEY = "insuranceMoney";
	public static final String PICCId = "piccId";
	public static final String POLICYNO = "PolicyNo";
	// Expand states of the three section headers; false means the next click shows the section
	// with the down arrow, and true means it hides the section.
	private boolean flag, flag2, flag3;				// 定义一个标志位
	private EditText assurer = null;				// 被保人
	private Button address_but = null;				// 被保人区域
	private EditText assurerPhone = null;			// 被保人电话
	
	private TextView insuranceType = null;			// 保险类型
	// Sent unchanged as MainGlausesCode; nothing on this screen lets the user change it.
	private String insuranceCode = "YDL001";		// 代码
	private TextView insuranceSubjoin = null;	// 附加险
	// Sent unchanged as AdditiveNo alongside the displayed additional-insurance text.
	private String insuranceSubjoinCode = "002";	// 代码
	private EditText insuranceGoodsValue = null;	// 货物价值
	private TextView insuranceMoney = null;			// 保费
	// Starts at 0.45 and is replaced by the server's rateValue after each successful quote; its
	// string form is sent as Ratio.
	private float ratio = 0.45f;					// 保险费率
	private String premium = null;					// 保费
	private TextView insuranceRate = null;			// 费率
	
	private Button goodsType = null;				// 货物类型
	// Filled only from the goods type picker result; submitData treats an empty value as
	// incomplete goods information.
	private String goodsTypeValue = null;			// 货物类型值
	private String goodsTypeCode = null;			// 货物类型代码
	private TextView goodsName = null;				// 货物名称
	private Button packType = null;					// 包装类型
	private String[] packTypeArray = null;			// 包装类型数据集
	private EditText weight = null;					// 货物重量
	private EditText orderNumber = null;			// 运单号
	
	private Button transportMode = null;			// 运输模式
	private String[] transportModeArray = null;		// 运输模式数据集
	private EditText transportTool = null;			// 车牌号
	private EditText NoCartransportTool = null;	    //非挂车牌号
	private Button Origin = null;					// 出发地
	private Button destination = null; 				// 目的地
	private Button shipmentsDate = null;			// 发货时间
	
	private TextView insurancePrice = null;			// 保费
	private EditText password = null;				// 钱包密码
	private EditText smsNumber = null;				// 短信提示号码
	private CheckBox protocol = null;				// 协议
	
	private TextView NOFunds = null;				// 余额不足提示
	
	private Button Recharge = null;		// 充值按钮
	
	private Button BuyInsurance_GoodsInfoNext_But;
	private Button BuyInsurance_TransportationNext_But;
	
	private LinearLayout Insurance_NO_funds_layout;  // 钱包余额不足提示
	
	/**
	 * 选择区域常量
	 */
	private final int TYPE_ORIGIN = 1;
	private final int TYPE_DESTINATION = 2;
	// Request codes passed to startActivityForResult and matched in onActivityResult;
	// TYPE_GOODSTYPE is used for the goods type picker and TYPE_Toast for the notice screen.
	private final int TYPE_GOODSTYPE = 3;
	private final int TYPE_CONTACT_ADDRESS = 4;
	private final int TYPE_Toast = 5;
	
	// String form of the wallet balance from the getMyWallet response; the quote callback parses
	// it with Double.parseDouble to compare against the premium.
	private String accountBalance;					// 账户余额
	
	/**
	 * 货物信息/运输信息
	 */
	private String goodsWeight = "";
	private String fromAddr = "";
	private String toAddr = "";
	private String carNumber = "";
	private String carHangNumber = "";
	private String orderNo;
	// Equals 1 when the caller expects a result back; it picks both the home-button target and the
	// path taken after a successful purchase.
	private int orderDetails = 0;

	private InputScrollView InputListener_Layout;
	
	private RelativeLayout CarTypeBtn_layout = null;
	private LinearLayout transporLayout;
	private LinearLayout NoCarTransportTool_layout = null;
	private LinearLayout layout_carHanging;
	private LinearLayout layout_carno;
	private LinearLayout insurerLayout;
	private LinearLayout goodsinformLayout;
	//提示、赔偿
	private TextView InsuranceToast_But = null;
	private TextView compensation_But = null;
	//车型
	private Button carType;
	private String carTypeName;
	private String carTypeCode;
	//参数
	private HashMap<String, Object> params;
	private Button insurer;
	private Button goodsinform;
	private Button transportationInform;
	//密码
	private String paswd = null;
	//碎片
	private FragmentManager fm = null;
	private FragmentTransaction ft = null;
	private SelectCityFrgment InsurStartAddr_fragment = null;
	private SelectCityFrgment InsurEndAddr_fragment = null;
	private SelectCityFrgment address_fragment = null;
	// Today's date as yyyy-MM-dd, set once in initTransportInfo and compared with time2, the
	// picked date in the same format.
	private String time ;    // 获取当前时间
	private String time2; 
	private AlertDialog dialog;
	/**
	 * 车牌号
	 */
	private EditText headstock;
	/**
	 * 挂车牌号
	 */
	private EditText carHanging;
	// Filled by the date and time pickers; month is zero-based as DatePicker reports it, and
	// submitData rebuilds DepartureDate from these fields.
	private int year,month,day,hour,minute;
	private String orderId;
	private String InsuredAmount;
	private String amount;
	// Returned by the rate quote and passed through as auditFlag in the policy request.
	private String auditFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("购买保险");
		setContentView(R.layout.activity_purchase_of_insurance);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Only users whose rent status is 1 may buy; anyone else gets a message, the payment
		// screen is started and this activity is finished.
		if (userInfo.getRentStatus() != 1) {
			show("请开通月租后再购买保险。");
			startActivity(new Intent(this, Pay.class));
			this.finish();
		}
		// initView must run first because it reads the intent extras, such as order number,
		// weight, addresses and plates, that the later init methods write into views.
		initView();
		initAssurer();
		initInsuranceInfo();
		initGoodsInfo();
		initTransportInfo();
		initBalance();
	}
	@Override
	protected void onResume() {
		// Refreshes balance and password each time the screen comes back, for example after the
		// user recharges through the Pay screen.
		queryBalance();
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// A caller expecting a result just gets this screen closed; otherwise the main tab
			// screen is opened with order set to 1 before finishing.
			if (orderDetails == 1) {
				finish();
			} else {
				Intent intent = new Intent(this, MainTabActivity.class);
				intent.putExtra("order", 1);
				startActivity(intent);
				finish();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		orderNo = getIntent().getStringExtra("orderNo");
		goodsWeight = getIntent().getStringExtra("goodsWeight");
		fromAddr = getIntent().getStringExtra("fromAddr");
		toAddr = getIntent().getStringExtra("toAddr");
		carNumber = getIntent().getStringExtra("carNumber");
		orderDetails = getIntent().getIntExtra("orderDetails", 0);
		orderId = getIntent().getStringExtra("orderId");
		carHangNumber = getIntent().getStringExtra("carHangNumber");
		
		
		BuyInsurance_GoodsInfoNext_But = (Button)findViewById(R.id.BuyInsurance_GoodsInfoNext_But);
		// Both per-section next buttons are hidden; the insurance-info next button is what calls
		// submitData.
		BuyInsurance_GoodsInfoNext_But.setVisibility(View.GONE);
		
		BuyInsurance_TransportationNext_But = (Button)findViewById(R.id.BuyInsurance_TransportationNext_But);
		BuyInsurance_TransportationNext_But.setVisibility(View.GONE);
		
		insurer = (Button)findViewById(R.id.PurchaseOfInsurance_insurer);
		goodsinform = (Button)findViewById(R.id.PurchaseOfInsurance_goodsinform);
		transportationInform = (Button)findViewById(R.id.PurchaseOfInsurance_transportationInform);
		
		insurerLayout = (LinearLayout)findViewById(R.id.PurchaseOfInsurance_insurer_layout);
		goodsinformLayout = (LinearLayout)findViewById(R.id.PurchaseOfInsurance_goodsinform_layout);
		transporLayout = (LinearLayout)findViewById(R.id.PurchaseOfInsurance_transportationInform_layout);
		
		Insurance_NO_funds_layout = (LinearLayout) findViewById(R.id.Insurance_NO_funds_layout);
	}
  

	private void initAssurer() {
		// 被保人信息
		assurer = (EditText) findViewById(R.id.BuyInsurance_AssurerName);
		// Name and phone are prefilled from the profile but stay editable and are validated again
		// on submit.
		assurer.setText(userInfo.getRealName());
		address_but = (Button) findViewById(R.id.BuyInsurance_Address);
		
		assurerPhone = (EditText) findViewById(R.id.BuyInsurance_Phone);
		assurerPhone.setText(userInfo.getMobile());
	}

	private void initInsuranceInfo() {
		// 保险信息
		insuranceRate = (TextView) findViewById(R.id.Insurance_Rate);
		insuranceType = (TextView) findViewById(R.id.Insurance_InsuranceType);
		insuranceSubjoin = (TextView) findViewById(R.id.Insurance_AdditionalInsurance);
		insuranceMoney = (TextView) findViewById(R.id.Insurance_Premium);
		insuranceGoodsValue = (EditText) findViewById(R.id.Insurance_GoodsValue);
		InputListener_Layout = (InputScrollView)findViewById(R.id.inputScrllV);
		// Quotes the premium when the listener reports false. With a goods type such as a picked
		// category and a value of 50000 typed, it posts GoodsName and InsuredAmount to getPiccRate
		// and requestCallBack handles the answer. If either is empty the value field is cleared,
		// and the goods-type hint is shown only when the goods type is the missing one.
		InputListener_Layout.setOnChangedListener(new InputScrollView.OnChangedListener() {
			
			@Override
			public void onChanged(boolean isCha) {
				if (!isCha) {
					String GoodsType = PurchaseOfInsuranceActivity.this.goodsType.getText().toString();
					InsuredAmount = insuranceGoodsValue.getText().toString();
					if (!StringUtils.isEmpty(GoodsType) && !StringUtils.isEmpty(InsuredAmount)) {
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						hashMap.put("GoodsName", GoodsType);
						hashMap.put("InsuredAmount", InsuredAmount);
						httpRequest.httpPost(HttpRequest.getPiccRate, hashMap, requestCallBack);
					}else{
						if (StringUtils.isEmpty(GoodsType)) {
							show("请完善货物类型");
						}
						insuranceGoodsValue.setText("");
					}
				}
			}
		});
	}

	private void initGoodsInfo() {
		// 货物信息
		goodsType = (Button) findViewById(R.id.Insurance_GoodsType);   //货物类型
		goodsName = (TextView) findViewById(R.id.Insurance_GoodsName);   //货物名称
		packType = (Button) findViewById(R.id.Insurance_PackingType);     //包装类
		// Labels offered by setPageMode; the chosen label becomes the packType button text and is
		// sent as PackQty.
		packTypeArray = getResources().getStringArray(R.array.Goods_Unit);
		weight = (EditText) findViewById(R.id.Insurance_GoodsWeight);    //货物重量
		weight.setText(goodsWeight);
		orderNumber = (EditText) findViewById(R.id.Insurance_OddNumbers);   //运单号
		// The waybill number comes from the intent and cannot be typed, but submitData still
		// checks it against its pattern.
		orderNumber.setFocusable(false);
		orderNumber.setText(""+orderNo);
	}

	private void initTransportInfo() {
		fm = this.getSupportFragmentManager();
		ft = fm.beginTransaction();
		
		// The three area pickers share one listener, which tells them apart by identity; each
		// starts hidden and is toggled by its button.
		InsurStartAddr_fragment = (SelectCityFrgment) fm.findFragmentById(R.id.InsurStartAddr_fragment);
		InsurStartAddr_fragment.setOnSelectListener(onSelectListener);
		InsurStartAddr_fragment.setShow(false);
		
		InsurEndAddr_fragment = (SelectCityFrgment) fm.findFragmentById(R.id.InsurEndAddr_fragment);
		InsurEndAddr_fragment.setOnSelectListener(onSelectListener);
		InsurEndAddr_fragment.setShow(false);
		
		address_fragment = (SelectCityFrgment) fm.findFragmentById(R.id.BuyInsurance_Address_fragment);
		address_fragment.setOnSelectListener(onSelectListener);
		address_fragment.setShow(false);
		
		// 运输信息
		NoCarTransportTool_layout = (LinearLayout) findViewById(R.id.NoCarTransportTool_layout);
		CarTypeBtn_layout = (RelativeLayout)findViewById(R.id.CarTypeBtn_layout);
		NoCartransportTool = (EditText) findViewById(R.id.Insurance_NoCarTransportTool);
		
		// Index 0 of this array is the road mode that needs a car type; setTransportMode treats
		// every other index as a free-text transport tool.
		transportModeArray = getResources().getStringArray(R.array.Transport_Mode);
		transportMode = (Button) findViewById(R.id.Insurance_TransportMode);
		transportTool = (EditText) findViewById(R.id.Insurance_TransportTool);
		transportTool.setText(carNumber);
		Origin = (Button) findViewById(R.id.Insurance_TransportOrigin);
		Origin.setText(fromAddr);
		destination = (Button) findViewById(R.id.Insurance_TransportDestination);
		destination.setText(toAddr);
		shipmentsDate = (Button) findViewById(R.id.Insurance_DepartureTime);
		carType = (Button) findViewById(R.id.Insurance_CarTypeBtn);
		
		layout_carHanging = (LinearLayout) findViewById(R.id.layout_CarHanging);
		layout_carno = (LinearLayout) findViewById(R.id.layout_Carno);
		headstock = (EditText) findViewById(R.id.Insurance_HeadstockNumber);
		headstock.setText(carNumber);
		carHanging =  (EditText) findViewById(R.id.Insurance_CarHangingNumber);
		carHanging.setText(carHangNumber);
		//获取当前的时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
		time = formatter.format(curDate);
	}

	private void initBalance() {
		// 支付信息
		insurancePrice = (TextView) findViewById(R.id.Insurance_Premium);
		smsNumber = (EditText) findViewById(R.id.Insurance_SMSNumber);
		NOFunds = (TextView) findViewById(R.id.Insurance_NO_funds);
		Recharge = (Button) findViewById(R.id.Insurance_Recharge);
		
		InsuranceToast_But = (TextView)findViewById(R.id.Insurance_toast_But);
		compensation_But = (TextView)findViewById(R.id.Insurance_compensation_But);
		protocol = (CheckBox) findViewById(R.id.Insurance_Protocol);
	}
	
	/**
	 * 设置包装类型
	 */
	private void setPageMode() {
		// Writes the chosen label into the packType button; submitData reads the button text, so
		// an unchosen pack type fails the goods check.
		new AlertDialog.Builder(this)// 在按键响应事件中显示此对话框
		.setTitle("请选择包装类型")
		.setItems(packTypeArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				packType.setText(packTypeArray[which]);
			}
		})
		.show();
	}

	/**
	 * 设置运输方式
	 */
	private void setTransportMode() {
		// Chosen mode switches which transport fields are visible, and submitData picks its
		// validation branch from that visibility.
		new AlertDialog.Builder(this)// 在按键响应事件中显示此对话框
				.setTitle("请选择运输方式")
				.setItems(transportModeArray,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								transportMode.setText(transportModeArray[which]);
								// Index 0 shows the car-type button and hides the free-text field;
								// the plate layouts stay as carTypeDialog last set them.
								if (which == 0) {
									NoCarTransportTool_layout.setVisibility(View.GONE);
									CarTypeBtn_layout.setVisibility(View.VISIBLE);
								} else {
									// Any other index, say 1, shows only the free-text field and
									// hides car type and both plate layouts, so submitData takes
									// its third branch.
									NoCarTransportTool_layout.setVisibility(View.VISIBLE);
									CarTypeBtn_layout.setVisibility(View.GONE);
									layout_carno.setVisibility(View.GONE);
									layout_carHanging.setVisibility(View.GONE);
								}
							}
						}).show();
	}

	/**
	 *设置日期
	 */
	private void setDate() {
		// Shows the date dialog first; its callback stores year, month and day and then opens the
		// time dialog. The time callback formats the picked date as time2 and compares it with
		// today through DataCompare.DateYear: result 1 shows a warning, 2 calls addOneDay, and
		// anything else writes the label.
		TimePicker timePicker = new TimePicker(this);
		final TimePickerDialog timeDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						hour = hourOfDay;
						PurchaseOfInsuranceActivity.this.minute = minute;
						// Only year, month and day are overwritten on a fresh Calendar, so time2
						// carries the picked date and ignores the hour.
						SimpleDateFormat objSDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
						Calendar dateAndTime = Calendar.getInstance(); 
						dateAndTime.set(Calendar.YEAR, PurchaseOfInsuranceActivity.this.year);
						dateAndTime.set(Calendar.MONTH, month);
						dateAndTime.set(Calendar.DAY_OF_MONTH, PurchaseOfInsuranceActivity.this.day);
						time2 = objSDateFormat.format(dateAndTime.getTime());  
						DataCompare dataCompare = new DataCompare(PurchaseOfInsuranceActivity.this);
						int Type;
						try {
							Type = dataCompare.DateYear(time, time2);
							if (Type == 1) {
								show("请选择大于当前系统的时间");
							} else if(Type == 2){
								addOneDay();
							}else {
								// One is added because month is zero-based; picking the 5th of
								// month index 2 at hour 14 shows 3月5日-14点 after the year.
								shipmentsDate.setText(year +"年" +(month + 1) + "月" + day +"日" + "-" + hourOfDay + "点");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				, timePicker.getCurrentHour(),
				timePicker.getCurrentMinute(), true);
		
		DatePicker datePicker = new DatePicker(this);
		DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						PurchaseOfInsuranceActivity.this.year = year;
						month = monthOfYear;
						day = dayOfMonth;
						timeDialog.show();
					}
				}
				, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth() + 1);
		dateDialog.show();
	}
	
	// Takes what DateUtils.getNextDay returns for time2 with "1", reparses it as yyyy-MM-dd, and
	// shows it as yyyy年MM月dd日 with the picked hour; the year, month and day fields are left
	// unchanged.
	private void addOneDay() {
		String addOneDayValue = DateUtils.getNextDay(time2, "1");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			Date parse = format.parse(addOneDayValue);
			String addTime = format2.format(parse);
			shipmentsDate.setText(addTime + "-" + hour + "点");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	// Dispatches every clickable control on the screen by view id; the arrow drawables are created
	// on each call, whichever control was clicked.
	public void onClickListener(View v) throws JSONException {
		Drawable drawableUp = drawableUp();
		Drawable drawableDown = drawableDown();
		switch (v.getId()) {
		case R.id.PurchaseOfInsurance_insurer:
			// Header arrow and section visibility flip together, so the drawable always matches
			// whether the section is open.
			if (flag) {
				insurer.setCompoundDrawables(null, null, drawableUp, null);
				insurerLayout.setVisibility(View.GONE);
			}else{
				insurer.setCompoundDrawables(null, null, drawableDown, null);
				insurerLayout.setVisibility(View.VISIBLE);
			}
			flag = !flag;
			break;
		case R.id.PurchaseOfInsurance_goodsinform:
			if (flag2) {
				goodsinform.setCompoundDrawables(null, null, drawableUp, null);
				goodsinformLayout.setVisibility(View.GONE);
			}else{
				goodsinform.setCompoundDrawables(null, null, drawableDown, null);
				goodsinformLayout.setVisibility(View.VISIBLE);
			}
			flag2 = !flag2;
			break;
		case R.id.PurchaseOfInsurance_transportationInform:
			if (flag3) {
				transportationInform.setCompoundDrawables(null, null, drawableUp, null);
				transporLayout.setVisibility(View.GONE);
			}else{
				transportationInform.setCompoundDrawables(null, null, drawableDown, null);
				transporLayout.setVisibility(View.VISIBLE);
			}
			flag3 = !flag3;
			break;
		case R.id.BuyInsurance_Address:
			address_fragment.toggle();
			break;
		case R.id.BuyInsurance_Protocol_But:
			Intent intent = new Intent(this, InsuranceProtocolActivity.class);
			startActivity(intent);
			break;
		case R.id.Insurance_GoodsType:
			// The picker's name, value and code come back in onActivityResult under
			// TYPE_GOODSTYPE.
			startActivityForResult(new Intent(this, GoodsTypeActivity.class), TYPE_GOODSTYPE);
			break;
		case R.id.Insurance_PackingType:
			setPageMode();
			break;
		case R.id.BuyInsurance_InsuranceInfoNext_But:
			submitData();
			break;
		case R.id.Insurance_Recharge:
			Intent intent1 = new Intent(this, Pay.class);
			startActivity(intent1);
			break;
		case R.id.Insurance_toast_But:
			Intent intent2 = new Intent(this, InsuranceToastActivity.class);
			startActivity(intent2);
			break;
		case R.id.Insurance_compensation_But:
			Intent intent3 = new Intent(this, InsuranceCompensationActivity.class);
			startActivity(intent3);
			break;
		case R.id.Insurance_TransportMode:
			setTransportMode();
			break;
		case R.id.Insurance_CarTypeBtn:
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
		default:
			break;
		}
		
	}
	/**
	 * 提交数据
	 */
	private void submitData(){
		// Validates sections in a fixed order: insured person, then insurance, goods, sensitive
		// words, transport, SMS numbers and protocol. The first failure shows a message and stops.
		// If all pass, it builds params and routes to the notice screen, asking first when the
		// goods value is large.
		String assurerName = assurer.getText().toString();
		String address = address_but.getText().toString();
		String phone = assurerPhone.getText().toString().trim();
		if (StringUtils.isEmpty(assurerName) || StringUtils.isEmpty(address) || StringUtils.isEmpty(phone)) {
			show("请填写完整\"被保人\"信息");
		}else if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", phone)) {
			show("手机格式错误");
		}else {
		//保险信息
		String primaryInsuranceType = insuranceType.getText().toString();
		String subjoinInsurance= insuranceSubjoin.getText().toString();
		String insuranceMoney =	this.insuranceMoney.getText().toString();
		String GoodsValue = insuranceGoodsValue.getText().toString();
			if (StringUtils.isEmpty(GoodsValue)) {
				show("请输入\"货物价值\"");
			}else if (StringUtils.isEmpty(insuranceMoney)) {
				show("请重新输入\"货物价值\"，以便计算保费");
			}else {
			// 货物信息
			String goodsName = this.goodsName.getText().toString().trim();
			String goodsWeight = weight.getText().toString().trim();
			String orderNumber = this.orderNumber.getText().toString().trim();
			String packMode = packType.getText().toString();
			//敏感词汇
			InputStream inputStream = getResources().openRawResource(R.raw.sensitivity);
			ArrayList<String> arrayList = TxtReader.getString(inputStream);
			if (StringUtils.isEmpty(goodsTypeValue) || StringUtils.isEmpty(goodsName) || StringUtils.isEmpty(goodsWeight)
					|| StringUtils.isEmpty(orderNumber) || StringUtils.isEmpty(packMode)) {
				show("请填写完整\"货物信息\"");
			}else if (!RegexUtil.Validate("^[a-zA-Z0-9_]+$", orderNumber)) {
				show("运单号格式错误");
			}else {
				if (!StringUtils.isEmpty(arrayList) ) {
					for (String value : arrayList) {
						if (value.equals(goodsName)) {
							this.goodsName.setText("");
							Toast.makeText(this, "请不要输入敏感词汇", Toast.LENGTH_LONG).show();
							return;
						}
					}
				}
			//运输信息
			String transportMode = this.transportMode.getText().toString();
			String transportTools = transportTool.getText().toString().trim();
			// 出发地
			String startAddress = Origin.getText().toString();
			//目的地
			String endAddress = destination.getText().toString();
			// 运输时间
			String transportDate = shipmentsDate.getText().toString();
			//车牌号码校验
			String headstockNum = headstock.getText().toString();
			String carHangingNum = carHanging.getText().toString();
			String carTypes = carType.getText().toString();
			// 非挂车
			String NoCartranpTool = NoCartransportTool.getText().toString();
			// Branch is picked by visibility. A visible trailer layout requires head plate,
			// trailer number and car type; with both optional layouts hidden the plate field is
			// required; a visible free-text layout requires that text.
			if (layout_carHanging.getVisibility() == View.VISIBLE) {
				if (StringUtils.isEmpty(transportMode) || StringUtils.isEmpty(startAddress) || StringUtils.isEmpty(endAddress)
						|| StringUtils.isEmpty(transportDate) || StringUtils.isEmpty(headstockNum) || StringUtils.isEmpty(carHangingNum) || StringUtils.isEmpty(carTypes)) {
					show("请填写完整\"运输信息\"");
					return;
				}else if(!RegexUtil.Validate("^([\\u4e00-\\u9fa5]{1,2}[A-Za-z]{1}[.]{0,1})[0-9A-Za-z]{5}$", headstockNum)){
					show("请输入正确的车牌号码!");
					return;
				}else if (carHangingNum.length() != 6) {
					show("请填写完整\"车挂号码\"");
					return;
				}
			}else if (layout_carHanging.getVisibility() == View.GONE && NoCarTransportTool_layout.getVisibility() == View.GONE) {
				if (StringUtils.isEmpty(transportMode) || StringUtils.isEmpty(transportTools) || StringUtils.isEmpty(startAddress) || StringUtils.isEmpty(endAddress)
						|| StringUtils.isEmpty(transportDate)) {
					show("请填写完整\"运输信息\"");
					return;
				}else if (!RegexUtil.Validate("^([\\u4e00-\\u9fa5]{1,2}[A-Za-z]{1}[.]{0,1})[0-9A-Za-z]{5}$", transportTools)) {
					show("请输入正确的车牌号码!");
					return;
				}
			}else if(NoCarTransportTool_layout.getVisibility() == View.VISIBLE){
				if (StringUtils.isEmpty(transportMode) || StringUtils.isEmpty(NoCartranpTool) || StringUtils.isEmpty(startAddress) || StringUtils.isEmpty(endAddress)
						|| StringUtils.isEmpty(transportDate)) {
					show("请填写完整\"运输信息\"");
					return;
				}
			}
			// DepartureDate is rebuilt from the picker fields rather than the button text; the 5th
			// of month index 2 at hour 14 formats as yyyy-03-05:14.
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd:HH");  
			Calendar dateAndTime = Calendar.getInstance(); 
			dateAndTime.set(Calendar.YEAR, year);
			dateAndTime.set(Calendar.MONTH, month);
			dateAndTime.set(Calendar.DAY_OF_MONTH, day);
			dateAndTime.set(Calendar.HOUR_OF_DAY, hour);
			dateAndTime.set(Calendar.MINUTE, minute);
			transportDate = formatter1.format(dateAndTime.getTime());
			
			
			String smsPhone = smsNumber.getText().toString().trim();
			
			if (StringUtils.isEmpty(smsPhone)) {
				show("请填写\"短信提示号码\"");
			}else if (!protocol.isChecked()) {
				show("请阅读并选择协议");
			}else {
				// split never returns null, but input made only of commas, such as ",", gives an
				// empty array and reaches the separator hint.
				String[] s = smsPhone.split(",");
				if (s!=null && s.length>=1) {
					
					for (String str : s) {
						if (!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", str)) {
							show("手机格式错误");
							return;
						}
					}
					// Keys and fixed values such as fromSystem, username and addUserName are what
					// the addPicc endpoint receives along with the user's entries.
					params = new HashMap<String, Object>();
					try {
						params.put("fromSystem", "android_cxt");
						params.put("userId", userInfo.getWjId().toString());
						params.put("username", "appuser");
						params.put("MainGlauses", primaryInsuranceType);    // 保险主险类型
						params.put("MainGlausesCode", insuranceCode);    // 保险主险代码
						params.put("RecognizeeName", assurerName);	  // 被保人
						params.put("PackQty", packMode);  //包装类
						params.put("GoodsName", goodsName);  //货物名称
						params.put("GoodsTypeNo", goodsTypeValue);	  // 货物类型值
						params.put("TransportType", transportMode);    // 运输方式
						// Transport holds the free-text value when that field is visible. For car
						// type 挂车 it is head plate, slash, trailer number and 挂, for example
						// 京A12345/123456挂, and for 非挂车 it is the single plate.
						if (NoCarTransportTool_layout.getVisibility() == View.VISIBLE) {
							params.put("Transport", NoCartranpTool);	// 船（车）牌号
						}else if (carType.getText().toString().equals("挂车")) {
							params.put("Transport", headstockNum + "/"+carHangingNum.concat("挂"));
						}else if (carType.getText().toString().equals("非挂车")) {
							params.put("Transport", transportTools);	// 船（车）牌号
						}
						params.put("FromLoc", startAddress);	//出发地 
						params.put("ToLoc", endAddress);	//目的地
						params.put("DepartureDate", transportDate);	  //出发时间
						params.put("InsuredAmount", insuranceGoodsValue.getText().toString());	// 保险金额
						params.put("amount", insuranceMoney);	// 保险费
						params.put("Ratio", String.valueOf(ratio));	// 费率
						params.put("mobile", phone);	// 被保人手机
						params.put("smsMobile",smsPhone);  //短信号码
						params.put("Additive", subjoinInsurance);  //附加险
						params.put("AdditiveNo", insuranceSubjoinCode);  //附加险代码
						params.put("RecognizeeAddr", address);  //地址
						params.put("Weight", goodsWeight);  //重量
						params.put("InvRefNo",orderNumber);  //运单号
						params.put("auditFlag",auditFlag);
						params.put("addUserName", "appadmin");
						params.put("sendFlag", "1");
						// orderId is added only when the caller passed a non-empty one.
						if (!StringUtils.isEmpty(orderId)) {
							params.put("orderId", orderId);
						}
					} catch (Exception e) {}
					// Values of 2,000,000 or more need an extra confirmation first; both paths end
					// at the notice screen with flag true under TYPE_Toast.
					if (Integer.parseInt(GoodsValue) >=2000000) {
						dialogJudge("您货物价值保险在200万以上，需要PICC保险人员人工审核才能生效，您确定要投保吗？");
					}else {
						Intent intent = new Intent(this, InsuranceToastActivity.class);
						intent.putExtra("flag", true);
						startActivityForResult(intent, TYPE_Toast);
					}
				}else {
					show("号码之间用\",\"隔开");
				}
			}
		}
		}
		}
	}
	
	// Cancel only closes the dialog; confirm opens the same notice screen the smaller-value path
	// opens directly.
	private void dialogJudge(String content) {
		new AlertDialog.Builder(this)
		.setTitle("提示").setMessage(content)
		.setNegativeButton("取消", null)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// 同意按钮
				Intent intent = new Intent(PurchaseOfInsuranceActivity.this,InsuranceToastActivity.class);
				intent.putExtra("flag", true);
				startActivityForResult(intent, TYPE_Toast);
			}
		}).show();
	}
	
	/**
	 * 车型加载-弹出对话框
	 * @param id
	 * @param code
	 */
	private void carTypeDialog(int id, String name ,final int code) {
		// Names and codes come from two arrays aligned by index. Choosing the entry whose code
		// equals the first code shows the trailer layout; choosing the second code's entry shows
		// the single-plate layout.
		final String[] str = getResources().getStringArray(id);
		final String[] nameID = getResources().getStringArray(code);
		new AlertDialog.Builder(PurchaseOfInsuranceActivity.this)
		.setTitle(name).setItems(str,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				carTypeName = str[which];
				carTypeCode = nameID[which];
				carType.setText(carTypeName);
				if (carTypeCode.equals(nameID[0])) {
					layout_carHanging.setVisibility(View.VISIBLE);
					layout_carno.setVisibility(View.GONE);
				}else if (carTypeCode.equals(nameID[1])) {
					layout_carno.setVisibility(View.VISIBLE);
					layout_carHanging.setVisibility(View.GONE);
				}
			}
		}).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored, so backing out of the picker or the notice
		// screen changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TYPE_GOODSTYPE:
				// The picked name is shown as both goods type and goods name; the goods name is
				// what the sensitive-word check compares.
				goodsType.setText(data.getStringExtra("name"));
				goodsName.setText(data.getStringExtra("name"));
				goodsTypeValue = data.getStringExtra("value");
				goodsTypeCode = data.getStringExtra("code");
				break;
			case TYPE_Toast:
				// paswd comes from the balance query, so this check relies on that response having
				// arrived before the notice screen returns.
				if (StringUtils.isEmpty(paswd)) {
					show("请先设置钱包密码。");
					startActivity(new Intent(this, SettingWalletPswActivity.class));
				}else {
					AlertDialog();
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 余额查询
	 */
	private void queryBalance() {
		// Posts the user id to getMyWallet; the back callback stores balance and password.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("user_id", String.valueOf(userInfo.getWjId()));
		httpRequest.httpPost(HttpRequest.getMyWallet, hashMap, back);
	}

	// Handles the rate quote. Status "1" updates ratio, premium and audit flag and sets the
	// low-funds hint. Status "-1" clears the goods value, which forces a new quote, and shows the
	// server's description.
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson) {
			JsonResolver jr = new JsonResolver();
			jr.autoParse(dataStr);
			HashMap<String, Object> map = jr.getUnpackMap();
			System.out.println("--map--"+map);
			String status = String.valueOf(map.get("status"));
			if(status.equals("1")){
				ratio = Float.valueOf(String.valueOf(map.get("rateValue")));
				// Rate is shown per mille, so a rateValue of 0.45 reads as 0.45‰.
				insuranceRate.setText(""+ratio+"‰");
				amount = String.valueOf(map.get("amount"));
				System.out.println("--amount--"+amount);
				insuranceMoney.setText(amount);
				auditFlag = String.valueOf(map.get("auditFlag"));
				// insuranceMoney and insurancePrice were both bound to Insurance_Premium, so these
				// two calls write the same view.
				insurancePrice.setText(amount);
				double Insurance = Math.floor(Double.parseDouble(String.valueOf(map.get("amount"))));
				double Accont = Math.floor(Double.parseDouble(accountBalance));
				// Both sides are floored before comparing; a premium of 12.8 against a balance of
				// 12.3 gives 12 against 12, so the hint stays hidden.
				if (Insurance > Accont) {
					Insurance_NO_funds_layout.setVisibility(View.VISIBLE);
				}else{
					Insurance_NO_funds_layout.setVisibility(View.GONE);
				}
			}else if(status.equals("-1")){
				insuranceGoodsValue.setText("");
				show(""+map.get("description"));
			}
		}
		@Override
		public void onFailure(String errorMessge) {
			show(errorMessge);
		}
	};
	
	private LARequestCallBack<String> back = new LARequestCallBack<String>() {
		
		
		@Override
		public void onSuccess(ResponseInfo<String> response,
				String dataStr, JSONObject dataJson) {
			// Stores balance and password on status "1"; status "-1" only shows the server's
			// description and keeps the previous values.
			JsonResolver jr = new JsonResolver();
			jr.autoParse(dataStr);
			HashMap<String, Object> map = jr.getUnpackMap();
			String status = String.valueOf(map.get("status"));
			if(status.equals("1")){
				accountBalance = String.valueOf(map.get("accountBalance"));
				System.out.println("--账户余额-->" + accountBalance);
				paswd = String.valueOf(map.get("password"));
			}else if(status.equals("-1")){
				show(""+map.get("description"));
			}
		}
		
		@Override
		public void onFailure(String errorMessge) {
			show(errorMessge);
		}
	};

	
	private RequestCallBack<String> callBack = new RequestCallBack<String>() {

		 // The progress dialog opens when the policy post starts and is dismissed on success or
		 // failure.
		 public void onStart() {
			laPro.show();
			laPro.setTitle("正在提交保险单......");
		}
		@SuppressLint("UseValueOf")
		@Override
		public void onSuccess(ResponseInfo<String> response) {
			laPro.dismiss();
			JsonResolver jr = new JsonResolver();
			jr.autoParse(response.result);
			HashMap<String, Object> map = jr.getUnpackMap();
			System.out.println("--map--" + map);
			String status = String.valueOf(map.get("status"));
			if (status.equals("1")) {
				// The policy id defaults to 0 when the response lacks it.
				int piccId = JsonResolver.getValue(map.get("piccId"),new Integer(0));
				// A caller that asked for a result gets the insured amount, policy number and
				// policy id back and this screen closes.
				if (orderDetails == 1) {
					Intent intent = new Intent(PurchaseOfInsuranceActivity.this, OrderDetailsActivity.class);
					intent.putExtra(INSURANCE_MONEY, insuranceGoodsValue.getText().toString().trim());
					intent.putExtra(POLICYNO, String.valueOf(map.get("policyNoLong")));
					intent.putExtra(PICCId, piccId);
					setResult(RESULT_OK, intent);
					finish();
				}else {
					//修改短信收件人
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					// Otherwise the SMS recipient is updated for the order and policy, and the
					// main tab opens only after that call succeeds.
					hashMap.put("orderId", String.valueOf(orderId));
					hashMap.put("picc_id", piccId);
					httpRequest.httpPost(HttpRequest.modifyReceiveMobile, hashMap, modifyReceiveMobile);
				}
			} else if(status.equals("-1")){
				// Server wording 支付密码 is replaced with 钱包密码 to match this screen's text.
				show(String.valueOf(map.get("description")).replaceAll("支付密码", "钱包密码"));
			}
		}
		
		@Override
		public void onFailure(HttpException error, String msg) {
			laPro.dismiss();
			show(getString(R.string.SERVER_TOAST));
		}
	};

	// Inflates the wallet-password dialog. Submit adds pwd to the params from submitData and posts
	// addPicc with callBack; an empty password only shows a hint. The dialog stays open while the
	// request runs, and a retry overwrites pwd in the same map.
	private void AlertDialog() {
		View layout = LayoutInflater.from(this).inflate(R.layout.wallet_password_dialog, null);
		dialog = new AlertDialog.Builder(this).setView(layout).setCancelable(true).create();
		dialog.show();
		password = (EditText) layout.findViewById(R.id.dialog_ed);
		Button sumbit = (Button) layout.findViewById(R.id.dialog_btn_sumbit);
		sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String pwd = password.getText().toString();
				if (!StringUtils.isEmpty(pwd)) {
					params.put("pwd", pwd);
					httpRequest.httpPost(HttpRequest.addPicc, params, callBack);
				}else {
					show("请填写钱包密码");
				}
			}
		});
		Button delect = (Button) layout.findViewById(R.id.dialog_btn_delect);
		delect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * 修改短信收件人
	 */
	private RequestCallBack<String> modifyReceiveMobile = new RequestCallBack<String>() {
		@Override
		public void onFailure(HttpException error, String msg) {
			laPro.dismiss();
			show(getString(R.string.SERVER_TOAST));
		}
		@SuppressLint("UseValueOf")
		@Override
		public void onSuccess(ResponseInfo<String> response) {
			laPro.dismiss();
			JsonResolver jr = new JsonResolver();
			jr.autoParse(response.result);
			HashMap<String, Object> map = jr.getUnpackMap();
			// Status is read as an int that defaults to 0, so a missing status takes the failure
			// path with the description.
			int status = JsonResolver.getValue(map.get("status"), new Integer(0));
			if (status == 1 ) {
				show("提交保单成功");
				Intent intent = new Intent(PurchaseOfInsuranceActivity.this, MainTabActivity.class);
				intent.putExtra("order", 1);
				startActivity(intent);
				finish();
			}else {
				show(JsonResolver.getValue(map.get("description"), new String()));
			}
		}
	};

	/**
	 * 保留2位小数
	 */
	private String format(double number) {
		NumberFormat formatter = new DecimalFormat("0.00");
		return formatter.format(number);
	}
	
	/**
	 * 向上箭头图标
	 */
	private Drawable drawableUp() {
		Drawable drawableUp = getResources().getDrawable(R.drawable.drawable_up);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size here; without them the arrow would not appear.
		drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
		return drawableUp;
	}
	/**
	 * 向下箭头图标
	 */
	private Drawable drawableDown() {
		Drawable drawableDown = getResources().getDrawable(R.drawable.drawable_down);
		drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(),	drawableDown.getMinimumHeight());
		return drawableDown;
	}
	
	/**
	 * 城市地址切换
	 */
	private SelectCityFrgment.OnSelectListener onSelectListener = new SelectCityFrgment.OnSelectListener() {

		@Override
		public void onSelect(SelectCityFrgment selectCityFrgment,
				String province, String provinceId, String city, String cityId,
				String district, String districtId) {
			
			String areaMd = province + city;
			String areaBg = province + city + district;
			if (InsurStartAddr_fragment.equals(selectCityFrgment)) {
				if (city.contains("全")) {
					InsurStartAddr_fragment.setShow(false);
					Origin.setText(province);
				} else if (district.contains("全")) {
					Origin.setText(province.equals(city) ? province : areaMd);
				} else {
					Origin.setText(province.equals(city) ? city + district : areaBg);
				}
				
			} else if(InsurEndAddr_fragment.equals(selectCityFrgment)){
				if (city.contains("全")) {
					InsurEndAddr_fragment.setShow(false);
					destination.setText(province);
				}else if (district.contains("全")) {
					destination.setText(province.equals(city) ? province : areaMd);
				}  else {
					destination.setText(province.equals(city) ? city + district : areaBg);
				}
			}else if (address_fragment.equals(selectCityFrgment)) {
				if (city.contains("全")) {
					address_fragment.setShow(false);
					address_but.setText(province);
				}else if (district.contains("全")) {
					address_but.setText(province.equals(city) ? province : areaMd);
				}  else {
					address_but.setText(province.equals(city) ? city + district : areaBg);
				}
			}
		}
	};
}
