/*
 * Shows a toolbar over one fragment container and uses a two-tab ChoiceView to swap between a
 * vehicle fragment on the left tab and a retail fragment on the right. initComponent sets the
 * layout and puts the vehicle fragment in first. initListener then replaces the container's
 * fragment by tag on each tab click.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.find.fragment.FreightRetailFragment;
import com.beltano.linan.function.find.fragment.FreightVehicleFragment;
import com.beltano.linan.widgets.view.ChoiceView;

public class FreightActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.choice)
    ChoiceView mChoiceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_freight);
        setToolbar(toolbar);

        // The first fragment gets the tag "freight_vehicle", the same tag the left tab uses, so
        // the initial screen matches the left tab.
        replaceFragment(R.id.fragment_container, FreightVehicleFragment.getInstance(),"freight_vehicle",false);
    }

    @Override
    protected void initListener() {
        mChoiceView.setOnTabClickListener(new ChoiceView.onTabClickListener() {
            @Override
            public void onLeftClick() {
                replaceFragment(R.id.fragment_container,"freight_vehicle", FreightVehicleFragment.getInstance());
            }

            @Override
            public void onRightClick() {
                replaceFragment(R.id.fragment_container,"freight_retail",FreightRetailFragment.getInstance());
            }
        });
    }

    /**
     * Back always finishes the activity, whichever tab is showing, instead of using the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
