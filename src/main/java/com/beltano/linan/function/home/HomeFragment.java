/*
 * Home screen fragment showing a rotating advertisement pager with dot indicators, a scrolling
 * notice line, badge counts for two order lists, and shortcut tiles to other screens. Pictures
 * from FindAPI go into the shared datas list, which feeds the AdvertAdapter, the indicator dots
 * and the page listener. Each resume rechecks connectivity, reloads statistics from HomeAPI,
 * restarts the four-second auto-scroll and rebuilds the dots. Stop removes the dots and the scroll
 * callback. Preference flags stop the area-code fetch once the stored code is 1, and stop the
 * guide overlay once it has been shown.
 */
package com.beltano.linan.function.home;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.NetworkUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.FindPictureList;
import com.beltano.linan.bean.TypeStatistics;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.home.activity.NQuickReleaseVehicleActivity;
import com.beltano.linan.function.home.activity.NetworkActivity;
import com.beltano.linan.function.home.activity.PopAdvertisementActivity;
import com.beltano.linan.function.home.adapter.AdvertAdapter;
import com.beltano.linan.function.order.activity.MyNotarizationOrderActivity;
import com.beltano.linan.function.order.activity.NotarizationRequestByMeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public static  String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.indicatorContainer)
    LinearLayout mLayout;

    @BindView(R.id.Home_ViewPager)
    ViewPager Home_ViewPager;

    private AdvertAdapter viewPagerAdapter;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.rl_network)
    RelativeLayout rlNetwork;

    @BindView(R.id.ll_cars_manage)
    LinearLayout tv_publish_car;

    @BindView(R.id.ll_my_notarization_order)
    LinearLayout tvRequest;

    @BindView(R.id.ll_notarization_order_request)
    LinearLayout tvRequestByMe;

    @BindView(R.id.ll_find_goods)
    LinearLayout tvFindGoods;

    @BindView(R.id.tel_logistic)
    TextView tv_tel;

    @BindView(R.id.tv_requestNumber)
    TextView tv_requestNumber;

    @BindView(R.id.tv_orderNumber)
    TextView tv_orderNumber;

    private Unbinder unbinder;
    /**
     * Static slot written by getInstance.
     */
    private static volatile HomeFragment fragment;
    private Handler handler = null;
    /**
     * Picture list shared by the adapter, the indicator dots, the page listener and the
     * auto-scroller; a successful load replaces it, a failed load puts a blank entry at its front.
     */
    private List<FindPictureList.FindPicture> datas;
    /**
     * Advertisement values copied from the statistics response and passed to
     * PopAdvertisementActivity by popupAdvert.
     */
    private String title,pictureUrl,detailUrl;
    /**
     * A value of 0, together with a non-empty picture URL, opens the popup advertisement.
     */
    private int counts;

    /**
     * A newly constructed fragment is assigned to the static field before the null checks, so each
     * call returns a new instance.
     */
    public static HomeFragment getInstance() {
        fragment = new HomeFragment();
        if (fragment == null){
            synchronized (HomeFragment.class){
                if (fragment == null){
                    fragment = new HomeFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = setContentView(inflater, R.layout.fragment_home);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void receiveDataFromPreActivity() {
        getFindPictureList();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initComponent() {
        // The handler created here runs AdScrollRun, posted in onResume and removed in onStop.
        handler = new Handler();
        viewPagerAdapter = new AdvertAdapter(getActivity(),datas);
        Home_ViewPager.setAdapter(viewPagerAdapter);
        setTextMarquee(tvMessage);
        guidePageStatus();
        // The default 0 makes a missing value trigger a fetch; only a stored 1 skips it, because
        // getAreaCode stores whatever result the server sends, or 0 on failure.
        int areaCode = preference.getInt("areaCode",0);
        if (areaCode!=1) {
            getAreaCode();
        }
    }

    public static void setTextMarquee(TextView textView) {
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            //设置选中，是的textview可以获取到焦点
            textView.setSelected(true);
            //设置是否可以获取焦点
            textView.setFocusable(true);
            //设置可接触，是的textview可以获取到焦点
            textView.setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void initListener() {
        rlNetwork.setOnClickListener(this);
        tv_publish_car.setOnClickListener(this);
        tvRequest.setOnClickListener(this);
        tvRequestByMe.setOnClickListener(this);
        tvFindGoods.setOnClickListener(this);
        tv_tel.setOnClickListener(this);

        Home_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mLayout.getChildCount(); i++) {
                    // Maps the endlessly growing pager position onto a dot: with 3 pictures,
                    // position 7 gives 7 % 3 = 1, so the second dot is highlighted and every other
                    // dot is reset.
                    if (i == position % datas.size()) {
                        mLayout.getChildAt(i).setBackgroundResource(R.drawable.origin_press_icon);
                    } else {
                        mLayout.getChildAt(i).setBackgroundResource(R.drawable.origin_norma_icon);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, which is why the picture callback checks mLayout
        // against null before touching views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_network:
                openActivityNotClose(NetworkActivity.class, null);
                break;
            case R.id.ll_find_goods:
                ((MainActivity) getActivity()).mRadioGroup.check(R.id.goods);
                break;
            case R.id.ll_cars_manage:
                // The vehicle and order tiles open only when getReviewStatus returns true; the two
                // order tiles also hide their badge first, and the next resume restores it from
                // fresh statistics.
                if (getReviewStatus())
                    openActivityNotClose(NQuickReleaseVehicleActivity.class, null);
                break;
            case R.id.ll_notarization_order_request:
                if (getReviewStatus()) {
                    tv_requestNumber.setVisibility(View.GONE);
                    openActivityNotClose(NotarizationRequestByMeActivity.class, null);
                }
                break;
            case R.id.ll_my_notarization_order:
                if (getReviewStatus()) {
                    tv_orderNumber.setVisibility(View.GONE);
                    openActivityNotClose(MyNotarizationOrderActivity.class, null);
                }
                break;

            case R.id.tel_logistic:
                MobclickAgent.onEvent(getActivity(), "26");
                // Calls the fixed service number after recording the analytics event.
                telPhone("400-8866-956");
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dots are rebuilt by addIndicator in onResume, and removing the callback stops the
        // auto-scroll while stopped; without it, each resume would start another 4000 ms chain
        // alongside the old one.
        mLayout.removeAllViews();
        handler.removeCallbacks(AdScrollRun);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offline banner is visible only while there is no connection.
        boolean isNetAvailable = NetworkUtil.checkConnection(getActivity());
        if (isNetAvailable) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }

        getTypeStatistics();
        handler.post(AdScrollRun);
        addIndicator();
    }

    /**
     * Each tick smooth-scrolls the pager to the adapter's currentItem, then increments that
     * counter, and reschedules itself after 4000 ms; e.g. a counter of 5 shows page 5 and leaves 6
     * for the next tick. With no pictures it only reschedules.
     */
    private Runnable AdScrollRun = new Runnable() {
        @Override
        public void run() {
            int currentItem = viewPagerAdapter.currentItem;
            if (currentItem < Integer.MAX_VALUE && datas.size()>0){
                Home_ViewPager.setCurrentItem(viewPagerAdapter.currentItem++, true);
            }
            handler.postDelayed(this, 4000);
        }
    };

    private void addIndicator() {
        //循坏加入指示点
        mLayout.removeAllViews();
        // Builds one 25 x 25 pixel dot per picture with a 10 pixel left margin, the first drawn as
        // selected; an empty list leaves the container empty.
        for (int i = 0; i < datas.size(); i++) {
            ImageView view = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(25, 25);
            lp.setMargins(10, 0, 0, 0);
            view.setLayoutParams(lp);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setPadding(20, 20, 20, 20);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.origin_press_icon);
            } else {
                view.setBackgroundResource(R.drawable.origin_norma_icon);
            }
            mLayout.addView(view);
        }
    }

    private void getFindPictureList() {
        FindAPI.getInstance().getFindPictureList(1, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse r) {
                final FindPictureList findPictureList = r.getData(FindPictureList.class);
                // mLayout is null once the view is unbound, so a late response is dropped instead
                // of updating views.
                if (findPictureList != null && mLayout != null) {
                    datas = findPictureList.getData();
                    viewPagerAdapter.refresh(datas);
                    addIndicator();
                }
            }

            @Override
            public void onFailResponse(JsonResponse r) {
                // On failure a single blank FindPicture goes to the front of the list so the pager
                // has a page to show; the dots are not rebuilt here.
                FindPictureList bean = new FindPictureList();
                FindPictureList.FindPicture dto = bean. new FindPicture();
                datas.add(0,dto);
                viewPagerAdapter.refresh(datas);
            }
        });
    }

    private void getTypeStatistics() {
        ((MainActivity)getActivity()).showLoadingDialog();
        HomeAPI.getInstance().getTypeStatistics(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse r) {
                if ((MainActivity)getActivity() != null){
                    ((MainActivity)getActivity()).hideLoadingDialog();
                }
                final TypeStatistics typeStatistics = r.getData(TypeStatistics.class);
                if (typeStatistics != null) {
                    try {
                        tvMessage.setText(typeStatistics.getIndexTitle());
                        // Each badge is shown only for a positive count, e.g. 0 hides it and 3
                        // shows the text 3.
                        tv_requestNumber.setVisibility(typeStatistics.getReqNotaryOrderCount() > 0 ? View.VISIBLE : View.GONE);
                        tv_requestNumber.setText(String.valueOf(typeStatistics.getReqNotaryOrderCount()));
                        tv_orderNumber.setVisibility(typeStatistics.getNotaryOrderCount() > 0 ? View.VISIBLE : View.GONE);
                        tv_orderNumber.setText(String.valueOf(typeStatistics.getNotaryOrderCount()));
                        //首页广告
                        title = typeStatistics.getTitle();
                        pictureUrl = typeStatistics.getPictureUrl();
                        detailUrl = typeStatistics.getDetailUrl();
                        // The popup advertisement opens only when counts is 0 and pictureUrl is
                        // non-empty.
                        counts = typeStatistics.getCounts();
                        //弹出广告
                        if (counts == 0 && !StringUtil.isEmpty(pictureUrl) )
                            popupAdvert();
                        // Marks the mine tab when the count is positive and stores that count in
                        // preferences under "count".
                        if ((MainActivity)getActivity() != null){
                            ((MainActivity)getActivity()).mine.showTag(typeStatistics.getCount()> 0);
                            preference.putInt("count", typeStatistics.getCount());
                        }
                    } catch (Exception e) {
                        // Any exception while filling the views clears the notice text; tvMessage
                        // can already be null if the view was unbound.
                        if (tvMessage != null){
                            tvMessage.setText("");
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailResponse(JsonResponse r) {
                if ((MainActivity)getActivity() != null){
                    ((MainActivity)getActivity()).hideLoadingDialog();
                    if (r != null)
                        ((MainActivity)getActivity()).showRequestToast(r.getStatus(),r.getMessage());
                }

            }
        });
    }

    /**
     * Fetches the area code once the layout is set up and stores the server's result in
     * preferences.
     */
    public void getAreaCode(){
        ((MainActivity)getActivity()).showLoadingDialog();
        HomeAPI.getInstance().getAreaCode(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse r) {
                if ((MainActivity)getActivity() != null){
                    ((MainActivity)getActivity()).hideLoadingDialog();
                }
                try {
                    // Reads data.result from the response's string form; optInt yields 0 when the
                    // key is absent, which makes the next start fetch again.
                    JSONObject jsonObject = new JSONObject(r.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    int areaCode = data.optInt("result");
                    preference.putInt("areaCode", areaCode);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailResponse(JsonResponse r) {
                // Storing 0 makes the next initComponent request the code again.
                preference.putInt("areaCode", 0);
                if ((MainActivity)getActivity() != null){
                    ((MainActivity) getActivity()).hideLoadingDialog();
                }
            }
        });
    }

    public void guidePageStatus() {
        boolean carShow = preference.getBoolean("carShow");
        if (!carShow) {
            // Posting to tvRequest defers the guide until that view is attached and laid out, so
            // the overlay can be placed against it.
            tvRequest.post(new Runnable() {
                @Override
                public void run() {
                    GuidePage GuidePage = new GuidePage(getActivity(),
                            new int[][]{{100, -70}},
                            new View[]{tvRequest},
                            R.drawable.guide_publish_car);
                    // The flag is set only after the guide is built, so it appears once per
                    // install of the preference.
                    preference.putBoolean("carShow", true);
                }
            });
        }
    }

    /**
     * Passes the advertisement values saved by getTypeStatistics to the popup screen without
     * closing the current one.
     */
    private void popupAdvert(){
        final Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("pictureUrl",pictureUrl);
        bundle.putString("detailUrl",detailUrl);
        openActivityNotClose(PopAdvertisementActivity.class,bundle);
    }
}
