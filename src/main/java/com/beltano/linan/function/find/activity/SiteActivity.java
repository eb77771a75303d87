/*
 * Switches fragment_container between two list fragments through a two-tab radio group, and opens
 * FreightInfoActivity from the mine button. The right tab selects InformationUserFragment; any
 * other checked id selects PickingStationFragment.
 */
package com.beltano.linan.function.find.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.find.fragment.InformationUserFragment;
import com.beltano.linan.function.find.fragment.PickingStationFragment;

/**
 * 配货站--信息部（附近站点列表，“我的”进入自己提交的站点）
 */
public class SiteActivity extends FrameActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup mRadioGroup;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_site);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        mRadioGroup = (RadioGroup) findViewById(R.id.TabRadioGroup);
        // The change listener is not attached yet, so the fragment for the initially checked tab
        // is placed by calling the handler directly. With no tab checked the id is -1, and the
        // else branch shows PickingStationFragment.
        onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
    }

    @Override
    protected void initListener() {
        // mRadioGroup is assigned in initComponent, so initComponent has to run before this
        // method.
        mRadioGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.mine_btn).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.TabRight) {
            replaceFragment(R.id.fragment_container, InformationUserFragment.getInstance(), InformationUserFragment.TAG, false);
        } else {
            replaceFragment(R.id.fragment_container, PickingStationFragment.getInstance(), PickingStationFragment.TAG, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only mine_btn is registered with this listener, so no id check is needed.
        openActivityNotClose(FreightInfoActivity.class, null);
    }
}
