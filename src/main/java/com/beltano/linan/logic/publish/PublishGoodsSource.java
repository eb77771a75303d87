/*
 * Shows a form for publishing a freight listing, or for editing one when the intent carries a
 * goods id. onCreate calls initView, which binds the views and the two city-picker fragments and
 * reads the intent extras; in edit mode getData fetches the listing and callBack fills the form.
 * Buttons serve as display fields: their click handlers open pickers, dialogs or a popup grid and
 * write the chosen text back onto the button. loadData reads those texts together with shared
 * fields (the province and city values set by onSelectListener or by the fetch, carTypeCode, and
 * the location from onReceiveLocation), checks them, and posts the listing; requestCallBack
 * reports the result and closes the screen on success.
 */
package com.beltano.linan.logic.publish;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.publish.goodsName.MyGridView;
import com.beltano.linan.logic.userInfo.information.NotAuditInfromationActicity;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.publics.chinaArea.SelectCityFrgment;
import com.beltano.linan.widget.DataCompare;
import com.beltano.linan.widget.MuSingleSelectedDialog;
import com.lidroid.xutils.http.ResponseInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.DateUtils;
import la.framework.tools.LALog;
import la.framework.tools.StringUtils;

import org.json.JSONObject;

/**
 * 发布货源界面
 */
@SuppressLint({ "SimpleDateFormat", "CommitTransaction" })
public class PublishGoodsSource  extends  BaseActivity implements View.OnClickListener{

	// These buttons hold no input of their own; their text is what loadData reads and submits as
	// the shipment date, origin and destination.
	private Button Goods_fromAddr_real//起点地址
				   ,Goods_toAddr_real//目的地
				   ,Goods_ShipmentsTime_real;//发货时间
	
	private Button PublishGoods_Publish_But_Intent;//立即完善信息
	
	private EditText  Publish_Goods_GoodsWeight//重量
					 ,Publish_Goods_remark;//备注
	
	// Filled from the Weight_Unit1 array in setAdapter; the selected item is submitted as
	// goodsWeightUnit.
	private Spinner TransportGoods_WeightUnit;
	
	private Button Publish_Goods_GoodsName;//货物名称
	
	private Button Publish_Goods_CarType,//车型
				   Publish_Goods_CarLen;//车长
	
	// Set from Constant.carTypeCodeMap when the user picks a car type, or from the server's
	// carTypeCode in edit mode; submitted as carSourceType.
	private String carTypeCode;//车型代码
	
	private Button goodsPublish;//发布提交
	
	private int year,month,day;
	
	private String start_province_name
		,start_city_name
		,end_province_name
		,end_city_name;
	
	private String fromAddr;//起点地址
	
	private String toAddr;//目的地
	
	// Today's date as yyyy-MM-dd, set once in initView; it is the default shipment date and the
	// base for the date check in setDate and for addOneDay.
	private String time;//时间
	
	private final int TYPE_START = 1,TYPE_END = 2;
	
	private LinearLayout infromLayout, btnIntentLayout;//提交按钮和立即完善
	
	// These stay 0.0 until onReceiveLocation runs, so a listing submitted before any location fix
	// sends "0.0" for both.
	private double longitude = 0.0,//经度
				   latitude = 0.0;//纬度
	
	// The address string from the last location fix; it is submitted as currentLocation with every
	// "全" removed.
	private String currentLocation = "";//现在的位置
	
	private String goodsTypeCode;//货物类型代码
	
	private int hour,minute;
	
	// These stay null until the city picker or the edit-mode fetch sets them; loadData refuses to
	// submit while originCity or destinationCity is empty.
	private String originProvince = null,originCity = null,
			   destinationProvince = null,destinationCity = null;
	
	// A non-null value means edit mode: onCreate fetches the listing and loadData posts to
	// goods/update instead of pub/addGoodsInfo.
	private String goodsId = null;
	
	private String deliveryYear = null;
	
	private LinearLayout submit_But = null;
	
	// The "modificationData" intent extra, which setData reads.
	private HashMap<String, Object> data = null;

