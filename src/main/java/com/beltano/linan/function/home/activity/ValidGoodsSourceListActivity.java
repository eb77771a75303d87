/*
 * Shows a paged list of goods sources for the customerId received from the previous screen.
 * Pull-down reloads from page one and pull-up appends the next page. initData builds the row
 * adapter, initComponent attaches it and sends the first request, and initListener wires row taps
 * and the refresh gestures, so the adapter must exist before initComponent runs. Every request
 * goes through getValidGoodsSourceList, whose success callback stores the page data and paging
 * bounds, then calls refreshDatas to append or replace rows according to loadType. Each row also
 * offers a complaint page, a phone call and an offer screen.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.goodsSource.activity.GoodsSourceListDetails;
import com.beltano.linan.function.order.activity.FailOrderDialogActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.List;

public class ValidGoodsSourceListActivity extends FrameActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.list_itention_source)
    ListView mListView;
    @BindView(R.id.layout_noData)
    LinearLayout noData;


    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    private List<HomeGoodsList.HomeGood> sourceDatas;
    private ProvincesCascade pc;
    /**
     * pageNum is the page last requested, overwritten by the page number the server reports;
     * maxPage is the server's total page count and decides whether pull-up stays enabled.
     */
    private int pageNum, maxPage, customerId;
    /**
     * The route and vehicle filters are sent with every request but keep their empty initial
     * values within this class.
     */
    private String startProvinceCode = "", startCityCode = "", startAreaCode = "";
    private String destinationProvinceCode = "", destinationCityCode = "", destinationAreaCode = "";
    private String vehicleType = "", vehicleLong = "";

    /**
     * Base of the complaint page URL; the encrypted customer and source ids are appended to it as
     * query parameters.
     */
    private String complain = "https://app.example/front/f/cust/toGooComplain.android?";

    @Override
    protected void receiveDataFromPreActivity() {
        // The extras must carry a customerId int; it is sent with every list request.
        customerId = getIntent().getExtras().getInt("customerId");
    }

    @Override
    protected void initData() {
        pageNum = 1;
        // The same cascade built here turns each row's region codes into place names in convert.
        pc = ProvincesCascade.newInstance(ValidGoodsSourceListActivity.this, 2);
        // The adapter is built only once; a repeated call keeps the existing one and the rows it
        // already holds.
        if (adapter == null) {
            adapter = new QuickAdapter<HomeGoodsList.HomeGood>(this, R.layout.item_all_goods) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final HomeGoodsList.HomeGood item) {
                    // Weight takes priority over volume: a row with weight 0 and volume 12 shows
                    // 12 with the cubic-metre unit. The complaint badge is hidden at a count of 0,
                    // the identity mark shows only when reexamine is 2, and both guarantee views
                    // show only when isVip is 1.
                    helper.setText(R.id.user_name, item.getCustomerName())
                            .setText(R.id.goodsInfo_goodsName, item.getGoodsName())
                            .setText(R.id.goodsInfo_goodsWeight, item.getGoodsWeight() > 0 ? item.getGoodsWeight() + "吨" : item.getGoodsVolume() + "方")
                            .setText(R.id.goodsInfo_carType, linanUtil.getVehicleType(item.getVehicleType()))
                            .setText(R.id.goodsInfo_lenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                            .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                            .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                            .setText(R.id.goodsInfo_time, item.getReleaseDateStr())
                            .setVisible(R.id.item_number, item.getComplaintNum() == 0 ? View.GONE : View.VISIBLE)
                            .setText(R.id.item_number, String.valueOf(item.getComplaintNum()))
                            .setVisible(R.id.owner_identity, (item.getReexamine() == 2 ? View.VISIBLE : View.GONE))
                            .setVisible(R.id.goodsInfo_guarantte, item.getIsVip() == 1 ? View.VISIBLE : View.GONE)
                            .setVisible(R.id.guarantee_explain, item.getIsVip() == 1 ? View.VISIBLE : View.GONE);

                    //保证金
                    if (item.getBond() >= 10000) {
                        // A bond of 10000 or more is shown in units of ten thousand, 1000 or more
                        // in thousands, and anything smaller in plain yuan; for example, 5000
                        // fails the first test, passes the second and is divided by 1000 to show 5
                        // thousand.
                        helper.setText(R.id.guarantee_explain, "已缴纳" + item.getBond() / 10000 + "万元保证金");
                    } else if (item.getBond() >= 1000) {
                        helper.setText(R.id.guarantee_explain, "已缴纳" + item.getBond() / 1000 + "千元保证金");
                    } else {
                        helper.setText(R.id.guarantee_explain, "已缴纳" + item.getBond() + "元保证金");
                    }
                    // Region codes arrive as strings and are converted with StringUtil.toLong
                    // before lookup, and the resulting names pass through substringCity before
                    // display.
                    String startAddr = pc.getPositionNameById(StringUtil.toLong(item.getStartProvinceCode()), StringUtil.toLong(item.getStartCityCode()), StringUtil.toLong(item.getStartAreaCode()), 2);
                    String endAddress = pc.getPositionNameById(StringUtil.toLong(item.getDestProvinceCode()), StringUtil.toLong(item.getDestCityCode()), StringUtil.toLong(item.getDestAreaCode()), 2);
                    helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(startAddr)).setText(R.id.goodsInfo_endAddr, pc.substringCity(endAddress));
                    ImageView imageView = helper.getView(R.id.goodsInfo_avater);
                    ImageLoader.getInstance().displayImage(item.getHeadPortrait(), imageView, UniversalImageLoaderUtil.getInstance());
                    helper.setOnClickListener(R.id.complanitBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The complaint page opens only when getReviewStatus() returns true.
                            if (getReviewStatus()) {
                                String url = "";
                                try {
                                    // The row's source id and the customerId kept in preferences,
                                    // not the one from the intent, are AES-encoded and then
                                    // URL-encoded as query values. If either step throws, the
                                    // stack trace is printed and url keeps its empty value, which
                                    // is still passed to the web view.
                                    String orderIdStr = AES256Cipher.AES_Encode(String.valueOf(item.getId()));
                                    String custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
                                    url = (complain + "&custId=" + URLEncoder.encode(custId, "utf-8") + "&sourceId=" + URLEncoder.encode(orderIdStr, "utf-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Umeng analytics event "3" is logged for each complaint tap, and
                                // event "4" below for each call tap.
                                MobclickAgent.onEvent(context, "3");
                                ZenlelinUtil.openWebViewActivity(ValidGoodsSourceListActivity.this, "投诉", url, "");
                            }
                        }
                    });
                    helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(context, "4");
                            telPhone(item.getMobile());
                        }
                    });

                    helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", item.getMobile());
                            bundle.putInt("goodsSourceId", item.getId());
                            // The offer screen receives the row's mobile number and source id.
                            openActivityNotClose(FailOrderDialogActivity.class, bundle);
                        }
                    });
                }
            };
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_itention_source_list);
        setRefreshLayout(mRefreshLayout);
        setToolbar(mToolbar);
        // The adapter built in initData is attached here, and the first page is requested right
        // after.
        mListView.setAdapter(adapter);
        getValidGoodsSourceList();
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts from page 1 and replaces all rows; pull-up asks for the next
                // page and appends it.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getValidGoodsSourceList();
            }

            @Override
            public void onPullUpToRefresh() {
                pageNum++;
                loadType = LoadType.AddAll;
                getValidGoodsSourceList();
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The tapped row is read from the adapter's current data, so the position matches what is
        // displayed; goodsSourceList is passed as the fixed value 0.
        bundle.putInt("sourceId", adapter.getData().get(position).getId());
        bundle.putString("mobile", adapter.getData().get(position).getMobile());
        bundle.putString("isCall", adapter.getData().get(position).getIsCall());
        bundle.putInt("goodsSourceList", 0);
        openActivityNotClose(GoodsSourceListDetails.class, bundle);
    }

    /**
     * Sends the filters, pageNum and customerId to HomeAPI; the loading dialog is shown only when
     * showDialog is set and is hidden in both callbacks.
     */
    private void getValidGoodsSourceList() {
        //需要展示
        if (showDialog)
            showLoadingDialog();
        HomeAPI.getInstance(
        ).getValidGoodsSourceList(startProvinceCode, startCityCode, startAreaCode,
                destinationProvinceCode, destinationCityCode, destinationAreaCode,
                vehicleType, vehicleLong, pageNum, customerId, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        Log.i("intention", "=====================>>>>>>>>>" + response.toString());
                        hideLoadingDialog();
                        HomeGoodsList goodsResources = response.getData(HomeGoodsList.class);
                        sourceDatas = goodsResources.getData();
                        // pageNum is replaced with the page the server reports, so the local
                        // counter follows the server rather than the increment made by pull-up.
                        pageNum = goodsResources.getPageNo();
                        maxPage = goodsResources.getTotalPage();
                        refreshDatas();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        showRequestToast(response.getStatus(), response.getMessage());
                        hideLoadingDialog();
                        // A failed pull-up undoes its increment so the next pull-up asks for the
                        // same page again: on page 2, pull-up sets 3, the request fails and
                        // pageNum returns to 2.
                        if (loadType == LoadType.AddAll && pageNum > 1)
                            pageNum--;
                        // The spinner is stopped here because refreshDatas, which stops it after a
                        // success, is not reached on failure.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
                            mRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // On the last page, for example page 3 of 3, only pull-down stays active so no further
            // page can be requested; otherwise both directions work.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // AddAll appends the new page after the existing rows; any other loadType replaces the
            // whole list.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {

                adapter.addAll(sourceDatas);
            } else {
                adapter.replaceAll(sourceDatas);
            }
            if (mRefreshLayout.isRefreshing())
                mRefreshLayout.setRefreshing(false);
            // The empty view is shown only while the list holds no rows, and hidden otherwise.
            if (adapter.getData().size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
        }
    }

}
