/*
 * Shows a goods list in one fragment container and swaps it as the user picks one of three tabs.
 * It starts on the list built with getInstance(1) under the tag All. The middle tab uses
 * getInstance(2) and the right tab uses the subscribed-goods list.
 */
package com.beltano.linan.function.home.activity;

import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.frament.InfoGoodsListFragment;
import com.beltano.linan.function.home.frament.InfoSubscibeGoodsListFragment;

public class SelectGoodsActivity extends FrameActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.TabRadioGroup)
    RadioGroup mRadioGroup;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_select_goods);
        setToolbar(toolbar);

        // listener is a field initializer, so it already exists when initComponent runs.
        mRadioGroup.setOnCheckedChangeListener(listener);
        // This four-argument call takes the fragment before the tag, unlike the tab switches
        // below, which pass the tag first.
        replaceFragment(R.id.fragment_container, InfoGoodsListFragment.getInstance(1), "All", false);
    }

    @Override
    protected void initListener() {

    }


    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.TabLeft:
                    replaceFragment(R.id.fragment_container, "All", InfoGoodsListFragment.getInstance(1));
                    break;
                case R.id.TabMiddle:
                    replaceFragment(R.id.fragment_container, "Near", InfoGoodsListFragment.getInstance(2));
                    break;
                case R.id.TabRight:
                    replaceFragment(R.id.fragment_container, "Subscibe", InfoSubscibeGoodsListFragment.getInstance());
                    break;
                // Any other checked id leaves the current fragment in place.
                default:
                    break;
            }
        }
    };


}
