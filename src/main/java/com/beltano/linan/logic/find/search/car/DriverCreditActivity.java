/*
 * Shows a driver's credit-rating profile and lets the driver apply for or refresh that rating.
 * After the activity is created it reads the launching intent's extras, binds the views and picks
 * an own-profile or other-user layout. It then posts a credit-detail request whose callback fills
 * the views, masks identifiers when myCredit is 0 and copies the profile into member strings.
 * Those strings gate the bind button and become the parameters of a second, submit request. The
 * creaitLev value set by the first callback decides what the bind button, the details button and
 * the submit callback do, so the detail fetch must finish before they behave as intended.
 */
package com.beltano.linan.logic.find.search.car;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.CreditRatingFragment;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.publics.Constant;
import com.beltano.linan.widget.CreatePhotoDialog;
import com.beltano.linan.widget.LevelView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;

import org.json.JSONObject;

/**
 * Describe:运输信息  司机信用标普fragment
 */
@SuppressLint("UseValueOf")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DriverCreditActivity extends Fragment implements View.OnClickListener {

    /**
     * Views are looked up through the activity's findViewById in initUI, which finds the layout
     * inflated in onCreateView once the fragment's view is in the activity's hierarchy.
     */
    private TextView PersonalCenter_UserName_Text = null;  //车主
    private TextView phone_number_Text = null;  //手机号
    private ImageView iv_photo = null;  //头像
    private TextView car_age_text = null;  //驾龄
    private TextView tv_place_Text = null;  //籍贯
    private TextView idCard_address_Text = null;  //身份证地址
    private TextView idCardNumber_Text = null;  //身份证号
    private TextView tv_license_plate_number = null;  //车牌号
    private TextView tv_carType = null;   //车型
    private TextView tv_car_length = null;   //车长
    private TextView tv_car_weight = null;   //载重
    private TextView tv_car_age = null;  //车龄
    private TextView tv_driver_number = null;   //驾驶证
    private TextView tv_driving_license_Number = null;   //行驶证
    /**
     * Declared as TextView but bound with a Button cast, which works because Button extends
     * TextView; its label becomes 刷新等级 once a credit level has been received.
     */
    private TextView bind_but = null;  //办理信用标普  刷新等级
    private TextView details_btn = null;  //查看详情
    private CheckBox cb_location = null;  //运行轨迹
    private Button security_deposit_But = null;  //缴纳保证金按钮
    private Button bt_recharge = null;  //充值
    private TextView tv_tradeCount = null; //累计成交
    private TextView tv_access = null; //互访好评率
    private TextView tv_goodsAccess_count = null; //互访好评数累计
    private TextView tv_TradeComplaint = null; //线上交易投诉次数
    private TextView tv_InstallGoods_Complaint = null; //安装空间投诉次数累计
    private TextView tv_incivilization_TradeComplaint = null; //文明交易投诉次数
    private TextView tv_location = null; //所在位置
    private TextView tv_money = null; //办卡费用
    private LevelView level = null;  //用户等级
    private Button bt_location_time = null; //所在城市位置时间
    private LinearLayout ll_loction = null;
    private RelativeLayout rl_money = null;

    /**
     * The profile strings below stay null until getInformation copies them from a successful
     * detail response. They then feed both the completeness check in onClick and the submit
     * parameters.
     */
    private String username = null;  //登录名
    private String car_owner_username = null;   //车主姓名
    private String car_owner_mobile = null;   //车主手机号
    private String car_owner_cardno = null;   //车主身份证号
    private String car_owner_card_address = null;    //身份证地址
    private String nativePlace = null;   //籍贯
    private String experience = null;    //驾龄
    private String drivingLicenceNumber = null;   //驾驶证号
    private String vehicleLicenseNumber = null;   //行驶证号
    private String car_number = null;   //车牌号
    private String car_type_name = null;   //车型
    private String car_length = null;   //车长
    private String load_weight = null;    //载重
    private String carAge = null;    //车龄
    private String head = null;   //头像
    private String carPhoto = null;   //车辆照片
    private String carNumber = null;
    private TextView result = null;// 认证等级
    private String driver_id = null;
    private String userId = "";
    private String userType = "";
    /**
     * Set to the character length of the server's creditLevel string, so it is never negative and
     * stays 0 until a non-empty level arrives. It picks the apply-or-refresh path in onClick and
     * in the submit callback.
     */
    private int creaitLev = 0;// 信用等级
    private boolean is_review = false;// 是否需要验证 true--需要验证，false--不需要验证
    /**
     * Read from the "myCredit" extra with default 0; the own-versus-other tests below also treat a
     * userId equal to the logged-in id as the user's own profile.
     */
    private int myCredit = 0; //--myCredit == 1自己登陆查看自己 --0别人查看别人
    private int select = 0;
    private String carPhone = null;
    /**
     * Holds the avatar URL from the last successful fetch; the photo click enlarges it and
     * getcommitCarCredit may take the head value from it.
     */
    private String pic_path = null;
    public LAProgressDialog lAProgressDialo = null;// 弹出框
    public LAAlertDialog laAlertDialog = null;// 弹出框
    public LAProgressBar laPro = null;// 进度条
    public UserManage userApp = null;
    public WjUser userInfo = null;
    public HttpRequest httpRequest = null;
    public BitmapUtils bitmapUtils = null; //网络加载图片
    /**
     * Comes from the "getui" extra. When true, the other user's id is taken from CarDetailsGroup's
     * carFragment instead of the userId extra, so the host activity must then be a CarDetailsGroup
     * or the cast throws ClassCastException.
     */
    private boolean ispush = false;

    private RelativeLayout rl_idCard = null;
    private LinearLayout ll_driverInfor = null;
    private CreatePhotoDialog createPhotoDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.credit_driver_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // intentData must run before initUI, because showHint and getDriverCredit inside initUI
        // read myCredit, userId and ispush.
        intentData();
        initUI();
    }

    private void intentData() {
        // Absent string extras come back as null and the absent int and boolean extras take the
        // defaults 0 and false. A null userId is treated as "another user" unless myCredit is 1.
        userId = this.getActivity().getIntent().getStringExtra("userId");
        myCredit = this.getActivity().getIntent().getIntExtra("myCredit", 0);
        userType = this.getActivity().getIntent().getStringExtra("userType");
        ispush = this.getActivity().getIntent().getBooleanExtra("getui", false);
    }

    private void initUI() {
        bt_recharge = (Button) getActivity().findViewById(R.id.bt_recharge);
        bt_recharge.setOnClickListener(this);
        rl_money = (RelativeLayout) getActivity().findViewById(R.id.rl_money);
        result = (TextView) getActivity().findViewById(R.id.result);
        level = (LevelView) getActivity().findViewById(R.id.credit_Level);
        ll_loction = (LinearLayout) getActivity().findViewById(R.id.ll_loction);
        PersonalCenter_UserName_Text = (TextView) getActivity().findViewById(R.id.PersonalCenter_UserName_Text);  //车主
        phone_number_Text = (TextView) getActivity().findViewById(R.id.phone_number_Text);  //手机号
        iv_photo = (ImageView) getActivity().findViewById(R.id.iv_photo);  //头像
        iv_photo.setOnClickListener(this);
        car_age_text = (TextView) getActivity().findViewById(R.id.car_age_text);  //驾龄
        tv_place_Text = (TextView) getActivity().findViewById(R.id.tv_place_Text);  //籍贯
        idCard_address_Text = (TextView) getActivity().findViewById(R.id.idCard_address_Text);  //身份证地址
        idCardNumber_Text = (TextView) getActivity().findViewById(R.id.idCardNumber_Text);  //身份证号
        tv_license_plate_number = (TextView) getActivity().findViewById(R.id.tv_license_plate_number);  //车牌号
        tv_carType = (TextView) getActivity().findViewById(R.id.tv_carType);   //车型
        tv_car_length = (TextView) getActivity().findViewById(R.id.tv_car_length);   //车长
        tv_car_weight = (TextView) getActivity().findViewById(R.id.tv_car_weight);   //载重
        tv_car_age = (TextView) getActivity().findViewById(R.id.tv_car_age);  //车龄
        tv_driver_number = (TextView) getActivity().findViewById(R.id.tv_driver_number);   //驾驶证
        tv_driving_license_Number = (TextView) getActivity().findViewById(R.id.tv_driving_license_Number);   //行驶证


        tv_tradeCount = (TextView) getActivity().findViewById(R.id.tv_tradeCount); //累计成交
        tv_access = (TextView) getActivity().findViewById(R.id.tv_access); //互访好评率
        tv_goodsAccess_count = (TextView) getActivity().findViewById(R.id.tv_goodsAccess_count); //互访好评数累计
        tv_TradeComplaint = (TextView) getActivity().findViewById(R.id.tv_TradeComplaint); //线上交易投诉次数
        tv_InstallGoods_Complaint = (TextView) getActivity().findViewById(R.id.tv_InstallGoods_Complaint); //安装空间投诉次数累计
        tv_incivilization_TradeComplaint = (TextView) getActivity().findViewById(R.id.tv_incivilization_TradeComplaint); //文明交易投诉次数累计
        tv_location = (TextView) getActivity().findViewById(R.id.tv_location); //所在位置
        tv_money = (TextView) getActivity().findViewById(R.id.tv_money); //办卡费用
        bt_location_time = (Button) getActivity().findViewById(R.id.bt_location_time);  //所在城市、位置时间
        rl_idCard = (RelativeLayout) getActivity().findViewById(R.id.rl_idCard);
        ll_driverInfor = (LinearLayout) getActivity().findViewById(R.id.ll_driverInfor);

        cb_location = (CheckBox) getActivity().findViewById(R.id.cb_location);  //运行轨迹
        security_deposit_But = (Button) getActivity().findViewById(R.id.security_deposit_But);  //缴纳保证金按钮
        bt_recharge = (Button) getActivity().findViewById(R.id.bt_recharge);  //充值
        bt_recharge.setOnClickListener(this);
        details_btn = (TextView) getActivity().findViewById(R.id.details_btn);
        details_btn.setOnClickListener(this);
        bind_but = (Button) getActivity().findViewById(R.id.bind_but);
        bind_but.setOnClickListener(this);

        // userInfo must hold the logged-in user here, because showHint, getDriverCredit and
        // onClick read its id whenever myCredit is not 1 and userId is non-empty.
        httpRequest = new HttpRequest(getActivity());
        lAProgressDialo = new LAProgressDialog(getActivity());
        laAlertDialog = new LAAlertDialog(getActivity());
        laPro = new LAProgressBar(getActivity());
        userApp = UserManage.newInstance();
        userInfo = userApp.getWjUser(getActivity());

        bitmapUtils = new BitmapUtils(getActivity()); // 网络加载图片
        createPhotoDialog = new CreatePhotoDialog((BaseActivity) getActivity());

        // The layout mode is set before the request starts, so the correct sections are already
        // shown or hidden while data loads.
        showHint();
        getDriverCredit();
    }

    /**
     * The condition is the exact negation of the own-profile test in getDriverCredit and onClick.
     * For example, myCredit 0 with userId "57" and a logged-in id of 57 gives the own layout,
     * while myCredit 0 with a null userId gives the other-user layout. The other-user layout hides
     * the fee, ID card, driver-info and bind sections and shows location and card cost.
     */
    private void showHint() {
        if (myCredit != 1 && (StringUtils.isEmpty(userId) || !userId.equals(userInfo.getWjId().toString()))) {
            rl_money.setVisibility(View.GONE);
            ll_loction.setVisibility(View.VISIBLE);
            security_deposit_But.setClickable(false);
            bt_location_time.setClickable(false);
            bind_but.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            rl_idCard.setVisibility(View.GONE);
            ll_driverInfor.setVisibility(View.GONE);
            result.setText("该用户的最终评级结果为：");
        } else {
            rl_money.setVisibility(View.VISIBLE);
            ll_loction.setVisibility(View.GONE);
            security_deposit_But.setClickable(true);
            bt_location_time.setClickable(true);
            bind_but.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.GONE);
            rl_idCard.setVisibility(View.VISIBLE);
            ll_driverInfor.setVisibility(View.VISIBLE);
            result.setText("您的最终评级结果为：");
        }
    }

    /**
     * Copies the response fields into members so a later click can validate and submit them
     * without a new fetch. Each read passes a fresh String as the default argument for a missing
     * or differently typed value.
     */
    private void getInformation(JsonResolver json, HashMap<String, Object> map) {
        username = JsonResolver.getValue(map.get("userName"), new String());
        car_owner_username = JsonResolver.getValue(map.get("realName"), new String());
        car_owner_mobile = JsonResolver.getValue(map.get("mobile"), new String());
        car_owner_cardno = JsonResolver.getValue(map.get("idcardNo"), new String());
        car_owner_card_address = JsonResolver.getValue(map.get("idAddress"), new String());
        nativePlace = JsonResolver.getValue(map.get("nativePlace"), new String());
        experience = JsonResolver.getValue(map.get("drivingYears"), new String());
        drivingLicenceNumber = JsonResolver.getValue(map.get("drivingLicenceNumber"), new String());
        vehicleLicenseNumber = JsonResolver.getValue(map.get("vehicleLicenseNumber"), new String());
        car_number = JsonResolver.getValue(map.get("carLicenseNumber"), new String());
        car_type_name = JsonResolver.getValue(map.get("carTypeName"), new String());
        car_length = JsonResolver.getValue(map.get("carLength"), new String());
        load_weight = JsonResolver.getValue(map.get("carLoad"), new String());
        carAge = JsonResolver.getValue(map.get("carAge"), new String());
        head = JsonResolver.getValue(map.get("head"), new String());
        carPhoto = JsonResolver.getValue(map.get("carPhoto"), new String());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_but: //升级等级
                // A level of 0 means no rating yet, so a paid application is confirmed in a dialog
                // first; any positive level submits straight away as a refresh.
                if (creaitLev == 0) {
                    // Eleven fields must be non-empty before anything is sent. load_weight,
                    // experience, carAge and carPhoto are not part of this check.
                    if (!StringUtils.isEmpty(car_owner_username) && !StringUtils.isEmpty(car_owner_mobile)
                            && !StringUtils.isEmpty(car_owner_cardno) && !StringUtils.isEmpty(car_owner_card_address)
                            && !StringUtils.isEmpty(nativePlace) && !StringUtils.isEmpty(drivingLicenceNumber)
                            && !StringUtils.isEmpty(vehicleLicenseNumber) && !StringUtils.isEmpty(car_number)
                            && !StringUtils.isEmpty(car_type_name) && !StringUtils.isEmpty(car_length)
                            && !StringUtils.isEmpty(head)) {
                        // The null negative listener leaves the cancel button to only dismiss the
                        // dialog; only the positive button triggers the submit.
                        new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("办理信用标普需要交付一定办卡费用，"
                                        + "您确定要办理吗?")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                getcommitCarCredit();
                                            }
                                        }).show();
                    } else {
                        ((BaseActivity) getActivity()).show("请先完善资料");
                    }
                } else if (creaitLev > 0) {
                    if (!StringUtils.isEmpty(car_owner_username) && !StringUtils.isEmpty(car_owner_mobile)
                            && !StringUtils.isEmpty(car_owner_cardno) && !StringUtils.isEmpty(car_owner_card_address)
                            && !StringUtils.isEmpty(nativePlace) && !StringUtils.isEmpty(drivingLicenceNumber)
                            && !StringUtils.isEmpty(vehicleLicenseNumber) && !StringUtils.isEmpty(car_number)
                            && !StringUtils.isEmpty(car_type_name) && !StringUtils.isEmpty(car_length)
                            && !StringUtils.isEmpty(head)) {
                        getcommitCarCredit();
                    } else {
                        ((BaseActivity) getActivity()).show("请先完善资料");
                    }
                }
                break;
            case R.id.details_btn: //查看详情
                // Details need a positive level. The target screen gets the same own-versus-other
                // decision as getDriverCredit, so both screens describe the same user.
                if (creaitLev == 0) {
                    ((BaseActivity) getActivity()).show("您的信用标普等级不足，请提交信用标普资料，获取信誉等级");
                } else if (creaitLev > 0) {
                    Intent intent = new Intent(getActivity(), CreditRatingFragment.class);
                    // In own mode only myCredit and the logged-in user's type are passed.
                    // Otherwise the user type is forced to "1" for push launches, and the id comes
                    // from the same source the detail request used.
                    if (myCredit == 1 || (!StringUtils.isEmpty(userId) && userId.equals(userInfo.getWjId().toString()))) {
                        intent.putExtra("myCredit", 1);
                        intent.putExtra("userType", String.valueOf(userInfo.getWjType()));
                    } else {
                        intent.putExtra("userType", ispush ? "1" : userType);
                        intent.putExtra("userId", ispush ? ((CarDetailsGroup) getActivity()).carFragment.carUserId : userId);
                        intent.putExtra("driver", 0);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.iv_photo:
                // pic_path is set only by a successful fetch, so a click before that, or on a
                // profile without a head value, shows 暂无照片.
                if (!StringUtils.isEmpty(pic_path)) {
                    Constant.largeImg(pic_path, createPhotoDialog, 1);
                } else {
                    ((BaseActivity) getActivity()).show("暂无照片");
                }
                break;
            case R.id.bt_recharge:   //充值
                // Recharging opens the Pay activity with no extras.
                Intent intent = new Intent(getActivity(), Pay.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取车主信用标普信息
     */
    private void getDriverCredit() {
        // Requests the logged-in user's own details when myCredit is 1 or userId matches the
        // logged-in id. Otherwise it requests the pushed car user's id or the userId extra. Both
        // branches post to getCarCreditDetail and share requestCallBack.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (myCredit == 1 || (!StringUtils.isEmpty(userId) && userId.equals(userInfo.getWjId().toString()))) {
            params.put("userId", userInfo.getWjId().toString());
            httpRequest.httpPost(HttpRequest.getCarCreditDetail, params, requestCallBack);
        } else {
            params.put("userId", ispush ? ((CarDetailsGroup) getActivity()).carFragment.carUserId : userId);
            httpRequest.httpPost(HttpRequest.getCarCreditDetail, params, requestCallBack);
        }
    }

    /**
     * Handles the detail response. It fills the views on status 1 and otherwise shows the server's
     * description text.
     */
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

        @Override
        public void onStart() {
            // The progress bar shown here is dismissed at the start of both onSuccess and
            // onFailure.
            laPro.setTitle("正在查询数据......");
            laPro.show();
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
            laPro.dismiss();
            JsonResolver json = new JsonResolver();
            json.autoParse(dataStr);
            HashMap<String, Object> map = json.getUnpackMap();
            // Status is read with an Integer default of 0, so only an explicit 1 counts as
            // success.
            if (JsonResolver.getValue(map.get("status"), new Integer(0)) == 1) {
                try {
                    // The rating is the string's length, so a level string of three characters
                    // gives three stars in LevelView and creaitLev 3. An empty string leaves both
                    // the stars and creaitLev at their previous values.
                    String creditLevel = JsonResolver.getValue(map.get("creditLevel"), new String());
                    if (!StringUtils.isEmpty(creditLevel)) {
                        int rating = JsonResolver.getValue(creditLevel, new String()).length();
                        level.setRating(rating);
                        creaitLev = creditLevel.length();
                        bind_but.setText("刷新等级");
                    }
                    is_review = JsonResolver.getValue(map.get("is_review"), new Boolean(false));

                    PersonalCenter_UserName_Text.setText(JsonResolver.getValue(map.get("realName"), new String()));
                    String phone = JsonResolver.getValue(map.get("mobile"), new String());
                    String idCardNumber = JsonResolver.getValue(map.get("idcardNo"), new String());
                    String carNo = JsonResolver.getValue(map.get("carLicenseNumber"), new String());
                    String driver_number = JsonResolver.getValue(map.get("drivingLicenceNumber"), new String());
                    String driving_license_Number = JsonResolver.getValue(map.get("vehicleLicenseNumber"), new String());
                    String idCar_address = JsonResolver.getValue(map.get("idAddress"), new String());
                    // Text is only replaced when the server value is non-empty, so the layout's
                    // own placeholder text stays otherwise.
                    if (!StringUtils.isEmpty(idCar_address)) {
                        idCard_address_Text.setText(idCar_address);
                    }
                    // Masking depends only on the myCredit extra, not on the userId comparison
                    // used by showHint. A phone of 12345678901 shows as 1234567****, and an ID
                    // number loses its last four characters in the same way.
                    if (myCredit == 0) {
                        if (!StringUtils.isEmpty(phone) && phone.length() > 4) {
                            phone_number_Text.setText(phone.substring(0, phone.length() - 4).concat("****"));
                        }
                        if (!StringUtils.isEmpty(idCardNumber) && idCardNumber.length() > 4) {
                            idCardNumber_Text.setText(idCardNumber.substring(0, idCardNumber.length() - 4).concat("****"));
                        }
                        // A plate such as ABC123 shows as ABC1**; a plate of two characters or
                        // fewer is not written at all.
                        if (!StringUtils.isEmpty(carNo) && carNo.length() > 2) {
                            tv_license_plate_number.setText(carNo.substring(0, carNo.length() - 2).concat("**"));
                        }

                        // The two licence numbers must be longer than four characters but only
                        // their last two are masked, so 12345 becomes 123**.
                        if (!StringUtils.isEmpty(driver_number) && driver_number.length() > 4) {
                            tv_driver_number.setText(driver_number.substring(0, driver_number.length() - 2).concat("**"));
                        }
                        if (!StringUtils.isEmpty(driving_license_Number) && driving_license_Number.length() > 4) {
                            tv_driving_license_Number.setText(driving_license_Number.substring(0, driving_license_Number.length() - 2)
                                    .concat("**"));
                        }
                    } else {
                        if (!StringUtils.isEmpty(phone)) {
                            phone_number_Text.setText(phone);
                        }
                        if (!StringUtils.isEmpty(idCardNumber)) {
                            idCardNumber_Text.setText(idCardNumber);
                        }
                        if (!StringUtils.isEmpty(carNo)) {
                            tv_license_plate_number.setText(carNo);
                        }
                        // Unlike the fields above, the licence numbers are written even when
                        // empty, clearing any placeholder text.
                        tv_driver_number.setText(driver_number);
                        tv_driving_license_Number.setText(driving_license_Number);
                    }

                    // A value of 5 shows as 5年, and an empty value shows as 0年 rather than a bare
                    // unit.
                    String drivingYears = JsonResolver.getValue(map.get("drivingYears"), new String());
                    if (!StringUtils.isEmpty(drivingYears)) {
                        car_age_text.setText(JsonResolver.getValue(map.get("drivingYears"), new String()).concat("年"));
                    } else {
                        car_age_text.setText("0年");
                    }
                    if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("nativePlace"), new String()))) {
                        tv_place_Text.setText(JsonResolver.getValue(map.get("nativePlace"), new String()));
                    }
                    if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("carTypeName"), new String()))) {
                        tv_carType.setText(JsonResolver.getValue(map.get("carTypeName"), new String()));
                    }
                    // Length and load get unit suffixes, so 9.6 becomes 9.6米 and a load of 30
                    // becomes 30吨; empty values leave the views unchanged.
                    if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("carLength"), new String()))) {
                        tv_car_length.setText(JsonResolver.getValue(map.get("carLength"), new String()).concat("米"));
                    }
                    if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("carLoad"), new String()))) {
                        tv_car_weight.setText(JsonResolver.getValue(map.get("carLoad"), new String()).concat("吨"));
                    }
                    Log.i("alex","freeCardMoney=="+JsonResolver.getValue(map.get("freeCardMoney"), new String()));
                    // The trade and complaint counts are written unconditionally, each followed by
                    // 次.
                    tv_tradeCount.setText(JsonResolver.getValue(map.get("tradeCount"), new String()) + "次");
                    tv_access.setText(JsonResolver.getValue(map.get("goodCommentRate"), new String()));
                    tv_goodsAccess_count.setText(JsonResolver.getValue(map.get("goodCommentCount"), new String()) + "次");
                    tv_TradeComplaint.setText(JsonResolver.getValue(map.get("complainTradeCount"), new String()) + "次");
                    tv_InstallGoods_Complaint.setText(JsonResolver.getValue(map.get("complainOtherCount"), new String()) + "次");
                    tv_incivilization_TradeComplaint.setText(JsonResolver.getValue(map.get("complainCivilizeCount"), new String()) + "次");
                    // The card cost is written here in every mode but only shows in the other-user
                    // layout, where showHint makes tv_money visible.
                    if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("cardCost"), new String()))) {
                        tv_money.setText(JsonResolver.getValue(map.get("cardCost"), new String()) + "元");
                    }
                    // The avatar URL is kept in pic_path for the photo click and the submit before
                    // the image is loaded into iv_photo.
                    pic_path = JsonResolver.getValue(json.getUnpackMap().get("head"), new String());
                    Constant.LoadImage(bitmapUtils, pic_path, iv_photo, 1);
                    tv_location.setText(JsonResolver.getValue(map.get("gpsLocation"), new String()));
                    String time = JsonResolver.getValue(map.get("gpsDate"), new String());
                    // A timestamp longer than 16 characters keeps only its first 16, so a
                    // 19-character value loses its last three characters. Shorter values are shown
                    // as they are.
                    if (!StringUtils.isEmpty(time) && time.length() > 16) {
                        bt_location_time.setText(time.substring(0, 16));
                    } else {
                        bt_location_time.setText(time);
                    }
                    // The box is checked only when is_gps is exactly the text "true"; any other or
                    // empty value leaves it unchecked.
                    if (!StringUtils.isEmpty(JsonResolver.getValue(map.get("is_gps"), new String()))) {
                        if (JsonResolver.getValue(map.get("is_gps"), new String()).equals("true")) {
                            cb_location.setChecked(true);
                        } else {
                            cb_location.setChecked(false);
                        }
                    } else cb_location.setChecked(false);
                    // Called last, so the member fields refresh only if every view update above
                    // succeeded. Any exception in this block is caught and ignored, which leaves
                    // the earlier views set and the old member values in place.
                    getInformation(json, map);
                } catch (Exception e) {
                }
            } else {
                ((BaseActivity) getActivity()).show(json.getUnpackMap().get("description").toString());
            }
        }

        @Override
        public void onFailure(String message) {
            // The progress bar is dismissed before the message so a failed request does not leave
            // it on screen.
            laPro.dismiss();
            ((BaseActivity) getActivity()).show(message);
        }
    };

    /**
     * 车主提交信用标普信息
     */
    private void getcommitCarCredit() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The id sent is always the logged-in user's, whichever profile was fetched, while the
        // other values come from the last fetched response through getInformation.
        params.put("userid", userInfo.getWjId().toString()); // 司机id
        params.put("username", username); // 用户名
        params.put("car_owner_username", car_owner_username); // 车主姓名
        params.put("car_owner_mobile", car_owner_mobile); // 车主手机号
        params.put("car_owner_cardno", car_owner_cardno); // 车主身份证号
        params.put("car_owner_card_address", car_owner_card_address); // 身份证地址
        params.put("nativePlace", nativePlace); // 籍贯
        params.put("drivingLicenceNumber", drivingLicenceNumber); // 驾驶证号
        params.put("vehicleLicenseNumber", vehicleLicenseNumber); // 行驶证号
        params.put("car_number", car_number); // 车牌号
        params.put("car_type_name", car_type_name); // 车型
        params.put("car_length", car_length); // 车长
        params.put("load_weight", load_weight); // 载重
        // An empty head sends "". Otherwise a pic_path containing a comma sends only its second
        // comma-separated piece, so "a,b" sends "b"; without a comma the stored head is sent.
        if (StringUtils.isEmpty(head)) {
            params.put("head", "");// 头像
        } else {
            if (pic_path.contains(",")) {
                params.put("head", pic_path.split(",")[1]);
            } else {
                params.put("head", head);
            }
        }
        // The response goes to the request callback, which reads creaitLev as it was after the
        // last fetch.
        httpRequest.httpPost(HttpRequest.commitCarCredit, params, request);
    }

    /**
     * Handles the submit response. On success it either closes the screen or reports a refresh,
     * depending on the level known before submitting.
     */
    private LARequestCallBack<String> request = new LARequestCallBack<String>() {

        @Override
        public void onStart() {
            laPro.setTitle("正在提交数据......");
            laPro.show();
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
            // Prints the raw response body to standard output before any parsing.
            System.out.print("驾驶员详情" + responseInfo.result.toString());// 请求成功后，返回的数据
            laPro.dismiss();
            JsonResolver json = new JsonResolver();
            json.autoParse(dataStr);// 解析数据
            // With level 0 a successful application shows 提交成功 and finishes the host activity.
            // With a positive level the screen stays open after the refresh message, and creaitLev
            // is not re-read.
            if (JsonResolver.getValue(json.getUnpackMap().get("status"), new Integer(0)) == 1) {// 判断是否解析成功
                if (creaitLev == 0) {
                    ((BaseActivity) getActivity()).show("提交成功");
                    getActivity().finish();
                } else if (creaitLev > 0) {
                    ((BaseActivity) getActivity()).show("您的信誉等级已经刷新了");
                }
            } else {
                ((BaseActivity) getActivity()).show(json.getUnpackMap().get("description").toString());// 去JSON数据中description内容
            }
        }

        @Override
        public void onFailure(String message) {
            // Failures only dismiss the progress bar and show the message, leaving the screen and
            // the stored fields unchanged.
            laPro.dismiss();
            ((BaseActivity) getActivity()).show(message);
        }
    };
}
