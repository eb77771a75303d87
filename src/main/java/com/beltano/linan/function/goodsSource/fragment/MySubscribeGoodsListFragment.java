/*
 * Shows the current customer's subscribed routes as a paged, pull-to-refresh list, and lets the
 * user delete a route, open the goods found for a route, or go on to add a route. Loads start in
 * onResume and the refresh listener: each sets pageNum and loadType, then calls
 * getSubscribeListData. That method stores the returned page, page number and page count, and then
 * calls refreshDatas. refreshDatas either replaces or extends the adapter, depending on loadType,
 * and sets which pull directions stay enabled. initData must run before initComponent, because
 * initComponent uses the adapter and list that initData creates.
 */
package com.beltano.linan.function.goodsSource.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.RoleAPI;
import com.beltano.linan.bean.SubscibeRouteList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.goodsSource.activity.AddRouteActivity;
import com.beltano.linan.function.goodsSource.activity.MySubscribleGoodsListActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.widgets.view.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only for the subscribe button, which initListener wires up.
 */
public class MySubscribeGoodsListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * getInstance always hands out this one object, so pageNum, datas and routeId carry over
     * between uses.
     */
    public static volatile MySubscribeGoodsListFragment fragment;
    @BindView(R.id.list_my_subscribe)
    ListView mSubList;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_noData)
    LinearLayout noData;
    /**
     * Rebuilt in initData after pc is set, because each row's convert reads pc.
     */
    private QuickAdapter<SubscibeRouteList.SubscibeRoute> routeAdapter;
    /**
     * Holds only the page last received from the server; the adapter keeps the accumulated rows.
     */
    private List<SubscibeRouteList.SubscibeRoute> datas;
    /**
     * One-based page to request next. It is overwritten with the page number the server reports
     * and stepped back after a failed append.
     */
    private int pageNum;
    /**
     * Total page count from the last response; refreshDatas disables pull-up once pageNum equals
     * it.
     */
    private int maxPage;
    /**
     * Id of the route being deleted, read from the adapter just before the delete request.
     */
    private int routeId;
    private Unbinder unbinder;
    private ProvincesCascade pc;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static MySubscribeGoodsListFragment getInstance() {
        if (fragment == null) {
            synchronized (MySubscribeGoodsListFragment.class) {
                if (fragment == null) {
                    fragment = new MySubscribeGoodsListFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.activity_subscribe_car_mine_fragment);
        // Kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page one and replaces the whole list, so routes
        // added elsewhere appear; pull-up is re-enabled because the page count may have changed.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        getSubscribeListData();
    }

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initComponent() {
        // Refills the adapter from datas and attaches it to the list and the refresh layout. This
        // needs routeAdapter and datas to be non-null, which initData provides.
        routeAdapter.clear();
        routeAdapter.addAll(datas);
        mSubList.setAdapter(routeAdapter);
        setRefreshLayout(mRefreshLayout);
    }



    @Override
    protected void initListener() {
        mSubList.setOnItemClickListener(onItemClick);
        subscribeBtn.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Same reset as in onResume: page one, replace mode, both directions enabled.
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
                getSubscribeListData();

            }

            @Override
            public void onPullUpToRefresh() {
                // Moves to the next page and appends to the list; if the request fails,
                // onFailResponse steps pageNum back, so 2 becomes 3 and then 2 again.
                pageNum++;
                loadType = LoadType.AddAll;
                getSubscribeListData();
            }
        });
    }

    @Override
    protected void initData() {
        // Created before the adapter, because the adapter's convert uses it to turn codes into
        // place names.
        pc=ProvincesCascade.newInstance(getActivity(),2);
        pageNum = 1;
        datas = new ArrayList<>();
        routeAdapter = null;
        getRouteAdapter();
    }

    //适配器
    private void getRouteAdapter() {
        // initData clears routeAdapter first, so each new view gets an adapter built with the
        // current activity.
        if (routeAdapter == null) {
            // Each row uses the item_subscribe_by_me layout, filled by convert from one route.
            routeAdapter = new QuickAdapter<SubscibeRouteList.SubscibeRoute>(getActivity(), R.layout.item_subscribe_by_me) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final SubscibeRouteList.SubscibeRoute item) {
                    // Province, city and area codes pass through StringUtil.toLong before the name
                    // lookup, for both the start and the destination.
                    helper.setText(R.id.goodsInfo_startAddr,   pc.getPositionNameById(StringUtil.toLong(item.getStartProvinceCode()),
                            StringUtil.toLong(item.getStartCityCode()),
                            StringUtil.toLong(item.getStartAreaCode()), 2));
                    helper.setText(R.id.goodsInfo_endAddr,   pc.getPositionNameById(StringUtil.toLong(item.getDestinationProvinceCode()),
                            StringUtil.toLong(item.getDestinationCityCode()),
                            StringUtil.toLong(item.getDestinationAreaCode()), 2));
                    // A zero count hides the badge; any other count is shown in full-width
                    // parentheses, so 5 becomes （5）.
                    if (item.getSourceNum() == 0) {
                        helper.setVisible(R.id.subscribe_num, View.GONE);
                    } else {
                        helper.setVisible(R.id.subscribe_num, View.VISIBLE);
                        helper.setText(R.id.subscribe_num, "（" + String.valueOf(item.getSourceNum()) + "）");
                    }

                    // Deletion runs only after the user confirms in the dialog; cancelling leaves
                    // the row in place.
                    helper.setOnClickListener(R.id.delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipsDialog.makeDialog(getActivity(), "删除提示", "你确定要删除这条路线吗？", "是", "否",
                                    new TipsDialog.onDialogListener() {
                                        @Override
                                        public void onOkClick() {
                                            delSubscribeRouteList(helper.getPosition());

                                        }

                                        @Override
                                        public void onCancelClick() {
                                        }
                                    }).show();
                        }
                    });
                    helper.setOnClickListener(R.id.subscribe_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Same rule as a row click: a route with no goods only shows a toast,
                            // and any other route opens its goods list with the id under
                            // "routeId".
                            if (item.getSourceNum() == 0) {
                                Toast.makeText(getActivity().getApplicationContext(), "该订阅路线暂时没货源", Toast.LENGTH_SHORT).show();
                            } else {
                                bundle.putInt("routeId", item.getId());
                                openActivity(MySubscribleGoodsListActivity.class, bundle);
                            }
                        }
                    });

                }
            };
        }
    }

    private void delSubscribeRouteList(final int position) {
        ((MainActivity) getActivity()).showLoadingDialog();
        // The id is read by position from the adapter's current data, so position must still index
        // the row the user confirmed.
        routeId = routeAdapter.getData().get(position).getId();
        RoleAPI.getInstance().deleteSubscribeRoute(routeId, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                Log.i("del", "---------------------->>>>>" + jsonResponse.toString());
                showToast("删除成功");
                // On success the row is removed locally by the same position instead of reloading
                // the page.
                routeAdapter.remove(position);
                // The fragment may be detached by the time the response arrives, so the dialog is
                // hidden only while an activity is attached.
                if (getActivity() != null)
                    ((MainActivity) getActivity()).hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // A failed delete only hides the dialog; the row stays in the list.
                if (getActivity() != null)
                    ((MainActivity) getActivity()).hideLoadingDialog();
            }
        });
    }

    private void getSubscribeListData() {
        ((MainActivity) getActivity()).showLoadingDialog();
        // Requests page pageNum for the stored customerId. The loadType set by the caller decides,
        // in refreshDatas, whether the result replaces or extends the list.
        RoleAPI.getInstance().getSubscribeAllRoutes(preference.getLong("customerId"), pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                Log.i("linans", "------------->" + jsonResponse.toString());
                SubscibeRouteList subscibeRouteList = jsonResponse.getData(SubscibeRouteList.class);
                datas = subscibeRouteList.getData();
                // The server's page number is used, so the comparison with maxPage in refreshDatas
                // uses the server's own figures.
                pageNum = subscibeRouteList.getPageNo();
                maxPage = subscibeRouteList.getTotalPage();
                refreshDatas();
                if (getActivity() != null)
                    ((MainActivity) getActivity()).hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // Stops the spinner; the check is needed because mRefreshLayout is null after the
                // view is unbound.
                if (mRefreshLayout != null)
                    mRefreshLayout.setRefreshing(false);
                // Undoes the pull-up increment so the next pull-up asks for the same page again,
                // for example 3 falls back to 2; a failed first-page load leaves pageNum alone.
                if (loadType.getKey() == LoadType.AddAll.getKey() && pageNum > 1)
                    pageNum--;
                if (getActivity() != null)
                    ((MainActivity) getActivity()).hideLoadingDialog();
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // Routes with a zero goods count only show a toast; other routes open their goods
            // list.
            if (routeAdapter.getData().get(position).getSourceNum() == 0) {
                Toast.makeText(getActivity().getApplicationContext(), "该订阅路线暂时没货源", Toast.LENGTH_SHORT).show();
            } else {
                bundle.putInt("routeId", routeAdapter.getData().get(position).getId());
                openActivity(MySubscribleGoodsListActivity.class, bundle);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; mRefreshLayout is null afterwards, which the response handlers
        // check for.
        unbinder.unbind();
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        // Does nothing when the view is gone, for example when a response arrives after
        // onDestroyView.
        if (mRefreshLayout != null) {
            // On the last page only pull-down stays enabled; with pageNum 3 and maxPage 3 the
            // direction becomes TOP.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
            // Pull-up pages are appended; any other load replaces the whole list.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                routeAdapter.addAll(datas);
            } else {
                routeAdapter.replaceAll(datas);
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // The no-data layout follows the size of the page just received.
            if (datas.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the subscribe button is handled; it opens the add-route screen with no extras.
            case R.id.subscribeBtn:
                openActivityNotClose(AddRouteActivity.class,null);
                break;
        }
    }
}
