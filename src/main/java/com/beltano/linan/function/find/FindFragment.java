/*
 * Builds the "discover" tab: a banner ViewPager that scrolls itself, a row of indicator dots, and
 * a grid whose cells open freight, ETC, insurance, identity, fuel card, distance, dispute, medal,
 * credit and station screens. The banner list `datas` is shared by the pager adapter, the dot
 * builder, the page listener and the auto-scroll runnable, so whenever `datas` is replaced, the
 * adapter and the dots must be refreshed together. ETC settings are fetched again on every resume
 * and kept in fields that the grid's ETC cell reads later. The auto-scroll runnable is started in
 * `onResume` and removed in `onStop`.
 */
package com.beltano.linan.function.find;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.EtcInfo;
import com.beltano.linan.bean.FindPictureList;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.DistributeStationActivity;
import com.beltano.linan.function.find.activity.ETCActivity;
import com.beltano.linan.function.find.activity.FreightActivity;
import com.beltano.linan.function.find.activity.IdentityActivity;
import com.beltano.linan.function.find.activity.MedalActivity;
import com.beltano.linan.function.find.activity.WebActivity;
import com.beltano.linan.function.find.adapter.FindGridViewAdapter;
import com.beltano.linan.function.home.adapter.AdvertAdapter;
import com.beltano.linan.widgets.view.MyGridView;
import com.beltano.linan.widgets.view.TipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面
 */

