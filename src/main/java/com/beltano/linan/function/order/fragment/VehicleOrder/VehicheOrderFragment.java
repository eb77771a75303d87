/*
 * Hosts four order-status pages in a swipeable pager, kept in step with a row of radio tabs.
 * initComponent labels three tabs and fills the pager with the quotation, confirm, transport and
 * finished fragments, in that order. It then opens the page chosen by the host activity's flag.
 * The two listeners map tab ids to page indexes 0 to 3 and back, so tapping a tab moves the pager
 * and swiping checks the matching tab.
 */
package com.beltano.linan.function.order.fragment.VehicleOrder;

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
import com.beltano.linan.function.order.activity.InforUserOrderActivity;
import com.beltano.linan.function.order.adapter.FragmentAdapter;
import com.beltano.linan.widgets.view.RadioTagButton;

import java.util.ArrayList;
import java.util.List;

public class VehicheOrderFragment extends BaseFragment
{


    /**
     * Stores the new instance in the static field as well as returning it; each call replaces the
     * stored one.
     */
    public static VehicheOrderFragment getInstance()
    {
        fragment=new VehicheOrderFragment();
        return  fragment;
    }
    @InjectView(R.id.order_radioGroup)
    RadioGroup order_radioGroup;
    @InjectView(R.id.radio_quotation)
    RadioTagButton radio_quotation;
    @InjectView(R.id.radio_loadOrder)
    RadioTagButton radio_loadOrder;
    @InjectView(R.id.radio_receiptGoods)
    RadioTagButton radio_receiptGoods;
    @InjectView(R.id.viewPager)
    ViewPager viewpager;

    /**
     * The order here fixes the page indexes that both listeners use.
     */
    private List<Fragment> list=new ArrayList<Fragment>();
    private static VehicheOrderFragment fragment;
    private int flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.info_user_order);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void receiveDataFromPreActivity() {}

    @Override
    protected void initData() {}

    @Override
    protected void initComponent()
    {
        radio_quotation.setText("已报价");
        radio_loadOrder.setText("待确认");
        radio_receiptGoods.setText("待运送");
        order_radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        list.add(new VehQuotationFragment());
        list.add(new VehConfirmOrderFragment());
        list.add(new VehTransportFragment());
        list.add(new VehFinishOrderFragment());
        viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager(), list));
        viewpager.addOnPageChangeListener(onPageChangeListener);
        // With four pages and a limit of 4, no page is destroyed while swiping, so each child
        // keeps its state once created.
        viewpager.setOffscreenPageLimit(4);
        //设置默认显示页面
        switch (((InforUserOrderActivity)getActivity()).flag)
        {
            case 0:viewpager.setCurrentItem(0);break;
            case 1:viewpager.setCurrentItem(1);break;
            case 2:viewpager.setCurrentItem(2);break;
            case 3:viewpager.setCurrentItem(3);break;
        }
    }

    /**
     * Moves the pager to the page for the checked tab id; unlisted ids are ignored.
     */
    private RadioGroup.OnCheckedChangeListener  onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id)
        {
            // When onPageSelected checks a tab, this fires again with that page already current.
            switch (id){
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

    private ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }
        @Override
        public void onPageSelected(int i) {
            // Reads the pager's current item. For example, a swipe to page 2 checks
            // radio_receiptGoods.
            int current = viewpager.getCurrentItem();
            switch (current){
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
     * Empty because both listeners are attached in initComponent.
     */
    @Override
    protected void initListener() {

    }

}
