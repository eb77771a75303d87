/*
 * Shows the driver's quoted goods sources as a paged, pull-to-refresh list. initData builds the
 * province lookup and the row adapter, and initComponent attaches the adapter to the list.
 * onResume, pull-down and pull-up each set pageNum and loadType before driverQuoteList requests
 * that page. On success the page's items and paging numbers are stored, and refreshDatas appends
 * or replaces the rows, limits refreshing on the last page and shows an empty state. Tapping a row
 * opens its quote details as JSON.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.QuotationList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.order.activity.VehQuotationListActivity;
import com.beltano.linan.utils.ProvincesCascade;

import java.util.ArrayList;
import java.util.List;

public class VehQuotationFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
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
     * Holds every row on screen across pages, while datas holds only the latest response page.
     */
    private QuickAdapter<QuotationList.GoodsSourceList> adapter;
    /**
     * Replaced by each successful response rather than accumulated; refreshDatas merges it into
     * the adapter.
     */
    private List<QuotationList.GoodsSourceList> datas;
    private QuotationList.GoodsSourceList quote;
    /**
     * Page to request: set to 1 on resume and pull-down, raised by one on pull-up, then
     * overwritten by the server's page number on success.
     */
    private int pageNum;
    /**
     * Total pages from the last successful response. It stays 0 until then and is compared with
     * pageNum to turn off pull-up.
     */
    private int maxPage;
    private ProvincesCascade pc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_quotation);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        // Relies on initData having already created adapter.
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, replacing the whole list.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        driverQuoteList();
    }

    @Override
    protected void initListener() {
        subscibeBtn.setOnClickListener(this);
        // Pull-down restores both directions, because reaching the last page limits the layout to
        // TOP.
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                driverQuoteList();
            }

            @Override
            public void onPullUpToRefresh() {
                // The page is raised before the request. A failed append lowers it again, so if
                // page 3 fails, pageNum returns to 2 and the next pull-up asks for 3 again.
                pageNum += 1;
                loadType = LoadType.AddAll;
                driverQuoteList();
            }
        });
    }

    @Override
    protected void initData() {
        pc = ProvincesCascade.newInstance(getActivity());
        datas = new ArrayList<>();
        pageNum = 1;
        adapter = new QuickAdapter<QuotationList.GoodsSourceList>(getActivity(), R.layout.driver_quotation_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, QuotationList.GoodsSourceList item) {
                // Start and end names come from province, city and area codes and are shortened
                // with substringCity before display.
                String startAddr = pc.getPositionNameById(item.getStartProvinceCode(),
                        item.getStartCityCode(), item.getStartAreaCode());
                String endAddr = pc.getPositionNameById(item.getDestProvinceCode(),
                        item.getDestCityCode(), item.getDestAreaCode());
                // Units are appended to the amount, weight and volume. A zero weight or volume
                // hides its view, so weight 12 with volume 0 shows "12吨" and no volume.
                helper.setText(R.id.tvStartAddr, pc.substringCity(startAddr))
                        .setText(R.id.tvEndAddr, pc.substringCity(endAddr))
                        .setText(R.id.tvGoodsType, item.getGoodsName())
                        .setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVehicleType()))
                        .setText(R.id.tvCarLenght, linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setText(R.id.tvQuotationNum, item.getQuotedAmount() + "元")
                        .setText(R.id.tvWeight, item.getGoodsWeight() + "吨")
                        .setText(R.id.tvSquare, item.getGoodsVolume() + "方")
                        .setVisible(R.id.tvWeight, item.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE)
                        .setVisible(R.id.tvSquare, item.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE);
                // A source number is cut at its first dot, so "12345.0" shows "编号：12345". A value
                // without a dot is shown whole.
                if (!StringUtil.isEmpty(item.getGoodsSourceNo()) && item.getGoodsSourceNo().contains(".")) {
                    helper.setText(R.id.tvNum, "编号：" + item.getGoodsSourceNo().substring(0, item.getGoodsSourceNo().indexOf(".")));
                } else {
                    helper.setText(R.id.tvNum, "编号：" + item.getGoodsSourceNo());
                }
            }
        };
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // The response can arrive after onDestroyView has reset the views to null, so nothing is
        // touched then.
        if (mRefreshLayout != null) {
            // On the last page only pull-down stays enabled. For example, pageNo 3 of totalPage 3
            // sets TOP.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // An append keeps earlier pages' rows; any other load type replaces them all with this
            // page.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // This checks the adapter's whole list, not only the latest page.
            if (adapter.getCount() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                // The empty state sets the button to "Go quote now" (现在去报价) and the title to "No
                // waybills yet" (暂无运单), and hides the hint text.
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setText("现在去报价");
                ivHint.setImageResource(R.drawable.quote_nodata_img);
                tvSubscribe.setText("暂无运单");
                tvHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only subscibeBtn is given this listener. It opens MainActivity with isQuote set to true.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isQuote", true);
        openActivityNotClose(MainActivity.class, bundle);
    }

    private void driverQuoteList() {
        // A success clears showDialog, so later loads skip the loading dialog unless something
        // else sets the flag again.
        if (showDialog) {
            showLoadingDialog();
        }
        TransOrderAPI.getInstance().driverQuoteList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                QuotationList quotationList = jsonResponse.getData(QuotationList.class);
                datas = quotationList.getGoodsSourceList();
                // Later pull-ups count from the page number the server reports, not from the one
                // requested.
                pageNum = quotationList.getPageNo();
                maxPage = quotationList.getTotalPage();
                showDialog = false;
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Only appends undo the earlier increment, because replace loads already request
                // page 1.
                if (loadType.getKey() == LoadType.AddAll.getKey()) {
                    pageNum -= 1;
                }
                showToast(String.valueOf(jsonResponse.getMessage()));
                // The view may already be destroyed when the failure arrives.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Stores the tapped row in quote and passes it as JSON under "quotaInfo" to the quotation
     * detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        quote = adapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putString("quotaInfo", JsonUtil.toJson(quote));
        openActivityNotClose(VehQuotationListActivity.class, bundle);
    }
}
