/*
 * Two-tab screen where a radio group decides which fragment fills the container. initComponent
 * sets the layout and shows the fragment for the initially checked tab. initListener then attaches
 * the change listener, so every later tab switch replaces the fragment.
 */
package com.beltano.linan.function.find.activity;

import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.find.fragment.MyInfoUserFragment;
import com.beltano.linan.function.find.fragment.MyPickStationFragment;

/**
 * 我的配货站--我的信息部（自己提交的站点及审核状态）
 */
public class FreightInfoActivity extends FrameActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRadioGroup;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_freight_info);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        mRadioGroup = (RadioGroup) findViewById(R.id.TabRadioGroup);
        // Called by hand because the listener is not attached until initListener. If no button is
        // checked, the id is -1 and the else branch shows MyPickStationFragment.
        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // TabRight shows MyInfoUserFragment and every other id shows MyPickStationFragment;
        // neither is added to the back stack, so Back leaves the screen.
        if (checkedId == R.id.TabRight) {
            replaceFragment(R.id.fragment_container, MyInfoUserFragment.getInstance(), MyInfoUserFragment.TAG, false);
        } else {
            replaceFragment(R.id.fragment_container, MyPickStationFragment.getInstance(), MyPickStationFragment.TAG, false);
        }
    }
}
