/*
 * Shows a paged list of wallet fund-flow entries and opens a detail screen for a tapped entry. The
 * activityFlag argument set by getInstance picks the query: flag 0 asks with trading 1 and
 * thisMonth 0, flag 1 with trading 0 and thisMonth 1. getFundFlow sends tradingType, trading,
 * thisMonth and pageSize to MineAPI. On success it swaps datas and the page counters for the
 * response's values, and refreshDatas rebuilds the adapter. Pull-down resets to the first 20 rows,
 * pull-up raises pageSize by 20, and onItemClick routes by the entry's trading type.
 */
package com.beltano.linan.function.mine.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.FundFlowList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.mine.activity.AgentPayDetail;
import com.beltano.linan.function.mine.activity.DistributionAndMessageCashBackDetail;
import com.beltano.linan.function.mine.activity.InvitationToRegisterDetail;
import com.beltano.linan.function.mine.activity.MineWalletFundFlowDetail;
import com.beltano.linan.function.mine.activity.TopUpDetail;
import com.beltano.linan.function.mine.activity.WithdrawalRecordAndInsureanceAndTransferDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MineWalletNewFundFlowUnderwayAndTheMonthFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private Unbinder unbinder;
    /**
     * Set only by getInstance, so it holds the instance made by the most recent call.
     */
    private static volatile MineWalletNewFundFlowUnderwayAndTheMonthFragment fragment;
    /**
     * Read from the arguments getInstance gives each instance, so every tab keeps its own flag.
     */
    private int activityFlag = 0;
    /**
     * Replaced by the response list on each successful load and by the adapter's list on each
     * click, so it is not the list the adapter was built over.
     */
    private List<FundFlowList.FundFlow> datas;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.no_data_result)
    TextView mNoDataResult;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    /**
     * Built in initData over the first datas list; refreshDatas clears it and refills it from the
     * current datas.
     */
    private QuickAdapter<FundFlowList.FundFlow> adapter;
    private int type;
    /**
     * Stays -1 in all paths shown and is always sent as tradingType.
     */
    int tradingType = -1;
    int trading = 0;
    int thisMonth = 0;
    /**
     * Number of rows requested, not a page number: 20 at first, plus 20 per pull-up, back to 20 on
     * pull-down, minus 20 when a pull-up fails.
     */
    int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_fund_flow_underway_and_month);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which refreshDatas checks before it touches the layout.
        unbinder.unbind();
    }

    @Override
    protected void receiveDataFromPreActivity() {
        // getArguments() is only set by getInstance, so a fragment built another way has no bundle
        // to read here.
        activityFlag = getArguments().getInt("activityFlag");
    }

    @Override
    protected void initComponent() {
        setRefreshLayout(mRefreshLayout);
        mListView.setAdapter(adapter);
        System.out.println("  activityFlag: "+activityFlag);
        // Any flag other than 0 or 1 keeps the defaults: tradingType -1, trading 0, thisMonth 0.
        if (activityFlag == 0) {
            tradingType = -1;
            thisMonth = 0;
            trading = 1;
        } else if (activityFlag == 1) {
            tradingType = -1;
            thisMonth = 1;
            trading = 0;
        }

        getFundFlow();
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                loadType = LoadType.ReplaceALL;
                // Pull-up is turned back on, since refreshDatas may have set the direction to TOP
                // on the last page.
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);

                pageNum = 1;
                // Resetting pageSize matters because the request carries no page number; 20 gives
                // the first 20 rows again.
                pageSize = 20;
                getFundFlow();
            }

            @Override
            public void onPullUpToRefresh() {
                loadType = LoadType.AddAll;
                // The request sends pageSize, not pageNum, so the whole list grows. After two
                // pull-ups pageSize is 60, pageNum is 3, and the reply lists the first 60 rows,
                // which refreshDatas shows in place of the old ones.
                pageNum++;
                pageSize += 20;
                getFundFlow();
            }
        });

    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        adapter = new QuickAdapter<FundFlowList.FundFlow>(getActivity(), R.layout.item_mine_wallet_fund_flow_new, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, FundFlowList.FundFlow item) {
                helper.setText(R.id.text_fundFlowTime, item.getCreateDateStr());
                // With tradingTo 0 the amount is green and keeps its own sign: a negative value
                // shows as is, and any other gets a leading "+". Any other tradingTo shows it in
                // orange with a leading "-".
                if (item.getTradingTo() == 0) {
                    helper.setTextColorRes(R.id.text_fundFlowMoney, R.color.text_color_green)
                            .setText(R.id.text_fundFlowMoney, item.getTradingAmount() < 0 ? StringUtil.toString(item.getTradingAmount()) : "+" + StringUtil.toString(item.getTradingAmount()));
                } else {
                    helper.setTextColorRes(R.id.text_fundFlowMoney, R.color.text_color_orange)
                            .setText(R.id.text_fundFlowMoney, "-" + StringUtil.toString(item.getTradingAmount()));
                }

                ImageView mHead = (ImageView) helper.getView(R.id.iamg_head);
                // The avatar is loaded first. Most branches below then load an empty URI, which
                // initOptions maps to its fixed icon through showImageForEmptyUri. Types not
                // listed keep the avatar and show the plain name.
                ImageLoader.getInstance().displayImage(item.getHead(), mHead, initOptions(R.drawable.avatar));
                int itemType = item.getTradingType();
                // Types 0 and 1 keep the avatar and join name and target name with "-".
                if (itemType == 0 || itemType == 1) {
                    helper.setText(R.id.text_category, item.getName() + "-" + item.getTargetName());

                } else if (itemType == 2 || itemType == 9 || itemType == 10 || itemType == 11) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_recharge));
                    helper.setText(R.id.text_category, item.getName());

                } else if (itemType == 3) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_carry));
                    // States 0 and 1 show the plain name. Any other state appends a red HTML note,
                    // rendered through Html.fromHtml.
                    if (item.getTradingState() == 0 || item.getTradingState() == 1) {
                        helper.setText(R.id.text_category, item.getName());
                    } else {
                        helper.setText(R.id.text_category, Html.fromHtml(item.getName() + "(<font color=red>提现失败:已全额退款</font>)"));
                    }

                } else if (itemType == 4 || itemType == 17 || itemType == 40 || itemType == 30702) {
                    // These types load the related order's head image, falling back to
                    // round_avatar, and label the row with the customer name. Type 30702 uses a
                    // fixed prefix in place of the item name.
                    ImageLoader.getInstance().displayImage(item.getHeadRelateOrder(), mHead, initOptions(R.drawable.round_avatar));
                    if (itemType == 30702) {
                        helper.setText(R.id.text_category, "信息费-" + item.getCustomerName());
                    } else {
                        helper.setText(R.id.text_category, item.getName() + "-" + item.getCustomerName());
                    }

                } else if (itemType == 5 || itemType == 30701) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_cash));
                    // Type 30701 gets a fixed label; type 5 shows its own name.
                    if (itemType == 30701) {
                        helper.setText(R.id.text_category, "公证质保金");
                    } else {
                        helper.setText(R.id.text_category, item.getName());
                    }
                } else if (itemType == 30708) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_hb));
                    helper.setText(R.id.text_category, "红包奖励");
                } else if (itemType == 18 || itemType == 8 || itemType == 12 || itemType == 14 || itemType == 15) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_return));
                    helper.setText(R.id.text_category, item.getName());
                } else if (itemType == 30) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_null));
                    helper.setText(R.id.text_category, item.getName() + "-" + item.getCustomerName());
                } else if (itemType == 24 || itemType == 25) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_null));
                    helper.setText(R.id.text_category, item.getName() + "-" + item.getCustomerName());
                } else if (itemType == 31 || itemType == 32 || itemType == 41) {

                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_quit));
                    helper.setText(R.id.text_category, item.getName());
                } else if (itemType == 19) {

                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_notarization));
                    helper.setText(R.id.text_category, item.getName());
                } else if (itemType == 20 || itemType == 21 || itemType == 23) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_print));
                    helper.setText(R.id.text_category, item.getName());
                } else if (itemType == 601 || itemType == 701) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_insurance));
                    helper.setText(R.id.text_category, "购买保险");
                } else if (itemType == 30703) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_free));
                    helper.setText(R.id.text_category, "平台手续费");
                } else if (itemType == 2019) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_code));
                    helper.setText(R.id.text_category, item.getName());
                } else if (itemType == 2020) {
                    ImageLoader.getInstance().displayImage("", mHead, initOptions(R.drawable.icon_code));
                    helper.setText(R.id.text_category, item.getName());
                } else {
                    helper.setText(R.id.text_category, item.getName());
                }


            }
        };
    }

    /**
     * Uses one drawable for the loading, empty-URI and failed states, and caches the image in
     * memory and on disk, so an empty URI shows that drawable at once.
     */
    public static DisplayImageOptions initOptions(int id) {
        return new DisplayImageOptions.Builder()
                .showStubImage(id)    // 设置图片下载期间显示的图片
                .showImageForEmptyUri(id)    // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(id)    // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)    // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)    // 设置下载的图片是否缓存在SD卡中
                .build();
    }

    private void getFundFlow() {
        // showDialog is cleared after the first successful load, so later refreshes and pull-ups
        // show no loading dialog.
        if (showDialog)
            showLoadingDialog();

        MineAPI.getInstance().getFundFlow(tradingType, trading, thisMonth, pageSize, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {

                LogUtil.i("msg", "jsonResponse1-----" + jsonResponse.toString());
                hideLoadingDialog();
                FundFlowList fundFlowList = jsonResponse.getData(FundFlowList.class);
                // The list is replaced, not appended to; since each request asks for every row up
                // to pageSize, the reply already holds the earlier rows.
                datas = fundFlowList.getData();
                // pageNum and maxPage come from the reply, so the pull-up counter is corrected to
                // what the server reports.
                pageNum = fundFlowList.getPageNo();
                maxPage = fundFlowList.getTotalPage();
                showDialog = false;
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // refreshDatas runs only on success, so a failure leaves the list unchanged; the
                // refresh indicator stops and a pull-up's page step is undone.
                hideLoadingDialog();
                // Only a pull-up changed the counters, so only it is rolled back; a failed
                // pull-down leaves pageNum 1 and pageSize 20.
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                    pageSize -= 20;
                }
                refreshLayout.setRefreshing(false);
                LogUtil.i("msg", "getFundFlow0-----" + jsonResponse.toString());
            }
        });

    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // unbind nulls mRefreshLayout in onDestroy, so a reply that arrives later skips the view
        // updates.
        if (this.mRefreshLayout != null) {
            // On the last page only pull-down stays enabled; on 1 of 3 both directions stay on.
            if (pageNum == maxPage)
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
            else
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            if (this.refreshLayout.isRefreshing())
                this.refreshLayout.setRefreshing(false);
            // The adapter is emptied first, so setListViewStatus fills it from the new datas
            // without keeping old rows.
            adapter.clear();
            setListViewStatus(adapter, datas);
            // The count is read after setListViewStatus, so an empty reply swaps the list for the
            // no-data layout. Pull-down is hidden with it.
            if (adapter.getCount() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a new instance on every call and puts the flag in its arguments, so getInstance(0)
     * followed by getInstance(1) gives one instance of each.
     */
    public static MineWalletNewFundFlowUnderwayAndTheMonthFragment getInstance(int flag) {

        fragment = new MineWalletNewFundFlowUnderwayAndTheMonthFragment();
        Bundle args = new Bundle();
        args.putInt("activityFlag", flag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Reading the adapter's own list makes position index the rows on screen, not whatever
        // datas last held.
        datas = adapter.getData();

        Bundle bundle = new Bundle();
        System.out.println("id:  " + datas.get(position).getId());
        // The detail screen gets the entry id and trading type.
        bundle.putInt("id", datas.get(position).getId());
        bundle.putInt("tradingType", datas.get(position).getTradingType());

        int flag = datas.get(position).getTradingType();
        System.out.println("flag: " + flag);
        // Routing by trading type. Types with no branch here, such as 30701, 30708 or 2019, open
        // nothing on tap.
        if (flag == 2 || flag == 9 || flag == 10 || flag == 11) {
            openActivityNotClose(TopUpDetail.class, bundle);
        } else if (flag == 4 || flag == 5 || flag == 17 || flag == 18 || flag == 30 || flag == 24 || flag == 25 || flag == 31 || flag == 32 || flag == 19
                 || flag == 20 || flag == 21 || flag == 23 || flag == 40 || flag == 41) {
            openActivityNotClose(MineWalletFundFlowDetail.class, bundle);
        } else if (flag == 16) {
            openActivityNotClose(AgentPayDetail.class, bundle);
        } else if (flag == 8 || flag == 12) {
            openActivityNotClose(InvitationToRegisterDetail.class, bundle);
        } else if (flag == 0 || flag == 1 || flag == 601 || flag == 701 || flag == 3) {
            openActivityNotClose(WithdrawalRecordAndInsureanceAndTransferDetail.class, bundle);
        } else if (flag == 14 || flag == 15) {
            openActivityNotClose(DistributionAndMessageCashBackDetail.class, bundle);
        }
    }

}
