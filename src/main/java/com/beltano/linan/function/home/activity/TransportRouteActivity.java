/*
 * Shows one customer's vehicle trips as a list, each row giving the start time, the start place
 * and the destination place. The customer id is read from the launching intent's extras. initData
 * resets paging and builds the row adapter. initComponent sets the layout, attaches that adapter
 * and, if the id is present, asks HomeAPI for page pageNum. The success callback appends the
 * returned rows to the adapter and stores the page number and page count from the reply.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.TransportRouteList;
import com.beltano.linan.function.base.FrameActivity;

import java.util.List;

/**
 * 在线车辆运行轨迹
 */

public class TransportRouteActivity extends FrameActivity {

    /**
     * Filled only by the success callback, which appends rows rather than replacing them.
     */
    private QuickAdapter<TransportRouteList.CarRoute> mAdapter;
    private String customerId;
    private List<TransportRouteList.CarRoute> datas;
    private int pageNum;
    private int maxPage;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.list_transport)
    ListView mListView;


    @Override
    protected void receiveDataFromPreActivity() {
        Bundle b=getIntent().getExtras();
        // Expects the extras bundle to carry a "customerId" string, which initComponent checks
        // with StringUtil.isEmpty before any request is made.
        customerId=b.getString("customerId");
    }

    @Override
    protected void initData() {
        pageNum=1;
        maxPage=1;
        // Each row puts a "启动时间：" label before the start time, and joins province and city
        // directly with no space, so province A with city B reads "AB".
        mAdapter = new QuickAdapter<TransportRouteList.CarRoute>(this,R.layout.item_transport_route) {
            @Override
            protected void convert(BaseAdapterHelper helper, TransportRouteList.CarRoute item) {
                helper.setText(R.id.tvStartTime, "启动时间：" + item.getDateStr());
                helper.setText(R.id.tranport_start_place, item.getStartProvince()+item.getStartCity());
                helper.setText(R.id.tranport_end_place,item.getDestinationProvince()+item.getDestinationCity());
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_transport_route);
        setToolbar(mToolbar);
        // mAdapter must already exist here, so initData has to run before initComponent.
        mListView.setAdapter(mAdapter);

        if (!StringUtil.isEmpty(customerId)) {
            onlineCarHistoryTrailsList(customerId);
        } else {
            showToast("车主ID错误");
        }
    }

    @Override
    protected void initListener() {

    }
    @Override
    public void refreshDatas(){
        super.refreshDatas();

    }
    /**
     * 获取车辆运输轨迹
     * @param customerId
     */
    private void onlineCarHistoryTrailsList(String customerId){
        showLoadingDialog();
        HomeAPI.getInstance().onlineCarHistoryTrailsList(customerId, pageNum, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                TransportRouteList transportRouteList=jsonResponse.getData(TransportRouteList.class);
                datas=transportRouteList.getData();
                // The server's page number and total page count replace the local ones, and
                // pageNum is the value the next request would send.
                pageNum=transportRouteList.getPageNo();
                maxPage=transportRouteList.getTotalPage();
                mAdapter.addAll(datas);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());

            }
        });
    }

}
