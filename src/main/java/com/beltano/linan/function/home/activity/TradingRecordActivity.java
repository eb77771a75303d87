/*
 * Lists the trading records of one customer page by page: pull down reloads and pull up fetches
 * the next page. customerId comes from the intent. Each request asks for the page in pageNum, and
 * the reply resets pageNum and maxPage from the server. The paging fields, loadType and showDialog
 * are not declared here but shared with the superclass, and its setListViewStatus receives the
 * adapter and the latest page.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.TradingRecordList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.ProvincesCascade;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordActivity extends FrameActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    private QuickAdapter<TradingRecordList.TradingRecord> adapter;
    private List<TradingRecordList.TradingRecord> datas;
    private long customerId;

    @Override
    protected void receiveDataFromPreActivity() {
        customerId = getIntent().getExtras().getLong("customerId");
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        // pc must exist before rows are converted, since convert turns place ids into names
        // through it.
        pc = ProvincesCascade.newInstance(this);
        // datas is still the new empty list at the addAll below. The records reach the adapter
        // through refreshDatas in the success callback.
        findTradeRecordList();

        if (adapter == null) {
            adapter = new QuickAdapter<TradingRecordList.TradingRecord>(this, R.layout.item_trading_record) {

                @Override
                protected void convert(BaseAdapterHelper helper, TradingRecordList.TradingRecord item) {
                    // Each row shows the owner names, the dispatch date as yyyy-MM-dd, and the
                    // start and end places resolved from province, city and area ids. It also
                    // shows the plate, the goods name, and the weight followed by its unit text.
                    helper.setText(R.id.driver, item.getVehOwnerName())
                            .setText(R.id.goods, item.getGooOwnerName())
                            .setText(R.id.time, DateUtil.parseToString(item.getDespatchDate(), "yyyy-MM-dd"))
                            .setText(R.id.start_place, pc.getPositionNameById(item.getStartProvince(), item.getStartCity(), item.getStartArea()))
                            .setText(R.id.end_place, pc.getPositionNameById(item.getDestinationProvince(), item.getDestinationCity(), item.getDestinationArea()))
                            .setText(R.id.car_num, linanUtil.getLicensePlate(item.getLicensePlate(), 0L))
                            .setText(R.id.goods_type, item.getGoodsName())
                            .setText(R.id.weight, item.getGoodsWeight() + linanUtil.getWeightUnit(item.getWeightUnit()));
                }

            };
        }
        adapter.addAll(datas);
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_trading_record);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);
        // adapter is built in initData, so that step must come before this one or the list
        // receives null.
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // Pull down goes back to page 1 and replaces the list; pull up moves to the next
                // page and appends.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                findTradeRecordList();
            }

            @Override
            public void onPullUpToRefresh() {
                pageNum++;
                loadType = LoadType.AddAll;
                findTradeRecordList();
            }
        });
    }


    private void findTradeRecordList() {
        // The dialog shows only until the first successful load, which clears showDialog.
        if (showDialog) showLoadingDialog();
        OrderAPI.getInstance().findTradeRecordList(customerId, pageNum, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                LogUtil.i("msg", "findTradeRecordList1----" + response.toString());
                TradingRecordList recordList = response.getData(TradingRecordList.class);
                // datas now holds only the page just received, not the accumulated list.
                datas = recordList.getData();
                maxPage = recordList.getTotalPage();
                pageNum = recordList.getPageNo();
                showDialog = false;
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                LogUtil.i("msg", "findTradeRecordList0----" + response.toString());
                // A failed append steps the page back. From page 3, a pull up asks for page 4, and
                // if it fails the page returns to 3, so the next pull up retries page 4.
                if (loadType == LoadType.AddAll) pageNum--;
                mRefreshLayout.setRefreshing(false);
                showRequestToast(response.getStatus(), response.getMessage());
                hideLoadingDialog();
            }

        });
    }


    ProvincesCascade pc;

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        setListViewStatus(adapter, datas);
    }


}
