/*
 * Lists the user's identity-card verification records page by page and opens AddIdentityActivity
 * to add a new one. Each onResume and each pull-down reloads page 1, and each pull-up requests the
 * next page, all through getIdCardList. The success path runs into refreshDatas and the failure
 * path into onFailResponse. Both close the loading dialog and the refresh spinner. The inherited
 * loadType decides whether a page replaces the list or is added to it. pageNum and maxPage are
 * shared by the refresh listener, the request callback and refreshDatas, and they control when
 * pull-up is turned off.
 */
package com.beltano.linan.function.find.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ListViewUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.HomeIdentityAuth;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.List;

public class IdentityActivity extends FrameActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recent_record_rl)
    ListView mRecentRecord;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    @BindView(R.id.identity_list_view)
    ListView mListView;
    @BindView(R.id.identity_btn)
    TextView mIdentityBtn;

    /**
     * Holds only the most recently received page, which refreshDatas then hands to the result
     * adapter.
     */
    private List<HomeIdentityAuth.IdentityAuth> mList;
    /**
     * This is 1-based. It is bumped before a pull-up request and taken back from the server's page
     * number on success.
     */
    private int pageNum;
    /**
     * Set from the server's total page count. refreshDatas compares it with pageNum to tell when
     * the last page is reached.
     */
    private int maxPage;
    private QuickAdapter<HomeIdentityAuth.IdentityAuth> mResultAdapter;
    /**
     * Binds name and ID number into the recent-record list, mRecentRecord.
     */
    private QuickAdapter<HomeIdentityAuth.IdentityAuth> mCommitAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        mList = new ArrayList<HomeIdentityAuth.IdentityAuth>();
        // Both values start at 1, so before any response the first page counts as the last.
        pageNum = 1;
        maxPage = 1;
        // Status 10–19 shows "不一致" and 20–29 shows "一致". Any other status clears the result text on
        // the row.
        mResultAdapter = new QuickAdapter<HomeIdentityAuth.IdentityAuth>(this, R.layout.item_identity_result) {
            @Override
            protected void convert(BaseAdapterHelper helper, HomeIdentityAuth.IdentityAuth item) {

                helper.setText(R.id.user_name, item.getName())
                        .setText(R.id.id_card_number, item.getIdNumber())
                        .setText(R.id.identity_time, item.getCreateTime());
                if(item.getStatus()>=10&&item.getStatus()<20){
                    helper.setText(R.id.identity_result,"不一致");
                }else if(item.getStatus()>=20&&item.getStatus()<30){
                    helper.setText(R.id.identity_result,"一致");
                }else {
                    helper.setText(R.id.identity_result,"");
                }
                // An empty photo URL shows the placeholder drawable. A non-empty photo is loaded
                // only for status 20–29; other statuses show the placeholder too.
                if (StringUtil.isEmpty(item.getCardPhoto())) {
                    helper.setImageResource(R.id.card_pic, R.drawable.home_accordance);
                }else {
                    if(item.getStatus()>=20&&item.getStatus()<30){
                        helper.setImageUrl(R.id.card_pic, item.getCardPhoto(), null);
                    }else {
                        helper.setImageResource(R.id.card_pic, R.drawable.home_accordance);
                    }
                }
            }
        };
        mCommitAdapter = new QuickAdapter<HomeIdentityAuth.IdentityAuth>(this, R.layout.item_identity_commit) {
            @Override
            protected void convert(BaseAdapterHelper helper, HomeIdentityAuth.IdentityAuth item) {
                helper.setText(R.id.real_name, item.getName())
                        .setText(R.id.id_number, item.getIdNumber());
            }
        };
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_home_identity);
        setToolbar(mToolbar);
        setRefreshLayout(mSwipeContainer);

        // The verification results go into mListView, and the commit adapter drives mRecentRecord.
        mListView.setAdapter(mResultAdapter);
        mRecentRecord.setAdapter(mCommitAdapter);
    }

    @Override
    protected void initListener() {
        mIdentityBtn.setOnClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // A pull-down always restarts from page 1 and replaces the list. It also restores
                // BOTH directions, which refreshDatas may have narrowed to TOP on the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
                getIdCardList();
            }

            @Override
            public void onPullUpToRefresh() {
                // The page is incremented before the request. If the request fails, onFailResponse
                // decrements it again, so a failed pull-up from page 2 leaves pageNum at 2 and the
                // next pull-up asks for page 3 again.
                loadType = LoadType.AddAll;
                pageNum++;
                getIdCardList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.identity_btn:
                openActivityNotClose(AddIdentityActivity.class, null);
                break;
        }
    }

    /**
     * 获取用户身份信息数据
     */
    protected void getIdCardList() {
        // The request carries the current pageNum and loadType. The callbacks read them when the
        // answer arrives, so they describe the most recent trigger.
        FindAPI.getInstance().getIdCardList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                HomeIdentityAuth homeIdentityAuth = jsonResponse.getData(HomeIdentityAuth.class);
                mList = homeIdentityAuth.getList();
                // The server's page number overrides the local counter, which keeps the pageNum ==
                // maxPage check in refreshDatas in line with what was actually returned.
                pageNum = homeIdentityAuth.getPageNo();
                maxPage = homeIdentityAuth.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // showDialog is only true for loads started from onResume, so a pull-to-refresh
                // failure leaves the dialog alone.
                if (showDialog) {
                    showDialog = false;
                    hideLoadingDialog();
                }
                if (mSwipeContainer != null && mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                }
                if (loadType == LoadType.AddAll) {
                    pageNum--;
                }
                showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
            }
        });
    }

    /**
     * Runs after each successful page load.
     */
    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (showDialog) {
            showDialog = false;
            hideLoadingDialog();
        }
        if (mSwipeContainer != null) {
            // The empty case needs all three conditions: page 1, an empty page, and nothing in the
            // recent-record list. It shows a "not yet verified" toast and, after a delay, opens
            // the add screen instead of updating the list.
            if(pageNum==1&&mList.size()==0&&mRecentRecord.getCount()==0){
                showToast("您暂未验证身份证，请先验证");
                idCardVerify();
            }else {
                // For example, with maxPage 3, loading page 3 narrows the refresh layout to TOP so
                // no further pull-up request is made. Only a pull-down or onResume restores BOTH.
                if (pageNum == maxPage) {
                    mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
                }
                if (mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                }
                if (loadType == LoadType.AddAll) {
                    mResultAdapter.addAll(mList);
                } else if (loadType == LoadType.ReplaceALL) {
                    mResultAdapter.replaceAll(mList);
                }
                // Resizes mListView to the full height of its rows.
                ListViewUtil.setListViewHeightBasedOnChildren(mListView);
            }
        }
    }
    /**
     * The background thread waits about one second before opening AddIdentityActivity, giving the
     * preceding toast time to show. If the sleep is interrupted, the finally block still opens the
     * screen.
     */
    private void idCardVerify(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //使用sleep()让线程休眠1秒
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    openActivity(AddIdentityActivity.class, null);
                }
            }
        }).start();

    }

    /**
     * The list reloads from page 1 every time the activity returns to the foreground, including
     * coming back from AddIdentityActivity, so a newly added record appears. showDialog marks that
     * the loading dialog must be closed when the answer arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum=1;
        loadType = LoadType.ReplaceALL;
        mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        showDialog=true;
        getIdCardList();
    }
}
