/*
 * Lets a user list the companies they have added and submit a new one, in a fragment that switches
 * between a paged list view and an entry form. The list is fetched page by page through loadData,
 * with refreshListData restarting it from page 1. Submitting validates the form, geocodes the
 * address with the Baidu GeoCoder, and only inside the geocode callback does setData post the form
 * with the coordinates. The form fields, pageNo, isRefresh and isLoc are shared between the click
 * handler, the HTTP callbacks and the location listener. initView must run before any request,
 * because the callbacks use the views and adapter it sets up.
 */
package com.beltano.linan.logic.home.assemblyStand;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOvelray;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseApplication;
import com.beltano.linan.logic.home.adapter.AddEnterpriseListAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.RegexUtil;
import la.framework.tools.StringUtils;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 目的：新增企业市场 <br>
 */
public class AddEnterprise extends Fragment implements BaseApplication.OnUpdateLocationListener {

	/** 市场图标 */
	private Button mIconBtn = null;

	/** 提交信息按钮 */
	private Button mSubmitBtn = null;
	
	/** 获取地址按钮 */
	private Button mAddressBtn = null;
	
	/** 继续添加按钮 */
	private Button mContinueAdd = null;

	/** 市场名称 */
	private EditText mName = null;

	/** 电话号码 */
	private EditText mPhone = null;

	/** 主营路线 */
	private EditText mMainLine = null;

	/** 市场位置 */
	private EditText mLocation = null;
	
	/** 市场界面 */
	private RelativeLayout mLayout = null;
	
	/** 市场列表界面 */
	private RelativeLayout mListLayout = null;
	
	/** 新增市场列表 */
	private PullToRefreshListView mListView = null;

	/** 市场名称[表单] */
	private String name = null;

	/** 电话[表单] */
	private String phone = null;

	/** 主营路线[表单] */
	private String mainLine = null;

	/** 地址[表单] */
	private String address = null;

	/** 纬度 */
	private String latitude = "";

	/** 经度 */
	private String longitude = "";
	
	/** 市场信息显示定位 */
	private String currentLocation = "";
	
	/** 新增市场列表适配器 */
	private AddEnterpriseListAdapter adapter = null;
	
	/** 分页*/
	private int pageNo = 0;
	
	/** 是否下拉刷新 */
	private boolean isRefresh = true;
	
	/** 是否是定位地址 */
	private boolean isLoc = false;
	
	/** 定位地址 */
	private String locAddr = null;
	
	/** 地图 */
	private MapView mapView = null;
	
	/** 百度地图实现对象 */
	private BaiduMap baiduMap = null; 
	
	/** 路线重新绘画 */
	private DrivingRouteOvelray routeOvelray = null; 
	
	/** 搜索地址对象 */
	private GeoCoder routeSearch = null;
	
	/** 经纬度搜索地点回调函数 */
	private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

