/*
 * Shows vehicle orders as four swipeable fragment pages kept in step with a row of radio tabs.
 * initData reads an int extra named flag from the launching intent, and initComponent inflates the
 * layout, builds the four fragments into a FragmentAdapter and opens the page that flag selects.
 * Two listeners sync the views both ways: a radio check moves the pager, and a page change checks
 * the matching radio. The list of fragments and the page indexes 0 to 3 are the shared contract
 * between the adapter, both listeners and the flag switch.
 */
package com.beltano.linan.function.order.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.order.adapter.FragmentAdapter;
import com.beltano.linan.function.order.fragment.VehicleOrder.VehConfirmOrderFragment;
import com.beltano.linan.function.order.fragment.VehicleOrder.VehFinishOrderFragment;
import com.beltano.linan.function.order.fragment.VehicleOrder.VehQuotationFragment;
import com.beltano.linan.function.order.fragment.VehicleOrder.VehTransportFragment;
import com.beltano.linan.widgets.view.RadioTagButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源订单
 */
public class VehicleOrderActivity extends FrameActivity {
    /**
     * These fields are filled by the generated injector, so they must stay non-private and keep
     * these types.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.order_radioGroup)
    public RadioGroup order_radioGroup;
    @InjectView(R.id.radio_quotation)
    RadioTagButton radio_quotation;
    @InjectView(R.id.radio_loadOrder)
    RadioTagButton radio_loadOrder;
    @InjectView(R.id.radio_receiptGoods)
    RadioTagButton radio_receiptGoods;
    @InjectView(R.id.viewPager)
    ViewPager viewpager;
    /**
     * Page order here fixes the indexes used by flag, the radio listener and the page listener.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    /**
     * Starting page index passed in by the caller, read once in initData.
     */
    private int flag;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the first page opens by default.
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected void initComponent() {
        // Views are only reachable once the layout is set, so the listener and adapter setup below
        // must follow this.
        setContentView(R.layout.activity_my_order);
        setToolbar(mToolbar);

        radio_quotation.setText("已报价");
        radio_loadOrder.setText("待确认");
        radio_receiptGoods.setText("待运送");
        // The listener field is assigned in the field initializers, so it is non-null by the time
        // this runs.
        order_radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        list.add(new VehQuotationFragment());//已报价
        list.add(new VehConfirmOrderFragment());//待确认
        list.add(new VehTransportFragment());//待运输
        list.add(new VehFinishOrderFragment());//已结束

        // The child fragment manager is not used; pages are managed by the activity's support
        // fragment manager.
        viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
        viewpager.addOnPageChangeListener(onPageChangeListener);
        // With four pages, a limit of 4 keeps every fragment alive instead of destroying the ones
        // off-screen.
        viewpager.setOffscreenPageLimit(4);
        // Relies on initData having set flag; values 0 to 3 pick the same-numbered page, and any
        // other value, such as 7, leaves the pager on page 0.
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
            default:
                break;

        }
    }

    @Override
    protected void initListener() {


    }

    /**
     * Maps each radio id to its page index; ids not listed are ignored.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Checking a radio in onPageSelected comes back here with the page already current, so
            // the two listeners settle rather than bounce.
            switch (i) {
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
    /**
     * Only onPageSelected does work; the other two methods are empty because the interface
     * requires them.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Uses the pager's current item rather than the argument i; both give the newly
            // selected page here.
            int current = viewpager.getCurrentItem();
            // RadioGroup.check on the button already checked does nothing, so this does not
            // re-trigger the radio listener when a tap caused the page change.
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
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * Ends the activity directly rather than calling super.onBackPressed, so no back-stack
     * handling in the superclass runs.
     */
    public void onBackPressed() {
        finish();
    }
}
