/*
 * Shows the wallet's fund flow as one of three fragments in a shared container, chosen by a radio
 * group, plus a grid popup that filters the "all" list by trading type. content must already be
 * filled when initComponent builds the popup from it. Choosing a popup item records the type,
 * relabels and checks the all button, and passes the type to the all-fragment singleton.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.mine.fragment.MineWalletNewFundFlowAllFragment;
import com.beltano.linan.function.mine.fragment.MineWalletNewFundFlowUnderwayAndTheMonthFragment;
import com.beltano.linan.widgets.view.GridPopWindowView;

/**
 * 新的 资金流水
 */
public class MineWalletFundFlowNewActivity extends FrameActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.toolbar)
    Toolbar      mToolbar;
    @BindView(R.id.fundFundNew_radio)
    RadioGroup   mRadioGroup;
    @BindView(R.id.text_screen)
    TextView     mScreen;
    @BindView(R.id.radio_all)
    RadioButton mAll;
    private PopupWindow mPopup;
    // -1 为全部，否则为 content 中选中项的下标
    int tradingType = -1;


    @Override
    protected void receiveDataFromPreActivity() {

    }

    /**
     * Labels for the filter popup. An item's position in this array is its trading type, and the
     * last entry, index 11 (全部), means no filter.
     */
    String[] content;

    @Override
    protected void initData() {
        content = new String[]{
                "转账记录", "充值记录", "提现记录", "合作保证金", "购买保险",
                "返现记录", "退款记录", "空车费", "公证", "打印", "公证手续费", "全部"
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_wallet_fund_flow_new);
        setToolbar(mToolbar);
        // The all fragment is shown first under the tag "All", the same tag radio_all uses in
        // onCheckedChanged.
        replaceFragment(R.id.fundFundNewFragment_container, MineWalletNewFundFlowAllFragment.getInstance(), "All", false);
        mPopup = getPopupWindow();
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: it shows the popup under the filter text when the popup is
                // hidden, and dismisses it when it is showing.
                if (null != mPopup && !mPopup.isShowing()) {
                    mPopup.showAsDropDown(mScreen);
                } else {
                    mPopup.dismiss();
                }
            }
        });
    }

    /**
     * 替换 fragment
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Underway and month use the same fragment class, told apart by the argument 0 or 1 and by
        // their tags.
        switch (checkedId) {
            case R.id.radio_all://账单的全部
                // Resets the label to 账单, because a popup choice may have replaced it with a type
                // name.
                mAll.setText("账单");
                replaceFragment(R.id.fundFundNewFragment_container, "All", MineWalletNewFundFlowAllFragment.getInstance());
                break;
            case R.id.radio_underway:
                replaceFragment(R.id.fundFundNewFragment_container, "Underway", MineWalletNewFundFlowUnderwayAndTheMonthFragment.getInstance(0));
                break;
            case R.id.radio_month:
                replaceFragment(R.id.fundFundNewFragment_container, "Moth", MineWalletNewFundFlowUnderwayAndTheMonthFragment.getInstance(1));
                break;

        }
    }

    /**
     * 弹出
     */
    private PopupWindow getPopupWindow() {
        GridPopWindowView popView = new GridPopWindowView(this);
        PopupWindow mPopup = popView.getPopupWindow(content);
        popView.setOnItemSelectedListener(new GridPopWindowView.OnPopWindowSelectedListener() {
            @Override
            public void onItemSelected(View view, int position, long id) {
                // Example: tapping index 2 sets tradingType to 2 and labels the button 提现记录;
                // tapping index 11 sets it back to -1 and the label to 账单.
                if (position == 11) {
                    tradingType = -1;
                    mAll.setText("账单");
                } else {
                    tradingType = position;
                    mAll.setText(content[position]);
                }
                // The filter applies to the all list, so the all button is checked and the chosen
                // type goes to the all-fragment singleton.
                mAll.setChecked(true);
                MineWalletNewFundFlowAllFragment.getInstance().setRefreshActivity(tradingType);
            }
        });
        return mPopup;
    }
}
