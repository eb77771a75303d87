/*
 * Shows a paged, pull-to-refresh list of goods sources for one subscribed route, whose id arrives
 * in the launching intent's extras. Each resume or pull-down requests page 1 through CarSourceAPI
 * and replaces the adapter contents, while each pull-up requests the next page and appends it.
 * pageNum, maxPage, loadType and datas are shared between the request callbacks and refreshDatas.
 * Each row binds goods, owner, route and deposit details and wires three buttons that act only
 * when getReviewStatus() allows: opening a complaint web page, recording driver intent and then
 * dialing the owner, or opening FailOrderDialogActivity. Tapping a row opens
 * GoodsSourceListDetails.
 */
package com.beltano.linan.function.goodsSource.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.beltano.linan.api.CarSourceAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.order.activity.FailOrderDialogActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 货源列表页
 */
public class MySubscribleGoodsListActivity extends FrameActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    @BindView(R.id.list_my_subscribe_routes)
    ListView mListView;
    /**
     * Holds every row on screen, including appended pages. Click handlers read rows back from it
     * by position.
     */
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    private ProvincesCascade pc;
    /**
     * Holds only the most recent page returned by the server, not the whole list. refreshDatas
     * merges it into the adapter.
     */
    private List<HomeGoodsList.HomeGood> datas;
    /**
     * Holds the page last requested, or after a success the page number the server reports. It is
     * compared with maxPage to decide whether pull-up stays enabled.
     */
    private int pageNum;
    private int maxPage;

    /**
     * This initial Bundle is replaced by the intent extras in receiveDataFromPreActivity.
     */
    Bundle bundle = new Bundle();
    private int routeId;
    private int goodsSourceId;
    private String complain = "https://app.example/front/f/cust/toGooComplain.android?";

    @Override
    protected void receiveDataFromPreActivity() {
        bundle = getIntent().getExtras();
        // If the extras lack "routeId", Bundle.getInt yields 0, and that id is what gets queried.
        routeId = bundle.getInt("routeId");
    }

    @Override
    protected void initData() {
        datas=new ArrayList<>();
        pageNum=1;
        // The list adapter uses pc to turn each row's province, city and area codes into display
        // names.
        pc = ProvincesCascade.newInstance(this, 2);

        adapter = new QuickAdapter<HomeGoodsList.HomeGood>(this, R.layout.item_all_goods) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final com.beltano.linan.bean.HomeGoodsList.HomeGood item) {
                // The weight column shows the weight with the ton unit when it is positive,
                // otherwise the volume with the cubic unit; for example, weight 0 and volume 12
                // gives "12方". The deposit badge and its text are visible only when the guarantee
                // flag is nonzero and the bond is positive.
                helper.setText(R.id.goodsInfo_goodsName, item.getGoodsName())
                        .setText(R.id.goodsInfo_carType, linanUtil.getVehicleType(item.getVehicleType()))
                        .setText(R.id.goodsInfo_lenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setText(R.id.goodsInfo_goodsWeight, item.getGoodsWeight() > 0 ? item.getGoodsWeight() + "吨" : item.getGoodsVolume() + "方")
                        .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                        .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                        .setVisible(R.id.goodsInfo_guarantte, item.getGuarantee() == 0 ? View.GONE : (item.getBond() > 0 ? View.VISIBLE : View.GONE))
                        .setVisible(R.id.guarantee_explain, item.getGuarantee() == 0 ? View.GONE : (item.getBond() > 0 ? View.VISIBLE : View.GONE))
                        .setText(R.id.user_name,item.getCustomerName());
                // Bonds are shown in three tiers. For example, 2500 becomes 2500/1000.0 = 2.5 in
                // thousands, 25000 becomes 25000/10000.0 = 2.5 in ten-thousands, and 500 is
                // printed as is in yuan.
                if(item.getBond() >= 1000 && item.getBond() < 10000){
                    helper.setText(R.id.guarantee_explain,"已缴纳"+linanUtil.subZeroAndDot(item.getBond()/1000.0)+"千元保证金");
                }else if(item.getBond() >= 10000){
                    helper.setText(R.id.guarantee_explain,"已缴纳"+linanUtil.subZeroAndDot(item.getBond()/10000.0)+"万元保证金");
                }else {
                    helper.setText(R.id.guarantee_explain,"已缴纳"+item.getBond()+"元保证金");
                }
                // The region codes are strings, converted with StringUtil.toLong before lookup,
                // and substringCity is then applied to the looked-up names.
                String start = pc.getPositionNameById(StringUtil.toLong(item.getStartProvinceCode()), StringUtil.toLong(item.getStartCityCode()), StringUtil.toLong(item.getStartAreaCode()), 2);
                String end = pc.getPositionNameById(StringUtil.toLong(item.getDestProvinceCode()), StringUtil.toLong(item.getDestCityCode()), StringUtil.toLong(item.getDestAreaCode()), 2);
                helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(start));
                helper.setText(R.id.goodsInfo_endAddr, pc.substringCity(end));
                ImageView imageView = (ImageView)helper.getView(R.id.goodsInfo_avater);
                ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(item.getHeadPortrait()), imageView, UniversalImageLoaderUtil.getInstance());
                ImageView identity = (ImageView)helper.getView(R.id.owner_identity);
                // The certified-owner icon is visible only when the review status string equals
                // "已认证".
                if(item.getReexamineStr().equals("已认证")){
                    identity.setVisibility(View.VISIBLE);
                }else {
                    identity.setVisibility(View.GONE);
                }
                TextView compaintNum = (TextView)helper.getView(R.id.item_number);
                // The complaint count badge is hidden when the count is zero or below.
                if(item.getComplaintNum() > 0){
                    helper.setText(R.id.item_number, String.valueOf(item.getComplaintNum()));
                    compaintNum.setVisibility(View.VISIBLE);
                } else {
                    compaintNum.setVisibility(View.GONE);
                }
                helper.setText(R.id.goodsInfo_time,item.getReleaseDateStr());

                helper.setOnClickListener(R.id.complanitBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each of the three row buttons does nothing unless getReviewStatus()
                        // returns true.
                        if (getReviewStatus()) {
                            String url = "";
                            try {
                                // Both ids are encrypted with AES256Cipher and then URL-encoded as
                                // UTF-8, so the cipher text goes intact into the query parameter
                                // values.
                                String orderIdStr = AES256Cipher.AES_Encode(String.valueOf(item.getId()));
                                String custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));

                                url = complain+ "&custId=" + URLEncoder.encode(custId, "utf-8")+"&sourceId="+URLEncoder.encode(orderIdStr, "utf-8");
                            } catch (Exception e) {
                                // If encryption or encoding throws, the stack trace is printed,
                                // url keeps its initial value, and the web view is still opened.
                                e.printStackTrace();
                            }
                            MobclickAgent.onEvent(context, "3");
                            ZenlelinUtil.openWebViewActivity(MySubscribleGoodsListActivity.this, "投诉",url, "");
                        }
                    }
                });

                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getReviewStatus()) {
                            MobclickAgent.onEvent(context, "4");
                            // helper.getPosition() is read at click time, giving the adapter index
                            // whose row addIntentionalDriver and getPublishVeh then read.
                            addIntentionalDriver(helper.getPosition());
                        }
                    }
                });

                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getReviewStatus()) {
                            MobclickAgent.onEvent(context, "5");

                            // This local bundle shadows the field. It carries the owner's mobile
                            // number and the goods source id to the dialog activity.
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", item.getMobile());
                            bundle.putInt("goodsSourceId", item.getId());
                            openActivityNotClose(FailOrderDialogActivity.class, bundle);
                        }
                    }
                });
            }
        };
    }

    /**
     * Records the current user, using customerId from preference, as an intentional driver for the
     * goods at the given position, passing the goods owner and source ids. Both success and
     * failure continue to getPublishVeh, so the owner is dialed whether or not the record was
     * stored. The loading dialog is shown only when showDialog is set.
     */
    public void addIntentionalDriver(final int position) {
        if (showDialog) {
            showLoadingDialog();
        }

        long vehOwnerId = preference.getLong("customerId");
        long gooOwnerId = adapter.getData().get(position).getCustomerId();
        long gooSourceId = adapter.getData().get(position).getId();
        RoleAPI.getInstance().addIntentionalDriver(0L, vehOwnerId, gooOwnerId, gooSourceId, 1, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                getPublishVeh(position);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                getPublishVeh(position);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Queries published vehicles matching the row's start and destination province and city codes.
     * Either response dials the row's mobile number through telPhone and hides the loading dialog.
     * Because the row is read again inside the callbacks, the adapter must still hold the same row
     * at that index when the response arrives.
     */
    private void getPublishVeh(final int position) {
        String startProvince = adapter.getData().get(position).getStartProvinceCode();
        String startCity = adapter.getData().get(position).getStartCityCode();
        String destinationProvince = adapter.getData().get(position).getDestProvinceCode();
        String destinationCity = adapter.getData().get(position).getDestCityCode();

        RoleAPI.getInstance().getPublishVeh(startProvince, startCity, destinationProvince, destinationCity, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                telPhone(adapter.getData().get(position).getMobile());
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                telPhone(adapter.getData().get(position).getMobile());
                hideLoadingDialog();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the page comes to the foreground,
        // replacing what is shown.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        getMySubscribeList();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_subscribe_goods_source_mine);
        setToolbar(mToolBar);
        setRefreshLayout(mSwipeContainer);
        mListView.setAdapter(adapter);
    }


    // 我的关注货源列表获取
    private void getMySubscribeList(){
        if(showDialog) {
            showLoadingDialog();
        }
        // Requests page pageNum of the goods for routeId. refreshDatas is reached only through the
        // success path.
        CarSourceAPI.getInstance().queryGoodsByRouteId(routeId,pageNum,new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                HomeGoodsList homeGoodsList = jsonResponse.getData(HomeGoodsList.class);
                datas = homeGoodsList.getData();
                // pageNum is overwritten with the server's page number, so the next pull-up
                // continues from the page the server confirmed.
                pageNum = homeGoodsList.getPageNo();
                maxPage = homeGoodsList.getTotalPage();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                // A failed append rolls pageNum back, so the next pull-up retries the same page.
                // For example, if page 3 fails, pageNum returns to 2 and the next pull-up asks for
                // 3 again. Replace loads leave pageNum at 1.
                if (loadType.getKey() == LoadType.AddAll.getKey()) {
                    pageNum = pageNum - 1;
                }
                // The refresh spinner is stopped here because refreshDatas, which would otherwise
                // stop it, does not run on failure.
                if( mSwipeContainer != null) {
                    mSwipeContainer.setRefreshing(false);
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if(mSwipeContainer != null) {
            // On the last page only pull-down is allowed. For example, pageNo 3 with totalPage 3
            // sets the direction to TOP, while pageNo 2 of 3 keeps BOTH.
            if(pageNum == maxPage){
                mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
            }else{
                mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
            }
            // loadType decides whether the fetched page is appended to the list or replaces it
            // entirely.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }

            if (mSwipeContainer.isRefreshing()) {
                mSwipeContainer.setRefreshing(false);
            }
        }
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Re-enables pull-up, which may have been turned off when the last page was
                // reached.
                mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
                getMySubscribeList();
            }

            @Override
            public void onPullUpToRefresh() {
                // The page number is advanced before the request is sent, and the failure handler
                // undoes the increment.
                pageNum = pageNum + 1;
                loadType = LoadType.AddAll;
                getMySubscribeList();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped row's source id, mobile number, owner id and route codes so the
        // details page can show or act on this goods source.
        Bundle bundle = new Bundle();
        bundle.putInt("sourceId",adapter.getData().get(position).getId());
        bundle.putString("mobile",adapter.getData().get(position).getMobile());
        bundle.putLong("customerId",adapter.getData().get(position).getCustomerId());
        bundle.putString("startProvince",adapter.getData().get(position).getStartProvinceCode());
        bundle.putString("startCity",adapter.getData().get(position).getStartCityCode());
        bundle.putString("destinationProvince",adapter.getData().get(position).getDestProvinceCode());
        bundle.putString("destinationCity",adapter.getData().get(position).getDestCityCode());
        openActivityNotClose(GoodsSourceListDetails.class,bundle);
    }


}
