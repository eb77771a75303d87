/*
 * Lists distribution stations for a start and end address typed into two fields, one page at a
 * time, in a pull-to-refresh list. Search, pull-down and pull-up each set pageNum and loadType and
 * then call getDistributionStation, which reads both fields and asks FindAPI for that page. The
 * reply overwrites the paging fields and goes to refreshDatas, which appends or replaces the
 * adapter rows and turns off pull-up on the last page. Dialogs and toasts go through a cast, so
 * the host activity must be a DistributeStationActivity.
 */
package com.beltano.linan.function.find.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.DistributionList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.DistributeStationActivity;
import com.beltano.linan.function.find.activity.DistributionImageActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 配货站
 */

public class DistributeStationFragment extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener {

    /**
     * One shared instance is handed out until it is destroyed, so paging state, addresses and the
     * adapter survive between uses. The volatile field plus the second null check inside the lock
     * keep two threads from each creating one.
     */
    public static volatile DistributeStationFragment fragment;
    public static DistributeStationFragment getInstance(){
        if(fragment==null){
            synchronized (DistributeStationFragment.class){
                if(fragment==null){
                    fragment = new DistributeStationFragment();
                }
            }
        }
        return  fragment;
    }
    @BindView(R.id.start_content)
    EditText startContent;
    @BindView(R.id.end_content)
    EditText endContent;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.list_view)
    ListView mListView;
    private String endAddress;
    private String startAddress;
    private QuickAdapter<DistributionList.DisList> adapter;
    /**
     * Holds only the rows of the latest reply; the adapter keeps the accumulated list the screen
     * shows.
     */
    private List<DistributionList.DisList> distributeDatas;
    /**
     * Page to request next; a successful reply replaces it with the page number the server
     * reports.
     */
    private int pageNum;
    /**
     * Total pages from the last reply; once pageNum equals it, refreshDatas stops pull-up loading.
     */
    private int maxPage;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = setContentView(inflater, R.layout.fragment_distribute);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        // Hands the list the adapter built in initData and loads the first page at once with
        // whatever the fields hold. Blanking the addresses afterwards does not change later
        // requests, because each request reads the fields again.
        setRefreshLayout(mRefreshLayout);
        mListView.setAdapter(adapter);

        getDistributionStation();
        startAddress ="";
        endAddress="";
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        searchBtn.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page 1 and turns pull-up back on, since an earlier last
                // page may have limited the layout to pull-down only.
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getDistributionStation();
            }

            @Override
            public void onPullUpToRefresh() {
                // Moves to the next page and appends; on failure onFailResponse steps pageNum
                // back, so page 2 going to 3 and failing leaves 2.
                pageNum++;
                loadType = LoadType.AddAll;
                getDistributionStation();
            }
        });
    }

    @Override
    protected void initData() {
        distributeDatas = new ArrayList<>();
        pageNum = 1;
        // The adapter is built only while the field is null, which onDestroy makes it again.
        if (adapter == null) {
            adapter = new QuickAdapter<DistributionList.DisList>(getActivity(), R.layout.item_distributation) {
                @Override
                protected void convert(BaseAdapterHelper helper, DistributionList.DisList item) {
                    helper
                            .setText(R.id.company_name, item.getName())
                            .setText(R.id.start_addr, item.getStartAddress())
                           .setText(R.id.end_addr, item.getEndAddress())
                            .setText(R.id.phone_num, item.getContactMobile())
                            .setOnClickListener(R.id.logistic_tel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Records an analytics event, then passes this row's contact
                                    // mobile to telPhone; the listener is set anew on each bind,
                                    // so it matches the row now shown.
                                    MobclickAgent.onEvent(context,"16");
                                    telPhone(item.getContactMobile());
                                }
                            });

                }
            };
        }
    }

    private void getDistributionStation() {
        startAddress = startContent.getText().toString().trim();
        endAddress = endContent.getText().toString().trim();
        // In this class only a search sets showDialog, so pull refreshes run without the loading
        // dialog.
        if (showDialog) {
            ((DistributeStationActivity)getActivity()).showLoadingDialog();
        }
        FindAPI.getInstance().getDistributionStation(startAddress, endAddress, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                // A reply that arrives after the fragment has left its activity is dropped before
                // any cast or view work.
                if (getActivity() == null) {
                    return;
                }
                Log.i("distribution","==========================>>>>>>>"+response.toString());
                ((DistributeStationActivity)getActivity()).hideLoadingDialog();
                DistributionList distributionList = response.getData(DistributionList.class);
                distributeDatas = distributionList.getData();
                // Page numbers come from the reply, so a later pull-up counts on from the page
                // actually returned.
                pageNum = distributionList.getPageNo();
                maxPage =distributionList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // The rollback runs before the activity check, so paging is restored even when the
                // fragment is already detached.
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                }
                if (getActivity() == null) {
                    return;
                }
                ((DistributeStationActivity)getActivity()).hideLoadingDialog();
                ((DistributeStationActivity)getActivity()).showRequestToast(response.getStatus(),response.getMessage());
                // refreshDatas, which normally stops the spinner, is not reached on failure.
                if(mRefreshLayout!=null&&mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        // Clears the shared instance only if it still points here, so a newer instance made in the
        // meantime is kept.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if(showDialog){
            showDialog=false;
            ((DistributeStationActivity)getActivity()).hideLoadingDialog();
        }
        // Reaching the last page, for example page 3 of 3, limits the layout to pull-down so no
        // further page is requested.
        if(pageNum== maxPage){
           mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        }
        // Pull-up replies are appended and search or pull-down replies replace the list; any other
        // loadType leaves the rows unchanged.
        if(loadType==LoadType.AddAll){
            adapter.addAll(distributeDatas);
        }else if(loadType==LoadType.ReplaceALL){
            adapter.replaceAll(distributeDatas);
        }
        if(mRefreshLayout!=null&&mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the row up by position in the adapter's data; with no image URL a toast appears
        // instead, otherwise the URL goes to the image screen under the key imgUrl.
        String imgUrl = adapter.getData().get(position).getImgUrl();
        if (StringUtil.isEmpty(imgUrl)) {
            showToast("暂无图片");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", imgUrl);
            openActivityNotClose(DistributionImageActivity.class, bundle);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // A search restarts at page 1, replaces the rows, shows the loading dialog and
                // re-enables pull-up.
                pageNum = 1;
                showDialog = true;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getDistributionStation();
                break;
        }
    }
}
