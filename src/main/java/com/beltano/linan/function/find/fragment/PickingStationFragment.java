/*
 * Shows a paged list of pickup stations near a stored location, fetched through FindAPI and drawn
 * by a QuickAdapter whose rows offer a phone call and navigation. initData reads the stored
 * coordinates and builds the adapter, and initComponent attaches it and may start the first load.
 * Pull gestures and the search button reset or advance pageNum before calling one of the two
 * request methods. Both success callbacks store the total page count, the page's rows and the page
 * number in shared fields, then hand off to refreshDatas. refreshDatas replaces or appends rows
 * according to loadType and allows only pull-down once the last page is shown.
 */
package com.beltano.linan.function.find.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

/**
 *@desc:提货站
 */
public class PickingStationFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Single shared instance handed out by getInstance; volatile so the double-checked lock there
     * sees a fully built object.
     */
    private static volatile PickingStationFragment fragment;

    public static String TAG = "PickingStationFragment";

    private Unbinder unbinder;

    @BindView(R.id.search_content)
    EditText mSearchContent;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;



    /**
     * Holds only the rows from the latest response, not the whole list; refreshDatas adds these to
     * the adapter or swaps them in.
     */
    private List<StationInformationList.StationInformation> mList;

    /**
     * Total page count reported by the server; it decides whether pull-up may request another
     * page.
     */
    private int maxPage;

    /**
     * 1-based page to request next; after each success it is overwritten with the server's pageNo.
     */
    private int pageNum;


    /**
     * Check selects the plain nearby listing and Search the keyword request; pull-down and pull-up
     * branch on it.
     */
    private QueryType queryType;//查询类型


    private QuickAdapter<StationInformationList.StationInformation> mAdapter; // 站点列表适配器

    /**
     * Last text passed to search, sent again when paging through search results.
     */
    private String searchContent;

    private  double  latitude ;
    private  double longitude;

    /**
     * Creates the instance on first use; every later call returns that same object, so its fields
     * carry over between uses.
     */
    public static PickingStationFragment getInstance() {
        if (fragment == null) {
            synchronized (PickingStationFragment.class) {
                if (fragment == null) {
                    fragment = new PickingStationFragment();
                }
            }
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_picking_station);
        unbinder = ButterKnife.bind(this, view); // 绑定
        return view;
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    /**
     * mAdapter is built in initData, so the list gets a non-null adapter here only if initData has
     * already run. Both counters start at 1, so a pull-up before any response finds no further
     * page.
     */
    @Override
    protected void initComponent() {
        // Starts the navigation engine with the SdCardUtil.Sd path before any navigation button in
        // a row can be tapped.
        BaiduNaviManager.getInstance().initEngine(getActivity(), SdCardUtil.Sd, null, null);
        setRefreshLayout(mSwipeContainer);
        mListView.setAdapter(mAdapter);
        pageNum = 1;
        maxPage = 1;
        // 是否显示加载框
        if (showDialog) {
            loadType = LoadType.ReplaceALL;

            getListStationOrInformation();
        }
    }

    @Override
    protected void initListener() {
        mSearchBtn.setOnClickListener(this);

        // 刷新
        mSwipeContainer
                .setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
                    // 下拉刷新
                    @Override
                    public void onPullDownToRefresh() {
                        // Pull-down restarts at page 1 and replaces all rows, using whichever
                        // request matches the current queryType.
                        loadType = LoadType.ReplaceALL;

                        pageNum = 1;
                        if (queryType == QueryType.Check) {
                            getListStationOrInformation();
                        } else {
                            searchStationOrInformation();
                        }

                    }

                    // 上拉加载更多
                    @Override
                    public void onPullUpToRefresh() {
                        loadType = LoadType.AddAll;
                        // The page is advanced before the check; for example, with pageNum 3 and
                        // maxPage 3 the counter becomes 4, no request is sent and only the spinner
                        // is stopped.
                        pageNum++;
                        if (pageNum <= maxPage) {
                            if (queryType == QueryType.Check) {
                                getListStationOrInformation();
                            } else {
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


        mList = new ArrayList<>();

        queryType = QueryType.Check;

        // The coordinates are read once from stored preferences; every request and every
        // navigation start uses these values.
        latitude=preference.getFolat("latitude");

        longitude = preference.getFolat("longitude");
        // The adapter is built only once, so a later run of initData keeps it but still resets
        // mList and queryType.
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<StationInformationList.StationInformation>(
                    getActivity(), R.layout.item_site) {
                @Override
                protected void convert(BaseAdapterHelper helper, final StationInformationList.StationInformation item) {
                    helper.setText(R.id.name, item.getStationName() == null? "" : item.getStationName())
                            .setText(R.id.address, item.getStationAddress() == null? "" : item.getStationAddress())
                            .setText(R.id.distance, item.getDistanceStr())
                            .setOnClickListener(R.id.cal_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dialing happens only when getReviewStatus() returns true; a
                                    // blank number shows a toast instead.
                                    if (getReviewStatus()) {
                                        if (CheckUtil.isNull(item.getStationTel()))
                                            showToast("号码错误");
                                        else {
                                            Intent intent = new Intent(
                                                    Intent.ACTION_CALL, Uri
                                                    .parse("tel:"
                                                            + item.getStationTel()));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            })
                            .setOnClickListener(R.id.navigation_btn, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.i("lina","latitude--"+latitude+"longitude--"+longitude+"item.getLatitude()--"+item.getLatitude()+"item.getLongitude()---"+item.getLongitude());
                                    // Navigation runs from the stored coordinates to the station's
                                    // own latitude and longitude.
                                    BNavigatorActivity.startBNavigator(getActivity(), latitude, longitude ,
                                            item.getLatitude(), item.getLongitude());
                                }
                            });
                }
            };
        }

    }




    /**
     * 获取列表
     */
    protected void getListStationOrInformation() {
        // The loading dialog is shown only while showDialog is set; the callback that runs later
        // hides it and clears the flag.
        if (showDialog) {
            ((SiteActivity) getActivity()).showLoadingDialog();

        }
        FindAPI.getInstance().getListStationOrInformation(latitude, longitude, TransportInfoType.DistributionStation.getKey() , pageNum,
                new GsonRequest.GsonListener<JsonResponse>() {

                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        // On success the server's page number overwrites pageNum, and refreshDatas
                        // decides how mList enters the adapter.
                        StationInformationList informationList = jsonResponse.getData(StationInformationList.class);
                        maxPage = informationList.getTotalPage();
                        mList = informationList.getData();
                        pageNum = informationList.getPageNo();
                        refreshDatas();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        ((SiteActivity) getActivity()).showRequestToast(jsonResponse.getStatus(), jsonResponse.getMessage());
                        // A failed append undoes the pull-up increment, so the next pull asks for
                        // the same page again; for example, pageNum 3 goes back to 2.
                        if (loadType == LoadType.AddAll) {
                            pageNum--;
                        }

                        // The views may already be unbound when the response arrives, so the
                        // spinner is stopped only if the field is still set.
                        if (mSwipeContainer != null) mSwipeContainer.setRefreshing(false);
                        if (showDialog) {
                            ((SiteActivity) getActivity()).hideLoadingDialog();
                            showDialog = false;
                        }
                    }
                });
    }

    /**
     * 搜索列表
     */
    protected void searchStationOrInformation() {
        if (showDialog) {
            ((SiteActivity) getActivity()).showLoadingDialog();
        }
        // Follows the same flow as getListStationOrInformation but also sends searchContent as the
        // keyword; failures appear as a plain "status;message" toast.
        FindAPI.getInstance().searchStationOrInformation( latitude, longitude, TransportInfoType.DistributionStation.getKey() , pageNum,
              searchContent ,new GsonRequest.GsonListener<JsonResponse>() {

                    @Override
                    public void onSuccessResponse(JsonResponse jsonResponse) {
                        StationInformationList informationList = jsonResponse.getData(StationInformationList.class);
                        maxPage = informationList.getTotalPage();
                        mList = informationList.getData();
                        pageNum = informationList.getPageNo();
                        refreshDatas();
                    }

                    @Override
                    public void onFailResponse(JsonResponse jsonResponse) {
                        showToast(jsonResponse.getStatus() + ";"
                                + jsonResponse.getMessage());
                        if (loadType == LoadType.AddAll) {
                            pageNum--;
                        }
                        if (mSwipeContainer != null) mSwipeContainer.setRefreshing(false);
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
        // Unbinding nulls the bound views, so any callback that runs afterwards sees
        // mSwipeContainer as null.
        unbinder.unbind(); // 解绑
    }



    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // 如果show过等待动画，就hide掉
        if (showDialog) {
            showDialog = false;
            ((SiteActivity) getActivity()).hideLoadingDialog();
        }

        // When the current page equals the total, only pull-down stays enabled; for example, page
        // 2 of 2 sets TOP and page 1 of 2 sets BOTH.
        if (pageNum == maxPage) { // 已是最后一页
            mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
        } else {
            mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        }

        // AddAll appends the new page below the existing rows and ReplaceALL swaps the whole list;
        // any other loadType leaves the rows unchanged and shows a toast.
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


    /**
     * Records the text and picks queryType: empty text selects Check, which later pulls follow,
     * while non-empty text selects Search. This first request always goes through
     * searchStationOrInformation.
     */
    protected void search(String content) {
        //本次搜索的内容需要记录
        searchContent = content;
        if (CheckUtil.isNull(content)) {
            // 内容为空时切换为检测模式
            queryType = QueryType.Check;
        } else {
            searchContent = content;
            queryType = QueryType.Search;
        }
        // 显示等待框
        pageNum = 1;
        // Forces the loading dialog and a full replace, starting again from page 1.
        showDialog = true;
        loadType = LoadType.ReplaceALL;
        searchStationOrInformation(); // 执行查询
    }

    @Override
    public void onClick(View v) {
        // initListener registers this listener only on the search button; any other id is ignored.
        switch (v.getId()){
            case R.id.search_btn:
                search(mSearchContent.getText().toString());
                break;
            default:
                break;

        }
    }
}