public class FindFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    private Unbinder unbinder;

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * fragment to another thread.
     */
    public static volatile FindFragment fragment = null;


    private FindGridViewAdapter adapter;
    @BindView(R.id.Find_gridView)
    MyGridView mGridView;

    @BindView(R.id.Find_ViewPager)
    ViewPager mViewPager;
    private AdvertAdapter viewPagerAdapter;
    /**
     * Banner entries. The adapter, the dots and the auto-scroll all read this list, so it must not
     * be null once the view is shown.
     */
    private List<FindPictureList.FindPicture> datas;
    /**
     * 小圆点的线性布局
     */
    @BindView(R.id.indicatorContainer)
    LinearLayout mLayout;

    private String etcHelp;//etc说明
    private String appKey;//etc appKey
    /**
     * Ends in '?' so that grid cell 6 can append its encoded query parameter directly.
     */
    private String disputeUrl = "https://portal.app.example/front/f/cust/toDispute.android?";//物流纠纷
    private int authFlag;//交易账户认证状态
    /**
     * Stays 0 until getEtcAppkey succeeds and copies the server's flag, so the ETC cell refuses to
     * open before the config arrives.
     */
    private int open = 0;//0:ETC功能维护中

    /**
     * The first caller creates the single shared instance inside the class lock, and later callers
     * get the same object without locking.
     */
    public static FindFragment getInstance() {
        if (fragment == null) {
            synchronized (FindFragment.class) {
                if (fragment == null) {
                    fragment = new FindFragment();
                }
            }
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_find);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected void receiveDataFromPreActivity() {
        getFindPictureList();
    }


    @Override
    public void onResume() {
        super.onResume();
        getEtcAppkey();
        // Removing any pending run before posting keeps a single scroll chain alive; a second
        // chain would advance the page twice per period.
        handler.removeCallbacks(AdScrollRun);
        handler.post(AdScrollRun);
        // Rebuilds the dots that onStop cleared, using whatever `datas` holds at this moment.
        addIndicator();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(AdScrollRun);
        // Dots are dropped here and rebuilt in onResume, so the two calls stay paired and dots do
        // not pile up across stop/resume cycles.
        mLayout.removeAllViews();
    }

    @Override
    protected void initComponent() {
        //广告轮播
        handler = new Handler();
        //九宫格
        adapter = new FindGridViewAdapter(getActivity());
        mGridView.setAdapter(adapter);
        viewPagerAdapter = new AdvertAdapter(getActivity(), datas);
        mViewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * 添加小圆点
     */
    private void addIndicator() {
        // Clears the old dots first, so calling this again after a data refresh leaves exactly one
        // dot per banner.
        mLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            // Each dot is 25x25 px with a 5 px left margin. Only the first dot starts in the
            // selected drawable, matching the pager's initial page.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
            params.setMargins(5, 0, 0, 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(20, 20, 20, 20);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.origin_press_icon);
            } else {
                imageView.setBackgroundResource(R.drawable.origin_norma_icon);
            }
            mLayout.addView(imageView);
        }
    }

    @Override
    protected void initListener() {
        mGridView.setOnItemClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mLayout.getChildCount(); i++) {
                    // The pager position can run far past the list size, so it is folded with a
                    // modulo. With 3 banners, page 7 highlights dot 1.
                    if (i == position % datas.size()) {
                        mLayout.getChildAt(i).setBackgroundResource(R.drawable.origin_press_icon);
                    } else {
                        mLayout.getChildAt(i).setBackgroundResource(R.drawable.origin_norma_icon);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case is keyed to a grid position, so changing the order of cells in
        // FindGridViewAdapter changes which action runs.
        switch (position){
            case 0:
                MobclickAgent.onEvent(getActivity(),"10");
                openActivityNotClose(FreightActivity.class, null);
                break;
            case 1:
                // Blocks the ETC screen on API level 18 and below before any other check.
                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR2){
                    showToast("系统版本过低，暂不支持使用该功能");
                    return;
                }
                // When `open` is 0, only a maintenance toast is shown. Otherwise the values last
                // fetched by getEtcAppkey are passed to ETCActivity.
                if(open==0){
                    if((MainActivity) getActivity()!=null){
                        ((MainActivity) getActivity()).showToast("非常抱歉,该功能正在维护中");
                    }
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("etcHelp",etcHelp);
                    bundle.putString("appKey",appKey);
                    bundle.putInt("authFlag",authFlag);
                    openActivityNotClose(ETCActivity.class,bundle);
                }
                break;
            case 2:
                // The insurance page needs the completed-profile flag. Without it, a toast is
                // shown and nothing opens.
                if(!preference.getBoolean("mine_profile_is_ok")){
                    showToast("您还没通过审核，请先完善资料");
                    return;
                }

                // The web page gets the stored session id and authorization as query parameters.
                String insuranceUrl = "https://h5.app.example/app/banche/buySafe/index.html?origin=bc&sessionId="+preference.getString("sessionId")+"&authorization="+preference.getString("authorization");
                Bundle bundle = new Bundle();
                bundle.putString("url",insuranceUrl);
                openActivityNotClose(WebActivity.class,bundle);
                break;
            case 3:
               // Opens only when getReviewStatus returns true, and then also requires the
               // completed-profile flag.
               if(getReviewStatus()) {
                   if (!preference.getBoolean("mine_profile_is_ok")) {
                       showToast("您还没通过审核，请先完善资料");
                       return;
                   }
                   MobclickAgent.onEvent(getActivity(), "13");
                   openActivityNotClose(IdentityActivity.class, null);
               }
                break;
            case 4:
                // The account and authorization come from preferences and are concatenated without
                // URL encoding.
                String petroleumCardUrl = "https://h5.app.example/petroleumCard/index.html?origin=bc&account="+preference.getString("account")
                        +"&userType=D&authorization="+preference.getString("authorization");
                ZenlelinUtil.openWebViewActivity(getActivity(),"油卡充值",petroleumCardUrl,"");
                Log.i("lina","petroleumCardUrl opened");
                break;
            case 5:
                //距离计算
                linanUtil.goToDistanceActivity(getActivity());
                break;
            case 6:
                //物流纠纷
                String customerId="";
                try {
                    // The stored customer id is encrypted with AES256Cipher and then URL-encoded.
                    // If either step throws, `customerId` stays empty and the dispute page opens
                    // without the parameter.
                    customerId="customerId="+ URLEncoder.encode(AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId"))),"utf-8");
                }catch (Exception e){
                    e.printStackTrace();
                }

                ZenlelinUtil.openWebViewActivity(getActivity(),"物流纠纷",disputeUrl+customerId,"");
                break;
            case 7:
                MobclickAgent.onEvent(getActivity(),"11");
                openActivityNotClose(MedalActivity.class,null);
                break;
            case 8:
                creditExamine();
                break;
            case 9:
                MobclickAgent.onEvent(getActivity(),"14");
                openActivityNotClose(DistributeStationActivity.class,null);
                break;
        }
    }
//征信查询
    private void creditExamine(){
        ((MainActivity) getActivity()).showLoadingDialog();
        // Shows the loading dialog before the request. Both callbacks hide it, but only while the
        // fragment is still attached to an activity.
        FindAPI.getInstance().getCreditExamine(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                if((MainActivity) getActivity()!=null){
                    ((MainActivity) getActivity()).hideLoadingDialog();
                }
                // On success, the server's reply body is not read. The QR page is opened with the
                // stored session id and authorization.
                String url = "https://h5.app.example/app/banche/QRcode/QRcode.html?origin=bc&sessionId="+preference.getString("sessionId")+"&authorization="+preference.getString("authorization");
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                openActivityNotClose(WebActivity.class, bundle);
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                if ((MainActivity) getActivity() != null) {
                    ((MainActivity) getActivity()).hideLoadingDialog();
                    // On failure, the server's message is shown in a dialog whose buttons do
                    // nothing beyond closing it.
                    TipsDialog.makeDialog(getActivity(), "提示", jsonResponse.getMsg(), "我知道了", new TipsDialog.onDialogListener() {
                        @Override
                        public void onOkClick() {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }).show();
                }
            }
        });
    }


    /**
     * 获取ETC配置
     */
    private void getEtcAppkey(){
        if((MainActivity) getActivity()!=null){
            ((MainActivity) getActivity()).showLoadingDialog();
        }
        // Called on every resume, so the ETC fields always reflect the latest server config when
        // the fragment is visible.
        FindAPI.getInstance().getEtcAppkey(new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                if((MainActivity) getActivity()!=null){
                    ((MainActivity) getActivity()).hideLoadingDialog();
                }
                // Copies help text, open flag, key and auth status into fields that grid cell 1
                // reads. A failed request leaves the previous values in place.
                EtcInfo etcInfo = jsonResponse.getData(EtcInfo.class);
                etcHelp = etcInfo.getEtcHelp();
                open = etcInfo.getEtcOpen();
                appKey = etcInfo.getEtcKey();
                authFlag = etcInfo.getAuthFlag();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                if((MainActivity) getActivity()!=null){
                    ((MainActivity) getActivity()).hideLoadingDialog();
                }
            }
        });
    }
    /**
     * 获取发现页面轮播的图片
     */
    private void getFindPictureList() {
        // The request is made with the argument 2.
        FindAPI.getInstance().getFindPictureList(2, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                FindPictureList findPictureList = jsonResponse.getData(FindPictureList.class);
                if (findPictureList != null) {
                    // Replaces the list object with the server's list, so the adapter is refreshed
                    // and the dots are rebuilt from the same reference. Dots are rebuilt only if
                    // the views are still bound.
                    datas = findPictureList.getData();
                    viewPagerAdapter.refresh(datas);
                    if (mLayout != null) {
                        addIndicator();
                    }
                }
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                //如果失败，插入一个空的占位图
                FindPictureList findPictureList = new FindPictureList();
                FindPictureList.FindPicture picture = findPictureList.new FindPicture();
                datas.add(0, picture);
                viewPagerAdapter.refresh(datas);
            }
        });
    }


    /**
     * Created in initComponent, so AdScrollRun must not be posted before that runs.
     */
    private Handler handler = null;

    /**
     * PagerAdapter自动滚动
     */
    private Runnable AdScrollRun = new Runnable() {
        @Override
        public void run() {
            // `AdvertAdapter.currentItem` is a static counter shared with the adapter.
            // Post-increment shows the current index and then advances it, for example showing
            // page 5 and leaving 6 for the next tick. Scrolling is skipped while the list is empty
            // or once the counter reaches Integer.MAX_VALUE.
            if (AdvertAdapter.currentItem < Integer.MAX_VALUE&&datas.size()>0) {
                mViewPager.setCurrentItem(AdvertAdapter.currentItem++, true);
            }
            // Reposts itself every 4000 ms whether or not it scrolled, so only removeCallbacks
            // stops the loop.
            handler.postDelayed(this, 4000);
        }
    };

}
