/*
 * Fetches ten-row pages of whole-vehicle price records filtered by car length, car type, loading
 * place and destination, and shows them in a pull-to-refresh list. onActivityCreated builds the
 * views and two popups (car type and car length), then loads page 1. Any filter change (a popup
 * pick, or a city returned from SelectCityActivity under TYPE_START or TYPE_END) and any pull-down
 * reset paging and bump requestGeneration before reloading. Pulling up asks for the next page.
 * requestCallBack appends returned rows to the adapter, and onFailure rolls pageNo back so that
 * page can be asked for again.
 */
package com.beltano.linan.logic.find.transportPrices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.transportPrices.adapter.BtnListTypeAdapter;
import com.beltano.linan.logic.find.transportPrices.adapter.VehicleFragmentAdapter;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.chinaArea.SelectCityActivity;
import com.beltano.linan.widget.DrawableButton;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class VehicleFragment extends Fragment implements View.OnClickListener {
	/**
	 * Each button opens a popup or the city picker, and its text is updated to the picked value.
	 */
	private DrawableButton CarType, CarLength, fromAddr, toAddr;
	private PullToRefreshListView list;
	private VehicleFragmentAdapter adapter;
	/**
	 * The last requested page. loadData pre-increments it, so a value of 0 makes the next request
	 * ask for page 1.
	 */
	private int pageNo = 0;
	/**
	 * Bumped on every reset so that replies to requests sent before it are dropped.
	 */
	private int requestGeneration = 0;
	private ListView topbtn_List;
	private BtnListTypeAdapter btnAdapter = null;
	/**
	 * Each filter stays null until picked and is sent as it is, null included.
	 */
	private String search_carType = null, search_carLen = null,
			fromAddrStr, toAddrStr;
	/**
	 * Car-type popup; the car-length popup is carlenPopupWindow.
	 */
	private PopupWindow popupWindow = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_transport_prices, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initUI runs first because loadData's callback uses list, adapter and laPro, which it
		// creates. The two list builders must run before any button click, since onClick shows
		// their popups.
		initUI();
		initCarTypeList();
		initCarLengthList();
		// The adapter was just created and pageNo is 0, so no reset is needed before the first
		// load.
		loadData();
	}

	// 加载整车的list:10条
	private void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("carlen", search_carLen); // 车长
		map.put("cartype", search_carType); // 车型
		map.put("loadPlace", fromAddrStr); // 始发地
		map.put("destination", toAddrStr); // 目的地
		// The counter advances when the request is sent and steps back if the request fails.
		map.put("currentPage", String.valueOf(++pageNo));
		map.put("totalRecord", "10");
		// isLatest below compares this captured value with the current field. A reset after
		// sending, such as picking a car length, makes it false.
		final int generation = requestGeneration;
		((BaseActivity) getActivity()).httpRequest.httpPost(
				HttpRequest.getBargainingList, map, new LatestRequestCallBack(requestCallBack) {
					@Override
					boolean isLatest() {
						return generation == requestGeneration;
					}
				});
	}

	public LAProgressDialog lAProgressDialo = null;
	public LAAlertDialog laAlertDialog = null;
	public LAProgressBar laPro = null;

	/**
	 * Unlike FreightFragment, this leaves every view of the shared layout visible, so all four
	 * filter buttons show.
	 */
	private void initUI() {
		getActivity().setTitle("整车价格");

		lAProgressDialo = new LAProgressDialog(getActivity());
		laAlertDialog = new LAAlertDialog(getActivity());
		laPro = new LAProgressBar(getActivity());

		list = (PullToRefreshListView) getActivity().findViewById(
				R.id.TransportPrices_List);
		adapter = new VehicleFragmentAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnRefreshListener(onRefreshListener);
		list.setEmptyView(LayoutInflater.from(getActivity()).inflate(
				R.layout.footer_view, null));
		CarType = (DrawableButton) getActivity().findViewById(
				R.id.TransportPrices_CarType);
		CarType.setOnClickListener(this);
		CarLength = (DrawableButton) getActivity().findViewById(
				R.id.TransportPrices_CarLength);
		CarLength.setOnClickListener(this);
		fromAddr = (DrawableButton) getActivity().findViewById(
				R.id.TransportPrices_Start);
		fromAddr.setOnClickListener(this);
		toAddr = (DrawableButton) getActivity().findViewById(
				R.id.TransportPrices_Destination);
		toAddr.setOnClickListener(this);
	}

	/**
	 * pageNo is reset before the bump and send, so the first request after a filter change asks
	 * for page 1 under the new generation.
	 */
	private void refreshListData() {
		pageNo = 0;
		requestGeneration++;
		adapter.clear();
		loadData();
	}

	/**
	 * One instance serves every request through the LatestRequestCallBack wrapper created in
	 * loadData.
	 */
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
				JSONObject dataJson) {
			laPro.dismiss();
			System.out.println("--成功--");
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> body = jsonResolver
					.getUnpackList();
			System.out.println("--body--" + body);
			System.out.println("--map--" + map);
			String status = String.valueOf(map.get("status"));
			if (status.equals("1")) {
				// page is read only for status "1", and the cast requires the reply to hold an
				// Integer there.
				int page = (Integer) map.get("page");
				// Example: when the server reports 5 pages and pageNo is 6, no rows are added and
				// the no-data toast shows.
				if (page > 0 && pageNo <= page && body.size() > 0) {
					for (HashMap<String, Object> hashMap : body) {
						adapter.addItem(hashMap);
					}
				} else if (VehicleFragment.this.getActivity() != null) {
					Toast.makeText(VehicleFragment.this.getActivity(),
							"没有数据加载！", Toast.LENGTH_LONG).show();
				}
			} else if (status.equals("-1") && VehicleFragment.this.getActivity() != null) {
				Toast.makeText(VehicleFragment.this.getActivity(),
						String.valueOf(map.get("description")),
						Toast.LENGTH_LONG).show();
			}
			// This runs on every success path, so the pull indicator always stops.
			list.onRefreshComplete();
		}

		@Override
		public void onFailure(String message) {
			// Example: a request for page 2 fails, pageNo returns to 1, and the next pull-up asks
			// for page 2 again.
			pageNo--;
			list.onRefreshComplete();
			laPro.dismiss();
			if ((BaseActivity) VehicleFragment.this.getActivity() != null) {
				((BaseActivity) VehicleFragment.this.getActivity()).show(message);
			}
		}

		@Override
		public void onStart() {
			// The progress bar shows when a request starts and is dismissed in onSuccess and
			// onFailure.
			laPro.setTitle("正在查询数据......");
			laPro.show();
			super.onStart();
		}

	};

	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// This continues from pageNo without a reset, so the next page is appended.
			loadData();
		}
	};

	private void initCarTypeList() {
		String[] type = getResources().getStringArray(
				R.array.publish_CarType_Str);
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.transporprice_topbtn_type_list, null);
		// btnAdapter and topbtn_List are overwritten by initCarLengthList. Each popup keeps its
		// own list through its own view v.
		btnAdapter = new BtnListTypeAdapter(getActivity(), type);
		topbtn_List = (ListView) v.findViewById(R.id.transporPrice_topbtn_List);
		topbtn_List.setAdapter(btnAdapter);
		topbtn_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The picked label is sent as-is as cartype, and the button shows the same text.
				search_carType = ((TextView) view).getText().toString();
				CarType.setText(search_carType);
				popupWindow.dismiss();
				refreshListData();
			}
		});
		// Each popup is a quarter of the screen width and a third of its height. Passing focusable
		// true lets back close it.
		popupWindow = new PopupWindow(v, getResources().getDisplayMetrics().widthPixels / 4,
				getResources().getDisplayMetrics().heightPixels / 3,true); 
		popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		popupWindow.setClippingEnabled(false);
	}

	/**
	 * The request codes tell onActivityResult which button's city picker returned.
	 */
	private final int TYPE_START = 1;
	private final int TYPE_END = 2;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.TransportPrices_Start:
			startActivityForResult(new Intent(getActivity(),
					SelectCityActivity.class), TYPE_START);
			break;
		case R.id.TransportPrices_Destination:
			startActivityForResult(new Intent(getActivity(),
					SelectCityActivity.class), TYPE_END);
			break;
		case R.id.TransportPrices_CarType:
			popupWindow.showAsDropDown(view);
			break;
		case R.id.TransportPrices_CarLength:
			carlenPopupWindow.showAsDropDown(view);
			break;
		}
	}
	private PopupWindow carlenPopupWindow = null;
	private void initCarLengthList() {
		String[] len = getResources().getStringArray(R.array.car_length);
		// Each entry keeps only the text before its first ";", and an entry without ";" stays
		// whole. Example: "4.2;x" becomes "4.2".
		for (int i = 0; i < len.length; i++) len[i] = len[i].split(";")[0];
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.transporprice_topbtn_type_list, null);
		btnAdapter = new BtnListTypeAdapter(getActivity(), len);
		topbtn_List = (ListView) v.findViewById(R.id.transporPrice_topbtn_List);
		topbtn_List.setAdapter(btnAdapter);
		topbtn_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The value is sent without a unit; only the button text gets "米" appended.
				search_carLen = ((TextView) view).getText().toString();
				CarLength.setText(search_carLen.concat("米"));
				carlenPopupWindow.dismiss();
				refreshListData();
			}
		});
		carlenPopupWindow = new PopupWindow(v, getResources().getDisplayMetrics().widthPixels / 4,
				getResources().getDisplayMetrics().heightPixels / 3,true); 
		carlenPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		carlenPopupWindow.setClippingEnabled(false);
	}

	/**
	 * These hold the province and city last returned for each end, so a later pick overwrites
	 * them.
	 */
	private String start_province_name, start_city_name;
	private String end_province_name, end_city_name;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TYPE_START:
				start_province_name = data.getStringExtra("province");
				start_city_name = data.getStringExtra("city");
				new StringBuilder(String.valueOf(start_province_name)).append(
						start_city_name).toString();
				// The button shows the city as returned, while the sent value has "省", "市" and "全"
				// removed.
				fromAddr.setText(start_city_name);
				fromAddrStr = start_city_name
						.replace("省", "").replace("市", "")
						.replace("全", "");
				// Changing the start city restarts paging from page 1 and drops any reply still in
				// flight.
				refreshListData();
				break;
			case TYPE_END:
				end_province_name = data.getStringExtra("province");
				end_city_name = data.getStringExtra("city");
				new StringBuilder(String.valueOf(end_province_name)).append(end_city_name).toString();
				toAddr.setText(end_city_name);
				// The destination gets the same stripping as the start city. The button keeps the
				// full name, and paging restarts from page 1.
				toAddrStr = end_city_name.replace("省", "").replace("市", "").replace("全", "");
				refreshListData();
				break;
			default:
				break;
			}
		}
	}
}
