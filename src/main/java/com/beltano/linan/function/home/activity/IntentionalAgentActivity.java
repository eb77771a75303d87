/*
 * Shows a paged list of agents that RoleAPI returns for one vehicle source. The source id arrives
 * as the "id" extra, which NQuickReleaseVehicleActivity puts there. initData builds the row
 * adapter, and initComponent attaches it and sends the first request. Pull gestures set pageNum
 * and the inherited loadType before requesting again. Each successful response stores one page in
 * datas along with the server's page counters, and refreshDatas then appends or replaces adapter
 * rows and switches pull-up loading and the empty view on or off.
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
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.IntentionalAgentList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IntentionalAgentActivity extends FrameActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.intention_owner_list)
    ListView mListView;
    @BindView(R.id.ll_noData)
    LinearLayout noData;
    @BindView(R.id.toolbar)
     Toolbar mToolBar;


    /**
     * Holds only the page from the latest response; rows gathered across pages live in the
     * adapter.
     */
    private List<IntentionalAgentList.IntentionalAgent> datas;
    private QuickAdapter<IntentionalAgentList.IntentionalAgent> adapter;
    /**
     * Page to request next; after a success it is overwritten by the page number the server
     * reports, and refreshDatas compares it with maxPage to decide whether pull-up stays enabled.
     */
    private int pageNum;
    private int maxPage;
    private int vehSourceId;
    Bundle bundle=new Bundle();

    @Override
    protected void receiveDataFromPreActivity() {
        // Replaces the default empty Bundle with the intent extras; vehSourceId is then sent with
        // every list request.
        bundle = getIntent().getExtras();
        vehSourceId = bundle.getInt("id");

        Log.i("agent","----------->>>>>>>>>"+vehSourceId);
    }

    @Override
    protected void initData() {
        datas = new ArrayList<IntentionalAgentList.IntentionalAgent>();
        pageNum=1;
        adapter = new QuickAdapter<IntentionalAgentList.IntentionalAgent>(this, R.layout.item_intentation_agent) {
            @Override
            protected void convert(BaseAdapterHelper helper, final IntentionalAgentList.IntentionalAgent item) {
                // A missing company name or address falls back to placeholder text. The guarantee
                // badge and its explanation show only when getGuarantee() is 1, and the identity
                // badge only when getReexamine() is 2; any other value hides them with GONE so the
                // row collapses.
                helper.setText(R.id.user_name,item.getCustomerName())
                        .setText(R.id.company_name_detail,StringUtil.isEmpty(item.getCompanyName())?"暂无名称":item.getCompanyName())
                        .setText(R.id.company_addr_detail,StringUtil.isEmpty(item.getCompanyAddress())?"暂无地址":item.getCompanyAddress())
                        .setVisible(R.id.goodsInfo_guarantte,item.getGuarantee()==1?View.VISIBLE:View.GONE)
                        .setVisible(R.id.guarantee_explain,item.getGuarantee()==1?View.VISIBLE:View.GONE)
                        .setVisible(R.id.owner_identity, item.getReexamine()==2?View.VISIBLE:View.GONE);
                // The bond is shown in the largest fitting unit: 1000 to 9999 in thousands, 10000
                // and up in ten-thousands, and anything below 1000 as is. For example, 25000 takes
                // the second branch and is printed divided by 10000.
                if(item.getBond()>=1000&& item.getBond()<10000){
                    helper.setText(R.id.guarantee_explain,"已缴纳"+item.getBond()/1000+"千元保证金");
                }
                else if(item.getBond()>=10000){
                    helper.setText(R.id.guarantee_explain,"已缴纳"+item.getBond()/10000+"万元保证金");
                }else{
                    helper.setText(R.id.guarantee_explain,"已缴纳"+item.getBond()+"元保证金");
                }
                // Rows are recycled, so each convert call rebinds the avatar image for the current
                // item through the shared ImageLoader.
                final ImageView imageView=(ImageView)helper.getView(R.id.goodsInfo_avater);
                ImageLoader.getInstance()
                        .displayImage(item.getHeadPortrait(), imageView, UniversalImageLoaderUtil.getInstance());
                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //统计拨打货主电话
                        MobclickAgent.onEvent(context, "4");

                        telPhone(item.getMobile());
                    }
                });

                helper.setOnClickListener(R.id.goodsInfo_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A local Bundle, separate from the field, that carries this agent's
                        // customer id to ValidGoodsSourceListActivity.
                        Bundle bundle=new Bundle();
                        bundle.putInt("customerId",item.getCustomerId());
                        openActivityNotClose(ValidGoodsSourceListActivity.class,bundle);

                    }
                });
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_itentional_agent);
        setToolbar(mToolBar);
        setRefreshLayout(mRefreshLayout);
        // The adapter must already exist at this point, so initData has to run before
        // initComponent.
        mListView.setAdapter(adapter);
        getAllIntentionalAgentList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page 1 and replaces every row.
                pageNum=1;
                loadType = LoadType.ReplaceALL;
                getAllIntentionalAgentList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the next page in advance; a failed request steps pageNum back
                // so the same page is asked for again next time.
                pageNum=pageNum+1;
                loadType = LoadType.AddAll;
                getAllIntentionalAgentList();
            }
        });

    }


    private void getAllIntentionalAgentList() {
        if (showDialog){
            showLoadingDialog();
        }
        RoleAPI.getInstance().getAllIntentionalAgentList(vehSourceId,pageNum,new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse data) {
                Log.i("agent","-------------------->>>>"+data.toString());
                // pageNum and maxPage are taken from the response, so the server's paging wins
                // over the local counter.
                IntentionalAgentList intentionalAgentList = data.getData(IntentionalAgentList.class);
                datas = intentionalAgentList.getData();
                pageNum = intentionalAgentList.getPageNo();
                maxPage = intentionalAgentList.getTotalPage();
                refreshDatas();
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse data) {
                showRequestToast(data.getStatus(), data.getMessage());
                // Only an append changes the page, so a failed replace leaves pageNum at 1.
                if (loadType == LoadType.AddAll) {
                    pageNum = pageNum - 1;
                }
                // The layout field may already be null once the views are unbound, so the spinner
                // is stopped only when the layout still exists.
                if(mRefreshLayout!=null){
                    mRefreshLayout.setRefreshing(false);
                }
                hideLoadingDialog();
            }
        });
    }


    @Override
    public void refreshDatas() {
        super.refreshDatas();

        // When the refresh layout is null, every view update is skipped and the adapter is left
        // unchanged.
        if (mRefreshLayout != null) {
            // 页码到上限，下拉刷新可用，上拉刷新不可用
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
                // 页码不到上限，下拉刷新可用，上拉刷新可用
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

            // loadType is compared by key; anything other than AddAll replaces the whole list, so
            // a pull-down discards rows from earlier pages.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }

            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // Emptiness is judged on the adapter's rows rather than the last page, so an empty
            // later page does not hide earlier results.
            if (adapter.getData().size() == 0) {
                noData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
