/*
 * Hosts the four goods-order tabs, for quotation, loaded, receipt and finished orders, in a
 * ViewPager under a row of radio buttons. initComponent builds the child fragments, attaches them
 * to the pager and opens the page that the host activity's flag names. The radio listener moves
 * the pager, and the page listener checks the matching button. That round trip stops, because
 * checking a button that is already checked makes RadioGroup do nothing. A guide overlay is shown
 * once over the first button, using a stored preference flag.
 */
package com.beltano.linan.function.order.fragment.GoodsOrder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.order.activity.InforUserOrderActivity;
import com.beltano.linan.function.order.adapter.FragmentAdapter;
import com.beltano.linan.widgets.view.RadioTagButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :我的运单
 */
public class GoodsOrderFragment extends BaseFragment {

    /**
     * getInstance overwrites this with each new instance it creates.
     */
    private static GoodsOrderFragment fragment;
    @InjectView(R.id.order_radioGroup)
    RadioGroup order_radioGroup;//订单模块
    @InjectView(R.id.viewPager)
    ViewPager viewpager;
    @InjectView(R.id.radio_quotation)
    RadioTagButton radio_quotation;


    /**
     * Child fragments in page order; index 0 to 3 is what the radio listener, the page listener
     * and the flag switch all refer to.
     */
    private List<Fragment> list = new ArrayList<>();

    public static GoodsOrderFragment getInstance() {
        // Returns a new fragment on each call rather than reusing one.
        fragment = new GoodsOrderFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.info_user_order);
        // Binds the fields through GoodsOrderFragment$$ViewInjector; onDestroyView undoes this
        // with ButterKnife.reset.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        guidePageStatus();
        order_radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Adding order fixes the page indices: 0 quotation, 1 loaded, 2 receipt, 3 finished.
        list.add(new QuotationFragment());
        list.add(new AlreadyOrderFragment());
        list.add(new ReceiptGoodsFragment());
        list.add(new FinishOrderFragment());
        viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager(), list));
        viewpager.addOnPageChangeListener(onPageChangeListener);
        // With four pages there are at most three others to keep, so a limit of 4 keeps every
        // child page alive while swiping.
        viewpager.setOffscreenPageLimit(4);
        // Requires the host to be InforUserOrderActivity, or the cast throws. A flag of 0 to 3
        // opens that page, and any other value leaves the pager on page 0.
        switch (((InforUserOrderActivity)getActivity()).flag){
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
            default:
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 导向页
     */
    public void guidePageStatus() {
        // Shows the guide only while "waybillShow" is not set, then stores true so the guide
        // appears once.
        if(!preference.getBoolean("waybillShow")) {
            // Posted to run after the button's current layout pass, so the guide is built once the
            // button is on screen.
            radio_quotation.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(), new int[][]{{0, 40}}, new View[]{radio_quotation},R.drawable.guide_goods_waybill_img);
                    preference.putBoolean("waybillShow", true);
                }
            });
        }
    }
    //Radio按钮点击事件
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // Maps each radio id to its page; ids not listed leave the page unchanged.
            switch (id) {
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
                default:
                    break;
            }
        }
    };
    //viewPager滑动事件
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reads the pager's current item, which after a selection equals position, and checks
            // the matching button.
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
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
