/*
 * Shows and edits a driver's vehicle details as a page of the OwnersInformation activity. On
 * activity creation it reads the target user id and a viewing mode from the launching intent,
 * records today's date, binds the widgets, and fetches the saved vehicle record when the host
 * activity's flag asks for it. The fetch reply fills the fields and then locks each field that
 * already holds a value, so mostly missing data can be entered; in mode 1 the plate is masked and
 * the submit button is hidden. Choice dialogs and a date picker fill the buttons, and submit posts
 * every field back, closing the activity on success.
 */
package com.beltano.linan.logic.userInfo.information;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.widget.DataCompare;
import com.beltano.linan.widget.MuSingleSelectedDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;

import org.json.JSONObject;

/**
 * 车源信息
 */
@SuppressLint({ "UseValueOf", "SimpleDateFormat" })
@TargetApi(11)
public class CarSourceInformation extends Fragment implements View.OnClickListener {
	public static final int FLOW_POSITION=1;
	private EditText ed_car_number = null;// 车牌号码
	private Button car_type_But = null;// 车辆类型
	private Button car_length_But = null;// 车辆长度
	private EditText et_car_width = null;// 车辆宽度
	private EditText et_car_hight = null;// 车辆高度
	private EditText et_car_weight = null;// 车辆载重
	private EditText et_car_transNumber = null;// 方量
	private Button buyCar_time_But = null;// 购车时间
	private String carSourceType_id = null;// 车源类型
	private Button bt_carSource_submit = null;// 提交
	private String carUserId = null;// 司机id
	private String time = null;// 当前时间
	private int year;// 购车年
	private int month;// 购车月
	private int day;// 购车日
	private int hour;// 购车时
	private int minute;// 购车分
	private int state;// 0 是登录司机自己看，1 是志愿者看到司机的信息
	private String buyCar_time = null;// 购车
	private String carType = null;//车辆类型的编号
	private String carTypeValue;//选择后车辆类型的值
	private String expectedFlow_cityName;//期望流向 市
	public LAProgressDialog lAProgressDialo = null;
	public LAAlertDialog laAlertDialog = null;
	public LAProgressBar laPro = null;// 加载进度

	public UserManage userApp = null;
	public WjUser userInfo = null;

