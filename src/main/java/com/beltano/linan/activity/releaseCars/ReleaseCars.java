/*
 * Lets the user publish a new vehicle listing or edit an existing one, then posts the form to the
 * server. onCreate builds the UI through initial, setSpinner and setListener; in edit mode it
 * loads the record on executorService, and SetAdapterHandler hands the JSON to dataFormat on the
 * UI thread to fill the form. On submit, releaseListener checks the fields in a fixed order,
 * checks the plate with the server, and posts on a new thread. ReleaseCarsHandler then reports the
 * result and either opens BatchAlterActivity or re-enables the buttons. The expected-direction
 * adapter and carsID are shared by the dialogs, the validation, the submit body and the loaded
 * data.
 */
package com.beltano.linan.activity.releaseCars;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.carActivity.BatchAlterActivity;
import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.RegexUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseCars extends BaseActivityForMap {
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	private String[] carTypeArr,carLengthArr,carStatuArr;
	private ArrayAdapter<String> carTypeAdapter,carLenAdapter,carStatusAdapter,adapterCarNo;
	private EditText ed_licence,ed_dead_weight,ed_mainLines,ed_driver_name,ed_driver_mobile,ed_carLength;
	private EditText ed_carOwner_name,ed_carOwner_mobile,stop_area_edit,ed_stop_area,ed_information;
	private EditText ed_carNum,stop;
	private ProgressDialog progressDialog;
	/**
	 * Created in a field initializer while the activity is built on the UI thread, so its messages
	 * are handled on that thread.
	 */
	private Handler handler = new SetAdapterHandler();
	/**
	 * Eight worker threads shared by the detail load and the blocking plate check; onDestroy shuts
	 * the pool down.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	private Button release_btn,title_btn,title_btn_comm;
	private Spinner sp_carno,sp_carType,sp_carLength,sp_carStatus;
	/**
	 * 0 means publishing; any other value is the record id being edited, which chooses the edit
	 * endpoint, adds the Id parameter and makes the back button return to BatchAlterActivity.
	 */
	private int carsID = 0;
	private TextView toast_tv,title;
	private Button title_back;
	private View toast_lo;
	/**
	 * carNO holds the plate the edited record opened with, so checkModifyCarNo can let an
	 * unchanged plate through.
	 */
	private String carsNo[],carType,carLength,carNO;
	private String carLengthsString;
	private ReleaseCarsHandler releaseCarsHandler = new ReleaseCarsHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win =getWindow();
		// A custom title must be requested before setContentView, and its layout set with
		// setFeatureInt only afterwards.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.release_cars);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_release);

		// One inflated toast layout is reused by every showMessage call, which only swaps its
		// text.
		toast_lo = getLayoutInflater().inflate(R.layout.toast_view, null);  
		toast_tv = (TextView)toast_lo.findViewById(R.id.toast_tv);
		// An alpha of 165 out of 255 leaves the toast background about 65% opaque.
		toast_tv.getBackground().setAlpha(165);  
		
		title_btn = (Button) findViewById(R.id.title_btn);
		
		title_btn_comm = (Button) findViewById(R.id.title_btn_comm);
		title = (TextView)findViewById(R.id.title);
		title.setText("发布车源");
		title_back = (Button)findViewById(R.id.title_back);
		title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When editing, the list activity is opened again before this screen closes; a new
				// listing just closes.
				if(carsID!=0){
				startActivity(new Intent(ReleaseCars.this,BatchAlterActivity.class));}
				finish();
			}
		});
		
		// initial must run before setListener and before the progressDialog calls below, since it
		// finds the views and creates the dialog.
		initial();
		setListener();
		Intent intent = getIntent();
		String carsIDString;
		// Edit mode is chosen by the IsEdit extra, which also supplies the Id string (parsed as an
		// int) and the current plate.
		if(intent.getBooleanExtra("IsEdit",false)){
			carsIDString = intent.getStringExtra("Id");
			carsID = Integer.parseInt(carsIDString);
			carNO = intent.getStringExtra("carNo");
			release_btn.setText("保存");
			title_btn.setText("保存");
			title_btn.setVisibility(View.VISIBLE);
			progressDialog.setMessage("正在加载数据...");
			progressDialog.show();
			// Loading runs off the UI thread; SetAdapterHandler fills the form and dismisses this
			// dialog.
			executorService.submit(new SetAdapterThread());
			title.setText("修改车源");
		}else{
		title_btn.setText("发布");
		release_btn.setText("发布");
		title.setText("发布车源");
		title_btn_comm.setText("我的车源");
		title_btn_comm.setVisibility(View.VISIBLE);
		title_btn.setVisibility(View.VISIBLE);
		progressDialog.setMessage("正在发布车源...");
		// Only the publish dialog is made non-cancellable here; the edit path shows its loading
		// dialog with the default setting.
		progressDialog.setCancelable(false);}
		
		carsNo = getResources().getStringArray(R.array.carNo);
		adapterCarNo = new ArrayAdapter<String>(this,
		android.R.layout.simple_spinner_item,carsNo);
		adapterCarNo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_carno.setAdapter(adapterCarNo);
		sp_carno.setSelection(0,true);
		sp_carno.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				String carno = carsNo[position];
				// The placeholder entry clears the plate field; any other entry is copied into it
				// as typed text.
				if(carno.equals("选择车牌")){
					ed_licence.setText("");
				}else{
					ed_licence.setText(carno);
					parent.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// These fields take no keyboard focus; stop opens the province and city picker on click
		// instead.
		ed_carNum.setFocusable(false);
		stop.setFocusable(false);
    	ed_stop_area.setFocusable(false);
		stop.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				showListDialog(stop,"selectArea");
				
			}});
	}
      public void initial(){
		release_btn = (Button)findViewById(R.id.btn_release);   
		ed_licence = (EditText)findViewById(R.id.ed_licence);//输入车牌号
		ed_licence.setOnFocusChangeListener(new CarNoValidation());

		sp_carno = (Spinner)findViewById(R.id.sp_carno);
		ed_carNum = (EditText)findViewById(R.id.ed_carNum);//选择车牌号码
		stop = (EditText)findViewById(R.id.stop);
		ed_mainLines = (EditText)findViewById(R.id.ed_mainLines);//选择主营线路
		ed_dead_weight = (EditText)findViewById(R.id.ed_dead_weight);//输入载重
		ed_driver_name = (EditText)findViewById(R.id.ed_driver_name);//输入司机姓名
		ed_driver_mobile = (EditText)findViewById(R.id.ed_driver_mobile);//输入司机电话

		SharedPreferences sp = getSharedPreferences("login",Context.MODE_PRIVATE);
		ed_carOwner_name = (EditText)findViewById(R.id.ed_carOwner);//运营方
		ed_carOwner_name.setText(sp.getString("Real_Name", ""));
		ed_carOwner_mobile = (EditText)findViewById(R.id.ed_carOwner_mobile);//运营方电话
		ed_carOwner_mobile.setText(sp.getString("Mobile", ""));
		stop_area_edit = (EditText)findViewById(R.id.stop_area);//车辆当前停靠位置选择器
		ed_stop_area = (EditText)findViewById(R.id.ed_stop_area);//车辆当前停靠位置输入框
		ed_information = (EditText)findViewById(R.id.ed_information);//补充信息		
		ed_carLength=(EditText)findViewById(R.id.ed_CarLength);
		sp_carType = (Spinner)findViewById(R.id.sp_carType);
		sp_carLength = (Spinner)findViewById(R.id.sp_carLength);
		sp_carStatus = (Spinner)findViewById(R.id.sp_carStatuse);
		
		//初始化目标流向
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new ArrayList<String>());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter.insert("请添加流向城市", 0);
		directions = (Spinner) findViewById(R.id.sp_directions);
		directions.setAdapter(adapter);
		addOperationsDir = (Button) findViewById(R.id.ReleaseCars_AddOperationsDir_But);
		addOperationsDir.setOnClickListener(AddOperationsDirOnClickListener);
		//选择车型车长
		setSpinner();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
	   }
	 //目标流向Spinner对象
		private Spinner directions = null;
		//目标流向Spinner绑定数据源对象
		private ArrayAdapter<String> adapter = null;
		//目标流向增加按钮对象
		private Button addOperationsDir = null;
		//省市级联菜单中的选择了哪个省的索引值
		private int proviceIndex = 0;
		
		/**
		 * A province is picked from a single-choice list; OK adds it alone, the city button opens
		 * that province's cities, and the manual button adds free text. Each value passes
		 * isDirections first and is inserted at index 0, so the newest direction appears first.
		 */
		private View.OnClickListener AddOperationsDirOnClickListener = new OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseCars.this);
				proviceIndex = 0;
				final List<Provice> list = ChinaArea.getCityAndProvince(ReleaseCars.this);
				int size = list.size();
				final String[] provinces = new String[size];
				for(int i = 0; i < size; i++) provinces[i] = list.get(i).getName();
				
				//默认选择第一个
				builder.setSingleChoiceItems(provinces, 0, new DialogInterface.OnClickListener(){
					//which表示，你选择的项的索引值 
					public void onClick(DialogInterface dialog, int which) {
						// proviceIndex is shared by the OK, city and manual-entry branches. It is
						// reset to 0 each time the dialog opens, so the OK button pressed without
						// tapping an item uses the preselected first entry.
						proviceIndex = which;
					}
				});
				
				//确定按钮
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener () {
					public void onClick(DialogInterface dialog, int which) {
						String pro = provinces[proviceIndex];
						// The province placeholder is never added as a direction.
						if(!pro.equals("选择省份")) {
							if(isDirections(pro)) {
								adapter.insert(pro, 0);
								proviceIndex = 0;
							}
						}
					}
				});
				
				//选择城市
				builder.setNegativeButton("选择城市", new DialogInterface.OnClickListener () {
					public void onClick(DialogInterface dialog, int which) {
						AlertDialog.Builder builder01 = new AlertDialog.Builder(ReleaseCars.this);
						// Uses the province last tapped in the single-choice list, or the first
						// entry if none was tapped.
						final List<City> cityList = list.get(proviceIndex).getChild();
						int size = cityList.size();
						final String[] city = new String[size];
						for(int i = 0; i < size; i++) city[i] = cityList.get(i).getName();
						builder01.setItems(city, new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								String s;
								// A city with the same name as its province is stored as the
								// province alone; otherwise the two are joined, e.g. province P
								// and city C become PC.
								if(provinces[proviceIndex].equals(city[which])) {
									s = provinces[proviceIndex];
								} else {
									s = provinces[proviceIndex] + city[which];
								}
								// Both placeholders together, or any value still holding the city
								// placeholder, are not added.
								if(!s.equals("选择省份选择城市")) {
									if(!s.contains("选择城市")) {
										if(isDirections(s)) {
											adapter.insert(s, 0);
											proviceIndex = 0;
										}
									}
								}
							}
						});
						
						builder01.show();
					}
				});
				
				builder.setNeutralButton("手动输入", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						proviceIndex = 0;
						AlertDialog.Builder builder02 = new AlertDialog.Builder(ReleaseCars.this);
						final EditText editText = new EditText(ReleaseCars.this);
						editText.setSingleLine(true);
						builder02.setTitle("请输入地址");
						builder02.setView(editText);
						builder02.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Blank input is ignored, and the trimmed text is what gets
								// stored.
								if(!editText.getText().toString().trim().equals("")) {
									if(isDirections(editText.getText().toString().trim())) {
										adapter.insert(editText.getText().toString().trim(), 0);
									}
								}
							}
						}).show();	
					}
				});
				builder.show();
			}
		};
		/**
		 * Returns true only when dir is not yet in the list, and on that path also removes the
		 * placeholder entry, so duplicates are refused and the first real direction replaces the
		 * placeholder.
		 */
		private boolean isDirections(String dir) {
			boolean ok = false;
			if(adapter.getPosition(dir) == -1) {
				adapter.remove("请添加流向城市");
				ok = true;
			}
			return ok;
		}
		public void setListener(){
		release_btn.setOnClickListener(releaseListener);
		title_btn.setOnClickListener(releaseListener);
		sp_carLength.setOnItemSelectedListener(carLenListener);
		title_btn_comm.setOnClickListener(carsreleaseListener);
		}
		/**
		 * Fills the type, length and status spinners from string-array resources; carLenListener
		 * cuts each length entry at its 米 character.
		 */
		public void setSpinner(){
        Resources res = getResources();
        carTypeArr =res.getStringArray(R.array.carType);
        carLengthArr=res.getStringArray(R.array.carLength);
        carStatuArr=res.getStringArray(R.array.NewCarStatus);
        
        carTypeAdapter =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,carTypeArr);
        carTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_carType.setAdapter(carTypeAdapter);
        
        carLenAdapter = new ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_item,carLengthArr);
        carLenAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_carLength.setAdapter(carLenAdapter);
        
        carStatusAdapter =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,carStatuArr);
        carStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_carStatus.setAdapter(carStatusAdapter);
      }  
	   
		private OnClickListener carsreleaseListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReleaseCars.this,BatchAlterActivity.class);
				startActivity(intent);
			}
		};
		/**
		 * Checks run top to bottom and only the first failure is shown; the network plate check
		 * comes last, so it runs only when every local check passes.
		 */
		private OnClickListener releaseListener = new OnClickListener() {
			public void onClick(View v) {
				carType = sp_carType.getSelectedItem().toString();
				carLengthsString = ed_carLength.getText().toString().trim();
				
			if(ed_licence.getText().toString().trim().equals("")){
				showMessage("请输入车牌号码");
				ed_licence.requestFocus();
			} else if(adapter.getItem(0).equals("请添加流向城市")) {
				showMessage("请输入期望流向");
			}else if(sp_carType.getSelectedItem().toString().equals("选择车型")){
				showMessage("请选择车型");
			}else if(carLengthsString.length()==0){
				showMessage("请选择车长");
			}else if(!carLengthsString.matches("^[0-9]+(\\.[0-9]{1})?$")){
				showMessage("请输入正确的车长格式");
				ed_carLength.setText("");
			} else if(ed_dead_weight.getText().toString().trim().equals("")){
				showMessage("请输入载重");
				ed_dead_weight.requestFocus();
			}else if(ed_dead_weight.getText().toString().trim().equals("0")){
				showMessage("载重不能为0");
			}else if(ed_driver_name.getText().toString().trim().equals("")){
				showMessage("请输入司机姓名");
				ed_driver_name.requestFocus();
			}else if(ed_driver_mobile.getText().toString().trim().equals("")){
				showMessage("请输入司机电话");
				ed_driver_mobile.requestFocus();
			}else if(stop_area_edit.getText().toString().trim().equals("")){
				showMessage("请输入车辆当前停靠位置");
				stop_area_edit.requestFocus();
			}else if(stop_area_edit.getText().toString().trim().equals("选择省份选择城市")){
				showMessage("请输入正确的车辆当前停靠位置");
				stop_area_edit.setText("");
				stop_area_edit.requestFocus();
			}else if(!ed_dead_weight.getText().toString().replace("吨", "").trim().matches("^([0-9]+\\.?[0-9]*|\\.[0-9]+)$")){
				showMessage("请输入正确的载重");
			}else if(Double.parseDouble(ed_dead_weight.getText().toString().replace("吨", "").trim())>100){
				showMessage("载重不能大于100吨");
			}
			else if(!RegexUtil.Validate("^([\\u4e00-\\u9fa5]{1,2}[A-Za-z]{1}[.]{0,1})[0-9A-Za-z]{3,5}$", 
					ed_licence.getText().toString().trim())){
				showMessage("请输入正确的车牌号码!");
				}
			else if (!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{2,15}+$", 
					ed_driver_name.getText().toString().trim())){
				showMessage("请输入正确的司机姓名！");
			} else if(!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$", 
					ed_driver_mobile.getText().toString().trim())){
				showMessage("请输入正确的司机手机号码！");
			}else if(!ed_carOwner_name.getText().toString().trim().equals("")&&
					!RegexUtil.Validate("^[\\u4e00-\\u9fa5]{2,15}+$", 
					ed_carOwner_name.getText().toString().trim())){
				
				showMessage("请输入正确的车主姓名！");
			}else if (!ed_carOwner_mobile.getText().toString().trim().equals("")&&
					!RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$", 
							ed_carOwner_mobile.getText().toString().trim())){
				
				showMessage("请输入正确的车主手机号码！");
			} 
			else if(!ed_licence.getText().toString().trim().equals("")&&checkModifyCarNo(ed_licence.getText().toString().trim())){
				ed_licence.setText("");
				ed_licence.requestFocus();
			}
			
			else{ 
				
				carLength = carLengthsString;
				// The buttons are disabled and the dialog shown until ReleaseCarsHandler runs,
				// which re-enables them on failure and closes the screen on success.
				title_btn.setEnabled(false);
				release_btn.setEnabled(false);
				progressDialog.show();
				final Thread releaseCarsThread = new Thread() {
					public void run() {
						super.run();
						
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String dateString = sdf.format(new Date());
						
						String deadWeight;
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						// The 吨 suffix is removed so only the number is sent.
						if(ed_dead_weight.getText().toString().contains("吨")){
							deadWeight = ed_dead_weight.getText().toString().replace("吨", "").trim();
						}else{
							deadWeight = ed_dead_weight.getText().toString().trim();
						}
						SharedPreferences sp = getSharedPreferences("login",Context.MODE_PRIVATE);
						// Visible is sent only for a new listing; edits leave that value out.
						if(!getIntent().getBooleanExtra("IsEdit",false)){
							params.add(new BasicNameValuePair("Visible","Y"));
						}
						params.add(new BasicNameValuePair("Human",sp.getString("UserName", "")));
						params.add(new BasicNameValuePair("CarNo",ed_licence.getText().toString().trim()));
						params.add(new BasicNameValuePair("CarType",carType));
						params.add(new BasicNameValuePair("Driver",ed_driver_name.getText().toString().trim()));
						params.add(new BasicNameValuePair("OwnName",ed_carOwner_name.getText().toString().trim()));
						params.add(new BasicNameValuePair("DriverPhone",ed_driver_mobile.getText().toString().trim()));
						params.add(new BasicNameValuePair("OwnPhone",ed_carOwner_mobile.getText().toString().trim()));
						params.add(new BasicNameValuePair("CarLength",carLength));
						params.add(new BasicNameValuePair("DeadWeight",deadWeight));
						params.add(new BasicNameValuePair("PublicDate",dateString));
						//这一段代码的意思是拼接目标流向字符串
						StringBuffer strBuf = new StringBuffer();
						for(int i = 0; i < adapter.getCount(); i++) {
							strBuf.append(adapter.getItem(i) + ",");
						}
						// Items are joined with a trailing comma that substring then drops, e.g.
						// items A and B give A,B,; which becomes A,B in the order shown in the
						// spinner.
						params.add(new BasicNameValuePair("MainRoad",strBuf.toString().substring(0, strBuf.length() - 1)));//目标流向
						params.add(new BasicNameValuePair("StopArea",stop_area_edit.getText().toString().trim()));
						params.add(new BasicNameValuePair("Infomation",ed_information.getText().toString().trim()));
						String strFax=sp_carStatus.getSelectedItem().toString();
						params.add(new BasicNameValuePair("Fax",strFax));
			
				Message message = Message.obtain();
				String returnString;
				// carsID picks the endpoint, and message.what tells the handler which wording to
				// use: 1 for save, 0 for publish, which also sends LocationDate.
				if(carsID!=0){
					params.add(new BasicNameValuePair("Id",Integer.toString(carsID)));
					returnString = HTTPUtil.postData(getText(R.string.server_url)+"/Cars/EditCarsInfo",params); 
					message.what = 1;
				}else{
					params.add(new BasicNameValuePair("LocationDate",dateString));
					returnString = HTTPUtil.postData(getText(R.string.server_url)+"/Cars/ReleaseCarsInfo", params);
					message.what = 0;
				}
				message.obj = returnString;
				releaseCarsHandler.sendMessage(message);}};
			
				releaseCarsThread.start();
				    }
			};
		};
		/**
		 * Position 0 clears the length field; other entries keep the text before 米, e.g. 9.6米
		 * gives 9.6. The field itself is what validation reads.
		 */
		private OnItemSelectedListener carLenListener = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if(position==0){
					ed_carLength.setText("");
				}
				else{
					
					String spString=carLenAdapter.getItem(position).toString();
					ed_carLength.setText(spString.substring(0, spString.indexOf("米")));
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		/**
		 * Called on an executor thread from SetAdapterThread; asks for the details of record
		 * carsID with Type cars.
		 */
		public String requestJsonString(){
			getIntent().getStringExtra("Id");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("Id",Integer.toString(carsID)));
			params.add(new BasicNameValuePair("Type","cars"));
			return HTTPUtil.postData(getText(R.string.server_url)+"/Search/FindDetailsById",params);
		}

	    /**
	     * Runs on the UI thread through SetAdapterHandler.
	     */
	    public void dataFormat(String jsonStrs){
	    	//该方法用来解析车源详情并填充到界面
			try {
				JSONObject jsonObject = new JSONObject(jsonStrs);
				if(jsonObject.getString("Success").equals("1")){
					// getString returns the text null for JSON null, and replace turns every such
					// occurrence into an empty string.
					String car_NO_str = jsonObject.getJSONObject("Model").getString("CarNo").replace("null", "");
					String driver_str = jsonObject.getJSONObject("Model").getString("Driver").replace("null", "").trim();
					String driver_mobile_str = jsonObject.getJSONObject("Model").getString("DriverPhone").replace("null", "");
					String car_length_str = jsonObject.getJSONObject("Model").getString("CarLength").replace("null", "");
					String car_type_str = jsonObject.getJSONObject("Model").getString("CarTypeName").replace("null", "");
					String dead_weight_str = jsonObject.getJSONObject("Model").getString("DeadWeight").replace("null", "");
					String owner_str = jsonObject.getJSONObject("Model").getString("OwnName").replace("null", "");
					String owner_mobile_str = jsonObject.getJSONObject("Model").getString("OwnPhone").replace("null", "");
					jsonObject.getJSONObject("Model").getString("MainRoad").replace("null", "");
					jsonObject.getJSONObject("Model").getString("FromAddr").replace("null", "");
					jsonObject.getJSONObject("Model").getString("PublicDate").replace("null", "");
					jsonObject.getJSONObject("Model").getString("LocationDate").replace("null", "");
					String remark_str = jsonObject.getJSONObject("Model").getString("Infomation").replace("null", "");
					String stop_area_str = jsonObject.getJSONObject("Model").getString("StopArea").replace("null", "");
					jsonObject.getJSONObject("Model").getString("Latitude").replace("null", "");
					jsonObject.getJSONObject("Model").getString("Longitude").replace("null", "");
					String fax=jsonObject.getJSONObject("Model").getString("Fax").replace("null","");
					// The plate's first character is stored as the spinner's tag.
					String newStr = car_NO_str.substring(0,1);
					sp_carno.setTag(newStr);
					ed_licence.setText(car_NO_str);
					ed_driver_name.setText(driver_str);
					ed_driver_mobile.setText(driver_mobile_str);
					if(!dead_weight_str.equals("")){
						ed_dead_weight.setText(dead_weight_str);
					}
					ed_carOwner_name.setText(owner_str);
					ed_carOwner_mobile.setText(owner_mobile_str);
					stop.setText(stop_area_str);
					stop_area_edit.setText(stop_area_str);
					ed_information.setText(remark_str);
					//计算spinner位置
					for (int i=0;i<carTypeAdapter.getCount();i++){
						if(carTypeAdapter.getItem(i).equals(car_type_str)){
							sp_carType.setSelection(i);
						}
					}
					for (int i=0;i<carLenAdapter.getCount();i++){
						// The server sends a bare number, so 米 is appended to match entries, e.g.
						// 9.6 matches 9.6米; the new selection also fires carLenListener, which
						// writes the number back into the length field.
						if(carLenAdapter.getItem(i).equals(car_length_str+"米")){
							sp_carLength.setSelection(i);
						}
					}
					
					int posCarFax=carStatusAdapter.getPosition(fax);
					sp_carStatus.setSelection(posCarFax);
					//设置目标流向
					JSONObject jsonModel = jsonObject.getJSONObject("Model");
					// The comma-joined MainRoad replaces the whole adapter, placeholder included,
					// matching how the submit code joined the directions.
					if(jsonModel.optString("MainRoad",null)!=null){
						String mainroads=jsonModel.optString("MainRoad",null);
						String[] mainroad=mainroads.split(",");
						if(mainroad!=null&&mainroad.length>0){
							adapter.clear();
			            	for(String s:mainroad){
			            		adapter.add(s);
			            	}
			            	directions.setSelection(1);
						}
					}
				}else{
				    	showMessage("数据加载出错");
				    }
			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
				showMessage("数据加载出错");
			}
				
		}
			
	/**
	 * Parses the loaded record into the form, then closes the loading dialog whatever the result.
	 */
	class SetAdapterHandler extends Handler{
		@Override
		public void handleMessage(Message msg){
			String jsonStrs = msg.obj.toString();
			dataFormat(jsonStrs);
			progressDialog.dismiss();
		}
	}
	  /**
	   * Performs the detail request on executorService and passes the raw JSON to the UI-thread
	   * handler as msg.obj.
	   */
	  class SetAdapterThread implements Runnable{

  @Override
  public void run() {
			String jsonString = requestJsonString();
			Message msg = handler.obtainMessage();
			msg.obj = jsonString;
			msg.sendToTarget();
		}
	}
	  
	  
	  /**
	   * Success means the Success field equals 1; what 0 is a publish and 1 is an edit. On a
	   * failed or unparsable reply, the buttons disabled in releaseListener are re-enabled.
	   */
	  class ReleaseCarsHandler extends Handler{
		  @Override
		  public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnStr = msg.obj.toString();
			  try {
				JSONObject jsonObj = new JSONObject(returnStr);
				if(jsonObj.getString("Success").equals("1")){
					switch (msg.what) {
					case 0:
						showMessage("发布成功");
						break;
					case 1:
						showMessage("保存成功");
						break;
					default:
						break;
					}
					progressDialog.dismiss();
					// After success the user is taken to the list screen and this form is closed.
					startActivity(new Intent(ReleaseCars.this,BatchAlterActivity.class));
                    finish();
				}else{
					switch (msg.what) {
					case 0:
						showMessage("发布失败");
						break;
					case 1:
						showMessage("保存失败");
						break;
					default:
						break;
					}
					progressDialog.dismiss();
					title_btn.setEnabled(true);
					release_btn.setEnabled(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				title_btn.setEnabled(true);
				release_btn.setEnabled(true);
			}
		}
	}
	  
	  
    @Override
    
    protected void onPause(){
	super.onPause();
       }
    @Override
    
    protected void onDestroy(){
	super.onDestroy();
	// shutdown lets queued tasks finish but accepts no new ones.
	executorService.shutdown();
    }
    @Override
    
    protected void onRestart(){
	super.onRestart();
	}
  
    /**
     * Runs the HTTP call on executorService, off the UI thread, and returns only after the response
     * is parsed. On a JSON error it returns false and the plate is accepted.
     */
    public Boolean checkModifyCarNo(String carNoString)  {
		boolean flag = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("carno",carNoString));
		String returnString = "";
		try {
			returnString = executorService.submit(new Callable<String>() {
				@Override
				public String call() {
					return HTTPUtil.postData(getText(R.string.server_url)+"/Cars/ExistsCarsNo",params);
				}
			}).get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObject = new JSONObject(returnString);
			// carNO is null when publishing, so any existing plate is refused; when editing,
			// keeping the original plate always passes.
			if(!carNoString.equals(carNO)&&jsonObject.getJSONObject("Model").getString("IsExist").equals("1")){
				flag=true;
				Toast.makeText(this, "该车牌号验证失败！", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	private void showMessage(String msg) {
		toast_tv.setText(msg);
		Toast toast = Toast.makeText(ReleaseCars.this, msg,Toast.LENGTH_LONG);
		toast.setView(toast_lo);
		toast.show();
	}
	/**
	 * Receives replies from CarNoValidation on the UI thread and warns, clears the field or
	 * confirms, depending on IsExist and Message.
	 */
	private Handler carNoHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnStr = msg.obj.toString();
			// The network is checked again before the reply is parsed.
			if(HTTPUtil.checkNetWorkStatus2(ReleaseCars.this)){
        		try {
					JSONObject jsonObject = new JSONObject(returnStr);
					if(jsonObject.getJSONObject("Model").getString("IsExist").equals("1")||jsonObject.getString("Message").equals("车牌号码已经被使用")){
						Toast.makeText(ReleaseCars.this, "您已经发布过此车牌号码的车源！", Toast.LENGTH_LONG).show();
						try {
							// The wait runs on the UI thread, before the field is cleared.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						ed_licence.setText("");
						ed_licence.requestFocus();
					}else if(jsonObject.getJSONObject("Model").getString("IsExist").equals("1")||jsonObject.getString("Message").equals("访问服务器出异常！")){
						Toast.makeText(ReleaseCars.this, "访问服务器出异常！", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(ReleaseCars.this, "车牌号码验证成功！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
        	}else{
        		Toast.makeText(ReleaseCars.this, "网络连接失败，请稍后再试！", Toast.LENGTH_LONG).show();
        	}
		}
	};
	/**
	 * Asks the server whether the current user already lists this plate whenever the plate field
	 * loses focus. The network check comes before the focus test, so the offline toast also
	 * appears when the field gains focus.
	 */
	class CarNoValidation implements OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(HTTPUtil.checkNetWorkStatus2(ReleaseCars.this)){
				if (!hasFocus){
				Thread carNoThread = new Thread(){
					@Override
					public void run() {
						SharedPreferences sp = getSharedPreferences("login",Context.MODE_PRIVATE);
						String carNo = ed_licence.getText().toString();
						// An empty plate sends no request and no message.
						if(!carNo.equals("")){
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("carno",carNo));
							params.add(new BasicNameValuePair("Human",sp.getString("UserName","")));
							String returnString = HTTPUtil.postData(getText(R.string.server_url)+"/Cars/ExistsByCarNoAndUserId",params);
							Message message = Message.obtain();
							message.obj = returnString;
							carNoHandler.sendMessage(message);}
					}};
				carNoThread.start();
			}	
			}else{
				Log.d("output", "网络连接出错!");
				Toast.makeText(ReleaseCars.this, "网络连接出错了!", Toast.LENGTH_LONG).show();
			}
		}	
	}
	  //展开省、市列表
		private void showListDialog(final View view,String string){
			
			// Only the selectArea mode builds a dialog; any other string shows nothing.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			if(string.equals("selectArea")){
			final List<Provice> list = ChinaArea.getCityAndProvince(this);
			int size = list.size();
			final String[] provinces = new String[size];
			for(int i = 0; i < size; i++) provinces[i] = list.get(i).getName();
			builder.setItems(provinces,new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					final StringBuffer text;
					// Index 0 adds no province text, so only a chosen city goes into the result.
					if(which==0){
						text = new StringBuffer("");
					}else{
						text = new StringBuffer(provinces[which]);
					}
					AlertDialog.Builder builder01 = new AlertDialog.Builder(ReleaseCars.this);
					final List<City> cityList = list.get(which).getChild();
					int size = cityList.size();
					final String[] city = new String[size];
					for(int i = 0; i < size; i++) city[i] = cityList.get(i).getName();
					builder01.setItems(city, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The city placeholder is not added, nor a city whose name equals the
							// text built so far.
							if(!city[which].equals("选择城市")&&
									!text.toString().trim().equals(city[which]))
							{
								text.append(city[which]);
							}
							((EditText)view).setText(text);
							// The chosen text is copied into stop_area_edit, the field that
							// validation checks and the submit sends as StopArea.
							final String stopText = stop.getText().toString();
							stop_area_edit.setText(stopText);
							}	
						});
						builder01.show();	
					}
				});
				builder.create().show();
			}
		}
	  
}
