/*
 * Shows the customer's completed orders as a paged list with pull-to-refresh. Each row offers a
 * call button and a rating page, and tapping a row opens the order's details. Becoming visible,
 * pulling down or pulling up sets pageNum and loadType and calls getOrderFinish, which fetches 40
 * orders per page. On success, the page, its number and the total page count are stored, and
 * refreshDatas appends or replaces rows, limits pull directions on the last page and toggles the
 * empty-state panel. onItemClick reads the tapped order from the rows that refreshDatas placed in
 * the adapter.
 */
package com.beltano.linan.function.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.OrderList;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.order.activity.OrderDetailsActivity;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 已完成订单
 **/
public class NotarizationOrderDoneFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    /**
     * Holds the latest page received from the server; the adapter keeps the rows built up so far.
     */
    private List<OrderList.Order> datas;
    private QuickAdapter<OrderList.Order> adapter;
    /**
     * The 1-based page to request. It is reset to 1 for a reload, incremented on pull-up and then
     * overwritten by the page number the server returns.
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

    //订单评价
    private String commentUrl = "https://app.example/front/evaluateH5/toEvaluateGoods.android?";

    private LinanUtil linanUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_notarition_done);
        // The returned Unbinder is kept so onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each time the fragment becomes visible, the list is reloaded from page 1 and replaced.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //Fragment可见时才加载数据
        if (isVisibleToUser) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getOrderFinish();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initComponent() {
        setRefreshLayout(mRefreshLayout);
        // adapter is built in initData, which has to run first or the list gets a null adapter.
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Row taps go to onItemClick; the buttons inside each row get their own listeners in
        // convert.
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Turns pull-up back on, because refreshDatas sets the layout to TOP once the last
                // page has been reached.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getOrderFinish();
            }

            @Override
            public void onPullUpToRefresh() {
                // Requests the next page; a failed request steps pageNum back in onFailResponse.
                pageNum = pageNum + 1;
                loadType = LoadType.AddAll;
                getOrderFinish();
            }
        });


    }

    @Override
    protected void initData() {
        pageNum = 1;
        datas = new ArrayList<>();
        pc = ProvincesCascade.newInstance(getActivity(), 2);
        linanUtil = LinanUtil.getInstance(getActivity());
        // Each row shows the status 已完成 and wires its call and rating buttons to the order that
        // row displays.
        adapter = new QuickAdapter<OrderList.Order>(getActivity(), R.layout.item_my_notarization_order_done) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderList.Order item) {
                // Addresses are names looked up from the province, city and area ids. A positive
                // weight is shown with 吨; otherwise the volume is shown with 方.
                helper.setText(R.id.tvUserName, item.getCustName())
                        .setText(R.id.tvOrderTime, item.getCreateTime())
                        .setText(R.id.tvStartAddr, pc.getPositionNameById(item.getsProvince(), item.getsCity(), item.getsArea(), 2))
                        .setText(R.id.tvEndAddr, pc.getPositionNameById(item.getdProvince(), item.getdCity(), item.getdArea(), 2))
                        .setText(R.id.tvGoodsName, item.getgName())
                        .setText(R.id.tvGoodsWeight, item.getgWeight() > 0 ? item.getgWeight() + "吨" : item.getgVolume() + "方")
                        .setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVtCode()))
                        .setText(R.id.status_track, "已完成");
                //******车长******
                if (!StringUtil.isEmpty(item.getVlCode()) && item.getVlCode().contains(",")) {
                    // A comma-separated length code uses only its first entry, so "3,5" is looked
                    // up as 3. A non-numeric entry makes Integer.valueOf throw
                    // NumberFormatException.
                    helper.setText(R.id.tvCarLenth, linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode().substring(0, item.getVlCode().indexOf(",")))));
                } else {
                    // An empty code shows 不限车长; otherwise the whole code is parsed as one number.
                    helper.setText(R.id.tvCarLenth, StringUtil.isEmpty(item.getVlCode()) ? "不限车长" : linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode())));
                }


                //拨打电话，评价
                helper.setOnClickListener(R.id.connect_agent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports analytics event "4" and then dials the order's mobile number
                        // through telPhone.
                        MobclickAgent.onEvent(context, "4");
                        telPhone(item.getMobile());
                    }
                });
                helper.setOnClickListener(R.id.evaluate_agent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stays empty if encryption or encoding throws; the rating page is then
                        // opened with an empty URL.
                        String url = "";
                        try {
                            // The order id and the stored customerId are each AES-encrypted and
                            // then URL-encoded as UTF-8 before being added as query parameters.
                            String orderIdStr = AES256Cipher.AES_Encode(String.valueOf(item.getOrderId()));
                            String custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
                            // commentUrl already ends with ?, so the result has the form
                            // ...?&custId=<encoded>&orderIdStr=<encoded>.
                            url = commentUrl
                                    + "&custId=" + URLEncoder.encode(custId, "utf-8")
                                    + "&orderIdStr=" + URLEncoder.encode(orderIdStr, "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                        // Opens the rating page in a web view with the title 评价.
                        ZenlelinUtil.openWebViewActivity(getActivity(), "评价",
                                url, "");
                    }
                });
            }
        };
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Skipped while the views are unbound; the fetched datas is then not applied.
        if (mRefreshLayout != null) {
            // On the last page only pull-down remains. With pageNum 3 and maxPage 3 the layout
            // becomes TOP; with 2 of 3 it stays BOTH.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                // A pull-up appends the new page to the shown rows; every other load replaces
                // them.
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

    private void getOrderFinish() {
        showLoadingDialog();
        // Requests page pageNum with 40 orders per page; the loading dialog stays up until either
        // callback runs.
        OrderAPI.getInstance().getOrderFinish(pageNum, 40, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                OrderList orderList = jsonResponse.getData(OrderList.class);
                datas = orderList.getList();
                // The server's page number and total page count replace the local values, so the
                // last-page check in refreshDatas uses the page actually returned.
                pageNum = orderList.getPageNo();
                maxPage = orderList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // A failure hides the dialog, shows the message, steps a pull-up page back and
                // stops the spinner. datas and the list are left as they were.
                showToast(String.valueOf(jsonResponse.getMessage()));
                // The pageNum > 1 check keeps a failed pull-up from taking the page number below
                // 1.
                if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes straight into the adapter's data. The order id and status are passed
        // under the keys "orderId" and "orderSatus", which the details screen reads.
        bundle.putLong("orderId", adapter.getData().get(position).getOrderId());
        bundle.putInt("orderSatus", adapter.getData().get(position).getStatusId());
        openActivityNotClose(OrderDetailsActivity.class, bundle);
    }

}
