/*
 * Presents a paged dispute list driven by a pull-to-refresh layout. Pulling down resets paging to
 * page 1 in replace mode, and pulling up moves to the next page in append mode. refreshDatas then
 * pushes datas into the adapter according to that mode and limits further pulls on the last page.
 * The page and mode fields are inherited from FrameActivity and are shared between the listener
 * and refreshDatas.
 */
package com.beltano.linan.function.order.activity;

import android.widget.ListView;

import butterknife.InjectView;

import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.R;
import com.beltano.linan.bean.DisputeList;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Describe:纠纷处理列表
 */
public class DisputeDisponsalListActivity extends FrameActivity {

    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;

    private List<DisputeList.DisputeDisponsal> datas;

    private QuickAdapter<DisputeList.DisputeDisponsal> adapter;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        // Paging starts at page 1, the same page a pull-down sets.
        pageNum=1;

        adapter = new QuickAdapter<DisputeList.DisputeDisponsal>(this, R.layout.dispute_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, DisputeList.DisputeDisponsal item) {

            }
        };

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_dispute_disponsal_list);

        mListView.setAdapter(adapter);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNum = 1;
                loadType = LoadType.ReplaceALL;
                // Re-enables pulling up, which refreshDatas may have turned off on the last page.
                mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }

            @Override
            public void onPullUpToRefresh() {
                pageNum += 1;
                loadType = LoadType.AddAll;
            }
        });
    }

    @Override
    public void refreshDatas() {
        super.refreshDatas();
        if (mRefreshLayout != null) {
            // On the last page only pull-down stays possible: with maxPage 3, the second pull-up
            // brings pageNum to 3 and the direction becomes TOP.
            if (pageNum == maxPage) {
                mRefreshLayout.setDirection(RefreshLayoutDirection.TOP);
            }
            // The enums are compared by key. Append mode adds the new rows; any other mode
            // replaces the whole list.
            if (loadType.getKey() == LoadType.AddAll.getKey()) {
                adapter.addAll(datas);
            } else {
                adapter.replaceAll(datas);
            }
        }
    }
}
