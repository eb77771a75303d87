/*
 * Lists return-trip vehicles that match search criteria taken from the host activity's intent,
 * with pull-down to reload and pull-up to load further pages. onActivityCreated reads the
 * criteria, wires the list, then requests page 1 from car/search. requestCallBack appends rows to
 * the adapter and writes the total count into the host's title. pageNo is shared: loadData
 * pre-increments it, the callback compares it with the server's page count, and a failed request
 * rolls it back. Tapping a row opens CarDetailsGroup for that listing.
 */
package com.beltano.linan.logic.find.search.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.adapter.ReturnTripListAdapter;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 查询--车源--返程
 */
public class ReturnTripActivity extends Fragment {

    private Intent intent;
    private PullToRefreshListView mListView = null;
    /**
     * Last page number requested; 0 means none since the last reset.
     */
    private int pageNo = 0;
    private ReturnTripListAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_search_car_returntrip, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The criteria must be read before refreshListData sends them.
        ViewIntent();
        initView();
        refreshListData();
    }

    //查询列表
    private void initView() {
        adapter = new ReturnTripListAdapter(this);
        mListView = (PullToRefreshListView)getActivity().findViewById(R.id.PullToRefresh_list_ReturnTrip);
        mListView.setAdapter(adapter);
        mListView.setOnRefreshListener(onRefreshListener);
        mListView.setOnItemClickListener(onItemClickListener);
        // The empty view is inflated with no parent.
        mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null));
    }

    /**
     * 列表点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
            // Row data comes from the ViewHolder tag that the adapter stores on each row view.
            ReturnTripListAdapter.ViewHolder holder = (ReturnTripListAdapter.ViewHolder)view.getTag();

            Intent intent = new Intent(getActivity(), CarDetailsGroup.class);
            intent.putExtra("userId", holder.carUserId);  //车主id
            intent.putExtra("resourCategory", "2");
            intent.putExtra("resourId", holder.id);  //货源或车源 id
            intent.putExtra("userType","1");   //车主
            intent.putExtra("creditLevel", holder.creditLevel);   //车主 信用

            startActivity(intent);
        }
    };

    /**
     * These start empty, but ViewIntent replaces them with intent extras, which are null when an
     * extra is missing.
     */
    private String initiation = "";
    private String destination = "";
    private String theDate = "";
    private String carTypeName = "";
    private String carLength = "";

    /**
     * 获取intent
     */
    private void ViewIntent() {
        intent = getActivity().getIntent();
        initiation = intent.getStringExtra("start");
        destination = intent.getStringExtra("end");
        theDate = intent.getStringExtra("theDate");
        //车型和车长
        carTypeName = intent.getStringExtra("carTypeName");
        carLength = intent.getStringExtra("carLength");
    }

    /**
     * 刷新listView
     */
    private void refreshListData(){
        // pageNo is the page number last requested. Resetting it to 0 makes loadData's
        // pre-increment ask for page 1 again.
        pageNo = 0;
        adapter.clear();
        loadData();
    }

    /**
     * 加载网络数据
     */
    private void loadData() {
        // 请求参数
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The pre-increment makes the first call after a reset ask for page 1, and each pull-up
        // ask for the next page.
        map.put("currentPage", String.valueOf(++pageNo));
        // Each page holds 10 rows.
        map.put("pageSize", "10");
        map.put("theDate", theDate);
        map.put("initiation", initiation);
        map.put("destination", destination);
        map.put("carTypeName", carTypeName);
        map.put("carLength", carLength);
        map.put("type", "1"); //1是返程车查询车

        ((BaseActivity) getActivity()).httpRequest.httpPost("car/search", map, requestCallBack);
    }
    /**
     * 下拉、上拉刷新监听
     */
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @SuppressWarnings("deprecation")
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            // Pull-down discards the loaded rows and starts again at page 1.
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            // Pull-up keeps the rows and appends the next page.
            loadData();
        }
    };

    /**
     * 网络请求回调函数
     */
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            ((BaseActivity) getActivity()).laPro.show();
            ((BaseActivity) getActivity()).laPro.setTitle("正在查询......");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String response, JSONObject objectJson) {
            ((BaseActivity) getActivity()).laPro.dismiss();
            System.out.println("--成功--");

            JsonResolver jsonResolver = new JsonResolver();
            jsonResolver.autoParse(response);

            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            ArrayList<HashMap<String, Object>> body = jsonResolver.getUnpackList();
            System.out.println("--body--" + body);
            String state = String.valueOf(map.get("status"));

            try {
                // The title update casts the host to SearchCarGroup; if that cast or either number
                // parse throws, the catch below takes it and no rows are added.
                if (state.equals("1")) {
                    /**
                     * 设置总条数
                     */
                    int count = Integer.parseInt(String.valueOf(map.get("count")));
                    ((SearchCarGroup) getActivity()).setTitle(String.format(getResources().getString(R.string.car_source_Title), count));

                    //页面为0，就表示没更多数据
                    int page = Integer.parseInt(String.valueOf(map.get("page")));
                    // Rows are added only while the requested page is within the server's page
                    // count: with page 3, requests 1 to 3 append, and a fourth pull-up shows the
                    // no-data message without rolling pageNo back.
                    if (!(page <= 0) && pageNo <= page && body.size() > 0) {
                        for (HashMap<String, Object> hashMap : body) {
                            adapter.addItem(hashMap);
                        }
                    }
                    else{
                        ((BaseActivity) getActivity()).show("没有数据加载！");
                    }
                } else if (state.equals("-1")) {
                    ((BaseActivity) getActivity()).show(String.valueOf(map.get("description")));
                }
            } catch (Exception e) {
            }
            // This sits outside the try, so the pull indicator stops even when parsing fails.
            mListView.onRefreshComplete();
        }

        @Override
        public void onFailure(String error) {
            // Undoes loadData's increment so the next pull-up retries the same page.
            pageNo--;
            ((BaseActivity) getActivity()).laPro.dismiss();
            mListView.onRefreshComplete();
            ((BaseActivity) getActivity()).show(error);
        }
    };
}
