/*
 * Shows one goods source's route and cargo in a header above a paged, pull-to-refresh list of the
 * quotes vehicle owners gave for it, and lets the user act on each quote. initData builds the row
 * adapter, which initComponent needs when it fills the header from goodsSourceList, attaches the
 * list and fetches the first page. Each goodsQuoteList request stores the returned rows, page
 * number and page count, then refreshDatas appends or replaces adapter rows according to loadType.
 * Each row's button follows the quote's button status: 1 opens the order screen, 3 offers a
 * reactivation request through goodsAppayQuote, and 4 shows a dialog only.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.GoodsQuoteList;
import com.beltano.linan.bean.QuotationList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价列表
 */
public class QuotationListActivity extends FrameActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvStartAddr)
    TextView tvStartAddr;
    @InjectView(R.id.tvEndAddr)
    TextView tvEndAddr;
    @InjectView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @InjectView(R.id.tvCarLenght)
    TextView tvCarLenght;
    @InjectView(R.id.tvWeight)
    TextView tvWeight;
    @InjectView(R.id.tvSquare)
    TextView tvSquare;
    @InjectView(R.id.tvCarType)
    TextView tvCarType;
    @InjectView(R.id.tvLoadGoodsTime)
    TextView tvLoadGoodsTime;
    @InjectView(R.id.tvDetails)
    TextView tvDetails;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @InjectView(R.id.ll_noData)
    LinearLayout ll_noData;
    @InjectView(R.id.tvsubscribe)
    TextView tvSubscribe;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.ivHint)
    ImageView ivHint;
    @InjectView(R.id.subscibeBtn)
    Button subscibeBtn;

    /**
     * Created in getParamData and used there to turn province, city and area codes into place
     * names.
     */
    private ProvincesCascade pc;
    /**
     * 1-based page that is shown or requested. Pull-down sets it to 1 and pull-up raises it. A
     * successful response overwrites it with the server's page number, and a failed pull-up lowers
     * it again.
     */
    private int pageNum;
    /**
     * Server's total page count. When pageNum equals it, refreshDatas leaves only pull-down
     * enabled.
     */
    private int maxPage;
    /**
     * Holds only the rows of the latest response, not the whole list; refreshDatas merges them
     * into the adapter.
     */
    private List<GoodsQuoteList.QuoteList> datas;
    private QuickAdapter<GoodsQuoteList.QuoteList> adapter;
    /**
     * Source of the header texts and of the id sent with every quote request.
     */
    private QuotationList.GoodsSourceList goodsSourceList;

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
        datas = new ArrayList<GoodsQuoteList.QuoteList>();
        pageNum = 1;
        // Each row shows the avatar, the price with a ￥ prefix, remark, name and star rating, then
        // the trimmed expiry and update times, the status button and the role icon.
        adapter = new QuickAdapter<GoodsQuoteList.QuoteList>(this, R.layout.activity_quotation_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsQuoteList.QuoteList item) {
                ImageView ivHead = (ImageView) helper.getView(R.id.ivHead);
                ImageLoader.getInstance().displayImage(item.getHeadPortrait(), ivHead, UniversalImageLoaderUtil.getInstance());

                helper.setText(R.id.tvQuotationPrice, "￥" + item.getQuotedAmount()).setText(R.id.tvRemark, item.getRemark())
                        .setText(R.id.tvName, item.getCustomerName())
                        .setRating(R.id.level, item.getStarLevel());


                String expiryTime = item.getExpiryTime();
                // Both branches start at the first '-', so everything before it is dropped, and
                // text longer than 16 characters is cut at index 16. Example: a 19-character value
                // whose first '-' is at index 4 keeps indexes 4 to 15. Empty or null text skips
                // both branches.
                if(!StringUtil.isEmpty(expiryTime)&&expiryTime.length()>16){
                    helper.setText(R.id.tvValidTime, "报价失效时间"+"  " + expiryTime.substring(expiryTime.indexOf("-"), 16));
                }else if(!StringUtil.isEmpty(expiryTime)){
                    helper.setText(R.id.tvValidTime, "报价失效时间"+"  " + expiryTime.substring(expiryTime.indexOf("-"), expiryTime.length()));
                }

                // Same trimming as the expiry time, but shown without a label.
                String updateTime = item.getUpdateTime();
                if(!StringUtil.isEmpty(updateTime) && updateTime.length()>16){
                    helper.setText(R.id.tvQuoteTime,updateTime.substring(updateTime.indexOf("-"), 16));

                }else if(!StringUtil.isEmpty(updateTime)){
                    helper.setText(R.id.tvQuoteTime,updateTime.substring(updateTime.indexOf("-"), updateTime.length()));

                }

                // 1 个人,2 公司 ,3 信息部;4 车队
                setChangeTextview(helper,item);
                // Roles outside 1 to 4 leave the icon view unchanged.
                switch (item.getCustomerRole()) {
                    case 1:
                        helper.setImageResource(R.id.userInfo_userType, R.drawable.mine_persion);
                        break;
                    case 2:
                        helper.setImageResource(R.id.userInfo_userType, R.drawable.mine_company);
                        break;
                    case 3:
                        helper.setImageResource(R.id.userInfo_userType, R.drawable.mine_info);
                        break;
                    case 4:
                        helper.setImageResource(R.id.userInfo_userType, R.drawable.mine_team);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 获取参数
     */
    private void getParamData() {
        // Codes become place names before substringCity shortens them; weight and volume get the
        // unit suffixes 吨 and 方.
        pc = ProvincesCascade.newInstance(this);
        String startAddr = pc.getPositionNameById(goodsSourceList.getStartProvinceCode(),
                goodsSourceList.getStartCityCode(), goodsSourceList.getStartAreaCode());
        String endAddr = pc.getPositionNameById(goodsSourceList.getDestProvinceCode(),
                goodsSourceList.getDestCityCode(), goodsSourceList.getDestAreaCode());
        tvStartAddr.setText(pc.substringCity(startAddr));
        tvEndAddr.setText(pc.substringCity(endAddr));
        tvGoodsType.setText(goodsSourceList.getGoodsName());
        tvCarLenght.setText(linanUtil.getVehicleLong(goodsSourceList.getVehicleLong()));
        tvWeight.setText(goodsSourceList.getGoodsWeight() + "吨");
        tvSquare.setText(goodsSourceList.getGoodsVolume() + "方");
        tvCarType.setText(linanUtil.getVehicleType(goodsSourceList.getVehicleType()));
        tvLoadGoodsTime.setText(goodsSourceList.getDespatchDate());
    }

    @Override
    protected void initComponent() {
        // setContentView comes first because every later step here uses the layout's views; the
        // adapter is attached before goodsQuoteList fetches the first page into it.
        setContentView(R.layout.activity_quotation_list);
        setToolbar(toolbar);
        getParamData();
        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
        goodsQuoteList();
    }

    @Override
    protected void initListener() {
        tvDetails.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down starts again at page 1 and replaces all rows. It also turns pull-up
                // back on, in case refreshDatas had limited the layout to TOP at the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                goodsQuoteList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up asks for the next page and appends it; onFailResponse undoes this step
                // if the request fails.
                pageNum++;
                loadType = LoadType.AddAll;
                goodsQuoteList();
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // Example: with maxPage 3, a pull-up from page 2 requests page 3, the response sets
            // pageNum to 3, and only pull-down stays enabled.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            }
            // loadType is compared by key: the AddAll key appends the page, and any other key
            // replaces all rows with it.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            // The choice depends only on the latest page's rows. With none, the panel shows the
            // "no quotes" text and hides the subscribe button and the hint text.
            if (datas.size() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                subscibeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.car_source_list);
                tvSubscribe.setText( "暂无车主报价");
                tvHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // tvDetails is the only view that initListener gives this listener, so it opens the goods
        // details screen and keeps this one open.
        openActivityNotClose(GoodsDetailsActivty.class, null);
    }

    private void setChangeTextview(BaseAdapterHelper helper, final GoodsQuoteList.QuoteList goodsQuoteList){

         // Sets the row button's label and left icon from the quote's button status, then
         // isCheckListBtn gives it its click handler.
         Button orderStateBtn=helper.getView(R.id.orderBtn);

        // Statuses other than 1, 3 and 4 leave the label and icon as they were.
        switch (goodsQuoteList.getBottonStatus()){
            case 1:
                orderStateBtn.setText("同意激活");

                orderStateBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_place_order,0,0,0);

                break;
            case 3:
                orderStateBtn.setText("申请激活");
                orderStateBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_active_quote,0,0,0);
                // This null listener is replaced right away, because isCheckListBtn sets a new
                // listener on every call.
                orderStateBtn.setOnClickListener(null);
                break;
            case 4:
                orderStateBtn.setText("成交中");
                orderStateBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_deal_img,0,0,0);
                break;
        }

        isCheckListBtn(orderStateBtn, goodsQuoteList);
    }


    private void isCheckListBtn(Button btn, final GoodsQuoteList.QuoteList goodsQuoteList) {
        // The handler reads the status of the item captured for this row at click time.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 is tested in its own if, and the following if/else-if handles 3 and 4;
                // any other status does nothing on click.
                if (goodsQuoteList.getBottonStatus() == 1) {
                    openActivityNotClose(NAddOrderActivity.class, null);
                }
                if (goodsQuoteList.getBottonStatus() == 3) {
                    // The reactivation request is sent from onCancelClick, while onOkClick does
                    // nothing.
                    TipsDialog.makeDialog(QuotationListActivity.this, "报价已失效", getString(R.string.qoute_invalid)
                            , "再等等", "同意激活", new TipsDialog.onDialogListener() {
                        @Override
                        public void onOkClick() {

                        }

                        @Override
                        public void onCancelClick() {
                            goodsAppayQuote(goodsQuoteList);
                        }
                    }).show();
                } else if (goodsQuoteList.getBottonStatus() == 4) {
                    // Status 4 only informs the user, and both dialog callbacks are empty.
                    TipsDialog dialog = new TipsDialog(QuotationListActivity.this, "成交中", "该车主已跟其它货主成交中，暂不能接单！", "确定");
                    dialog.setDialogListener(new TipsDialog.onDialogListener() {
                        @Override
                        public void onOkClick() {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * 获取车主报价列表
     */
    private void goodsQuoteList() {
        // Requests page pageNum of quotes for goodsSourceList's id; both callbacks hide the
        // loading dialog.
        showLoadingDialog();
        TransOrderAPI.getInstance().goodsQuoteList(goodsSourceList.getGoodsSourceId(), pageNum,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        GoodsQuoteList goodsQuoteList = jsonResponse.getData(GoodsQuoteList.class);
                        // The server's page number and total replace the local values, so
                        // refreshDatas compares the page actually returned against the real page
                        // count.
                        datas = goodsQuoteList.getQuotedList();
                        pageNum = goodsQuoteList.getPageNo();
                        maxPage = goodsQuoteList.getTotalPage();
                        refreshDatas();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        // On failure the list is left unchanged, a pull-up's page step is undone
                        // and the spinner stops, so pulling up again asks for the failed page.
                        showToast(String.valueOf(jsonResponse.getMessage()));
                        // Only a pull-up changed pageNum before the request, so only that case is
                        // undone; a failed pull-down stays at 1.
                        if (loadType == LoadType.AddAll) {
                            pageNum--;
                        }
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        hideLoadingDialog();
                    }
                });
    }

    private void goodsAppayQuote(GoodsQuoteList.QuoteList quoteList) {
        showLoadingDialog();
        // Asks the server to reactivate the quote by its id. The list isn't reloaded on success,
        // so the row keeps its status until the next refresh.
        TransOrderAPI.getInstance().goodsAppayQuote(quoteList.getQuotedId(),
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        showToast("已申请激活，请等待对方同意！");
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        showToast(String.valueOf(jsonResponse.getMessage()));
                        hideLoadingDialog();
                    }
                });
    }

}
