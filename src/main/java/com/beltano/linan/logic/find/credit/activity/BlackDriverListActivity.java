/*
 * Shows a searchable, pull-to-refresh list of blacklist records loaded from
 * HttpRequest.getDriverCreditBlackList ten at a time, and opens BlackDriverDetailsActivity with
 * the record's blacklist_id when a row is tapped. The fields pageNo, search_carno_name and adapter
 * are shared by the search button, the pull gestures and the request callbacks. A fresh load
 * resets pageNo to 0 and clears the adapter before getData runs. A pull-up calls getData on its
 * own, so the next page is appended to the rows already shown. The title shows the record count
 * from the latest successful response.
 */
package com.beltano.linan.logic.find.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.adapter.BlackDriverAdapter;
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
 * 车主黑名单列表界面
 *
 */

public class BlackDriverListActivity extends BaseActivity implements
        View.OnClickListener {
    private PullToRefreshListView black_DriverCreditList_List;

    private ArrayList<HashMap<String, Object>> list = null;
    private BlackDriverAdapter adapter;
    private EditText search = null;
    private Button search_but = null;
    /**
     * Holds the number of the last page requested. getData increments it
     * before sending, so 0 means nothing has been requested yet and the next call asks for page 1.
     */
    private int pageNo = 0;
    /**
     * Filter text for both the name and the plate-number parameters; it stays null until the
     * search button is first pressed, so the first load sends null for both.
     */
    private String search_carno_name = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("车主黑名单");
        setContentView(R.layout.activity_black_driver_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Replaces the plain title set in onCreate with the formatted one showing a count of 0
        // until the first response arrives.
        initTitle(0);
        search = (EditText) findViewById(R.id.black_DriverCreditList_Search_Eidt);
        search_but = (Button) findViewById(R.id.black_DriverCreditList_search);
        search_but.setOnClickListener(this);
        black_DriverCreditList_List = (PullToRefreshListView) findViewById(R.id.black_DriverCreditList_List);
        adapter = new BlackDriverAdapter(this);
        black_DriverCreditList_List.setAdapter(adapter);
        black_DriverCreditList_List
                .setOnItemClickListener(onItemClickListener);
        black_DriverCreditList_List.setOnRefreshListener(onRefreshListener);
        // The inflated footer layout is shown in place of the list whenever the adapter holds no
        // rows.
        black_DriverCreditList_List.setEmptyView(LayoutInflater
                .from(getApplication()).inflate(R.layout.footer_view, null));
        // Runs the first load as soon as the views are wired, so the list fills without any user
        // action.
        refreshListData();
    }

    /**
     * 初始化标题
     */
    public void initTitle(int number) {
        // The format string from resources receives the record count, for example initTitle(25)
        // puts 25 into the title.
        setTitle(String.format(getResources().getString(
                R.string.Driver_Black_format_Title), number));
    }

    /**
     * 查询车主黑名单
     */
    private void getData() {
        // Both filters receive the same search text. The page number is advanced before it is
        // sent: after refreshListData, pageNo 0 becomes currentPage "1", and a following pull-up
        // asks for "2".
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("driverUsername", search_carno_name);// 查询姓名
        params.put("carNumber", search_carno_name);// 查询车牌号
        // The page being sent is kept in a final local so the callbacks can tell whether pageNo
        // has been changed by another call since this request left.
        final int requestedPage = ++pageNo;
        params.put("currentPage", String.valueOf(requestedPage));// 第几页
        // The page size is fixed at 10 and is not read back from the response.
        params.put("pageSize", "10");// 每页记录数
        httpRequest.httpPost(HttpRequest.getDriverCreditBlackList, params,
                new LARequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        laPro.setTitle("正在查询数据......");
                        laPro.show();
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo,
                                          String dataStr, JSONObject dataJson) {
                        JsonResolver json = new JsonResolver();
                        json.autoParse(dataStr);
                        // A status of 1 is the only success case; any other value goes to the else
                        // branch, which shows the server's description.
                        if (Integer.parseInt(json.getUnpackMap().get("status")
                                .toString()) == 1) {
                            laPro.dismiss();
                            initTitle(Integer.parseInt(json.getUnpackMap()
                                    .get("count").toString()));
                            // The server's page value limits paging: rows are appended only when
                            // it is positive and pageNo does not exceed it. For example, with page
                            // 2 and pageNo 3 the returned rows are skipped, and pageNo is not
                            // rolled back in this branch.
                            int page = Integer.parseInt(json.getUnpackMap()
                                    .get("page").toString());
                            if (page > 0 && pageNo <= page) {
                                ArrayList<HashMap<String, Object>> list = json
                                        .getUnpackList();
                                for (HashMap<String, Object> hashMap : list) {
                                    adapter.addItem(hashMap);
                                }
                            }
                        } else {
                            laPro.dismiss();
                            // The rollback lets a retry ask for the same page: a pull-up that sent
                            // page 3 and fails leaves pageNo at 2, so the next pull-up asks for 3
                            // again. It is skipped if pageNo no longer equals the page this
                            // request sent.
                            if (pageNo == requestedPage) {
                                pageNo--;
                            }
                            show(json.getUnpackMap().get("description")
                                    .toString());
                        }
                        // Runs after both branches so the pull indicator stops whether or not the
                        // server reported success.
                        black_DriverCreditList_List.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String error) {
                        laPro.dismiss();
                        // Same rollback rule as the non-success branch: it applies only if pageNo
                        // still equals the page this request sent.
                        if (pageNo == requestedPage) {
                            pageNo--;
                        }
                        black_DriverCreditList_List.onRefreshComplete();

                        show(error);
                    }
                });
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Relies on the adapter storing a BlackDriverAdapter.ViewHolder as each row view's
            // tag; the id passed on is read from that holder, not from the position.
            BlackDriverAdapter.ViewHolder holder = (BlackDriverAdapter.ViewHolder) view.getTag();
            Intent intent = new Intent(BlackDriverListActivity.this,
                    BlackDriverDetailsActivity.class);
            intent.putExtra("blacklist_id", holder.blacklist_id);
            startActivity(intent);
        }
    };

    public void refreshListData() {
        // The reset and the clear must both happen before getData, which increments pageNo to 1;
        // without the clear, page 1 would be appended after the old rows.
        pageNo = 0;
        adapter.clear();
        getData();
    }

    private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            // No reset here, so the request asks for pageNo + 1 and its rows are added after the
            // existing ones.
            getData();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black_DriverCreditList_search:
                // Trimmed text is stored for later pull-ups as well; an empty box sends an empty
                // string rather than null. The steps that follow repeat refreshListData.
                search_carno_name = search.getText().toString().trim();
                pageNo = 0;
                adapter.clear();
                getData();
                break;
            default:
                break;
        }
    }
}
