/*
 * Shows a paged list of blacklisted vehicles from FindAPI, with an optional keyword search,
 * pull-down to reload and pull-up to load the next page. initData builds the row adapter,
 * initComponent attaches it to the list and requests page 1, and initListener connects the search
 * button, row taps and refresh gestures. Both request methods store the server's page rows, total
 * page count and page number, then call refreshDatas, which appends or replaces the rows according
 * to the inherited loadType. queryType, searchContent, pageNum and maxPage, plus the inherited
 * loadType and showDialog, form the state that every path reads and writes. Tapping a row opens
 * CarBlackListDetailsActivity with that row's id under the key "id".
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.CarBlackListList;
import com.beltano.linan.bean.CarBlackListList.CarBlackList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.QueryType;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.List;

public class CarBlackListActivity extends FrameActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_content)
    EditText mSearchContent;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.car_black_list_view)
    ListView mListView;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    /**
     * Renders one row per CarBlackList; it holds every row shown, which is the list onItemClick
     * indexes into.
     */
    private QuickAdapter<CarBlackList> mAdapter;
    /**
     * Holds only the rows of the latest response, because each success overwrites it; the adapter
     * keeps the accumulated rows.
     */
    private List<CarBlackList> mList;
    private QueryType queryType;    //Check:首次加载和refresh;Search:search
    /**
     * Last non-empty search keyword, which both refresh gestures send again while queryType is
     * Search.
     */
    private String searchContent;
    /**
     * pageNum is the 1-based page to request and maxPage is the total from the last response; both
     * start at 1, so a pull-up before any response moves pageNum to 2, which is past maxPage, and
     * no request is sent.
     */
    private int pageNum, maxPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        pageNum = 1;
        maxPage = 1;
        queryType = QueryType.Check;
        // Each row shows the plate and ID number through linanUtil together with the customer id,
        // and the blacklist time converted from a long.
        mAdapter = new QuickAdapter<CarBlackList>(CarBlackListActivity.this, R.layout.item_car_blacklist_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, CarBlackList item) {
                helper.setText(R.id.car_number, linanUtil.getLicensePlate(item.getLicensePlate(), item.getCustomerId()))
                        .setText(R.id.real_name, item.getCustomerName())
                        .setText(R.id.recruitment, item.getPlaceOrigin())
                        .setText(R.id.owned_company, item.getOwnedCompany())
                        .setText(R.id.phone_number, item.getMobile())
                        .setText(R.id.id_card_number, linanUtil.getIdNumber(item.getIdNumber(), item.getCustomerId()))
                        .setText(R.id.accident_reason, item.getCause())
                        .setText(R.id.black_list_time, linanUtil.getLongToDateString(item.getBlackTime()));
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_car_black_list);
        setToolbar(mToolbar);
        setRefreshLayout(mSwipeContainer);
        // mAdapter must already exist here, so initData has to run before this method.
        mListView.setAdapter(mAdapter);
        // First load, in Check mode at page 1; loadType is not set here, so refreshDatas merges
        // this result by whatever value the inherited field already holds.
        getVehBlacklistList();
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {

            @Override
            public void onPullDownToRefresh() {
                // A pull-down restarts at page 1 and replaces the list, using whichever mode is
                // active, so an active search stays filtered.
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                if (queryType == QueryType.Check) {
                    getVehBlacklistList();
                } else if (queryType == QueryType.Search) {
                    searchVehBlacklistList(searchContent);
                }
            }

            @Override
            public void onPullUpToRefresh() {
                loadType = LoadType.AddAll;
                // Increments before checking the bound, for example: with maxPage 3 and pageNum 3,
                // pageNum becomes 4, no request is sent and only the spinner is stopped.
                pageNum++;
                if (pageNum <= maxPage) {
                    if (queryType == QueryType.Check) {
                        getVehBlacklistList();
                    } else if (queryType == QueryType.Search) {
                        searchVehBlacklistList(searchContent);
                    }
                } else {
                    mSwipeContainer.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                search(mSearchContent.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * An empty input, as judged by CheckUtil.isNull, falls back to the unfiltered list. Either
     * branch restarts at page 1, replaces the rows and shows the loading dialog.
     */
    protected void search(String content) {
        searchContent = content;
        if (CheckUtil.isNull(content)) {
            this.queryType = QueryType.Check;
        } else {
            this.searchContent = content;
            this.queryType = QueryType.Search;
        }
        this.loadType = LoadType.ReplaceALL;
        this.pageNum = 1;
        this.showDialog = true;
        if (queryType == QueryType.Check)
            getVehBlacklistList();
        else
            searchVehBlacklistList(content);
    }

    /**
     * Requests page pageNum of the unfiltered list. On success, pageNum and maxPage are taken from
     * the server before refreshDatas runs, so any local increment is corrected by the reply.
     */
    protected void getVehBlacklistList() {
        if (showDialog)
            showLoadingDialog();
        FindAPI.getInstance().getVehBlacklistList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                CarBlackListList data = response.getData(CarBlackListList.class);
                mList = data.getData();
                maxPage = data.getTotalPage();
                pageNum = data.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // Only a refresh gesture can have advanced pageNum, so the rollback is tied to the
                // spinner. For example, a pull-up that moved pageNum from 2 to 3 and then failed
                // puts it back to 2, so the next pull-up asks for page 3 again.
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                    if (loadType == LoadType.AddAll)
                        pageNum--;
                }
                // Resets showDialog so the dialog is shown only for the request that asked for it.
                if (showDialog) {
                    hideLoadingDialog();
                    showDialog = false;
                }
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    /**
     * Same flow as getVehBlacklistList, but it sends the keyword; its failure path does the same
     * steps in the opposite order.
     */
    protected void searchVehBlacklistList(String searchContent) {
        if (showDialog)
            showLoadingDialog();
        FindAPI.getInstance().searchVehBlacklist(searchContent, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                CarBlackListList data = response.getData(CarBlackListList.class);
                mList = data.getData();
                maxPage = data.getTotalPage();
                pageNum = data.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                if (showDialog) {
                    hideLoadingDialog();
                    showDialog = false;
                }
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                    if (loadType == LoadType.AddAll)
                        pageNum--;
                }
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    /**
     * Called after each successful fetch, once mList, pageNum and maxPage hold the new page.
     */
    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (showDialog) {
            hideLoadingDialog();
            showDialog = false;
        }
        // On the last page only pull-down stays enabled. For example, page 2 of 2 gives TOP, and
        // page 1 of 2 gives BOTH.
        if (pageNum == maxPage)
            mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
        else
            mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        // AddAll appends the new page for pull-up; ReplaceALL swaps in the page for a reload or a
        // new search.
        if (loadType == LoadType.AddAll)
            mAdapter.addAll(mList);
        else if (loadType == LoadType.ReplaceALL)
            mAdapter.replaceAll(mList);
        else
            showToast("loadType error!!");
        if (mSwipeContainer.isRefreshing())
            mSwipeContainer.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Uses the adapter's data rather than mList, because position counts over all loaded pages
        // while mList holds only the last one.
        bundle.putLong("id", mAdapter.getData().get(position).getId());
        openActivityNotClose(CarBlackListDetailsActivity.class, bundle);
    }
}