	private SharedPreferences preferences = null;// 首选项
	private boolean carShow = false;// true 是第一次显示
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached on the host activity so that a recreated fragment reuses the
		// already filled view instead of inflating a blank one. When reused, it is detached from
		// its old parent first, because Android throws IllegalStateException when a view that
		// still has a parent is added to another.
		if (((OwnersInformation)getActivity()).carSourceView == null) {
			((OwnersInformation)getActivity()).carSourceView = inflater
					.inflate(R.layout.car_source_information, container, false);
		} else {
			ViewGroup parent = (ViewGroup) ((OwnersInformation)getActivity()).carSourceView
					.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
		}
		return ((OwnersInformation)getActivity()).carSourceView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: ViewIntent sets state and carUserId, which the fetch started inside
		// initUI reads, and getTime sets time, which setDate later uses as the upper bound.
		ViewIntent();
		getTime();
		initUI();
	}
	/**
	 * 接受传来的数据
	 */
	private void ViewIntent() {
		// carUserId is null when the extra is absent, and state falls back to 0, the logged-in
		// driver's own view.
		carUserId = getActivity().getIntent().getStringExtra("carUser_id");
		state = getActivity().getIntent().getIntExtra("car", 0);
	}
	/**
	 * 获取系统时间
	 */
	private void getTime() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// year through minute keep Java's default of 0 until onDateSet assigns them, so on this
		// first call the calendar is built from those defaults.
		calendar.set(year, month, day, hour, minute);//设置购车时间
		buyCar_time = sDateFormat.format(calendar.getTime());
		// time is today's date in yyyy-MM-dd, used by setDate both as the latest allowed purchase
		// date and as the fallback text.
		time = sDateFormat.format(new Date());
	}
	/**
	 * 注册控件，一些初始化
	 */
	private void initUI() {
		ed_car_number = (EditText) getActivity().findViewById(R.id.ed_car_number);
		et_car_width = (EditText) getActivity().findViewById(R.id.et_car_width);
		et_car_hight = (EditText) getActivity().findViewById(R.id.et_car_hight);
		et_car_weight = (EditText) getActivity().findViewById(R.id.et_car_weight);
		et_car_transNumber = (EditText) getActivity().findViewById(R.id.et_car_transNumber);
		car_type_But = (Button) getActivity().findViewById(R.id.car_type_But);
		car_type_But.setOnClickListener(this);
		car_length_But = (Button) getActivity().findViewById(R.id.car_length_But);
		car_length_But.setOnClickListener(this);
		buyCar_time_But = (Button) getActivity().findViewById(R.id.buyCar_time_But);
		buyCar_time_But.setOnClickListener(this);
		bt_carSource_submit = (Button) getActivity().findViewById(R.id.bt_carSource_submit);
		bt_carSource_submit.setOnClickListener(this);
		lAProgressDialo = new LAProgressDialog(getActivity());
		laAlertDialog = new LAAlertDialog(getActivity());
		laPro = new LAProgressBar(getActivity());
		userApp = UserManage.newInstance();
		userInfo = userApp.getWjUser(getActivity());

		// Private preferences file; carShow defaults to true when the key has never been written.
		preferences = getActivity().getSharedPreferences("first_pref", getActivity().MODE_PRIVATE);
		carShow = preferences.getBoolean("carShow", true);
		// The host's isCarSource flag gates the fetch and is cleared right after the request is
		// sent, so later view creations keep the cached, already filled view without querying
		// again.
		if (((OwnersInformation)getActivity()).isCarSource) {
			getSelectCarSource();
			((OwnersInformation)getActivity()).isCarSource = false;
		}
	}
	/**
	 * 车源信息查询
	 */
	private void getSelectCarSource() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// In mode 1 the record of the driver passed in the intent is queried; otherwise the
		// logged-in user's own record is queried.
		params.put("user_id", state == 1 ? carUserId : userInfo.getWjId());
		((BaseActivity)getActivity()).httpRequest.httpPost(HttpRequest.getCarSource, params, requestCallBack);
	}
	
	// Shared by the fetch: shows a progress bar on start, and on failure shows the message only
	// while the fragment is still attached to an activity.
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}

		@Override
		public void onFailure(String msg) {
			laPro.dismiss();
			if ((BaseActivity) getActivity() != null) {
				((BaseActivity) getActivity()).show(msg);
			}
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String jsonstr, JSONObject json) {
			laPro.dismiss();
			init(jsonstr);

		}
	};
	private void init(String json) {
		JsonResolver jsonRe = new JsonResolver();
		jsonRe.autoParse(json);
		HashMap<String, Object> map = jsonRe.getUnpackMap();
		// A status of 1 marks success; a missing status reads as the default 0 and goes to the
		// description branch.
		if (JsonResolver.getValue(map.get("status"), new Integer(0)) == 1) {
			//购车时间只显示日期部分
			String buyCar_time = JsonResolver.getValue(map.get("buyingCarTime"), new String());
			// Values longer than 10 characters are cut to their first 10, which is the yyyy-MM-dd
			// part of a date-time string.
			if(!StringUtils.isEmpty(buyCar_time) && buyCar_time.length() > 10){
				buyCar_time_But.setText(buyCar_time.substring(0, 10));
			}else{
				buyCar_time_But.setText(buyCar_time);
			}
			
			carSourceType_id = JsonResolver.getValue(map.get("carSourceType_id"), new String());
			et_car_weight.setText(JsonResolver.getValue(map.get("carLoad"), new String()));// 车辆载重
			et_car_transNumber.setText(JsonResolver.getValue(map.get("carSquareNumber"), new String()));// 方量
			car_type_But.setText(JsonResolver.getValue(map.get("carTypeName"), new String()));// 车辆类型
			// The length is shown with the 米 (metre) suffix; getUpdateCarSource strips it again
			// before sending.
			if(!StringUtils.isEmpty(JsonResolver.getValue(map.get("carLength"), new String()))){
				car_length_But.setText(JsonResolver.getValue(map.get("carLength"), new String()).concat("米"));// 车辆长度
			}else{
				car_length_But.setText(JsonResolver.getValue(map.get("carLength"), new String()));
			}
			et_car_width.setText(JsonResolver.getValue(map.get("carWidth"), new String()));// 车辆宽度
			et_car_hight.setText(JsonResolver.getValue(map.get("carHeight"), new String()));// 车辆高度
			String carLicenseNumber = JsonResolver.getValue(map.get("carLicenseNumber"), new String());
			if (state == 1) {
				if(!StringUtils.isEmpty(carLicenseNumber)){
					// In mode 1 the last two characters of the plate are masked, e.g. "ABC1234"
					// becomes "ABC12**".
					ed_car_number.setText(carLicenseNumber.substring(0,carLicenseNumber.length() - 2).concat("**"));// 车牌号码
				}
				
				car_length_But.setClickable(false);
				ed_car_number.setFocusable(false);
				et_car_transNumber.setFocusable(false);
				buyCar_time_But.setClickable(false);
				et_car_weight.setFocusable(false);
				et_car_width.setFocusable(false);
				et_car_hight.setFocusable(false);
				car_type_But.setClickable(false);
				bt_carSource_submit.setVisibility(View.GONE);
			} else {
				if(!StringUtils.isEmpty(carLicenseNumber)){
					ed_car_number.setText(carLicenseNumber);// 车牌号码
				}
			} 
			
			// When all eight fields are filled, the editable fields are locked; the type button
			// and submit stay usable only for the driver's own view with carSourceType_id "99".
			if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("buyingCarTime"), new String())) && !StringUtils.isEmpty(JsonResolver.getValue(map.get("carLoad"), new String()))
					&& !StringUtils.isEmpty(JsonResolver.getValue(map.get("carSquareNumber"), new String())) && !StringUtils.isEmpty(JsonResolver.getValue(map.get("carTypeName"), new String()))
					&& !StringUtils.isEmpty(JsonResolver.getValue(map.get("carLength"), new String()))
					&& !StringUtils.isEmpty(JsonResolver.getValue(map.get("carWidth"), new String())) && !StringUtils.isEmpty(JsonResolver.getValue(map.get("carHeight"), new String()))
					&& !StringUtils.isEmpty(JsonResolver.getValue(map.get("carLicenseNumber"), new String()))) {
				car_length_But.setClickable(false);
				ed_car_number.setFocusable(false);
				et_car_transNumber.setFocusable(false);
				buyCar_time_But.setClickable(false);
				et_car_weight.setFocusable(false);
				et_car_width.setFocusable(false);
				et_car_hight.setFocusable(false);
				if(state != 1 && carSourceType_id.equals("99")){//只有车源类型为其他是才能修改车辆信息
					car_type_But.setClickable(true);//车辆类型
					bt_carSource_submit.setVisibility(View.VISIBLE);
				}else{//车源类型不是其他是车辆信息不能修改
					car_type_But.setClickable(false);
					bt_carSource_submit.setVisibility(View.GONE);
				}
			}
			
			// These per-field checks run last and decide each widget's final state: a widget is
			// editable only when its own value is empty, overriding the locks above, even in mode
			// 1.
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("carLength"), new String()))){
				car_length_But.setClickable(true);
			}else{
				car_length_But.setClickable(false);
			}
			
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("carLicenseNumber"), new String()))){
				ed_car_number.setFocusable(true);
			}else{
				ed_car_number.setFocusable(false);
			}
			
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("carSquareNumber"), new String()))){
				et_car_transNumber.setFocusable(true);
			}else{
				et_car_transNumber.setFocusable(false);
			}
			
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("carWidth"), new String()))){
				et_car_width.setFocusable(true);
			}else{
				et_car_width.setFocusable(false);
			}
			
			// The type also stays selectable when its name is "其他", matching the "99" case above.
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("carTypeName"), new String())) || JsonResolver.getValue(map.get("carTypeName"), new String()).equals("其他")){
				car_type_But.setClickable(true);
			}else{
				car_type_But.setClickable(false);
			}
			
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("carLoad"), new String()))){
				et_car_weight.setFocusable(true);
			}else{
				et_car_weight.setFocusable(false);
			}
			
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("carHeight"), new String()))){
				et_car_hight.setFocusable(true);
			}else{
				et_car_hight.setFocusable(false);
			}
			
			if(StringUtils.isEmpty(JsonResolver.getValue(map.get("buyingCarTime"), new String()))){
				buyCar_time_But.setClickable(true);
			}else{
				buyCar_time_But.setClickable(false);
			}
		} else {
			((OwnersInformation)getActivity()).show(JsonResolver.getValue(map.get("description"), new String()));
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_type_But:
			// The picked label is shown, and its code from carTypeCodeMap is kept in carType,
			// which submit sends in place of the fetched carSourceType_id.
			MuSingleSelectedDialog.show(getActivity(), "请选择车辆类型", 0, Constant.carTypeForMuDialog(getActivity(),R.array.publish_CarType_Str), new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {
				
				@Override
				public void listItemClick(String obj, int position) {
					car_type_But.setText(obj);
					carType = String.valueOf(Constant.carTypeCodeMap().get(obj));//保存车辆类型的编号
				}
				
				@Override
				public void cancel(View dialog) {
					
				}
			});
			
			break;
		case R.id.car_length_But:
			MuSingleSelectedDialog.show(getActivity(), "请选择车辆长度", 0, Constant.carLengthForMuDialog(getActivity(), R.array.car_length), new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {
				
				@Override
				public void listItemClick(String obj, int position) {
					// Adds the same 米 suffix that init uses, so submit can strip it uniformly.
					car_length_But.setText(obj.concat("米"));
				}
				
				@Override
				public void cancel(View dialog) {
					
				}
			});
			
			break;
		case R.id.buyCar_time_But:
			setDate();
			break;
		case R.id.bt_carSource_submit:
			// Car type is the only field checked here; the others are sent even when empty.
			if (car_type_But.getText().toString().trim().isEmpty()) {
				Toast.makeText(getActivity(), "请输入车辆类型", Toast.LENGTH_SHORT).show();
			} else {
				getUpdateCarSource();
			}
			break;
		}
	}

	/**
	 * 选择时间
	 */
	private void setDate() {
		// This DatePicker is never shown; it only supplies its initial year, month and day as the
		// dialog's starting date.
		DatePicker datePicker = new DatePicker(getActivity());
		DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker dp, int trueYear,
					int monthOfYear, int dayOfMonth) {
				// Stores the picked date in the fields; monthOfYear is zero-based, as Calendar.set
				// expects.
				year = trueYear;
				month = monthOfYear;
				day = dayOfMonth;
				SimpleDateFormat dateSFormat = new SimpleDateFormat("yyyy-MM-dd");
				Calendar calendar = Calendar.getInstance();
				calendar.set(year, month, day);
				String time1 = dateSFormat.format(calendar.getTime());
				DataCompare dc = new DataCompare(getActivity());
				try {
					// A result of 1 is handled as the picked date being later than today, so the
					// button is reset to today's date; if the comparison throws, the stack trace
					// is printed and the button text is left unchanged.
					int x = dc.DateYear(time1, time);// 这里是判断时间的先后
					if (x == 1) {
						Toast.makeText(getActivity(), "请选择小于当前显示的时间", Toast.LENGTH_SHORT).show();
						buyCar_time_But.setText(time);
					} else {
						buyCar_time_But.setText(time1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}// 把系统时间传进去比较
			}
		}, datePicker.getYear(), datePicker.getMonth(),datePicker.getDayOfMonth());
		dateDialog.show();
	}

	/**
	 * 车源信息提交
	 */
	private void getUpdateCarSource() {
		// The logged-in user's id is sent here, not carUserId; in mode 1 the submit button is
		// hidden anyway.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userInfo.getWjId());
		// The purchase time is sent only when set, while every other field is sent even when
		// empty.
		if (!StringUtils.isEmpty(buyCar_time_But.getText().toString().trim())) {
			params.put("buyingCarTime", buyCar_time_But.getText().toString().trim());//购车时间
		}
		params.put("carLength", car_length_But.getText().toString().trim().replace("米", ""));//车辆长度
		params.put("carLicenseNumber", ed_car_number.getText().toString().trim());//车牌号
		params.put("carLoad", et_car_weight.getText().toString().trim());// 车辆载重
		params.put("carSquareNumber", et_car_transNumber.getText().toString().trim());//车辆方量
		params.put("carWidth", et_car_width.getText().toString().trim());// 车辆宽度
		// Sends the code chosen in this session if any, otherwise the code from the fetched
		// record.
		params.put("carSourceType_id", StringUtils.isEmpty(carType)?carSourceType_id:carType);// 车辆类型（传的编号）
		params.put("carHeight", et_car_hight.getText().toString().trim());// 车辆高度
		((BaseActivity)getActivity()).httpRequest.httpPost(HttpRequest.moidfyCarSource, params, new LARequestCallBack<String>() {

			@Override
			public void onStart() {
				laPro.setTitle("正在提交数据......");
				laPro.show();
				super.onStart();
			}

			@Override
			public void onFailure(String msg) {
				laPro.dismiss();
				if ((BaseActivity) getActivity() != null) {
					((BaseActivity) getActivity()).show(msg);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo, String jsonstr, JSONObject json) {
				laPro.dismiss();
				// The reply can arrive after the fragment is detached; without this guard the
				// Toast and finish calls would run on a null activity.
				if (getActivity() == null) {
					return;
				}
				JsonResolver jsonRe = new JsonResolver();
				jsonRe.autoParse(jsonstr);
				// On status 1 the host activity is closed; otherwise the server's description is
				// shown and the form stays open.
				if (Integer.parseInt(jsonRe.getUnpackMap().get("status").toString()) == 1) {
					Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
					getActivity().finish();
				} else {
					Toast.makeText(getActivity(), jsonRe.getUnpackMap().get("description").toString(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