		// Runs after the submit button calls routeSearch.geocode; on success it stores the
		// coordinates as strings, for example latitude 30.25 becomes "30.25", before setData posts
		// the form.
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result != null
					&& result.error == SearchResult.ERRORNO.NO_ERROR) {
				
				LatLng endPoint = result.getLocation();
				latitude = String.valueOf(endPoint.latitude);
				longitude = String.valueOf(endPoint.longitude);
				setData();
				
			} else {
				
				// On a null or failed result the form is still submitted, with "0.0" for both
				// coordinates instead of blocking the user.
				latitude = "0.0";
				longitude = "0.0";
				setData();
				
			}
		}

		// Handled the same way as the forward geocode: each result leads to exactly one setData
		// call, with real or "0.0" coordinates.
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result != null
					&& result.error == SearchResult.ERRORNO.NO_ERROR) {
				
				LatLng endPoint = result.getLocation();
				latitude = String.valueOf(endPoint.latitude);
				longitude = String.valueOf(endPoint.longitude);
				setData();
				
			} else {
				
				latitude = "0.0";
				longitude = "0.0";
				setData();
				
			}
		}
	};
	
	/**
	 * One listener serves all four buttons and dispatches on the clicked view's id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.add_enterprise_character_continueAdd: {
				
				// "Continue adding" hides the list and shows the entry form again.
				mLayout.setVisibility(View.VISIBLE);
				mListLayout.setVisibility(View.GONE);
				
			}
			break;
			case R.id.addEnterprise_character_addressBtn: {
				
				// Sets isLoc so that the next onReceiveLocation writes the located address into
				// the field; the address passed in through the intent is shown at once if there is
				// one.
				isLoc = true;
				
				if(!StringUtils.isEmpty(currentLocation)) {
					mLocation.setText(currentLocation);
				} 
				
				
			}
			break;
			case R.id.addEnterprise_character_submitBtn: {

				// The inputs are copied into fields because setData reads them later, after the
				// asynchronous geocode returns.
				name = mName.getText().toString();
				phone = mPhone.getText().toString();
				mainLine = mMainLine.getText().toString();
				address = mLocation.getText().toString();

				// All four fields must be non-empty before the phone is checked.
				if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(phone)
						&& !StringUtils.isEmpty(mainLine)
						&& !StringUtils.isEmpty(address)) {

					// The mobile pattern takes a three-digit prefix from the listed ranges plus
					// eight digits, for example "138" + "12345678" is 11 digits.
					String REGEX_MOBILE = "^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$";
					// The landline pattern allows a "+" country code of 2 to 4 digits, an optional
					// area code in brackets or followed by a hyphen, then 7 or 8 digits; its first
					// alternative is "1" followed by ten digits.
					String REGEX_TEL = "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";
					//11位手机号判断
					boolean isPhone = RegexUtil.Validate(REGEX_MOBILE, phone);
					//7-8位或11位带区号手机号判断
					boolean isTel = RegexUtil.Validate(REGEX_TEL, phone);
					
					// Passing either pattern is enough to go on to geocoding and submission.
					if(isPhone || isTel ) {//手机号和8位固话验证通过
						
						// 先解析地址的经纬度，结果回调中再提交
						routeSearch.geocode(new GeoCodeOption().city("中国").address(address));
						
					} else {
						
						((AddAssemblyStandGroup) getActivity()).show("请正确填写号码");
						
					} 
					
				} else {
					((AddAssemblyStandGroup) getActivity()).show("请完善资料！");
				}
 
			}
				break;
			case R.id.addEnterprise_character_IconBtn: {

				Intent intent = new Intent(getActivity(),
						IconAddAssemblyStandGroup.class);
				// Opens the icon screen with flag 1.
				intent.putExtra("flag", 1);
				startActivity(intent);

			}
				break;

			}
		}

	};

	/**
	 * Handles the response to the add-company POST sent by setData.
	 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			((AddAssemblyStandGroup) getActivity()).laPro.show();
			((AddAssemblyStandGroup) getActivity()).laPro.setTitle("正在提交......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
				JSONObject dataJson) {
			// Returns early when the fragment is detached, so getActivity is not dereferenced as
			// null.
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			// String.valueOf turns a missing status into "null", so neither branch below runs and
			// no message is shown.
			String result = String.valueOf(map.get("status"));
			try {
				if (result.equals("1")) {
					
					// On success the view returns to the list, the form is cleared, and the list
					// is reloaded from page 1 so that the new entry appears.
					mListLayout.setVisibility(View.VISIBLE);
					mLayout.setVisibility(View.GONE);
					
					mName.setText("");
					mPhone.setText("");
					mMainLine.setText("");
					mLocation.setText("");
					
					refreshListData();
					
				} else if (result.equals("-1")) {
					((AddAssemblyStandGroup) getActivity()).show(String
							.valueOf(map.get("description")));
				}
			} catch (Exception e) {
			}
            // The pull-to-refresh indicator is reset whatever the status, even if parsing threw.
            mListView.onRefreshComplete();
		}

		@Override
		public void onFailure(String message) {
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();
			mListView.onRefreshComplete();
			((AddAssemblyStandGroup) getActivity()).show(message);
		}
	};
	
	/**
	 * Handles each page of the company-list request sent by loadData.
	 */
	private LARequestCallBack<String> listRequestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onStart() {
			((AddAssemblyStandGroup) getActivity()).laPro.show();
			((AddAssemblyStandGroup) getActivity()).laPro.setTitle("正在查询......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
				JSONObject dataJson) {
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();
			System.out.println("--成功--");
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
			System.out.println("--body--"+body);
			String result = String.valueOf(map.get("status"));

			try {
				if (result.equals("1")) {

					//分页加载
					int page_t = Integer.parseInt(String.valueOf(map.get("page")));
					// Rows are appended only when the server reports a positive page count, the
					// requested page does not exceed it, and rows came back. For example, page 3,
					// pageNo 2 and 10 rows appends 10.
					if(page_t > 0 && pageNo <= page_t && body.size() > 0) {
						
						for (HashMap<String, Object> maps : body) {
							adapter.addItem(maps);
						}
						
					} else if(body.size() == 0 && isRefresh){
						mListLayout.setVisibility(View.GONE);
						mLayout.setVisibility(View.VISIBLE);
					} else {
						((AddAssemblyStandGroup) getActivity()).show("没有数据加载！");
					}
					
					
				} else if (result.equals("-1")) {
					((AddAssemblyStandGroup) getActivity()).show(String
							.valueOf(map.get("description")));
				}
			} catch (Exception e) {
			}
            mListView.onRefreshComplete();
		}

		@Override
		public void onFailure(String message) {
			// Undoes the pre-increment in loadData so that the next pull-up asks for the same page
			// again. This happens before the detach check so the counter stays consistent.
			pageNo--;
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();
			mListView.onRefreshComplete();
			((AddAssemblyStandGroup) getActivity()).show(message);
		}
	};
	
	/**
	 * Pulling down restarts from page 1 and clears the list; pulling up fetches the next page.
	 */
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<View> refreshView) {
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<View> refreshView) {
            // Clearing isRefresh makes an empty page show "no more data" instead of switching to
            // the form.
            isRefresh = false;
            
            loadData();
        }
    };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_add_enterprise, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView creates the adapter and finds the views that refreshListData and its callbacks
		// use, so it must come first.
		initView();
		refreshListData();
	}
	
	@Override
	public void onResume() {
		// Disarms any pending address request when the fragment resumes, so a later location
		// update does not overwrite the field unasked.
		isLoc = false;
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		((BaseApplication) getActivity().getApplication()).setOnUpdateLocationListener(null);
		// The location listener is removed first, so the application stops calling back into this
		// fragment; the geocoder and map are then released.
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroyView();
	}
	
	private void loadData() {
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", String
				.valueOf(((AddAssemblyStandGroup) getActivity()).userInfo
						.getWjId()));
		// The pre-increment makes the first request ask for currentPage 1, because refreshListData
		// resets pageNo to 0. Each later call asks for the next page of 10.
		params.put("currentPage", String.valueOf(++pageNo));
		// Pages hold 10 rows; with pageNo 3 the request asks for rows 21 to 30.
		params.put("pageSize", "10");
		((AddAssemblyStandGroup) getActivity()).httpRequest.httpPost(
				HttpRequest.mycompanylist, params,
				listRequestCallBack);
		
	}

	private void initView() {
		
		// These coordinates from the intent are overwritten by the geocode callback before setData
		// sends them.
		latitude = getActivity().getIntent().getStringExtra("latitude");
		longitude = getActivity().getIntent().getStringExtra("longitude");
		currentLocation = getActivity().getIntent().getStringExtra("currentLocation");
		
		// Views are found through the activity rather than this fragment's root view.
		mIconBtn = (Button) getActivity().findViewById(R.id.addEnterprise_character_IconBtn);
		mIconBtn.setOnClickListener(onClickListener);
		mSubmitBtn = (Button) getActivity().findViewById(R.id.addEnterprise_character_submitBtn);
		mSubmitBtn.setOnClickListener(onClickListener);
		mAddressBtn = (Button) getActivity().findViewById(R.id.addEnterprise_character_addressBtn);
		mAddressBtn.setOnClickListener(onClickListener);
		mContinueAdd = (Button) getActivity().findViewById(R.id.add_enterprise_character_continueAdd);
		mContinueAdd.setOnClickListener(onClickListener);

		mName = (EditText) getActivity().findViewById(R.id.addEnterprise_character_name);
		mPhone = (EditText) getActivity().findViewById(R.id.addEnterprise_character_phone);
		mMainLine = (EditText) getActivity().findViewById(R.id.addEnterprise_character_mainLine);
		mLocation = (EditText) getActivity().findViewById(R.id.addEnterprise_character_address);
		
		mLayout = (RelativeLayout) getActivity().findViewById(R.id.add_enterprise_characterLayout);
		mListLayout = (RelativeLayout) getActivity().findViewById(R.id.add_enterprise_character_listLayout);
		mListView = (PullToRefreshListView) getActivity().findViewById(R.id.add_enterprise_character_listView);
		
		// The screen starts on the list; the list callback switches to the form if the first page
		// is empty.
		mLayout.setVisibility(View.GONE);
		mListLayout.setVisibility(View.VISIBLE);
		
		adapter = new AddEnterpriseListAdapter(getActivity());
		mListView.setOnRefreshListener(onRefreshListener);
		// A footer layout is used as the empty view while the list has no rows.
		mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null));
		mListView.setAdapter(adapter);
		
		// The MapView is created in code only to obtain a BaiduMap for the route overlay.
		mapView = new MapView(getActivity());
		baiduMap = mapView.getMap();
		routeOvelray = new DrivingRouteOvelray(baiduMap);
		
		// The geocoder delivers its results to listener, which is what triggers submission.
		routeSearch = GeoCoder.newInstance();
		routeSearch.setOnGetGeoCodeResultListener(listener);//设置回调
		((BaseApplication) getActivity().getApplication()).setOnUpdateLocationListener(this);
	}
	
	/**
	 * Builds the add-company POST from the values stored at submit time and the coordinates set by
	 * the geocode callback, and sends picStatus as "0".
	 */
	private void setData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("add_user", String
				.valueOf(((AddAssemblyStandGroup) getActivity()).userInfo
						.getUserName()));
		params.put("user_id", String
				.valueOf(((AddAssemblyStandGroup) getActivity()).userInfo
						.getWjId()));
		params.put("company_name", name);
		params.put("tel", phone);
		params.put("address", address);
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("mainroad", mainLine);
		params.put("picStatus", "0");

		((AddAssemblyStandGroup) getActivity()).httpRequest.httpPost(
				HttpRequest.addMarket, params,
				requestCallBack);
	}
	
	/**
	 * 刷新列表数据
	 */
	private void refreshListData() {
		
		// Resetting pageNo and clearing the adapter together keeps the list from mixing rows
		// from an earlier paging run.
		pageNo = 0;
		// Marks this load as a restart, so an empty result shows the form instead of a message.
		isRefresh = true;
		adapter.clear();
		loadData();
		
	}
	
	/**
	 * 定位地址回调监听器
	 */
	@Override
	public void onReceiveLocation(BDLocation locaction) {
		
		// Only acts after the address button has armed isLoc; other location updates are ignored.
		if(locaction != null && isLoc) {
			locAddr = locaction.getAddrStr(); 
			if(!StringUtils.isEmpty(locAddr)) {
				mLocation.setText(locAddr);
			}
			// The failure message is shown only when neither the intent's location nor this fix
			// produced an address.
			if(StringUtils.isEmpty(currentLocation) && StringUtils.isEmpty(locAddr)) {
				((AddAssemblyStandGroup) getActivity()).show("定位失败,请填写当前所在地址");
			}
			// Disarms after one update, so each press of the address button fills the field at
			// most once.
			isLoc = false;
		}
		
	}

}
