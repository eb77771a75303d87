/*
 * Shows a paged, pull-to-refresh list of accepted goods orders, and opens an order's detail screen
 * when a row is tapped. getAlreadyOrderList requests page pageNum through TransOrderAPI. Its
 * success callback stores the page's rows, total page count and page number in fields, then calls
 * refreshDatas, which either appends the rows to the adapter or replaces its contents, depending
 * on loadType. Becoming visible and pulling down both restart at page 1 with ReplaceALL. Pulling
 * up asks for the next page with AddAll.
 */
package com.beltano.linan.function.order.fragment.GoodsOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.order.activity.GoodsOrderDetailActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AlreadyOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener{


	/**
	 * Holds every row on screen. Only refreshDatas adds rows to it or replaces them.
	 */
	private QuickAdapter<MyOrderList.OrderList> adapter;
	/**
	 * Holds only the page most recently returned by the server, not the accumulated list.
	 */
	private List<MyOrderList.OrderList> datas;
	@InjectView(R.id.list)
	ListView mListView;
	@InjectView(R.id.refresh_layout)
	RefreshLayout mRefreshLayout;
	@InjectView(R.id.ll_noData)
	LinearLayout ll_noData;
	/**
	 * Turns province, city and area codes into place names for each row's start and end addresses.
	 */
	private ProvincesCascade pc;
	@InjectView(R.id.tvsubscribe)
	TextView tvSubscribe;
	@InjectView(R.id.tvHint)
	TextView tvHint;
	@InjectView(R.id.ivHint)
	ImageView ivHint;
	@InjectView(R.id.subscibeBtn)
	Button subscibeBtn;

	private int pageNum;// 记录下一页需要的页数
	private int maxPage;// 最大页数
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(inflater, R.layout.activity_order_list_fragment);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Fetches again from page 1 every time the fragment becomes visible, replacing the list.
		if (isVisibleToUser) {
			pageNum = 1;
			loadType = LoadType.ReplaceALL;
			getAlreadyOrderList();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void receiveDataFromPreActivity() {

	}

	@Override
	protected void initComponent() {
		// The adapter is the one built in initData, so initData must already have run.
		this.mListView.setAdapter(adapter);
		setRefreshLayout(mRefreshLayout);

	}

	@Override
	protected void initListener() {
		this.mListView.setOnItemClickListener(this);
		mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener(){

			@Override
			public void onPullDownToRefresh() {
				pageNum = 1;
				loadType = LoadType.ReplaceALL;
				// Turns pull-up back on, since refreshDatas switches it off once the last page is
				// reached.
				mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
				getAlreadyOrderList();
			}

			@Override
			public void onPullUpToRefresh() {
				// Advances before the request. If the request fails, onFailResponse steps pageNum
				// back because loadType is AddAll: for example, 3 becomes 4 here, then returns to
				// 3.
				pageNum++;
				loadType = LoadType.AddAll;
				getAlreadyOrderList();
			}
		});

	}

	@Override
	protected void initData() {
		pc = ProvincesCascade.newInstance(getActivity());
		datas = new ArrayList<>();
		pageNum = 1;
		// The adapter's convert fills one order row. The start and end places come from pc, and
		// the vehicle fields come from linanUtil.
		adapter = new QuickAdapter<MyOrderList.OrderList>(getActivity(), R.layout.order_list_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, MyOrderList.OrderList item) {

				ImageView headUrl = helper.getView(R.id.ivHead);
				ImageLoader.getInstance().displayImage(item.getHeadPortrait(), headUrl, UniversalImageLoaderUtil.getInstance());

				String startAddr = pc.getPositionNameById( item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
				String endAddr = pc.getPositionNameById( item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());

				// Weight and volume are hidden when zero, yet their text is still set, each with
				// its unit suffix appended. The status label starts with the default text awaiting
				// driver confirmation.
				helper.setText(R.id.tvStartAddr, pc.substringCity(startAddr))

						.setText(R.id.tvEndAddr, pc.substringCity(endAddr))

						.setText(R.id.tvOrderNumber, item.getOrderNo())
						.setText(R.id.tvName, item.getCustomerName())
						.setText(R.id.tvGoodsType, item.getGoodsName())
						.setText(R.id.tvCarLenght, linanUtil.getVehicleLong(item.getVehicleLong()))
						.setVisible(R.id.tvWeight, item.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE)
						.setVisible(R.id.tvVolume, item.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE)
						.setText(R.id.tvWeight, item.getGoodsWeight() + "吨")
						.setText(R.id.tvVolume, item.getGoodsVolume() + "方")
						.setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVehicleType()))
						.setRating(R.id.level, item.getStartLevel())
						.setVisible(R.id.tvOrderSatus,View.VISIBLE)
						.setText(R.id.tvOrderSatus,"待司机确认订单");

				//是否申请取消：0否1是
				if (item.getIsCancel() == 1){
					// Replaces the default status text set just above whenever a cancellation has
					// been requested.
					helper.setText(R.id.tvOrderSatus,"取消中");
				}

				//用户类型：1个人2企业3信息部4车队
				switch (item.getCustomerRole()) {
					// A role outside 1 to 4 matches no case, so no icon is set.
					case 1:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_persion);
						break;

					case 2:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_company);
						break;

					case 3:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_info);
						break;

					case 4:
						helper.setImageResource(R.id.ivUserType, R.drawable.mine_team);
						break;
				}

			}
		};
	}

	@Override
	public void refreshDatas() {
		super.refreshDatas();

		if (mRefreshLayout != null) {

			// 如果已经读完所有数据, 则不再显示上拉加载
			if (pageNum == maxPage) {
				// For example, with maxPage 5, loading page 5 allows pull-down only, while page 4
				// keeps both directions.
				mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
			} else {
				mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
			}

			// 根据加载类型来判断如何加载数据
			if (loadType.getKey() == LoadType.AddAll.getKey()) {
				// Appending keeps the earlier pages' rows. Replacing discards them, as when
				// refreshing from page 1.
				adapter.addAll(datas);
			} else {
				adapter.replaceAll(datas);
			}

			if (mRefreshLayout.isRefreshing()) {
				mRefreshLayout.setRefreshing(false);
			}

			// Tests the adapter's whole list, not only the page just fetched.
			if (adapter.getCount() > 0) {
				mListView.setVisibility(View.VISIBLE);
				ll_noData.setVisibility(View.GONE);
			} else {
				// The empty state reuses the shared no-data layout, hiding its button and hint and
				// setting its own image and text.
				mListView.setVisibility(View.GONE);
				ll_noData.setVisibility(View.VISIBLE);
				subscibeBtn.setVisibility(View.GONE);
				ivHint.setImageResource(R.drawable.order_nodata_ing);
				tvSubscribe.setText("暂无订单");
				tvHint.setVisibility(View.GONE);
			}
		}
	}

	//已接单列表
	private void getAlreadyOrderList() {
		// showDialog and the loading dialog belong to BaseFragment. Both callbacks hide the dialog
		// again.
		if (showDialog) {
			showLoadingDialog();
		}

		// Sends the current pageNum; the success callback then overwrites pageNum with the page
		// number the server reports.
		TransOrderAPI.getInstance().getAlreadyOrderList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
			@Override
			public void onSuccessResponse(JsonResponse jsonResponse) {
				MyOrderList orderList = jsonResponse.getData(MyOrderList.class);

				// These three fields must be set before refreshDatas, which reads all three.
				datas = orderList.getOrderList();
				maxPage = orderList.getTotalPage();
				pageNum = orderList.getPageNo();

				refreshDatas();
				hideLoadingDialog();
			}

			@Override
			public void onFailResponse(JsonResponse jsonResponse) {
				// The concatenation always yields a String, so a null message shows as the text
				// null.
				showToast(jsonResponse.getMessage() + "");
				if (loadType.getKey() == LoadType.AddAll.getKey()) {
					pageNum--;
				}
				// Stops only a spinner that is still running, and skips this if the views have
				// already been cleared.
				if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
					mRefreshLayout.setRefreshing(false);
				}
				hideLoadingDialog();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
		// pos indexes the adapter's accumulated rows, so any loaded page can be tapped.
		MyOrderList.OrderList orderList = adapter.getItem(pos);
		Bundle bundle = new Bundle();
		// Sends the whole order as a JSON string under the key orderList, with flag 1 alongside
		// it.
		bundle.putString("orderList", JsonUtil.toJson(orderList));
		//已接单跳转到订单详情
		bundle.putInt("flag", 1);
		openActivityNotClose(GoodsOrderDetailActivity.class, bundle);
	}


}
