/*
 * Shows a goods credit rating screen whose two tabs switch between a rating-standard panel and a
 * rating-explanation panel. It loads no data, and its only behaviour is the tab listener wired up
 * in initListener.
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

public class GoodsCreditRatingActivity extends FrameActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.choice)
    ChoiceView mChoice;
    @BindView(R.id.goods_rating_standard_div)
    LinearLayout mGoodsRatingStandardDiv;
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
        // The toolbar and both panels are views in this layout, so it is set before the toolbar is
        // handed to the base class.
        setContentView(R.layout.activity_goods_credit_rating);
        setToolbar(mToolbar);
    }

    @Override
    protected void initListener() {
        // Each tap makes one panel visible and the other GONE, so exactly one panel shows after
        // any tap; before the first tap, visibility comes from the layout.
        mChoice.setOnTabClickListener(new ChoiceView.onTabClickListener() {
            @Override
            public void onLeftClick() {
                mGoodsRatingStandardDiv.setVisibility(View.VISIBLE);
                mRatingExplainDiv.setVisibility(View.GONE);
            }

            @Override
            public void onRightClick() {
                mGoodsRatingStandardDiv.setVisibility(View.GONE);
                mRatingExplainDiv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
