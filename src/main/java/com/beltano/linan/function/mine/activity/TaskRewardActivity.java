/*
 * Shows a task-reward screen with a fragment area and an auto-advancing ViewPager with dot
 * indicators. The ChoiceView swaps between two fragments by tag. initComponent attaches the
 * adapter and posts runnable, which advances the static FindViewPagerAdapter.pageIndex every 5
 * seconds while the adapter has items. onResume rebuilds the dots; onStop removes the pending
 * callback and the dots. The runnable is posted only from initComponent. Page scrolling marks the
 * dot at position modulo the list size.
 */
package com.beltano.linan.function.mine.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.adapter.FindViewPagerAdapter;
import com.beltano.linan.function.mine.fragment.NotarizationNumFragment;
import com.beltano.linan.function.mine.fragment.ReleaseVehicleFragment;
import com.beltano.linan.widgets.view.ChoiceView;

/**
 * 任务赏金
 */
public class TaskRewardActivity extends FrameActivity {


    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.choice)
    ChoiceView mChoiceView;
    @InjectView(R.id.reward_viewPager)
    ViewPager mViewPager;
    @InjectView(R.id.indicatorContainer)
    LinearLayout mLayout;

    private  FindViewPagerAdapter viewPagerAdapter;
    /**
     * Created in initComponent; runnable and onStop both use it, so they rely on initComponent
     * having run.
     */
    private  Handler handler = null;

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The runnable reschedules itself only while the adapter has items and pageIndex is
            // below Integer.MAX_VALUE, which keeps the increment from overflowing. An empty list
            // ends the cycle.
            if(FindViewPagerAdapter.pageIndex < Integer.MAX_VALUE && viewPagerAdapter.getAdListSize() >0) {
                // pageIndex is static on the adapter class, so its value is shared beyond this
                // activity.
                mViewPager.setCurrentItem(FindViewPagerAdapter.pageIndex++, true);
                handler.postDelayed(this, 5000);
            }
        }
    };


    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_task_reward);
        setToolbar(mToolbar);
        // The left-hand fragment is shown first.
        replaceFragment(R.id.fragment_container,ReleaseVehicleFragment.getInstance(),"ReleaseVehicle",false);

        handler= new Handler();
        viewPagerAdapter = new FindViewPagerAdapter(getApplicationContext(),0);
        mViewPager.setAdapter(viewPagerAdapter);
        handler.post(runnable);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Indicators are rebuilt on every resume; old ones are cleared first, so dots are not duplicated.
        mLayout.removeAllViews();
        addIndicator();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the auto-advance by removing the pending post.
        handler.removeCallbacks(runnable);
        mLayout.removeAllViews();
    }

    /**
     * Adds one 25x25 dot per adapter item, with the first dot drawn in the pressed state.
     */
    private void addIndicator() {
        for (int i = 0; i < viewPagerAdapter.getAdListSize(); i++) {
            final ImageView view = new ImageView(this);
            final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(25,25);
            layout.setMargins(5, 0, 0, 0);
            view.setLayoutParams(layout);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setPadding(20,20,20,20);
            if (i == 0)
                view.setBackgroundResource(R.drawable.origin_press_icon);
            else
                view.setBackgroundResource(R.drawable.origin_norma_icon);
            mLayout.addView(view);
        }
    }

    @Override
    protected void initListener() {
        mChoiceView.setOnTabClickListener(new ChoiceView.onTabClickListener() {
            @Override
            public void onLeftClick() {
                // Left and right swap the fragment container's content between the two fragments,
                // each under its own tag.
                replaceFragment(R.id.fragment_container,"ReleaseVehicle",ReleaseVehicleFragment.getInstance());
            }

            @Override
            public void onRightClick() {
                replaceFragment(R.id.fragment_container,"NotarizationNum",NotarizationNumFragment.getInstance());
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (int i = 0; i < mLayout.getChildCount(); i++) {
                    // The modulo maps a pager position onto a dot index; for example, with 3
                    // items, position 7 lights dot 1.
                    if (i == (position % viewPagerAdapter.getAdListSize()))
                        mLayout.getChildAt(i)
                                .setBackgroundResource(R.drawable.origin_press_icon);
                    else
                        mLayout.getChildAt(i)
                                .setBackgroundResource(R.drawable.origin_norma_icon);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back always closes this activity.
        finish();
    }
}
