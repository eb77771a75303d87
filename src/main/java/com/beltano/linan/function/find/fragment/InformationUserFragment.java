/*
 * Shows a paged list of stations of the InformationUser type near the user's stored coordinates.
 * Each row can place a phone call or start navigation to that station. A pull-down reloads page 1,
 * and a pull-up asks for the next page until maxPage is reached. Both the list request and the
 * search request copy the server's page number, page count and items into fields. refreshDatas
 * then replaces or appends those items according to loadType. mAdapter is built in initData and
 * attached in initComponent, so initData has to run first, and the host activity must be a
 * SiteActivity because of the casts.
 */
package com.beltano.linan.function.find.fragment;

import android.content.Intent;
import android.net.Uri;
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

import com.baidu.navisdk.BaiduNaviManager;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.CheckUtil;
import com.zenlelin.library.util.SdCardUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.StationInformationList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.enums.QueryType;
import com.beltano.linan.enums.TransportInfoType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.activity.BNavigatorActivity;
import com.beltano.linan.function.find.activity.SiteActivity;

import java.util.ArrayList;
import java.util.List;

public class InformationUserFragment extends BaseFragment implements View.OnClickListener{
    public static String TAG = InformationUserFragment.class.getSimpleName();
    private static volatile InformationUserFragment fragment = null;

    /**
     * Lazy double-checked singleton: the volatile field makes a fully built instance visible to
     * other threads, and the lock stops two threads from each creating one.
     */
    public static InformationUserFragment getInstance(){
        if (fragment == null) {
            synchronized (InformationUserFragment.class) {
                if (fragment == null) {
                    fragment = new InformationUserFragment();
                }
            }
        }
        return fragment;
    }

    /**
     * Total page count from the last successful response; a pull-up past it sends no request.
     */
    private int maxPage;
    /**
     * Page last requested or loaded; a pull-up raises it before the request, and a failed append
     * lowers it again.
     */
    private int pageNum;
    /**
     * Read from preferences in initData; used both as the query origin and as the start point for
     * navigation.
     */
    private double latitude;
    private double longitude;
    /**
     * Holds only the most recent page of results; the adapter keeps the items built up across
     * pages.
     */
    private List<StationInformationList.StationInformation> mList;
    private QuickAdapter<StationInformationList.StationInformation> mAdapter;
    /**
     * Decides whether a refresh gesture reruns the plain list query (Check) or the text search.
     */
    private QueryType queryType;
    private String searchContent;

