/*
 * Lists blacklist records page by page in a pull-to-refresh ListView, showing either all records
 * or only those matching the search box text. queryType selects which FindAPI request runs, and
 * pageNum and maxPage track paging. The inherited loadType decides whether a response replaces the
 * adapter's rows or adds to them. Pull-down reloads page 1, pull-up asks for the next page, and
 * the search button restarts at page 1 with a loading dialog. Each successful response goes
 * through refreshDatas, and tapping a row opens the details screen with that record's id.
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
import com.beltano.linan.bean.GoodsBlackListList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.QueryType;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsBlackListActivity extends FrameActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_content)
    EditText mSearchContent;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    /**
     * Holds only the page from the last successful response; refreshDatas merges it into the
     * adapter, and the adapter holds every row on screen.
     */
    private List<GoodsBlackListList.GoodsBlackList> mList;
    private QuickAdapter<GoodsBlackListList.GoodsBlackList> mListAdapter;
    /**
     * pageNum is the page to request next and maxPage is the total page count from the last
     * response; initData sets both to 1.
     */
    private int pageNum, maxPage;
    /**
     * check：查询全部黑名单记录
     * search：按照条件查询黑名单记录
     */
    private QueryType queryType;
    /**
     * Text of the last search, resent by pull refreshes while queryType is Search.
     */
    private String searchContent;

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
        mListAdapter = new QuickAdapter<GoodsBlackListList.GoodsBlackList>(this, R.layout.item_goods_blacklist_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsBlackListList.GoodsBlackList item) {
                // Fills one row; the blacklist time arrives as a long and is turned into text by
                // linanUtil.getLongToDateString.
                helper.setText(R.id.real_name, item.getCustomerName())
                        .setText(R.id.recruitment, item.getPlaceOrigin())
                        .setText(R.id.phone_number, item.getMobile())
                        .setText(R.id.id_card_number, item.getIdNumber())
                        .setText(R.id.business_address, item.getCompanyAddress())
                        .setText(R.id.accident_reason, item.getCause())
                        .setText(R.id.black_list_time, linanUtil.getLongToDateString(item.getBlackTime()));
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_goods_black_list);
        setToolbar(mToolbar);
        setRefreshLayout(mSwipeContainer);
        mListView.setAdapter(mListAdapter);
        getGooBlacklistList();
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down drops the loaded rows and re-runs whichever query is active, starting
                // from page 1.
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                if (queryType == QueryType.Check) {
                    getGooBlacklistList();
                } else if (queryType == QueryType.Search) {
                    searchGooBlacklist(searchContent);
                }
            }

            @Override
            public void onPullUpToRefresh() {
                loadType = LoadType.AddAll;
                // The page is advanced before the check. For example, with pageNum 3 and maxPage 3
                // it becomes 4, no request is sent and only the spinner stops, and pageNum stays 4
                // until a pull-down or search resets it.
                pageNum += 1;
                if (pageNum <= maxPage) {
                    if (queryType == QueryType.Check) {
                        getGooBlacklistList();
                    } else if (queryType == QueryType.Search) {
                        searchGooBlacklist(searchContent);
                    }
                } else mSwipeContainer.setRefreshing(false);
            }
        });
    }


    /**
     * Requests page pageNum of all records. On success, the server's page number and total page
     * count replace the local ones. On failure, a pull-up's increment is undone so the same page
     * is asked for next time, and the spinner and any dialog are dismissed.
     */
    protected void getGooBlacklistList() {
        if (showDialog) {
            showLoadingDialog();
        }
        FindAPI.getInstance().getGooBlacklistList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsBlackListList goodsBlackListList = jsonResponse.getData(GoodsBlackListList.class);
                mList = goodsBlackListList.getData();
                maxPage = goodsBlackListList.getTotalPage();
                pageNum = goodsBlackListList.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(jsonResponse.getStatus() + ";" + jsonResponse.getMessage());
                if (loadType == LoadType.AddAll) {
                    pageNum -= 1;
                }
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                }
                if (showDialog) {
                    hideLoadingDialog();
                    showDialog = false;
                }
            }
        });
    }

    /**
     * Same flow as getGooBlacklistList, but filtered by content. Failures are reported through
     * showRequestToast rather than a plain toast.
     */
    protected void searchGooBlacklist(String content) {
        if (showDialog) {
            showLoadingDialog();
        }
        FindAPI.getInstance().searchGooBlacklist(content, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsBlackListList goodsBlackListList = jsonResponse.getData(GoodsBlackListList.class);
                mList = goodsBlackListList.getData();
                maxPage = goodsBlackListList.getTotalPage();
                pageNum = goodsBlackListList.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                }
                if (showDialog) {
                    hideLoadingDialog();
                    showDialog = false;
                }
                if (loadType == LoadType.AddAll) {
                    pageNum -= 1;
                }
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (showDialog) {
            hideLoadingDialog();
            showDialog = false;
        }
        // Once the last page is shown, refreshing is limited to the top direction, so pull-up
        // cannot ask past maxPage; otherwise both directions are allowed again.
        if (pageNum == maxPage) {
            mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        }
        // AddAll appends the page after the rows already shown, while ReplaceALL discards them
        // first. Any other loadType shows an error toast and leaves the rows unchanged.
        if (loadType == LoadType.AddAll) {
            mListAdapter.addAll(mList);
        } else if (loadType == LoadType.ReplaceALL) {
            mListAdapter.replaceAll(mList);
        } else {
            showToast("loadType error!!");
        }
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    /**
     * A null or empty text, as judged by CheckUtil.isNull, falls back to listing all records, so
     * searching with a cleared box restores the full list. Either way the list restarts at page 1,
     * replaces its rows and shows the loading dialog.
     */
    protected void search(String content) {
        searchContent = content;
        if (CheckUtil.isNull(content)) {
            queryType = QueryType.Check;
        } else {
            searchContent = content;
            queryType = QueryType.Search;
        }
        loadType = LoadType.ReplaceALL;
        pageNum = 1;
        showDialog = true;
        if (queryType == QueryType.Check) {
            getGooBlacklistList();
        } else {
            searchGooBlacklist(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                search(mSearchContent.getText().toString());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Reads the id from the adapter's data, not from mList, because mList holds only the last
        // page while position indexes every row the adapter shows.
        bundle.putLong("id", mListAdapter.getData().get(position).getId());
        openActivityNotClose(GoodsBlackListDetailsActivity.class, bundle);
    }
}
