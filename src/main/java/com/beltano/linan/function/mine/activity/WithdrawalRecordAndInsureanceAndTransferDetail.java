/*
 * Shows one fund-flow record for withdrawals, insurance purchases, transfers and fees. It reads a
 * record id and trading type from the launching intent, labels the layout in initComponent from
 * that type, then fetches the record through MineAPI and fills the views in setDatas. Two trading
 * types are in play: the intent extra picks the labels in initComponent, while setDatas switches
 * on the type carried in the fetched record. A hotline row opens the phone dialer.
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
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.FundFlowDetails;
import com.beltano.linan.function.base.FrameActivity;

public class WithdrawalRecordAndInsureanceAndTransferDetail extends FrameActivity {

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
    TextView mAccountName;//转账账户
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
        id=mbundle.getInt("id");
        // A missing key reads as 0 from getInt, which leaves initComponent's labels untouched.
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
        // Type 3 shows the detail block with withdrawal labels; 601, 701 and 30703 only set the
        // account title; other types keep the layout's texts.
        if(tradingType==3){
            mAccountTitle.setText("提现账户");
            mDetailLayout.setVisibility(View.VISIBLE);
            mDetailTile.setText("提现明细");

        }
        else if(tradingType==601||tradingType==701||tradingType==30703){
            mAccountTitle.setText("交易对象");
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
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }
    /**
     * 获取数据
     */
    private void getFundFlowDetail() {
        showLoadingDialog();
        MineAPI.getInstance().getFundFlowDetail(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                FundFlowDetails data = jsonResponse.getData(FundFlowDetails.class);
                // setDatas itself ignores a null detail, so an empty payload leaves the views as
                // laid out.
                setDatas(data);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }
    /**
     * 设置数据
     * @param detail 提现记录详情
     */
    private void setDatas(FundFlowDetails detail) {
        if (detail != null) {
            // A tradingTo of 0 prefixes "+" and any other value "- ", the same rule as the top-up
            // screen.
            if (detail.getTradingTo() == 0) {
                mDealMoney.setText("+" + StringUtil.toString(detail.getTradingAmount()));
            } else {
                mDealMoney.setText("- " + StringUtil.toString(detail.getTradingAmount()));
            }
            if (detail.getTradingState() == 0) {
                mDealState.setText("交易中");
            } else if (detail.getTradingState() == 1) {
                mDealState.setText("交易完成");
            } else {
                mDealState.setText("交易失败");
            }
            // Set before the switch so that the insurance and fee cases can blank it afterwards.
            mAccountName.setText(detail.getCustomerName());
            mDealTypeName.setText(detail.getName());//交易名称

            mAccountPhone.setText(detail.getAccount());//手机号
            mCreateTime.setText(detail.getFormateCreateDateStr());//交易时间
            // The switch uses the record's own trading type, not the intent extra, and has no
            // default. Other types leave the title and detail rows as initComponent left them.
            switch (detail.getTradingType()) {
                case 0://转账
                case 1:
                    mAccountTitle.setText("对方账户");
                    break;
                case 3://提现
                    // A null card number becomes empty, so the row then reads the bank name
                    // followed by "()".
                    String bankCard = detail.getBankCard() == null ? "" : detail.getBankCard();
                    // Up to the last five characters are kept, with no space removal. For example,
                    // "6222001234" (length 10) starts at index 5 and shows "01234", while a
                    // three-character number is shown whole because Math.max keeps the start at 0.
                    mDetailName.setText(detail.getBankName()+"("+bankCard.substring(Math.max(0, bankCard.length() - 5), bankCard.length())+")");
                    mDetailMoney.setText(StringUtil.toString(detail.getTradingAmount()));

                    break;
                case 601://保险
                case 701:
                    // Insurance and fee records replace the server's name with a fixed label and
                    // show no counterparty.
                    mDealTypeName.setText("购买保险");
                    mAccountName.setText("");
                    break;
                case 30703://手续费
                    mDealTypeName.setText("平台手续费");
                    mAccountName.setText("");
                    break;
            }

        }
    }

}
