/*
 * Shows the details of one wallet fund-flow record. receiveDataFromPreActivity reads the record id
 * and a trading type from the intent extras. initComponent uses that type to show or hide the
 * layout's sections and set their titles, and initData requests the record by id. When the
 * response arrives, setDatas fills the text fields and then adjusts texts, and for some types
 * visibility, based on the trading type returned by the server rather than the one from the
 * intent. The hotline label opens the dialer with the customer service number.
 */
package com.beltano.linan.function.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.FundFlowDetails;
import com.beltano.linan.function.base.FrameActivity;

/**
 * 描述：钱包 资金流水详情
 */

public class MineWalletFundFlowDetail extends FrameActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_dealMoney)
    TextView mDealMoney;
    @BindView(R.id.text_dealState)
    TextView mDealState;
    @BindView(R.id.text_dealTypeName)
    TextView mDealTypeName;
    @BindView(R.id.text_accountTitle)
    TextView mAccountTitle;
    @BindView(R.id.Llayout_account)
    LinearLayout mAccountLayout;
    @BindView(R.id.text_accountName)
    TextView mAccountName;
    @BindView(R.id.text_accountPhone)
    TextView mAccountPhone;
    @BindView(R.id.Llayout_detail)
    LinearLayout mDetaiLayout;
    @BindView(R.id.text_detailTile)
    TextView mDetailTile;
    @BindView(R.id.text_detailName)
    TextView mDetailName;
    @BindView(R.id.text_detailMoney)
    TextView mDetailMoney;
    @BindView(R.id.Llayout_dealDetai)
    LinearLayout mdealDetaiLayout;
    @BindView(R.id.text_dealDetaiTitle)
    TextView mDealDetaiTitle;
    @BindView(R.id.text_dealDetai)
    TextView mDealDetai;
    @BindView(R.id.Llayout_waybill)
    LinearLayout mWaybillLayout;
    @BindView(R.id.text_waybillTitle)
    TextView mWaybillTitle;
    @BindView(R.id.text_startAddress)
    TextView mStartAddress;
    @BindView(R.id.text_endAddress)
    TextView mEndAddress;
    @BindView(R.id.text_loadingTime)
    TextView mLoadingTime;
    @BindView(R.id.text_loadingTimeTitle)
    TextView mLoadingTimeTitle;
    @BindView(R.id.text_createTime)
    TextView mCreateTime;
    @BindView(R.id.text_customerHotline)
    TextView mCustomerHotline;
    @BindView(R.id.Llayout_loadingTime)
    LinearLayout mLoadingTimeLayout;
    @BindView(R.id.text_orderFormNumber)
    TextView mOrderFormNumber;
    @BindView(R.id.Llayout_orderFormNumber)
    LinearLayout mOrderFormNumberLayout;

    /**
     * Record id sent to getFundFlowDetail; Bundle.getInt yields 0 when the extra is missing.
     */
    private int id;
    /**
     * Trading type from the intent; it drives only the section layout in initComponent.
     */
    private int tradingType;//交易类型

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
        tradingType = bundle.getInt("tradingType");
    }

    @Override
    protected void initData() {
        getFundFlowDetail();
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_fund_flow_detail);
        setToolbar(mToolbar);
        // Relies on tradingType already being set by receiveDataFromPreActivity. Types not listed
        // here, including 0 when the extra is absent, keep the visibility defined in the layout.
        switch (tradingType) {
            case 17:
                mDetaiLayout.setVisibility(View.GONE);
                mdealDetaiLayout.setVisibility(View.GONE);
                mLoadingTimeLayout.setVisibility(View.VISIBLE);
                break;
            // The detail and deal-detail sections are both hidden here; for types 4 and 40,
            // setDatas shows the detail section again when tradingTo is 0.
            case 4:
            case 40:
                mdealDetaiLayout.setVisibility(View.GONE);
                mDetaiLayout.setVisibility(View.GONE);
                mDealDetaiTitle.setText("对方账户");
                break;
            case 24:
            case 25:
            case 30:
                mDetaiLayout.setVisibility(View.GONE);
                mDealDetaiTitle.setText("交易说明");
                break;
            case 18://返现
                mAccountTitle.setText("返现账户");
                mDetaiLayout.setVisibility(View.GONE);
                mdealDetaiLayout.setVisibility(View.GONE);
                break;
            // The detail section is not hidden for these refund types, so setDatas can put the
            // refund total into it.
            case 41:
            case 32:
            case 31:
                mAccountLayout.setVisibility(View.GONE);
                mdealDetaiLayout.setVisibility(View.GONE);
                mDetailTile.setText("退款明细");
                break;
            // These four fee types show only the deal-detail section with its description; the
            // account, detail, loading time, order number and waybill sections are all hidden.
            case 19://扣取线下自助公证单费用
            case 20://扣取线下打印货源费用
            case 21://扣取线下打印车源费用
            case 23://扣取线下打印公证单费用
                mdealDetaiLayout.setVisibility(View.VISIBLE);
                mDetaiLayout.setVisibility(View.GONE);
                mAccountLayout.setVisibility(View.GONE);
                mLoadingTimeLayout.setVisibility(View.GONE);
                mOrderFormNumberLayout.setVisibility(View.GONE);
                mWaybillLayout.setVisibility(View.GONE);
                mDealDetaiTitle.setText("交易说明");
                break;
            // Type 5 keeps the deal-detail section, whose text setDatas chooses from tradingTo.
            case 5:
                mAccountLayout.setVisibility(View.GONE);
                mDetaiLayout.setVisibility(View.GONE);
                mOrderFormNumberLayout.setVisibility(View.GONE);
                mWaybillLayout.setVisibility(View.GONE);
                mLoadingTimeLayout.setVisibility(View.GONE);
                mDealDetaiTitle.setText("交易说明");
                break;
        }
    }

    @Override
    protected void initListener() {
        mCustomerHotline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no permission.
                call(context.getString(R.string.customer_service_phone));
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    protected void call(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }

    /**
     * 获取资金流水详情
     */
    private void getFundFlowDetail() {
        showLoadingDialog();
        // The dialog shown here is hidden in both callbacks, so it clears whether the request
        // succeeds or fails.
        MineAPI.getInstance().getFundFlowDetail(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LogUtil.i("msg", "getInsuranceDetail1---" + jsonResponse.toString());
                // Parses the data payload into FundFlowDetails and hands it to setDatas, which
                // ignores a null result and leaves the layout defaults.
                FundFlowDetails fundFlowDetails = jsonResponse.getData(FundFlowDetails.class);
                setDatas(fundFlowDetails);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                LogUtil.i("msg", "getInsuranceDetail1---" + jsonResponse.toString());
            }
        });
    }

    private void setDatas(FundFlowDetails fundFlowDetails) {
        if (fundFlowDetails != null) {
            // tradingTo decides the sign: 0 prefixes the amount with a plus and any other value
            // with a minus, so an amount of 12.5 with tradingTo 1 becomes a minus followed by
            // StringUtil's rendering of 12.5.
            if (fundFlowDetails.getTradingTo() == 0) {
                mDealMoney.setText("+" + StringUtil.toString(Double.valueOf(fundFlowDetails.getTradingAmount())));
            } else {
                mDealMoney.setText("-" + StringUtil.toString(Double.valueOf(fundFlowDetails.getTradingAmount())));
            }

            // State 0 reads as in progress and 1 as completed; every other value, negative ones
            // included, reads as failed.
            if (fundFlowDetails.getTradingState() == 0) {
                mDealState.setText("交易中");
            } else if (fundFlowDetails.getTradingState() == 1) {
                mDealState.setText("交易完成");
            } else {
                mDealState.setText("交易失败");
            }

            mDealTypeName.setText(fundFlowDetails.getName());
            mAccountName.setText(fundFlowDetails.getCustomerName());
            mAccountPhone.setText(fundFlowDetails.getAccount());
            // The deal detail defaults to the record name; types 5, 30, 19, 20, 21 and 23
            // overwrite it in the switch below.
            mDealDetai.setText(fundFlowDetails.getName());
            mOrderFormNumber.setText(fundFlowDetails.getOrderNo());
            mStartAddress.setText(fundFlowDetails.getStartName());
            mEndAddress.setText(fundFlowDetails.getDestinationName());
            mLoadingTime.setText(fundFlowDetails.getFinishOnwayTime());
            mCreateTime.setText(fundFlowDetails.getFormateCreateDateStr());

            // Switches on the server's trading type, not the intent's tradingType used in
            // initComponent, so visibility and texts agree only when both values match.
            switch (fundFlowDetails.getTradingType()) {
                case 4:
                case 40:
                    // Only when tradingTo is 0 does the detail section replace the account
                    // section, showing the counterpart's name and account; otherwise the layout
                    // from initComponent stays.
                    if (fundFlowDetails.getTradingTo() == 0) {
                        mDetaiLayout.setVisibility(View.VISIBLE);
                        mAccountLayout.setVisibility(View.GONE);
                        mDetailName.setText(fundFlowDetails.getCustomerName());
                        mDetailMoney.setText(StringUtil.toString(fundFlowDetails.getAccount()));
                        mDetailTile.setText("对方账号");
                    }
                    break;
                case 31:
                case 32:
                case 41:
                    // Refund types reuse the detail rows: the name row becomes a total label and
                    // the money row gets the full trading amount.
                    mDetailName.setText("退款总金额");
                    mDetailMoney.setText(StringUtil.toString(Double.valueOf(fundFlowDetails.getTradingAmount())));
                    break;
                case 5:
                    // Types 5 and 30 prefix the record name with 返还 when tradingTo is 0 and with
                    // 冻结 otherwise.
                    if (fundFlowDetails.getTradingTo() == 0) {
                        mDealDetai.setText("返还" + fundFlowDetails.getName());
                    } else {
                        mDealDetai.setText("冻结" + fundFlowDetails.getName());
                    }
                    break;
                case 18://返现
                    // For type 18, the account rows show the logged-in user's stored name and
                    // account instead of the record's customer fields.
                    mAccountName.setText(preference.getString("name"));
                    mAccountPhone.setText(preference.getString("account"));
                    break;
                case 30:
                    if (fundFlowDetails.getTradingTo() == 0) {
                        mDealDetai.setText("返还" + fundFlowDetails.getName());
                    } else {
                        mDealDetai.setText("冻结" + fundFlowDetails.getName());
                    }
                    break;
                // Each fee type replaces the record name with a fixed description.
                case 19://扣取线下自助公证单费用
                    mDealDetai.setText("扣取线下自助公证单费用");
                    break;
                case 20://扣取线下打印货源费用
                    mDealDetai.setText("扣取线下打印货源费用");
                    break;
                case 23://扣取线下打印公证单费用
                    mDealDetai.setText("扣取线下打印公证单费用");
                    break;
                case 21://扣取线下打印车源费用
                    mDealDetai.setText("扣取线下打印车源费用");
                    break;
            }

        }
    }

}