	// Kept as a field so the grid's click callback can dismiss the popup that setGoodsName
	// created.
	private PopupWindow popupWindow = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_goods);
		
		setTitle("发布货源");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
	
		initView();
		
		// Only audit status "1" shows the lower submit bar; any other value hides the publish
		// section and that bar and shows the button that opens the info-completion screen instead.
		if(!userInfo.getAuditStatus().equals("1")){//未审核的用户
			infromLayout.setVisibility(View.GONE);// ----发布按钮
			btnIntentLayout.setVisibility(View.VISIBLE);// ----完善信息按钮
			submit_But.setVisibility(View.GONE);// ----下部提交按钮
		}else{
			submit_But.setVisibility(View.VISIBLE);
		}

		// goodsId is read from the intent inside initView, so this check has to come after
		// initView.
		if(!StringUtils.isEmpty(goodsId)){
			setTitle("修改货源");//此处是改变title的名字
			getData();
		}
	}
	

	/**
	 * 设置货物名称
	 */
	private void setGoodsName(){
		View popupView = LayoutInflater.from(this).inflate(R.layout.activity_goodsname_gridview, null);
		MyGridView mGridView = (MyGridView) popupView.findViewById(R.id.GoodsName_gridView);
		mGridView.updateData(initAllWord());
		mGridView.reqistOnWordButtonClick(new MyGridView.IWordButtonClickListener() {
			@Override
			public void onWordButtonClick(String letter) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				Publish_Goods_GoodsName.setText(letter);
			}
		});
		// The popup is as wide as the screen and one third of its height; it is built as
		// focusable, but the call below turns focus off again.
		popupWindow = new PopupWindow(popupView,getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels / 3, true);
		// A background drawable is set because older PopupWindow versions need one before a touch
		// outside the window can dismiss it.
		popupWindow.setBackgroundDrawable(getResources().getDrawable( android.R.color.transparent));
		popupWindow.setClippingEnabled(false);
		popupWindow.setFocusable(false);// 不获取焦点
		popupWindow.setOutsideTouchable(true);// 注意　这是点击PopupWindow以外区域的消失。如果不想点击外面区域消失，则这句代码注释掉
		popupWindow.showAsDropDown(Publish_Goods_GoodsName);
	}
	/* 货物名称列表 */
	private ArrayList<String> initAllWord() {
		// Copies the popupWindow_GoodsName string array, in order, into a new list for the grid.
		ArrayList<String> data = new ArrayList<String>();
		String array[] = getResources().getStringArray(R.array.popupWindow_GoodsName);
		for(int i =0;i < array.length;i++){
			data.add(array[i]);
		}
		return data;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LALog.log("--------------onSaveInstanceState---------------");
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LALog.log("--------------onRestoreInstanceState---------------");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	// Validates the form and submits it; the request callbacks restore the publish button.
	private void loadData(){
		String real_DepartCarTime = Goods_ShipmentsTime_real.getText().toString();//发车时间
		String real_fromAddr = Goods_fromAddr_real.getText().toString();//起点地址
		String real_toAddr = Goods_toAddr_real.getText().toString();//目的地址
		String goodsName = Publish_Goods_GoodsName.getText().toString();//货物名称
		String goodsWeight = Publish_Goods_GoodsWeight.getText().toString();//货物重量
		String carType = Publish_Goods_CarType.getText().toString();//车型
		String carLen = Publish_Goods_CarLen.getText().toString();//车长
		String remark = Publish_Goods_remark.getText().toString();//备注
		String weightUnit = TransportGoods_WeightUnit.getSelectedItem().toString();
		StringBuffer originBuffer = new StringBuffer();
		
		// The checks run in order, and the first group that fails shows its toast and stops the
		// submit. For example, with the date and both addresses filled but the weight empty, the
		// user sees "请完善货物信息！".
		if(StringUtils.isEmpty(real_DepartCarTime) || StringUtils.isEmpty(real_fromAddr) 
				|| StringUtils.isEmpty(real_toAddr)){
			Toast.makeText(this, "请完善运输信息！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(goodsName) || StringUtils.isEmpty(goodsWeight)){
			Toast.makeText(this, "请完善货物信息！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(carType) || StringUtils.isEmpty(carLen)){
			Toast.makeText(this, "请完善车辆信息！", Toast.LENGTH_SHORT).show();
		}else{
			
			// The city fields come from the picker or the edit fetch, not from the address button
			// text, so they need a separate check.
			if(StringUtils.isEmpty(originCity) || StringUtils.isEmpty(destinationCity)) {
				show("请完善城市选择");
			} else {
				HashMap<String, Object> map = new HashMap<String, Object>();
				
				//包含运输信息
				map.put("deliveryDate", real_DepartCarTime);//发货时间
				map.put("origin", real_fromAddr);//起点地址
				map.put("destination", real_toAddr);//目的地
				map.put("goodsName", goodsName);//货物名称
				map.put("goodsWeight", goodsWeight);//重量
				map.put("goodsWeightUnit", weightUnit);//重量单位
				
				//车辆信息
				map.put("carSourceType", carTypeCode);//车型
				// The length button shows the unit, for example "12米"; removing it sends "12".
				map.put("carLength", carLen.replace("米", ""));//车长
				map.put("remark", remark);//备注
				
				//经纬度
				map.put("longitude", String.valueOf(longitude));
				map.put("latitude", String.valueOf(latitude));
				
				//系统
				map.put("systemCode", "android_app");
				
				//城市
				map.put("originProvince", originProvince.replace("全", ""));//原始省份
				map.put("originCity", originCity.replace("全", ""));//原始市
				map.put("destinationProvince", destinationProvince.replace("全", ""));//目的地省份
				map.put("destinationCity", destinationCity.replace("全", ""));//目的地市

				//当前位置
				map.put("currentLocation", currentLocation.replace("全", ""));

				// Clicks are blocked until the request ends, which stops double submits; both
				// branches of requestCallBack make the button clickable again.
				goodsPublish.setClickable(false);
				goodsPublish.setBackgroundResource(R.drawable.confirm_button_pressed);
				
				// An edit sends type "2" and the goods id, while a new listing sends the user's
				// id.
				if(goodsId != null){
					//修改货源
					map.put("type", "2");
					map.put("goodsId", goodsId);
					httpRequest.httpPost("goods/update", map, requestCallBack);
				}else{
					//发布货源
					map.put("userId", userInfo.getWjId().toString());
					httpRequest.httpPost("pub/addGoodsInfo", map, requestCallBack);
				}
					
			}
		}
	}


	private void initView(){
		
		// The "data" extra carries the goods id to edit; an empty value leaves goodsId null, which
		// keeps the screen in publish mode.
		if(!StringUtils.isEmpty(getIntent().getStringExtra("data"))){
			goodsId = getIntent().getStringExtra("data");
		}
		
		// This is an unchecked cast from the serializable extra, and the field is null when the
		// extra is absent.
		data = (HashMap<String, Object>) getIntent().getSerializableExtra("modificationData");
		
		// Both pickers are fragments declared in the layout and found by id; they share
		// onSelectListener and start hidden through setShow(false).
		fm = getSupportFragmentManager();
		ft = fm.beginTransaction();
		
		publishGoods_startAddr = (SelectCityFrgment) fm.findFragmentById(R.id.PublishGoods_startAddr_fragment);
		publishGoods_startAddr.setOnSelectListener(onSelectListener);
		publishGoods_startAddr.setShow(false);
		
		publishGoods_endAddr = (SelectCityFrgment) fm.findFragmentById(R.id.PublishGoods_endAddr_fragment);
		publishGoods_endAddr.setOnSelectListener(onSelectListener);
		publishGoods_endAddr.setShow(false);
		
		
		PublishGoods_Publish_But_Intent = (Button)findViewById(R.id.PublishGoods_Publish_But_Intent);
		
		PublishGoods_Publish_But_Intent.setOnClickListener(this);
		
		infromLayout = (LinearLayout) findViewById(R.id.publish_goods_information_layout);
		btnIntentLayout = (LinearLayout) findViewById(R.id.publish_goods_information_hint_layout);
		
		// Today's date has to be formatted before btnInitView runs, because that method writes
		// time onto the shipment button.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");     
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		time = formatter.format(curDate);
		
		btnInitView();
		
		goodsInformInitView();
		carInformInitView();
	}
	
	// Fills the form from the modificationData map. String.valueOf turns a missing key into the
	// text "null", and the date is read into a local variable that hides the field of the same
	// name.
	private void setData(){
		String id = String.valueOf(data.get("id"));
		String goodsName = String.valueOf(data.get("goodsName"));
		String goodsWeight = String.valueOf(data.get("goodsWeight"));
		String goodsWeightUnit = String.valueOf(data.get("goodsWeightUnit"));
		String carLength = String.valueOf(data.get("carLength"));
		String carTypeName = String.valueOf(data.get("carTypeName"));
		String origin = String.valueOf(data.get("origin"));
		originProvince = String.valueOf(data.get("originProvince"));
		originCity = String.valueOf(data.get("originCity"));
		String destination = String.valueOf(data.get("destination"));
		destinationProvince = String.valueOf(data.get("destinationProvince"));
		destinationCity = String.valueOf(data.get("destinationCity"));
		String deliveryYear = String.valueOf(data.get("deliveryDate"));
		String goodsTypeName = String.valueOf(data.get("carSource_code"));
		
		// The shipment date button is no longer clickable, so the date picker cannot be opened.
		Goods_ShipmentsTime_real.setClickable(false);
		Goods_fromAddr_real.setText(origin);
		Goods_toAddr_real.setText(destination);
		Publish_Goods_GoodsName.setText(goodsName);
		Publish_Goods_GoodsWeight.setText(goodsWeight);
		Publish_Goods_CarType.setText(carTypeName);
		// "米" is added to match the format the length dialog produces, and loadData removes it
		// again.
		Publish_Goods_CarLen.setText(carLength.concat("米"));
		
		// The code is taken from the "carSource_code" key.
		carTypeCode = goodsTypeName;
		
	}
	
	private void btnInitView(){
		goodsPublish = (Button)findViewById(R.id.PublishGoods_Publish_But);
		goodsPublish.setOnClickListener(this);
		
		Goods_fromAddr_real = (Button)findViewById(R.id.Publish_Goods_real_fromAddr);
		Goods_fromAddr_real.setOnClickListener(this);
		
		Goods_toAddr_real = (Button)findViewById(R.id.Publish_Goods_real_toAddr);
		Goods_toAddr_real.setOnClickListener(this);
		
		Goods_ShipmentsTime_real = (Button)findViewById(R.id.Publish_Goods_real_ShipmentsTime);
		Goods_ShipmentsTime_real.setOnClickListener(this);
		
		// The bottom submit bar, shown or hidden in onCreate by audit status.
		submit_But = (LinearLayout) findViewById(R.id.submit_But);
		Goods_ShipmentsTime_real.setText(time);
	}
	
	
	private void goodsInformInitView(){
		Publish_Goods_GoodsName = (Button)findViewById(R.id.Publish_Goods_GoodsName);
		Publish_Goods_GoodsName.setOnClickListener(this);
		Publish_Goods_GoodsWeight = (EditText)findViewById(R.id.Publish_Goods_GoodsWeight);
		TransportGoods_WeightUnit = (Spinner)findViewById(R.id.Publish_Goods_WeightUnit);
		setAdapter();
	}
	
	private void carInformInitView(){
		Publish_Goods_CarType = (Button)findViewById(R.id.Publish_Goods_CarType);
		Publish_Goods_CarType.setOnClickListener(this);
		
		Publish_Goods_CarLen = (Button)findViewById(R.id.Publish_Goods_CarLen);
		Publish_Goods_CarLen.setOnClickListener(this);
		
		Publish_Goods_remark = (EditText)findViewById(R.id.Publish_Goods_remark);
	}
	
	private void setAdapter(){
		
		// The spinner is looked up again here, so setAdapter does not rely on goodsInformInitView
		// having set the field.
		TransportGoods_WeightUnit = (Spinner)findViewById(R.id.Publish_Goods_WeightUnit);
		
		ArrayAdapter<String> adapterFrom = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.Weight_Unit1));
		adapterFrom.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		TransportGoods_WeightUnit.setAdapter(adapterFrom);
		
	}

	@Override
	public void onClick(View v) {
		// Each case handles one clickable view; ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.Publish_Goods_real_ShipmentsTime:
			setDate();
			break;
		case R.id.Publish_Goods_real_fromAddr://选择起点地址
			publishGoods_startAddr.toggle();
			break;
		case R.id.Publish_Goods_real_toAddr: //选择目的地
			publishGoods_endAddr.toggle();
			break;
		// Opens the info-completion screen and closes this one, so going back does not return to
		// the unusable form.
		case R.id.PublishGoods_Publish_But_Intent://立即完善信息
			startActivity(new Intent(this, NotAuditInfromationActicity.class));
			finish();
			break;
		case R.id.PublishGoods_Publish_But://提交发布
			loadData();
			break;
		
		case R.id.Publish_Goods_GoodsName:
			setGoodsName();
			break;
		case R.id.Publish_Goods_CarLen://选择车长		
			// The picked length is shown with "米" added, the same format setData and the edit
			// fetch use.
			MuSingleSelectedDialog.show(PublishGoodsSource.this, "请选择车辆长度",0,  
	                Constant.carLengthForMuDialog(this,R.array.car_length), new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {

				@Override
				public void listItemClick(String messsage, int position) {
					Publish_Goods_CarLen.setText(messsage.concat("米"));
				}

				@Override
				public void cancel(View v) {
					
				}
			});
			
			break;
		case R.id.Publish_Goods_CarType://车型 	
			MuSingleSelectedDialog.show(PublishGoodsSource.this, "请选择车型",0,  Constant.carTypeForMuDialog(this, R.array.publish_CarType_Str),
						new MuSingleSelectedDialog.MuSingleSelectedDialogCallback() {

				@Override
				public void listItemClick(String message, int position) {
					Publish_Goods_CarType.setText(message);
					// The code is looked up by display name; a name missing from the map yields
					// the text "null" through String.valueOf.
					carTypeCode = String.valueOf(Constant.carTypeCodeMap().get(message));
				}

				@Override
				public void cancel(View v) {
					
				}
			});
			
			break;
		default:
			break;
		}
	}
	private void setDate() {
		// 出发时间
		 
		DatePicker datePicker = new DatePicker(PublishGoodsSource.this);

		DatePickerDialog dateDialog = new DatePickerDialog(PublishGoodsSource.this, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int selected_year, int selected_month, int selected_day) {
						
						year = selected_year;
						month = selected_month;
						day = selected_day;
						
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						Calendar c = Calendar.getInstance();
						// Calendar months start at 0 like DatePicker's, so the chosen month passes
						// straight through; March arrives as 2 and is formatted as "-03-".
						c.set(selected_year, selected_month, selected_day);
						String selected_Data = format.format(c.getTime());
						
						DataCompare comare = new DataCompare(PublishGoodsSource.this);
						int show;
						try {
							// A result of 1 or 2 from comparing today with the chosen date
							// replaces the field with addOneDay's value; any other result keeps
							// the chosen date. An exception leaves the field unchanged.
							show = comare.DateYear(time, selected_Data);
							if (show == 1 || show == 2) {
								addOneDay();
							} else {
								Goods_ShipmentsTime_real.setText(selected_Data);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());

		dateDialog.show();
	}

	private void addOneDay() {
		// Writes the value DateUtils.getNextDay returns for today's date, with argument "0", onto
		// the shipment button.
		String addDay = DateUtils.getNextDay(time, "0");
		Goods_ShipmentsTime_real.setText(addDay);
	}
	
	private FragmentManager fm = null;
	
	private FragmentTransaction ft = null;
	
	// Two instances of the same picker fragment, one for the origin and one for the destination;
	// onSelectListener compares against these to tell them apart.
	private SelectCityFrgment publishGoods_startAddr = null,
	publishGoods_endAddr = null;
	
	//四级联动回调处理
private SelectCityFrgment.OnSelectListener onSelectListener = new SelectCityFrgment.OnSelectListener() {
		
		@Override
		public void onSelect(SelectCityFrgment scf, String provinceName, String provinceCode, String cityName, String cityCode,String countyName, String counntyCode) {
			// str2 is the province and city, and str3 adds the county. When the province and city
			// names are equal, only one copy is shown: province "A", city "A", county "B" displays
			// "AB" rather than "AAB".
			StringBuilder sb = new StringBuilder(String.valueOf(provinceName)).append(cityName);
			String str2 = sb.toString();
			StringBuilder sb1 = new StringBuilder(String.valueOf(provinceName)).append(cityName).append(countyName);
			String str3 = sb1.toString();
			
			// One listener serves both pickers, so the fragment reference passed in decides which
			// field is updated.
			if(publishGoods_startAddr.equals(scf)) {
				
				// A city containing "全" closes the picker and shows only the province; a county
				// containing "全" shows the province and city; otherwise the full name is shown.
				if(cityName.contains("全")) {
					publishGoods_startAddr.setShow(false);
					Goods_fromAddr_real.setText(provinceName);
				} else if(countyName.contains("全")) {
					Goods_fromAddr_real.setText(provinceName.equals(cityName) ? provinceName : str2);
				} else {
					Goods_fromAddr_real.setText(provinceName.equals(cityName) ? cityName + countyName : str3);
				}
				originProvince = provinceName;
				originCity = cityName;
				
			}else if(publishGoods_endAddr.equals(scf)) {
				// The destination fields are stored before the text is set, while the origin
				// branch stores them after; both write the same values either way.
				destinationProvince = provinceName;
				destinationCity = cityName;
				
				if(cityName.contains("全")) {
					publishGoods_endAddr.setShow(false);
					Goods_toAddr_real.setText(provinceName);
				} else if(countyName.contains("全")){
					Goods_toAddr_real.setText(provinceName.equals(cityName) ? provinceName : str2);
				} else {
					Goods_toAddr_real.setText(provinceName.equals(cityName) ? cityName + countyName : str3);
				}
				
			}
			
		}
	};

	@Override
	public void onReceiveLocation(BDLocation location) {
		super.onReceiveLocation(location);
		currentLocation = location.getAddrStr();
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	// Handles the publish or update request started by loadData.
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		
		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在发布......");
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String data,
				JSONObject json) {
			// The button becomes clickable before parsing the response, so the user can retry
			// whatever the status is.
			goodsPublish.setClickable(true);
			laPro.dismiss();
			JsonResolver resolver = new JsonResolver();
			resolver.autoParse(data);
			
			HashMap<String, Object> responseMap = resolver.getUnpackMap();
			String status = String.valueOf(responseMap.get("status"));
			
			// Status "1" means success and "-1" shows the server's description; any other status
			// only closes the progress dialog, with no message.
			if(status.equals("1")) {
				if(StringUtils.isEmpty(goodsId)){
					show("发布货源成功");
				}else{
					show("修改货源成功");
				}

				// Only users of type 2 return RESULT_OK to the caller; other users finish with the
				// default result.
				if(userInfo.getWjType().intValue() == 2){
					setResult(RESULT_OK,new Intent());
				}
				finish();
			} else if(status.equals("-1")) {
				show(String.valueOf(responseMap.get("description")));
			}
		}
		
		@Override
		public void onFailure(String msg) {
			goodsPublish.setClickable(true);
			laPro.dismiss();
			show(msg);
		}
	};
	
	// Fetches the listing being edited; callBack fills the form from the reply.
	private void getData(){
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("goodsId", goodsId);
		httpRequest.httpPost("goods/look", param, callBack);
	}
	
	// Loads the fetched listing into the form and the shared fields that loadData submits.
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
		
		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在查询......");
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String data,
				JSONObject json) {
			laPro.dismiss();
			JsonResolver resolver = new JsonResolver();
			resolver.autoParse(data);
			
			HashMap<String, Object> map = resolver.getUnpackMap();
			String status = String.valueOf(map.get("status"));
			if(status.equals("1")){
				
				Publish_Goods_GoodsName.setText(String.valueOf(map.get("goodsName")));//货物名称
				Publish_Goods_GoodsWeight.setText(String.valueOf(map.get("goodsWeight")));//重量
				goodsTypeCode = String.valueOf(map.get("goodsType_id"));//货物类型
				Publish_Goods_CarLen.setText(String.valueOf(map.get("carLength")).concat("米"));//长度
				
				String deliveryDate = String.valueOf(map.get("deliveryDate"));
				// The date keeps only the part before the last space, so "X Y" becomes "X".
				if(!StringUtils.isEmpty(deliveryDate))
					deliveryYear = deliveryDate.substring(0, deliveryDate.lastIndexOf(" "));
				
				// These server values replace the null city fields, which lets loadData submit an
				// edit without the user choosing cities again.
				originProvince = String.valueOf(map.get("originProvince"));
				originCity = String.valueOf(map.get("originCity"));
				destinationProvince = String.valueOf(map.get("destinationProvince"));
				destinationCity = String.valueOf(map.get("destinationCity"));
				Publish_Goods_CarType.setText(String.valueOf(map.get("carTypeName")));
				carTypeCode = String.valueOf(map.get("carTypeCode"));//车型
				 
				Goods_ShipmentsTime_real.setText(deliveryYear);//发货时间
				Goods_fromAddr_real.setText(String.valueOf(map.get("origin")));//起点地址
				Goods_toAddr_real.setText(String.valueOf(map.get("destination")));//目的地址
				Publish_Goods_remark.setText(String.valueOf(map.get("remark")));//备注
				
			}
		}
		
		@Override
		public void onFailure(String msg) {
			// A failed fetch leaves the form with its defaults and shows the error message.
			laPro.dismiss();
			show(msg);
		}
	};
}
