/*
 * Lets a cargo owner fill in their profile, switching between a personal and an enterprise
 * GoodsProfileFragment in driver_fragment. It starts on the personal form. It then swaps the
 * fragment whenever the radio group selection changes.
 */
package com.beltano.linan.function.common.activity;

import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.fragment.GoodsProfileFragment;
import com.beltano.linan.utils.Contants;

public class ImproveGoodsPrfileActivity extends FrameActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.imprive_radio)
    RadioGroup mGroup;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.common_improve_profile);
        setToolbar(mToolbar);
        // The personal form is shown first, which matches starting on the personal radio option.
        replaceFragment(R.id.driver_fragment, GoodsProfileFragment.getInstance(Contants.AUDIT_PERSONAGE), "personage", false);
    }

    @Override
    protected void initListener() {
        // The activity is its own listener, so onCheckedChanged below drives every later switch.
        mGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each check builds a new fragment instance tagged "personage" or "collective". Ids other
        // than these two radio buttons leave the current fragment in place.
        if (checkedId == R.id.radio_personal) {
            replaceFragment(R.id.driver_fragment, "personage", GoodsProfileFragment.getInstance(Contants.AUDIT_PERSONAGE));
        } else if (checkedId == R.id.radio_company) {
            replaceFragment(R.id.driver_fragment, "collective", GoodsProfileFragment.getInstance(Contants.AUDIT_ENTERPRISE));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
