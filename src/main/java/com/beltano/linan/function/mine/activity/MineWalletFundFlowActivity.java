/*
 * Shows a paged list of wallet fund movements, filtered by three tabs and, on the third tab, by a
 * trading category picked from a grid popup. A tab change, a popup choice or a pull-to-refresh
 * first sets the filter fields thisMonth, trading and tradingType plus the inherited pageNum and
 * loadType. Each then calls getFundFlow, which asks MineAPI for one page and puts the result in
 * datas. Only when trading and thisMonth are both 0 are pages appended and grouped by month
 * through sortData, whose first/last flags let the adapter draw a month time line. initComponent
 * uses the adapter and the content array, so initData must have created them first.
 */
package com.beltano.linan.function.mine.activity;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.FundFlowList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.GridPopWindowView;

import java.util.ArrayList;
import java.util.List;

public class MineWalletFundFlowActivity extends FrameActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.tabLayout)
    TabLayout mTabLayout;
    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @InjectView(R.id.no_data_result)
    TextView mNoDataResult;

    /**
     * Category labels shown in the popup; tradingType is an index into this array, read by
     * setThirdTab and by the popup's empty-list message.
     */
    String[] content;
    private QuickAdapter<FundFlowList.FundFlow> adapter;
    private List<FundFlowList.FundFlow> datas;
    private PopupWindow mPopup;

    /**
     * thisMonth, trading and tradingType are sent as request parameters; tab 0 uses trading 1 and
     * thisMonth 0, tab 1 uses thisMonth 1 and trading 0, and tab 2 sets both to 0.
     */
    int thisMonth;//本月
    int trading;
    /**
     * -1 means no category is chosen; any other value must be a valid index into content.
     */
    int tradingType;//交易类型

    /**
     * Position of the selected tab, read by the adapter's convert to pick the row layout.
     */
    private int type;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // getFundFlow may replace this reference with the response list, and refreshDatas passes
        // whichever list is current to setListViewStatus.
        datas = new ArrayList<>();
        content = new String[]{"账号转账", "扫码转账", "充值记录", "提现记录", "合作保证金", "购买保险", "返现记录", "后台充值",};
        // These starting values match tab 0, so the first request made from initComponent loads
        // that tab.
        type = 0;
        thisMonth = 0;//本月
        trading = 1;
        tradingType = -1;
        pageNum = 1;
        adapter = new QuickAdapter<FundFlowList.FundFlow>(this, R.layout.item_mine_wallet_fund_flow, datas) {

            @Override
            protected void convert(BaseAdapterHelper helper, FundFlowList.FundFlow item) {
                helper.setText(R.id.type, item.getName())
                        .setText(R.id.time, DateUtil.parseToString(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
                // Rows with trading type 3 show the withdrawState text; all other rows show the
                // numeric tradingState.
                if (item.getTradingType() == 3)
                    helper.setText(R.id.status, item.getWithdrawState());
                else
                    helper.setText(R.id.status, String.valueOf(item.getTradingState()));

                // A tradingTo of 0 gives a green amount with "+"; any other value gives an orange
                // amount with "-".
                if (item.getTradingTo() == 0) {
                    helper.setTextColorRes(R.id.amount, R.color.text_color_green)
                            .setText(R.id.amount, "+" + StringUtil.toString(item.getTradingAmount()));
                } else {
                    helper.setTextColorRes(R.id.amount, R.color.text_color_orange)
                            .setText(R.id.amount, "-" + StringUtil.toString(item.getTradingAmount()));
                }
                // Tabs 0 and 1 hide the time line; tab 2 draws it from the isFirst/isLast flags
                // set by sortData.
                switch (type) {
                    case 0:
                    case 1:
                        helper.setVisible(R.id.time_line, View.GONE);
                        break;
                    case 2:
                        helper.setVisible(R.id.time_line, View.VISIBLE);
                        // A row that is both first and last is the only row in its month: it gets
                        // a month label and no connecting lines.
                        if (item.isFirst() && item.isLast()) {
                            helper.setVisible(R.id.month, View.VISIBLE)
                                    .setText(R.id.month, DateUtil.parseToMMString(item.getCreateDate()))
                                    .setVisible(R.id.line_up, View.GONE)
                                    .setVisible(R.id.line_down, View.GONE)
                                    .setVisible(R.id.line_bottom, View.INVISIBLE)
                                    .setVisible(R.id.divider, View.GONE);
                        } else if (item.isFirst() && !item.isLast()) {
                            // This row opens a month of several rows, so only the downward line is
                            // shown.
                            helper.setVisible(R.id.month, View.VISIBLE)
                                    .setText(R.id.month, DateUtil.parseToMMString(item.getCreateDate()))
                                    .setVisible(R.id.line_up, View.GONE)
                                    .setVisible(R.id.line_down, View.VISIBLE)
                                    .setVisible(R.id.line_bottom, View.INVISIBLE)
                                    .setVisible(R.id.divider, View.GONE);
                        } else if (!item.isFirst() && item.isLast()) {
                            // This row closes a month, so it gets the upward line, the bottom line
                            // and the divider. INVISIBLE keeps the month label's space so the
                            // columns stay aligned.
                            helper.setVisible(R.id.line_up, View.VISIBLE)
                                    .setVisible(R.id.line_down, View.GONE)
                                    .setVisible(R.id.line_bottom, View.VISIBLE)
                                    .setVisible(R.id.divider, View.VISIBLE)
                                    .setVisible(R.id.month, View.INVISIBLE);
                        } else if (!item.isFirst() && !item.isLast()) {
                            // A middle row connects both up and down and shows no divider.
                            helper.setVisible(R.id.line_up, View.VISIBLE)
                                    .setVisible(R.id.line_down, View.VISIBLE)
                                    .setVisible(R.id.line_bottom, View.INVISIBLE)
                                    .setVisible(R.id.divider, View.GONE)
                                    .setVisible(R.id.month, View.INVISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_fund_flow);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);
        // The adapter is built in initData, so this needs initData to have run first.
        mListView.setAdapter(adapter);
        // The popup is built once here and reused each time it is shown or dismissed.
        mPopup = getPopupWindow();
        initTabLayout();
        // Loads the first page using the tab-0 filters set in initData.
        getFundFlow();
    }


    @Override
    protected void initListener() {
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.i("msg", "onTabSelected----" + tab.getPosition());
                // type must change before getFundFlow so that the rows of the new data are laid
                // out for the new tab.
                type = tab.getPosition();
                if (tab.getPosition() == 0) {
                    thisMonth = 0;
                    trading = 1;
                    mNoDataResult.setText("您当前还没有进行中的资金动态！");
                } else if (tab.getPosition() == 1) {
                    thisMonth = 1;
                    trading = 0;
                    mNoDataResult.setText("您本月无任何资金动态！");
                } else if (tab.getPosition() == 2) {
                    trading = 0;
                    thisMonth = 0;
                    mNoDataResult.setText("您本月无任何资金记录！");
                    // On the category tab the arrow is drawn in its pressed state and the popup
                    // opens below the tab bar.
                    setThirdTab(true);
                    if (mPopup != null)
                        mPopup.showAsDropDown(mTabLayout);
                }
                // Any tab change clears the category and restarts at page 1 with a full replace
                // and a loading dialog.
                tradingType = -1;
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                showDialog = true;
                getFundFlow();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtil.i("msg", "onTabUnselected----" + tab.getPosition());
                // Leaving a tab closes the popup; leaving tab 2 also restores the normal arrow.
                if (mPopup != null && mPopup.isShowing())
                    mPopup.dismiss();
                if (tab.getPosition() == 2) {
                    setThirdTab(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.i("msg", "onTabReselected----" + tab.getPosition());
                // Reselecting tab 2 opens the popup if it is hidden; every other case dismisses
                // it.
                if (mPopup != null && !mPopup.isShowing() && tab.getPosition() == 2)
                    mPopup.showAsDropDown(mTabLayout);
                else
                    mPopup.dismiss();
                setThirdTab(true);
            }
        });

        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down reloads from page 1 and replaces the list.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getFundFlow();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the next page to append; onFailResponse undoes this increment
                // if the request fails.
                ++pageNum;
                loadType = LoadType.AddAll;
                getFundFlow();
            }
        });
    }

    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText("进行中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        mTabLayout.addTab(mTabLayout.newTab().setText(getThirdTabTitle("分类")));
    }


    /**
     * Builds a title with three trailing spaces and puts the arrow image over the first space. For
     * example, "分类" has length 2, so the span covers character 2 up to 3.
     */
    public CharSequence getThirdTabTitle(String title) {
        Drawable image = getResources().getDrawable(R.drawable.bg_down_arrow);
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        SpannableString sb = new SpannableString(title + "   ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, title.length(), title.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public void setThirdTab(boolean isTabSelected) {
        // Rebuilds the third tab's title from the chosen category, or the default label when none
        // is chosen, with a pressed or normal arrow.
        String title;
        if (tradingType == -1)
            title = "分类";
        else
            title = content[tradingType];
        Drawable image;
        if (isTabSelected)
            image = getResources().getDrawable(R.drawable.down_arrow_press);
        else
            image = getResources().getDrawable(R.drawable.down_arrow_normal);

        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        SpannableString sb = new SpannableString(title + "   ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, title.length(), title.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTabLayout.getTabAt(2).setText(sb);
    }

    /**
     * @description 获取资金动态接口
     */
    private void getFundFlow() {
        // showDialog is cleared after a success, so pull refreshes load without the dialog; tab
        // and popup changes set it again.
        if (showDialog)
            showLoadingDialog();
        MineAPI.getInstance().getFundFlow(
                tradingType,//交易类型
                trading,
                thisMonth,//本月 0否1是
                pageNum,//页数
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        LogUtil.i("msg", "jsonResponse1-----" + jsonResponse.toString());
                        hideLoadingDialog();
                        FundFlowList fundFlowList = jsonResponse.getData(FundFlowList.class);
                        //刷新listview赋值
                        maxPage = fundFlowList.getTotalPage();
                        pageNum = fundFlowList.getPageNo();
                        showDialog = false;
                        // Only the category view appends pages and groups them by month; every
                        // other filter replaces the list with each response. loadType is reset to
                        // ReplaceALL after the merge.
                        if (trading == 0 && thisMonth == 0) {
                            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                                datas.addAll(fundFlowList.getData());
                            } else {
                                datas = fundFlowList.getData();
                            }
                            // Sorts by month across the whole merged list, so the flags stay right
                            // at page joins.
                            sortData(datas);// 整理排序数据
                            loadType = LoadType.ReplaceALL;
                        } else {
                            datas = fundFlowList.getData();
                        }

                        refreshDatas();

                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        // On failure the dialog is hidden and a pull-up's page step is undone; the
                        // list and showDialog stay as they were.
                        hideLoadingDialog();
                        // Only an append changed pageNum, so only an append is rolled back.
                        if (loadType.getKey() == LoadType.AddAll.getKey())
                            --pageNum;
                        LogUtil.i("msg", "getFundFlow0-----" + jsonResponse.toString());
                    }
                });
    }


    @Override
    public void refreshDatas() {
        // After the parent refresh, an empty adapter swaps the list area for the no-data layout.
        super.refreshDatas();
        setListViewStatus(adapter, datas);
        if (adapter.getCount() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the popup so that choosing a category sets tradingType, resets paging, sets the
     * empty-list message, redraws the tab title and reloads.
     */
    private PopupWindow getPopupWindow() {
        GridPopWindowView view = new GridPopWindowView(this);
        PopupWindow popupWindow = view.getPopupWindow(content);
        view.setOnItemSelectedListener(new GridPopWindowView.OnPopWindowSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, long id) {
                tradingType = position;
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                showDialog = true;
                // "记录" is appended only if the label lacks it: "账号转账" gets it added, while "充值记录"
                // is used as is.
                String msg = "您没有任何" + content[position] + (content[position].contains("记录") ? "" : "记录");
                mNoDataResult.setText(msg);
                setThirdTab(true);
                getFundFlow();
            }
        });
        return popupWindow;
    }


    /**
     * Groups rows into runs of consecutive equal year-month and marks the first and last row of
     * each run, so rows of one month must already be next to each other. For months A, A, B: row 0
     * is first, row 1 is last, and row 2 is both.
     */
    private void sortData(List<FundFlowList.FundFlow> datas) {
        int len = datas.size();
        if (len == 0)
            return;
        String yyyyMM = DateUtil.parseToyyyyMMString(datas.get(0).getCreateDate());
        int oldPosition = 0;
        datas.get(0).setFirstAndLast(true, false);
        for (int i = 1; i < len; i++) {
            if (DateUtil.parseToyyyyMMString(datas.get(i).getCreateDate()).equals(yyyyMM))
                datas.get(i).setFirstAndLast(false, false);
            else {
                // oldPosition is the previous row here, so this closes the run that just ended.
                datas.get(oldPosition).setIsLast(true);
                datas.get(i).setFirstAndLast(true, false);
                yyyyMM = DateUtil.parseToyyyyMMString(datas.get(i).getCreateDate());
            }
            oldPosition = i;
        }
        // Closes the final run, which no month change inside the loop can close.
        datas.get(len - 1).setIsLast(true);
    }

}
