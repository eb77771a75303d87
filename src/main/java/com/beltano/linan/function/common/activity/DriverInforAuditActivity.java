/*
 * Lets a driver fill in their profile and submit it for review. The profile holds a name, an ID
 * number, five photos, a vehicle type and length, a goods type and up to seven main routes. On
 * start it loads the stored profile through MineAPI and watches the ID input; once a name and a
 * long-enough number are entered, it asks the server to verify them, and the reply can refill the
 * photos and routes and lock both fields. Each picked photo is decoded, rotated, shown and
 * uploaded at once, and the upload reply is kept in a photo field for the final submit. Routes
 * live in mDatas, which the grid adapter, the city picker callback, both loaders and getMainLine
 * all share.
 */
package com.beltano.linan.function.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.photowall.PhotoWallType;
import com.zenlelin.library.util.ClippingPicture;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.DriverProfile;
import com.beltano.linan.bean.VerifyIdcard;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.adapter.MainLineAdapter;
import com.beltano.linan.function.home.PublicSelectCityFragment;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.IdCardValidateUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.InputListenerLayout;
import com.beltano.linan.widgets.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料审核页面
 */
public class DriverInforAuditActivity extends FrameActivity implements View.OnClickListener, MainLineAdapter.IClickCListener, CarInfoActivity.OnSelectCarLengthListener {
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.ivIdCard)
    ImageView ivIdCard;
    @BindView(R.id.ivDrivingLicense)
    ImageView ivDrivingLicense;
    @BindView(R.id.ivDriverLicense)
    ImageView ivDriverLicense;
    @BindView(R.id.ivCarPhoto)
    ImageView ivCarPhoto;
    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;
    @BindView(R.id.car_type)
    TextView tvCarType;
    @BindView(R.id.rl_car_length)
    RelativeLayout rl_car_length;
    @BindView(R.id.car_length)
    TextView tvLength;
    @BindView(R.id.edGoodsType)
    EditText edGoodsType;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.btnSubmit)
    Button btnOk;
    @BindView(R.id.edIdCard)
    EditText edIdCard;
    @BindView(R.id.minLine)
    MyGridView minLineView;
    @BindView(R.id.tvStatue)
    TextView tvStatue;
    @BindView(R.id.ivIdCardHead)
    ImageView ivIdCardHead;
    @BindView(R.id.tvIdCarStatus)
    TextView tvIdCarStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvStatueHint)
    TextView tvStatueHint;
    @BindView(R.id.rl_idCardAudit)
    RelativeLayout rl_idCardAudit;
    @BindView(R.id.input_idcard)
    InputListenerLayout input_idcard;

    /**
     * Built in initComponent over the same mDatas and mDatasCode instances, so it sees their adds
     * and clears without being rebuilt, but it needs notifyDataSetChanged after each change.
     */
    private MainLineAdapter adapter=null;
    /**
     * Each photo field holds the value returned by upload or by a loader, with an empty string
     * meaning no photo. initAvatar and the submit check both test these fields with
     * StringUtil.isEmpty.
     */
    private String idCardPhoto="";
    private String headPhoto="";
    private String drivingLicensePhoto="";
    private String driverLicensePhoto="";
    private String carPhoto="";
    private String idCardHeadPhoto="";
    /**
     * Codes sent on submit; they come from the loaded profile, from verification, or from a popup
     * pick in onSelect, while the text views show the matching labels.
     */
    private String vehicleType="";
    private String vehicleLong="";
    /**
     * Comma-joined route names. The loaders and the adapter callback set it, and getMainLine
     * rebuilds it from mDatas on every submit.
     */
    private String mainLine="";
    private String submitMainLine="";
    private FragmentManager fm = null;
    private PublicSelectCityFragment mainLineFragment;
    /**
     * initComponent registers the ID listener only while this is true and clears it first; a
     * failed verification sets it back to true.
     */
    private boolean isVerify=true;
    private String idcardName;
    private String idcardNuber;
    private String goodsType="";
    /**
     * Holds the most recently decoded photo so onDestroy can recycle it.
     */
    private Bitmap bitmap=null;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // Both lists must exist before initComponent passes them to the adapter, which keeps these
        // same instances.
        mDatas = new ArrayList<>();
        mDatasCode = new ArrayList<>();
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_driver_infor_audit);
        setToolbar(toolbar);
        // The phone number shown is the stored "account" preference; it is not editable here.
        tvPhone.setText(preference.getString("account"));
        adapter=new MainLineAdapter(this,mDatas,mDatasCode);
        minLineView.setAdapter(adapter);
        adapter.registerOnClickButton(this);

        // The picker fragment comes from the layout and starts hidden; ivAdd toggles it open.
        mainLineFragment = (PublicSelectCityFragment)fm.findFragmentById(R.id.mineLine_fragment);
        mainLineFragment.setShow(false);
        if (isVerify){
            isVerify=false;
            getVerify();
        }
        // Both the profile load and any verification are asynchronous, and whichever reply arrives
        // later sets the photo fields.
        getDriverProfile();
    }

    @Override
    protected void initListener() {
        ivCarPhoto.setOnClickListener(this);
        ivDriverLicense.setOnClickListener(this);
        ivDrivingLicense.setOnClickListener(this);
        ivCarPhoto.setOnClickListener(this);
        ivIdCard.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        rl_car_type.setOnClickListener(this);
        rl_car_length.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        // Route picks from the fragment arrive in onSelectListener; this needs mainLineFragment,
        // which initComponent looks up, so initComponent must run first.
        mainLineFragment.setOnSelectListener(onSelectListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_car_type:
                // The row acts as a toggle: while any car popup is showing, a tap only dismisses
                // it, even if that popup was opened from the other row. Otherwise queryType
                // records which list is open (1 = type, 2 = length), so onSelect knows which field
                // to fill.
                if (popupWindowCarInfo != null && popupWindowCarInfo.isShowing()) {
                    popupWindowCarInfo.dismiss();
                }else{
                    queryType = 1;
                    this.selectCarInfo(queryType);
                }
                break;
            case R.id.rl_car_length:
                if (popupWindowCarInfo != null && popupWindowCarInfo.isShowing()) {
                    popupWindowCarInfo.dismiss();
                }else{
                    queryType = 2;
                    this.selectCarInfo(queryType);
                }
                break;
            case R.id.ivAdd:
                // The cap counts mDatas, which holds both loaded and picked routes, and allows at
                // most 7 routes.
                if (mDatas.size()>=7){
                    showToast("最多只能添加7条主营路线");
                }else{
                    mainLineFragment.toggle();
                }
                break;
            case R.id.ivHead:
                // The request codes go to the photo wall and come back in onActivityResult, which
                // maps them like this: 770 is the head photo (upload position 1), 771 the ID card
                // (2), 772 ivDriverLicense (3), 773 ivDrivingLicense (4) and 775 the car photo
                // (5).
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this),1, PhotoWallType.PICK.getType(),true, 770);
                break;
            case R.id.ivIdCard:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this),1, PhotoWallType.PICK.getType(),true, 771);
                break;
            case R.id.ivDrivingLicense:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this),1, PhotoWallType.PICK.getType(),true, 773);
                break;
            case R.id.ivDriverLicense:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this),1, PhotoWallType.PICK.getType(),true, 772);
                break;
            case R.id.ivCarPhoto:
                ZenlelinUtil.openPhotoWallActivity(this, SdCardUtil.getCaremaPath(this),1, PhotoWallType.PICK.getType(),true, 775);
                break;
            case R.id.btnSubmit:
                // This runs first so mainLine reflects mDatas at submit time, replacing any value
                // set by the adapter click callback.
                getMainLine();
                String carType=tvCarType.getText().toString().trim();
                String carTength=tvLength.getText().toString().trim();
                goodsType= edGoodsType.getText().toString().trim();
                idcardName=edName.getText().toString().trim();
                idcardNuber=edIdCard.getText().toString().trim();

                // Required fields are the name, the ID number, the head photo, the ID photo,
                // drivingLicensePhoto, the car type and length labels, and the routes.
                // driverLicensePhoto, carPhoto and the goods type are not checked. The labels are
                // tested, not the vehicleType and vehicleLong codes.
                if(StringUtil.isEmpty(idcardName) ||StringUtil.isEmpty(idcardNuber) || StringUtil.isEmpty(headPhoto)
                        || StringUtil.isEmpty(idCardPhoto) || StringUtil.isEmpty(drivingLicensePhoto) || StringUtil.isEmpty(carType)
                        || StringUtil.isEmpty(carTength) || StringUtil.isEmpty(mainLine)){
                    showToast("请完善资料");
                }else{
                    // The request is sent only when IdCardValidateUtil accepts the number;
                    // otherwise this method does nothing further.
                    if (IdCardValidateUtil.getInstance(this).Check(idcardNuber)){
                        getUpdateInfo();
                    }
                }
                break;
        }
    }

    /**
     * 监听身份证输入变化并核对身份证信息
     */
    private void getVerify() {
        input_idcard.setOnChangedListener(new InputListenerLayout.OnChangedListener() {
            @Override
            public void onChanged(boolean isChanged) {
                // Verification runs only when the layout reports isChanged as false, both fields
                // are non-empty and the number has at least 15 characters. For example, a 15- or
                // 18-character number qualifies, but a 14-character one does not.
                if (!isChanged){
                    String idCarNumber=edIdCard.getText().toString().trim();
                    String name=edName.getText().toString().trim();
                    if( !StringUtil.isEmpty(idCarNumber) && !StringUtil.isEmpty(name) && idCarNumber.length()>=15){
                        getVerifyIdcard(name,idCarNumber);
                    }
                }
            }
        });
    }


    //*************************** 省市区选择 ****************************
    private List<String> mDatas;
    /**
     * Codes appended next to picked route names in onSelectListener; the loaders fill only mDatas,
     * not this list.
     */
    private List<String> mDatasCode;
    /**
     * Codes of the most recent pick; a whole-province pick sets the city and area codes to "0".
     */
    private String startProvince;
    private String startCity;
    private String startArea;
    private String line = null;

    private PublicSelectCityFragment.OnSelectListener onSelectListener = new PublicSelectCityFragment.OnSelectListener() {
        @Override
        public void onSelect(PublicSelectCityFragment fragment, String provinceName, String provinceCode, String cityName, String cityCode,
                             String countyName, String countyCode, int position, boolean isCheck) {
            String fullName = provinceName + cityName;
            String fullAddress = provinceName + cityName + countyName;


            // A whole-province pick is a "不限" entry at position 0 of the city list. It closes the
            // picker and adds the province name with its province code. If that name is already
            // listed, it shows a toast about duplicate routes instead.
            if (!StringUtil.isEmpty(cityName) && cityName.contains("不限") && position == 0) {
                mainLineFragment.setShow(false);
                startProvince = String.valueOf(provinceCode);
                startCity = "0";
                startArea = "0";
                if (!mDatas.contains(provinceName)) {
                    mDatas.add(provinceName);
                    mDatasCode.add(startProvince);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("不能添加重复路线");
                }
            } else {
                startProvince = String.valueOf(provinceCode);
                startCity = String.valueOf(cityCode);
                startArea = String.valueOf(countyCode);

                // The picker stays open while no city is chosen, so the user can go on to a city,
                // and it closes once a city name arrives.
                mainLineFragment.setShow(StringUtil.isEmpty(cityName));
                // An entry is added when a city is present or isCheck is set, and neither the
                // province nor the city name is already listed. The label is the city name, or the
                // province name when the city is empty. Duplicates are skipped here without a
                // toast.
                if ((!StringUtil.isEmpty(cityName) || isCheck) && !mDatas.contains(provinceName) && !mDatas.contains(cityName)) {
                    mDatas.add(StringUtil.isEmpty(cityName) ? provinceName : cityName);
                    mDatasCode.add(startCity);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    //****************************end 省市区选择 ****************************

    private int queryType;
    /**
     * Rebuilt each time selectCarInfo runs; the shown code dismisses it only from the row toggle
     * in onClick and from onSelect.
     */
    private PopupWindow popupWindowCarInfo;
    /**
     * Helper built over the popup's content view; it reports the chosen item back through
     * onSelect.
     */
    private CarInfoActivity carInfoActivity;

    /**
     * 车长，车型的展开
     *
     * @param option
     */
    private void selectCarInfo(int option) {
        // Fresh content is inflated on every open. Option 1 anchors the popup under the type row,
        // and any other value anchors it under the length row.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.public_goods_select_common, null);
        carInfoActivity = new CarInfoActivity(this, contentView, option);
        carInfoActivity.setOnSelectCarLenthListener(DriverInforAuditActivity.this);
        popWindowCarInfo(contentView, option == 1 ? rl_car_type : rl_car_length);
    }

    /**
     * 弹出View
     *
     * @param contentView
     * @param view
     */
    private void popWindowCarInfo(View contentView, View view) {
        // The popup spans the full width and wraps its content height, and it drops down below the
        // tapped row.
        popupWindowCarInfo = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowCarInfo.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_dialog_bg));
        popupWindowCarInfo.setFocusable(false);
        popupWindowCarInfo.showAsDropDown(view);
        carInfoActivity.setShow(true);
    }


    /**
     * 加载头像及证件照片
     */
    private void initAvatar(){
        // Each empty field shows its placeholder drawable; otherwise ImageLoader loads the stored
        // value. Both loaders call this after they update the photo fields.
        if (StringUtil.isEmpty(headPhoto)){
            ivHead.setImageResource(R.drawable.info_head_img);
        }else{
            ImageLoader.getInstance().displayImage(headPhoto, ivHead, UniversalImageLoaderUtil.getInstance());
        }
        if (StringUtil.isEmpty(idCardPhoto)){
            ivIdCard.setImageResource(R.drawable.info_idcard_img);
        }else{
            ImageLoader.getInstance().displayImage(idCardPhoto, ivIdCard, UniversalImageLoaderUtil.getInstance());
        }
        if (StringUtil.isEmpty(drivingLicensePhoto)){
            ivDrivingLicense.setImageResource(R.drawable.info_driving_license_img);
        }else{
            ImageLoader.getInstance().displayImage(drivingLicensePhoto, ivDrivingLicense, UniversalImageLoaderUtil.getInstance());
        }
        if (StringUtil.isEmpty(driverLicensePhoto)){
            ivDriverLicense.setImageResource(R.drawable.info_driver_license_img);
        }else{
            ImageLoader.getInstance().displayImage(driverLicensePhoto, ivDriverLicense, UniversalImageLoaderUtil.getInstance());
        }
        if (StringUtil.isEmpty(carPhoto)){
            ivCarPhoto.setImageResource(R.drawable.info_car_photo_img);
        }else{
            ImageLoader.getInstance().displayImage(carPhoto, ivCarPhoto, UniversalImageLoaderUtil.getInstance());
        }
    }

    /**
     * 获取返回的值
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. Only the first path in "photo_result" is used.
        if (data !=null){
            data.getExtras();
            String[] paths= data.getStringArrayExtra("photo_result");
            // The orientation is read from the original file so the resized bitmap can be rotated
            // upright before it is shown and uploaded.
            int degree = ClippingPicture.readPictureDegree(paths[0]);//判断角度
            try {
                bitmap= ClippingPicture.decodeResizeBitmapSd(paths[0],Contants.IMAGE_WIDTH,Contants.IMAGE_HEIGHT);
                bitmap=ClippingPicture.rotateBitmap(bitmap,degree);
                if (requestCode == 770){
                    ivHead.setImageBitmap(bitmap);
                    upload(ClippingPicture.bitmapToBase64(bitmap),1);
                }else  if (requestCode == 771){
                    ivIdCard.setImageBitmap(bitmap);
                    upload(ClippingPicture.bitmapToBase64(bitmap),2);
                }else if (requestCode == 772){
                    ivDriverLicense.setImageBitmap(bitmap);
                    upload(ClippingPicture.bitmapToBase64(bitmap),3);
                }else if (requestCode == 773){
                    ivDrivingLicense.setImageBitmap(bitmap);
                    upload(ClippingPicture.bitmapToBase64(bitmap),4);
                }else if (requestCode == 775){
                    ivCarPhoto.setImageBitmap(bitmap);
                    upload(ClippingPicture.bitmapToBase64(bitmap),5);
                }
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传图片
     * @param img
     */
    private void upload(String img, final int position){
        // The upload positions match onActivityResult. On success the returned data goes into the
        // matching photo field. On failure the view goes back to its placeholder, but the field
        // keeps whatever value it held before.
        showLoadingDialog();
        MineAPI.getInstance().upload(img, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                if (position == 1){
                    headPhoto =response.getData();
                }else if (position==2){
                    idCardPhoto =response.getData();
                }else if (position==3){
                    driverLicensePhoto=response.getData();
                }else if (position==4){
                    drivingLicensePhoto =response.getData();
                }else if (position==5){
                    carPhoto=response.getData();
                }
                showToast("上传成功");
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                if (position == 1){
                    ivHead.setImageResource(R.drawable.info_head_img);
                }else if (position==2){
                    ivIdCard.setImageResource(R.drawable.info_idcard_img);
                }else if (position==3){
                    ivDriverLicense.setImageResource(R.drawable.info_driver_license_img);
                }else if (position==4){
                    ivDrivingLicense.setImageResource(R.drawable.info_driving_license_img);
                }else if (position==5){
                    ivCarPhoto.setImageResource(R.drawable.info_car_photo_img);
                }
                showToast("上传失败");

            }
        });
    }

    private void getDriverProfile(){
        showLoadingDialog();
        // The profile is fetched for the stored "customerId" preference.
        MineAPI.getInstance().getDriverProfile(preference.getLong("customerId"), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                DriverProfile driverInfor = response.getData(DriverProfile.class);
                headPhoto =driverInfor.getHeadPortrait();
                idCardPhoto =driverInfor.getIdPhoto();
                carPhoto=driverInfor.getVehiclePhoto();
                // driverLicensePhoto takes the profile's driving licence and drivingLicensePhoto
                // takes its vehicle licence, the same pairing used by request codes 772 and 773.
                driverLicensePhoto=driverInfor.getDrivingLicense();
                drivingLicensePhoto =driverInfor.getVehicleLicense();
                mainLine=driverInfor.getMainLine();
                // Routes are split on commas, and only indices 0 to 6 are kept, with every "省" and
                // "市" removed. Entries containing "全国" are added and then removed at once, so they
                // are dropped. For example, "A省,B市,全国" becomes A and B. Unlike verification, this
                // appends without clearing mDatas first.
                if (!StringUtil.isEmpty(mainLine) && mainLine.contains(",")){
                    String [] mainLineStr=mainLine.split(",");
                    for (int i=0;i<mainLineStr.length;i++){
                        if (i<=6){
                            mDatas.add(mainLineStr[i].replace("省","").replace("市",""));
                            if (mainLineStr[i].contains("全国")){
                                mDatas.remove(mDatas.size() - 1);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else if (!StringUtil.isEmpty(mainLine) && !mainLine.contains("全国")){
                    mDatas.add(mainLine.replace("省","").replace("市",""));
                    adapter.notifyDataSetChanged();
                }
                initAvatar();
                edName.setText(driverInfor.getCustomerName());
                tvStatueHint.setText(driverInfor.getReasonFront());
                // Vehicle codes are turned into display labels through linanUtil; the raw codes
                // are kept as strings for submit.
                tvCarType.setText(linanUtil.getVehicleType(driverInfor.getVehicleType()));
                tvLength.setText(linanUtil.getVehicleLong(driverInfor.getVehicleLong()));
                vehicleType=String.valueOf(driverInfor.getVehicleType());
                vehicleLong=String.valueOf(driverInfor.getVehicleLong());
                edGoodsType.setText(StringUtil.isEmpty(driverInfor.getGoodsType())?"":driverInfor.getGoodsType());
                if(!StringUtil.isEmpty(driverInfor.getIdNumber())){
                    edIdCard.setText(driverInfor.getIdNumber());
                }
                // Status 3 shows the rejected text. Status 2 or 4 shows "under review", hides
                // submit and locks every editable field and picker. Any other value leaves the
                // status text unchanged.
                if(driverInfor.getExamine() == 3){
                    tvStatue.setText("审核不通过");
                }else if(driverInfor.getExamine() == 4 || driverInfor.getExamine() == 2){
                    tvStatue.setText("审核中");
                    btnOk.setVisibility(View.GONE);
                    // 审核中禁止修改用户资料
                    edIdCard.setEnabled(false);
                    edName.setEnabled(false);
                    ivCarPhoto.setClickable(false);
                    ivDrivingLicense.setClickable(false);
                    ivIdCard.setClickable(false);
                    ivAdd.setClickable(false);
                    ivDriverLicense.setClickable(false);
                    ivHead.setClickable(false);
                    rl_car_type.setClickable(false);
                    rl_car_length.setClickable(false);
                    edGoodsType.setEnabled(false);
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                // The failure reply may be null, and then only the dialog is closed.
                if (response != null) {
                    showToast(response.getMessage());
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 身份证信息核对
     * @param idcardName
     * @param idcardNuber
     */
    private void getVerifyIdcard(final String idcardName, final String idcardNuber){
        showLoadingDialog();
        MineAPI.getInstance().getVerifyIdcard(idcardName, idcardNuber, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                // A successful verification replaces the photos (but not the head photo), the
                // routes and possibly the vehicle type with the server's values.
                VerifyIdcard getVerify = response.getData(VerifyIdcard.class);
                idCardHeadPhoto=getVerify.getIdcardHP();
                // Values that StringUtil.isEmpty reports as empty are stored as an empty string,
                // so initAvatar shows placeholders for them.
                driverLicensePhoto= StringUtil.isEmpty(getVerify.getDrivingLicense())?"":getVerify.getDrivingLicense();
                drivingLicensePhoto= StringUtil.isEmpty(getVerify.getVehicleLicense())?"":getVerify.getVehicleLicense();
                carPhoto= StringUtil.isEmpty(getVerify.getVehiclePhoto())?"":getVerify.getVehiclePhoto();
                idCardPhoto= StringUtil.isEmpty(getVerify.getIdcardPositive())?"":getVerify.getIdcardPositive();
                mainLine= StringUtil.isEmpty(getVerify.getMainLine())?"":getVerify.getMainLine();
                // Both lists are cleared so the verified routes replace any that were loaded or
                // picked; the routes are then parsed with the same seven-entry and "全国" rules as
                // the profile load.
                mDatas.clear();
                mDatasCode.clear();

                if (!StringUtil.isEmpty(mainLine) && mainLine.contains(",")){
                    String [] mainLineStr=mainLine.split(",");
                    for (int i=0;i<mainLineStr.length;i++){
                        if (i<=6){
                            mDatas.add(mainLineStr[i].replace("省","").replace("市",""));
                            if (mainLineStr[i].contains("全国")){
                                mDatas.remove(mDatas.size() - 1);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else if (!StringUtil.isEmpty(mainLine) && !mainLine.contains("全国")){
                    mDatas.add(mainLine.replace("省","").replace("市",""));
                    adapter.notifyDataSetChanged();
                }
                if (StringUtil.isEmpty(idCardHeadPhoto)){
                    ivIdCardHead.setImageResource(R.drawable.info_head_img);
                }else{
                    ImageLoader.getInstance().displayImage(idCardHeadPhoto, ivIdCardHead, UniversalImageLoaderUtil.getInstance());
                }
                // The vehicle type is updated only when the reply carries one; vehicleLong is left
                // as it was.
                if (!StringUtil.isEmpty(getVerify.getVehicleType())){
                    tvCarType.setText(linanUtil.getVehicleType(Integer.valueOf(getVerify.getVehicleType())));
                    vehicleType=String.valueOf(getVerify.getVehicleType());
                }
                initAvatar();
                // After a match the status row shows "一致" and the name and number are locked, so
                // the verified pair cannot be edited before submit.
                rl_idCardAudit.setVisibility(View.VISIBLE);
                tvIdCarStatus.setText("一致");
                edName.setEnabled(false);
                edIdCard.setEnabled(false);
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                // After a failure the message appears both as a toast and in the status row, and
                // the fields stay editable.
                isVerify=true;
                if (response != null) {
                    Toast.makeText(DriverInforAuditActivity.this, String.valueOf(response.getMessage()), Toast.LENGTH_SHORT).show();
                    tvIdCarStatus.setText(String.valueOf(response.getMessage()));
                }
                rl_idCardAudit.setVisibility(View.VISIBLE);

            }
        });
    }

    private void getUpdateInfo(){
        // This keeps an empty goods type as an empty string; it is the only optional text field
        // sent.
        goodsType = StringUtil.isEmpty(goodsType)?"":goodsType;
        showLoadingDialog();
        // Arguments go in this order: name, ID number, ID photo, head photo, drivingLicensePhoto,
        // driverLicensePhoto, car photo, type code, length code, routes, goods type. A successful
        // submit closes the screen.
        MineAPI.getInstance().getDriverInfo(idcardName, idcardNuber, idCardPhoto, headPhoto, drivingLicensePhoto, driverLicensePhoto,
                carPhoto, vehicleType, vehicleLong, mainLine, goodsType, new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        hideLoadingDialog();
                        showToast(response.getMessage());
                    }
                });
    }

    /**
     * 将主营路线进行拼接
     */
    private void getMainLine(){
        // Appends each route followed by a comma, then drops the last character. For example, A
        // and B become "A,B," and then "A,B". An empty list leaves an empty string, which then
        // fails the required-field check.
        StringBuffer mianLinBuf =new StringBuffer();
        for(int i=0;i<mDatas.size();i++){
            mianLinBuf.append(mDatas.get(i).toString().concat(","));
        }
         mainLine=StringUtil.isEmpty(mianLinBuf.toString())? mianLinBuf.toString():mianLinBuf.substring(0,mianLinBuf.toString().length()-1).toString();
    }

    /**
     * 主营路线点击回调
     * @param mainLineAdapter
     * @param lineCodeStr
     */
    @Override
    public void onClick(MainLineAdapter mainLineAdapter, String lineCodeStr) {
        // The adapter supplies the string directly; a later submit overwrites it with getMainLine.
        mainLine=lineCodeStr;
    }

    /**
     * 车型与车长
     * @param carLengthFragment
     * @param carlength
     * @param carlengthCode
     */
    @Override
    public void onSelect(CarInfoActivity carLengthFragment, String carlength, String carlengthCode) {
        // The label for the lengths list gets "米" appended unless it contains "不限"; for example,
        // "4.2" is shown as "4.2米". The popup is dismissed for every selection.
        if (queryType == 1) {
            tvCarType.setText(carlength);
            vehicleType=carlengthCode;
        } else if (queryType == 2) {
            tvLength.setText(carlength.contains("不限")?carlength:carlength + "米");
            vehicleLong=carlengthCode;
        }
        popupWindowCarInfo.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the bitmap referenced at destroy time is recycled, and the null check covers the
        // case where no photo was picked.
        if (bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap=null;
        }
    }
}
