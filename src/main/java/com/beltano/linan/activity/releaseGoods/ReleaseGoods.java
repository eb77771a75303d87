/*
 * Screen for publishing a new cargo listing or editing and deleting an existing one. When the
 * intent carries "IsEdit", it loads the listing's details on a worker thread and fills the form
 * from them. onCreate binds the views and fills the spinners, prefills the contact fields from the
 * "login" preferences and loads the valid-days options, in that order. The submit buttons go to
 * btnReleaseListener, which validates the form, posts it from a background thread and hands the
 * reply to PostHandler on the UI thread. Province spinners refill their city spinners and rebuild
 * the address text through the selection listeners. goodsId, stateLetter and the power flags
 * decide whether the screen is in create or edit mode and how it behaves in each.
 */
package com.beltano.linan.activity.releaseGoods;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.personalCentre.MyGoodsSource;
import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;
import com.beltano.linan.autonavi.CustomItemizedOverlay;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.Common;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：发布货源
 */
public class ReleaseGoods extends BaseActivityForMap {
	private Drawable drawable;
	private Button title_back,  btn_back, dateBtn, timeBtn, release, 
				releasedel, btn_commit;
	private ToggleButton btn_trade_state;
	private RelativeLayout rl_trade_state;
	private TextView title, tv_weight, tv_tiji, tv_date, tv_time;

	private EditText ed_bulk,  ed_goods_weight, ed_origin_text, ed_destination_text, 
			ed_goodsName, ed_ship_price, ed_contact_person, ed_company_name, 
			ed_mobile_num, ed_telephone_num, ed_information;
	private Spinner sp_deadline, sp_goods_package, sp_car_length, sp_car_type, 
					sp_goods_sort, sp_origin_province, sp_origin_city, 
					sp_destination_province, sp_destination_city;
	
	/**
	 * Provinces with their cities from ChinaArea; the province adapter is built from it in the
	 * same order, so a province spinner position indexes directly into this list.
	 */
	private List<Provice> list;

	final Calendar cd = Calendar.getInstance();

	/**
	 * Pieces of sourceTotal after splitting on commas; daylist is built from them.
	 */
	private String[] str; // 货源有效天数选项

	private String type;

	private String dateString;

	private int position;

	private Intent intent;

	/**
	 * fromAddrString and toAddrString hold the address text that the spinner listeners build;
	 * btnReleaseListener overwrites them with the edited text fields just before posting them as
	 * FromAddr and ToAddr.
	 */
	private String sourceTotal = "", source_day = "", serverUrlShort = "",
			fromAddrString = "",toAddrString = "";
	
	/**
	 * Municipality names passed to Common.isInArray when validating an unselected city.
	 */
	private String[] muniCityStr = {"北京","天津","重庆","上海"};

	private View toast_lo;
	private TextView toast_tv;

	/**
	 * Created in a field initializer, so it runs on the UI thread; the submit thread's reply
	 * reaches the views through it, with msg.what 0 for a release and 1 for an edit.
	 */
	private PostHandler postHandler = new PostHandler();
	/**
	 * Shared pool used for the detail load and the delete request; the submit request uses its own
	 * Thread instead.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	private ProgressDialog progressDialog, progressDialog2;

	/**
	 * Receives the detail JSON from SetAdapterThread on the UI thread; the delete request also
	 * posts its reply handling through it.
	 */
	private Handler handler = new SetAdapterHandler();

	/**
	 * Stays 0 in create mode; a nonzero value marks edit mode and is sent as the listing Id.
	 */
	private int goodsId = 0;
	
