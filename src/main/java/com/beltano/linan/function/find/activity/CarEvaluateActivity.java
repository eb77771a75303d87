/*
 * Screen with a toolbar and a good/bad appraisal radio group. It only sets its layout and toolbar;
 * the radio buttons and group are held in fields, and no listeners are attached here.
 */
package com.beltano.linan.function.find.activity;

import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;

public class CarEvaluateActivity extends FrameActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appraise_good)
    RadioButton mAppraiseGood;
    @BindView(R.id.appraise_bad)
    RadioButton mAppraiseBad;
    @BindView(R.id.appraise_radio)
    RadioGroup mAppraiseRadio;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_car_evaluate);
        // mToolbar is a @BindView field, so this depends on the binding for the layout above
        // having run. The layout must define toolbar, appraise_good, appraise_bad and
        // appraise_radio.
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {

    }
}
