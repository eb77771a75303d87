/*
 * Shows a paged list of location records for the order held by the host TransTrackingActivity.
 * initData builds the row adapter, initComponent attaches it and requests page one, and
 * initListener wires pull-down to reload from page one and pull-up to fetch the next page. Every
 * request goes through getLoctionList. Its success callback stores the page rows, total pages and
 * page number, and then refreshDatas merges the rows into the adapter, sets the allowed pull
 * directions and toggles the no-data panel.
 */
package com.beltano.linan.function.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.TransList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.order.activity.TransTrackingActivity;

import java.util.ArrayList;
import java.util.List;

public class DriverLocHistoryFragment extends BaseFragment {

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
     * Holds the latest instance made by getInstance; each call replaces it with a new fragment.
     */
    private static DriverLocHistoryFragment fragment;
    private List<TransList.LocHistotry> datas;
    private QuickAdapter<TransList.LocHistotry> adapter;
    /**
     * Total page count from the last successful response; refreshDatas compares it with pageNum to
     * decide whether pull-up is still offered.
     */
    private int maxPage;
    private int pageNum;


    public static DriverLocHistoryFragment getInstance() {
        fragment = new DriverLocHistoryFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points to this instance, so destroying an
        // older fragment does not drop a newer one created since.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, R.layout.fragment_driver_loc_history);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        // adapter is built in initData, so that must have run before this; the first page is
        // requested only after the list has its adapter.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
        getLoctionList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page 1 in replace mode and re-enables both directions, so
                // a list that had reached its last page can page again.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getLoctionList();
            }

            @Override
            public void onPullUpToRefresh() {
                pageNum++;
                loadType = LoadType.AddAll;
                getLoctionList();
            }
        });
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        pageNum = 1;
        adapter = new QuickAdapter<TransList.LocHistotry>(getActivity(), R.layout.driver_loc_history_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, TransList.LocHistotry item) {
                // The first row gets the orange marker and every other row the gray one.
                helper.setText(R.id.tvTranLoc, item.getLocationAddress()).
                        setImageResource(R.id.iamgvStart, helper.getPosition() == 0 ? R.drawable.loc_record_orange : R.drawable.loc_record_gray);
                // Times longer than 16 characters are cut to their first 16, e.g. a 19-character
                // value loses its last 3; empty or shorter values are shown unchanged.
                if (StringUtil.isEmpty(item.getLocationTime()) || item.getLocationTime().length() <= 16) {
                    helper.setText(R.id.tvTranTime, item.getLocationTime());
                } else {
                    helper.setText(R.id.tvTranTime, item.getLocationTime().substring(0, 16));
                }
            }
        };
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // mRefreshLayout is null before injection and after the injector's reset, so a response
        // arriving then only updates the base state and skips the views.
        if (mRefreshLayout != null) {
            // On the last page, e.g. pageNum 3 of maxPage 3, only pull-down stays enabled; on any
            // earlier page both directions are.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // Append mode adds the fetched page after the rows already shown; any other load type
            // replaces them all.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }

            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // The check covers the adapter's whole list. When it is empty, the no-data panel is
            // shown with its button and hint hidden.
            if (adapter.getCount() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.no_location_data);
                tvSubscribe.setText("暂无司机定位轨迹");
                tvHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests page pageNum for the host activity's orderId; the cast throws ClassCastException if
     * the fragment sits in any other activity. The loading dialog appears only when showDialog is
     * set.
     */
    private void getLoctionList() {
        if (showDialog) {
            showLoadingDialog();
        }
        TransOrderAPI.getInstance().getLoctionList(
                ((TransTrackingActivity)getActivity()).orderId,
                pageNum,  new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        TransList orderlist = jsonResponse.getData(TransList.class);
                        // datas holds only the latest page, not the whole list; refreshDatas
                        // decides whether it is appended or replaces the adapter contents.
                        datas = orderlist.getLocationList();
                        maxPage = orderlist.getTotalPage();
                        pageNum = orderlist.getPageNo();
                        refreshDatas();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        showToast(jsonResponse.getMessage() + "");
                        // Undoes the pull-up increment so the same page is requested next time,
                        // e.g. a failed fetch of page 3 returns pageNum to 2; page 1 is never
                        // taken below 1.
                        if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                            pageNum--;
                        }
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        hideLoadingDialog();
                    }
                });
    }
}
