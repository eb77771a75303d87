/*
 * Shows the user's followed contacts as a paged list split over two tabs, one for drivers and one
 * for goods owners. initData picks the tab order and builds the row adapter, initComponent sets
 * the layout and wires the views, and initListener hooks tab switches, pulls and row taps. Each of
 * those, and every resume, sets pageNum and loadType and then calls getMyAttention. Its success
 * handler stores the page and calls refreshDatas, which fills the list or shows the empty state.
 * The current tab lives in type, which rows, descriptions and taps all read.
 */
package com.beltano.linan.function.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.CommonAPI;
import com.beltano.linan.bean.AttentionList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.ChoiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的收藏
 */
public class MineCollectActivity extends FrameActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.choice)
    ChoiceView mChoiceView;

    @InjectView(R.id.list)
    ListView mListView;

    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @InjectView(R.id.no_data_result)
    TextView mNoDataResult;

    @InjectView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;

    @InjectView(R.id.data_layout)
    LinearLayout mDataLayout;


    //本地变量
    private UserType type;

    /**
     * Tab order is fixed once in initData, and type only ever takes one of these two values.
     */
    private UserType leftTab, rightTab;

    /**
     * Holds the page from the last successful response, and refreshDatas hands it on to the
     * adapter.
     */
    private List<AttentionList.Attention> datas;

    private QuickAdapter<AttentionList.Attention> adapter;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        // Example: a stored user_type equal to the Goods key gives Driver on the left and Goods on
        // the right, and any other value gives the reverse.
        if (preference.getInt("user_type") == UserType.Goods.getKey()) {
            leftTab = UserType.Driver;
            rightTab = UserType.Goods;
        } else {
            leftTab = UserType.Goods;
            rightTab = UserType.Driver;
        }
        // The left tab is the one loaded first, because onResume fetches with the type set here.
        type = leftTab;


        datas = new ArrayList<>();

        // The adapter is built only once, so running initData again keeps the existing adapter
        // while datas is reset.
        if (adapter == null) {
            adapter = new QuickAdapter<AttentionList.Attention>(this, R.layout.item_mine_collect) {
                @Override
                protected void convert(BaseAdapterHelper helper, AttentionList.Attention item) {
                    helper.setText(R.id.description, setDescription(item.getSourceTotal()))
                            .setText(R.id.name, linanUtil.getCustomerName(item.getCustomerName()))
                            .setText(R.id.times, "交易量：" + item.getTradeTotal() + "次")
                            .setRating(R.id.star, item.getStartLevel())
                            .setVisible(R.id.guarantee, item.getGuaranteeFlag() != 0);

                    // type is read each time a row is drawn, so rows follow the tab currently
                    // selected. INVISIBLE hides the location on the Goods tab but keeps its space
                    // in the row.
                    switch (type) {
                        case Goods:
                            helper.setVisible(R.id.location, View.INVISIBLE);
                            break;
                        case Driver:
                            helper.setText(R.id.location, item.getLocationAddress())
                                    .setVisible(R.id.location, View.VISIBLE);
                            break;
                    }
                }
            };
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_collect);
        // The ChoiceView labels come from the tabs chosen in initData, so initData must run before
        // this.
        mChoiceView.setText(leftTab.getType(), rightTab.getType());
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mChoiceView.setOnTabClickListener(new ChoiceView.onTabClickListener() {
            @Override
            public void onLeftClick() {
                // A tab switch shows the loading dialog, restarts at page 1 and replaces the list.
                // showDialog is cleared again only by a successful response.
                showDialog = true;
                pageNum = 1;
                type = leftTab;
                loadType = LoadType.ReplaceALL;
                getMyAttention();
            }

            @Override
            public void onRightClick() {
                showDialog = true;
                pageNum = 1;
                type = rightTab;
                loadType = LoadType.ReplaceALL;
                getMyAttention();
            }
        });

        mListView.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getMyAttention();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the next page and appends it to the list.
                pageNum++;
                loadType = LoadType.AddAll;
                getMyAttention();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again from page 1 on every resume, including when coming back from a
        // detail screen.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        getMyAttention();
    }

    /**
     * @param count：数量
     * @description：设置描述
     */
    private CharSequence setDescription(int count) {
        CharSequence result = "";
        // Builds the text from three parts with the count in the middle. For example, count 5 on
        // the Goods tab gives the parts 当前, 5 and 条货源信息有效, and getSpannableResult styles them.
        switch (type) {
            case Goods:
                String[] goods = {"当前", String.valueOf(count), "条货源信息有效"};
                result = linanUtil.getSpannableResult(this, goods);
                break;
            case Driver:
                String[] driver = {"最近发布", String.valueOf(count), "条车源信息"};
                result = linanUtil.getSpannableResult(this, driver);
                break;
        }

        return result;
    }

    /**
     * @description：获取我的关注
     */
    private void getMyAttention() {
        if (showDialog) {
            showLoadingDialog();
        }

        // The request is keyed by the current tab's key and by pageNum.
        CommonAPI.getInstance().getMyAttentions(type.getKey(), pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                AttentionList attentionList = jsonResponse.getData(AttentionList.class);
                datas = attentionList.getData();
                // pageNum and maxPage take the server's values, so the page counter follows what
                // was actually returned.
                pageNum = attentionList.getPageNo();
                maxPage = attentionList.getTotalPage();
                refreshDatas();

                showDialog = false;
                mRefreshLayout.setRefreshing(false);
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // Only a failed append rolls back. Example: pull-up moves pageNum from 2 to 3, the
                // failure returns it to 2, and the next pull-up asks for 3 again. A failed replace
                // leaves pageNum at 1.
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                }
                mRefreshLayout.setRefreshing(false);
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // setListViewStatus receives the adapter and the latest page, and the empty check below
        // reads the adapter's count after that call.
        setListViewStatus(adapter, datas);

        // With no rows the data layout is hidden and the hint names the current tab: car owners
        // for Driver, goods owners for any other type.
        if (adapter.getCount() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mDataLayout.setVisibility(View.GONE);

            if (type == UserType.Driver) {
                mNoDataResult.setText("在车源详情点击“关注”按钮可以关注车主哦！");
            } else {
                mNoDataResult.setText("在货源详情点击“关注”按钮可以关注货主哦！");
            }
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The tapped row's customer ID and star level are passed on. The Goods tab opens the goods
        // detail screen, and any other tab opens the driver detail screen.
        bundle.putLong("id", adapter.getData().get(position).getCustomerId());
        bundle.putFloat("startLevel", adapter.getData().get(position).getStartLevel());

        if (type == UserType.Goods) {
            openActivityNotClose(CollectGoodsDetailActivity.class, bundle);
        } else {
            openActivityNotClose(CollectDriverDetailActivity.class, bundle);
        }
    }

}
