/*
 * Collects the details of a goods shipment and publishes them through HomeAPI. Each form row opens
 * a picker or an input screen with startForResult, and onActivityResult copies the returned values
 * into the state fields and labels, keyed by request code. When the bundle carries a "resend"
 * entry, initViewData prefills that state from earlier shipment details and marks the post as a
 * republish. Destinations are kept in distinationList: index 0 belongs to the main end-place
 * label, and index i+1 belongs to the i-th extra row in mMoreEndPlaces. The release button
 * validates in checkRequire, turns the checkboxes into 0/1 flags and sends them in addGoods, with
 * isIssue blocking a second send.
 */
package com.beltano.linan.function.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.GoodsDetails;
import com.beltano.linan.bean.ProvincialCity;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.order.activity.GoodsOrderActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for the form rows and as the checked-change listener for the two
 * payment boxes, so one onClick and one onCheckedChanged dispatch on the view id.
 */
public class NReleaseGoodsActivity extends FrameActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
   //控件
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.delivery_time)//装货时间
    TextView mDeliveryTime;
    @InjectView(R.id.start_place)//装货地点
    TextView mStartPlace;
    @InjectView(R.id.end_place)
    TextView mEndPlace;
    @InjectView(R.id.goods_info)//货物名称、重量、体积
    TextView mGoodsInfo;
    @InjectView(R.id.car_info)//车辆信息
    TextView mCarInfo;
    @InjectView(R.id.checkBox_Payment)//零担货款
    CheckBox mPayment;
    @InjectView(R.id.checkBox_freight)//货到运费
    CheckBox mFreight;
    @InjectView(R.id.chekBox_receipt)//回单
    CheckBox mReceipt;
    @InjectView(R.id.chekBox_phone)
    CheckBox mPhone;
    @InjectView(R.id.remark)
    TextView mRemark;
    @InjectView(R.id.goods_info_layout)
    LinearLayout mGoodsInfoLayout;
    @InjectView(R.id.end_place_add)
    ImageView mEndPlaceAdd;
    @InjectView(R.id.release_btn)
    Button mRelease;
    @InjectView(R.id.text_offerTab)//报价标签
    TextView mOfferTab;
    @InjectView(R.id.chb_personage)
    CheckBox mPersonage;
    @InjectView(R.id.chb_team)
    CheckBox mTeam;
    @InjectView(R.id.chb_collective)
    CheckBox mCollective;
    @InjectView(R.id.chb_enterprise)
    CheckBox mEnterprise;
    @InjectView(R.id.Llayout_offer)//报价布局
    LinearLayout mLLayoutOffer;
    @InjectView(R.id.text_requirementsTab)//要求标签
    TextView mRequirementsTab;
    @InjectView(R.id.Rlayout_receipt)//回单布局
    RelativeLayout mRlayout_receipt;
    @InjectView(R.id.Rlayout_phone)//电话布局
    RelativeLayout mRlayout_phone;

    //数据
    private int canDriver;//是否允许司机报价
    /**
     * The can* fields, payMethod, isReceipt and isCall are only filled in checkRequire, just
     * before addGoods sends them. They hold 0 or 1, except payMethod, which holds 1 or 2.
     */
    private int canTeam;//是否允许车队报价
    private int canBroker;//是否允许中介报价
    private int canEnterprise;//是否允许企业报价
    private  int payMethod;//付款方式
    private  int isReceipt;
    private int isCall;
    private  String remark;//备注
    /**
     * Start codes are longs; when prefilled from empty text, a code becomes 0.
     */
    private long mStartProvince;//出发地省份
    private long mStartCity;//出发地城市
    private long mStartArea;//出发地区县
    private String startDetailAdress;//出发地详细地址
    /**
     * Row views added by addEndPlace; row i here matches distinationList index i+1.
     */
    List<View> mMoreEndPlaces;//底部多个目的地
    List<ProvincialCity> distinationList;//目的地集合
    /**
     * The distinationList slot that the next address result writes into: 0 for the main end place,
     * or row index plus one for an extra row.
     */
    private int mEndPlaceIndex;//本次选择的目的地
    private  int vehicleLong;//车长要求
    private  int vehicleType;//车型要求
    private GoodsDetails.DataEntity goodsDetails;
    /**
     * The label that receives the next end-place result text; it follows the last tapped end-place
     * field.
     */
    private TextView mEndTv;//点击的目的地TextView
    ProvincialCity startAddrCode;
    ProvincialCity endAddrCode;
    private String currentTime;// 获取当前系统时间
    /**
     * Sent as the republish flag: 1 after initViewData has prefilled from a resend entry,
     * otherwise 0.
     */
    private  int isReAdd = 0;//是否重新发布

    private  SimpleDateFormat format;
    private Date date;
    private Bundle bundle;
    private ProvincesCascade pc;
    private  String goodsName;//货物名称
    private  String goodsWeight;//重量
    private  String goodsParty;//体积
    /**
     * Text form of the load time as sent to the server, rebuilt from the label by
     * setLoadGoodsTime.
     */
    String despatchDate;//装货时间
    private  String version;
    /**
     * Blocks double submission. It is cleared when a publish request starts, and set again on
     * failure or when the success dialog is confirmed.
     */
    private  boolean isIssue = true;

    @Override
    protected void receiveDataFromPreActivity() {
        // Null when the activity was started without extras; initComponent checks for that.
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initData() {
        mMoreEndPlaces= new ArrayList<>();
        distinationList = new ArrayList<>();
        // With index 0, results from the address picker go to the main end place until another row
        // is tapped.
        mEndPlaceIndex=0;
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_release_goods);
        setToolbar(mToolbar);
        // Default target for end-place results.
        this.mEndTv = mEndPlace;
        pc = ProvincesCascade.newInstance(this);
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager .getPackageInfo(getPackageName(), 0);
            // versionName is sent with each publish. If the lookup throws, version keeps its null
            // default.
            version = String.valueOf(info.versionName);
        } catch (Exception e) {

        }
        if (bundle != null) {
            // A resend entry holds earlier shipment details, which prefill the form so it can be
            // published again.
            if(bundle.getSerializable("resend") != null){

                initViewData((GoodsDetails.DataEntity) bundle.getSerializable("resend"));
            }

        }else{
            isReAdd = 0;
        }
        new  SimpleDateFormat( "yyyy-MM-dd HH:mm");
        new Date( System.currentTimeMillis());


    }

    private  void  initViewData(GoodsDetails.DataEntity goodsDetails){
        if(goodsDetails != null) {
            mDeliveryTime.setText(goodsDetails.getFinishOnwayTime());
            mGoodsInfo.setText(goodsDetails.getGoodsName() + " " + goodsDetails.getGoodsWeightVolume());
            mCarInfo.setText(goodsDetails.getVehicleType() + " " + goodsDetails.getVehicleLong());
            mRemark.setText(goodsDetails.getRemark());
            // Empty codes map to 0. A non-empty code that is not a number makes Long.parseLong
            // throw NumberFormatException.
            mStartProvince = CheckUtil.isNull(goodsDetails.getStartProvince()) ? 0 : Long.parseLong(goodsDetails.getStartProvince());
            mStartCity = CheckUtil.isNull(goodsDetails.getStartCity()) ? 0 : Long.parseLong(goodsDetails.getStartCity());
            mStartArea = CheckUtil.isNull(goodsDetails.getStartArea()) ? 0 : Long.parseLong(goodsDetails.getStartArea());
            startDetailAdress = goodsDetails.getStartDetailAdress();
            startAddrCode = new ProvincialCity();
            startAddrCode.setProvinceCode(mStartProvince);
            startAddrCode.setCityCode(mStartCity);
            startAddrCode.setAreaCode(mStartArea);
            startAddrCode.setDestDetailAddress(startDetailAdress);
            // The prefilled details supply one destination, stored at index 0 to match the main
            // end-place label.
            distinationList.clear();
            ProvincialCity city = new ProvincialCity();
            city.setProvinceCode(CheckUtil.isNull(goodsDetails.getDestinationProvince()) ? 0 : Long.parseLong(goodsDetails.getDestinationProvince()));
            city.setCityCode(CheckUtil.isNull(goodsDetails.getDestinationCity()) ? 0 : Long.parseLong(goodsDetails.getDestinationCity()));
            city.setAreaCode(!CheckUtil.isNull(goodsDetails.getDestinationArea()) ? Long.parseLong(goodsDetails.getDestinationArea()) : 0);
            city.setDestDetailAddress(goodsDetails.getDestDetailAddress());
            distinationList.add(city);
            mStartPlace.setText(pc.getPositionNameById(mStartProvince, mStartCity, mStartArea));
            mEndPlace.setText(pc.getPositionNameById(city.getProvinceCode(), city.getCityCode(), city.getAreaCode()));
            vehicleLong = goodsDetails.getVehicleLongCode();
            vehicleType = goodsDetails.getVehicleTypeCode();
            isReAdd = 1;
            goodsName = goodsDetails.getGoodsName();
            // Empty weight and volume become "0", so the goods screen and the publish call receive
            // an amount.
            if (CheckUtil.isNull(goodsDetails.getGoodsWeight())){
                goodsWeight = "0";
            }else {
                goodsWeight = goodsDetails.getGoodsWeight();
            }

            if(CheckUtil.isNull(goodsDetails.getGoodsVolume())){
                goodsParty = "0";
            }else{
                goodsParty = goodsDetails.getGoodsVolume();
            }
            // Payment method "1" ticks the partial-load payment box and "2" ticks the
            // freight-on-delivery box; any other value leaves both boxes as they are.
            if(goodsDetails.getPayMethodInt().equals("1")){
                mPayment.setChecked(true);
            }else if(goodsDetails.getPayMethodInt().equals("2")){
                mFreight.setChecked(true);
            }
            // Each offer-role string is compared with "1"; any other value unticks the box.
            if(goodsDetails.getCanDriver().equals("1")){
                mPersonage.setChecked(true);
            }else {
                mPersonage.setChecked(false);
            }
            if(goodsDetails.getCanTeam().equals("1")){
                mTeam.setChecked(true);
            }else {
                mTeam.setChecked(false);
            }
            if(goodsDetails.getCanBroker().equals("1")){
                mCollective.setChecked(true);
            }else {
                mCollective.setChecked(false);
            }
            if(goodsDetails.getCanEnterprise().equals("1")){
                mEnterprise.setChecked(true);
            }else {
                mEnterprise.setChecked(false);
            }
            if(goodsDetails.getPayMethodInt().equals("1")){
                mPayment.setChecked(true);
            }
            if(goodsDetails.getPayMethodInt().equals("2")){
                mFreight.setChecked(true);
            }
            if(goodsDetails.getIsReceipt().equals("1")){
                mReceipt.setChecked(true);
            }else{
                mReceipt.setChecked(false);
            }
            if(goodsDetails.getIsCall().equals("1")){
                mPhone.setChecked(true);
            }else{
                mPhone.setChecked(false);
            }


        }
    }

    @Override
    protected void initListener() {
        // Only the two payment boxes get a checked-change listener; checkRequire reads the other
        // checkboxes directly.
        mDeliveryTime.setOnClickListener(this);
        mStartPlace.setOnClickListener(this);
        mEndPlace.setOnClickListener(this);
        mGoodsInfo.setOnClickListener(this);
        mCarInfo.setOnClickListener(this);
        mOfferTab.setOnClickListener(this);
        mRemark.setOnClickListener(this);
        mEndPlaceAdd.setOnClickListener(this);
        mRelease.setOnClickListener(this);
        mRequirementsTab.setOnClickListener(this);
        mPayment.setOnCheckedChangeListener(this);
        mFreight.setOnCheckedChangeListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each screen opens under its own request code so onActivityResult can route the result: 0
        // for the start, 1 for an end place, and the Contants codes for car, goods and remark.
        switch (v.getId()){
            case R.id.car_info://点击车辆信息
                startForResult(null,Contants.CAR_INFO,NDemandCarInfor.class);
                break;
            case  R.id.start_place:
                // role 0 asks the address screen for a loading address. When an address is already
                // shown, the saved code object is passed so the picker opens on it.
                Bundle _Info = new Bundle();
                _Info.putInt("role",0);
                if(CheckUtil.isNull(mStartPlace.getText().toString())){
                    startForResult(_Info,0,NGoodsAddressActivity.class);
                }else{
                    _Info.putSerializable("showAddress",startAddrCode);
                    startForResult(_Info,0,NGoodsAddressActivity.class);
                }

                break;
            case  R.id.end_place:
                // Tapping the main end place points results at the main label and slot 0.
                mEndTv = mEndPlace;
                mEndPlaceIndex = 0;
                 _Info = new Bundle();
                // role 1 asks for an unloading address; the saved slot is passed when the label is
                // not empty.
                _Info.putInt("role",1);
                if(CheckUtil.isNull(mEndPlace.getText().toString())){
                    startForResult(_Info,1,NGoodsAddressActivity.class);
                }else{
                    _Info.putSerializable("showAddress",distinationList.get(mEndPlaceIndex));
                    startForResult(_Info,1,NGoodsAddressActivity.class);
                }

                break;
            case  R.id.delivery_time:
                format = new  SimpleDateFormat( "yyyy-MM-dd HH:mm");
                // The current time, formatted as yyyy-MM-dd HH:mm, is passed to the LinanUtil time
                // picker together with the label that shows the choice.
                Date date = new Date( System.currentTimeMillis());// 获取当前系统时间
                currentTime = format.format(date);
                 LinanUtil.getInstance(context).loadGoodsTime(context,null,mDeliveryTime, currentTime);
                break;

            case R.id.end_place_add://添加多目的地
                addEndPlace();
                break;
            case R.id.goods_info://货物信息
                _Info = new Bundle();
                _Info.putString("goodsName", goodsName);
                _Info.putString("weight", goodsWeight);
                _Info.putString("party", goodsParty);
                // With an empty label the goods screen opens blank; otherwise the current name,
                // weight and volume go with it.
                if (CheckUtil.isNull(mGoodsInfo.getText().toString())) {
                    startForResult(null, Contants.GOODS_INFO, NGoodsInfoActivity.class);
                } else {
                    startForResult(_Info, Contants.GOODS_INFO, NGoodsInfoActivity.class);
                }
                break;
            case R.id.text_offerTab://报价
                // Toggles the offer-role section between visible and gone.
                if(mLLayoutOffer.getVisibility() == View.VISIBLE){
                    mLLayoutOffer.setVisibility(View.GONE);
                }else{
                    mLLayoutOffer.setVisibility(View.VISIBLE);
                }

                break;
            case  R.id.remark://备注
                startForResult(null, Contants.GOODS_REMARK, NRemarkActivity.class);
                break;
            case R.id.text_requirementsTab:
                // The receipt and phone rows show and hide together, keyed on the receipt row's
                // visibility.
                if(mRlayout_receipt.getVisibility() == View.VISIBLE){
                    mRlayout_receipt.setVisibility(View.GONE);
                    mRlayout_phone.setVisibility(View.GONE);
                }else{
                    mRlayout_receipt.setVisibility(View.VISIBLE);
                    mRlayout_phone.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.release_btn:
                // checkRequire runs before isIssue is tested. Validation messages and flags still
                // update while a request is in flight, but no second request starts.
                if(checkRequire() && isIssue == true){
                    // Records an analytics event before the publish request.
                    MobclickAgent.onEvent(this,"4");
                    isIssue = false;
                    addGoods();
                }

                break;
        }
    }/**
     * 是否可以添加多目的地
     */
    protected boolean canAddEndPlace(){
        // Returns true only when there are fewer than nine extra rows and the last destination
        // field is filled. That field is the main label when there are no extra rows, otherwise
        // the last added row. Example: with 9 rows, 9 >= 9 rejects; with 0 rows and an empty main
        // label, the user is asked for a destination first.
        boolean result = false;
        if(this.mMoreEndPlaces.size() >= 9){//如果大于8
            showToast("路线数达到最大值");
            result = false;
        }else if(this.mMoreEndPlaces.size() == 0 && CheckUtil.isNull(mEndPlace.getText().toString())){
            showToast("请选择目的地");
            result = false;
        }else{
            if(this.mMoreEndPlaces.size()>0){//如果已经添加了多目的地
                View view = this.mMoreEndPlaces.get(this.mMoreEndPlaces.size()-1);
                TextView tv = (TextView)view.findViewById(R.id.end_place);
                if(CheckUtil.isNull(tv.getText().toString())){//并且目的地没有设定
                    showToast("请选择目的地");
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * 添加目的地
     */
    protected void addEndPlace(){
        if(canAddEndPlace()){
            View view = LayoutInflater.from(this).inflate(R.layout.item_end_palce, null);
            final TextView tv =(TextView)view.findViewById(R.id.end_place);
            view.findViewById(R.id.end_place_delect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete button sits directly in the row, so its parent is the row view
                    // used as the key in mMoreEndPlaces.
                    mGoodsInfoLayout.removeView((View) v.getParent());//从布局中移除这条记录
                    int index = mMoreEndPlaces.indexOf(v.getParent());//得到在list中的位置
                    // Row index maps to slot index+1, and the entry is removed only if that slot
                    // exists. Example: rows [A,B] with list [main,a,b]; deleting B gives index 1,
                    // and slot 2 <= 2, so b is removed.
                    if(index + 1 <= distinationList.size()-1){//如果只是添加了还没设置值，就不用从集合中移除了
                        distinationList.remove(index + 1);
                    }
                    // The row is dropped only after its index was read. Later rows then shift down
                    // by one, together with their list entries.
                    mMoreEndPlaces.remove(index);//从list中把这条记录移除
                }
            });//添加删除按钮的点击事件
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Later address results go to this row's label.
                    mEndTv = tv;// 点击的TextView赋值
                    // The slot is the row index plus one, because slot 0 is the main end place.
                    // Example: the first extra row has indexOf 0, giving slot 1.
                    mEndPlaceIndex = mMoreEndPlaces.indexOf(v.getParent()) + 1;
                    Bundle _Info = new Bundle();
                    _Info.putInt("role", 1);
                    if(CheckUtil.isNull(tv.getText().toString())){
                         startForResult(_Info,1,NGoodsAddressActivity.class);
                    }else {
                        _Info.putSerializable("showAddress", distinationList.get(mEndPlaceIndex));
                        startForResult(_Info, 1, NGoodsAddressActivity.class);
                    }

                }
            });
            // The row is registered here, before it can be tapped, so indexOf finds it in the
            // handlers above.
            this.mMoreEndPlaces.add(view);//添加到多目的地列表
            this.mGoodsInfoLayout.addView(view);//添加到视图

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker closes without a result, leaves the form unchanged;
        // resultCode is not checked.
        if(data != null) {
            Bundle bundle = data.getExtras();
            if(requestCode == 0){
                this.mStartPlace.setText(String.valueOf(bundle.getString("address")));
                // The returned code object replaces the start codes and detail address that
                // addGoods sends.
                startAddrCode = (ProvincialCity) bundle.getSerializable("addressCode");
                startDetailAdress = String.valueOf(startAddrCode.getDestDetailAddress());
                mStartProvince = startAddrCode.getProvinceCode();
                mStartCity = startAddrCode.getCityCode();
                mStartArea = startAddrCode.getAreaCode();
            }else if(requestCode ==1){
                this.mEndTv.setText(String.valueOf(bundle.getString("address")));
                endAddrCode = (ProvincialCity) bundle.getSerializable("addressCode");
                // A slot past the end of the list appends the address; otherwise the address
                // overwrites the slot. Example: with list [main], a new first row has slot 1 > 0,
                // so the address is appended as slot 1; picking it again later overwrites slot 1.
                if (distinationList.size() == 0 || mEndPlaceIndex > distinationList.size() - 1) {
                    distinationList.add(endAddrCode);
                } else {
                    distinationList.set(mEndPlaceIndex, endAddrCode);
                }
            }
            else if (requestCode == Contants.GOODS_INFO){
                goodsName = bundle.getString("goodsName");
                goodsWeight = bundle.getString("weight");
                goodsParty = bundle.getString("party");
                // Empty weight or volume defaults to "0". The label then shows the name, the
                // weight with 吨 and the volume with 方, such as "name 0吨 3方".
                if(StringUtil.isEmpty(goodsWeight)){
                    goodsWeight = "0";
                }
                if(StringUtil.isEmpty(goodsParty)){
                    goodsParty = "0";
                }
                mGoodsInfo.setText(goodsName + " " + goodsWeight + "吨 " + goodsParty + "方");
            }else if(requestCode == Contants.CAR_INFO){
                // The shown text and the numeric type and length codes arrive together; only the
                // codes are sent.
                this.mCarInfo.setText(bundle.getString("carType")+" "+bundle.getString("lenght"));
                vehicleType = bundle.getInt("carTypeCode");
                vehicleLong = bundle.getInt("lenghtCode");
            }
            else if (requestCode == Contants.GOODS_REMARK) {
                // The remark is stored here, but addGoods reads it again from the label before
                // sending.
                remark = bundle.getString("remark");
                this.mRemark.setText(remark);
            }
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two payment boxes exclusive. Ticking partial-load payment unticks freight and
        // ticks the receipt box, and unticking it clears the receipt box. Ticking freight unticks
        // payment, whose own change event then clears the receipt box as well.
        switch (buttonView.getId()) {
            case R.id.checkBox_Payment://零担货款
                if (isChecked){
                    mFreight.setChecked(false);
                    mReceipt.setChecked(true);
                }
                else {
                    mReceipt.setChecked(false);
                }
                break;
            case R.id.checkBox_freight://货到运费
                if (isChecked){
                    mPayment.setChecked(false);
                    mReceipt.setChecked(false);
                    mReceipt.setChecked(false);
                }
                break;
        }
    }

    /**
     * 检测发布货源 选项是否完整
     */
    private boolean checkRequire() {
        // Checks the fields in a fixed order and shows a message only for the first missing one.
        // The flags below are written only when every check passes, so a failed check leaves their
        // previous values.
        boolean result = false;
        if (CheckUtil.isNull(mDeliveryTime.getText().toString())) {
            showToast("请选择装货时间");
        }else  if (CheckUtil.isNull(mStartPlace.getText().toString())) {
            showToast("请选择装货地址");
        } else if (CheckUtil.isNull(mEndPlace.getText().toString())) {
            showToast("请选择卸货地址");
        } else if (CheckUtil.isNull(mGoodsInfo.getText().toString())) {
            showToast("请填写货物名称");
        } else if (CheckUtil.isNull(mCarInfo.getText().toString())) {
            showToast("请选择所需车辆信息");
        } else if(!mPersonage.isChecked() && !mTeam.isChecked() && !mCollective.isChecked()){
            showToast("请至少选择一个报价角色");
        }else if(!mPayment.isChecked() && !mFreight.isChecked()){
            showToast("请至少选择一个付款方式");
        }else if(!CheckUtil.isNull(mDeliveryTime.getText().toString())&& !(mDeliveryTime.getText().toString()).contains(":") && !(mDeliveryTime.getText().toString()).contains("午")){
            showToast("请选择正确的日期格式");
        } else{
            if(mPersonage.isChecked()){
                canDriver= 1;
            }else{
                canDriver= 0;
            }
            if(mTeam.isChecked()){
                canTeam = 1;
            }else{
                canTeam = 0;
            }
            if(mCollective.isChecked()){
                canBroker = 1;
            }else{
                canBroker = 0;
            }
            if(mEnterprise.isChecked()){
                canEnterprise = 1;
            }else{
                canEnterprise = 0;
            }
            // onCheckedChanged keeps the payment boxes exclusive, so at most one of these
            // assignments applies.
            if(mPayment.isChecked()){
                payMethod = 1;
            }
            if(mFreight.isChecked()){
                payMethod = 2;
            }
            if(mReceipt.isChecked()){
                isReceipt =1;
            }else{
                isReceipt = 0;
            }
            if(mPhone.isChecked()){
                isCall = 1;
            }else{
                isCall = 0;
            }

            result = true;
        }

        return  result;
    }

    /**
     * Holder for the destination list that addGoods passes to JsonUtil.toJson.
     */
    class DestList{
        List<ProvincialCity> destList;

        public DestList(List<ProvincialCity> destList) {
            this.destList = destList;
        }
}
    public  void addGoods(){

        // Both callbacks hide the loading dialog.
        showLoadingDialog();
        String distinations = JsonUtil.toJson(new DestList(distinationList));
        remark = mRemark.getText().toString();
        // despatchDate must be rebuilt from the label before the call, because the call reads the
        // field.
        setLoadGoodsTime();
        // An empty start detail address is sent as an empty string.
        HomeAPI.getInstance().publishGoodSource(distinations,despatchDate, String.valueOf(mStartProvince),  String.valueOf(mStartCity), String.valueOf(mStartArea), goodsName, goodsWeight,  goodsParty, vehicleLong, vehicleType,remark,version,canDriver, canBroker,canTeam,canEnterprise,payMethod, isReceipt,isCall,CheckUtil.isNull(startDetailAdress) ? "" : startDetailAdress,isReAdd, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // On success, isIssue stays false until the dialog's OK button is pressed.
                getSucceedDialog();

            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(),jsonResponse.getMessage());
                hideLoadingDialog();
                // Lets the release button try again after a failed request.
                isIssue = true;
            }
        });
    }
    private  void  setLoadGoodsTime(){
       despatchDate = mDeliveryTime.getText().toString();

        // A half-day choice has its 上午 or 下午 replaced by the end of that half, 11:59:59 or
        // 23:59:59. Any other text is taken to end in hours and minutes and gets ":00" appended,
        // so "08:30" becomes "08:30:00".
        if(despatchDate.contains("上午")){
            despatchDate = despatchDate.replaceAll("上午","11:59:59");
        }else if(despatchDate.contains("下午")){
            despatchDate = despatchDate.replaceAll("下午","23:59:59");
        }else{
            despatchDate = despatchDate+":00";
        }

    }
    private void getSucceedDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_publish_succeed, null);
        TextView button = (TextView)view.findViewById(R.id.dialog_okBtn);
        final Dialog dialog = new Dialog(context);
        // Back and outside taps cannot dismiss the dialog, so the OK button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The window gets a transparent background so only the inflated layout's own shape shows.
        // It is sized after show(), at full width and content height.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(view);
      button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Re-enables publishing, closes the dialog and opens GoodsOrderActivity.
              isIssue = true;
              dialog.dismiss();
              openActivity(GoodsOrderActivity.class,null);
          }
      });
    }
}
