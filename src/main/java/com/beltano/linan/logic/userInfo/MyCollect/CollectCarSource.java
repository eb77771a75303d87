/*
 * Shows the signed-in user's saved car entries in a paged pull-to-refresh list, opens a detail
 * screen on tap, and deletes an entry after a confirmed long press. Every full reload goes through
 * refreshListData, which zeroes pageNo, empties the adapter and calls loadData; a pull-up calls
 * loadData alone to fetch the next page of ten. requestCallBack appends the returned rows and
 * undoes the page increment when a request fails or the status is not "1". A delete sends the
 * field id set by the long-press handler, and a successful delete reloads from page 1.
 * httpRequest, laPro, userInfo and show are inherited from BaseActivity.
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
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.beltano.linan.logic.userInfo.MyCollect.adapter.MyCollectCarListAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class CollectCarSource extends BaseActivity {

    private PullToRefreshListView carSourceList;
    private MyCollectCarListAdapter adapter;
    /**
     * The last requested page number. 0 means nothing has
     * been requested yet, and loadData raises it before sending, so the first request asks for
     * page 1.
     */
    private int pageNo = 0;
    /**
     * Id of the last long-pressed row. It is written before the confirmation dialog opens and read
     * by removeCollect once the dialog is confirmed, so another long press in between replaces it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_carsource);
        setTitle("我的收藏");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The adapter is created here, before onResume runs refreshListData, so adapter.clear()
        // has an adapter on first start.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen; the
        // item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        carSourceList = (PullToRefreshListView) findViewById(R.id.Collect_CarSource_list);
        adapter = new MyCollectCarListAdapter(CollectCarSource.this);
        carSourceList.setAdapter(adapter);
        carSourceList.setOnItemClickListener(listener);
        carSourceList.setOnRefreshListener(onRefreshListener);
        // Inflated with no parent; the list shows it whenever the adapter holds no rows, for
        // example right after a reload clears it.
        carSourceList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
        ListView actualListView = carSourceList.getRefreshableView();
        // The long-click listener goes on the inner ListView from getRefreshableView, while the
        // tap listener was set on the wrapper.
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
            // The ViewHolder stored in the row's tag supplies the ids and credit level for the
            // detail screen; collectType true and userType "1" are the same for every row.
            MyCollectCarListAdapter.ViewHolder viewHolder = (MyCollectCarListAdapter.ViewHolder) view.getTag();
            intent.setClass(CollectCarSource.this, CarDetailsGroup.class);
            intent.putExtra("resourId", viewHolder.carReaseId);
            intent.putExtra("collectType", true);
            intent.putExtra("userType", "1");
            intent.putExtra("creditLevel", viewHolder.creditLevel);
            intent.putExtra("userId", viewHolder.sourceUserId);
            startActivity(intent);
        }
    };

    //长按监听器
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
            MyCollectCarListAdapter.ViewHolder viewHolder = (MyCollectCarListAdapter.ViewHolder) view.getTag();
            // Kept in a field because the dialog's button callback runs later and removeCollect
            // takes no argument.
            id = String.valueOf(viewHolder.id);
            new AlertDialog.Builder(CollectCarSource.this)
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
            // Returning true consumes the long press, so the tap listener does not also open the
            // detail screen.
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
        public void onSuccess(ResponseInfo<String> responseInfo, String dataStr,
                              JSONObject dataJson) {
            laPro.dismiss();
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(dataStr);
            HashMap<String, Object> headMap = jsonResolver.getUnpackMap();
            // String.valueOf turns a missing status into "null", which matches neither branch, so
            // the dialog closes with no message.
            String status = String.valueOf(headMap.get("status"));

            if (status.equals("1")) {
                show("删除成功");
                // A full reload rather than a local removal, so both the rows and pageNo restart
                // from the server's current data.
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
        // Category "2" is the only parameter that differs from the goods list, which posts "1" to
        // the same endpoint.
        params.put("resourCategory", "2");
        // This is a pre-increment. After a refresh and two pull-ups, pages 1, 2 and 3 have been
        // requested and pageNo is 3.
        params.put("currentPage", String.valueOf(++pageNo));
        params.put("pageSize", "10");

        httpRequest.httpPost("user!getCollect.jf", params, requestCallBack);
    }

    //拉去网络加载数据
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            laPro.show();
            laPro.setTitle("正在查询.....");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String data,
                              JSONObject dataJson) {
            laPro.dismiss();
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(data);
            HashMap<String, Object> headMap = jsonResolver.getUnpackMap();
            ArrayList<HashMap<String, Object>> boby = jsonResolver.getUnpackList();
            //status
            String status = String.valueOf(headMap.get("status"));

            System.out.println("boby-->" + boby.toString());
            // Rows are kept only when the server's page value is positive and not below pageNo.
            // With page 3, a reply for pageNo 2 is appended and a reply for pageNo 4 is dropped.
            if (status.equals("1") && boby.size() > 0) {
                int page = (Integer) headMap.get("page");
                if (page > 0 && pageNo <= page) {
                    for (HashMap<String, Object> hashMap : boby) {
                        adapter.addItem(hashMap);
                    }
                }
            } else if (status.equals("1") && boby.size() == 0 && pageNo == 1) {
                show("您还没有收藏车源。");
            } else if (status.equals("-1")) {
                show(String.valueOf(headMap.get("description")));
            }
            // Undoing the increment makes the next pull-up retry the same page: if pageNo is 3 and
            // the status is "-1", it drops back to 2 and the retry sends currentPage 3 again.
            if (!status.equals("1")) {
                pageNo--;
            }
            carSourceList.onRefreshComplete();
        }

        @Override
        public void onFailure(String str) {
            laPro.dismiss();
            // Same rollback as a non-"1" status, so a network error does not skip a page.
            pageNo--;
            carSourceList.onRefreshComplete();
            show(str);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, for example after the detail
        // screen closes, so the list is rebuilt from page 1 each time.
        refreshListData();
    }

    //刷新调用的方法
    private void refreshListData() {
        // Must be zeroed before loadData because loadData pre-increments. Clearing the adapter
        // first keeps the reloaded rows from being appended after the old ones.
        pageNo = 0;
        adapter.clear();
        loadData();
    }
}
