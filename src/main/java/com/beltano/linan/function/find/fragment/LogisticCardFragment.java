/*
 * Shows a paged, searchable list of logistics contact cards inside DistributeStationActivity, and
 * drives that activity's loading dialog and toasts by casting getActivity(). Every load goes
 * through getLogisticCardsList, which sends the search text and page number to FindAPI. The
 * success callback stores the returned page and the page counts, then refreshDatas appends to or
 * replaces the adapter contents according to the inherited loadType. The search button and
 * pull-down both restart at page 1 with ReplaceALL, while pull-up requests the next page with
 * AddAll. pageNum, maxPage, address and loadType are shared by all these paths.
 */
package com.beltano.linan.function.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.DistributeList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.DistributeStationActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流名片
 */

public class LogisticCardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Single shared instance, created lazily; volatile plus the second null check inside the lock
     * stop two threads from each creating one. Because the object is reused, fields such as
     * pageNum and address keep their values after the view is destroyed.
     */
    public static volatile LogisticCardFragment fragment;
    public static LogisticCardFragment getInstance() {
        if (fragment == null) {
            synchronized (LogisticCardFragment.class) {
                if (fragment == null) {
                    fragment = new LogisticCardFragment();
                }
            }
        }
        return fragment;
    }

    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.list_view)
    ListView logisticList;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.search_content)
    EditText editText;

    //数据
    private List<DistributeList.Distribution> logisticDatas;
    /**
     * Created once in initData and kept across view recreations by the null check there; each row
     * shows name and address and dials the contact mobile when its phone view is tapped.
     */
    private QuickAdapter<DistributeList.Distribution> adapter;

    /**
     * One-based page counter; replaced by the page number the server reports after each successful
     * load.
     */
    private int pageNum;
    /**
     * Search text sent with every request; it is read from the EditText only for page 1 or while
     * it is still null.
     */
    private String address;
    /**
     * Total pages from the last successful response; refreshDatas compares pageNum with it to
     * decide whether pull-up stays available.
     */
    private int maxPage;








    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_logistic_cars);
        // The injected view fields stay null until this runs; the Unbinder is kept so that
        // onDestroyView can clear them again.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initComponent() {
        setRefreshLayout(mRefreshLayout);
        // Uses the adapter built in initData, so the ListView gets null if that has not run yet;
        // the first page is then requested with whatever the search box holds.
        logisticList.setAdapter(adapter);
        getLogisticCardsList();
    }

    @Override
    protected void initListener() {
        searchBtn.setOnClickListener(this);
        // 添加监听事件响应
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down starts over at page 1 and replaces the list, and re-enables pull-up in
                // case the last page had turned it off.
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getLogisticCardsList();
            }

            @Override
            public void onPullUpToRefresh() {
                // Requests the following page and appends it; if the request fails, onFailResponse
                // steps pageNum back so that the same page is tried again.
                pageNum = pageNum + 1;
                loadType = LoadType.AddAll;
                getLogisticCardsList();
            }
        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        logisticDatas = new ArrayList<>();
        if (adapter == null) {
            adapter = new QuickAdapter<DistributeList.Distribution>(getActivity(), R.layout.item_logistic_card) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final DistributeList.Distribution item) {
                    helper.setText(R.id.company_name, item.getName())
                            .setText(R.id.company_addr, item.getAddress())
                            .setOnClickListener(R.id.distribution_tel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Records an analytics event through Umeng before handing the
                                    // contact mobile to the inherited telPhone helper.
                                    MobclickAgent.onEvent(context, "15");
                                    telPhone(item.getContactMobile());
                                }
                            });
                }

            };
        }
    }

    private void getLogisticCardsList() {
        // The search text is read only when the first page is requested, so later pages keep the
        // same query.
        if (pageNum == 1 || address == null) {
            address = editText.getText().toString();
        }

        ((DistributeStationActivity) getActivity()).showLoadingDialog();

        // On success the page replaces logisticDatas, not yet the adapter, and the server's page
        // number and total pages are adopted before refreshDatas merges the rows into the list.
        FindAPI.getInstance().getLogisticCards(address, pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                ((DistributeStationActivity) getActivity()).hideLoadingDialog();
                DistributeList list = jsonResponse.getData(DistributeList.class);
                logisticDatas = list.getData();
                pageNum = list.getPageNo();
                maxPage = list.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                ((DistributeStationActivity) getActivity()).hideLoadingDialog();
                ((DistributeStationActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                // Undoes the increment from onPullUpToRefresh: a failed request for page 3 leaves
                // pageNum at 2, so the next pull-up asks for page 3 again.
                if (loadType == LoadType.AddAll) {
                    pageNum = pageNum - 1;
                }
                // The null check covers a response that arrives after onDestroyView has cleared
                // the bound views.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException, so each bind
        // in onCreateView must be paired with exactly one call here.
        unbinder.unbind();
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // The search button sets showDialog; clearing it here means the dialog is hidden at most
        // once per search.
        if (showDialog) {//如果就dialog存在,隐藏它
            showDialog = false;
            ((DistributeStationActivity) getActivity()).hideLoadingDialog();
        }

        // On the last page only TOP is left, so no more pages are pulled up; for example totalPage
        // 3 with pageNo 3 gives TOP, while pageNo 2 keeps the direction set earlier.
        if (pageNum == maxPage && mRefreshLayout != null) {
            mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
        }

        // AddAll puts the new page below the rows already shown and ReplaceALL swaps the whole
        // list; any other loadType leaves the list as it is and shows an error toast.
        if (loadType == LoadType.AddAll) {
            adapter.addAll(logisticDatas);
        } else if (loadType == LoadType.ReplaceALL) {
            adapter.replaceAll(logisticDatas);
        } else {
            showToast("loadType error!!");
        }

        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // A new search restarts at page 1, and because getLogisticCardsList rereads the
                // box whenever pageNum is 1, the current text is sent.
                pageNum = 1;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                showDialog = true;
                loadType = LoadType.ReplaceALL;
                getLogisticCardsList();
                break;
        }
    }
}
