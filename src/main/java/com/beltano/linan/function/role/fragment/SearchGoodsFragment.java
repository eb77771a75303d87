/*
 * Hosts the search screen's three-tab bar and swaps the content below it in fragment_container.
 * onCreateView inflates the layout and binds the tab views. onResume labels the tabs by user type.
 * initComponent and the radio group listener both route through setCheckedRadioButtonIdData, which
 * picks a list fragment from the checked tab and the stored user type.
 */
package com.beltano.linan.function.role.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.enums.PushInfo;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;

/**
 * 查找货源TabLayout
 */
public class SearchGoodsFragment extends BaseFragment {

    /**
     * Holds the lazily created instance that getInstance hands out. It is separate from
     * searchGoodsFragment.
     */
    private static SearchGoodsFragment fragment;

    @InjectView(R.id.TabRadioGroup)
    RadioGroup mRadioGroup;
    @InjectView(R.id.TabLeft)
    RadioButton mTabLeft;
    @InjectView(R.id.TabMiddle)
    RadioButton mTabMiddle;
    @InjectView(R.id.TabRight)
    RadioButton mTabRight;

    /**
     * Set to whichever instance most recently ran onCreateView, and null until one does.
     * onDestroyView does not clear it.
     */
    public static SearchGoodsFragment searchGoodsFragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.activity_search);
        // The tab fields stay null until this call fills them, so binding must come before
        // anything reads them.
        ButterKnife.inject(this, view);
        searchGoodsFragment = this;
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // 按用户类型显示车源或货源标签
        if (preference.getInt("user_type") == UserType.Goods.getKey()) {
            mTabLeft.setText("全部车源");
            mTabMiddle.setText("附近车源");
            mTabRight.setText("订阅车源");
        } else {
            mTabLeft.setText("全部货源");
            mTabMiddle.setText("附近货源");
            mTabRight.setText("订阅货源");
        }
    }

    @Override
    protected void initComponent() {
        // Only the SUBSCRIBE_ROUTE_GOODS_SOURCE push opens the goods subscription list directly.
        // Any other push value, or none, falls back to routing by the checked tab.
        if (((MainActivity) getActivity()).pushInfo != null && ((MainActivity) getActivity()).pushInfo == PushInfo.SUBSCRIBE_ROUTE_GOODS_SOURCE) {
            replaceFragment(R.id.fragment_container, "Subscibe", SubscibeGoodsListFragment.getInstance());
        } else {
            setCheckedRadioButtonIdData();
        }
    }


    /**
     * Ignores the id it is passed and re-reads the group's current checked id through the routing
     * method.
     */
    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int isCheckedId) {
            setCheckedRadioButtonIdData();
        }
    };

    /**
     * For a Goods user, left shows CarSourceListFragment(1), middle CarSourceListFragment(2) and
     * right SubscribeCarSourceFragment. Other users get GoodsListFragment(1), GoodsListFragment(2)
     * and SubscibeGoodsListFragment. When no tab is checked, RadioGroup reports -1, so nothing is
     * replaced.
     */
    private void setCheckedRadioButtonIdData() {
        // 获取用户在第几个RadioBotton上发生的改变
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.TabLeft) {
            if (preference.getInt("user_type") == UserType.Goods.getKey()) {
                replaceFragment(R.id.fragment_container, CarSourceListFragment.getInstance(1), "All_carSource", false);
            } else {
                replaceFragment(R.id.fragment_container, GoodsListFragment.getInstance(1), "All", false);
            }
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.TabMiddle) {
            if (preference.getInt("user_type") == UserType.Goods.getKey()) {
                replaceFragment(R.id.fragment_container, "Near_carSource", CarSourceListFragment.getInstance(2));
            } else {
                replaceFragment(R.id.fragment_container, "Near", GoodsListFragment.getInstance(2));
            }
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.TabRight) {
            if (preference.getInt("user_type") == UserType.Goods.getKey()) {
                replaceFragment(R.id.fragment_container, "All_Subscibe", SubscribeCarSourceFragment.getInstance());
            } else {
                replaceFragment(R.id.fragment_container, "Subscibe", SubscibeGoodsListFragment.getInstance());
            }
        }
    }

    /**
     * 初始化事件监听器
     */
    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * synchronized so that concurrent first calls cannot each create an instance. Later calls
     * return the same object.
     */
    public static synchronized SearchGoodsFragment getInstance() {
        if (fragment == null) {
            fragment = new SearchGoodsFragment();
        }
        return fragment;
    }
}
