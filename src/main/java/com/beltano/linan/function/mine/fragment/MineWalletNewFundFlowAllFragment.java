/*
 * Fetches wallet fund-flow records for the current trading type through MineAPI, groups them by
 * month and shows them in an ExampleAdapter as a list with every group expanded. initComponent
 * resets the request values and makes the first fetch. A pull-down restarts with a page size of
 * 20, and a pull-up raises the page size by 20 and fetches again. Each successful response updates
 * the paging counters, the refresh direction, the month groups and the empty-data view. Clicking a
 * child row opens a detail screen chosen by the record's trading type.
 */
package com.beltano.linan.function.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.FundFlowList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.mine.activity.AgentPayDetail;
import com.beltano.linan.function.mine.activity.DistributionAndMessageCashBackDetail;
import com.beltano.linan.function.mine.activity.InvitationToRegisterDetail;
import com.beltano.linan.function.mine.activity.MineWalletFundFlowDetail;
import com.beltano.linan.function.mine.activity.TopUpDetail;
import com.beltano.linan.function.mine.activity.WithdrawalRecordAndInsureanceAndTransferDetail;
import com.beltano.linan.function.mine.adapter.ExampleAdapter;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.widgets.view.AnimatedExpandableListView;
import com.beltano.linan.widgets.view.DialogLoading;

import java.util.ArrayList;
import java.util.List;

public class MineWalletNewFundFlowAllFragment extends BaseFragment implements ExpandableListView.OnChildClickListener{

	private static volatile MineWalletNewFundFlowAllFragment fragment;
	private Unbinder unbinder;
	private List<FundFlowList.FundFlow> datas;
	/**
	 * Month groups in response order, created once in initComponent; updateForKeyTableData adds to
	 * it and never clears it.
	 */
	private ArrayList<ArrayList<FundFlowList.FundFlow>> list;
	protected LinanUtil linanUtil;

	private ExampleAdapter adapter;

