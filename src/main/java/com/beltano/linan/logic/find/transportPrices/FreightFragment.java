/*
 * Fetches ten-row pages of price records (request type "2") filtered by destination city and goods
 * type, and shows them in a pull-to-refresh list. onActivityCreated builds the views, then the
 * goods-type popup, then runs refreshListData for page 1. Picking a goods type, returning a city
 * from SelectCityActivity, or pulling down resets pageNo, requestGeneration and the adapter before
 * reloading. Pulling up asks for the next page. Every reply reaches requestCallBack, which appends
 * rows to the adapter or shows a toast. All of these paths share the pageNo, requestGeneration and
 * filter fields.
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
import com.beltano.linan.logic.find.transportPrices.adapter.FreightFragmentAdapter;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.chinaArea.SelectCityActivity;
import com.beltano.linan.widget.DrawableButton;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class FreightFragment extends Fragment implements View.OnClickListener{
	private ListView topbtn_List;
	private PullToRefreshListView list;
	private DrawableButton carType = null, toAddr = null;
	private FreightFragmentAdapter adapter;
	/**
	 * Holds the last requested page number. 0 means nothing requested yet, and
	 * loadData pre-increments it, so the first request asks for page 1.
	 */
	private int pageNo = 0;
	/**
	 * Bumped on every reset so that replies to requests sent before it are dropped.
	 */
	private int requestGeneration = 0;
	/**
	 * Sent as goodsType; it stays empty until the popup sets it to "12" or "13".
	 */
	private String transport_code = "";
	/**
	 * The label last picked in the popup; initFreightList shows the default label while this is
	 * null or empty.
	 */
	private String lel_select_goods = null;
	private BtnListTypeAdapter btnAdapter = null;

	private PopupWindow lelPopupWindow = null;
	/**
	 * Sent as cityName after the city suffix is stripped; it stays null, and is sent as null,
	 * until a city is picked.
	 */
	private String toAddrName = null;
	private String toAddrCode = null;

	/**
	 * Request code passed to SelectCityActivity; onActivityResult does not compare against it.
	 */
	private final int TYPE_END = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_transport_prices, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initUI must run first: initFreightList calls carType.setText, and refreshListData uses
		// adapter, list and laPro, all of which initUI creates.
		initUI();
		initFreightList();
		refreshListData();
	}

	// 加载零担的list:10条
	private void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", "2");
		map.put("cityName", toAddrName);
		map.put("goodsType", transport_code);
		// The counter moves when the request is sent, not when it succeeds. onFailure moves it
		// back, so the next pull-up asks for the same page again.
		map.put("currentPage", String.valueOf(++pageNo));
		// Page size; ten rows are requested per page.
		map.put("totalRecord", "10");
		System.out.println("--上传map--》"+map);
		// The generation is captured at send time. isLatest compares it with the field when the
		// reply arrives, so a reset in between makes it false. Example: a request is sent at
		// generation 3, the user then picks a goods type, the field becomes 4, and isLatest
		// returns false.
		final int generation = requestGeneration;
		((BaseActivity) getActivity()).httpRequest.httpPost(
				HttpRequest.getReportingPeriodList, map, new LatestRequestCallBack(requestCallBack) {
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
	 * This fragment shares its layout with VehicleFragment, so it hides the start, car-length and
	 * divider views that only the vehicle search uses. The lookups go through the activity and
	 * depend on the fragment view already being attached, which holds in onActivityCreated.
	 */
	private void initUI() {
		getActivity().setTitle("零担价格");
		lAProgressDialo = new LAProgressDialog(getActivity());
		laAlertDialog = new LAAlertDialog(getActivity());
		laPro = new LAProgressBar(getActivity());
		
		getActivity().findViewById(R.id.TransportPrices_Start).setVisibility(
				View.GONE);
		getActivity().findViewById(R.id.TransportPrices_CarLength)
				.setVisibility(View.GONE);
		getActivity().findViewById(R.id.TransportPrices_line1).setVisibility(
				View.GONE);
		getActivity().findViewById(R.id.TransportPrices_line2).setVisibility(
				View.GONE);
		carType = (DrawableButton) getActivity().findViewById(
				R.id.TransportPrices_CarType);
		carType.setText("零担类型");
		carType.setOnClickListener(this);
		toAddr = (DrawableButton) getActivity().findViewById(
				R.id.TransportPrices_Destination);
		toAddr.setOnClickListener(this);
		list = (PullToRefreshListView) getActivity().findViewById(
				R.id.TransportPrices_List);
		adapter = new FreightFragmentAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnRefreshListener(onRefreshListener);
		// The empty view shows while the adapter holds no rows, for example right after a reset.
		list.setEmptyView(LayoutInflater.from(getActivity()).inflate(
				R.layout.footer_view, null));
	}

	private void initFreightList() {
		String[] goods_type = getResources().getStringArray(
				R.array.transporPrice_freight_type);
		carType.setText(lel_select_goods == null || lel_select_goods.equals("")?"零担类型":lel_select_goods);
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.transporprice_topbtn_type_list, null);
		btnAdapter = new BtnListTypeAdapter(getActivity(), goods_type);
		topbtn_List = (ListView) v.findViewById(R.id.transporPrice_topbtn_List);
		topbtn_List.setAdapter(btnAdapter);
		topbtn_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The clicked row is cast to TextView, so BtnListTypeAdapter rows must be
				// TextViews for this to work.
				lel_select_goods = ((TextView) view).getText().toString();
				// A label other than these two is still stored and still triggers a reload, but it
				// leaves transport_code and the button text unchanged.
				if (lel_select_goods.equals("零担重货")) {
					carType.setText(lel_select_goods);
					transport_code = "12";
				} else if (lel_select_goods.equals("零担轻货")) {
					carType.setText(lel_select_goods);
					transport_code = "13";
				}
				lelPopupWindow.dismiss();
				pageNo = 0;
				adapter.clear();
				refreshListData();
			}
		});

		// The popup is half the screen width and an eighth of its height. Passing focusable true
		// lets it take key input, so back closes it.
		lelPopupWindow = new PopupWindow(v, getResources().getDisplayMetrics().widthPixels/2, getResources()
				.getDisplayMetrics().heightPixels / 8,true); 
		lelPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
       // Disabling clipping lets the popup extend past the screen edges instead of being shifted
       // to fit.
       lelPopupWindow.setClippingEnabled(false);
	}

	/**
	 * The order matters. pageNo goes to 0 so loadData's pre-increment asks for page 1. The
	 * generation is bumped before the send, so the new request carries the new value and older
	 * replies fail isLatest.
	 */
	private void refreshListData() {
		pageNo = 0;
		requestGeneration++;
		adapter.clear();
		loadData();
	}

	/**
	 * One instance serves every request. loadData wraps it in a LatestRequestCallBack tied to that
	 * request's generation.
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
			ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
			System.out.println("--body--" + body);
			System.out.println("--map--" + map);
			// Status "1" means data and "-1" means an error with a description. Any other status
			// shows nothing, but the list still finishes refreshing below.
			String status = String.valueOf(map.get("status"));
			int page =0;
			// page stays 0 when the value's string form is empty. That 0 then fails the page > 0
			// test and leads to the no-data toast.
			if (!StringUtils.isEmpty(String.valueOf(map.get("page")))) 
				page=(Integer) map.get("page");
			if (status.equals("1")) {
				// Rows are appended only if the server reports a positive page, the requested page
				// does not pass it, and the body is non-empty. For example, page 3 with pageNo 4
				// shows the no-data toast instead.
				if (page > 0 && pageNo <= page && body.size() > 0) {
					// Rows are appended, so pages build up until a reset clears the adapter.
					for (HashMap<String, Object> hashMap : body) {
						adapter.addItem(hashMap);
					}
				} else if (FreightFragment.this.getActivity() != null) {
					Toast.makeText(FreightFragment.this.getActivity(), "没有数据加载！",
							Toast.LENGTH_LONG).show();
				}
			} else if (status.equals("-1") && FreightFragment.this.getActivity() != null) {
				Toast.makeText(FreightFragment.this.getActivity(),
						String.valueOf(map.get("description")),
						Toast.LENGTH_LONG).show();
			}
			// This runs on every path, so the pull indicator always stops.
			list.onRefreshComplete();
		}

		@Override
		public void onFailure(String message) {
			// The guard keeps pageNo from dropping below 0. Example: page 1 fails, pageNo returns
			// to 0, and the next pull-up asks for page 1 again.
			if (pageNo > 0) {
				pageNo--;
			}
			laPro.dismiss();
			list.onRefreshComplete();
			// getActivity returns null once the fragment is detached, so the message is shown only
			// while it is attached.
			if ((BaseActivity) FreightFragment.this.getActivity() != null) {
				((BaseActivity) FreightFragment.this.getActivity()).show(message);
			}
		}

		@Override
		public void onStart() {
			// The progress bar opens when the request starts; onSuccess and onFailure both dismiss
			// it.
			laPro.setTitle("正在查询数据...");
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
			// No reset happens here, so the request uses pageNo + 1 and its rows are appended
			// after the current ones.
			loadData();
		}

	};

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.TransportPrices_Destination:
			startActivityForResult(new Intent(getActivity(),SelectCityActivity.class), TYPE_END);
			break;
		case R.id.TransportPrices_CarType:
			// The popup opens anchored below the goods-type button.
			lelPopupWindow.showAsDropDown(view);
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the previous destination.
		if (resultCode == Activity.RESULT_OK) {
			toAddrName = data.getStringExtra("city");
			// The button shows the full name, while the stored value has every "市" and "全" removed
			// before it is sent.
			toAddr.setText(toAddrName);
			toAddrName = toAddrName.replace("市", "").replace("全", "");
			System.out.println("--toAddrName-->"+toAddrName);
			toAddrCode = data.getStringExtra("cityCode");
				// A new destination restarts paging from page 1 and drops stale replies.
				refreshListData();
		}
	}
}
