/*
 * A RelativeLayout that inflates the fund-flow detail layout into itself and binds sixteen
 * TextViews through ButterKnife. These cover amount, state, type, account, deal detail and its
 * title, detail name and money, order number, start and end address, loading time, creation time,
 * account title and hotline. Compared with FundFlowTwoView it adds the deal detail, order number,
 * address and loading time fields. setFundFlowData prints its type and FundFlowDetails to standard
 * output.
 */
package com.beltano.linan.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltano.linan.R;
import com.beltano.linan.bean.FundFlowDetails;

public class FundFlowView extends RelativeLayout {
    private Context context;
    /**
     * Kept from ButterKnife.bind; its unbind clears all sixteen fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.text_dealMoney)
    TextView mDealMoney;
    @BindView(R.id.text_dealState)
    TextView mDealState;
    @BindView(R.id.text_dealTypeName)
    TextView mDealTypeName;
    @BindView(R.id.text_accountName)
    TextView mAccountName;
    @BindView(R.id.text_accountPhone)
    TextView mAccountPhone;
    @BindView(R.id.text_dealDetai)
    TextView mDealDetai;
    @BindView(R.id.text_detailName)
    TextView mDetailName;
    @BindView(R.id.text_detailMoney)
    TextView mDetailMoney;
    @BindView(R.id.text_orderFormNumber)
    TextView mOrderFormNumber;
    @BindView(R.id.text_startAddress)
    TextView mStartAddress;
    @BindView(R.id.text_endAddress)
    TextView mEndAddress;
    @BindView(R.id.text_loadingTime)
    TextView mLoadingTime;
    @BindView(R.id.text_createTime)
    TextView mCreateTime;
    @BindView(R.id.text_dealDetaiTitle)
    TextView mDealDetaiTitle;
    @BindView(R.id.text_accountTitle)
    TextView mAccountTitle;
    @BindView(R.id.text_customerHotline)
    TextView mCustomerHotline;

    /**
     * The one- and two-argument constructors delegate down with null attributes and style 0, so
     * every construction path inflates and binds.
     */
    public FundFlowView(Context context) {
        this(context, null);
    }

    public FundFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true the layout becomes this view's children and inflate returns this
        // view, so bind searches those children.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_mine_wallet_fund_flow_detail, this, true);
        unbinder = ButterKnife.bind(this, v);
    }

    public void setFundFlowData(int type, FundFlowDetails details) {
        System.out.println(type + "  map: " + details);
    }


}