	//交易类型，-1为全部
	static int tradingType = -1;
	/**
	 * trading and thisMonth are sent as 0 on every request; pageSize grows by 20 on each pull-up.
	 */
	int trading = 0;
	int thisMonth = 0;
	int pageSize = 20;
	private DialogLoading loading;
	@BindView(R.id.list)
	AnimatedExpandableListView mListView;
	@BindView(R.id.no_data_layout)
	LinearLayout mNoDataLayout;
	@BindView(R.id.no_data_result)
	TextView mNoDataResult;
	@BindView(R.id.refresh_layout)
	RefreshLayout mRefreshLayout;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater, R.layout.fragment_fund_flow_all);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bindings are released in onDestroy, so the bound view fields stay set between
		// onDestroyView and onDestroy.
		unbinder.unbind();
	}

	@Override
	protected void receiveDataFromPreActivity() {

	}

	@Override
	protected void initComponent() {
		setRefreshLayout(mRefreshLayout);

		thisMonth = 0;
		trading = 0;
		// pageNum is inherited from BaseFragment and is later overwritten with the page number the
		// server reports.
		pageNum = 1;
		pageSize = 20;
		list = new ArrayList<>();
		adapter = new ExampleAdapter(getActivity());
		// 设置数据
		mListView.setAdapter(adapter);
		adapter.clear();
		getFundFlow();
	}
	private void setExpandableListUnfold(){
		// 展开所有Group
		for(int i = 0; i < adapter.getGroupCount(); i++){
			// Called after each data load so that child rows are visible without tapping a group.
			mListView.expandGroup(i);
		}
	}

	/**
	 * Switches the trading filter and fetches again, using the page size already in effect.
	 */
	public void setRefreshActivity(int _tradingType){
		tradingType = _tradingType;
		getFundFlow();
	}

	@Override
	public void showLoadingDialog() {
		// A new dialog is created on each call, and hideLoadingDialog dismisses only the most
		// recent one.
		loading = new DialogLoading(getActivity());
		loading.show();
	}

	@Override
	public void hideLoadingDialog() {
		super.hideLoadingDialog();
		if (null != loading) {
			loading.dismiss();
		}
	}

	//列表点击与下拉/上拉刷新
	@Override
	protected void initListener() {
		mListView.setOnChildClickListener(this);
		mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
				loadType = LoadType.ReplaceALL;
				mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
				// A pull-down goes back to the first 20 records and enables both refresh
				// directions again.
				pageNum = 1;
				pageSize = 20;
				getFundFlow();
			}

			@Override
			public void onPullUpToRefresh() {
				loadType = LoadType.AddAll;
				// The request keeps no page offset; it asks for a bigger first page (20, 40, 60
				// and so on), so earlier records come back again.
				pageSize += 20;
				getFundFlow();

			}
		});
	}

	// 获取资金流向数据
	public void getFundFlow(){
		// showDialog is cleared after the first successful response, so the loading dialog appears
		// only until one fetch succeeds.
		if (showDialog) {
			showLoadingDialog();
		}

		MineAPI.getInstance().getFundFlow(tradingType, trading, thisMonth, pageSize, new GsonRequest.GsonListener<JsonResponse>() {
			@Override
			public void onSuccessResponse(JsonResponse jsonResponse) {
				hideLoadingDialog();
				FundFlowList fundFlowList = jsonResponse.getData(FundFlowList.class);

				datas = fundFlowList.getData();
				pageNum = fundFlowList.getPageNo();
				maxPage = fundFlowList.getTotalPage();
				showDialog = false;

				refreshDatas();
			}

			@Override
			public void onFailResponse(JsonResponse jsonResponse) {
				hideLoadingDialog();
				// A failed request only stops the refresh spinner; the data shown and the paging
				// values stay as they were.
				refreshLayout.setRefreshing(false);
			}
		});
	}

	//按月份分组数据
	private ArrayList<ArrayList<FundFlowList.FundFlow>> updateForKeyTableData() {
		// Walks the records in order. The first record starts a group. A record whose yyyy-MM
		// matches the previous record's is added to every group whose first record has that month;
		// otherwise it starts a new group. Months A, A, B, A give [A, A], [B], [A]. An empty data
		// list leaves the groups unchanged.
		for(int i = 0;i < datas.size();i++){
			FundFlowList.FundFlow flow = datas.get(i);
			String formate = DateUtil.parseToString(flow.getFormateCreateDateStr(), "yyyy-MM");
			if(i == 0){
				ArrayList<FundFlowList.FundFlow> newList = new ArrayList<>();
				newList.add(flow);
				list.add(newList);
			}else{
				//与上一条的月份是否相同
				FundFlowList.FundFlow flowOld = datas.get(i - 1);
				String formateOld = DateUtil.parseToString(flowOld.getFormateCreateDateStr(),"yyyy-MM");
				if(formateOld.equals(formate)){
					// The loop goes backwards over all groups and does not stop at the first
					// match.
					for(int j = list.size() - 1;j >= 0;j--){
						ArrayList<FundFlowList.FundFlow> jList = list.get(j);
						FundFlowList.FundFlow jFlow = jList.get(0);
						String jFormate = DateUtil.parseToString(jFlow.getFormateCreateDateStr(), "yyyy-MM");
						if(jFormate.equals(formate)){
							jList.add(flow);
							list.set(j,jList);
						}
					}
				}else{
					ArrayList<FundFlowList.FundFlow> newList = new ArrayList<>();
					newList.add(flow);
					list.add(newList);
				}
			}

		}
		return list;
	}

	@Override
	public void refreshDatas() {
		super.refreshDatas();
		if(mRefreshLayout!= null){

			// When the server's page number equals its total page count, only pull-down stays
			// enabled.
			if (pageNum == maxPage) {
				refreshLayout.setDirection(RefreshLayoutDirection.TOP);
			} else {
				refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
			}

			if (refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			}

			adapter.clear();
			adapter.setDataList(updateForKeyTableData());
			setExpandableListUnfold();
			// The empty-data layout takes the place of the refresh layout when there are no groups
			// at all.
			if (list.size() == 0) {
				mNoDataLayout.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			} else {
				mNoDataLayout.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void initData() {

	}
	@Override
	public void onPause() {
		super.onPause();
		// Resets the shared filter, so a fetch after resuming uses all types unless
		// setRefreshActivity is called again.
		tradingType = -1;
	}

	/**
	 * Returns one shared fragment, created lazily; the volatile field makes the double-checked
	 * locking publish it fully.
	 */
	public static MineWalletNewFundFlowAllFragment getInstance() {

		if (fragment == null) {

			synchronized (MineWalletNewFundFlowAllFragment.class) {

				if (fragment == null) {

					fragment = new MineWalletNewFundFlowAllFragment();

				}

			}

		}

		return fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Bundle bundle = new Bundle();
		// The detail screens receive the record's id and trading type under the keys "id" and
		// "tradingType".
		bundle.putInt("id",adapter.getList().get(groupPosition).get(childPosition).getId());
		bundle.putInt("tradingType", adapter.getList().get(groupPosition).get(childPosition).getTradingType());
		int flag = adapter.getList().get(groupPosition).get(childPosition).getTradingType();
		System.out.println("flag: " + flag);
		// Codes 2, 9, 10 and 11 open the top-up detail. Trading types not in any branch open
		// nothing, and the click is still reported as handled.
		if (flag == 2 || flag == 9 || flag == 10 || flag == 11) {
			openActivityNotClose(TopUpDetail.class, bundle);//充值明细
		}else if (flag == 4 || flag == 5 || flag == 17 || flag == 40
				|| flag == 18||flag == 30 ||flag == 24||flag == 25||flag == 31
				|| flag ==32|| flag == 41||flag ==19||flag==20||flag==21||flag ==23){
			openActivityNotClose(MineWalletFundFlowDetail.class, bundle);//资金流向明细

		}else if (flag == 16){
			openActivityNotClose(AgentPayDetail.class, bundle);//代收明细
		}else if (flag == 8 || flag == 12) {
			openActivityNotClose(InvitationToRegisterDetail.class, bundle);//邀请注册明细

		}else if (flag == 3 || flag == 1 || flag == 0 || flag == 601 || flag == 701) {
			openActivityNotClose(WithdrawalRecordAndInsureanceAndTransferDetail.class, bundle);//提现明细

		}else if (flag == 14 || flag == 15) {
			openActivityNotClose(DistributionAndMessageCashBackDetail.class, bundle);//返现明细

		}
		return true;
	}

}
