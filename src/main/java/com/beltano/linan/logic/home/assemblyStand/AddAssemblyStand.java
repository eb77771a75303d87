/*
 * Lets the user page through their entries from the server and add a new one through a form on the
 * same screen, with only the list or the form visible at a time. Submitting checks that all four
 * fields are filled and that the phone is a mobile or landline number. It then geocodes the typed
 * address, and only the geocoder callback posts the entry with the resulting coordinates. A
 * successful post clears the form, switches back to the list and reloads it from page one. The
 * address button fills the address from the location passed in the intent, or from the next
 * location update while isLoc is set.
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
import com.beltano.linan.logic.home.adapter.AddAssemblyStandListAdapter;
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

public class AddAssemblyStand extends Fragment implements BaseApplication.OnUpdateLocationListener
{
	/**
	 * Intent extra key; the icon button sends 0 under it when opening IconAddAssemblyStandGroup.
	 */
	public static final String FLAG = "flag";

	/** 图示按钮 */
	private Button mIconBtn = null;
	/** 提交按钮 */
	private Button mSubmitBtn = null;
	/** 获取地址按钮 */
	private Button mAddressBtn = null;
	/** 继续添加按钮 */
	private Button mContinueAdd = null;
	/** 姓名、号码、地址、路线编辑框 */
	private EditText mName = null, mPhone = null, mLocation = null, mline = null;
	/** 添加表单所在布局 */
	private RelativeLayout mLayout = null;
	/** 列表布局 */
	private RelativeLayout mListLayout = null;
	/** 列表 */
	private PullToRefreshListView mListView = null;
	/** 列表适配器 */
	private AddAssemblyStandListAdapter adapter = null;

	/** 姓名、号码、地址、路线 String */
	private String name = null, phone = null, address = null, line = null;
	/** 经、纬度及当前位置 */
	private String latitude = "", longitude = "", currentLocation = "";
	/**
	 * Last requested page; failed or unparsable list replies step it back, so the next pull asks
	 * for the same page again.
	 */
	private int pageNo = 0;
	/**
	 * True for a load started by refreshListData, where an empty first page switches to the form
	 * instead of showing a message.
	 */
	private boolean isRefresh = true;
	/** 是否等待定位地址 */
	private boolean isLoc = false;
	private String locAddr = null;
	/** 地图显示 */
	private MapView mapView = null;
	/** 默认覆盖物 */
	private DrivingRouteOvelray routeOvelray = null;
	/** 百度地图 */
	private BaiduMap baiduMap = null;
	/** 编码转换 */
	private GeoCoder routeSearch = null;

	/** 目的地 */
	private LatLng endPoint = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.activity_add_assemblystand, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initView must run first, because refreshListData clears the adapter it creates and the
		// list reply uses the list view it finds.
		initView();
		refreshListData();
	}

	/**
	 * 点击事件集合
	 * */
	private View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			// 点击图标，显示要求
			case R.id.addAssemblystand_character_IconBtn:
				Intent intent = new Intent(getActivity(), IconAddAssemblyStandGroup.class);
				intent.putExtra(FLAG, 0);
				startActivity(intent);
				break;

			// 提交，进行网络请求
			case R.id.addAssemblystand_character_submitBtn:
				name = mName.getText().toString().trim();
				phone = mPhone.getText().toString().trim();
				address = mLocation.getText().toString().trim();
				line = mline.getText().toString().trim();
				// The trimmed values are kept in fields because setData reads them later, from the
				// geocoder callback.
				if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(address) || StringUtils.isEmpty(line))
				{
					((AddAssemblyStandGroup) getActivity()).show("请完善资料！");
				} else
				{
					// Accepts an 11-digit mobile number starting with one of the listed prefixes,
					// such as 13 followed by nine digits. A landline also passes: 0, then 10, a 2x
					// code or any three digits, then 7 or 8 digits.
					if (RegexUtil.Validate("^((13[0-9])|(14[5,7])|(15[0-9])|(17[6-8])|(18[0-9]))\\d{8}$", phone) || RegexUtil.Validate("^0(10|2[0-5789]|\\d{3})\\d{7,8}$", phone))
					{
						// Posting waits for the geocode result; the listener calls setData whether
						// or not the address resolved.
						routeSearch.geocode(new GeoCodeOption().city("中国").address(address));
					} else
					{
						((AddAssemblyStandGroup) getActivity()).show("请正确填写号码");
					}
				}
				break;

			// 定位，获取定位地址
			case R.id.addAssemblystand_character_addressBtn:
				// Also arms onReceiveLocation, so the next location update overwrites the field
				// with its address.
				isLoc = true;
				if (!StringUtils.isEmpty(currentLocation))
					mLocation.setText(currentLocation);
				break;

			// 继续添加
			case R.id.add_assemblystand_character_continueAdd:
				mListLayout.setVisibility(View.GONE);
				mLayout.setVisibility(View.VISIBLE);
				break;

			}
		}
	};

	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>()
	{
		@Override
		public void onStart()
		{
			((AddAssemblyStandGroup) getActivity()).laPro.show();
			((AddAssemblyStandGroup) getActivity()).laPro.setTitle("正在提交......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String string, JSONObject jsonObject)
		{
			// The reply can arrive after the fragment is detached; without this check the uses of
			// getActivity() below would throw.
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();

			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(string);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			String status = String.valueOf(map.get("status"));
			try
			{
				// Status 1 is success, so the form is reset and the list is reloaded from page
				// one; -1 shows the server's description.
				if (status.equals("1"))
				{
					mListLayout.setVisibility(View.VISIBLE);
					mLayout.setVisibility(View.GONE);
					mName.setText("");
					mPhone.setText("");
					mLocation.setText("");
					mline.setText("");
					refreshListData();
				} else if (status.equals("-1"))
				{
					((AddAssemblyStandGroup) getActivity()).show(String.valueOf(map.get("description")));
				}
			} catch (Exception e)
			{
			}

			mListView.onRefreshComplete();
		}

		@Override
		public void onFailure(String string)
		{
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();
			mListView.onRefreshComplete();
			((AddAssemblyStandGroup) getActivity()).show(string);
		}
	};

	@Override
	public void onResume()
	{
		// Drops any pending request for a location fill when the fragment returns.
		isLoc = false;
		super.onResume();
	}

	/** 加载下一页列表数据 */
	private void loadData()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", String.valueOf(((AddAssemblyStandGroup) getActivity()).userInfo.getWjId()));
		// pageNo holds the current page number. The pre-increment makes the
		// first request after a reset ask for page 1.
		map.put("currentPage", String.valueOf(++pageNo));
		// The page size is fixed at 10, and the reply handler compares the server's page field
		// with pageNo.
		map.put("pageSize", "10");
		((AddAssemblyStandGroup) getActivity()).httpRequest.httpPost(HttpRequest.mydistributionstation, map, listRequestCallBack);
	}

	private LARequestCallBack<String> listRequestCallBack = new LARequestCallBack<String>()
	{

		@Override
		public void onStart()
		{
			((AddAssemblyStandGroup) getActivity()).laPro.show();
			((AddAssemblyStandGroup) getActivity()).laPro.setTitle("正在查询......");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String string, JSONObject jsonObject)
		{
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();
			System.out.println("--成功--");

			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(string);

			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
			System.out.println("--body--" + body);
			String status = String.valueOf(map.get("status"));
			try
			{
				if (status.equals("1"))
				{
					// page is the upper bound for pageNo; if the value does not parse as an
					// integer, the catch below steps pageNo back.
					int page = Integer.parseInt(String.valueOf(map.get("page")));
					
					// Rows are appended only while pageNo does not exceed page: with page 3,
					// requests for pages 1 to 3 add rows, and a fourth pull-up reaches the "no
					// data" message.
					if (page > 0 && pageNo <= page && body.size() > 0)
					{
						for (HashMap<String, Object> item : body)
						{
							adapter.addItem(item);
						}
					} else if (body.size() == 0 && isRefresh)
					{
						// An empty first page from a refresh means there is nothing to list, so
						// the form is shown instead.
						mListLayout.setVisibility(View.GONE);
						mLayout.setVisibility(View.VISIBLE);
					} else
					{
						((AddAssemblyStandGroup) getActivity()).show("没有数据加载！");
					}
				} else if (status.equals("-1"))
				{
					((AddAssemblyStandGroup) getActivity()).show(String.valueOf(map.get("description")));
				}
			} catch (Exception e)
			{
				// Undoes the pre-increment in loadData so the same page is requested again.
				pageNo--;
			}

			mListView.onRefreshComplete();
		}

		@Override
		public void onFailure(String string)
		{
			// Decremented before the detach check, so the counter rolls back even when the
			// fragment is gone.
			pageNo--;
			if (getActivity() == null)
				return;
			((AddAssemblyStandGroup) getActivity()).laPro.dismiss();
			mListView.onRefreshComplete();
			((AddAssemblyStandGroup) getActivity()).show(string);
		}
	};

	/**
	 * 下拉刷新监听
	 * */
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>()
	{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView)
		{
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView)
		{
			loadData();
			// Cleared after issuing the request, so a reply handled after this line counts as a
			// load-more: an empty page shows a message rather than the form.
			isRefresh = false;
		}
	};

	/**
	 * 初始化组件
	 * */
	private void initView()
	{
		// getStringExtra gives null for a missing extra. latitude and longitude are overwritten by
		// the geocoder before any post, while currentLocation feeds the address button.
		latitude = getActivity().getIntent().getStringExtra("latitude");
		longitude = getActivity().getIntent().getStringExtra("longitude");
		currentLocation = getActivity().getIntent().getStringExtra("currentLocation");
		mIconBtn = (Button) getActivity().findViewById(R.id.addAssemblystand_character_IconBtn);
		mIconBtn.setOnClickListener(onClickListener);
		mSubmitBtn = (Button) getActivity().findViewById(R.id.addAssemblystand_character_submitBtn);
		mSubmitBtn.setOnClickListener(onClickListener);

		mAddressBtn = (Button) getActivity().findViewById(R.id.addAssemblystand_character_addressBtn);
		mAddressBtn.setOnClickListener(onClickListener);
		mContinueAdd = (Button) getActivity().findViewById(R.id.add_assemblystand_character_continueAdd);
		mContinueAdd.setOnClickListener(onClickListener);

		mName = (EditText) getActivity().findViewById(R.id.addAssemblystand_character_name);
		mPhone = (EditText) getActivity().findViewById(R.id.addAssemblystand_character_phone);
		mLocation = (EditText) getActivity().findViewById(R.id.addAssemblystand_character_address);
		mline = (EditText) getActivity().findViewById(R.id.addAssemblystand_character_line);

		mLayout = (RelativeLayout) getActivity().findViewById(R.id.add_assemblystand_characterLayout);
		mListLayout = (RelativeLayout) getActivity().findViewById(R.id.add_assemblystand_character_listLayout);
		mListView = (PullToRefreshListView) getActivity().findViewById(R.id.add_assemblystand_character_listView);
		
		// The list shows first; the form appears only through the continue button or an empty
		// first page.
		mLayout.setVisibility(View.GONE);
		mListLayout.setVisibility(View.VISIBLE);

		adapter = new AddAssemblyStandListAdapter(getActivity());
		mListView.setOnRefreshListener(onRefreshListener);
		mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null));
		mListView.setAdapter(adapter);

		((BaseApplication) getActivity().getApplication()).setOnUpdateLocationListener(this);
		// Must run before any submit, since the submit click uses routeSearch created here.
		setLocation();
	}

	/**
	 * 提交网络数据
	 * */
	private void setData()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", String.valueOf(((AddAssemblyStandGroup) getActivity()).userInfo.getWjId()));
		map.put("logistics_name", name);
		map.put("tel", phone);
		map.put("address", address);
		map.put("main_business", line);
		map.put("latitude", latitude);
		map.put("longitude", longitude);

		((AddAssemblyStandGroup) getActivity()).httpRequest.httpPost(HttpRequest.addText, map, requestCallBack);
	}

	/**
	 * 刷新列表数据
	 * */
	private void refreshListData()
	{
		// Resetting pageNo to 0 makes loadData request page 1, and clearing the adapter drops rows
		// from earlier pages.
		pageNo = 0;
		isRefresh = true;
		adapter.clear();
		loadData();
	}

	@Override
	public void onReceiveLocation(BDLocation location)
	{
		// Updates are ignored unless the address button armed isLoc, which is cleared after one
		// handled update.
		if (location != null && isLoc)
		{
			locAddr = location.getAddrStr();
			if (!StringUtils.isEmpty(locAddr))
				mLocation.setText(locAddr);
			// The failure message appears only when neither the intent's location nor this update
			// gave an address.
			if (StringUtils.isEmpty(currentLocation) && StringUtils.isEmpty(locAddr))
			{
				((AddAssemblyStandGroup) getActivity()).show("定位失败,请填写当前所在地址");
			}
			isLoc = false;
		}
	}

	@Override
	public void onDestroyView()
	{
		((BaseApplication) getActivity().getApplication()).setOnUpdateLocationListener(null);
		// The geocoder and map view come from setLocation in initView and are released here
		// together with the view.
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroyView();
	}

	private void setLocation()
	{
		mapView = new MapView(getActivity());
		baiduMap = mapView.getMap();
		routeOvelray = new DrivingRouteOvelray(baiduMap);

		routeSearch = GeoCoder.newInstance();
		// Every geocode result goes to listener, which ends by calling setData.
		routeSearch.setOnGetGeoCodeResultListener(listener);
	}

	private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener()
	{
		// 地理编码查询结果回调函数
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result)
		{
			// A failed or empty lookup still posts, with latitude and longitude both set to "0.0".
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
			{
				latitude = "0.0";
				longitude = "0.0";
				setData();
				return;
			}
			// Coordinates are stored as strings because setData sends every field as text.
			endPoint = result.getLocation();
			latitude = String.valueOf(endPoint.latitude);
			longitude = String.valueOf(endPoint.longitude);
			setData();

		}

		// 反地理编码查询结果回调函数
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
		{
			// Reverse results are handled like forward ones: failure posts with "0.0" coordinates,
			// and success posts the result's location.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
			{
				latitude = "0.0";
				longitude = "0.0";
				setData();
				return;
			}
			endPoint = result.getLocation();
			latitude = String.valueOf(endPoint.latitude);
			longitude = String.valueOf(endPoint.longitude);
			setData();
		}
	};

}
