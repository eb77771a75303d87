/*
 * Shows the goods sources published by one customer, whose id arrives in the launching intent, as
 * a paged list with pull-down and pull-up refresh. The base FrameActivity provides pageNum,
 * maxPage, loadType, preference and the dialog helpers that this class drives. initData must build
 * the adapter before initComponent attaches it and starts the first load. Each row lets the user
 * call the shipper or make an offer. Tapping offer stores the row's source id and position in
 * fields, and the dialog's submit button later reads them when it posts the quote. A toolbar menu
 * item follows or unfollows the customer.
 */
package com.beltano.linan.function.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.CommonAPI;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.GoodsProfile;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.role.activity.GoodsSourceListDetails;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注----->关注的货源详情
 */

public class CollectGoodsDetailActivity extends FrameActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Holds only the most recently received page. Each response replaces it instead of adding to
     * it.
     */
    private List<HomeGoodsList.HomeGood> datas ;
    /**
     * The customer whose sources are listed. It is also the id sent to the follow and unfollow
     * requests.
     */
    private long customerId;
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    /**
     * The user's role, read from preference "ROLE". OfferConditional compares it with 1, 3 and 4.
     */
    private int mRole;
    private ProvincesCascade pc;
    private EditText edPrice;
    private EditText edRemark;
    private Button goodsOfferBtn;
    private ImageView cancelBtn;
    private Dialog dialog;
    /**
     * Set when a row's offer button is tapped and used when the quote is submitted. Both values
     * belong to the last tapped row.
     */
    private String goodSourceId;
    private int postion;
    private float startLevel;
    /**
     * 1 means followed and 0 means not followed. It decides the menu icon and which request a menu
     * tap sends.
     */
    private int isAttention;
    private GoodsProfile profile;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.info_container)
    LinearLayout mInfoContainerLayout;
    @InjectView(R.id.avatar)
    ImageView mAvatarIv;
    @InjectView(R.id.name)
    TextView mNameTv;
    @InjectView(R.id.star)
    RatingBar mStar;
    @InjectView(R.id.status)
    ImageView mStatusIv;
    @InjectView(R.id.no_data)
    TextView mNoDataTv;
    @InjectView(R.id.list)
    ListView mListView;

    @InjectView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    /**
     * The "id" extra selects the customer. getLong returns 0 when the key is absent.
     */
    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle=getIntent().getExtras();
        customerId=bundle.getLong("id");
        startLevel = bundle.getFloat("startLevel");
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        // Starts as followed without asking the server, so the first menu icon shows the followed
        // state.
        isAttention = 1;
        //实例化省市区选择器
        pc = ProvincesCascade.newInstance(this);
        // The adapter starts empty. Rows appear only after refreshDatas passes it a loaded page.
        adapter = new QuickAdapter<HomeGoodsList.HomeGood>(this,R.layout.item_home_goods) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final HomeGoodsList.HomeGood item) {
                helper.setText(R.id.goodsInfo_goodsName,item.getGoodsName())
                        .setText(R.id.goodsInfo_lenght, item.getVehicleLongName())
                        .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                        .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                        .setRating(R.id.goodsInfo_star, item.getReputation())
                        .setText(R.id.goodsInfo_name, item.getCustomerName())
                        .setText(R.id.goodsInfo_carType, item.getVehicleTypeName());

                // If the province is null, only the city is shown. If the province equals the
                // city, it is shown once with "省" removed. Otherwise the province without "省" is
                // joined to the city, so province "X省" and city "Y市" give "XY市". The destination
                // below follows the same rules.
                if(!CheckUtil.isNull(item.getStartProvinceName())) {
                    if (item.getStartProvinceName().equals(item.getStartCityName())){
                        helper.setText(R.id.goodsInfo_startAddr, item.getStartProvinceName().replace("省","") );
                    } else {
                        helper.setText(R.id.goodsInfo_startAddr, item.getStartProvinceName().replace("省","")+ item.getStartCityName());
                    }
                }else{
                    helper.setText(R.id.goodsInfo_startAddr, item.getStartCityName());
                }
                if(!CheckUtil.isNull(item.getDestinationProvinceName())) {
                    if (item.getDestinationProvinceName().equals(item.getDestinationCityName())) {
                        helper.setText(R.id.goodsInfo_endAddr, item.getDestinationProvinceName().replace("省",""));
                    }else{
                        helper.setText(R.id.goodsInfo_endAddr, item.getDestinationProvinceName().replace("省","")+ item.getDestinationCityName());
                    }
                }else{
                    helper.setText(R.id.goodsInfo_endAddr, item.getDestinationCityName());
                }

                helper.setVisible(R.id.goodsInfo_distance, false);  //不显示距离


                helper.setVisible(R.id.goodsInfo_big, true);
                helper.setText(R.id.goodsInfo_big,item.getWeightVolume());
                //设置头像
                ImageView imageView = (ImageView) helper.getView(R.id.goodsInfo_avater);
                ImageLoader.getInstance().displayImage(item.getCustomerPhoto(), imageView,
                        UniversalImageLoaderUtil.getInstance());

                helper.setText(R.id.goodsInfo_shipmentDate, item.getPackagingGoodsTime()+"装货");

                TextView publishTime = helper.getView(R.id.goodsInfo_time);
                // A release time of 16 characters or fewer, including exactly 16, leaves the field
                // blank. A longer one is cut to its first 16 characters, and the part after the
                // first space is kept, so "yyyy-MM-dd HH:mm:ss" shows as "HH:mm".
                if(StringUtil.isEmpty(item.getReleaseTime())||item.getReleaseTime().length()<=16){
                    publishTime.setText("");
                }else{
                    String time = item.getReleaseTime().substring(0,16);
                    publishTime.setText(time.substring(time.indexOf(" ") + 1, time.length()));
                }

                //1司机  3经济人
                ImageView userType = helper.getView(R.id.goodsInfo_userType);
                // Role 1 and role 3 get their own badge. Any other role clears the image.
                if (item.getUserRole() == 1) {
                    userType.setImageResource(R.drawable.mine_user_type);
                } else if (item.getUserRole() == 3) {
                    userType.setImageResource(R.drawable.mine_info);
                } else {
                    userType.setImageDrawable(null);
                }
                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getReviewStatus must return true before either row button does anything.
                        // Calling also requires isCall to parse to 1.
                        if(getReviewStatus()) {
                            //判断是否可以进行拨打电话
                            if (!CheckUtil.isNull(item.getIsCall()) && Integer.parseInt(item.getIsCall()) == 1) {
                                //调用系统功能拨打电话
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                                context.startActivity(intent);
                            } else {
                                showToast("该货主不允许拨打电话");
                            }
                        }
                    }
                });

                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getReviewStatus()) {
                            // The source id and adapter position are kept in fields because the
                            // quote is sent later from onClick, after the dialog's submit button
                            // is pressed.
                            goodSourceId = String.valueOf(item.getGoodSourceId());
                            postion = helper.getPosition();
                            OfferConditional(item);
                        }
                    }
                });

            }
        };
    }

    /**
     * Each role has its own permission flag: role 1 needs canDriver, role 3 needs canBroker and
     * role 4 needs canTeam, each equal to 1. For example, role 3 with canBroker "1" opens the
     * dialog, while role 1 with canDriver "0" gets the refusal toast. Any other role is always
     * refused.
     */
    private void OfferConditional(HomeGoodsList.HomeGood item){
        //判断是否可以报价
        if(!CheckUtil.isNull(item.getCanDriver())&&Integer.parseInt(item.getCanDriver())==1&&mRole==1){
            dialogOffer();
        }else if(!CheckUtil.isNull(item.getCanBroker())&&Integer.parseInt(item.getCanBroker())==1&&mRole==3){
            dialogOffer();
        }else if(!CheckUtil.isNull(item.getCanTeam())&&Integer.parseInt(item.getCanTeam())==1&&mRole==4){
            dialogOffer();
        }else{
            showToast("你不能报价");
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_collect_goods_detail);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);

        // Relies on initData having created the adapter already, otherwise the list gets a null
        // adapter.
        mListView.setAdapter(adapter);

        // The screen starts in its empty state. refreshDatas switches to the list once a page with
        // rows arrives.
        mNoDataTv.setVisibility(View.VISIBLE);
        mInfoContainerLayout.setVisibility(View.GONE);

        //获取角色
        mRole = preference.getInt("ROLE");
        getGoodsSoucreList();

    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page 1 and replaces the rows. Pull-up asks for the next
                // page and appends. A failed pull-up is undone in onFailResponse.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getGoodsSoucreList();
            }

            @Override
            public void onPullUpToRefresh() {
                pageNum++;
                loadType = LoadType.AddAll;
                getGoodsSoucreList();
            }
        });
    }

    /**
     * 获取货源列表
     */
    private void getGoodsSoucreList() {
        showLoadingDialog();
        RoleAPI.getInstance().getAllGoodsSourceList(pageNum,customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The server's page number overwrites pageNum, so later pull-ups continue from the
                // page the server says it sent. How the page is merged is left to
                // setListViewStatus, which receives datas together with the adapter.
                HomeGoodsList homeGoodsList= jsonResponse.getData(HomeGoodsList.class);
                datas = homeGoodsList.getData();
                maxPage = homeGoodsList.getTotalPage();
                pageNum = homeGoodsList.getPageNo();
                refreshDatas();
                showDialog = false;
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                // Undoes the increment from onPullUpToRefresh, so the next pull-up requests the
                // same page again. A failed pull-down leaves pageNum at 1.
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        setListViewStatus(adapter,datas);
        if (adapter.getCount()>0)
        {
            mNoDataTv.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }else{
            mNoDataTv.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_collect_goods_detail, menu);
        // The first menu item must be the follow action, because it is reached by index 0 rather
        // than by id.
        if (isAttention==0){
            menu.getItem(0).setIcon(R.drawable.mine_icon_collect);
        }else{
            menu.getItem(0).setIcon(R.drawable.mine_collect_press);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_collect) {
            // The icon is set to match the current state before the request starts. Only the
            // success handlers flip the icon and isAttention. After a failure, both still show the
            // unchanged state.
            if (isAttention==0){
                item.setIcon(R.drawable.mine_icon_collect);
                addAttention(customerId,item);
            }else{
                item.setIcon(R.drawable.mine_collect_press);
                cancelAttention(customerId,item);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addAttention(long sourceId, final MenuItem item) {
        showLoadingDialog();
        CommonAPI.getInstance().addAttention(1, sourceId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The MenuItem passed in is updated directly when the response arrives, together
                // with the flag that the next tap reads.
                item.setIcon(R.drawable.mine_collect_press);
                isAttention = 1;
                showToast("关注成功");
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    private void cancelAttention(long sourceId, final MenuItem item) {
        showLoadingDialog();
        CommonAPI.getInstance().cancelAttention(sourceId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // Mirrors addAttention: on success, it shows the unfollowed icon and clears the
                // flag to 0.
                item.setIcon(R.drawable.mine_icon_collect);
                isAttention = 0;
                showToast("取消关注成功");
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                hideLoadingDialog();
            }
        });
    }

    /**
     * 对话框--对话框架
     */
    private void dialogOffer() {
        // Builds a new dialog and new input views on every call, overwriting the fields that
        // onClick reads. Both buttons route to this activity's onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_offer,
                null);
        edPrice = (EditText) view.findViewById(R.id.edPrice);
        edRemark = (EditText) view.findViewById(R.id.edRemark);
        goodsOfferBtn = (Button) view.findViewById(R.id.goodsOfferBtn);
        goodsOfferBtn.setOnClickListener(this);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.show();
        // The content is set after show. The window attributes that follow make the dialog fill
        // the screen both ways.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 增加报价
     * @param customerId 报价用户ID
     * @param quotedAmout 报价金额
     * @param gooSourceId 货源单ID
     * @param remark 备注
     */
    private void addDriverQuoted(long customerId,String quotedAmout,String gooSourceId,String remark ){
        // On success, the dialog is closed and the row at postion is removed. On failure, the
        // dialog stays open with its input, so the user can resubmit.
        showLoadingDialog();
        TransOrderAPI.getInstance().addDriverQuoted(customerId, quotedAmout, gooSourceId, remark,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        showToast("报价成功");
                        hideLoadingDialog();
                        dialog.dismiss();
                        // Removes by the position captured when offer was tapped. This is only
                        // correct if the list has not been reloaded between the tap and this
                        // response.
                        adapter.remove(postion);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        hideLoadingDialog();
                        showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle  = new Bundle();
        // position indexes the adapter's rows, which also supply the "data" extra.
        bundle.putInt("id", adapter.getData().get(position).getGoodSourceId());
        bundle.putString("hxId", adapter.getData().get(position).getHxUuid());
        bundle.putString("mobile",adapter.getData().get(position).getMobile());
        bundle.putSerializable("data", adapter.getData().get(position));
        // Opens the details screen while this one stays open beneath it.
        openActivityNotClose(GoodsSourceListDetails.class,bundle);
    }

    @Override
    public void onClick(View v) {
        // Handles only the two dialog buttons. The dialog field always exists when they fire,
        // because dialogOffer creates it before attaching the listeners.
        switch (v.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.goodsOfferBtn:
                //进行报价
                String price = edPrice.getText().toString().trim();
                String remark = edRemark.getText().toString().trim();
                // A blank or whitespace-only price stops the submit, and the dialog stays open.
                // The remark may be empty.
                if (StringUtil.isEmpty(price)) {
                    showToast("请输入报价金额");
                    return;
                }
                // The quoting user is the logged-in customer taken from preference, not the
                // customerId field of the customer being viewed.
                addDriverQuoted(preference.getLong("customerId"), price, goodSourceId, remark);
                break;
        }
    }
}
