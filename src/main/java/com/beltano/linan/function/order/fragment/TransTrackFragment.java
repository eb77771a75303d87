/*
 * Shows the tracking entries for the order held by the host TransTrackingActivity, below a header
 * with its start and end addresses, order number and amount. initData builds the row adapter, and
 * initComponent attaches it, fills the header from the activity's fields and requests the entries
 * through getOrderTrackList. Its success callback adds the received entries to datas, stores the
 * inherited page counters and calls refreshDatas to push the entries into the adapter.
 * getOrderTrackList is private and called only from initComponent, and no refresh listener is set.
 */
package com.beltano.linan.function.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.TransList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.order.activity.TransTrackingActivity;

import java.util.ArrayList;
import java.util.List;

public class TransTrackFragment extends BaseFragment {

    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.tvTrans_starAddr)
    TextView tvTrans_starAddr;
    @InjectView(R.id.tvTrans_endAddr)
    TextView tvTrans_endAddr;
    @InjectView(R.id.tvTranFree)
    TextView tvTranFree;
    @InjectView(R.id.tvTranNum)
    TextView tvTranNum;
    @InjectView(R.id.ll_free)
    LinearLayout ll_free;
    /**
     * Latest instance from getInstance; each call overwrites it.
     */
    private static TransTrackFragment fragment;
    private List<TransList.TransTrack> datas;
    private QuickAdapter<TransList.TransTrack> adapter;


    public static TransTrackFragment getInstance() {
        fragment = new TransTrackFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, R.layout.activity_trans_track_fragment);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {

        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
        // Each header field reads from the host activity, so the fragment must sit in a
        // TransTrackingActivity or the cast throws ClassCastException.
        tvTrans_starAddr.setText(((TransTrackingActivity)getActivity()).startAddr);
        tvTrans_endAddr.setText(((TransTrackingActivity)getActivity()).endAddr);
        tvTranNum.setText(((TransTrackingActivity)getActivity()).orderNo);
        tvTranFree.setText("￥"+((TransTrackingActivity)getActivity()).totalTreght);
        // ll_free is hidden when the activity's isBroler equals 1 and shown for any other value.
        ll_free.setVisibility(((TransTrackingActivity)getActivity()).isBroler==1?View.GONE:View.VISIBLE);
        getOrderTrackList();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        pageNum = 1;
        adapter = new QuickAdapter<TransList.TransTrack>(getActivity(), R.layout.trans_tracking_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, TransList.TransTrack item) {

               // The first row gets the orange marker and the rest the gray one.
               helper.setText(R.id.tvTranStatu,item.getTrackInfo()).setImageResource(R.id.iamgvStart, helper.getPosition()==0?R.drawable.loc_record_orange:R.drawable.loc_record_gray);


                // Creation times over 16 characters keep their first 16, e.g. 19 characters become
                // 16; empty or shorter values pass through unchanged.
                if (StringUtil.isEmpty(item.getCreateTime()) || item.getCreateTime().length() <= 16) {
                    helper.setText(R.id.tvTranTime, item.getCreateTime());
                } else {
                    helper.setText(R.id.tvTranTime, item.getCreateTime().substring(0, 16));
                }
            }
        };
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Only updates the adapter when views are injected; the load type picks between appending
        // datas and replacing the adapter contents with it.
        if (mRefreshLayout != null) {
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }

        }
    }

    private void getOrderTrackList() {
        // The loading dialog is shown on every request, without checking showDialog.
        showLoadingDialog();
        TransOrderAPI.getInstance().getOrderTrackList(
                ((TransTrackingActivity)getActivity()).orderId,
                pageNum,  new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        TransList orderlist = jsonResponse.getData(TransList.class);
                        // Tracks arrive oldest first; show them newest first
                        if (orderlist.getTrackList().size()>0){
                            // Walks from the last index down, e.g. three entries at indices 0, 1,
                            // 2 are added in the order 2, 1, 0, after whatever datas already
                            // holds.
                            for (int i =orderlist.getTrackList().size()-1;i>=0;i--){
                                datas.add(orderlist.getTrackList().get(i));
                            }
                        }else {
                            // An empty response replaces datas with the server's list instead of
                            // keeping earlier entries.
                            datas = orderlist.getTrackList();
                        }

                        maxPage = orderlist.getTotalPage();
                        pageNum = orderlist.getPageNo();
                        refreshDatas();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        // On failure the dialog is closed and the message shown; pageNum and datas
                        // are left as they were.
                        hideLoadingDialog();
                        showToast(jsonResponse.getMessage() + "");
                    }
                });
    }
}
