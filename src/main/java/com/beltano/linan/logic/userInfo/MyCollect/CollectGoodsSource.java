/*
 * Lists the signed-in user's saved goods entries page by page, with a tap opening the goods detail
 * screen and a confirmed long press removing the entry. onResume, pull-down and a successful
 * delete all call refreshListData, which resets pageNo to 0, clears the adapter and fetches page
 * 1; pull-up fetches only the next page. Each list reply appends rows through requestCallBack,
 * which decrements pageNo on failure or on any status other than "1". The long-press handler
 * stores the row id in the field id for removeCollect to post. The request helpers, progress
 * dialog and user data are inherited from BaseActivity.
 */
package com.beltano.linan.logic.userInfo.MyCollect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.logic.userInfo.MyCollect.adapter.MyCollectGoodsListAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class CollectGoodsSource extends BaseActivity {

    private PullToRefreshListView goodsSourceList;
    private MyCollectGoodsListAdapter adapter;
    /**
     * This holds the last requested page number. It is reset to 0 by
     * refreshListData and raised before each request, so the first one asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Set by each long press and sent by removeCollect after the dialog is confirmed. It holds
     * only the most recent row, so a second long press before confirming overwrites it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_goodssource);
        setTitle("我的收藏");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Runs before onResume, so the adapter already exists when the first refreshListData
        // clears it.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handles the up arrow enabled above by finishing; the item is still handed to super
            // afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        goodsSourceList = (PullToRefreshListView) findViewById(R.id.Collect_GoodsSource_list);
        adapter = new MyCollectGoodsListAdapter(CollectGoodsSource.this);
        goodsSourceList.setAdapter(adapter);
        goodsSourceList.setOnItemClickListener(listener);
        goodsSourceList.setOnRefreshListener(onRefreshListener);
        // Shown by the list whenever the adapter is empty, including the moment a reload clears
        // it.
        goodsSourceList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
        ListView actualListView = goodsSourceList.getRefreshableView();
        // Long clicks are registered on the inner ListView returned by getRefreshableView rather
        // than on the wrapper that received the tap listener.
        actualListView.setOnItemLongClickListener(onItemLongClickListener);
    }

    //OnRefreshListener刷新
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            loadData();
        }
    };

    //点击监听器
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                                long arg3) {
            Intent intent = new Intent();
            // The row's tag holds the adapter's ViewHolder, whose goodId, creditLevel and
            // sourceUserId become extras; userType is always "2" here.
            MyCollectGoodsListAdapter.ViewHolder viewHolder = (MyCollectGoodsListAdapter.ViewHolder) view.getTag();
            intent.setClass(CollectGoodsSource.this, GoodsDetailsGroup.class);
            intent.putExtra("goodsId", viewHolder.goodId);
            intent.putExtra("collectType", true);
            intent.putExtra("userType", "2");
            intent.putExtra("creditLevel", viewHolder.creditLevel);
            intent.putExtra("userId", viewHolder.sourceUserId);
            startActivity(intent);
        }
    };

    //长按监听器
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
            MyCollectGoodsListAdapter.ViewHolder viewHolder = (MyCollectGoodsListAdapter.ViewHolder) view.getTag();
            // Saved to a field because removeCollect runs later from the dialog's button and reads
            // it from there.
            id = String.valueOf(viewHolder.id);
            new AlertDialog.Builder(CollectGoodsSource.this)
                    .setTitle("提示")
                    .setMessage("您确定要删除此收藏吗?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            removeCollect();
                        }
                    })
                    .show();
            // Consuming the long press keeps the tap listener from firing for the same gesture.
            return true;
        }
    };

    private void removeCollect() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        httpRequest.httpPost(HttpRequest.removeCollect, params, callBack);
    }

    //数据请求回调
    private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            laPro.show();
            laPro.setTitle("正在删除.....");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String data,
                              JSONObject dataJson) {
            laPro.dismiss();
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(data);
            HashMap<String, Object> headMap = jsonResolver.getUnpackMap();
            // A reply without a status yields "null", so neither branch runs and only the progress
            // dialog is dismissed.
            String status = String.valueOf(headMap.get("status"));

            if (status.equals("1")) {
                show("删除成功");
                // Reloads rather than removing the row locally, so pageNo and the rows match the
                // server after the delete.
                refreshListData();

            } else if (status.equals("-1")) {
                show(String.valueOf(headMap.get("description")));
            }
        }

        @Override
        public void onFailure(String str) {
            laPro.dismiss();
            show(str);
        }
    };

    //拉去网络加载数据
    private void loadData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", String.valueOf(userInfo.getWjId()));
        // Category "1" is what separates this request from the car list, which sends "2" to the
        // same endpoint.
        params.put("resourCategory", "1");
        // This is a pre-increment. A refresh followed by one pull-up requests pages 1 and 2,
        // leaving pageNo at 2.
        params.put("currentPage", String.valueOf(++pageNo));
        params.put("pageSize", "10");
        httpRequest.httpPost("user!getCollect.jf", params,
                requestCallBack);
    }

    //拉去网络加载数据
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            laPro.show();
            laPro.setTitle("正在查询.....");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
                              JSONObject dataJson) {
            laPro.dismiss();
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(dataStr);
            HashMap<String, Object> headMap = jsonResolver.getUnpackMap();
            ArrayList<HashMap<String, Object>> boby = jsonResolver.getUnpackList();
            //status
            String status = String.valueOf(headMap.get("status"));

            System.out.println("boby-->" + boby.toString());
            // Rows are appended only if the server's page value is above 0 and at least pageNo.
            // For example, with page 2, pageNo 2 is appended and pageNo 3 is ignored.
            if (status.equals("1") && boby.size() > 0) {
                int page = (Integer) headMap.get("page");
                if (page > 0 && pageNo <= page) {
                    for (HashMap<String, Object> hashMap : boby) {
                        adapter.addItem(hashMap);
                    }
                }
            } else if (status.equals("1") && boby.size() == 0 && pageNo == 1) {
                show("您还没有收藏货源。");
            } else if (status.equals("-1")) {
                show(String.valueOf(headMap.get("description")));
            }
            // Rolls back the pre-increment so the next pull-up asks for the same page. For
            // example, a failed request for page 2 leaves pageNo at 1, and the next pull-up sends
            // 2 again.
            if (!status.equals("1")) {
                pageNo--;
            }
            // Called on every successful reply so the pull indicator stops whether or not rows
            // were added.
            goodsSourceList.onRefreshComplete();
        }

        @Override
        public void onFailure(String str) {
            laPro.dismiss();
            // A network failure rolls back too, keeping pageNo at the last page that was requested
            // without an error.
            pageNo--;
            goodsSourceList.onRefreshComplete();
            show(str);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, so the list always starts
        // again from page 1.
        refreshListData();
    }

    //刷新调用的方法
    private void refreshListData() {
        // Zeroed first because loadData increments before sending, giving currentPage 1. Clearing
        // the adapter stops page 1 from being appended after rows that are already shown.
        pageNo = 0;
        adapter.clear();
        loadData();
    }


}
