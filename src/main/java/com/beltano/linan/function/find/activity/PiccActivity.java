/*
 * Gathers insured person, goods and transport details for an insurance application and hands them
 * on to AffirmInsuranceActivity. The three input views are prefilled from stored preferences and,
 * for Contants.INSURANCE_ORDER, from an order passed as JSON. When the input layout reports a
 * change with false and a goods value is entered, a value in range fetches the rate and cost from
 * the server into the goods view. commitInsurance validates the three views and posts all values
 * as one sticky event before starting the next activity.
 */
package com.beltano.linan.function.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.JsonUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.GoodNode;
import com.beltano.linan.bean.InsuranceUpdataDataEven;
import com.beltano.linan.bean.OrderDetails;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.widgets.view.InputListenerLayout;
import com.beltano.linan.widgets.view.InsuranceInfoView;
import com.beltano.linan.widgets.view.InsuredPersonView;
import com.beltano.linan.widgets.view.TransportInfoView;

import de.greenrobot.event.EventBus;

public class PiccActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar                 mToolbar;
    @BindView(R.id.picc_step4)
    TransportInfoView       mPiccStep4;
    @BindView(R.id.picc_step1)
    InsuredPersonView       mPiccStep1;
    @BindView(R.id.picc_step3)
    InsuranceInfoView       mPiccStep3;
    @BindView(R.id.next)
    TextView                mNext;
    @BindView(R.id.Rlayout_titleHint)
    RelativeLayout          titleHint;
    @BindView(R.id.imageBtn_delectTitlehint)
    ImageButton             delectTitleHintImagBtn;   //删除提示

    @BindView(R.id.scrollView_view)
    InputListenerLayout layout;

    private int                            addInsuranceType;
    private int                            orderId;
    /**
     * 1 when the form comes from an order, else 0. It is sent as the type of the rate request and
     * in the submitted event, and it decides whether orderId is included.
     */
    int  flag;
    private OrderDetails.OrderDetail       orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {
        // Only INSURANCE_ORDER carries an order. For other types orderId stays 0 and orderList
        // stays null.
        addInsuranceType = getIntent().getExtras().getInt("add_insurance_type");
        if (addInsuranceType == Contants.INSURANCE_ORDER) {
            orderId = getIntent().getExtras().getInt("orderId");
            // May leave orderList null; initComponent checks it before copying any order fields.
            orderList = JsonUtil.fromJson(getIntent().getStringExtra("orderList"), OrderDetails.OrderDetail.class);
        }
    }

    @Override
    protected void initData() {
        if (addInsuranceType == Contants.INSURANCE_ORDER) {
            flag = 1;
        } else {
            flag = 0;
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_picc);
        setToolbar(mToolbar);
        // Person fields come from preferences under the keys name, account and idNumber.
        mPiccStep1.setCustomerName(preference.getString("name"));
        mPiccStep1.setContactPhone(preference.getString("account"));
        mPiccStep1.setIdCard(preference.getString("idNumber"));
        // Copies the order's origin, destination and goods name only for an order-based form whose
        // order was parsed.
        if (addInsuranceType == Contants.INSURANCE_ORDER && orderList != null) {
            mPiccStep4.setStartPlace(orderList.getsProvince(), orderList.getsCity(), orderList.getsArea());
            mPiccStep4.setEndPlace(orderList.getdProvince(), orderList.getdCity(), orderList.getdArea());
            mPiccStep3.setGoodsName(orderList.getgName());
        }
        layout.setOnChangedListener(new InputListenerLayout.OnChangedListener() {
            @Override
            public void onChanged(boolean isCha) {
                // Only a false callback with a non-empty goods value is checked, and text that is
                // not a number is ignored without a message.
                if (!isCha && !CheckUtil.isNull(mPiccStep3.getGoodsValue())){
                    double _goodsValue;
                    try {
                        _goodsValue = Double.parseDouble(mPiccStep3.getGoodsValue());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The accepted range is 100000 to 2000000 inclusive. For example, 150000
                    // requests a rate and so does 2000000, while 2000001 gets the over-limit toast
                    // and 99999 the minimum-value toast.
                    if (_goodsValue >= 100000){
                        if (_goodsValue > 2000000){
                            showToast("抱歉，暂时不受理货值超过200万的保单");
                        }else{
                            rateFormula(flag, _goodsValue);
                        }
                    }else {
                        showToast("货物价值最低投保金额为100000元");
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the rate and cost of this value and type. On success both are written
     * into the goods view; on failure the response status and message are shown.
     */
    private void rateFormula(int type, double goodsValue) {
        FindAPI.getInstance().getGoodsRate(type, goodsValue, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                GoodNode goodNode = jsonResponse.getData(GoodNode.class);
                mPiccStep3.setInsuranceRate(goodNode.getRate());
                mPiccStep3.setInsuranceCost(goodNode.getCost());
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    protected void setDatas(OrderDetails details) {

    }

    @Override
    protected void initListener() {
        // The close button hides the hint banner.
        delectTitleHintImagBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleHint.setVisibility(View.GONE);
            }
        });
    }

    public void commitInsurance() {
        // Validates the person, transport and goods views in that order and stops at the first
        // that fails, so the views after it are not checked.
        if (mPiccStep1.validationData() && mPiccStep4.validationData() && mPiccStep3.validationData()) {
            // Posted as sticky before the activity starts, so the event is kept for a subscriber
            // that registers later. orderId is sent only when flag is 1; otherwise 0 is sent.
            EventBus.getDefault().postSticky(new InsuranceUpdataDataEven(mPiccStep1.getCustomerName(), mPiccStep1.getContactPhone(), mPiccStep4.getStartDestination(),
                    mPiccStep4.getEndDestination(), mPiccStep4.getStartDestinationIds(), mPiccStep4.getEndDestinationIds(), mPiccStep4.getTransport(), mPiccStep4.getStartTime(),
                    mPiccStep3.getGoodsName(), mPiccStep3.getGoodsValue(), mPiccStep3.getInsuranceRate(), mPiccStep3.getInsuranceCost(), flag,
                    flag == 1 ? orderId : 0, mPiccStep4.getStringStartTime(), mPiccStep1.getIdCard(),mPiccStep3.getGoodsWegiht(),mPiccStep3.getPackageCode(),mPiccStep1.getIdLicence()));
            startActivity(new Intent(this, AffirmInsuranceActivity.class));
        }
    }

}
