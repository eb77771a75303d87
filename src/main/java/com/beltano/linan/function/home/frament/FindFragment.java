/*
 * Shows a grid of entry tiles and an ad ViewPager that advances by itself every five seconds, with
 * a row of dots marking the current ad. initComponent creates the handler and both adapters and
 * starts the scroll loop. onResume rebuilds the dots and restarts the loop, onStop cancels it and
 * removes the dots, and the page listener highlights the dot for the page position modulo the ad
 * count. These all use objects made in initComponent, so it must run before them. Grid taps are
 * routed by position in onItemClick, and several tiles are gated on stored preference flags.
 */
package com.beltano.linan.function.home.frament;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.opp.im.ThreadActivity;
import com.zenlelin.opp.im.tool.ChartManager;
import com.beltano.linan.R;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.FreightActivity;
import com.beltano.linan.function.home.activity.IdentityActivity;
import com.beltano.linan.function.home.activity.MapActivity;
import com.beltano.linan.function.find.activity.MedalActivity;
import com.beltano.linan.function.home.activity.PiccActivity;
import com.beltano.linan.function.find.activity.SiteActivity;
import com.beltano.linan.function.home.adapter.FindGridViewAdapter;
import com.beltano.linan.function.home.adapter.FindViewPagerAdapter;
import com.beltano.linan.widgets.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

/**
 * 发现fragment类
 */
public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.Find_ViewPager)
    ViewPager mViewPager;
    @InjectView(R.id.Find_gridView)
    MyGridView mGridView;
    @InjectView(R.id.indicatorContainer)
    LinearLayout mLayout;

    private FindGridViewAdapter adapter;
    private FindViewPagerAdapter viewPagerAdapter;


    /**
     * Created in initComponent and null until then; every later use of it depends on that call
     * having run.
     */
    private Handler handler = null;
    /**
     * Shows page pageIndex and then increments it, so the index keeps growing and the page
     * listener maps it back to a dot with modulo. For example, pageIndex 3 shows page 3 and leaves
     * 4. The MAX_VALUE check keeps the increment from overflowing. The runnable reposts itself
     * every 5000 ms even when there are no ads, so only removeCallbacks ends the loop.
     */
    private Runnable AdScrollRun = new Runnable() {
        @Override
        public void run() {
            if (viewPagerAdapter.pageIndex < Integer.MAX_VALUE && viewPagerAdapter.getAdListSize() > 0) {
                mViewPager.setCurrentItem(viewPagerAdapter.pageIndex++, true);

            }
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Set to 2 for drivers and 4 for other user types in initComponent, then passed to
     * FindViewPagerAdapter.
     */
    private int status;


    public FindFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_find);
        // Binds mViewPager, mGridView and mLayout, which the lifecycle methods and listeners below
        // read.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新聊天消息数量
        if (preference.getBoolean("hlogin")) {
            preference.putInt("charNum", ChartManager.getInstance().updateUnread());
        }
        adapter.notifyDataSetChanged();
        // The dots are rebuilt on every resume. mLayout is cleared first so that each resume
        // does not append another set of dots.
        mLayout.removeAllViews();
        addIndicator();
        // initComponent already posted the loop. Removing it before posting again keeps a single
        // copy running; otherwise each resume would add another runnable and the ads would advance
        // faster.
        handler.removeCallbacks(AdScrollRun);
        handler.post(AdScrollRun);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the auto-scroll while the fragment is not visible; onResume starts it again.
        handler.removeCallbacks(AdScrollRun);
        mLayout.removeAllViews();
    }

    @Override
    protected void initComponent() {
        handler = new Handler();
        adapter = new FindGridViewAdapter(getActivity());
        mGridView.setAdapter(adapter);

        if (preference.getInt("user_type") == UserType.Driver.getKey()) {
            status = 2;
        } else {
            status = 4;
        }
        viewPagerAdapter = new FindViewPagerAdapter(getActivity(), status);

        mViewPager.setAdapter(viewPagerAdapter);

        handler.post(AdScrollRun);
    }

    /**
     * Adds one 25x25 dot with a 5-pixel left margin for each ad, with the first dot highlighted to
     * match the first page. An empty ad list adds no dots.
     */
    private void addIndicator() {

        for (int i = 0; i < viewPagerAdapter.getAdListSize(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
            layoutParams.setMargins(5, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(20, 20, 20, 20);
            if (i == 0)
                imageView.setBackgroundResource(R.drawable.origin_press_icon);
            else
                imageView.setBackgroundResource(R.drawable.origin_norma_icon);
            mLayout.addView(imageView);
        }

    }

    @Override
    protected void initListener() {

        mGridView.setOnItemClickListener(this);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mLayout.getChildCount(); i++) {
                    // Maps the ever-growing page position to a dot index. With 3 ads, position 7
                    // highlights dot 1 (7 % 3).
                    if (i == position % viewPagerAdapter.getAdListSize())
                        mLayout.getChildAt(i).setBackgroundResource(R.drawable.origin_press_icon);
                    else
                        mLayout.getChildAt(i).setBackgroundResource(R.drawable.origin_norma_icon);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
    }


    /**
     * Created on the first getInstance call and reused after that. The synchronized method keeps
     * two concurrent first calls from creating two instances.
     */
    public static FindFragment fragment ;
    public static synchronized FindFragment getInstance(){
        if(fragment == null)
            fragment = new FindFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Tiles are identified only by position, so these cases must follow the item order of
        // FindGridViewAdapter. Positions past 8 do nothing.
        switch (position) {
            case 0:
                openActivityNotClose(FreightActivity.class, null);
                break;

            case 1:
                openActivityNotClose(MedalActivity.class, null);
                break;

            case 2:
                if (preference.getInt("user_type") == UserType.Driver.getKey()) {
                    // Logs an analytics event whose id depends on user type. It runs before the
                    // profile check, so it is recorded even when the toast blocks the screen.
                    MobclickAgent.onEvent(getActivity(), "25");

                } else {
                    MobclickAgent.onEvent(getActivity(), "26");
                }
                if (!preference.getBoolean("mine_profile_is_ok")) {
                    showToast("您还没通过审核，请先完善资料");
                    // Leaves the switch without opening PiccActivity.
                    break;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("add_insurance_type", 800);
                openActivityNotClose(PiccActivity.class, bundle1);
                break;

            case 3:
                linanUtil.goToDistanceActivity(getActivity());
                break;

            case 4:

                // Opens the screen only when getReviewStatus() and the mine_profile_is_ok flag
                // both hold. When getReviewStatus() is false, this case shows no toast.
                if (getReviewStatus()) {
                    if (preference.getBoolean("mine_profile_is_ok")) {
                        openActivityNotClose(MapActivity.class, null);
                    }else {
                        showToast("您还没通过审核，请先完善资料");
                    }
                }
                break;

            case 5:
                if (getReviewStatus()) {
                    if (preference.getBoolean("mine_profile_is_ok")) {
                        openActivityNotClose(IdentityActivity.class, null);
                    }else {
                        showToast("您还没通过审核，请先完善资料");
                    }
                }
                break;

            case 6:
                ZenlelinUtil.openWebViewActivity(getActivity(), "物流圈", "http://circle.logistics.example/", "");
                break;

            case 7:
                openActivityNotClose(SiteActivity.class, null);
                break;

            case 8:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://shop.logistics.example:8086/front/cust/getCustomerBaseByHx.mvc");
                // Unlike the other tiles, this one uses openActivity instead of
                // openActivityNotClose and passes the address under the "url" key.
                openActivity(ThreadActivity.class, bundle);
                break;

            default:
                break;
        }
    }

}
