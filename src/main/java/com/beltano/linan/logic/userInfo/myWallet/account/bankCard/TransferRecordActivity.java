/*
 * Shows the user's past card transfers in a pull-to-refresh list of ten rows per page and returns
 * the tapped one to the caller. refreshListData resets pageNo and clears the adapter, then
 * loadData requests page 1. Pulling up calls loadData for the next page. The shared callback
 * appends rows on success and rolls pageNo back on failure, so a failed page is asked for again on
 * the next pull.
 */
package com.beltano.linan.logic.userInfo.myWallet.account.bankCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.myWallet.account.adapter.TransferRecordAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * <功能描述>  转账历史
 */
public class TransferRecordActivity extends BaseActivity {

    private PullToRefreshListView mListView;
    /**
     * The last requested page number. 0 means none requested yet.
     */
    private int pageNo = 0;
    private TransferRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("历史记录");
        setContentView(R.layout.activity_transfer_record);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        initView();
        refreshListData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://当点击导航返回时销毁此页
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mListView = (PullToRefreshListView) findViewById(R.id.Transfer_record_list);
        adapter = new TransferRecordAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(onItemClickListener);
        mListView.setOnRefreshListener(onRefreshListener);
        mListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter keeps each row's map in the ViewHolder tag. That map goes back under
            // "data" with result code 1, which BankCardOneActivity reads in onActivityResult to
            // prefill its fields.
            TransferRecordAdapter.ViewHolder holder = (TransferRecordAdapter.ViewHolder) view.getTag();
            Intent intent = new Intent();
            intent.putExtra("data", holder.map);
            setResult(1, intent);
            finish();
        }
    };


    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };


    private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {

        @Override
        public void onStart() {
            laPro.show();
            laPro.setTitle(getString(R.string.Toast_UpdateProgress));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String responseString, JSONObject responseJSON) {
            laPro.dismiss();
            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(responseString);
            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            ArrayList<HashMap<String, Object>> list = jsonResolver.getUnpackList();
            String status = String.valueOf(map.get("status"));
            // Only status "1" adds rows and "-1" shows the server's description. Any other status
            // shows nothing and just ends the refresh.
            if (status.equals("1")) {
                int page = Integer.parseInt(String.valueOf(map.get("page")));
                // Rows are appended only when the response's page value is positive, is not below
                // pageNo, and the list is non-empty. Otherwise a no-data toast shows and pageNo
                // keeps its incremented value. Example: pageNo 3 with page 2 shows the toast.
                if (page > 0 && pageNo <= page && list.size() > 0) {
                    for (HashMap<String, Object> hashMap : list) {
                        adapter.addItem(hashMap);
                    }
                } else {
                    show(getString(R.string.Toast_noData));
                }
            } else if (status.equals("-1")) {
                show(String.valueOf(map.get("description")));
            }
            // Reached in every success branch, so the pull indicator stops whether or not rows
            // were added.
            mListView.onRefreshComplete();
        }

        @Override
        public void onFailure(String error) {
            laPro.dismiss();
            // Undoes the increment made in loadData. If page 2 fails, pageNo returns to 1, and the
            // next pull-up sends currentPage 2 again.
            pageNo--;
            mListView.onRefreshComplete();
            show(error);
        }
    };

    private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            loadData();
        }
    };


    private void loadData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("withdrawUser_id", String.valueOf(userInfo.getWjId()));
        // The pre-increment makes pageNo the page being requested, so the first request after a
        // refresh sends currentPage 1.
        map.put("currentPage", String.valueOf(++pageNo));
        map.put("pageSize", "10");
        httpRequest.httpPost(HttpRequest.getSearchhistorycard, map, callBack);
    }

    public void refreshListData() {
        pageNo = 0;
        // The list is emptied before the request is sent, so a failed refresh leaves it blank
        // until the next successful load.
        adapter.clear();
        loadData();
    }
}
