/*
 * Acts as a tab host inside MainActivity. It uses that activity's radio group to swap
 * fragment_container between the single all-goods fragment and the single subscribed-routes
 * fragment. The add button is shown only for the subscription tab and opens the add-route screen.
 * initComponent shows a one-time guide and applies the current tab; the listener applies the tab
 * again on every check change. Every method here casts getActivity() to MainActivity, so this
 * fragment only works inside that activity.
 */
package com.beltano.linan.function.goodsSource.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.goodsSource.activity.AddRouteActivity;

public class SearchGoodsFragment extends BaseFragment {
    private static volatile SearchGoodsFragment fragment;
    /**
     * Runs the same tab switch as initComponent whenever the checked tab changes.
     */
    private  RadioGroup.OnCheckedChangeListener listener=new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            setCheckedRadioButtonIdData();
        }
    };
    /**
     * Attached to MainActivity's add button, which is visible only while the subscription tab is
     * selected.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openActivityNotClose(AddRouteActivity.class,null);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, R.layout.activity_search);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).tabLeft.setText("全部货源");
        ((MainActivity) getActivity()).tabRight.setText("我的订阅");

    }

    @Override
    protected void initComponent() {
        guidePageStatus();
        setCheckedRadioButtonIdData();
    }

    private void setCheckedRadioButtonIdData() {
        // TabRight shows the subscriptions. Any other checked id, including -1 when none is
        // checked, shows all goods.
        if (((MainActivity) getActivity()).radioGroup.getCheckedRadioButtonId() == R.id.TabRight) {
            replaceFragment(R.id.fragment_container, "SubScribe", MySubscribeGoodsListFragment.getInstance());
            ((MainActivity) getActivity()).tvAddBtn.setVisibility(View.VISIBLE);
        } else {
            replaceFragment(R.id.fragment_container, AllGoodsListFragment.getInstance(), "All", false);
            ((MainActivity) getActivity()).tvAddBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
      ((MainActivity) getActivity()).radioGroup.setOnCheckedChangeListener(listener);
       ((MainActivity) getActivity()).tvAddBtn.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {

    }

    /**
     * Double-checked locking on the volatile field, so all callers get one shared instance.
     */
    public static SearchGoodsFragment getInstance() {
        if (fragment == null) {
            synchronized (SearchGoodsFragment.class) {
                if (fragment == null) {
                    fragment = new SearchGoodsFragment();
                }
            }
        }
        return fragment;
    }


    public void guidePageStatus() {
        // Shows the guide only until the "subscrible" flag is saved. The work is posted to the
        // radio group so that it runs after the current call returns, and the flag is set only
        // once the guide has been created.
        if (!preference.getBoolean("subscrible")) {
            ((MainActivity) getActivity()).radioGroup.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(getActivity(),
                            new int[][]{{0, 20}},
                            new View[]{((MainActivity) getActivity()).radioGroup},
                            R.drawable.guide_subscrible);
                    preference.putBoolean("subscrible", true);
                }
            });
        }

    }



}
