/*
 * Lists the vehicle sources the user has published, paged through FindAPI. Each row offers actions
 * to republish, delete, open the intentional-agent list or open the detail screen. onResume
 * reloads page 1 and replaces the rows, and pull gestures set the inherited pageNum and loadType
 * before calling findReleaseVehicleList. On success that call stores the page in mList and passes
 * control to refreshDatas. A republish, or a delete that leaves few rows, resets to page 1 and
 * reloads. An empty first page sends the user to NReleaseVehicleActivity, and the first row
 * carries a guide overlay shown once.
 */
package com.beltano.linan.function.home.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.api.FindAPI;
import com.beltano.linan.bean.SelectSourceList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.goodsSource.activity.CarSourceDetailsActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.ProvincesCascade;

import java.util.List;

public class NQuickReleaseVehicleActivity extends FrameActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    // [s] view
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.publish_carSource)
    RelativeLayout mPublish;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.swipe_container)
    RefreshLayout mSwipeContainer;
    // [e]
    @BindView(R.id.ll_noData)
    LinearLayout mNoData;
    private QuickAdapter<SelectSourceList.SelectSource> mAdapter;
    private List<SelectSourceList.SelectSource> mList;
    /**
     * Province and city lookup that every row uses to turn stored ids into names; initData creates
     * it before the adapter that reads it.
     */
    private ProvincesCascade pc = null;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        pc = ProvincesCascade.newInstance(this, 2);
        mAdapter = new QuickAdapter<SelectSourceList.SelectSource>(this, R.layout.item_n_car_publish_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final SelectSourceList.SelectSource item) {
                // Start and destination names are resolved from the province, city and area ids,
                // then shortened by substringCity for display.
                String start = pc.getPositionNameById(item.getStartProvince(), item.getStartCity(), item.getStartArea(), 2);
                String end = pc.getPositionNameById(item.getDestinationProvince(), item.getDestinationCity(), item.getDestinationArea(), 2);
                helper.setText(R.id.goodsInfo_startAddr, pc.substringCity(start))
                        .setText(R.id.goodsInfo_endAddr, pc.substringCity(end));
                helper.setText(R.id.tvGoodsInfo, item.getVehicleTypeStr() + "/ " + String.valueOf(item.getVehicleLoad()) + "吨/ " + item.getVehicleLongStr());
                TextView textView = (TextView) helper.getView(R.id.goodsInfo_time);
                String text = item.getReleaseDateStr();
                // Only strings longer than 16 characters are shown: the first 16 are kept and the
                // first 2 of those are dropped, so a 19-character string shows characters 2 to 15,
                // fourteen in all. Anything shorter, or empty, leaves the field blank.
                if (!StringUtil.isEmpty(text) && text.length() > 16) {
                    text = text.substring(0, 16);
                    text = text.substring(2, text.length());
                    textView.setText(text);
                } else {
                    textView.setText("");
                }

                helper.setOnClickListener(R.id.repeat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        repeat(item.getId());
                    }
                }).setOnClickListener(R.id.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is read when the button is tapped, so delete acts on
                        // whichever item sits at that row at that moment.
                        delete(helper.getPosition());
                    }
                }).setOnClickListener(R.id.intention_owner, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id is narrowed to int through its string form, and a value outside
                        // the int range makes parseInt throw NumberFormatException.
                        // IntentionalAgentActivity reads the value back as "id".
                        bundle.putInt("id", Integer.parseInt(String.valueOf(item.getId())));
                        openActivityNotClose(IntentionalAgentActivity.class, bundle);
                    }
                });

                // Only the first row hosts the guide overlay, which is anchored on its
                // intention-owner button.
                if (helper.getPosition() == 0 && mList.size() > 0) {
                    LinearLayout intention_owner = (LinearLayout) helper.getView(R.id.intention_owner);
                    guidePageStatus(intention_owner);
                }


            }
        };
    }

    protected void repeat(long id) {
        showLoadingDialog();
        FindAPI.getInstance().reAddVehicleSourceInfo(id, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse data) {
                hideLoadingDialog();
                showToast("重发成功");

                // After a republish, the whole list is fetched again from page 1 and replaced.
                pageNum=1;
                loadType=LoadType.ReplaceALL;
                findReleaseVehicleList();

            }

            @Override
            public void onFailResponse(JsonResponse data) {
                hideLoadingDialog();
                showRequestToast(data.getStatus(), data.getMessage());

            }
        });
    }

    protected void delete(final int position) {
        showLoadingDialog();
        // The item id is read from the adapter when the request is sent, at the position captured
        // on tap.
        FindAPI.getInstance().delVehicleSourceInfo(mAdapter.getData().get(position).getId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse data) {
                hideLoadingDialog();
                showToast("删除车源信息成功");
                // With fewer than 5 rows the list is fetched again from page 1 and replaced.
                // Otherwise only the deleted row is dropped locally.
                if (mAdapter.getCount() < 5) {
                    pageNum = 1;
                    loadType = LoadType.ReplaceALL;
                    findReleaseVehicleList();
                } else {
                    // The local removal relies on position still pointing at the deleted row when
                    // the response arrives.
                    mAdapter.remove(position);
                }

            }

            @Override
            public void onFailResponse(JsonResponse data) {
                hideLoadingDialog();
                showRequestToast(data.getStatus(), data.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initComponent loads nothing itself, so every return to this screen, including the first
        // start, fetches page 1 and enables pulling in both directions.
        pageNum = 1;
        loadType = LoadType.ReplaceALL;
        mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
        findReleaseVehicleList();
    }

    protected void findReleaseVehicleList() {
        // showDialog is inherited; when it is false, the request runs without the loading dialog.
        if (showDialog) {
            showLoadingDialog();
        }
        FindAPI.getInstance().findReleaseVehicleList(pageNum, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse data) {
                hideLoadingDialog();
                SelectSourceList sourceList = data.getData(SelectSourceList.class);
                mList = sourceList.getData();
                // The paging counters come from the response and override the locally incremented
                // value.
                pageNum = sourceList.getPageNo();
                maxPage = sourceList.getTotalPage();
                refreshDatas();
            }

            @Override
            public void onFailResponse(JsonResponse data) {
                hideLoadingDialog();
                // A failed pull-up undoes its increment, so the same page is requested next time.
                if (loadType == LoadType.AddAll) {
                    pageNum = pageNum - 1;
                }
                if (mSwipeContainer != null && mSwipeContainer.isRefreshing()) {
                    mSwipeContainer.setRefreshing(false);
                }
                showRequestToast(data.getStatus(), data.getMessage());

            }
        });


    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mSwipeContainer != null) {
            // 页码到上限，下拉刷新可用，上拉刷新不可用
            if (pageNum == maxPage) {
                mSwipeContainer.setDirection(RefreshLayoutDirection.TOP);
                // 页码不到上限，下拉刷新可用，上拉刷新可用
            } else {
                mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
            }
            if (mSwipeContainer.isRefreshing()) {
                mSwipeContainer.setRefreshing(false);
            }

            // 刷新适配器
            if (loadType == LoadType.AddAll) {
                mAdapter.addAll(mList);
            } else if (loadType == LoadType.ReplaceALL) {
                mAdapter.replaceAll(mList);
            }

            if (mAdapter.getData().size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
                mSwipeContainer.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.GONE);
                mSwipeContainer.setVisibility(View.VISIBLE);
            }

            // An empty first page opens the publish screen at once instead of leaving an empty
            // list. Because onResume reloads, this check runs on every return while nothing is
            // published.
            if (mList.size() == 0 && pageNum == 1) {
                openActivity(NReleaseVehicleActivity.class, null);
            }
        }
    }


    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_n_quick_release_vehicle);
        setToolbar(mToolbar);
        setRefreshLayout(mSwipeContainer);
        // 设置适配器
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mPublish.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mSwipeContainer.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Pull-down turns pull-up back on, because a fresh page 1 may again have more
                // pages after it.
                mSwipeContainer.setDirection(RefreshLayoutDirection.BOTH);
                findReleaseVehicleList();
            }

            @Override
            public void onPullUpToRefresh() {
                // pageNum is advanced before the request, and onFailResponse rolls it back.
                loadType = LoadType.AddAll;
                pageNum = pageNum + 1;
                findReleaseVehicleList();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle b = new Bundle();
        // Uses the same int narrowing as the intention-owner button, so an id outside the int
        // range throws here too.
        b.putInt("id", Integer.parseInt(String.valueOf(mAdapter.getData().get(position).getId())));
        b.putInt("goRole", Contants.GO_CARSOURCEDETAIL_ROLE);
        openActivityNotClose(CarSourceDetailsActivity.class, b);
    }

    // 发表车源
    @Override
    public void onClick(View v) {
        openActivityNotClose(NReleaseVehicleActivity.class, null);

    }

    /**
     * 引导页状态
     */
    public void guidePageStatus(final View view) {
        // The "intentionAgent" preference flag limits the guide to one showing. The GuidePage is
        // deferred with post until the row view is laid out, and the flag is written only after
        // the GuidePage has been created.
        if (!preference.getBoolean("intentionAgent")) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    new GuidePage(NQuickReleaseVehicleActivity.this, new int[][]{{0, 30}}, new View[]{view}, R.drawable.guide_intention_agent);
                    preference.putBoolean("intentionAgent", true);
                }
            });
        }


    }
}
