/*
 * Shows the user's notarization orders in three swipeable pages, ongoing, done and cancelled, with
 * a radio group acting as tabs. Two listeners keep the pager and the radio group in step: checking
 * a radio button moves the pager, and selecting a page checks the matching button. An incoming
 * keyId of 3 opens the cancelled page; any other value opens the first.
 */
package com.beltano.linan.function.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.order.adapter.FragmentAdapter;
import com.beltano.linan.function.order.fragment.NotarizationOrderCancelFragment;
import com.beltano.linan.function.order.fragment.NotarizationOrderDoneFragment;
import com.beltano.linan.function.order.fragment.NotarizationOrderGoingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的公证订单
 */

public class MyNotarizationOrderActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.order_radioGroup)
    public RadioGroup radioGroup;

    private List<Fragment> list = new ArrayList<>();
    private int keyId;

    @Override
    protected void receiveDataFromPreActivity() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // getInt yields 0 when the key is absent, which later selects the first page.
            keyId = bundle.getInt("keyId");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.info_my_notarization_order);
        setToolbar(mToolbar);

        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        list.add(new NotarizationOrderGoingFragment());
        list.add(new NotarizationOrderDoneFragment());
        list.add(new NotarizationOrderCancelFragment());
        // The order of these adds fixes the page indexes 0, 1 and 2 that both listeners map to
        // radio ids.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
        //页面跳转监听
        viewPager.addOnPageChangeListener(onPageChangeListener);
        //设置预加载页数
        viewPager.setOffscreenPageLimit(3);

        if (keyId == 3){
            // The page listener is already attached, so this move also checks the cancelled radio
            // button.
            viewPager.setCurrentItem(2);
        }else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initListener() {

    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // Any id without a case leaves the pager where it is.
            switch (id) {
                case R.id.radio_order_going://进行中
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.radio_order_done://已完成
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.radio_order_cancel://已取消
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Checking a button re-enters onCheckedChanged, which calls setCurrentItem with the
            // page already shown; the pager ignores a request for its current page, so the two
            // listeners do not loop.
            int currentItem = viewPager.getCurrentItem();
            switch (currentItem) {
                case 0:
                    radioGroup.check(R.id.radio_order_going);
                    break;
                case 1:
                    radioGroup.check(R.id.radio_order_done);
                    break;
                case 2:
                    radioGroup.check(R.id.radio_order_cancel);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
