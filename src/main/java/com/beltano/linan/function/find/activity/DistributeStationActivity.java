/*
 * Hosts two fragments in one container and swaps between them from a two-button radio tab bar.
 * initComponent sets the layout, shows the fragment that matches the checked tab, and then
 * installs the logistic card fragment. After that, every tab change goes back through
 * setCheckChangeData. Tab labels are set in onResume, and the back key closes the activity
 * directly.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.find.fragment.DistributeStationFragment;
import com.beltano.linan.function.find.fragment.LogisticCardFragment;

/**
 * 配货站--物流名片
 */
public class DistributeStationActivity extends FrameActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.TabLeft)
    RadioButton tabLeft;
    @BindView(R.id.TabRight)
    RadioButton tabRight;
    @BindView(R.id.TabRadioGroup)
    RadioGroup mRadioGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The labels are reassigned on every resume, overriding whatever text the layout gives the
        // two tabs.
        tabLeft.setText("物流名片");
        tabRight.setText("配货站");
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_distribute_station);
        setToolbar(mToolbar);
        // If no tab is checked yet, getCheckedRadioButtonId returns -1 and this call replaces
        // nothing. The next line installs the logistic card fragment whichever tab is checked.
        setCheckChangeData();

        replaceFragment(R.id.fragment_container, LogisticCardFragment.getInstance(), "Logistic", false);
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * The checkedId argument is not used; the handler re-reads the group's checked id instead,
     * which gives the same value.
     */
    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            setCheckChangeData();
        }
    };

    private void setCheckChangeData() {

        // The two branches call different replaceFragment overloads, with tag and fragment in
        // swapped positions; only the "Logistic" call passes the extra false flag.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.TabLeft) {
            replaceFragment(R.id.fragment_container, LogisticCardFragment.getInstance(), "Logistic", false);

        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.TabRight) {
            replaceFragment(R.id.fragment_container, "Distribute", DistributeStationFragment.getInstance());
        }

    }


    // 重写返回键方法
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so any back handling in the base classes is skipped
        // and the activity simply finishes.
        finish();
    }

}
