/*
 * Shows the logged-in user's notarization requests as a paged, pull-to-refresh list.
 * getMyRequestOrderList fetches one page from OrderAPI and stores its rows, page number and page
 * count. refreshDatas then appends that page to the adapter or replaces the adapter's rows with
 * it, depending on loadType. The refresh listener and the cancel flow set pageNum and loadType
 * before each request. Each row lets the user dial the contact or cancel the request after a
 * confirmation dialog. A successful cancel reloads the list from page 1. The first row also
 * carries a guide that is shown only once.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.FailOrderList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NotarizationRequestByMeActivity extends FrameActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds only the page most recently returned by the server; the rows actually shown live in
     * the adapter, so after a pull-up this list and the adapter's contents differ.
     */
    private List<FailOrderList.FaileOrder> datas;
    private QuickAdapter<FailOrderList.FaileOrder> adapter;
    /**
     * Turns province, city and area ids into display names for the start and end addresses; the
     * same 2 given here is passed again to each lookup.
     */
    private ProvincesCascade pc;
    private ImageLoader imageLoader;

    private LinanUtil linanUtil;
    /**
     * Starts at 1, is overwritten with the server's pageNo on success, and is moved back by one
     * when an appended page fails.
     */
    private int pageNum;//请求需要传递的页码

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list)
    ListView mListView;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.tvHint)
    TextView tvHint;


    /**
     * 从上一个界面获取的值
     */
    @Override
    protected void receiveDataFromPreActivity() {

    }

    /**
     * 初始化数据源
     */
    @Override
    protected void initData() {
        pageNum = 1;
        datas = new ArrayList<>();
        pc = ProvincesCascade.newInstance(this, 2);
        linanUtil = LinanUtil.getInstance(this);
        // convert runs whenever the ListView binds a row, and it reads imageLoader, pc and
        // linanUtil, so all three must be set before the first page of data reaches the adapter.
        adapter = new QuickAdapter<FailOrderList.FaileOrder>(this, R.layout.item_notarization_request_by_me) {
            @Override
            protected void convert(BaseAdapterHelper helper, final FailOrderList.FaileOrder item) {
                ImageView head = helper.getView(R.id.ivHead);
                imageLoader.displayImage(linanUtil.getThumbnailUrl(item.getHp()), head, UniversalImageLoaderUtil.getInstance());
                // The guarantee badge and its text appear when the order is flagged as guaranteed
                // or has a positive bond. The audit icon appears only when reexamine is 2. Weight
                // is shown when it is above zero; otherwise volume is shown.
                helper.setVisible(R.id.goodsInfo_guarantte, item.isGuarantee() || item.getBond() > 0 ? View.VISIBLE : View.GONE)
                        .setVisible(R.id.guarantee_explain, item.isGuarantee() || item.getBond() > 0 ? View.VISIBLE : View.GONE)
                        .setText(R.id.tvUserName, item.getCustName()).setText(R.id.status_track, "待经纪人确认")
                        .setVisible(R.id.ivAudit, item.getReexamine() == 2 ? View.VISIBLE : View.GONE)
                        .setText(R.id.tvStartAddr, pc.getPositionNameById(item.getsProvince(), item.getsCity(), item.getsArea(), 2))
                        .setText(R.id.tvEndAddr, pc.getPositionNameById(item.getdProvince(), item.getdCity(), item.getdArea(), 2))
                        .setText(R.id.tvGoodsName, item.getgName()).setText(R.id.tvGoodsWeight, item.getgWeight() > 0 ? item.getgWeight() + "吨" : item.getgVolume() + "方")
                        .setText(R.id.tvCarType, linanUtil.getVehicleType(item.getVtCode()))
                        .setText(R.id.tvRequestTimeLable, item.getCreateTime());
                // The bond text picks a unit by size. For example, 2500 becomes 2500/1000.0 = 2.5
                // in thousands, and 15000 becomes 1.5 in ten-thousands. 800 falls to the last
                // branch and is shown unscaled. subZeroAndDot formats the scaled value.
                if (item.getBond() >= 1000 && item.getBond() < 10000) {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + (linanUtil.subZeroAndDot(item.getBond() / 1000.0)) + "千元保证金");
                } else if (item.getBond() >= 10000) {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + linanUtil.subZeroAndDot((item.getBond() / 10000.0)) + "万元保证金");
                } else {
                    helper.setText(R.id.guarantee_explain, "已缴纳" + item.getBond() + "元保证金");
                }
                // A vehicle length code may hold several values separated by commas, and only the
                // first is looked up: "13,14" gives 13. Integer.valueOf throws
                // NumberFormatException if that part is not an integer. An empty code leaves the
                // text blank.
                if (!StringUtil.isEmpty(item.getVlCode()) && item.getVlCode().contains(",")) {
                    helper.setText(R.id.tvCarLenth, linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode().substring(0, item.getVlCode().indexOf(",")))));
                } else {
                    helper.setText(R.id.tvCarLenth, StringUtil.isEmpty(item.getVlCode()) ? "" :
                            linanUtil.getVehicleLong(Integer.valueOf(item.getVlCode())));
                }

                // Dialing goes ahead only when getReviewStatus returns true.
                helper.setOnClickListener(R.id.dial_tel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getReviewStatus())
                            telPhone(item.getMobile());
                    }
                });
                // The tap only opens the confirmation dialog; the cancel request is sent from the
                // dialog callback.
                helper.setOnClickListener(R.id.cancel_notarization, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "7");

                        showOrderDialog(item);
                    }
                });
                // Only the row at position 0 anchors the one-time guide, which points at that
                // row's status text.
                if (helper.getPosition() == 0 && datas.size() > 0) {
                    TextView status_track = helper.getView(R.id.status_track);
                    guidePageStatus(status_track);
                }
            }
        };

    }


    /**
     * 初始化view
     */
    @Override
    protected void initComponent() {
        // The adapter from initData is attached before any data exists, and the first page request
        // is sent only after imageLoader is set.
        setContentView(R.layout.info_order_request_by_me);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);
        mListView.setAdapter(adapter);
        imageLoader = ImageLoader.getInstance();
        getMyRequestOrderList();//请求网络获取列表数据
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        // Both directions set pageNum and loadType before requesting, because the shared response
        // handlers and refreshDatas read them to choose between replacing and appending.
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Pull-down turns pull-up back on, since refreshDatas may have disabled it on the
                // last page.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getMyRequestOrderList();
            }

            @Override
            public void onPullUpToRefresh() {
                // The page is advanced before the request is sent; a failed request moves it back.
                pageNum++;
                loadType = LoadType.AddAll;
                getMyRequestOrderList();
            }
        });
    }

    /**
     * 判断请求数据返回，刷新界面
     */
    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Once unbind has cleared the bound views, this check skips every update, so a late
        // response does not touch them.
        if (mRefreshLayout != null) {
            // When the current page equals the total page count, for example page 3 of 3, only
            // pull-down stays enabled, so no request goes past the end.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // AddAll appends the new page to the rows already shown; any other load type replaces
            // them with it.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // The empty hint is decided by the size of the latest page held in datas.
            if (datas.size() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                ivHint.setImageResource(R.drawable.list_fail_order);
                tvHint.setText("暂无请求单");
            }
        }
    }


    /**
     * ListView.OnItemClickListener的回调函数
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 弹出取消请求单Dialog
     */
    private void showOrderDialog(final FailOrderList.FaileOrder item) {
        // The cancel request and its analytics event are sent from onCancelClick, while onOkClick
        // does nothing.
        TipsDialog.makeDialog(this, "提示",
                "是否确定要取消公证？", "否", "是", new TipsDialog.onDialogListener() {
                    @Override
                    public void onOkClick() {
                    }

                    @Override
                    public void onCancelClick() {
                        getCancelApply(item);//进行取消请求单操作
                        MobclickAgent.onEvent(context, "7");
                    }
                }).show();
    }

    /**
     * 获取登录用户发布的请求单
     */
    private void getMyRequestOrderList() {
        // The loading dialog is shown only when the inherited showDialog flag is set, but it is
        // hidden on both outcomes.
        if (showDialog) {
            showLoadingDialog();
        }
        OrderAPI.getInstance().getMyRequestOrderList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                Log.i("lina", "jsonResponse--->" + jsonResponse.toString());
                hideLoadingDialog();
                // The server's pageNo and totalPage replace the local paging state before
                // refreshDatas uses them.
                FailOrderList carSourceList = jsonResponse.getData(FailOrderList.class);
                datas = carSourceList.getList();
                pageNum = carSourceList.getPageNo();
                maxPage = carSourceList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
                // A failed append moves pageNum back, for example from 2 to 1, so the next pull-up
                // asks for the same page again. Page 1 is never decremented.
                if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1) {
                    pageNum--;
                }
                // The refresh spinner is stopped on failure too; the null check covers views
                // already cleared by unbind.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * 取消请求单
     */
    private void getCancelApply(final FailOrderList.FaileOrder faileOrder) {
        // This dialog is shown every time, unlike the one in the list request.
        showLoadingDialog();
        OrderAPI.getInstance().getCancelApply(faileOrder.getApplyId(), new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast("取消成功");
                // After cancelling, the list is requested again from page 1 and replaced.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getMyRequestOrderList();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showToast(String.valueOf(jsonResponse.getMessage()));
            }
        });
    }

    /**
     * Shows the guide only once: the preference flag is checked first and set right after the
     * guide is built, so later binds of row 0 skip it.
     */
    public void guidePageStatus(final View view) {
        if (!preference.getBoolean("waiteAgentOk")) {
            // Posting to the view delays building the guide until the row view has been laid out,
            // so the guide can be placed over it.
            view.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(NotarizationRequestByMeActivity.this, new int[][]{{0, 0}}, new View[]{view}, R.drawable.guide_waite_agent_ok);
                    preference.putBoolean("waiteAgentOk", true);
                }
            });
        }
    }
}
