/*
 * Lists cars that match a goods-source search, one page of ten at a time, and opens a car's
 * details when a row is tapped. The search criteria come from a map in the launching intent's
 * "data" extra and are sent with each "car/search" post. pageNo is shared between the request
 * builder and the callback: loadData advances it before posting, a failure steps it back, and
 * refreshListData sets it to zero and empties the adapter before loading page one. onResume runs
 * that refresh, so the list is rebuilt from the first page each time the screen returns, and
 * pulling up appends the next page.
 */
package com.beltano.linan.logic.publish.goodsSource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.beltano.linan.logic.publish.goodsSource.goodsAdapter.GoodsBrandListAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 功能描述:匹配车源列表
 */
public class GoodsBrandActivity extends BaseActivity{
    /**
     * Number of the last page requested, where 0 means none yet, so the first loadData asks for
     * page 1.
     */
    private int pageNo = 0;//当前页的操作，翻页
    private PullToRefreshListView carBrand_lv;
    private GoodsBrandListAdapter adapter;
    private HashMap<String,Object> data = null;
    private String initiation = "";//出发地
    private String destination = "";//目的地
    private String theDate = "";//发车日期
    private String carTypeName = "";//车型要求
    private String carLength = "";//车长要求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        setTitle("匹配车源列表");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initView();
    }

    private void initTitle(int number){
        // Replaces the fixed title with the resource template, filled with the total match count
        // from the response.
        setTitle(String.format(getResources().getString(R.string.matchingCar_Title),number));
    }

    //ui点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshListData();//刷新数据
    }

    //加载数据
    private void loadData(){
        HashMap<String,Object> map = new HashMap<String,Object>();
        // The pre-increment turns 0 into "1" for the first request, and a pull-up after that sends
        // "2". onFailure undoes the step so the same page is requested again.
        map.put("currentPage",String.valueOf(++pageNo));
        map.put("pageSize","10");
        map.put("theDate",theDate);
        map.put("initiation",initiation);
        map.put("destination",destination);
        map.put("carTypeName",carTypeName);
        map.put("carLength",carLength);
        httpRequest.httpPost("car/search", map, requestCallBack);
    }

    //初始化视图
    @SuppressWarnings("unchecked")
    private void initView(){
        carBrand_lv = (PullToRefreshListView) findViewById(R.id.carBrand_lv);
        adapter = new GoodsBrandListAdapter(this);//适配器调用
        carBrand_lv.setAdapter(adapter);
        carBrand_lv.setOnItemClickListener(onItemClickListener);
        carBrand_lv.setOnRefreshListener(onRefreshListener);
        carBrand_lv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view,null));

        // Each criterion goes through String.valueOf, so a key absent from the map becomes the
        // text "null" rather than a null reference. The extra itself must be present, because data
        // is dereferenced here.
        data = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        theDate = String.valueOf(data.get("deliveryDate"));
        initiation = String.valueOf(data.get("originCity"));
        destination = String.valueOf(data.get("destinationCity"));
        carTypeName = String.valueOf(data.get("carTypeName"));
        carLength = String.valueOf(data.get("carLength"));

    }

    //加载数据
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            laPro.show();
            laPro.setTitle("正在查询...");
        }

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo, String t, JSONObject jo) {
            laPro.dismiss();//提示框消失
            JsonResolver resolver = new JsonResolver();//解析json数据
            resolver.autoParse(t);//开始解析
            HashMap<String, Object> map = resolver.getUnpackMap();//获取第一段数据(状态)
            ArrayList<HashMap<String, Object>> list = resolver.getUnpackList();//获取第二段数据(数据)
            String status = String.valueOf(map.get("status"));//获取数据的第一个状态值
            if (status.equals("1")){//如果第一个状态值=1 说明有数据
                if (list.size() >0){//如果第二段数据的长度>0，说明有数据,可以进行操作
                    // The title count comes from the response's "count" field and is updated only
                    // when this page has rows.
                    initTitle(Integer.parseInt(String.valueOf(map.get("count"))));
                    int page = Integer.parseInt(String.valueOf(map.get("page")));
                    if (page > 0){//如果获取的页码>0,说明有数据，即可进行追加数据操作
                        // Rows are appended only while the requested page does not exceed the
                        // server's page count. For example, with page 3, requests for pages 1 to 3
                        // append and a request for page 4 is dropped.
                        if (pageNo <= page){//如果当前页不大于获取的页数
                            for (HashMap<String, Object> maps : list) {
                                adapter.addItem(maps);//添加数据
                            }
                        }
                    }
                }
            }else if (status.equals("-1")){//其它异常
                show(String.valueOf(map.get("description")));//显示提示信息
            }
            // Reached after every status, including empty and error responses, so the pull
            // indicator stops whenever a response arrives.
            carBrand_lv.onRefreshComplete();//加载或刷新完成
        }

        @Override
        public void onFailure(String msg) {
            laPro.dismiss();//提示框消失
            pageNo--;
            carBrand_lv.onRefreshComplete();//加载或刷新完成
            show(msg);
        }
    };

    //调用详情页跳转
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Expects each row's tag to be the list adapter's ViewHolder. The car owner, resource
            // id and credit level for the details screen are read from it.
            GoodsBrandListAdapter.ViewHolder holder = (GoodsBrandListAdapter.ViewHolder)view.getTag();
            Intent intent = new Intent(GoodsBrandActivity.this, CarDetailsGroup.class);//跳转详情页传递数据
            intent.putExtra("userId", holder.carUserId);
            intent.putExtra("resourCategory", "2");
            intent.putExtra("resourId", holder.id);
            intent.putExtra("userType", "1");
            intent.putExtra("creditLevel",holder.creditLevel);
            startActivity(intent);//开启页面
        }
    };

    //刷新加载
    private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {//下拉刷新
            // Pull-down restarts from page one instead of fetching newer rows on top of the list.
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {//上拉加载
            loadData();
        }
    };

    //刷新列表顺序重置
    private void refreshListData(){
        pageNo = 0;
        adapter.clear();
        loadData();
    }
}
