/*
 * Shows the customer's cancelled orders as a paged list with pull-to-refresh. Becoming visible,
 * pulling down or pulling up each sets pageNum and loadType and then calls getOrderCancel, which
 * asks OrderAPI for a page of 50 orders. On success, the returned list, page number and total page
 * count are stored, and refreshDatas appends to or replaces the adapter rows, sets which pull
 * directions are allowed and toggles the empty-state panel. pageNum, loadType, datas and maxPage
 * are shared by the listeners, the request callbacks and refreshDatas, and initData must build the
 * adapter before initComponent attaches it.
 */
package com.beltano.linan.function.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.OrderList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 已取消订单
 **/
public class NotarizationOrderCancelFragment extends BaseFragment {

    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    /**
     * Holds the latest page received from the server; refreshDatas hands it to the adapter, which
     * keeps the rows built up so far.
     */
    private List<OrderList.Order> datas;
    private QuickAdapter<OrderList.Order> adapter;
    /**
     * The 1-based page to request. It is reset to 1 for a full reload, incremented on pull-up and
     * then overwritten by the page number the server reports.
     */
    private int pageNum;

    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    private Unbinder unbinder;

    private ProvincesCascade pc;

    private LinanUtil linanUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_notarization_cancel);
        // Fills the @BindView fields from the inflated layout; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each time the fragment becomes visible, page 1 is requested again and replaces the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //Fragment可见时才加载数据
        if (isVisibleToUser) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getOrderCancel();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; calling unbind a second time on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initComponent() {
        setRefreshLayout(mRefreshLayout);
        // adapter is created in initData, so initData has to run before this line or the list gets
        // a null adapter.
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Turns pull-up back on, because refreshDatas limits the layout to TOP once the
                // last page has been shown.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getOrderCancel();
            }

            @Override
            public void onPullUpToRefresh() {
                // Requests the next page. If that request fails, onFailResponse steps pageNum back
                // so the same page is asked for again.
                pageNum = pageNum + 1;
                loadType = LoadType.AddAll;
                getOrderCancel();
            }
        });

    }

    @Override
    protected void initData() {
        pageNum = 1;
        datas = new ArrayList<>();
        pc = ProvincesCascade.newInstance(getActivity(), 2);
        linanUtil = LinanUtil.getInstance(getActivity());
        // Rows use item_my_notarization_order_done with the bottom button bar hidden; pc and
        // linanUtil are set above because convert reads them for every row.
        adapter = new QuickAdapter<OrderList.Order>(getActivity(), R.layout.item_my_notarization_order_done) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderList.Order item) {
                // Start and end addresses are names looked up from the province, city and area
                // ids. A positive weight is shown with 吨; otherwise the volume is shown with 方.
                helper.setText(R.id.tvUserName, item.getCustName())
                        .setText(R.id.tvOrderTime, item.getCreateTime())
                        .setText(R.id.tvStartAddr, pc.getPositionNameById(item.getsProvince(), item.getsCity(), item.getsArea(), 2))
                        .setText(R.id.tvEndAddr, pc.getPositionNameById(item.getdProvince(), item.getdCity(), item.getdArea(), 2))
                        .setText(R.id.tvGoodsName, item.getgName())
                        .setText(R.id.tvGoodsWeight, item.getgWeight() > 0 ? item.getgWeight() + "吨" : item.getgVolume() + "方")
                        .setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVtCode()))
                        .setVisible(R.id.ll_bottomBtn, View.GONE);//底部按钮
                //根据订单状态设置文字
                if (item.getStatusId() == 51) {
                    // Statuses 51, 52 and 54 each get their own cancel label; any other status
                    // falls back to the generic 已取消.
                    helper.setText(R.id.status_track, "司机取消");
                } else if (item.getStatusId() == 52) {
                    helper.setText(R.id.status_track, "经纪人取消");
                } else if (item.getStatusId() == 54) {
                    helper.setText(R.id.status_track, "客服取消");
                } else {
                    helper.setText(R.id.status_track, "已取消");
                }


                //******车长******
                if (!StringUtil.isEmpty(item.getVlCode()) && item.getVlCode().contains(",")) {
                    // A comma-separated length code uses only its first entry, so "3,5" is looked
                    // up as 3. Integer.valueOf throws NumberFormatException on a non-numeric
                    // entry.
                    helper.setText(R.id.tvCarLenth, linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode().substring(0, item.getVlCode().indexOf(",")))));
                } else {
                    // An empty code shows 不限车长; otherwise the whole code is parsed as a single
                    // number.
                    helper.setText(R.id.tvCarLenth, StringUtil.isEmpty(item.getVlCode()) ? "不限车长" : linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode())));
                }


            }
        };
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // This is skipped while the views are unbound, for example after onDestroyView has nulled
        // them, and the fetched datas is then not applied.
        if (mRefreshLayout != null) {
            // Only pull-down is allowed on the last page. With pageNum 3 and maxPage 3 the layout
            // is set to TOP; with pageNum 2 of 3 it stays BOTH.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                // A pull-up appends the new page to the rows already shown; every other load
                // replaces them.
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }


            //控制没数据的界面的显示
            if (adapter.getCount() > 0) {
                // The empty-state panel appears only when the adapter holds no rows after the
                // update.
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                ivHint.setImageResource(R.drawable.list_order);
                tvHint.setText("暂无订单信息");
            }
        }
    }

    private void getOrderCancel() {
        showLoadingDialog();
        // Requests page pageNum with 50 orders per page through OrderAPI.getOrderFinish; the
        // loading dialog stays up until either callback runs.
        OrderAPI.getInstance().getOrderFinish(pageNum, 50, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                OrderList orderList = jsonResponse.getData(OrderList.class);
                datas = orderList.getList();
                // The server's page number and total page count replace the local values, so
                // refreshDatas compares the page actually returned against the last page.
                pageNum = orderList.getPageNo();
                maxPage = orderList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // A failure hides the dialog, shows the message, rolls back a pull-up page and
                // stops the spinner. datas and the list are left as they were.
                showToast(String.valueOf(jsonResponse.getMessage()));
                if (loadType.getKey() == LoadType.AddAll.getKey()) {
                    pageNum = pageNum - 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
