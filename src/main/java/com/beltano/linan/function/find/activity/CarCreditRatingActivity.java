/*
 * Shows two alternative content panels under a toolbar and a ChoiceView tab switch. Clicking the
 * left or right tab changes which panel is visible. initComponent sets the layout and toolbar, and
 * initListener hooks up the switch; the remaining lifecycle hooks add nothing.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.widgets.view.ChoiceView;

/**
 * 货车信用评级规则
 */
public class CarCreditRatingActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.choice)
    ChoiceView mChoice;
    @BindView(R.id.car_rating_standard_div)
    LinearLayout mCarRatingStandardDiv;
    @BindView(R.id.rating_explain_div)
    LinearLayout mRatingExplainDiv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_car_credit_rating);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        // The two callbacks mirror each other: left shows the standard panel and hides the
        // explanation panel, and right does the reverse. After any click, exactly one panel is
        // visible. GONE rather than INVISIBLE stops the hidden panel from taking layout space.
        mChoice.setOnTabClickListener(new ChoiceView.onTabClickListener() {
            @Override
            public void onLeftClick() {
                mCarRatingStandardDiv.setVisibility(View.VISIBLE);
                mRatingExplainDiv.setVisibility(View.GONE);
            }

            @Override
            public void onRightClick() {
                mCarRatingStandardDiv.setVisibility(View.GONE);
                mRatingExplainDiv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item goes to the base class unchanged.
        return super.onOptionsItemSelected(item);
    }
}
