/*
 * Shows a goods profile for audit. It reads an isFlag value from the launching intent, then
 * inflates the shared improve-profile layout. It hides the personal/company switch and puts one
 * GoodsProfileFragment into driver_fragment. initComponent reads isFlag, so
 * receiveDataFromPreActivity has to run before it.
 */
package com.beltano.linan.function.common.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.fragment.GoodsProfileFragment;
import com.beltano.linan.utils.Contants;

public class GoodsAuditAuditActivity extends FrameActivity {
    /**
     * 0 selects the personal audit course and 1 the enterprise one.
     */
    private int isFlag;
    @InjectView(R.id.imprive_radio)
    RadioGroup mGroup;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle mBundle = getIntent().getExtras();
        // A missing key yields 0, so the personal audit course is the default.
        isFlag = mBundle.getInt("isFlag", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.common_improve_profile);
        setToolbar(mToolbar);
        // The type is fixed by isFlag here, so the user is not offered the radio switch.
        mGroup.setVisibility(View.GONE);
        // Any value other than 0 or 1 adds no fragment, which leaves driver_fragment empty.
        if (isFlag == 0) {
            replaceFragment(R.id.driver_fragment, GoodsProfileFragment.getInstance(Contants.AUDIT_COURSE_PERSONAGE), "personage", false);
        } else if (isFlag == 1) {
            replaceFragment(R.id.driver_fragment, GoodsProfileFragment.getInstance(Contants.AUDIT_COURSE_ENTERPRISE), "collective", false);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
