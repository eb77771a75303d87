/*
 * Shows a paged, pull-to-refresh list of goods sources that have received quotes, loaded through
 * TransOrderAPI. initData builds the province lookup and the row adapter, initComponent attaches
 * them, and initListener wires the button, row taps and pull gestures. onResume and pull-down
 * reload page 1 and replace the list, while pull-up requests the next page and appends it. The
 * fields pageNum, maxPage, loadType and datas are set before each request, and the response
 * handler and refreshDatas read them. Tapping a row opens the quote list screen with that item as
 * JSON, and the button opens the goods release screen.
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
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.home.activity.NReleaseGoodsActivity;
import com.beltano.linan.function.order.activity.GoodsQuotationListActivity;
import com.beltano.linan.utils.ProvincesCascade;

import java.util.ArrayList;
import java.util.List;

public class QuotationFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 上拉刷新控件
     **/
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.list)
    ListView mListView;

    private QuickAdapter<QuotationList.GoodsSourceList> adapter;
    private List<QuotationList.GoodsSourceList> datas;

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
     * Total page count from the last successful response; refreshDatas compares pageNum against it
     * to decide whether pull-up stays enabled.
     */
    private int maxPage;
    /**
     * Page to request: pull-up raises it before the call, a failed append lowers it again, and a
     * success overwrites it with the page number the server returns.
     */
    private int pageNum;

    private QuotationList.GoodsSourceList goodsSourceList;

    private ProvincesCascade pc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = setContentView(inflater, R.layout.fragment_quotation);
        // The injected fields stay usable until onDestroyView resets them to null, which is why
        // refreshDatas and the failure handler check mRefreshLayout for null.
        ButterKnife.inject(this,view);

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
        // Relies on initData having already built adapter; otherwise the list receives a null
        // adapter.
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, replacing the list.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        goodsSourceQuoteList();
    }

    @Override
    protected void initListener() {

        subscibeBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        datas = new ArrayList<>();
        pageNum = 1;
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Re-enables pull-up, because reaching the last page limits the layout to TOP.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                goodsSourceQuoteList();
            }

            @Override
            public void onPullUpToRefresh() {
                // For example, while on page 2 of 3 a pull-up asks for page 3; if that fails,
                // onFailResponse brings pageNum back to 2.
                pageNum += 1;
                loadType = LoadType.AddAll;
                goodsSourceQuoteList();
            }
        });
    }

    @Override
    protected void initData() {
        pc = ProvincesCascade.newInstance(getActivity());
        datas = new ArrayList<>();
        pageNum = 1;

        adapter = new QuickAdapter<QuotationList.GoodsSourceList>(getActivity(), R.layout.quotation_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, QuotationList.GoodsSourceList item) {
                // Province, city and area codes are turned into a place name, and substringCity
                // then shortens it for display.
                String startAddr=pc.getPositionNameById(item.getStartProvinceCode(), item.getStartCityCode(), item.getStartAreaCode());
                String endAddr=  pc.getPositionNameById(item.getDestProvinceCode(), item.getDestCityCode(), item.getDestAreaCode());
                helper.setText(R.id.tvStartAddr,pc.substringCity(startAddr))
                        .setText(R.id.tvEndAddr,pc.substringCity(endAddr))
                        .setText(R.id.tvGoodsType,item.getGoodsName())
                        .setText(R.id.tvCarType,linanUtil.getVehicleType(item.getVehicleType()))
                        .setText(R.id.tvCarLenght,linanUtil.getVehicleLong(item.getVehicleLong()))
                        .setText(R.id.tvWeight,item.getGoodsWeight()+"吨")
                        .setText(R.id.tvSquare,item.getGoodsVolume()+"方")
                        .setVisible(R.id.tvWeight,item.getGoodsWeight()==0?View.GONE:View.VISIBLE)
                        .setVisible(R.id.tvSquare,item.getGoodsVolume()==0?View.GONE:View.VISIBLE)
                        .setText(R.id.tv_hint,item.getQuotedCount()==0?"当前暂无报价":"当前已有")
                        .setVisible(R.id.tv_hint2,item.getQuotedCount()==0?View.GONE:View.VISIBLE)
                        .setVisible(R.id.tvDriverNum,item.getQuotedCount()==0?View.GONE:View.VISIBLE)
                        .setVisible(R.id.tvQuotationNum,item.getQuotedCount()==0?View.GONE:View.VISIBLE)
                        .setText(R.id.tvDriverNum,""+item.getQuotedCount())
                        .setText(R.id.tvQuotationNum,item.getQuotedAmount()+"元")
                ;

                // The number is cut at its first dot, so "123.0" shows as "123"; an empty number
                // or one without a dot is shown unchanged.
                if(!StringUtil.isEmpty(item.getGoodsSourceNo())&&item.getGoodsSourceNo().contains(".")) {
                    helper.setText(R.id.tvNum,"编号：" + item.getGoodsSourceNo().substring(0,item.getGoodsSourceNo().indexOf(".")));
                }else{
                    helper.setText(R.id.tvNum,"编号：" + item.getGoodsSourceNo());
                }
            }
        };
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // For example, with pageNum 3 and maxPage 3 only pull-down remains; any other page
            // allows both directions.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

            // Matching on the key decides whether the fetched page is appended or replaces
            // everything shown.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing())
                mRefreshLayout.setRefreshing(false);

            // Tests the adapter's whole list, not only the page just fetched.
            if(adapter.getCount() > 0){
                ll_noData.setVisibility(View.GONE);
            }else {
                // The empty state reuses the subscription panel with no-order text and sends the
                // button to the goods release screen.
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setText("现在去发货");
                ivHint.setImageResource(R.drawable.quote_nodata_img);
                tvSubscribe.setText("暂无订单");
                tvHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The view argument is not checked; subscibeBtn is the only view this fragment registers
        // for clicks.
        openActivityNotClose(NReleaseGoodsActivity.class,null);

    }

    /**
     * 已报价货源
     */
    private void goodsSourceQuoteList() {
        // showDialog comes from BaseFragment and decides whether a loading dialog covers the
        // request.
        if (showDialog)
            showLoadingDialog();
        TransOrderAPI.getInstance().goodsSourceQuoteList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                QuotationList quotationList=jsonResponse.getData(QuotationList.class);
                // datas holds only the page just received, and refreshDatas then appends it or
                // swaps it in according to loadType.
                datas=quotationList.getGoodsSourceList();
                // The server's page number replaces the local counter, so pageNum tracks what was
                // actually returned.
                pageNum=quotationList.getPageNo();
                maxPage=quotationList.getTotalPage();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
                // Undoing the increment lets the next pull-up retry the same page instead of
                // skipping it.
                if (loadType.getKey() == LoadType.AddAll.getKey())
                    pageNum -= 1;
                if (mRefreshLayout != null)
                    mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        goodsSourceList=adapter.getItem(position);
        Bundle bundle=new Bundle();
        // The tapped item is passed to the next screen as a JSON string under the key "quotaInfo".
        bundle.putString("quotaInfo", JsonUtil.toJson(goodsSourceList));
        openActivityNotClose(GoodsQuotationListActivity.class,bundle);
    }
}
