/*
 * Shows the logged-in user's orders in a pull-to-refresh list that loads ten rows per page.
 * initView wires the list, adapter and listeners. onResume and pull-down reset the page counter,
 * clear the adapter and load page 1. Pull-up asks for the next page. loadData picks the endpoint
 * by user type, and requestCallBack appends the returned rows. The pageNo counter is shared
 * between them. It moves forward when a request is sent and steps back if the request fails.
 * Tapping a row opens OrderDetailsActivity with that row's order id and status values.
 */
package com.beltano.linan.logic.order;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.guide.GuidePage;
import com.beltano.linan.logic.order.adapter.PublishOrderAdapter;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.network.HttpRequest;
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

/**
 * 订单页面
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OrderFragment extends Fragment
{
	private PullToRefreshListView Order_List = null;
	private PublishOrderAdapter adapter = null;
	private TextView tv_tabTitle = null;
	/**
	 * pageNo holds the number of the last requested page. It is 0 after a
	 * reset, so the first loadData asks for page 1.
	 */
	private int pageNo = 0;
	private UserManage appManage = null;
	private WjUser userInfo = null;
	public LAProgressDialog lAProgressDialo = null;
	public LAAlertDialog laAlertDialog = null;
	public LAProgressBar laPro = null;
	private Button car_But = null, good_But = null;
	/** 订单引导显示判断 */
	private boolean orderShow = false;
    private ImageView pay = null;
    /** 引导 */
    private GuidePage gp = null;
    
    private SharedPreferences preferences = null;
	private TextView tv_order = null;
	private PublishOrderAdapter.ViewHolder holder = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_order, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	private void initView()
	{
		// The title view lives in the host activity's layout, not the fragment's, so it is looked
		// up through getActivity().
		tv_tabTitle = (TextView) getActivity().findViewById(R.id.tv_tabTitle);
		tv_tabTitle.setText("订单");
		
		/** 获取userId **/
		appManage = UserManage.newInstance();
		// Loaded once; loadData relies on its type and id for every request.
		userInfo = appManage.getWjUser(getActivity());
		
		tv_order = (TextView) getActivity().findViewById(R.id.tv_order);
		lAProgressDialo = new LAProgressDialog(getActivity());
		laAlertDialog = new LAAlertDialog(getActivity());
		laPro = new LAProgressBar(getActivity());
		
		// 订单列表
		Order_List = (PullToRefreshListView) getActivity().findViewById(R.id.Order_List);
		adapter = new PublishOrderAdapter(this);
		Order_List.setAdapter(adapter);
		Order_List.setOnItemClickListener(onItemClickListener);
		Order_List.setOnRefreshListener(onRefreshListener);
		// 空的view
		Order_List.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null));

		// The "orderShow" flag is read from private preferences named "first_pref" and defaults to
		// true when never saved.
		preferences = getActivity().getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        orderShow = preferences.getBoolean("orderShow", true);
	}
	
	/**
	 * activity返回值
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 下拉刷新和上拉加载 */
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>()
	{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			// Pull-down starts over from page 1; pull-up continues from the current pageNo.
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			loadData();
		}
	};
	
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>()
	{
		@Override
		public void onStart() {
			laPro.setTitle("正在查询订单数据......");
			laPro.show();
		}

		@Override
		public void onSuccess(ResponseInfo<String> response, String dataStr, JSONObject dataJson)
		{
			Log.i("lina", "订单列表==="+ response.result);
			// The response holds a header map (status, page, description) and a list of row maps,
			// both read from the same parsed JsonResolver.
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
			HashMap<String, Object> map = jsonResolver.getUnpackMap();
			ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
			
			// Comparing the string form accepts status 1 whether the server sent it as a number or
			// as text.
			if (String.valueOf(map.get("status")).equals("1"))
			{
				int page = Integer.parseInt(String.valueOf(map.get("page")));
				// page is the bound the requested page must not pass; e.g. page = 3 with pageNo =
				// 4 discards the rows, so pulling past the end adds nothing.
				if (page > 0 && pageNo <= page)
				{
					for (HashMap<String, Object> hashMap : body) {
						adapter.addItem(hashMap);
					}
				}
			} else if (getActivity() != null) {
				Toast.makeText(getActivity(), String.valueOf(map.get("description")), Toast.LENGTH_LONG).show();
			}
			
			// Runs for every successful response, whatever its status, so the spinner and pull
			// indicator always stop.
			laPro.dismiss();
			Order_List.onRefreshComplete();
		}

		@Override
		public void onFailure(String message)
		{
			laPro.dismiss();
			// Undoes the pre-increment in loadData: a failed request for page 2 leaves pageNo at
			// 1, so the next pull-up asks for page 2 again.
			pageNo--;
			Order_List.onRefreshComplete();
			if ((BaseActivity) getActivity() != null){
				((BaseActivity) getActivity()).show(message);
			}
		}
	};
	
	private void loadData()
	{
		// 请求参数
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 根据类型加载不同的数据
		if(userInfo.getWjType() == 1)
		{
			map.put("user_id", userInfo.getWjId().toString());
			// Pre-increment: pageNo moves to the page being requested before the response
			// arrives.
			map.put("currentPage", String.valueOf(++pageNo));
			map.put("pageSize", "10");
			((BaseActivity)getActivity()).httpRequest.httpPost(HttpRequest.carOrderList, map, requestCallBack);
		} else
		if(userInfo.getWjType() == 2) {
			map.put("user_id", userInfo.getWjId().toString());
			map.put("currentPage", String.valueOf(++pageNo));
			map.put("pageSize", "10");
			((BaseActivity)getActivity()).httpRequest.httpPost(HttpRequest.goodOrderList, map, requestCallBack);
		}
	}

	// 下拉刷新顶部
	private void refreshListData()
	{
		// Reset first, then clear, so that the page 1 rows are not appended after the old rows.
		pageNo = 0;
		adapter.clear();
		loadData();
	}

	@Override
	public void onResume() {
		// Every return to the fragment, including the first display and coming back from order
		// details, reloads the list from page 1.
		refreshListData();
		super.onResume();
	}

	/**
	 * 订单列表点击，进入订单详情
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter stores a ViewHolder in each row's tag; its order id and status fields
			// become the extras for the details screen.
			holder = (PublishOrderAdapter.ViewHolder) view.getTag();
			Intent inte = new Intent(getActivity(), OrderDetailsActivity.class);
			inte.putExtra("orderId", holder.orderId);
			inte.putExtra("iv_status", holder.status_id);
			inte.putExtra("shipperStatus", holder.shipperStatus);
			inte.putExtra("carOwnerStatus", holder.carOwnerStatus);
			getActivity().startActivity(inte);
		}
	};
}
