/*
 * Lists the user's ID-card verification records in two lists: pending ones (status 0) and a paged
 * list of all records (status -1) that grows on pull-up and reloads on pull-down. Each onResume
 * resets to page one and calls getCommitIdCard, whose success chains into getIdCardList, whose
 * success goes to refreshDatas to fill the adapters. mList and pageNum are shared by these
 * callbacks: mList holds whichever response arrived last, and pageNum follows the server's page
 * number. When page one is empty and no pending rows are shown, AddIdentityActivity is opened
 * instead.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ListViewUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.HomeIdentityAuth;
import com.beltano.linan.enums.IdentityAuditType;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.find.activity.AddIdentityActivity;

import java.util.ArrayList;
import java.util.List;

public class IdentityActivity extends FrameActivity implements View.OnClickListener {

    @InjectView(R.id.identity_btn)
    TextView mIdentityBtn;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.recent_record_rl)
    ListView mRecentRecord;
    @InjectView(R.id.identity_list_view)
    ListView mListView;
    @InjectView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;

    /**
     * getCommitIdCard fills this with pending records, then getIdCardList overwrites it with the
     * current page, which refreshDatas adds or swaps into mResultAdapter.
     */
    private List<HomeIdentityAuth.IdentityAuth> mList;
    /**
     * onPullUpToRefresh increments this before loading, a failed pull-up decrements it back, and a
     * successful load replaces it with the page number the server reports.
     */
    private int pageNum;
    /**
     * Total pages from the last successful response; reaching it in refreshDatas limits refreshing
     * to pull-down.
     */
    private int maxPage;
    private QuickAdapter<HomeIdentityAuth.IdentityAuth> mCommitAdapter;
    private QuickAdapter<HomeIdentityAuth.IdentityAuth> mResultAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        pageNum = 1;
        maxPage = 1;
        // One row per record: name, ID number, a status label from IdentityAuditType and the
        // creation time formatted by linanUtil.
        mResultAdapter = new QuickAdapter<HomeIdentityAuth.IdentityAuth>(this,R.layout.item_identity_result) {
            @Override
            protected void convert(final BaseAdapterHelper helper, HomeIdentityAuth.IdentityAuth item) {
                helper.setText(R.id.user_name, item.getName())
                        .setText(R.id.id_card_number, item.getIdNumber())
                        .setText(R.id.identity_result, IdentityAuditType.valueOf(item.getStatus()).getType())
                        .setText(R.id.identity_time, IdentityActivity.this.linanUtil.getLongToDateString(item.getCreateTime()));
                // The photo is loaded from its URL only when one is present and status is 1; an
                // empty photo or any other status shows home_accordance, e.g. status 0 with a URL
                // still gets the drawable.
                if (StringUtil.isEmpty(item.getCardPhoto())) {
                    helper.setImageResource(R.id.card_pic, R.drawable.home_accordance);
                }
                else if(item.getStatus()==1){
                    helper.setImageUrl(R.id.card_pic, item.getCardPhoto(), null);
                } else {
                    helper.setImageResource(R.id.card_pic, R.drawable.home_accordance);
                }
        }
        };
        // Pending rows show only the name and ID number.
        mCommitAdapter = new QuickAdapter<HomeIdentityAuth.IdentityAuth>(this,R.layout.item_identity_commit) {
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
        mListView.setAdapter(mResultAdapter);
        mRecentRecord.setAdapter(mCommitAdapter);
    }


    @Override
    protected void initListener() {
        mIdentityBtn.setOnClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down restarts at page one with replace semantics and re-enables pull-up,
                // which refreshDatas may have turned off on the last page.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
                getIdCardList();

            }

            @Override
            public void onPullUpToRefresh() {
                // The increment is undone in onFailResponse when the request fails, so the next
                // pull-up asks for the same page again.
                loadType = LoadType.AddAll;
                pageNum++;
                getIdCardList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identity_btn:
                openActivityNotClose(AddIdentityActivity.class, null);
                break;
        }
    }


    protected void getIdCardList() {
        // -1: records of every audit status
        HomeAPI.getInstance().getIdCardList(-1, pageNum,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        HomeIdentityAuth homeIdentityAuth = jsonResponse.getData(HomeIdentityAuth.class);
                        mList = homeIdentityAuth.getData();
                        pageNum = homeIdentityAuth.getPageNo();
                        maxPage = homeIdentityAuth.getTotalPage();
                        refreshDatas();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        // refreshDatas is not reached on failure, so its cleanup is repeated here:
                        // the dialog is closed once and the spinner stopped.
                        if (showDialog) {
                            showDialog = false;
                            hideLoadingDialog();
                        }
                        if (loadType == LoadType.AddAll) {
                            pageNum--;
                        }
                        if (mSwipeContainer.isRefreshing()) {
                            mSwipeContainer.setRefreshing(false);
                        }
                        IdentityActivity.this.showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });
    }

    protected void getCommitIdCard() {
        // The dialog opened here spans both requests and is closed by refreshDatas or either
        // failure callback, which also clear showDialog.
        if (showDialog) {
            showLoadingDialog();
        }
        // 0: records still waiting for audit, first page only
        HomeAPI.getInstance().getIdCardList(0, 1,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        HomeIdentityAuth homeIdentityAuth = jsonResponse.getData(HomeIdentityAuth.class);
                        mList = homeIdentityAuth.getData();
                        // The full list is requested only after the pending list succeeds; if that
                        // request fails, the full list is not loaded on this resume.
                        getIdCardList();
                        // The pending list is filled and shown only when records exist; with none
                        // it keeps whatever rows and visibility it already had.
                        if(mList.size()!=0){
                            showRecentRecordData(mList);
                        }
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        if (showDialog) {
                            showDialog = false;
                            hideLoadingDialog();
                        }
                        IdentityActivity.this.showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                    }
                });
    }


    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (showDialog) {
            showDialog = false;
            hideLoadingDialog();
        }
        if (mSwipeContainer != null) {
            // Page one with no records and no pending rows is treated as no identity submitted: a
            // toast is shown and the add screen opened, while the adapters are left untouched and
            // refreshing is not stopped.
            if (pageNum == 1&&mList.size()==0&&mRecentRecord.getCount()==0) {
                showToast("您暂未验证身份证，请先验证");
                idCardVerify();
            } else {
                // On the last page, e.g. pageNum 3 of maxPage 3, only pull-down stays enabled so
                // page 4 is never requested.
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
                // The list's height is recomputed after each change so it matches the new row
                // count.
                ListViewUtil.setListViewHeightBasedOnChildren(mListView);
            }
        }
    }

    private void idCardVerify() {
        // Waits one second on a new thread, then opens AddIdentityActivity; because the call sits
        // in finally it runs even when the sleep is interrupted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    openActivity(AddIdentityActivity.class, null);
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page one, replacing the list, with both refresh
        // directions and the loading dialog.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        showDialog = true;
        getCommitIdCard();
    }

    protected void showRecentRecordData(List<HomeIdentityAuth.IdentityAuth> list) {
        mCommitAdapter.replaceAll(list);
        mRecentRecord.setVisibility(View.VISIBLE);
        ListViewUtil.setListViewHeightBasedOnChildren(mRecentRecord);
    }
}
