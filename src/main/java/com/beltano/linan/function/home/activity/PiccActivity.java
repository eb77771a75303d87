/*
 * Collects an insurance application for goods across three step views, requests a rate from the
 * server once the goods value is entered, and passes the collected values on for confirmation. The
 * launching intent picks the mode: type 801 carries an order whose places and goods name prefill
 * the form and sets flag to 1, and any other type sets flag to 0. flag goes with each rate request
 * and with the submitted event. commitInsurance validates the steps, posts the values as a sticky
 * EventBus event, then opens AffirmInsuranceActivity.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.LogUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.api.OrderAPI;
import com.beltano.linan.bean.GoodNode;
import com.beltano.linan.bean.InsuranceUpdataDataEven;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.bean.OrderDetails;
import com.beltano.linan.function.find.activity.AffirmInsuranceActivity;
import com.beltano.linan.widgets.view.InputListenerLayout;
import com.beltano.linan.widgets.view.InsuranceInfoView;
import com.beltano.linan.widgets.view.InsuredPersonView;
import com.beltano.linan.widgets.view.TransportInfoView;

import de.greenrobot.event.EventBus;

public class PiccActivity extends com.beltano.linan.function.find.activity.PiccActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.picc_step3)
    InsuranceInfoView mPiccStep3;
    @InjectView(R.id.picc_step1)
    InsuredPersonView mPiccStep1;
    @InjectView(R.id.picc_step4)
    TransportInfoView mPiccStep4;
    @InjectView(R.id.imageBtn_delectTitlehint)
    ImageButton delectTitleHintImagBtn;
    @InjectView(R.id.Rlayout_titleHint)
    RelativeLayout titleHint;
    @InjectView(R.id.scrollView_view)
    InputListenerLayout layout;
    @InjectView(R.id.next)
    TextView mNext;
    /**
     * Read from the intent extras. It is 0 when the key is missing, because Bundle.getInt defaults
     * to 0.
     */
    private int addInsuranceType;

    private int orderId;
    private MyOrderList.OrderList orderList;

    /**
     * 1 in the order case and 0 otherwise. It is passed to the rate request and to the submitted
     * event, and there it also decides whether orderId is sent.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @SuppressWarnings("unchecked")
    @Override
    protected void receiveDataFromPreActivity() {
        addInsuranceType = getIntent().getExtras().getInt("add_insurance_type");
        if (addInsuranceType == 801) { // 801 表示从订单添加，会带上订单信息
            orderId = getIntent().getExtras().getInt("orderId");
            // The order arrives as a JSON string extra and is parsed into OrderList; initComponent
            // reads its place codes and goods name.
            orderList = JsonUtil.fromJson(getIntent().getStringExtra("orderList"), MyOrderList.OrderList.class);

        }
    }

    @Override
    protected void initData() {
        // Depends on addInsuranceType, so receiveDataFromPreActivity must have run first.
        if (addInsuranceType == 801) {
            flag = 1;
        } else {
            flag = 0;
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_picc);
        setToolbar(mToolbar);

        // Step one is prefilled from the stored values under name, mobile and idNumber.
        mPiccStep1.setCustomerName(preference.getString("name"));
        mPiccStep1.setContactPhone(preference.getString("mobile"));
        mPiccStep1.setIdCard(preference.getString("idNumber"));

        // Only the order case has orderList set, so its codes are read under the same check that
        // guarded parsing it.
        if (addInsuranceType == 801) {

            mPiccStep4.setStartPlace(orderList.getStartProvinceCode(), orderList
                    .getStartCityCode(), orderList.getStartAreaCode());
            mPiccStep4.setEndPlace(orderList.getDestProvinceCode(), orderList.getDestCityCode(),
                    orderList.getDestAreaCode());
            mPiccStep3.setGoodsName(orderList.getGoodsName());
        }
        layout.setOnChangedListener(new InputListenerLayout.OnChangedListener() {

            @Override
            public void onChanged(boolean isCha) {
                // Only a false notification triggers the check, and an empty goods value is
                // skipped without any message.
                if (!isCha) {
                    if (!CheckUtil.isNull(mPiccStep3.getGoodsValue())) {
                        double goodsValue;
                        // Text that is not a number ends the check silently, with no toast and no
                        // rate request.
                        try {
                            goodsValue = Double.parseDouble(mPiccStep3.getGoodsValue());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The accepted range is 100000 to 2000000 inclusive. 150000 requests a
                        // rate, 2500000 shows the over-limit toast and 50000 shows the minimum
                        // toast.
                        if (goodsValue >= 100000) {
                            if (goodsValue > 2000000) {
                                showToast("抱歉，暂时不受理货值超过200万的保单");
                            } else {
                                rateFormula(flag, goodsValue);
                            }
                        } else {
                            showToast("货物价值最低投保金额为100000元");
                        }
                    }
                }
            }
        });

    }

    /**
     * Asks the server for the rate of this goods value under the given flag. On success the
     * returned rate and cost are written into step three; on failure the server status and message
     * are shown.
     */
    private void rateFormula(int flag, double goodsValue) {
        HomeAPI.getInstance().getGoodsRate(flag, goodsValue, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse response) {
               GoodNode node=response.getData(GoodNode.class);
                mPiccStep3.setInsuranceRate(node.getRate());
                mPiccStep3.setInsuranceCost(node.getCost());
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                showRequestToast(response.getStatus(), response.getMessage());
            }
        });
    }

    /**
     * Shows the loading dialog and fetches the order by orderId. If the reply holds details,
     * setDatas fills the places. The dialog is hidden in both outcomes, and a failure also closes
     * the activity.
     */
    protected void findOrderDetails() {
        showLoadingDialog();
        OrderAPI.getInstance().findOrderDetails(orderId, new GsonRequest.GsonListener<JsonResponse>() {

            @Override
            public void onSuccessResponse(JsonResponse response) {
                LogUtil.i("msg", "findOrderDetails1---" + response);
                hideLoadingDialog();
                OrderDetails od = response.getData(OrderDetails.class);
                if (od != null)
                    setDatas(od);
            }

            @Override
            public void onFailResponse(JsonResponse response) {
                LogUtil.i("msg", "findOrderDetails0---" + response);
                hideLoadingDialog();
                showRequestToast(response.getStatus(), response.getMessage());
                finish();
            }

        });
    }

    /**
     * Replaces the start and end places of step four with the province, city and area values from
     * the order's goods info.
     */
    protected void setDatas(OrderDetails od) {
        od.getOrderInfo();
        OrderDetails.GoodsInfo goodsInfo = od.getGoodsInfo();

        mPiccStep4.setStartPlace(goodsInfo.getStartProvince(), goodsInfo.getStartCity(),
                goodsInfo.getStartArea());
        mPiccStep4.setEndPlace(goodsInfo.getDestinationProvince(),
                goodsInfo.getDestinationCity(), goodsInfo.getDestinationArea());

    }

    @Override
    protected void initListener() {
        delectTitleHintImagBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button hides the hint banner, and nothing here shows it again.
                titleHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * && stops at the first step that fails validation, checking step one, then step four, then
     * step three. Nothing is posted or opened unless all three pass.
     */
    public void commitInsurance() {
        if (mPiccStep1.validationData() && mPiccStep4.validationData()
                && mPiccStep3.validationData()) {
            // The event is posted sticky before the next screen starts, so the values stay
            // available to a subscriber that registers after this call. orderId is sent only when
            // flag is 1, otherwise 0.
            EventBus.getDefault()
                    .postSticky(new InsuranceUpdataDataEven(mPiccStep1.getCustomerName(),
                            mPiccStep1.getContactPhone(),
                            mPiccStep4.getStartDestination(),
                            mPiccStep4.getEndDestination(),
                            mPiccStep4.getStartDestinationIds(),
                            mPiccStep4.getEndDestinationIds(),
                            mPiccStep4.getTransport(),
                            mPiccStep4.getStartTime(),
                            mPiccStep3.getGoodsName(),
                            mPiccStep3.getGoodsValue(),
                            mPiccStep3.getInsuranceRate(),
                            mPiccStep3.getInsuranceCost(),
                            flag,
                            flag == 1 ? orderId : 0,
                            mPiccStep4.getStringStartTime(),
                            mPiccStep1.getIdCard(), mPiccStep3.getGoodsWegiht(), mPiccStep3.getPackageCode(), mPiccStep1.getIdLicence()));

            Intent intent = new Intent(PiccActivity.this, AffirmInsuranceActivity.class);
            startActivity(intent);

        }
    }

}
