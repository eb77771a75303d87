/*
 * Shows a user's orders in one of two tabs, each backed by a fragment placed in
 * fragment_container. The keyId from the launching intent picks the starting tab and fragment in
 * initComponent. After that, the RadioGroup listener set in initListener swaps fragments as the
 * user changes tabs, using the same tag for each tab as the initial placement.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.order.fragment.GoodsOrder.GoodsOrderFragment;
import com.beltano.linan.function.order.fragment.VehicleOrder.VehicheOrderFragment;

public class InforUserOrderActivity extends FrameActivity {
    public int keyId = 0;
    public int flag = 0;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.TabRadioGroup)
    RadioGroup mRadioGroup;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getInt("flag", 0);
            // getInt without a default gives 0 when the key is absent, and 0 falls through to the
            // vehicle-order tab below.
            keyId = bundle.getInt("keyId");

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_infor_user_order);
        setToolbar(toolbar);
        //key为100，103，104，105，107，109时显示货源订单
        if (keyId == 100 || keyId == 103 || keyId == 104 || keyId == 105 || keyId == 107 || keyId == 109) {
            mRadioGroup.check(R.id.TabRight);
            // The starting fragment is placed directly here, with the extra false argument, rather
            // than through the tab listener, which initListener attaches separately with the
            // three-argument call.
            replaceFragment(R.id.fragment_container, GoodsOrderFragment.getInstance(), "my_publish_goods", false);
        } else {
            mRadioGroup.check(R.id.TabLeft);
            replaceFragment(R.id.fragment_container, VehicheOrderFragment.getInstance(), "my_order", false);
        }

    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(listener);
    }

    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.TabRight:
                    replaceFragment(R.id.fragment_container, "my_publish_goods", GoodsOrderFragment.getInstance());
                    break;
                case R.id.TabLeft:
                    replaceFragment(R.id.fragment_container, "my_order", VehicheOrderFragment.getInstance());
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Finishes at once instead of using the default back handling, so any fragment back-stack
        // entries are not popped first.
        finish();
    }
}
