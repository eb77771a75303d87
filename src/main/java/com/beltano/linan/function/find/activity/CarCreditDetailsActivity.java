/*
 * Shows a vehicle credit-standard page for a driver. It reads a credit type from the launching
 * intent, and for OTHER_CREDIT also a customer id. It then requests either that customer's details
 * or the user's own through FindAPI, and fills the bound views with setDatas once the review state
 * is approved. receiveDataFromPreActivity has to run before initComponent, because initComponent
 * picks the request from creditType. Unfinished or rejected reviews show a tip dialog whose
 * confirm button closes the activity. The appraise radio group switches between good and bad
 * evaluation panels, and the avatar and rating-standard button open a photo viewer and a web page.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.CarCreditstandardDeatils;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.FloatView;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆诚信标准
 */
public class CarCreditDetailsActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appraise_good)
    RadioButton mAppraiseGood;
    @BindView(R.id.appraise_bad)
    RadioButton mAppraiseBad;
    @BindView(R.id.appraise_radio)
    RadioGroup mAppraiseRadio;
    @BindView(R.id.appraise_good_div)
    RelativeLayout mAppraiseGoodDiv;
    @BindView(R.id.appraise_bad_div)
    RelativeLayout mAppraiseBadDiv;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.real_name)
    TextView mRealName;
    @BindView(R.id.recruitment)
    TextView mRecruitment;
    @BindView(R.id.base_info_result)
    TextView mBaseInfoResult;
    @BindView(R.id.id_card_info_result)
    TextView mIdCardInfoResult;
    @BindView(R.id.car_info_score)
    TextView mCarInfoScore;
    @BindView(R.id.car_number)
    TextView mCarNumber;
    @BindView(R.id.car_weight)
    TextView mCarWeight;
    @BindView(R.id.car_length)
    TextView mCarLength;
    @BindView(R.id.car_type)
    TextView mCarType;
    @BindView(R.id.driving_license)
    TextView mDrivingLicense;
    @BindView(R.id.coty)
    TextView mCoty;
    @BindView(R.id.guarantee_info_score)
    TextView mGuaranteeInfoScore;
    @BindView(R.id.has_guarantee_money)
    TextView mHasGuaranteeMoney;
    @BindView(R.id.release_info_score)
    TextView mReleaseInfoScore;
    @BindView(R.id.release_score)
    TextView mReleaseScore;
    @BindView(R.id.release_info_number)
    TextView mReleaseInfoNumber;
    @BindView(R.id.car_loaction_info_score)
    TextView mCarLoactionInfoScore;
    @BindView(R.id.is_accept_position)
    TextView mIsAcceptPosition;
    @BindView(R.id.success_loaction_score)
    TextView mSuccessLoactionScore;
    @BindView(R.id.success_loaction_number)
    TextView mSuccessLoactionNumber;
    @BindView(R.id.appraise_info_score)
    TextView mAppraiseInfoScore;
    @BindView(R.id.car_source_good_score)
    TextView mCarSourceGoodScore;
    @BindView(R.id.car_source_good_number)
    TextView mCarSourceGoodNumber;
    @BindView(R.id.trading_good_score)
    TextView mTradingGoodScore;
    @BindView(R.id.trading_good_number)
    TextView mTradingGoodNumber;
    @BindView(R.id.car_source_bad_score)
    TextView mCarSourceBadScore;
    @BindView(R.id.car_source_bad_number)
    TextView mCarSourceBadNumber;
    @BindView(R.id.trading_bad_score)
    TextView mTradingBadScore;
    @BindView(R.id.trading_bad_number)
    TextView mTradingBadNumber;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.rating_standard_btn)
    TextView mRatingStandardBtn;
    @BindView(R.id.car_source_good_floatView)
    FloatView mCarSourceGoodFloatView;
    @BindView(R.id.car_source_bad_floatView)
    FloatView mCarSourceBadFloatView;
    @BindView(R.id.trading_good_floatView)
    FloatView mTradingGoodFloatView;
    @BindView(R.id.trading_bad_floatView)
    FloatView mTradingBadFloatView;
    @BindView(R.id.has_guarantee_icon)
    ImageView mHasGuaranteeIcon;
    @BindView(R.id.is_accept_position_score)
    TextView mIsAcceptPositionScore;
    @BindView(R.id.base_info_score)
    TextView mBaseInfoScore;
    @BindView(R.id.score)
    TextView mScore;

    /**
     * Customer whose credit details are requested; it is also handed to the license-plate
     * formatter in setDatas.
     */
    private long customerId;
    /**
     * Read from the intent extra car_credit_details and compared with Contants.OTHER_CREDIT and
     * Contants.MY_CREDIT to choose which request initComponent sends.
     */
    private int creditType;
    /**
     * Avatar path from the last loaded details. It is null until setDatas runs, so an avatar tap
     * before then passes null to the photo viewer.
     */
    private String headPortrait;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void receiveDataFromPreActivity() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing car_credit_details key reads as 0 through Bundle.getInt.
        creditType = getIntent().getExtras().getInt("car_credit_details");
        // customerId is read only for OTHER_CREDIT. For any other type it stays 0, and that 0 is
        // later passed to getLicensePlate.
        if (creditType == Contants.OTHER_CREDIT) {
            customerId = getIntent().getExtras().getLong("customerId");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // The layout is set first because setToolbar and the later setDatas call both work on
        // views from this layout.
        setContentView(R.layout.activity_car_credit_details);
        setToolbar(mToolbar);
        // OTHER_CREDIT loads details for the customerId passed in, and MY_CREDIT loads the current
        // user's own details. Any other type sends no request, so the page keeps its empty layout.
        if (creditType == Contants.OTHER_CREDIT) {
            getVehCreditstandardDetail(customerId);
        } else if (creditType == Contants.MY_CREDIT) {
            getMyVehCreditstandardDetail();
        }

    }

    @Override
    protected void initListener() {
        mAvatar.setOnClickListener(this);
        // Only one evaluation panel is visible at a time: checking good shows the good panel and
        // hides the bad one, and the reverse. Any other checked id leaves both panels as they are.
        mAppraiseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.appraise_good: {
                        mAppraiseGoodDiv.setVisibility(View.VISIBLE);
                        mAppraiseBadDiv.setVisibility(View.GONE);
                    }
                    break;
                    case R.id.appraise_bad: {
                        mAppraiseGoodDiv.setVisibility(View.GONE);
                        mAppraiseBadDiv.setVisibility(View.VISIBLE);

                    }
                    break;
                }
            }
        });
        mRatingStandardBtn.setOnClickListener(this);
        // Opens the full-size headPortrait, not the thumbnail shown in mAvatar, with
        // R.drawable.avatar passed along to the viewer.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZenlelinUtil.openDisplayPhotoActivity(CarCreditDetailsActivity.this, headPortrait, R.drawable.avatar);
            }
        });
    }

    /**
     * Fills the bound views from one approved details record. The request callbacks call it only
     * when examine is 2, which is why base info, ID card and driving license are set to 已审核
     * (reviewed) without reading the record. The 60 and 40 point labels are fixed texts, not
     * values from the record.
     */
    protected void setDatas(CarCreditstandardDeatils standard) {
        mRatingBar.setRating(standard.getStartLevel());
        mScore.setText(standard.getSumScore() + "分");
        mBaseInfoScore.setText("(60分)");
        // Stored before the image load so that the avatar click handlers can open the same
        // portrait later.
        headPortrait = standard.getHeadPortrait();
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(headPortrait), mAvatar, UniversalImageLoaderUtil.getInstance());
        mRealName.setText(standard.getCustomerName());
        mRecruitment.setText(standard.getPlaceOrigin());
        mBaseInfoResult.setText("已审核");
        mIdCardInfoResult.setText("已审核");
        mCarInfoScore.setText("（40分）");
        // The plate text comes from the formatter together with customerId, so the result can
        // depend on whose page this is.
        mCarNumber.setText(linanUtil.getLicensePlate(standard.getLicensePlate(), customerId));
        mCarWeight.setText(standard.getVehicleLoad() + "吨");
        mCarLength.setText(linanUtil.getVehicleLong(standard.getVehicleLong()));
        mCarType.setText(linanUtil.getVehicleType(standard.getVehicleType()));
        mDrivingLicense.setText("已审核");
        mCoty.setText(standard.getVehAge()+"年");
        mGuaranteeInfoScore.setText("（" + standard.getAmountScore() + "分）");
        // Any nonzero guarantee flag counts as yes. The flag also decides whether the guarantee
        // icon is shown, so the text and the icon stay in step.
        mHasGuaranteeMoney.setText(standard.getGuaranteeFlag() == 0 ? "否" : "是");
        mHasGuaranteeIcon.setVisibility(standard.getGuaranteeFlag() == 0 ? View.GONE : View.VISIBLE);
        mReleaseInfoScore.setText("（" + standard.getSourceScore() + "分）");
        // The release score is written to both the section header and the detail row, so the two
        // always show the same sourceScore.
        mReleaseScore.setText("（" + standard.getSourceScore() + "分）");
        mReleaseInfoNumber.setText(standard.getSourceTotal() + "条");
        mCarLoactionInfoScore.setText("（" + standard.getLocationScore() + "分）");
        mIsAcceptPosition.setText(standard.getAcceptLocation() == 0 ? "否" : "是");
        // Accepting location is worth a fixed 50 points and not accepting it 0. The label is
        // chosen from the flag, not read from locationScore.
        mIsAcceptPositionScore.setText(standard.getAcceptLocation() == 0 ? "（0分）" : "（50分）");
        mSuccessLoactionScore.setText("（" + standard.getLocationScore() + "分）");
        mSuccessLoactionNumber.setText(standard.getLocationTotal() + "次");
        mAppraiseInfoScore.setText("（" + standard.getEvaluationScore() + "分）");
        mAppraiseGood.setText("好评（" + standard.getPraiseCount() + "）");
        mAppraiseBad.setText("差评（" + standard.getBadCount() + "）");
        // Each mark has a fixed weight: 10 points for car-source marks and 50 for trading marks,
        // with bad counts negated. For example, 3 source praises show （30分） and 2 trading bad
        // marks show （-100分）.
        mCarSourceGoodScore.setText("（" + standard.getSourcePraiseCount() * 10 + "分）");
        mCarSourceGoodNumber.setText(standard.getSourcePraiseCount() + "次");
        mTradingGoodScore.setText("（" + standard.getTradePraiseCount() * 50 + "分）");
        mTradingGoodNumber.setText(standard.getTradePraiseCount() + "次");
        mCarSourceBadScore.setText("（" + (-standard.getSourceBadCount() * 10) + "分）");
        mCarSourceBadNumber.setText(standard.getSourceBadCount() + "次");
        mTradingBadScore.setText("（" + (-standard.getTradeBadCount() * 50) + "分）");
        mTradingBadNumber.setText(standard.getTradeBadCount() + "次");


        // getEvalutes must return a non-null list, since the loop dereferences it. Items are split
        // on evaluateType / 100. With an integer type, 105 gives 1 and goes to the car-source
        // list, 203 gives 2 and goes to the trading list, and 301 or 99 fall into neither list and
        // are dropped.
        List<CarCreditstandardDeatils.EvalutesEntity> evalutesAll = standard.getEvalutes();
        List<CarCreditstandardDeatils.EvalutesEntity> carEvalutes = new ArrayList<>();
        List<CarCreditstandardDeatils.EvalutesEntity> tradingEvalutes = new ArrayList<>();
        for (CarCreditstandardDeatils.EvalutesEntity item : evalutesAll) {
            if (item.getEvaluateType() / 100 == 1) {
                carEvalutes.add(item);
            } else if (item.getEvaluateType() / 100 == 2) {
                tradingEvalutes.add(item);
            }
        }

        // The same filtered list goes to both the good and the bad view of each category. Which
        // items appear in each view is left to showCarEvaluate and the label array passed with it.
        String[] carGood = getResources().getStringArray(R.array.evaluate_driver_source_good);
        String[] carBad = getResources().getStringArray(R.array.evaluate_driver_source_bad);
        String[] tradingGood = getResources().getStringArray(R.array.evaluate_driver_trading_good);
        String[] tradingBad = getResources().getStringArray(R.array.evaluate_driver_trading_bad);
        linanUtil.showCarEvaluate(carGood, carEvalutes, mCarSourceGoodFloatView);
        linanUtil.showCarEvaluate(carBad, carEvalutes, mCarSourceBadFloatView);
        linanUtil.showCarEvaluate(tradingGood, tradingEvalutes, mTradingGoodFloatView);
        linanUtil.showCarEvaluate(tradingBad, tradingEvalutes, mTradingBadFloatView);


    }

    /**
     * Requests the credit details of the customer with the given id. A loading dialog stays up
     * until either callback hides it. Examine 2 fills the page. Examine 1 (incomplete profile), 3
     * (review failed) and any other value show a tip dialog whose confirm closes the activity,
     * while cancel leaves the page open and empty.
     */
    protected void getVehCreditstandardDetail(long id) {
        showLoadingDialog();
        FindAPI.getInstance().getVehCreditstandardDetail(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                // The loading dialog is hidden before the null check, so a response without data
                // closes it and leaves the page unfilled with no message.
                hideLoadingDialog();
                CarCreditstandardDeatils standard = jsonResponse.getData(CarCreditstandardDeatils.class);
                if (standard!=null){
                    switch (standard.getExamine()){
                        case 2:{
                            setDatas(standard);
                        }
                        break;
                        case 1:{
                            TipsDialog.makeDialog(context, "提示", "未完善资料", "明白", new TipsDialog.onDialogListener() {
                                @Override
                                public void onOkClick() {
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).show();
                        }
                        break;
                        case 3:{
                            TipsDialog.makeDialog(context, "提示", "资料审核不通过", "明白", new TipsDialog.onDialogListener() {
                                @Override
                                public void onOkClick() {
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).show();
                        }
                        break;
                        default:{
                            TipsDialog.makeDialog(context, "提示", "错误状态", "明白", new TipsDialog.onDialogListener() {
                                @Override
                                public void onOkClick() {
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).show();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // On failure the user sees a toast built from the response status and message, and
                // the activity stays open with its empty layout.
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    /**
     * Follows the same flow as getVehCreditstandardDetail, but for the current user's own details.
     * There is no default branch here, so an examine value other than 1, 2 or 3 only hides the
     * loading dialog and shows nothing.
     */
    protected void getMyVehCreditstandardDetail() {
        showLoadingDialog();
        FindAPI.getInstance().getMyVehCreditstandardDetail(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                CarCreditstandardDeatils standard = jsonResponse.getData(CarCreditstandardDeatils.class);
                if (standard!=null){
                    switch (standard.getExamine()){
                        case 2:{
                            setDatas(standard);
                        }
                        break;
                        case 1:{
                            TipsDialog.makeDialog(context, "提示", "未完善资料", "明白", new TipsDialog.onDialogListener() {
                                @Override
                                public void onOkClick() {
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).show();
                        }
                        break;
                        case 3:{
                            TipsDialog.makeDialog(context, "提示", "资料审核不通过", "明白", new TipsDialog.onDialogListener() {
                                @Override
                                public void onOkClick() {
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).show();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rating_standard_btn: {
                ZenlelinUtil.openWebViewActivity(this, "信用标普评级", "http://www.credit-rating.example/credit/car.html", "");
            }
            break;
            case R.id.avatar: {
                ZenlelinUtil.openDisplayPhotoActivity(this, headPortrait, R.drawable.avatar);
            }
            break;
        }
    }
}
