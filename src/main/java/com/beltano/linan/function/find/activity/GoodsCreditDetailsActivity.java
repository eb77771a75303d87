/*
 * Shows the credit rating details of a goods owner, either another customer's or the user's own.
 * The previous screen passes a credit type and, for the other-customer case, a customer id.
 * receiveDataFromPreActivity stores these, and initComponent reads them to pick one of two FindAPI
 * requests. Both request callbacks check the response's examine status. Only status 2 reaches
 * setDatas, which fills every score, count and evaluation panel and keeps the head portrait URL in
 * a field that the avatar click handlers read later.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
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
import com.beltano.linan.bean.GoodsCreditstandardDeatils;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.FloatView;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主信用标准评级的详细信息
 */

public class GoodsCreditDetailsActivity extends FrameActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.score)
    TextView mScore;
    @BindView(R.id.base_info_scroe)
    TextView mBaseInfoScroe;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.chief)
    TextView mChief;
    @BindView(R.id.business_address)
    TextView mBusinessAddress;
    @BindView(R.id.recruitment)
    TextView mRecruitment;
    @BindView(R.id.business_info_score)
    TextView mBusinessInfoScore;
    @BindView(R.id.business_license)
    TextView mBusinessLicense;
    @BindView(R.id.trc)
    TextView mTrc;
    @BindView(R.id.guarantee_info_score)
    TextView mGuaranteeInfoScore;
    @BindView(R.id.has_guarantee_money)
    TextView mHasGuaranteeMoney;
    @BindView(R.id.has_guarantee_icon)
    ImageView mHasGuaranteeIcon;
    @BindView(R.id.release_info_score)
    TextView mReleaseInfoScore;
    @BindView(R.id.release_score)
    TextView mReleaseScore;
    @BindView(R.id.release_info_number)
    TextView mReleaseInfoNumber;
    @BindView(R.id.appraise_info_score)
    TextView mAppraiseInfoScore;
    @BindView(R.id.appraise_good)
    RadioButton mAppraiseGood;
    @BindView(R.id.appraise_bad)
    RadioButton mAppraiseBad;
    @BindView(R.id.goods_source_good_score)
    TextView mGoodsSourceGoodScore;
    @BindView(R.id.goods_source_good_number)
    TextView mGoodsSourceGoodNumber;
    @BindView(R.id.trading_good_score)
    TextView mTradingGoodScore;
    @BindView(R.id.trading_good_number)
    TextView mTradingGoodNumber;
    @BindView(R.id.goods_source_bad_score)
    TextView mGoodsSourceBadScore;
    @BindView(R.id.goods_source_bad_number)
    TextView mGoodsSourceBadNumber;
    @BindView(R.id.trading_bad_score)
    TextView mTradingBadScore;
    @BindView(R.id.trading_bad_number)
    TextView mTradingBadNumber;
    @BindView(R.id.appraise_radio)
    RadioGroup mAppraiseRadio;
    @BindView(R.id.goods_source_good_floatView)
    FloatView mGoodsSourceGoodFloatView;
    @BindView(R.id.appraise_good_div)
    RelativeLayout mAppraiseGoodDiv;
    @BindView(R.id.trading_bad_floatView)
    FloatView mTradingBadFloatView;
    @BindView(R.id.appraise_bad_div)
    RelativeLayout mAppraiseBadDiv;
    @BindView(R.id.trading_good_floatView)
    FloatView mTradingGoodFloatView;
    @BindView(R.id.goods_source_bad_floatView)
    FloatView mGoodsSourceBadFloatView;
    @BindView(R.id.rating_standard_btn)
    TextView mRatingStandardBtn;

    /**
     * Raw head portrait URL from the last loaded details; it stays null until setDatas runs, so an
     * avatar tap before loading passes null to the photo viewer.
     */
    private String headPortrait;
    /**
     * Value of the goods_credit_details extra, compared against Contants.OTHER_CREDIT and
     * Contants.MY_CREDIT to choose which request runs.
     */
    private int creditType;
    /**
     * Read from the intent only when creditType is OTHER_CREDIT; otherwise it keeps its default of
     * 0 and no request uses it.
     */
    private long customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void receiveDataFromPreActivity() {
        // getExtras() is dereferenced directly, so the starting intent has to carry extras for
        // this screen to open.
        creditType = getIntent().getExtras().getInt("goods_credit_details");
        if (creditType == Contants.OTHER_CREDIT)
            customerId = getIntent().getExtras().getLong("customerId");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_goods_credit_details);
        setToolbar(mToolbar);

        // creditType must already be set by receiveDataFromPreActivity; only OTHER_CREDIT and
        // MY_CREDIT trigger a load, any other value leaves the page unfilled.
        if (creditType == Contants.OTHER_CREDIT)
            getGoodsCreditstandardDetail(customerId);
        else if (creditType == Contants.MY_CREDIT)
            getMyGooCreditstandardDetail();
    }

    @Override
    protected void initListener() {
        mAvatar.setOnClickListener(this);

        // The checked button's id decides which evaluation panel is visible, and the other panel
        // is removed from layout with GONE; any id other than the two buttons changes nothing.
        mAppraiseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.appraise_good:
                        mAppraiseGoodDiv.setVisibility(View.VISIBLE);
                        mAppraiseBadDiv.setVisibility(View.GONE);
                        break;
                    case R.id.appraise_bad:
                        mAppraiseGoodDiv.setVisibility(View.GONE);
                        mAppraiseBadDiv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Setting a second listener on the avatar replaces the activity-level one registered
        // above, so avatar taps run this handler; both routes open the photo viewer with the
        // current headPortrait.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linanUtil.openDisplayPhotoActivity(GoodsCreditDetailsActivity.this,
                        headPortrait);
            }
        });
        // The rating standard button is routed to onClick below.
        mRatingStandardBtn.setOnClickListener(this);
    }


    /**
     * Copies one details object into the views; it is called only from the success callbacks when
     * examine is 2. Scores are wrapped in full-width parentheses with a points suffix, and counts
     * get a count or times suffix.
     */
    protected void setDatas(GoodsCreditstandardDeatils deatils) {
        mRatingBar.setRating(deatils.getStartLevel());
        mScore.setText(deatils.getSumScore() + "分");
        // The base info score is a fixed 60 and is not read from the details.
        mBaseInfoScroe.setText("（60分）");
        // The raw URL is kept for the avatar click handlers, while the image view itself loads the
        // thumbnail URL derived from it.
        headPortrait = deatils.getHeadPortrait();
        ImageLoader.getInstance().displayImage(linanUtil.getThumbnailUrl(headPortrait), mAvatar
                , UniversalImageLoaderUtil.getInstance());
        mCompanyName.setText(deatils.getCompanyName());
        mChief.setText(deatils.getCustomerName());
        mBusinessAddress.setText(deatils.getCompanyAddress());
        mRecruitment.setText(deatils.getPlaceOrigin());
        // Business info earns 40 only when reexamine is 2; any other reexamine value shows 0.
        mBusinessInfoScore.setText(deatils.getReexamine() == 2 ? "（40分）" : "（0分）");

        // reexamine values 1, 2 and 3 map to status labels, and any other value leaves the empty
        // string; the same label fills both mBusinessLicense and mTrc.
        String reexamine = "";
        switch (deatils.getReexamine()){
            case 1:reexamine = "待审核";break;
            case 2:reexamine = "通过";break;
            case 3:reexamine = "不通过";break;
        }
        mBusinessLicense.setText(reexamine);
        mTrc.setText(reexamine);

        mGuaranteeInfoScore.setText("（" + deatils.getAmountScore() + "分）");
        // A guarantee flag of 0 shows the "none" text and hides the icon; any nonzero value shows
        // the "has" text and the icon.
        mHasGuaranteeMoney.setText(deatils.getGuaranteeFlag() == 0 ? "无" : "有");
        mHasGuaranteeIcon.setVisibility(deatils.getGuaranteeFlag() == 0 ? View.GONE : View.VISIBLE);

        // The same source score fills both mReleaseInfoScore and mReleaseScore.
        mReleaseInfoScore.setText("（" + deatils.getSourceScore() + "分）");
        mReleaseScore.setText("（" + deatils.getSourceScore() + "分）");
        mReleaseInfoNumber.setText(deatils.getSourceTotal() + "条");

        mAppraiseInfoScore.setText("（" + deatils.getEvaluationScore() + "分）");

        mAppraiseGood.setText("好评（" + deatils.getPraiseCount() + "）");
        mAppraiseBad.setText("差评（" + deatils.getBadCount() + "）");

        // These points are derived from counts at fixed weights: plus 10 per goods-source praise,
        // plus 50 per trade praise, and minus 10 and minus 50 for the matching bad counts. For
        // example, 3 source praises show (30分) and 2 trade bad ratings show (-100分).
        mGoodsSourceGoodScore.setText("（" + (10*(deatils.getSourcePraiseCount())) + "分）");
        mGoodsSourceGoodNumber.setText(deatils.getSourcePraiseCount()+"次");
        mTradingGoodScore.setText("（" + (50*(deatils.getTradePraiseCount())) + "分）");
        mTradingGoodNumber.setText(deatils.getTradePraiseCount()+"次");
        mGoodsSourceBadScore.setText("（" + (-10*(deatils.getSourceBadCount())) + "分）");
        mGoodsSourceBadNumber.setText(deatils.getSourceBadCount()+"次");
        mTradingBadScore.setText("（" + (-50*(deatils.getTradeBadCount())) + "分）");
        mTradingBadNumber.setText(deatils.getTradeBadCount()+"次");

        // The evaluation list is iterated directly, so the response must contain a non-null list.
        List<GoodsCreditstandardDeatils.EvalutesEntity> evalutes = deatils.getEvalutes();

        // list1 collects goods-source evaluations and list2 collects trading ones, with good and
        // bad items together; types in neither group are dropped.
        List<GoodsCreditstandardDeatils.EvalutesEntity> list1 = new ArrayList<>();
        List<GoodsCreditstandardDeatils.EvalutesEntity> list2 = new ArrayList<>();

        // 3xx: goods source evaluations, 4xx: trading evaluations
        for(GoodsCreditstandardDeatils.EvalutesEntity item:evalutes){
            if((item.getEvaluateType()/100) == 3){
                list1.add(item);
            }else if((item.getEvaluateType()/100) == 4){
                list2.add(item);
            }
        }


        // Each resource array holds the labels for one panel. showGoodsEvaluate receives those
        // labels, the whole list for that kind and the FloatView to fill, so the good and bad
        // panels of one kind read the same list.
        String[] list11 = getResources().getStringArray(R.array.evaluate_goods_source_good);
        String[] list12 = getResources().getStringArray(R.array.evaluate_goods_source_bad);
        String[] list21 = getResources().getStringArray(R.array.evaluate_goods_trading_good);
        String[] list22 = getResources().getStringArray(R.array.evaluate_goods_trading_bad);


        linanUtil.showGoodsEvaluate(list11,list1,mGoodsSourceGoodFloatView);
        linanUtil.showGoodsEvaluate(list12,list1,mGoodsSourceBadFloatView);
        linanUtil.showGoodsEvaluate(list21,list2,mTradingGoodFloatView);
        linanUtil.showGoodsEvaluate(list22,list2,mTradingBadFloatView);
    }

    /**
     * Loads another customer's details by id. The loading dialog is hidden first in both
     * callbacks, and a null data object ends the request with nothing filled and no dialog.
     */
    protected void getGoodsCreditstandardDetail(long customerId){
        showLoadingDialog();
        FindAPI.getInstance().getGoodsCreditstandardDetail(customerId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                final GoodsCreditstandardDeatils deatils = response.getData(GoodsCreditstandardDeatils.class);
                if(deatils != null){
                    // examine 2 fills the page. Values 1 and 3, and any other value, show a dialog
                    // whose confirm button finishes the activity, while its cancel callback does
                    // nothing.
                    switch (deatils.getExamine()){
                        case 1://未完善
                            TipsDialog.makeDialog(context,"提示",
                                    "未完善资料","明白",new TipsDialog.onDialogListener() {
                                        @Override
                                        public void onOkClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    }).show();
                            break;
                        case 2://通过
                            setDatas(deatils);
                            break;
                        case 3://不通过
                            TipsDialog.makeDialog(context,"提示",
                                    "资料审核不通过","明白",new TipsDialog.onDialogListener() {
                                        @Override
                                        public void onOkClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    }).show();
                            break;
                        default:
                            TipsDialog.makeDialog(context,"提示",
                                    "错误状态","明白",new TipsDialog.onDialogListener() {
                                        @Override
                                        public void onOkClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    }).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                // A failure only shows a toast built from the response status and message; the
                // screen stays open and unfilled.
                showRequestToast(response.getStatus(),response.getMessage());
            }
        });
    }

    /**
     * 获取自己的货主信用标准评级详情
     */
    protected void getMyGooCreditstandardDetail(){
        // Follows the same flow as getGoodsCreditstandardDetail but sends no customer id.
        showLoadingDialog();
        FindAPI.getInstance().getMyGooCreditstandardDetail(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse response) {
                hideLoadingDialog();
                final GoodsCreditstandardDeatils deatils = response.getData(GoodsCreditstandardDeatils.class);
                if(deatils != null){
                    // Unlike the other-customer request there is no default branch, so an examine
                    // value outside 1 to 3 shows no dialog and leaves the page unfilled.
                    switch (deatils.getExamine()){
                        case 1://未完善
                            TipsDialog.makeDialog(context,"提示",
                                    "未完善资料","明白",new TipsDialog.onDialogListener() {
                                        @Override
                                        public void onOkClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    }).show();
                            break;
                        case 2://通过
                            setDatas(deatils);
                            break;
                        case 3://不通过
                            TipsDialog.makeDialog(context,"提示",
                                    "资料审核不通过","明白",new TipsDialog.onDialogListener() {
                                        @Override
                                        public void onOkClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    }).show();
                            break;
                    }
                }

            }

            @Override
            public void onFailResponse(JsonResponse response) {
                hideLoadingDialog();
                showRequestToast(response.getStatus(),response.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the rating standard button opens a fixed page in a
        // web view with a fixed title.
        switch (view.getId()){
            case R.id.rating_standard_btn:
                ZenlelinUtil.openWebViewActivity(this,"信用标普评级",
                        "http://www.logistics.example/credit/goods.html","");
                break;
            case R.id.avatar:
                linanUtil.openDisplayPhotoActivity(this,headPortrait);
                break;
        }
    }
}