    @BindView(R.id.search_content)
    EditText mSearchContent;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = setContentView(inflater, R.layout.fragment_information_user);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        // 初始化导航
        BaiduNaviManager.getInstance().initEngine(getActivity(), SdCardUtil.Sd, null, null);
        setRefreshLayout(mSwipeContainer);
        mListView.setAdapter(mAdapter);
        // Starting with maxPage at 1 means a pull-up before any response computes page 2 > 1 and
        // only stops the spinner.
        pageNum = 1;
        maxPage = 1;
        // showDialog comes from BaseFragment; the first load runs here only when that flag is set.
        if (showDialog) {
            loadType = LoadType.ReplaceALL;
            getListStationOrInformation();
        }
    }

    @Override
    protected void initListener() {
        mSearchBtn.setOnClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                loadType = LoadType.ReplaceALL;
                pageNum = 1;
                if (queryType == QueryType.Check){
                    getListStationOrInformation();
                }else {
                    searchStationOrInformation();
                }
            }

            @Override
            public void onPullUpToRefresh() {
                loadType = LoadType.AddAll;
                // Example with 3 pages: on page 2 a pull-up requests page 3; on page 3 it computes
                // 4 > 3, so no request is made and only the refresh spinner is stopped.
                pageNum = pageNum + 1;
                if (pageNum <= maxPage) {
                    if (queryType == QueryType.Check){
                        getListStationOrInformation();
                    }else {
                        searchStationOrInformation();
                    }
                } else {
                    mSwipeContainer.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mList = new ArrayList<StationInformationList.StationInformation>();
        queryType = QueryType.Check;
        latitude = preference.getFolat("latitude");
        longitude = preference.getFolat("longitude");
        // The adapter is created only once, so later initData calls keep the same instance and its
        // rows.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<StationInformationList.StationInformation>(getActivity(), R.layout.item_site) {
                @Override
                protected void convert(BaseAdapterHelper helper, final StationInformationList.StationInformation item) {
                    // A null name or address is shown as an empty string rather than the text
                    // "null".
                    helper.setText(R.id.name, (item.getStationName() == null ? "" : item.getStationName()))
                            .setText(R.id.address, (item.getStationAddress() == null ? "" : item.getStationAddress()))
                            .setText(R.id.distance, item.getDistanceStr())
                            .setOnClickListener(R.id.cal_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without braces, the else belongs to the inner if, so when
                                    // getReviewStatus() is false a tap does nothing at all.
                                    if (getReviewStatus())
                                        if (CheckUtil.isNull(item.getStationTel())) {
                                            showToast("号码错误");
                                        } else {
                                            // ACTION_CALL dials straight away instead of opening
                                            // the dialer, which needs the CALL_PHONE permission.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getStationTel()));
                                            startActivity(intent);
                                        }
                                }
                            })
                            .setOnClickListener(R.id.navigation_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Routes from the position stored in preferences to the
                                    // coordinates of this row's station.
                                    BNavigatorActivity.startBNavigator(getActivity(),
                                            latitude, longitude, item.getLatitude(), item.getLongitude());
                                }
                            });
                }
            };
        }
    }

    protected void getListStationOrInformation() {
        if (showDialog)
            ((SiteActivity) getActivity()).showLoadingDialog();
        FindAPI.getInstance().getListStationOrInformation(latitude, longitude, TransportInfoType.InformationUser.getKey(), pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                StationInformationList stationInformationList = jsonResponse.getData(StationInformationList.class);
                // The server's page number and total pages replace the local values, so later
                // pull-ups count from what the server returned.
                maxPage = stationInformationList.getTotalPage();
                mList = stationInformationList.getData();
                pageNum = stationInformationList.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                ((SiteActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                // A failed append rolls back the increment from onPullUpToRefresh: page 2 becomes
                // 3 for the request and returns to 2, so the next pull-up retries page 3.
                if (loadType == LoadType.AddAll) {
                    pageNum = pageNum - 1;
                }
                if (mSwipeContainer != null && mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                }
                // The flag is cleared along with the dialog, so later refreshes do not show the
                // dialog again.
                if (showDialog) {
                    ((SiteActivity) getActivity()).hideLoadingDialog();
                    showDialog = false;
                }
            }
        });
    }

    protected void searchStationOrInformation() {
        if (showDialog)
            ((SiteActivity) getActivity()).showLoadingDialog();
        // pageNum and maxPage then come from the response.
        FindAPI.getInstance().searchStationOrInformation(latitude, longitude, TransportInfoType.InformationUser.getKey(), pageNum, searchContent, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                StationInformationList stationInformationList = jsonResponse.getData(StationInformationList.class);
                maxPage = stationInformationList.getTotalPage();
                mList = stationInformationList.getData();
                pageNum = stationInformationList.getPageNo();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // Unlike the list request, a search failure shows the status and message joined by
                // ";" in a toast of its own instead of going through SiteActivity.
                showToast(jsonResponse.getStatus() + ";" + jsonResponse.getMessage());
                if (loadType == LoadType.AddAll) {
                    pageNum = pageNum - 1;
                }
                if (mSwipeContainer != null && mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                }
                if (showDialog) {
                    ((SiteActivity) getActivity()).hideLoadingDialog();
                    showDialog = false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why the network callbacks check
        // mSwipeContainer before using it.
        unbinder.unbind();
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (showDialog) {
            showDialog = false;
            ((SiteActivity) getActivity()).hideLoadingDialog();
        }
        // On the last page, pull-up is switched off by limiting refresh to the top edge; any
        // earlier page allows both directions again.
        if (pageNum == maxPage && mSwipeContainer != null) {
            mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
        } else if (mSwipeContainer != null) {
            mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        }
        // AddAll adds the new page after the existing rows, ReplaceALL swaps in only this page,
        // and any other value just shows a toast and leaves the adapter unchanged.
        if (loadType == LoadType.AddAll) {
            mAdapter.addAll(mList);
        } else if (loadType == LoadType.ReplaceALL) {
            mAdapter.replaceAll(mList);
        } else {
            showToast("loadType error!!");
        }
        if (mSwipeContainer != null && mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    protected void search(String content) {
        // Null or empty input sets queryType to Check, so later refreshes use the plain list.
        // Either way, this first request goes through searchStationOrInformation for page 1 with
        // the dialog shown.
        searchContent = content;
        if (CheckUtil.isNull(content)){
            queryType = QueryType.Check;
        }else {
            searchContent = content;
            queryType = QueryType.Search;
        }
        pageNum = 1;
        showDialog = true;
        loadType = LoadType.ReplaceALL;
        searchStationOrInformation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:   //搜索
                // The current text of the search box is passed on as it is, with no trimming.
                search(mSearchContent.getText().toString());
                break;
        }
    }
}
