/*
 * Lists goods sources that match a vehicle source handed in as JSON, and lets the driver call a
 * shipper or send a price quote. receiveDataFromPreActivity parses the extra matchSource and
 * copies its route and vehicle codes into fields. getMatchingGoodsList sends the province and city
 * codes, vehicle type, vehicle length, page number and the stored customerId to RoleAPI. Each
 * reply goes through refreshDatas into the QuickAdapter built in initData. Pull-down reloads page
 * 1 and pull-up requests the next page. A row's offer button opens a dialog whose submit posts the
 * quote through TransOrderAPI and, on success, removes that row.
 */
package com.beltano.linan.function.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.HomeGoodsList;
import com.beltano.linan.bean.SelectSourceList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.role.activity.GoodsSourceListDetails;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页货源列表
 */
public class NMatchingGoodsListActivity extends FrameActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    @InjectView(R.id.toolbar)             Toolbar mToolbar;
    @InjectView(R.id.list)                ListView mListView;
    @InjectView(R.id.refresh_layout)      RefreshLayout mRefreshLayout;
    @InjectView(R.id.no_data_layout)      LinearLayout mNoData;
    @InjectView(R.id.text_titleTabNuber)  TextView mTitleTabNumber;

    /**
     * Created in initData and bound to mListView in initComponent, so it has to exist before
     * initComponent runs.
     */
    private QuickAdapter<HomeGoodsList.HomeGood> adapter;
    private Dialog dialog;
    private EditText edPrice,edRemark;
    private Button goodsOfferBtn;
    private ImageView cancelBtn;
    private String titleTabNuber;
    private List<HomeGoodsList.HomeGood> datas;
    private int mRole;
    private int pageNum;
    /**
     * goodSourceId and postion are set when a row's offer button is pressed. They are read later
     * by the dialog submit and by the quote success callback, so they always describe the last row
     * whose offer was opened.
     */
    private String goodSourceId;
    private int postion;
    private SelectSourceList.SelectSource matchSource;
    private long vehSourceid;

      long startProvinceCode ;
      long startCityCode     ;
      long startArea         ;
      long destinationProvinceCode;
      long destinationCityCode    ;
      long destinationArea        ;
      int vehicleType;
      int vehicleLong;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        String info = bundle.getString("matchSource");
        // The vehicle source arrives as a JSON string under matchSource and is parsed into a
        // SelectSource. The fields filled from it become the filters of every list request.
        matchSource = JsonUtil.fromJson(info, SelectSourceList.SelectSource.class);
        vehSourceid = matchSource.getId();
        startProvinceCode = matchSource.getStartProvince();
        startCityCode = matchSource.getStartCity();
        startArea = matchSource.getStartArea();
        destinationProvinceCode = matchSource.getDestinationProvince();
        destinationCityCode = matchSource.getDestinationCity();
        destinationArea = matchSource.getDestinationArea();
        vehicleType = matchSource.getVehicleType();
        vehicleLong = matchSource.getVehicleLong();
        Log.i("dev_log","vehicleLong: "+vehicleLong);

    }
    @Override
    protected void initData() {
        datas = new ArrayList<>();
        pageNum = 1;
        // The item layout is inflated per row. convert fills one row from a HomeGood and attaches
        // per-row click listeners that capture that item.
        adapter = new QuickAdapter<HomeGoodsList.HomeGood>(this, R.layout.item_home_goods) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final HomeGoodsList.HomeGood item) {
                helper.setText(R.id.goodsInfo_goodsName, item.getGoodsName())
                        .setText(R.id.goodsInfo_lenght, item.getVehicleLongName()).setText(R.id.goodsInfo_big,item.getGoodsWeight()+"吨")
                        .setText(R.id.goodsInfo_deal, String.valueOf(item.getTransactionNum()))
                        .setText(R.id.goodsInfo_publish, String.valueOf(item.getReleaseNum()))
                        .setRating(R.id.goodsInfo_star,item.getReputation())
                        .setText(R.id.goodsInfo_name,item.getCustomerName())
                        .setText(R.id.goodsInfo_carType, item.getVehicleTypeName());

                // Builds the start label. When province and city names are equal, only the
                // province is shown, with 省 removed. Otherwise the province without 省 is followed
                // by the city, so 江苏省 plus 南京市 shows 江苏南京市. An empty province shows the city
                // alone.
                if(!CheckUtil.isNull(item.getStartProvinceName())){
                    if (item.getStartProvinceName().equals(item.getStartCityName())) {
                        helper.setText(R.id.goodsInfo_startAddr, item.getStartProvinceName().replace("省", ""));
                    } else {
                        helper.setText(R.id.goodsInfo_startAddr, item.getStartProvinceName().replace("省", "") + item.getStartCityName());
                    }
                }else{
                    helper.setText(R.id.goodsInfo_startAddr,item.getStartCityName());
                }

                if(!CheckUtil.isNull(item.getDestinationProvinceName())){
                    if (item.getDestinationProvinceName().equals(item.getDestinationCityName())) {
                        helper.setText(R.id.goodsInfo_endAddr,item.getDestinationProvinceName().replace("省", ""));
                    } else {
                        helper.setText(R.id.goodsInfo_endAddr, item.getDestinationProvinceName().replace("省", "") + item.getDestinationCityName());
                    }
                }else{
                    helper.setText(R.id.goodsInfo_endAddr,item.getDestinationCityName());
                }

                ImageView iv = helper.getView(R.id.goodsInfo_avater);
                ImageLoader.getInstance().displayImage(item.getCustomerPhoto(), iv, UniversalImageLoaderUtil.getInstance());
                TextView textView = helper.getView(R.id.goodsInfo_shipmentDate);
                String packagingGoodsTime = item.getPackagingGoodsTime();
                // Only a value longer than 16 characters is used. For a value shaped like
                // yyyy-MM-dd HH:mm:ss, the first 16 characters keep yyyy-MM-dd HH:mm, and cutting
                // through the first hyphen drops the year, leaving MM-dd HH:mm followed by 装货.
                // Shorter or empty values leave the label blank.
                if (!StringUtil.isEmpty(packagingGoodsTime)&&packagingGoodsTime.length()>16) {
                    String substring = packagingGoodsTime.substring(0, 16);
                    textView.setText(substring.substring(substring.indexOf("-") + 1, substring.length()) + " 装货");
                } else {
                    textView.setText("");
                }
                TextView time = helper.getView(R.id.goodsInfo_time);
                // Same 16-character rule as the loading time, but cutting through the first space
                // keeps only HH:mm.
                if (!StringUtil.isEmpty(item.getReleaseTime())&&item.getReleaseTime().length()>16) {
                    String releaseTime = item.getReleaseTime().substring(0, 16);
                    time.setText(releaseTime.substring(releaseTime.indexOf(" ") + 1, releaseTime.length()));
                } else {
                    time.setText("");
                }
                ImageView iv_userType = helper.getView(R.id.goodsInfo_userType);
                // Only roles 1 and 3 set an icon. Any other role clears the background.
                if (item.getUserRole()==1){
                    iv_userType.setBackgroundResource(R.drawable.mine_user_type);
                }else if (item.getUserRole()==3){
                    iv_userType.setBackgroundResource(R.drawable.mine_info);
                }else{
                    iv_userType.setBackgroundResource(0);
                }


                helper.setOnClickListener(R.id.goodsInfo_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isCall is parsed as an integer, and only 1 dials the mobile number.
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which on Android needs the call-phone permission. Any other value shows
                        // a refusal toast.
                        if (!CheckUtil.isNull(item.getIsCall())&&Integer.parseInt(item.getIsCall())==1){
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));//直接拨打货主电话
                            context.startActivity(intent);
                        }else{
                            showToast("该货主不允许拨打电话");
                        }
                    }
                });
                helper.setOnClickListener(R.id.goodsInfo_offer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodSourceId = item.getGoodSourceId() + "";
                        // The adapter position is remembered so the quote success callback can
                        // remove this row.
                        postion = helper.getPosition();
                        dialogOffer();
                    }
                });
            }
        };
    }

    /**
     * Inflates a new view on every call and reassigns edPrice, edRemark and the two buttons. The
     * onClick handler therefore always reads the dialog shown most recently. The window size is
     * set after setContentView so that the dialog fills the screen.
     */
    private void dialogOffer(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_offer, null);
        edPrice = (EditText) view.findViewById(R.id.edPrice);
        edRemark = (EditText) view.findViewById(R.id.edRemark);
        goodsOfferBtn = (Button) view.findViewById(R.id.goodsOfferBtn);
        goodsOfferBtn.setOnClickListener(this);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);
        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams wml = window.getAttributes();
        wml.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wml.height= ViewGroup.LayoutParams.MATCH_PARENT;
        wml.gravity = Gravity.CENTER;
        window.setAttributes(wml);
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_matching_goods_list);
        setToolbar(mToolbar);
        // mRole and titleTabNuber are read here, after the preference and resources are available.
        // The title string is later filled by String.format with a count.
        mRole = preference.getInt("ROLE");
        titleTabNuber = getResources().getString(R.string.matching_goods_title_tab);
        setRefreshLayout(mRefreshLayout);
        mListView.setAdapter(adapter);
        // The first page is requested as soon as the list is bound.
        getMatchingGoodsList();
    }
    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down starts over at page 1 with ReplaceALL. Pull-up asks for the next page
                // with AddAll, so loadType tells refreshDatas and the failure path which kind of
                // load is running.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                getMatchingGoodsList();
            }

            @Override
            public void onPullUpToRefresh() {
                pageNum++;
                loadType = LoadType.AddAll;

                getMatchingGoodsList();

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
            case R.id.goodsOfferBtn:
                String price = edPrice.getText().toString().trim();
                String remark = edRemark.getText().toString().trim();
                // An empty price keeps the dialog open with a toast. Otherwise the quote is sent
                // with the stored customerId and the goodSourceId saved when the row was tapped.
                if (StringUtil.isEmpty(price)) {
                    showToast("请输入报价金额");
                } else {
                    addDriverQuoted(preference.getLong("customerId"), price, goodSourceId, remark);
                }
                break;
        }
    }
    private void addDriverQuoted(long id, String Amout, String gooSourceId, String remark) {
        showLoadingDialog();
        TransOrderAPI.getInstance().addDriverQuoted(id, Amout, gooSourceId, remark, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                showToast("报价成功");
                hideLoadingDialog();
                dialog.dismiss();
                // Removes the row at the position stored when its offer button was pressed, so the
                // quoted source disappears from the list. On failure the dialog stays open for
                // another try.
                adapter.remove(postion);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(),response.getMessage());
            }
        });
    }





    /**
     * 获取匹配的货源信息
     */
    private void getMatchingGoodsList() {
        // showDialog controls the loading spinner. The success path sets it to false, so after the
        // first success the spinner is shown again only while quotes are sent.
        if (showDialog) {
            showLoadingDialog();
        }
        long id = preference.getLong("customerId");
        Log.i("dev_log","id: --- "+id);
        RoleAPI.getInstance().getAllGoodsSourceList(startProvinceCode, startCityCode, destinationProvinceCode, destinationCityCode,
                vehicleType,vehicleLong, pageNum, id,new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse entity) {
                        HomeGoodsList goodsSourceList = entity.getData(HomeGoodsList.class);
                        // datas is replaced by the page just received, and the server's pageNo
                        // overwrites pageNum, so the next pull-up continues from the page the
                        // server reports.
                        datas = goodsSourceList.getData();
                        maxPage = goodsSourceList.getTotalPage();
                        pageNum = goodsSourceList.getPageNo();

                        refreshDatas();
                        showDialog = false;
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        showRequestToast(response.getStatus(),response.getMessage());
                        // Undoes the increment from a failed pull-up, so the next pull-up asks for
                        // the same page again: page 2 becomes 3, fails, and returns to 2. A failed
                        // page 1 is left unchanged.
                        if (loadType == LoadType.AddAll && pageNum > 1) {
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
        if (mRefreshLayout != null) {
            setListViewStatus(adapter, datas);
            // The count shows datas.size(), which is the size of the last fetched page and not the
            // whole adapter. After two pages of 10 items, for example, it reads 10.
            mTitleTabNumber.setText(String.format(titleTabNuber, datas.size()));
            // The choice between the list and the empty-state layout is made from the adapter's
            // full contents, after setListViewStatus has applied the page.
            if(adapter.getData().size()>0){
                mNoData.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }else{
                mNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Bundle bundle = new Bundle();
        // The details screen receives the goods source id, hxId, mobile, the whole item as a
        // Serializable, and the flag goodsSourceList set to 1. pos indexes the adapter's data
        // directly.
        bundle.putInt("id", adapter.getData().get(pos).getGoodSourceId());
        bundle.putString("hxId", adapter.getData().get(pos).getHxUuid());
        bundle.putString("mobile", adapter.getData().get(pos).getMobile());
         bundle.putSerializable("data",adapter.getData().get(pos));
        bundle.putInt("goodsSourceList",1);
        openActivityNotClose(GoodsSourceListDetails.class, bundle);
    }
}
