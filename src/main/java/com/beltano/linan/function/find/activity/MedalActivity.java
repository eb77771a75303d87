/*
 * Shows a menu of five credit entries and opens a separate screen for each tapped one.
 * initListener attaches this activity as the click listener of every id in BUTTONS. onClick then
 * maps the clicked id to the screen to open. For the personal entry the target depends on the
 * stored user type.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.Contants;

/**
 * 信用标普：车主/货主信用、车主/货主黑名单，以及我的信用
 */
public class MedalActivity extends FrameActivity implements View.OnClickListener {

    /**
     * Every id here must exist in the activity_medal layout, because initListener calls
     * setOnClickListener on each lookup without a null check. Each id also needs a case in onClick
     * to have any effect.
     */
    private static final int[] BUTTONS = {R.id.car_credit_btn, R.id.goods_credit_btn, R.id.car_black_btn, R.id.goods_black_btn, R.id.my_credit_btn};

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_medal);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    protected void initListener() {
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_credit_btn:
                openActivityNotClose(CarCreditActivity.class, null);
                break;
            case R.id.goods_credit_btn:
                openActivityNotClose(GoodsCreditActivity.class, null);
                break;
            case R.id.car_black_btn:
                openActivityNotClose(CarBlackListActivity.class, null);
                break;
            case R.id.goods_black_btn:
                openActivityNotClose(GoodsBlackListActivity.class, null);
                break;
            case R.id.my_credit_btn:
                // MY_CREDIT：查看自己的信用详情
                Bundle bundle = new Bundle();
                // Only a user_type equal to the driver key opens the car-side details, and any
                // other stored value goes to the goods-side screen. Each branch puts MY_CREDIT
                // under the extras key that matches its own target screen.
                if (preference.getInt("user_type") == UserType.Driver.getKey()) {
                    bundle.putInt("car_credit_details", Contants.MY_CREDIT);
                    openActivityNotClose(CarCreditDetailsActivity.class, bundle);
                } else {
                    bundle.putInt("goods_credit_details", Contants.MY_CREDIT);
                    openActivityNotClose(GoodsCreditDetailsActivity.class, bundle);
                }
                break;
        }
    }
}
