/*
 * Shows the user's finished goods orders as a paged pull-to-refresh list. Loads start in three
 * places: the tab becoming visible and a pull-down both reset to page 1 with replace mode, and a
 * pull-up asks for the next page with append mode. getFinshOrderList requests the page and stores
 * the rows, total pages and page number from the reply, then refreshDatas merges the rows into the
 * adapter, decides whether pull-up stays enabled and shows the empty view when nothing is listed.
 * pageNum, maxPage, datas and the inherited loadType are shared by these steps. Tapping a row
 * opens its detail screen, and buttons inside a row open the dispute, insurance policy or rating
 * pages.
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
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.mine.activity.MineInsuranceDetailActivity;
import com.beltano.linan.function.order.activity.DisputeDetailsActivity;
import com.beltano.linan.function.order.activity.GoodsOrderDetailActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 货单订单完成页面
 */
public class FinishOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.ivHint)
    ImageView ivHint;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;
    /**
     * Turns province, city and area codes from each order into place names for the row's start and
     * end addresses.
     */
    private ProvincesCascade pc;
    /**
     * Holds only the rows from the latest successful reply, not everything on screen; refreshDatas
     * adds or swaps them into the adapter.
     */
    private List<MyOrderList.OrderList> datas;
    private QuickAdapter<MyOrderList.OrderList> adapter;
    /**
     * Page to request next; set to the server's page number after success and stepped back after a
     * failed append.
     */
    private int pageNum;
    /**
     * Total page count from the last successful reply; it stays 0 until one arrives.
     */
    private int maxPage;
    /**
     * Ends with "?" so that the rating button can append its query parameters directly.
     */
    private String commentUrl = "http://app.example:8086/front/evaluateH5/toEvaluateVeh.android?";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, R.layout.activity_order_list_fragment);
    }

    /**
     * Fetches the list from page 1 each time this tab becomes visible, replacing the rows shown.
     * Calls with false only pass through to super.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            pageNum = 1;
            loadType = LoadType.ReplaceALL;
            getFinshOrderList();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        // Uses the adapter built in initData, so initData must already have run, or the list
        // receives null.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down always restarts at page 1 and turns pull-up back on, since
                // refreshDatas may have limited the layout to the top direction.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getFinshOrderList();
            }

            @Override
            public void onPullUpToRefresh() {
                // The page is advanced before the request; onFailResponse undoes this so a failed
                // pull-up can be retried for the same page.
                pageNum += 1;
                loadType = LoadType.AddAll;
                getFinshOrderList();
            }
        });
    }

    @Override
    protected void initData() {
        pc = ProvincesCascade.newInstance(getActivity());
        // Starts empty so refreshDatas has a list even before any reply arrives.
        datas = new ArrayList<>();
        pageNum = 1;
        adapter = new QuickAdapter<MyOrderList.OrderList>(getActivity(), R.layout.order_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyOrderList.OrderList item) {
                // Runs for each visible row. Views are reused, so every field, visibility and
                // listener set here replaces what an earlier order left on this row.
                final ImageView headUrl = helper.getView(R.id.ivHead);
                ImageLoader.getInstance().displayImage(item.getHeadPortrait(), headUrl, UniversalImageLoaderUtil.getInstance());
                // Both ends are looked up by code and then shortened by substringCity before
                // display.
                String startAddr = pc.getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
                String endAddr = pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());
                // Weight and volume are hidden when zero; for example weight 0 and volume 12 hide
                // the weight and show "12方". When completeStatus is 1, the status text is hidden
                // and the rating button is shown instead, reading "评价" when isComment is 0 and
                // "已评价" otherwise. For any other completeStatus, the text reads "失效订单" only if
                // completeStatus is 2 and isCancel is 0, and "交易已取消" in every other case. The
                // insurance button appears only when isInsurance is 1.
                helper.setText(R.id.tvStartAddr, pc.substringCity(startAddr)).setText(R.id.tvEndAddr, pc.substringCity(endAddr)).setText(R.id.tvOrderNumber, item.getOrderNo())
                        .setText(R.id.tvName, item.getCustomerName()).setText(R.id.tvGoodsType, item.getGoodsName()).setText(R.id.tvCarLenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setVisible(R.id.tvWeight, item.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE)
                        .setVisible(R.id.tvVolume, item.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE)
                        .setText(R.id.tvWeight, item.getGoodsWeight() + "吨")
                        .setText(R.id.tvVolume, item.getGoodsVolume() + "方").setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVehicleType()))
                        .setRating(R.id.level, item.getStartLevel())
                        .setText(R.id.tvOrderSatus, item.getCompleteStatus() == 2 && item.getIsCancel() == 0 ? "失效订单" : "交易已取消")
                        .setVisible(R.id.tvOrderSatus, item.getCompleteStatus() == 1 ? View.GONE : View.VISIBLE)
                        .setVisible(R.id.orderStatusBtn, item.getCompleteStatus() == 1 ? View.VISIBLE : View.GONE)
                        .setText(R.id.orderStatusBtn, item.getIsComment() == 0 ? " 评价 " : "已评价")
                        .setVisible(R.id.insuranceBtn, item.getIsInsurance() == 1 ? View.VISIBLE : View.GONE)
                        .setText(R.id.insuranceBtn, item.getIsInsurance() == 1 ? "查看保单" : "")
                        .setVisible(R.id.disputesBtn, item.getIsDispute() == 0 ? View.GONE : View.VISIBLE)
                        .setText(R.id.disputesBtn, item.getIsDispute() == 1 ? "查看纠纷" : "");
                // Listeners are set again on each bind so that a reused row opens the order it now
                // shows.
                helper.setOnClickListener(R.id.disputesBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The dispute screen receives the order id as a long under "orderId".
                        bundle.putLong("orderId", item.getOrderId());
                        openActivityNotClose(DisputeDetailsActivity.class, bundle);
                    }
                });
                helper.setOnClickListener(R.id.insuranceBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The insurance detail screen receives the policy id as an int under "id".
                        bundle.putInt("id", item.getInsuranceId());
                        openActivityNotClose(MineInsuranceDetailActivity.class, bundle);
                    }
                });
                helper.setOnClickListener(R.id.orderStatusBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If encryption or encoding throws, url stays empty and the web page is
                        // still opened with that empty address.
                        String url = "";
                        try {
                            // The order id and the stored customer id are each turned into text,
                            // encrypted and then URL-encoded, so that the ciphertext survives as a
                            // query value. The final form is commentUrl +
                            // "type=1&custId=<enc>&orderIdStr=<enc>".
                            String orderIdStr = AES256Cipher.AES_Encode(String.valueOf(item.getOrderId()));
                            String custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
                            url = commentUrl + "type=1" + "&custId=" + URLEncoder.encode(custId, "utf-8") + "&orderIdStr=" + URLEncoder.encode(orderIdStr, "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ZenlelinUtil.openWebViewActivity(getActivity(), "评价", url,"");
                    }
                });
                // Roles 1 to 4 each pick a user-type icon. Any other value leaves whatever icon
                // the reused row last had.
                switch (item.getCustomerRole()) {
                    case 1: {
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_persion);
                    }
                    break;

                    case 2: {
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_company);
                    }
                    break;

                    case 3: {
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_info);
                    }
                    break;

                    case 4: {
                        helper.setImageResource(R.id.ivUserType, R.drawable.mine_team);
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // The null check skips the update when the views are not bound; the fetched page is then
        // kept only in datas.
        if (mRefreshLayout != null) {
            //判断是否执行完了加载的操作,如果执行完把下拉加载去掉
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // Only AddAll appends. Any other load type replaces every row shown.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            // Stops the pull animation that started this load, if it is still running.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Tests everything the adapter shows, not only the page just fetched.
            if(adapter.getCount()>0) {
                ll_noData.setVisibility(View.GONE);
            }else{
                // Empty state: shows the no-data panel with the "暂无订单" text and image, and hides
                // the button and hint.
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.order_nodata_ing);
                tvSubscribe.setText("暂无订单");
                tvHint.setVisibility(View.GONE);
            }
        }
    }


    private void getFinshOrderList() {
        // The loading dialog appears only when the inherited showDialog flag is set; it is hidden
        // on both success and failure.
        if (showDialog) {
            showLoadingDialog();
        }
        TransOrderAPI.getInstance().getCompleteOrderList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                MyOrderList orderList = jsonResponse.getData(MyOrderList.class);
                datas = orderList.getOrderList();
                maxPage = orderList.getTotalPage();
                // Takes the page number from the server rather than keeping the local one, so that
                // pageNum == maxPage in refreshDatas compares like with like.
                pageNum = orderList.getPageNo();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                // Reverts the optimistic pull-up increment. For example, page 1 is shown, a
                // pull-up asks for 2 and fails, so pageNum returns to 1 and the next pull-up asks
                // for 2 again.
                if (loadType.getKey() == LoadType.AddAll.getKey()) {
                    pageNum -= 1;
                }
                // Only the spinner is stopped; the rows already shown are left as they were.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Sends the whole order as JSON under "orderList" with flag 3 to the detail screen.
        MyOrderList.OrderList orderList = adapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putString("orderList", JsonUtil.toJson(orderList));
        bundle.putInt("flag", 3);
        openActivityNotClose(GoodsOrderDetailActivity.class, bundle);
    }
}