	/**
	 * One flag per spinner listener: power for origin province, power2 for destination province,
	 * power3 for origin city, power4 for destination city. In edit mode each listener ignores its
	 * first call and only sets its flag, so the address text that dataFormat loads is not
	 * overwritten by the selection event that follows attaching the listener.
	 */
	private int power = 0, power2 = 0, power3 = 0, power4 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = this.getWindow();// 获取窗口
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.release_goods);// 设置视图
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_release);// 设置标题

		toast_lo = getLayoutInflater().inflate(R.layout.toast_view, null);
		toast_tv = (TextView) toast_lo.findViewById(R.id.toast_tv);
		toast_tv.getBackground().setAlpha(165);// 设置背景半透明

		title = (TextView) this.findViewById(R.id.title);
		title.setText("发布货源");
		HTTPUtil.checkNetWorkStatus(this);

		title_back = (Button) this.findViewById(R.id.title_back);// 获取返回按钮控件
		release = (Button) this.findViewById(R.id.title_btn);// 获取发布按钮控件
		releasedel = (Button) this.findViewById(R.id.title_btn_comm);


		intent = getIntent();
		// initial() calls type.equals, so the intent must carry a "Type" extra.
		type = intent.getStringExtra("Type");
		
		// Must run before getEEffectdays, which needs serverUrlShort and source_day from initial()
		// and the sp_deadline spinner bound by setSpinner.
		initial();
		if(HTTPUtil.checkNetWorkStatus2(this)){
			// Called directly here, so the valid-days file is read before onCreate goes on.
			getEEffectdays();
		}else{
			Toast.makeText(this, "网络连接失败，请稍后再试！", Toast.LENGTH_LONG).show();
			HTTPUtil.checkNetWorkStatus(this);
		}
		
		if(intent.getBooleanExtra("IsEdit", false)){//如果是编辑（修改）货源，初始化adapter
			// goodsId is set here, before setListener runs below, so setListener sees edit mode
			// and leaves the province and city listeners unattached until dataFormat has applied
			// the loaded selections.
			goodsId = Integer.parseInt(intent.getStringExtra("Id"));//判断是不是修改货源
			progressDialog.show();
			// The dialog is not cancelable; SetAdapterHandler dismisses it after dataFormat has
			// filled the form.
			executorService.submit(new SetAdapterThread());
			title.setText("修改货源");
			btn_commit.setText("保存");
			release.setText("修改");
			release.setVisibility(View.VISIBLE);
			releasedel.setText("删除");
			releasedel.setVisibility(View.VISIBLE);
			release.setEnabled(true);
			release.setLongClickable(true);
			release.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					//已成交的货源不可以再修改；详情未读取成功时不能修改
					if(stateLetter == null){
						showMessage("网络请求数据失败，请检查您的网络状态，稍后再试！");
					}else if(stateLetter.equalsIgnoreCase("s")){
						showMessage("已成交的不能再修改！");
					}else{
						btnReleaseListener();
					}
				}
			});
			btn_commit.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					//已成交的货源不可以再修改；详情未读取成功时不能修改
					if(stateLetter == null){
						showMessage("网络请求数据失败，请检查您的网络状态，稍后再试！");
					}else if(stateLetter.equalsIgnoreCase("s")){
						showMessage("已成交的不能再修改！");
					}else{
						btnReleaseListener();
					}
				}
			});
			releasedel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					deleteOnClickListener();
				}
			});
		} else {
			// Create mode: both header buttons are shown, the right one opens the user's listing
			// list, and the trade-state toggle is hidden, so new listings always post status "N".
			release.setText("发布");
			releasedel.setText("我的货源");
			title.setText("发布货源");
			btn_commit.setText("发布");
			
			releasedel.setVisibility(View.VISIBLE);
			release.setVisibility(View.VISIBLE);
			
			release.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					release.setVisibility(View.VISIBLE);
					btnReleaseListener();
				}
			});
			btn_commit.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					btn_commit.setVisibility(View.VISIBLE);
					btnReleaseListener();
				}
			});
			releasedel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(ReleaseGoods.this,
							MyGoodsSource.class);
					startActivity(intent);
				}
			});
			rl_trade_state.setVisibility(View.GONE);
			btn_trade_state.setVisibility(View.GONE);
		}
		
		title_back.setOnClickListener(new OnClickListener() {// 为返回按钮定义监听器
					public void onClick(View v) {
						finish();
					}
		});

		// In create mode this attaches all four location listeners at once; in edit mode
		// dataFormat attaches them later.
		setListener();
		
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

		// display the current date
		setDateTime();
		// display current time
		setTimeOfDay();

		dateBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				if (dateBtn.equals(v))
					msg.what = SHOW_DATAPICK;
				dateandtimeHandler.sendMessage(msg);
			}
		});
		timeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				if (timeBtn.equals(v))
					msg.what = SHOW_TIMEPICK;
				dateandtimeHandler.sendMessage(msg);
			}
		});

		// Replaces the device-clock date and time just shown with the network time when it is
		// available.
		setTime();
	}

	/**
	 * 初始化函数
	 */
	public void initial() {
		// Bottom submit button; release is the title-bar button, and both run the same handler.
		btn_commit = (Button) this.findViewById(R.id.btn_release);//发布按钮
		
		// Base for reading static text files from the server; getEEffectdays appends the
		// source_day file name to it.
		serverUrlShort = this.getText(R.string.server_url) + "/download/";
		source_day = this.getText(R.string.source_day).toString();
		ed_goods_weight = (EditText) this.findViewById(R.id.ed_goods_weight);//获取货物重量控件
		tv_weight = (TextView) this.findViewById(R.id.tv_weight);
		tv_tiji = (TextView) this.findViewById(R.id.tv_tiji);
		ed_bulk = (EditText) this.findViewById(R.id.ed_bulk);
		
		dateBtn = (Button) this.findViewById(R.id.date);// 获取日历按钮控件
		timeBtn = (Button) this.findViewById(R.id.time);
		// Refers to the same view id as release. Hiding it here is undone by onCreate, which sets
		// release visible after initial() returns.
		btn_back = (Button) this.findViewById(R.id.title_btn);// 获取返回按钮控件

		btn_back.setText("返回");
		btn_back.setVisibility(View.GONE);

		drawable = getResources().getDrawable(R.drawable.hand_point);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());
		new CustomItemizedOverlay(drawable);

		ed_goodsName = (EditText) this.findViewById(R.id.ed_goodsName);// 获取货物name输入框

		ed_origin_text = (EditText) this.findViewById(R.id.ed_Origin_text); // 获取起始地
		ed_destination_text = (EditText) this.findViewById(R.id.ed_Destination_text); // 获取目的地

		ed_ship_price = (EditText) this.findViewById(R.id.ed_ship_price); // 运费输入

		tv_date = (TextView) this.findViewById(R.id.tv_date);// 获取发布日期

		tv_time = (TextView) this.findViewById(R.id.tv_time);// 获取发布时间

		ed_contact_person = (EditText) this.findViewById(R.id.ed_contact_person);// 编辑框
																					// （联系人）
		ed_company_name = (EditText) this.findViewById(R.id.ed_company_name); // 编辑框
																				// （公司名称）
		ed_mobile_num = (EditText) this.findViewById(R.id.ed_mobile_num); // 编辑框
																			// （手机号）
		ed_telephone_num = (EditText) this.findViewById(R.id.ed_telephone_num); // 编辑框
																				// （电话）
		ed_information = (EditText) this.findViewById(R.id.ed_information); // 编辑框
																			// （备注信息）

		// 加载填充联系人、公司名称、手机号、电话四个编辑框信息
		SharedPreferences sp = this.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// Prefills the contact fields from the saved login, with empty text for any missing key.
		ed_contact_person.setText(sp.getString("Real_Name", ""));
		ed_company_name.setText(sp.getString("Company_Name", ""));
		ed_mobile_num.setText(sp.getString("Mobile", ""));
		ed_telephone_num.setText(sp.getString("Phone", ""));

		// progressDialog covers both the detail load and the submit; its message is switched to
		// the submit text before a submit.
		progressDialog = new ProgressDialog(this);

		progressDialog2 = new ProgressDialog(this);
		progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog2.setTitle("请稍等");
		progressDialog2.setMessage("正在处理中...");

		// Only the loading dialog is made non-cancelable, so the back key cannot dismiss it while
		// the form is being filled.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据...");
		progressDialog.setCancelable(false);
		
		btn_trade_state = (ToggleButton) this.findViewById(R.id.btn_trade_state);
		rl_trade_state = (RelativeLayout) this.findViewById(R.id.rl_trade_state);
		// Clicking the toggle flips it before the dialog opens; the dialog's buttons then confirm
		// and lock it or reset it to unchecked.
		btn_trade_state.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(TRADE_STATE_CHANGE_DIALOG);
			}
		});

		setSpinner();//设置适配器
		// releasedel is hidden here, but onCreate runs after this and sets its visibility again in
		// both branches.
		if (type.equals("release")) {
			releasedel.setVisibility(View.GONE);
		} else {
			// Position is only logged.
			position = intent.getIntExtra("Position", 0);
			Log.d("output", "positions" + position);
		}
	}

	/**
	 * 用资源数组和全国省市数据初始化各下拉框
	 */
	public void setSpinner() {

		Resources res = getResources();

		// 货物天数
		sp_deadline = (Spinner) this.findViewById(R.id.sp_deadline);

		// 货物分类
		sp_goods_sort = (Spinner) this.findViewById(R.id.sp_goods_sort);
		goodsSortArr = res.getStringArray(R.array.goods_sort);

		goodsSortAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, goodsSortArr);
		goodsSortAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_goods_sort.setAdapter(goodsSortAdapter);

		// 包装
		sp_goods_package = (Spinner) this.findViewById(R.id.sp_goods_package);
		goods_package_arr = res.getStringArray(R.array.goods_package);

		goodsPackAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, goods_package_arr);
		goodsPackAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_goods_package.setAdapter(goodsPackAdapter);

		// 所需车型及车长
		carTypeArr = res.getStringArray(R.array.carType);
		carLengthArr = res.getStringArray(R.array.carLength);

		sp_car_length = (Spinner) this.findViewById(R.id.sp_car_length);
		adapter_carLength = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, carLengthArr);
		adapter_carLength
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_car_length.setAdapter(adapter_carLength);

		sp_car_type = (Spinner) this.findViewById(R.id.sp_car_type);
		adapter_carType = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, carTypeArr);
		adapter_carType
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_car_type.setAdapter(adapter_carType);

		sp_origin_province = (Spinner) this.findViewById(R.id.sp_origin_province);
		sp_origin_city = (Spinner) this.findViewById(R.id.sp_origin_city);
		
		sp_destination_province = (Spinner) this.findViewById(R.id.sp_destination_province);
		sp_destination_city = (Spinner) this.findViewById(R.id.sp_destination_city);
		
		//需要获得全省地区的省份与市
		list = ChinaArea.getCityAndProvince(this);

		//在省份的spinner上添加省份
		List<String> listProvince = new ArrayList<String>();
		for(int i = 0; i < list.size(); i++){
			listProvince.add(list.get(i).getName());
		}
		adapter_provinces = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listProvince);
		adapter_provinces
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_origin_province.setAdapter(adapter_provinces);
		// Both province spinners share one adapter, so their positions map to the same list
		// entries.
		sp_destination_province.setAdapter(adapter_provinces);
	}
	public void setListener(){
		// goodsId is 0 only in create mode here; in edit mode dataFormat attaches the same
		// listeners once the loaded values are selected.
		if(goodsId == 0){
			sp_origin_province.setOnItemSelectedListener(orginProListener);
			sp_origin_city.setOnItemSelectedListener(orgCityListener);
			sp_destination_province.setOnItemSelectedListener(destProListener);
			sp_destination_city.setOnItemSelectedListener(desCityListener);
		}
	}

	public void deleteOnClickListener() {
		Log.d("output", "delete onclick");
		showDialog(DELETE_GOODS_DIALOG);
	}

	public void btnReleaseListener() {
		// The selected city texts are used by the municipality checks below.
		String orgCity = sp_origin_city.getSelectedItem().toString().trim();
		String desCity = sp_destination_city.getSelectedItem().toString().trim();
		String phone = ed_mobile_num.getText().toString().trim();
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		//如果未成交的发货时间小于当前时间发布失败
		if (!btn_trade_state.isChecked()) {
			try {
				Date strtodate = formatter.parse(tv_date.getText().toString()+ " "+tv_time.getText().toString());
				Date cDate = new Date();
				cDate.setTime(Long.parseLong(Common.getNetCurrentTime().trim())-300000);
				// Formatting and parsing back drops the seconds, so the comparison works in whole
				// minutes, matching the minute precision of the picked time.
				cDate = formatter.parse(formatter.format(cDate));
				if(strtodate.before(cDate)){//日期是否在当前时间的5分钟前
					showMessage("发货时间不能小于今天！");
					return;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				showMessage("程序错误");
				return;
			} catch (ParseException e) {
				e.printStackTrace();
				showMessage("程序异常");
				return;
			} catch (IOException e) {
				e.printStackTrace();
				showMessage("程序服务异常");
				return;
			}
		}

		// An empty volume is allowed and skips both checks; "0" and values above 1500 stop the
		// submit.
		if(!ed_bulk.getText().toString().trim().equals("")){ //不为空再进入
			if(ed_bulk.getText().toString().trim().equals("0")){
				showMessage("货物体积不能为0");
				return;
			}else if(Integer.parseInt(ed_bulk.getText().toString().trim()) > 1500){
				showMessage("货物体积不能超过1500");
				return;
			}
		}
		
		// Checks run in order and only the first failing one shows a message; nothing is posted
		// unless every check passes.
		if (ed_goodsName.getText().toString().trim().equals("")) {
			showMessage("请输入货物名称");
		} else if (ed_goods_weight.getText().toString().trim().equals("")) {
			showMessage("请输入货物重量");
		} else if (ed_goods_weight.getText().toString().trim().equals("0")) {
			showMessage("货物重量不能为0");
		} else if (Integer.parseInt(ed_goods_weight.getText().toString().trim()) > 300) {
			showMessage("货物重量不能超过300吨");
		} else if (sp_car_length.getSelectedItem().toString().equals("选择车长")) {
			showMessage("请选择车长");
		} else if (sp_car_type.getSelectedItem().toString().equals("选择车型")) {
			showMessage("请选择车型");
		} else if(sp_origin_province.getSelectedItem().toString().equals("选择省份")){
			showMessage("请选择始发地省份");
		} else if (sp_origin_city.getSelectedItem().toString().equals("选择城市")
				&& !Common.isInArray(orgCity, muniCityStr)){
			showMessage("请选择始发地城市");
		} else if (ed_origin_text.getText().toString().trim().equals("")) {
			showMessage("请输入始发地详细地址");
		} else if(sp_destination_province.getSelectedItem().toString().equals("选择省份")){
			showMessage("请选择目的地省份");
		}else if (sp_destination_city.getSelectedItem().toString().equals("选择城市")
				&& !Common.isInArray(desCity, muniCityStr)){
			showMessage("请选择目的地城市");
		} else if (ed_destination_text.getText().toString().trim().equals("")) {
			showMessage("请输入目的地详细地址");
		} else if (ed_contact_person.getText().toString().trim().equals("")) {
			showMessage("请输入联系人");
		} else if (ed_mobile_num.getText().toString().trim().equals("")) {
			showMessage("请输入联系电话");
		} else if(phone.length() != 11 ){
			showMessage("联系电话请输入11位数字");
		} else {
			String homePhone = ed_telephone_num.getText().toString().trim();
			//判断是否为找到的固定电话格式
			if(homePhone!=null && !homePhone.equals("") && !homePhone.matches("1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}")){
				showMessage("请输入正确的固定电话，如010-12345678");
				ed_telephone_num.requestFocus();
				return ;
			}
			//保存地址
			fromAddrString = ed_origin_text.getText().toString().trim();
			toAddrString = ed_destination_text.getText().toString().trim();
			
			progressDialog.setMessage("正在提交数据...");
			progressDialog.show();
			// Both submit buttons stay disabled while the request runs, so a second tap cannot
			// post twice. PostHandler enables them again once the reply arrives, parsable or not.
			release.setEnabled(false);
			btn_commit.setEnabled(false);
			// The network call runs off the UI thread; its reply returns through postHandler.
			new Thread() {
				public void run() {
					super.run();
					
					//车长（去掉“米”）
					String carLengthsString = sp_car_length.getSelectedItem().toString();
					// Posts only the number in front of the unit, e.g. "9.6米" gives "9.6".
					String carLength = carLengthsString.substring(0, carLengthsString.indexOf("米"));
	
					
					String goods_sort;
					// An optional spinner still on its prompt posts an empty value.
					if (sp_goods_sort.getSelectedItem().toString().equals("选择货物分类")) {
						goods_sort = "";
					} else {
						goods_sort = sp_goods_sort.getSelectedItem().toString();
					}

					String goods_package;
					if (sp_goods_package.getSelectedItem().toString().equals("选择包装")) {
						goods_package = "";
					} else {
						goods_package = sp_goods_package.getSelectedItem().toString();
					}

					dateString = tv_date.getText().toString()+ " "+tv_time.getText().toString();
					String tradeStateStr;
					// "S" marks the listing as traded and "N" as not traded; dataFormat reads the
					// same field back.
					if(btn_trade_state.isChecked()){
						tradeStateStr = "S";
					}else{
						tradeStateStr = "N";
					}
							
					SharedPreferences sp = getSharedPreferences("login",Context.MODE_PRIVATE);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// If no user_ID is stored, "1" is posted as the user id.
					params.add(new BasicNameValuePair("UserId", sp
							.getString("user_ID", "1")));// 添加用户id
					params.add(new BasicNameValuePair("UserName", sp
							.getString("UserName", ""))); // 用户名
					params.add(new BasicNameValuePair("Effectdays", sp_deadline
							.getSelectedItem().toString()));// 生效天数
					params.add(new BasicNameValuePair("GoodsName", ed_goodsName
							.getText().toString().trim()));//货物名称
					params.add(new BasicNameValuePair("GoodsCategory",
							goods_sort));//货物分类
					// The number is posted together with the unit label next to the field;
					// dataFormat strips the "吨" unit again when loading.
					params.add(new BasicNameValuePair("Weight", ed_goods_weight
							.getText().toString().trim()+tv_weight.getText().toString()));//货物重量
					params.add(new BasicNameValuePair("Cubage", ed_bulk
							.getText().toString().trim()+tv_tiji.getText().toString()));//货物体积
					params.add(new BasicNameValuePair("CarLength", carLength));//车长
					params.add(new BasicNameValuePair("CarTypeNo", sp_car_type.getSelectedItem()
								.toString()));//车型
					params.add(new BasicNameValuePair("FromAddr",fromAddrString));//页面选择的始发地
					params.add(new BasicNameValuePair("ToAddr", toAddrString));//页面选择的目的地
					params.add(new BasicNameValuePair("FromCity", sp_origin_city
							.getSelectedItem().toString()));//始发地城市
					params.add(new BasicNameValuePair("ToCity",
								sp_destination_city.getSelectedItem().toString()));//目的地城市
					params.add(new BasicNameValuePair("FromProv",
								sp_origin_province.getSelectedItem().toString()));//始发省份
					params.add(new BasicNameValuePair("ToProv",
								sp_destination_province.getSelectedItem().toString()));//目的地省份
					params.add(new BasicNameValuePair("SentDate",
								tv_date.getText().toString()+" "+tv_time.getText().toString()));//发货时间
					params.add(new BasicNameValuePair("PublicDate",
							dateString));//发布时间
					params.add(new BasicNameValuePair("ModifyDate",
							dateString));//修改时间
					// A blank price is posted as "面议" instead of an empty value.
					params.add(new BasicNameValuePair("Price",
							ed_ship_price.getText().toString().trim().equals("") ? "面议"
								: ed_ship_price.getText().toString().trim()));//运费
					params.add(new BasicNameValuePair("Pack", goods_package));//货物包装
					params.add(new BasicNameValuePair("LinkMan",
							ed_contact_person.getText().toString().trim()));//联系人
					params.add(new BasicNameValuePair(
							"CompanyName", ed_company_name.getText().toString())); //公司名称
					params.add(new BasicNameValuePair("LinkMobile",
						ed_mobile_num.getText().toString().trim()));//联系电话
					params.add(new BasicNameValuePair("TelPhone",
						ed_telephone_num.getText().toString().trim()));//固定电话
					params.add(new BasicNameValuePair("Information",
								ed_information.getText().toString().trim()));//备注
					params.add(new BasicNameValuePair("Status",
								tradeStateStr));//交易状态：S/已成交，N/未成交
					Log.d("output", params.toString());
					Message message = Message.obtain();
					String returnStr;
					// Edit mode adds the Id and posts to the edit endpoint; msg.what tells
					// PostHandler which success or failure text to show.
					if(goodsId != 0){//修改货源
						params.add(new BasicNameValuePair("Id",Integer.toString(goodsId)));
						returnStr = HTTPUtil.postData(
								getText(R.string.server_url)+"/Goods/EditGoodsInfo", params);
						message.what = 1;
					} else {
						returnStr = HTTPUtil.postData(
								getText(R.string.server_url)+"/Goods/ReleaseGoodsInfo", params);
						message.what = 0;
					}
					message.obj = returnStr;
					postHandler.sendMessage(message);
				}
			}.start();
		}
	}

	private OnItemSelectedListener orginProListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent,//选择的内容的父布局
				View view, int position, long id) {//参数二对应的view即选择的内容所在的view
			// In create mode this always runs; in edit mode the first call only sets power.
			if(power != 0 || goodsId == 0){
				//如果是点击省份显示地址
				ed_origin_text.setText("");
				String orgPro = sp_origin_province.getSelectedItem().toString().trim();
				if(orgPro.contains("选择省份")){
					// With the prompt selected the address becomes empty.
					orgPro = orgPro.replace("选择省份", "");
				}
				fromAddrString = orgPro; 
				ed_origin_text.setText(fromAddrString);
				
				List<String> list2 = new ArrayList<String>();
				// position is the province spinner position and indexes list directly; the city
				// spinner gets a new adapter with that province's cities.
				List<City> listCity = list.get(position).getChild();
				for(int i = 0; i < listCity.size(); i++){
					list2.add(listCity.get(i).getName());
				}
				adapter_cities = new ArrayAdapter<String>(getApplicationContext(), 
						android.R.layout.simple_spinner_item, list2);
				adapter_cities.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_origin_city.setAdapter(adapter_cities);
			} else
				power = 1;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private OnItemSelectedListener orgCityListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int position, long id) {
			// In edit mode the first call only sets power3; later calls rebuild the origin
			// address.
			if(power3 != 0 || goodsId == 0){
				//如果是点击市显示地址
				ed_origin_text.setText("");
				String orgCity = sp_origin_city.getSelectedItem().toString().trim();
				String orgPro = sp_origin_province.getSelectedItem().toString().trim();
				if(orgPro.contains("选择省份")){
					orgPro = orgPro.replace("选择省份", "");
				}
				if(orgCity.contains("选择城市")){
					orgCity = orgCity.replace("选择城市", "");
				}
				
				// When province and city names match, fromAddrString keeps its previous value;
				// e.g. province "北京" with city "北京" keeps "北京", while province P with city C gives
				// "PC".
				if (!orgPro.equals(orgCity)) {
					fromAddrString = orgPro+orgCity;
				}
				ed_origin_text.setText(fromAddrString);
			} else
				power3 = 1;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	private OnItemSelectedListener destProListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int position, long id) {
			// In edit mode the first call only sets power2; later calls reset the destination
			// address and city list.
			if(power2 != 0 || goodsId == 0){
				ed_destination_text.setText("");
				String desPro = sp_destination_province.getSelectedItem().toString().replace("选择省份", "").trim();
				if(desPro.contains("选择省份")){
					desPro = desPro.replace("选择省份", "");
				}
				toAddrString = desPro;
				ed_destination_text.setText(toAddrString);
				
				List<String> list2 = new ArrayList<String>();
				List<City> listCity = list.get(position).getChild();
				for(int i = 0; i < listCity.size(); i++){
					list2.add(listCity.get(i).getName());
				}
				adapter_cities = new ArrayAdapter<String>(getApplicationContext(), 
						android.R.layout.simple_spinner_item, list2);
				adapter_cities.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_destination_city.setAdapter(adapter_cities);
			} else
				power2 = 1;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private OnItemSelectedListener desCityListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent,
				View view, int position, long id) {
			// In edit mode the first call only sets power4; later calls rebuild the destination
			// address.
			if(power4 != 0 || goodsId == 0){
				ed_destination_text.setText("");
				String desCity = sp_destination_city.getSelectedItem().toString().trim();
				String desPro = sp_destination_province.getSelectedItem().toString().replace("选择省份", "").trim();
				if(desPro.contains("选择省份")){
					desPro = desPro.replace("选择省份", "");
				}
				if(desCity.contains("选择城市")){
					desCity = desCity.replace("选择城市", "");
				}
				// Same rule as the origin: matching province and city names leave toAddrString as
				// it was.
				if (!desPro.equals(desCity)) {
					toAddrString = desPro+desCity;
				}
				ed_destination_text.setText(toAddrString);
			} else
				power4 = 1;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = 
		new DatePickerDialog.OnDateSetListener() {
	
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Stores the picked date for onPrepareDialog and redraws tv_date.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};
	

	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {

			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Stores the picked time and redraws tv_time.
				mHour = hourOfDay;
				mMinute = minute;
				updateTimeDisplay();
			}
	};
	/**
	 * These ids differ from DATE_DIALOG_ID (1) and TIME_DIALOG_ID (3), so each id maps to one case
	 * below.
	 */
	static final int TRADE_STATE_CHANGE_DIALOG = 4;
	static final int DELETE_GOODS_DIALOG = 5;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog=null;
		switch (id)
		{
			//创建日历
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
			//创建时钟
		case TIME_DIALOG_ID:
			// The last argument selects 24-hour mode, matching the HH:mm text.
			dialog = new TimePickerDialog(this, mTimeSetListener, mHour,mMinute, true);
			break;
			//删除货源提示框
		case DELETE_GOODS_DIALOG:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("删除货源").setCancelable(true)
					.setMessage("是否确认删除货源？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// 发送请求
									if (HTTPUtil.checkNetWorkStatus2(ReleaseGoods.this)) {
										// The request runs on executorService, off the UI thread; its reply
										// is read back on the UI thread through handler.
										executorService.submit(new Runnable() {
											public void run() {
												List<NameValuePair> params = new ArrayList<NameValuePair>();
												params.add(new BasicNameValuePair(
														"GoodID", goodsId + ""));
												final String returnStr = HTTPUtil
														.postData(
																getText(R.string.server_url)
																		+ "/Goods/DelMyGoodsResource",
																params);
												handler.post(new Runnable() {
													public void run() {
														try {
															Log.d("output", returnStr);
															// An empty reply only shows a busy message; the
															// screen stays open.
															if (returnStr.equals("")) {
																showMessage("网络繁忙");
															} else {
																JSONObject jsonObject = new JSONObject(
																		returnStr);
																String resultStatus = jsonObject
																		.getString("Success");
																Log.d("output", returnStr);
																// Deletion counts as successful only when Success is
																// "1" and Model.Message is "1"; only then does the
																// screen close.
																if (resultStatus.equals("1")) {
																	String result = jsonObject
																			.getJSONObject("Model")
																			.getString("Message");
																	if (result.equals("1")) {
																		showMessage("删除成功");
																		finish();
																	} else {
																		showMessage("网络繁忙，删除失败");
																	}
																} else {
																	showMessage("请检查网络！");
																}
															}
														} catch (Exception e) {
															// Parse or field errors are only logged, with no
															// message shown to the user.
															Log.d("output", e.toString());
														}
													}
												});
											}
										});
									} else {
										showMessage("请检查网络！");
									}
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
			dialog = builder.create();
			break;
			//修改状态提示框
		case TRADE_STATE_CHANGE_DIALOG:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("更改货源状态")
			.setCancelable(true)
			.setMessage("确认货源成交保存后将不能修改回未成交状态！")
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Locking the toggle makes the traded state final in the form.
							btn_trade_state.setChecked(true);//按钮开启状态
							btn_trade_state.setClickable(false);//设置不可点击
					}
			}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Resets the toggle, which the click had already flipped.
							btn_trade_state.setChecked(false);//按钮关闭状态
					}
			});
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	/**
	 * 发送POST请求,获得结果字符串
	 * 
	 * @return 服务器返回的字符串
	 */
	public String requestJsonString() {
		// Asks for the details of the listing goodsId; called on the executor by SetAdapterThread.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("Id", Integer.toString(goodsId)));
		params.add(new BasicNameValuePair("Type", "goods"));
		return HTTPUtil.postData(getText(R.string.server_url)
				+ "/Search/FindDetailsById", params);
	}

	/**
	 * Traded-state letter from the loaded details; null until dataFormat reads it, which blocks
	 * edit submits.
	 */
	private String stateLetter;
	private ArrayAdapter<String> adapter_carLength, adapter_cities, adapter_carType,
		 adapter_deadline,adapter_provinces, goodsSortAdapter, goodsPackAdapter;
	private String[] carLengthArr, carTypeArr, goodsSortArr, goods_package_arr;
	/**
	 * Shared by the delete and trade-state dialogs; each case builds a fresh one before creating
	 * its dialog.
	 */
	private AlertDialog.Builder builder;

	/**
	 * 解析服务器返回的Json字符串，将数据显示在界面上
	 * 
	 * @param jsonStr
	 */

	public void dataFormat(String jsonStr) {

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Any other Success value shows a load-failure message and leaves the form as it is.
			if (jsonObject.getString("Success").equals("1")) {

				// 生效天数
				String day = jsonObject.getJSONObject("Model")
						.getString("Effectdays").trim();
				// Keeps only the first character of a decimal day count, e.g. "7.0" becomes "7",
				// so it can match the options in daylist.
				if (day.contains(".")) {
					day = day.substring(0, 1);
				}
				String goods_name = jsonObject.getJSONObject("Model")
						.getString("GoodsName").trim();// 货物名称
				String goods_weight = jsonObject.getJSONObject("Model")
						.getString("Weight").trim();// 货物重量
				String goods_cubage = jsonObject.getJSONObject("Model")
						.getString("Cubage").trim();// 货物体积
				String goods_category = jsonObject.getJSONObject("Model")
						.getString("GoodsCategory").trim().replace("null", "");// 货物分类
				String package_style = jsonObject.getJSONObject("Model")
						.getString("Pack").replace("null", "").trim();// 货物包装
				String car_type = jsonObject.getJSONObject("Model").getString(
						"CarTypeName").trim();// 车型
				String car_length = jsonObject.getJSONObject("Model")
						.getString("CarLength").trim();// 车长

				String from_pro = jsonObject.getJSONObject("Model")
					.getString("FromProv").trim().replace("null", "");// 始发地省
				String from_city = jsonObject.getJSONObject("Model")
					.getString("FromCity").trim().replace("null", "");// 始发地市
				String fromAddr = jsonObject.getJSONObject("Model")
						.getString("FromAddr").trim().replace("null", "");//原地址
				
				String toAddr = jsonObject.getJSONObject("Model")
						.getString("ToAddr").trim().replace("null", "");//目的地原地址
				String to_pro = jsonObject.getJSONObject("Model")
					.getString("ToProv").trim().replace("null", "");// 目的地省
				String to_city = jsonObject.getJSONObject("Model")
					.getString("ToCity").trim().replace("null", "");// 目的地市
				

				String price = jsonObject.getJSONObject("Model")
						.getString("Price").trim().replace("null", "");// 运费
				// 发货日期：只要求该字段存在，值不使用
				jsonObject.getJSONObject("Model").getString("SentDate");
				String remark = jsonObject.getJSONObject("Model")
						.getString("Information").replace("null", "").trim();// 备注
				stateLetter = jsonObject.getJSONObject("Model").getString(
					"Status").trim();// 交易状态
				// "s" (any case) shows traded and locks the toggle; "Y" only locks it in its
				// current state; any other value shows not traded.
				if(stateLetter.equalsIgnoreCase("s")){
					btn_trade_state.setChecked(true);//已成交，不可再修改
					btn_trade_state.setClickable(false);
				}else if(stateLetter.equalsIgnoreCase("Y")){
					btn_trade_state.setClickable(false);//不可点击
				}else{
					btn_trade_state.setChecked(false);
				}
					
				
				String linkMan = jsonObject.getJSONObject("Model").getString(
						"LinkMan").trim().replace("null", "");// 联系人
				String companyName = jsonObject.getJSONObject("Model")
						.getString("CompanyName").trim().replace("null", "");// 公司名称
				String mobileNum = jsonObject.getJSONObject("Model").getString(
						"LinkMobile").trim().replace("null", "");// 联系电话
				String telephoneNum = jsonObject.getJSONObject("Model")
						.getString("TelPhone").trim().replace("null", "");// 固定电话

				//天数
				for(int i=0;i<daylist.size();i++){
					if(daylist.get(i).equals(day)){
						sp_deadline.setSelection(i);
					}
				}
				
				// 不需要set的控件
				ed_goodsName.setText(goods_name);// 货物名称
				ed_information.setText(remark);// 备注
				ed_ship_price.setText(price);
				// The date and time fields get the current network time, not the loaded sent date.
				setTime();
				ed_contact_person.setText(linkMan);// 联系人
				ed_company_name.setText(companyName);// 公司名称
				ed_mobile_num.setText(mobileNum);// 联系电话
				ed_telephone_num.setText(telephoneNum);// 固定电话

				// 需要set的控件
				//货物重量
				if(goods_weight.contains("吨")){
					goods_weight = goods_weight.substring(0,goods_weight.indexOf("吨"));
					ed_goods_weight.setText(goods_weight);
				}else{
					ed_goods_weight.setText(goods_weight);
				}
				//货物体积
				if(goods_cubage.contains("方")){
					goods_cubage = goods_cubage.substring(0, goods_cubage.indexOf("方"));
					ed_bulk.setText(goods_cubage);
				}else{
					ed_bulk.setText(goods_cubage);
				}

				// Each lookup selects the last matching entry; with no match the spinner keeps its
				// prompt.
				for (int i = 0; i < goodsSortAdapter.getCount(); ++i) {

					if (goodsSortAdapter.getItem(i).equals(goods_category)) {
						sp_goods_sort.setSelection(i);
					}
				}

				for (int i = 0; i < goodsPackAdapter.getCount(); ++i) {

					if (goodsPackAdapter.getItem(i).equals(package_style)) {
						sp_goods_package.setSelection(i);
					}
				}

				for (int i = 0; i < adapter_carLength.getCount(); ++i) {

					// The server sends the length without the unit, so "米" is added back to match
					// the spinner text.
					if (adapter_carLength.getItem(i).equals(car_length+"米")) {

						sp_car_length.setSelection(i);
					}
				}

				for (int i = 0; i < adapter_carType.getCount(); ++i) {

					if (adapter_carType.getItem(i).equals(car_type)) {

						sp_car_type.setSelection(i);
					}
				}
				
				for(int i=0;i<adapter_provinces.getCount();i++){
					//始发地省份
					if(adapter_provinces.getItem(i).equals(from_pro)) {
						sp_origin_province.setSelection(i);
						
						// i indexes both the adapter and list, since the adapter was built from
						// list in order.
						List<City> listCity = list.get(i).getChild();
						List<String> listCityName = new ArrayList<String>();
						for(int j = 0; j < listCity.size(); j++){
							listCityName.add(listCity.get(j).getName().trim());
							// Moves the loaded city to the front so the new spinner shows it
							// first. For cities [A, B, C] with C loaded, the swap at j = 2 gives
							// [C, B, A].
							if(listCity.get(j).getName().trim().equals(from_city)){
								String temp = listCityName.get(0);
								listCityName.set(0, listCity.get(j).getName().trim());
								listCityName.set(j, temp);
							}
						}
						adapter_cities = new ArrayAdapter<String>(getApplicationContext(), 
								android.R.layout.simple_spinner_item, listCityName);
						adapter_cities.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						sp_origin_city.setAdapter(adapter_cities);
					}
					//目的地省份
					if(adapter_provinces.getItem(i).equals(to_pro)) {
						sp_destination_province.setSelection(i);
						List<City> listCity = list.get(i).getChild();
						List<String> listCityName = new ArrayList<String>();
						for(int j = 0; j < listCity.size(); j++){
							listCityName.add(listCity.get(j).getName().trim());
							if(listCity.get(j).getName().trim().equals(to_city)){
								String temp = listCityName.get(0);
								listCityName.set(0, listCity.get(j).getName().trim());
								listCityName.set(j, temp);
							}
						}
						adapter_cities = new ArrayAdapter<String>(getApplicationContext(), 
								android.R.layout.simple_spinner_item, listCityName);
						adapter_cities.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						sp_destination_city.setAdapter(adapter_cities);
					}
				}
				// Attached only now, after the loaded selections are applied; the power flags make
				// each listener skip its first call.
				sp_origin_province.setOnItemSelectedListener(orginProListener);
				sp_origin_city.setOnItemSelectedListener(orgCityListener);
				sp_destination_province.setOnItemSelectedListener(destProListener);
				sp_destination_city.setOnItemSelectedListener(desCityListener);
				// Set last so that the stored detailed addresses stay in the text fields.
				ed_origin_text.setText(fromAddr);
				ed_destination_text.setText(toAddr);
				
			} else {
				showMessage("网络请求数据失败，请检查您的网络状态，稍后再试！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	protected void onPause() { 
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 提示工具
	 */
	private void showMessage(String msg) {
		// One shared toast layout; its text is replaced on every call.
		toast_tv.setText(msg);
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		toast.setView(toast_lo);
		toast.show();
	}

	/**
	 * 初始化Date对象
	 */
	private void setDateTime() {

		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// 更新日历控件
		updateDateDisplay();

	}
	
	/**
	 * 日历控件显示
	 */
	private void updateDateDisplay() {
		// mMonth is zero-based, so it is shifted by one; both parts are zero-padded, e.g. mMonth 2
		// and mDay 5 give "-03-05".
		tv_date.setText(new StringBuilder().append(mYear).append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append((mDay < 10) ? "0" + mDay : mDay));
	}

	/**
	 * 初始化时间，小时，分钟
	 */
	private void setTimeOfDay() {
		final Calendar c = Calendar.getInstance();
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		// 更新时间控件
		updateTimeDisplay();
	}
	
	/**
	 * 时间控件显示
	 */
	private void updateTimeDisplay() {
		// Zero-pads both parts, e.g. hour 9 and minute 5 give "09:05".
		tv_time.setText(new StringBuilder().append((mHour < 10) ? "0" + mHour : mHour)
				.append(":").append((mMinute < 10) ? "0" + mMinute : mMinute));
	}

	private static final int DATE_DIALOG_ID = 1, SHOW_DATAPICK = 0,
			TIME_DIALOG_ID = 3, SHOW_TIMEPICK = 2;// 显示日期控件;显示时间控件

	/**
	 * The date and time buttons send their request through this handler, which opens the matching
	 * dialog.
	 */
	Handler dateandtimeHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			case SHOW_TIMEPICK:
				showDialog(TIME_DIALOG_ID);
				break;
			default:
				break;
			}
		}
	};

	private int mYear, mMonth, mDay, mHour, mMinute;

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		case TIME_DIALOG_ID:
			((TimePickerDialog) dialog).updateTime(mHour, mMinute);
			break;
		}
	}

	/**
	 * 
	 * 返回Http请求信息:货物生效天数列表
	 * 
	 */
	private String day;

	private List<String> daylist;

	/**
	 * Reads the valid-days file, takes its sourceTotal value and fills sp_deadline with the
	 * comma-separated options.
	 */
	private void getEEffectdays() {
	//1 读取服务器返回json格式数据
		String path = serverUrlShort + source_day;
		// 读取文件
		day = HTTPUtil.readFile(path);
		// Keeps only the text from the first "{" to the last "}" before parsing, dropping anything
		// around the JSON. A reply without braces, e.g. the empty one of a failed request, gives
		// empty text, which fails to parse below.
		String st = day.substring(Math.max(day.indexOf("{"), 0), day.lastIndexOf("}") + 1);
	//2 解析json
		try {
			JSONObject object = new JSONObject(st);
			sourceTotal = object.getString("sourceTotal");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A value such as "3,7,15" gives the options "3", "7" and "15".
		str = sourceTotal.split(",");

		daylist = new ArrayList<String>();
		for (String str2 : str) {
			daylist.add(str2);
		}

		adapter_deadline = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, daylist);
		adapter_deadline
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_deadline.setAdapter(adapter_deadline);
	}

	/**
	 * 发送POST请求的Handler
	 * 
	 */
	class PostHandler extends Handler {
		/**
		 * Success "1" shows the success text and opens the user's listing list, finishing this
		 * screen. Any other value shows the failure text and keeps the form. An unparsable reply
		 * is treated as a failure. Every path re-enables both submit buttons.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnStr = msg.obj.toString();
			try {
				JSONObject jsonObject = new JSONObject(returnStr);
				String resultStatus = jsonObject.getString("Success");
				if (resultStatus.equals("1")) {
					switch (msg.what) {
					case 0:
						showMessage("发布成功");
						break;
					case 1:
						showMessage("保存成功");
						break;
					}
					
					progressDialog.dismiss();
					Intent it = new Intent(ReleaseGoods.this, MyGoodsSource.class);
					startActivity(it);	
					finish();
				} else {
					switch (msg.what) {
					case 0:
						showMessage("发布失败");
						break;
					case 1:
						showMessage("保存失败");
						break;
					}
					progressDialog.dismiss();
				}
				release.setEnabled(true);
				btn_commit.setEnabled(true);
			} catch (JSONException e) {
				e.printStackTrace();
				showMessage(msg.what == 0 ? "发布失败" : "保存失败");
				progressDialog.dismiss();
				release.setEnabled(true);
				btn_commit.setEnabled(true);
			}
		}
	}

	class SetAdapterHandler extends Handler {
		public void handleMessage(Message msg) {
			// Runs on the UI thread, so dataFormat can update the views directly.
			String jsonStr = msg.obj.toString();
			dataFormat(jsonStr);
			progressDialog.dismiss();
		}
	}

	class SetAdapterThread implements Runnable {
		public void run() {
			// Runs on the executor; the blocking request stays off the UI thread.
			String jsonString = requestJsonString();

			Message msg = handler.obtainMessage();
			msg.obj = jsonString;
			// 发送到主线程更新UI
			msg.sendToTarget();
		}
	}
	
	//获取时间
	public void setTime() {
		// Shows the network time formatted in the Asia/Shanghai zone. An empty reply falls back to
		// the device clock with a timeout message, and an IOException falls back silently.
		try {
			String timeString = Common.getNetCurrentTime();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			TimeZone cstTime = TimeZone.getTimeZone("Asia/Shanghai"); // 获取北京时间
			formatter.setTimeZone(cstTime);
			if (!timeString.equals("")) {// 如果返回时间码不为空
				// The reply is parsed as milliseconds since the epoch.
				Date time = new Date(
						Long.parseLong(timeString));
				timeString = formatter.format(time);
				// Splitting "yyyy-MM-dd HH:mm" at the space gives the date part and the time part.
				tv_date.setText(timeString.split(" ")[0]);
				tv_time.setText(timeString.split(" ")[1]);
			} else {
				setDateTime();
				setTimeOfDay();
				showMessage("网络连接超时");
			}
		} catch (IOException e) {
			setDateTime();
			setTimeOfDay();
			e.printStackTrace();
		}
		
	}
}
