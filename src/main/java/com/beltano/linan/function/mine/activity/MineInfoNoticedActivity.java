/*
 * Shows the user's notices as a paged list. initData builds the adapter, initComponent attaches it
 * and requests a page, and the refresh listeners ask for page 1 (pull down) or the next page (pull
 * up). Each successful response overwrites datas, pageNum and maxPage with the server's values.
 * refreshDatas then either replaces or appends rows, depending on the inherited loadType, and
 * turns pull-up off on the last page. Tapping a row opens that row's url in a web view.
 */
package com.beltano.linan.function.mine.activity;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.InfoNoticedList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MineInfoNoticedActivity extends FrameActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvsubscribe)
    TextView tvsubscribe;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;

    /**
     * Created once in initData and attached in initComponent, so initData must have run before
     * initComponent hands it to the list.
     */
    private QuickAdapter<InfoNoticedList.InfoNoticed> adapter;
    /**
     * Reset to 1 before a first-page request and stepped up by a pull-up, then overwritten with
     * the page number the server reports.
     */
    private int pageNum;//当前页数
    private int maxPage;//最大页数
    /**
     * Holds only the page from the latest response; the adapter keeps the rows gathered from every
     * page.
     */
    private List<InfoNoticedList.InfoNoticed> datas;//数据
    private String title;
    private String url;


    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        pageNum = 1;
        datas = new ArrayList<>();
        if (adapter == null) {
            adapter = new QuickAdapter<InfoNoticedList.InfoNoticed>(this, R.layout.item_info_pushed) {
                @Override
                protected void convert(BaseAdapterHelper helper, InfoNoticedList.InfoNoticed item) {
                    helper.setText(R.id.push_title, item.getTitle())
                            .setText(R.id.tv_date, item.getCreateDate());
                    ImageView ivDetail = helper.getView(R.id.iv_Detail);
                    ImageLoader.getInstance().displayImage(item.getPictureUrl(), ivDetail, UniversalImageLoaderUtil.getInstance());
                    // The hot marker shows only when isHot equals 1; any other value, such as 0 or
                    // 2, hides it with GONE so it takes no space.
                    helper.setVisible(R.id.push_hot, item.getIsHot() == 1 ? View.VISIBLE : View.GONE);
                }
            };
        }
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_mine_info_noticed);
        setToolbar(mToolbar);
        setRefreshLayout(mRefreshLayout);

        mListView.setAdapter(adapter);
        getNoticeList();

    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Re-enables pull-up, which refreshDatas switches off once the last page has been
                // shown.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getNoticeList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Moved forward before the request so the API is asked for the next page; a failed
                // request moves it back.
                ++pageNum;
                loadType = LoadType.AddAll;
                getNoticeList();
            }
        });
    }


    /**
     * 获取通知列表
     */
    private void getNoticeList() {
        showLoadingDialog();
        MineAPI.getInstance().getNoticeList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                Log.i("infoNoticed","the datas are:"+jsonResponse.toString());
                InfoNoticedList infoNoticedList = jsonResponse.getData(InfoNoticedList.class);
                datas = infoNoticedList.getList();
                // The server's page number replaces the local counter, so the next pull-up asks
                // for the page after the one actually received.
                pageNum = infoNoticedList.getPageNo();
                maxPage = infoNoticedList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                hideLoadingDialog();
                // Undoes the pull-up's increment so the next pull-up retries the same page; after
                // a pull-down, pageNum simply stays at 1.
                if (loadType == LoadType.AddAll) {
                    --pageNum;
                }
                // Stops the spinner so the user can pull again; no rows change on failure.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // On the last page only pull-down stays available: page 3 of 3 gives TOP, while page 2
            // of 3 gives BOTH.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // A pull-up appends the new page below the old rows; any other load type replaces the
            // whole list with this page.
            if (loadType == LoadType.AddAll) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // The check looks at the page just received; the empty state hides the subscribe text
            // and button and shows the notice placeholder image with a no-notices hint.
            if (datas.size() > 0) {
                ll_noData.setVisibility(View.GONE);
            } else {
                ll_noData.setVisibility(View.VISIBLE);
                tvsubscribe.setVisibility(View.GONE);
                subscribeBtn.setVisibility(View.GONE);
                ivHint.setImageResource(R.drawable.list_notice_default);
                tvHint.setText("暂无消息通知");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the adapter at the tapped position, which covers every page appended
        // so far.
        title=adapter.getItem(i).getTitle();
        url=adapter.getItem(i).getUrl();
        ZenlelinUtil.openWebViewActivity(this,title,url,"");
        Log.i("url","the url is:"+url);
    }
}
