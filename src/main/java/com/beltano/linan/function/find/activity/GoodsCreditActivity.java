/*
 * Shows a paged list of goods-owner credit entries (company, contact, origin, address, star
 * rating, trade count, total score), either the default ranking or the results of a name search,
 * and opens a detail screen when a row is tapped. Both requests share pageNum, maxPage, the
 * inherited loadType and the latest page in mList. Each success ends in refreshDatas, which
 * appends or replaces adapter rows according to loadType and turns pull-up paging on or off.
 * queryType records which request the pull handlers repeat, and searchContent holds the query they
 * resend. The adapter built in initData must exist before initComponent attaches it to the list.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.beltano.linan.bean.GoodsCreditstandardList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.QueryType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主信用度
 */
public class GoodsCreditActivity extends FrameActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.good_credit_list_view)
    ListView mListView;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    @BindView(R.id.search_content)
    EditText mContent;
    //list
    private List<GoodsCreditstandardList.GoodsCreditstandard> mList;
    private QuickAdapter<GoodsCreditstandardList.GoodsCreditstandard> mListAdapter;
    //分页
    private int pageNum;
    /**
     * Page count from the last response; pull-up sends no request once pageNum passes it.
     */
    private int maxPage;
    //搜索框里面的值
    private String searchContent;
    //搜索还是显示标普
    private QueryType queryType;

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
        queryType = QueryType.Check;//默认为显示标普
        // Binds one entry to one row; the numeric counts are turned into strings for their text
        // views, while the star level goes to the rating bar.
        mListAdapter = new QuickAdapter<GoodsCreditstandardList.GoodsCreditstandard>(this, R.layout.item_goods_credit_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsCreditstandardList.GoodsCreditstandard item) {
                helper.setText(R.id.campany_name, item.getCompanyName())//公司名称
                        .setText(R.id.real_name, item.getCustomerName())//联系人姓名
                        .setText(R.id.recruitment, item.getPlaceOrigin())//籍贯
                        .setText(R.id.business_address, item.getCompanyAddress())//经营地址
                        .setRating(R.id.rating_bar, item.getStartLevel())//星级评分
                        .setText(R.id.trading_number, String.valueOf(item.getTradeTotal()))//交易次数
                        .setText(R.id.total_score, String.valueOf(item.getSumScore()));//总分
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_goods_credit);
        setToolbar(mToolbar);
        setRefreshLayout(mSwipeContainer);
        mListView.setAdapter(mListAdapter);
        getGooCreditstandardList();
    }

    @Override
    protected void initListener() {
        mSearchBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts from page 1 and replaces all rows, re-running whichever query
                // is active.
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                if (queryType == QueryType.Check) {
                    getGooCreditstandardList();
                } else if (queryType == QueryType.Search) {
                    searchGooCreditstandardList(searchContent);
                }
            }

            @Override
            public void onPullUpToRefresh() {
                loadType = LoadType.AddAll;
                pageNum += 1;
                // Past the last page only the spinner is stopped; e.g. with maxPage 2, raising
                // pageNum from 1 to 2 loads, but a further pull reaches 3 and ends here.
                if (pageNum <= maxPage) {
                    if (queryType == QueryType.Check) {
                        getGooCreditstandardList();
                    } else if (queryType == QueryType.Search) {
                        searchGooCreditstandardList(searchContent);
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
                search(mContent.getText().toString());
                break;
        }
    }

    protected void search(String content) {
        //搜索
        // Empty input shows a toast and leaves queryType, pageNum and the current list as they
        // were.
        if (CheckUtil.isNull(content)) {
            showToast("请输入联系人/公司名称");
        } else {
            // Switching to search mode makes later pulls page through these results; ReplaceALL
            // and page 1 let the first result page replace the ranking rows, and showDialog asks
            // searchGooCreditstandardList for a loading dialog.
            searchContent = content;
            queryType = QueryType.Search;
            loadType = LoadType.ReplaceALL;
            pageNum = 1;
            showDialog = true;
            searchGooCreditstandardList(content);
        }
    }

    /**
     * 查询货主信用度排名列表
     */
    protected void getGooCreditstandardList() {
        FindAPI.getInstance().getGooCreditstandardList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsCreditstandardList goodsCreditstandardList = jsonResponse.getData(GoodsCreditstandardList.class);
                // Only the ranking request puts the total count in the toolbar title.
                getSupportActionBar().setTitle("货主信用标普" + goodsCreditstandardList.getTotal() + "位");
                mList = goodsCreditstandardList.getData();
                // Unlike the search path, pageNum keeps the requested value rather than one from
                // the response.
                maxPage = goodsCreditstandardList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                // Only a pull in progress is undone: a failed pull-up steps pageNum back, so a
                // failure on page 3 leaves 2 and the next pull-up asks for 3 again.
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                    if (loadType == LoadType.AddAll) {
                        pageNum -= 1;
                    }
                }
            }
        });
    }

    /**
     * 搜索货主信用标准列表
     */
    protected void searchGooCreditstandardList(String content) {
        // The loading dialog appears only while showDialog is set, which search does before its
        // first request.
        if (showDialog) {
            showLoadingDialog();
        }
        FindAPI.getInstance().searchGooCreditstandardList(content, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodsCreditstandardList goodsCreditstandardList = jsonResponse.getData(GoodsCreditstandardList.class);
                mList = goodsCreditstandardList.getData();
                maxPage = goodsCreditstandardList.getTotalPage();
                // The server's page number replaces pageNum, so paging continues from the page
                // actually returned.
                pageNum = goodsCreditstandardList.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(jsonResponse.getStatus() + ";" + jsonResponse.getMessage());
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                    if (loadType == LoadType.AddAll) {
                        pageNum -= 1;
                    }
                }
                // refreshDatas is not reached on failure, so the dialog is hidden here instead.
                if (showDialog) {
                    hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Clearing the flag lets later pulls in the same search run without the dialog.
        if (showDialog) {
            hideLoadingDialog();
            showDialog = false;
        }
        //到达最大页数后只保留下拉刷新
        if (pageNum == maxPage) {
            // With maxPage 1 the first load leaves only pull-down; on page 1 of 3 both directions
            // stay on.
            mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        }
        // Since mList holds one page, AddAll appends it after earlier pages while ReplaceALL drops
        // them; any other loadType leaves the rows unchanged and shows an error toast.
        if (loadType == LoadType.AddAll) {
            mListAdapter.addAll(mList);
        } else if (loadType == LoadType.ReplaceALL) {
            mListAdapter.replaceAll(mList);
        } else {
            showToast("loadType error!!");
        }
        //刷新结束
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
        // Visibility follows the adapter's total row count, so an empty appended page keeps
        // earlier rows on screen.
        if (mListAdapter.getCount() != 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("goods_credit_details", Contants.OTHER_CREDIT);//代号
        // position indexes the adapter's rows directly; the details screen receives that row's
        // customer id plus the OTHER_CREDIT code under goods_credit_details.
        bundle.putLong("customerId", mListAdapter.getData().get(position).getCustomerId());
        openActivityNotClose(GoodsCreditDetailsActivity.class, bundle);
    }
}
