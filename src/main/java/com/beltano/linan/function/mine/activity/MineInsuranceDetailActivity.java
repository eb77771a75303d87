/*
 * Shows the details of one insurance policy picked on the previous screen. The int extra "id" from
 * the launching intent is kept in a field. initData sends it to MineAPI.getInsuranceDetail, and
 * the success callback passes the parsed InsuranceDetail to setDatas, which fills the Butter
 * Knife-bound text views. A loading dialog covers the request. Tapping the service phone row opens
 * the dialer with the number from the customer_service_phone string resource.
 */
package com.beltano.linan.function.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.DateUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.InsuranceDetail;
import com.beltano.linan.function.base.FrameActivity;

public class MineInsuranceDetailActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.text_idcard)
    TextView mIdCard;
    @BindView(R.id.tvIdcarHit)
    TextView tvIdcarHit;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goodsValue)
    TextView mGoodsValue;
    @BindView(R.id.transport_num)
    TextView mTransportNum;
    @BindView(R.id.from)
    TextView mFrom;
    @BindView(R.id.to)
    TextView mTo;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.text_policy_No)
    TextView mPolicyNo;
    @BindView(R.id.insurance_rate)
    TextView mInsuranceRate;
    @BindView(R.id.insurance_fee)
    TextView mInsuranceFee;
    @BindView(R.id.purchase_time)
    TextView mPurchaseTime;
    @BindView(R.id.service_phont)
    TextView mServicePhont;
    @BindView(R.id.goods_weight)
    TextView mWeight;
    @BindView(R.id.goods_package)
    TextView mPackage;
    @BindView(R.id.tv_transitPlace)
    TextView mTransitPlace;
    @BindView(R.id.goods_type)
    TextView mGoodsType;
    @BindView(R.id.insurance_type)
    TextView mInsuranceType;
    @BindView(R.id.transPort)
    TextView mTransPort;
    /**
     * Record id read from the intent extras; Bundle.getInt yields 0 when the "id" key is absent.
     */
    private int id;

    @Override
    protected void receiveDataFromPreActivity() {
        id = getIntent().getExtras().getInt("id");
    }

    @Override
    protected void initData() {
        getInsuranceDetail();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_insurance_detail_new);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        mServicePhont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number comes from a string resource, not from the loaded policy, so the
                // dialer opens whether or not the request succeeded.
                call(context.getString(R.string.customer_service_phone));
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, so it needs no CALL_PHONE
     * permission.
     */
    protected void call(String phone_number) {

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_number));
        context.startActivity(intent);
    }

    private void getInsuranceDetail() {
        showLoadingDialog();
        // Both callbacks hide the loading dialog first, so it closes on success and on failure
        // alike. On failure the server status and message go to showRequestToast and no view is
        // changed.
        MineAPI.getInstance().getInsuranceDetail(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                InsuranceDetail detail = jsonResponse.getData(InsuranceDetail.class);
                setDatas(detail);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    private void setDatas(InsuranceDetail detail) {
        // When detail is null nothing is written, so every view keeps the text from the layout.
        if (detail != null) {
            mUserName.setText(detail.getInsuranceName());
            mUserPhone.setText(detail.getLinkMobile());
            mGoodsName.setText(detail.getGoodsName());
            mPolicyNo.setText(detail.getInsuranceNo());
            mFrom.setText(detail.getStartDestination());
            mTo.setText(detail.getEndDestination());
            // Start time is formatted to the date only, purchase time to date plus hours and
            // minutes; a purchase at 14:05 shows its date followed by "14:05".
            mTime.setText(DateUtil.parseToString(detail.getStartTime().getTime(), "yyyy-MM-dd"));
            mPurchaseTime.setText(DateUtil.parseToString(detail.getCreateTimeStr(), "yyyy-MM-dd HH:mm"));
            // Units are appended as plain text: a rate of 0.3 shows as "0.3‰" and a cost of 12.5
            // as "￥12.5"; goods value and weight get their own suffixes.
            mInsuranceRate.setText(detail.getInsuranceRate() + "‰");
            mInsuranceFee.setText("￥" + String.valueOf(detail.getInsuranceCost()));
            mTransportNum.setText(detail.getLicensePlate());
            mGoodsValue.setText(detail.getGoodsValue() + " 元");
            // The ID field and its label use the same test. A non-empty insurant ID number shows
            // that number with the ID label; otherwise the licence number shows with the
            // business-licence label. The two lines must change together.
            mIdCard.setText(!StringUtil.isEmpty(detail.getInsurantIdNumber()) ? detail.getInsurantIdNumber() : detail.getInsurantLicence());
            tvIdcarHit.setText(!StringUtil.isEmpty(detail.getInsurantIdNumber()) ? "身份号码：" : "营业执照号码：");
            mWeight.setText(detail.getGoodsWeight() + "吨");
            mPackage.setText(detail.getPackCode());
            mTransitPlace.setText(detail.getTransferDestination());
            mGoodsType.setText(detail.getGoodsType());
            // Only policyType 1 maps to the first insurance label, and only transportLine 2 maps
            // to the special-route label. Every other value, including 0, falls to the other
            // label.
            mInsuranceType.setText(detail.getPolicyType() == 1 ? "综合险" : "基本险");
            mTransPort.setText(detail.getTransportLine() == 2 ? "新疆/西藏/青海线" : "国内一般输运路线");
        }
    }
}
