/*
 * Shows one fund-flow record as a top-up detail screen. It takes a record id and a trading type
 * from the launching intent, sets up the layout and toolbar, then requests the record through
 * MineAPI and fills the views in setDatas when the response arrives. The trading type extra only
 * decides, in initComponent, whether the detail block is shown with top-up labels, so
 * receiveDataFromPreActivity must run before initComponent. A hotline row opens the phone dialer.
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

public class TopUpDetail extends FrameActivity {
    /**
     * Record id from the intent extras; sent unchanged to getFundFlowDetail.
     */
    private int id;
    private int tradingType;//交易类型
    @BindView(R.id.toolbar)
    Toolbar               mToolbar;
    @BindView(R.id.text_dealMoney)
    TextView mDealMoney;//金额
    @BindView(R.id.text_dealState)
    TextView mDealState;//交易状态
    @BindView(R.id.text_dealTypeName) TextView     mDealTypeName;//交易名称
    @BindView(R.id.text_accountName)
    TextView mAccountName;//对方账户
    @BindView(R.id.text_accountPhone)
    TextView mAccountPhone;//支付账户
    @BindView(R.id.text_createTime)
    TextView mCreateTime;//交易时间
    @BindView(R.id.text_customerHotline)
    TextView mCustomerHotline;//客户热线
    @BindView(R.id.text_accountTitle)
    TextView mAccountTitle;//交易对象

    @BindView(R.id.Llayout_detail)
    LinearLayout mDetailLayout;
    @BindView(R.id.text_detailName)
    TextView mDetailName;//到账银行卡
    @BindView(R.id.text_detailTile)
    TextView mDetailTile;//明细名称
    @BindView(R.id.text_detailMoney)
    TextView mDetailMoney;//明细金额
    @Override
    protected void receiveDataFromPreActivity() {
        Bundle mbundle=getIntent().getExtras();
        // getInt returns 0 for a missing key, and a tradingType of 0 matches none of the cases in
        // initComponent.
        id=mbundle.getInt("id");
        tradingType=mbundle.getInt("tradingType");
    }

    @Override
    protected void initData() {
        getFundFlowDetail();

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_fund_flow_detailtwo);
        setToolbar(mToolbar);
        // For types 2, 9, 10 and 11 the detail block is made visible and both titles become top-up
        // labels; for any other type the layout's own visibility and texts are kept.
        if(tradingType==2||tradingType==9||tradingType==10||tradingType==11){
            mDetailLayout.setVisibility(View.VISIBLE);
            mAccountTitle.setText("充值账号");
            mDetailTile.setText("充值明细");


        }

    }

    @Override
    protected void initListener() {
        mCustomerHotline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(context.getString(R.string.customer_service_phone));
            }


        });

    }
    /**
     * 拨打电话  通过intent
     * @param tel
     */
    protected void call(String tel){
        // ACTION_DIAL opens the dialer with the number filled in, which needs no CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }
    /**
     * 获取数据
     */
    private void getFundFlowDetail() {
        // The loading dialog is hidden in both callbacks, so any new exit path from the request
        // must hide it too.
        showLoadingDialog();
        System.out.println("id--"+id);
        MineAPI.getInstance().getFundFlowDetail(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                LogUtil.i("msg", "getInsuranceDetail1---" + jsonResponse.toString());
                FundFlowDetails data = jsonResponse.getData(FundFlowDetails.class);
                // With no parsed payload nothing is filled in, and the views keep their layout
                // texts.
                if (data != null) {
                    setDatas(data);

                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                LogUtil.i("msg", "getInsuranceDetail1---" + jsonResponse.toString());
            }
        });
    }
    /**
     * 设置数据
     * @param detail 交易详情
     */
    private void setDatas(FundFlowDetails detail) {
        if (detail != null) {
            // A tradingTo of 0 gets a bare "+" prefix; any other value gets "- " with a space
            // before the amount text.
            if (detail.getTradingTo() ==0) {
                mDealMoney.setText("+"+StringUtil.toString(detail.getTradingAmount()));
            } else {
                mDealMoney.setText("- " + StringUtil.toString(detail.getTradingAmount()));
            }
            // State 0 reads as in progress and 1 as completed; every other value, negative ones
            // included, is shown as failed.
            if (detail.getTradingState() == 0) {
                mDealState.setText("交易中");
            } else if (detail.getTradingState() == 1) {
                mDealState.setText("交易完成");
            } else {
                mDealState.setText("交易失败");
            }
                mDealTypeName.setText(detail.getName());//交易名称

            mAccountPhone.setText(detail.getAccount());//手机号
            mCreateTime.setText(detail.getFormateCreateDateStr());//交易时间
            mAccountName.setText(detail.getCustomerName());//对方账户
            String bankCard = detail.getBankCard();
            // A card number longer than four characters is shown by its last four digits after
            // spaces are removed. For example, "6222 0000 1234" becomes "622200001234" and the row
            // reads the bank name followed by "(1234)". Shorter or empty numbers show the bank
            // name alone.
            if (!StringUtil.isEmpty(bankCard) && bankCard.length() > 4) {
                if (bankCard.contains(" ")) {
                    bankCard = bankCard.replace(" ", "");
                }
                mDetailName.setText(detail.getBankName()+"("+bankCard.substring(bankCard.length() - 4, bankCard.length())+")");
            }else {
                mDetailName.setText(detail.getBankName());

            }
            // The detail amount is shown without the sign prefix used above.
            mDetailMoney.setText(StringUtil.toString(detail.getTradingAmount()));//到账金额
        }
    }
}
