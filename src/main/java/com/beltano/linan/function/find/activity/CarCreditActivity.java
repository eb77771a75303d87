/*
 * Shows a paged list of vehicle owner credit records in a pull-to-refresh ListView, either the
 * full listing or the results of a plate/name search. initData prepares the empty list, the page
 * counters and the row adapter. initComponent attaches the adapter and sends the first
 * full-listing request, and initListener wires the search button, row taps and pull gestures. Both
 * request methods read the shared pageNum; their success handlers store the received page in mList
 * and maxPage, then refreshDatas merges it into the adapter according to the inherited loadType.
 * queryType decides which request a pull repeats, and search switches it to the search.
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
import com.beltano.linan.bean.CarCreditstandardList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.QueryType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

import java.util.ArrayList;
import java.util.List;

public class CarCreditActivity extends FrameActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.search_content)
    EditText mSearchContent;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.car_credit_list_view)
    ListView mListView;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;

    /**
     * Holds only the most recently received page; the adapter keeps the accumulated rows.
     */
    private List<CarCreditstandardList.CarCreditstandard> mList;
    private QuickAdapter<CarCreditstandardList.CarCreditstandard> mAdapter;

    /**
     * One-based page to request next; pull-down resets it to 1 and pull-up advances it.
     */
    private int pageNum;
    /**
     * Total page count from the last response; it caps pull-up paging.
     */
    private int maxPage;
    private QueryType queryType;
    /**
     * Last accepted search text, kept so refresh gestures can repeat the same search.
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

        // Plate and ID number go through linanUtil together with the customer id; numeric trade
        // count and score are turned into text with String.valueOf before setText.
        mAdapter = new QuickAdapter<CarCreditstandardList.CarCreditstandard>(this, R.layout.item_car_credit_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, CarCreditstandardList.CarCreditstandard item) {
                helper.setText(R.id.car_number, linanUtil.getLicensePlate(item.getLicensePlate(), item.getCustomerId()))
                        .setText(R.id.recruitment, item.getPlaceOrigin())
                        .setText(R.id.real_name, item.getCustomerName())
                        .setRating(R.id.rating_bar, item.getStartLevel())
                        .setText(R.id.id_card_number, linanUtil.getIdNumber(item.getIdNumber(), item.getCustomerId()))
                        .setText(R.id.trading_number, String.valueOf(item.getTradeTotal()))
                        .setText(R.id.total_score, String.valueOf(item.getSumScore()));
            }
        };

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_car_credit);

        setToolbar(mToolbar);

        setRefreshLayout(mSwipeContainer);

        // The adapter must already exist here, so initData has to run before this method.
        mListView.setAdapter(mAdapter);

        // First load uses the Check query and page 1 set in initData.
        getVehCreditstandardList();
    }

    @Override
    protected void initListener() {
        mSearchBtn.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always restarts at page 1 and replaces the adapter contents, repeating
                // whichever query is active.
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                if (queryType == QueryType.Check) {
                    getVehCreditstandardList();
                } else if (queryType == QueryType.Search) {
                    searchVehCreditstandard(searchContent);
                }

            }

            @Override
            public void onPullUpToRefresh() {
                // Example: with pageNum 2 and maxPage 3, pageNum becomes 3 and that page is
                // fetched and appended; with pageNum 3 of 3 it becomes 4, no request is sent and
                // only the spinner stops.
                loadType = LoadType.AddAll;
                pageNum = pageNum + 1;
                if (pageNum <= maxPage) {
                    if (queryType == QueryType.Check) {
                        getVehCreditstandardList();
                    } else if (queryType == QueryType.Search) {
                        searchVehCreditstandard(searchContent);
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
        }
    }

//    车主信用标准列表
    protected void getVehCreditstandardList() {
        // Success replaces mList with the received page and sets maxPage but leaves pageNum as the
        // caller set it; the toolbar title shows the response's total record count.
        FindAPI.getInstance().getVehCreditstandardList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                CarCreditstandardList carCreditstandardList = jsonResponse.getData(CarCreditstandardList.class);
                getSupportActionBar().setTitle("车主信用标普" + carCreditstandardList.getTotal() + "位");
                mList = carCreditstandardList.getData();
                maxPage = carCreditstandardList.getTotalPage();
                refreshDatas();

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // Undoes the pull-up increment so a retry asks for the same page again; this only
                // happens while a refresh gesture is in progress.
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                    if (loadType == LoadType.AddAll) {
                        pageNum = pageNum - 1;
                    }
                }
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

//    搜索车主信用
    protected void searchVehCreditstandard(String content) {
        // The loading dialog appears only for button-started searches, where search sets
        // showDialog; gesture-driven searches rely on the refresh spinner.
        if (showDialog) {
            showLoadingDialog();
        }
        FindAPI.getInstance().searchVehCreditstandard(content, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                CarCreditstandardList carCreditstandardList = jsonResponse.getData(CarCreditstandardList.class);
                hideLoadingDialog();
                mList = carCreditstandardList.getData();
                maxPage = carCreditstandardList.getTotalPage();
                // Unlike the full listing, the page number comes from the response, so
                // refreshDatas compares the server's page against maxPage.
                pageNum = carCreditstandardList.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(jsonResponse.getStatus() + ";" + jsonResponse.getMessage());

                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                    if (loadType == LoadType.AddAll) {
                        pageNum = pageNum - 1;
                    }
                }
                // Clearing showDialog keeps later gesture-driven searches from showing the dialog.
                if (showDialog) {
                    hideLoadingDialog();
                    showDialog = false;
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
        // Once the last page is loaded, only pull-down stays enabled; page 3 of 3 gives TOP, page
        // 2 of 3 gives BOTH.
        if (pageNum == maxPage) {
            mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        }
        // AddAll appends the new page for pull-up; ReplaceALL swaps in the page for the first
        // load, pull-down and new searches.
        if (loadType == LoadType.AddAll) {
            mAdapter.addAll(mList);
        } else if (loadType == LoadType.ReplaceALL) {
            mAdapter.replaceAll(mList);
        } else {
            showToast("loadType error!!");
        }
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }

        // Visibility follows the adapter's total count, not the last page, so an empty extra page
        // keeps earlier rows shown.
        if (mAdapter.getCount() != 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mDataLayout.setVisibility(View.GONE);
        }
    }

    protected void search(String content) {
        // Empty input only shows a prompt; no state changes and no request is sent.
        if (CheckUtil.isNull(content)) {
            showToast("请输入车牌号/姓名");
        } else {
            searchContent = content;
            // Later pulls now repeat the search, starting again at page 1 with the loading dialog.
            queryType = QueryType.Search;
            loadType = LoadType.ReplaceALL;
            pageNum = 1;
            showDialog = true;
            searchVehCreditstandard(content);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("car_credit_details", Contants.OTHER_CREDIT);
        // The position indexes the adapter data, which holds every appended page, so it matches
        // the tapped row; the OTHER_CREDIT flag goes under the car_credit_details key.
        bundle.putLong("customerId", mAdapter.getData().get(position).getCustomerId());
        openActivityNotClose(CarCreditDetailsActivity.class, bundle);
    }
}
