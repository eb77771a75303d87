/*
 * Shows the user's goods orders as four swipeable fragment pages kept in step with a radio tab
 * bar. An optional flag extra picks the page opened first, and a one-time guide overlay points at
 * the first tab. The tab listener moves the pager, and the page listener checks the matching tab.
 * Both therefore share one index order, quotation 0, loaded 1, receipt 2, finished 3, which is
 * also the order in which fragments are added to list.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.order.adapter.FragmentAdapter;
import com.beltano.linan.function.order.fragment.GoodsOrder.AlreadyOrderFragment;
import com.beltano.linan.function.order.fragment.GoodsOrder.FinishOrderFragment;
import com.beltano.linan.function.order.fragment.GoodsOrder.QuotationFragment;
import com.beltano.linan.function.order.fragment.GoodsOrder.ReceiptGoodsFragment;
import com.beltano.linan.widgets.view.RadioTagButton;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderActivity extends FrameActivity {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.order_radioGroup)
    RadioGroup order_radioGroup;
    @InjectView(R.id.radio_quotation)
    RadioTagButton radio_quotation;
    @InjectView(R.id.viewPager)
    ViewPager viewpager;

    /**
     * Index of the page to open first, read from the extras. Values outside 0 to 3 match no case
     * and leave the pager on its default page.
     */
    private int flag = 0;

    private List<Fragment> list = new ArrayList<>();
    /**
     * Maps tab to page. A check() made from onPageSelected also lands here, and calls
     * setCurrentItem on the page already showing.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_quotation:
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.radio_loadOrder:
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.radio_receiptGoods:
                    viewpager.setCurrentItem(2);
                    break;
                case R.id.radio_finish:
                    viewpager.setCurrentItem(3);
                    break;
            }
        }
    };

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getInt("flag", 0);
        }
    }

    @Override
    protected void initData() {

    }

    public void guidePageStatus() {
        // The waybillShow preference shows the guide only until it has been shown once. The flag
        // is written inside the runnable, so it is set only after the guide has been built.
        if (preference.getBoolean("waybillShow") == false) {
            // Deferred with post so it runs after the button has been laid out and has a position
            // on screen.
            radio_quotation.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(GoodsOrderActivity.this, new int[][]{{0, 40}}, new View[]{radio_quotation}, R.drawable.guide_goods_waybill_img);
                    preference.putBoolean("waybillShow", true);
                }
            });
        }
    }

    @Override
    protected void initComponent() {
        // Order matters here. The layout must be set before the toolbar, radio group and pager are
        // used, and the page listener is added before setCurrentItem so the chosen page also
        // checks its tab.
        setContentView(R.layout.activity_my_order);
        setToolbar(mToolbar);
        guidePageStatus();
        order_radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        list.add(new QuotationFragment());
        list.add(new AlreadyOrderFragment());
        list.add(new ReceiptGoodsFragment());
        list.add(new FinishOrderFragment());
        viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
        viewpager.addOnPageChangeListener(onPageChangeListener);
        // With four pages, a limit of 4 keeps every fragment alive when switching tabs instead of
        // destroying off-screen ones.
        viewpager.setOffscreenPageLimit(4);
        // For example, flag 2 selects page 2, and onPageSelected turns that into a check on
        // radio_receiptGoods.
        switch (flag) {
            case 0:
                viewpager.setCurrentItem(0);
                break;
            case 1:
                viewpager.setCurrentItem(1);
                break;
            case 2:
                viewpager.setCurrentItem(2);
                break;
            case 3:
                viewpager.setCurrentItem(3);
                break;
        }

    }

    @Override
    protected void initListener() {

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps page to tab, the reverse of onCheckedChangeListener; a page outside 0 to 3
            // changes no tab.
            int current = viewpager.getCurrentItem();
            switch (current) {
                case 0:
                    order_radioGroup.check(R.id.radio_quotation);
                    break;
                case 1:
                    order_radioGroup.check(R.id.radio_loadOrder);
                    break;
                case 2:
                    order_radioGroup.check(R.id.radio_receiptGoods);
                    break;
                case 3:
                    order_radioGroup.check(R.id.radio_finish);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed and simply finishes this screen.
        finish();
    }
}
