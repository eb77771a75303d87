/*
 * Shows a vehicle's location track as a paged list, fetched by the id passed in the intent extras.
 * initComponent loads page 1, pull-down reloads from page 1 and replaces the list, and pull-up
 * requests the next page and appends. Each reply updates the page counters and the total, then
 * refreshDatas hides the dialog and refresh spinner and limits pulling to TOP on the last page. It
 * merges the rows by the inherited loadType and shows the empty view when nothing remains.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.VehicleTrackList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆轨迹
 */
public class VehicleTrackActivity extends FrameActivity {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.no_data_layout)
    TextView mNoDataLayout;
    @InjectView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    /**
     * Rows are drawn from the adapter's own data; mList only carries the latest page into it.
     */
    private QuickAdapter<VehicleTrackList.VehicleTrack> mAdapter;
    private List<VehicleTrackList.VehicleTrack> mList;
    /**
     * Page to request next, overwritten by the page number the server reports.
     */
    private int pageNum;
    private int maxPage;
    private long id;
    /**
     * Total row count from the server, used to mark the last row with the end icon.
     */
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {
        // getExtras returns null when no extras were sent, which would throw here; callers must
        // always send a long id.
        id = this.getIntent().getExtras().getLong("id");
    }

    @Override
    protected void initData() {
        mList = new ArrayList<VehicleTrackList.VehicleTrack>();
        pageNum = 1;
        maxPage = 1;
        mAdapter = new QuickAdapter<VehicleTrackList.VehicleTrack>(this, R.layout.item_vehicle_track) {
            @Override
            protected void convert(BaseAdapterHelper helper, VehicleTrackList.VehicleTrack item) {
                helper.setText(R.id.location_address, item.getLocationAddress()).
                        setText(R.id.location_time, linanUtil.getLongToDateString(item.getLocationTime()) + "  " + linanUtil.getLongToTimeString(item.getLocationTime()));
                // The first branch wins, so with max 1 the only row gets the start icon; with max
                // 10, row 9 gets the end icon and rows 1 to 8 the middle one.
                if (helper.getPosition() == 0) {
                    helper.setImageResource(R.id.track_image, R.drawable.track_start_normal);
                } else if (helper.getPosition() == max - 1) {
                    helper.setImageResource(R.id.track_image, R.drawable.track_end_normal);
                } else {
                    helper.setImageResource(R.id.track_image, R.drawable.track_middle_normal);
                }

            }
        };

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_vehicle_track);
        setToolbar(mToolbar);
        setRefreshLayout(mSwipeContainer);
        mListView.setAdapter(mAdapter);
        //获取数据
        findVehicleTrail();
    }

    @Override
    protected void initListener() {
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Restarting at page 1 with ReplaceALL drops earlier rows, and BOTH re-enables
                // pull-up that the last page may have turned off.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
                findVehicleTrail();
            }

            @Override
            public void onPullUpToRefresh() {
                loadType = LoadType.AddAll;
                // Incremented before the request; a failure rolls it back.
                pageNum++;
                findVehicleTrail();
            }
        });
    }

    /**
     * 查询车源轨迹
     */
    protected void findVehicleTrail() {
        if (showDialog) {
            showLoadingDialog();
        }
        OrderAPI.getInstance().findVehicleTrail(id, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                VehicleTrackList vehicleTrackList = jsonResponse.getData(VehicleTrackList.class);
                // Holds only this page's rows; refreshDatas decides whether they replace or extend
                // the adapter.
                mList = vehicleTrackList.getData();
                pageNum = vehicleTrackList.getPageNo();
                maxPage = vehicleTrackList.getTotalPage();
                max = vehicleTrackList.getTotal();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                if (showDialog) {
                    showDialog = false;
                    hideLoadingDialog();
                }
                // Undoes the pull-up increment so a retry asks for the same page; for example page
                // 3 failing returns pageNum to 2, and page 1 is never lowered.
                if (loadType == LoadType.AddAll && pageNum > 1) {
                    pageNum--;
                }
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (showDialog) {
            showDialog = false;
            hideLoadingDialog();
        }
        if (mSwipeContainer != null) {
            // Once the reported page equals the total pages, only pull-down remains, so pull-up
            // cannot ask past the end.
            if (pageNum == maxPage) {
                mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
            }
            // Stops the spinner left running by either pull gesture.
            if (mSwipeContainer.isRefreshing()) {
                mSwipeContainer.setRefreshing(false);
            }
            if (loadType == LoadType.AddAll) {
                mAdapter.addAll(mList);
            } else if (loadType == LoadType.ReplaceALL) {
                mAdapter.replaceAll(mList);
            }

            // Checks the adapter count rather than mList, so an empty later page keeps earlier
            // rows on screen.
            if (mAdapter.getCount() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
                mSwipeContainer.setVisibility(View.GONE);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
                mSwipeContainer.setVisibility(View.VISIBLE);
            }

        }
    }

}
