/*
 * Shows a pull-to-refresh list of goods matching the vehicle type, length, delivery date, origin
 * and destination passed in the launching intent. onCreate reads those filters, builds the list,
 * then starts the first load. loadData posts one page to "goods/search", and requestCallBack
 * appends the returned rows to the adapter and updates the title with the total count. Pull-down
 * clears the list and starts over from page 1, while pull-up asks for the next page. pageNo is the
 * shared page counter that these paths advance or roll back.
 */
package com.beltano.linan.logic.find.search.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.adapter.BrandGoodsAdapter;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 品牌专线界面
 */
public class BrandGoodsActivity extends BaseActivity {

    // 列表
    private PullToRefreshListView goods_lis = null;
    // 适配器
    private BrandGoodsAdapter adapter = null;
    // 集合
    private ArrayList<HashMap<String, Object>> list = null;
    // 页数
    private int pageNo = 0;
    // 车型，长度，发车日期，出发地，目的地
    private String search_carType = "", search_carLen = "", search_deliveryDate = "", search_start = "",
            search_end = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_goods);
        // 获取传递参数
        ViewIntent();
        // 初始化View界面
        initUI();
        // 返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // 刷新
        refreshListData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化View界面
     */
    private void initUI() {
        // 标题
        initTitle(0);
        // 控件
        goods_lis = (PullToRefreshListView) findViewById(R.id.GoodsSource_list);

        adapter = new BrandGoodsAdapter(this);

        // The inflated footer layout is what the list shows while the adapter has no rows.
        goods_lis.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
        goods_lis.setAdapter(adapter);
        goods_lis.setOnItemClickListener(onItemClickListener);
        goods_lis.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 获取传递过来的参数
     */
    private void ViewIntent() {
        Intent intent = getIntent();
        search_carType = intent.getStringExtra("carType");
        search_carLen = intent.getStringExtra("carLen");
        search_deliveryDate = intent.getStringExtra("deliveryDate");
        search_start = intent.getStringExtra("start");
        search_end = intent.getStringExtra("end");
    }

    /**
     * 刷新数据
     */
    private void refreshListData() {
        // Resetting to 0 makes the pre-increment in loadData request page 1.
        pageNo = 0;
        // Clearing before the request keeps a refresh from stacking new rows on top of the old
        // ones.
        adapter.clear();
        loadData();
    }

    /**
     * 初始化标题
     *
     * @param count 总条数
     */
    private void initTitle(int count){
        try{
            // The route title is used only when both origin and destination are non-empty;
            // otherwise the generic title gets just the count.
            if (!StringUtils.isEmpty(search_start) && !StringUtils.isEmpty(search_end)){
                setTitle(String.format(getResources().getString(R.string.goods_Title), search_start, search_end , count));
            } else {
                setTitle(String.format(getResources().getString(R.string.goods_source_Title), count));
            }
        } catch (Exception e) {}
    }


    /**
     * 获取数据
     */
    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // pageNo is the page number. The pre-increment sends page 1 after a
        // reset and the next page on each pull-up, in steps of 10 rows.
        params.put("currentPage", String.valueOf(++pageNo));
        params.put("pageSize", "10");
        params.put("deliveryDate", search_deliveryDate);
        params.put("origin", search_start);
        params.put("destination", search_end);
        params.put("carTypeName", search_carType);
        params.put("carLength", search_carLen);

        // The result arrives in requestCallBack, which appends to the adapter instead of replacing
        // its contents.
        httpRequest.httpPost("goods/search", params, requestCallBack);
    }

    /**
     * 刷新
     */
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            // Pull-down discards the loaded rows and starts again from page 1.
            refreshListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            // Pull-up keeps the existing rows and fetches the page after pageNo.
            loadData();
        }

    };

    /**
     * item点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked row's tag is cast to the adapter's ViewHolder to read the ids and credit
            // level stored for that row.
            BrandGoodsAdapter.ViewHolder holder = (BrandGoodsAdapter.ViewHolder) view.getTag();
            Intent intent = new Intent(BrandGoodsActivity.this, GoodsDetailsGroup.class);
            intent.putExtra("goodsId", holder.goodsId);
            intent.putExtra("userId", holder.goodUserId);
            intent.putExtra("resourCategory", "1");
            // The goods id is sent twice, once as goodsId and once as resourId, with fixed
            // category "1" and user type "2".
            intent.putExtra("resourId", holder.goodsId);
            intent.putExtra("userType", "2");
            intent.putExtra("creditLevel", holder.creditLevel);
            startActivity(intent);
        }
    };


    /**
     * 请求回调接口
     */
    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

        @Override
        public void onStart() {
            laPro.setTitle("正在查询.....");
            laPro.show();
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String str, JSONObject json) {
            laPro.dismiss();
            JsonResolver resover = new JsonResolver();

            // 解析json
            resover.autoParse(str);

            // 取数据
            HashMap<String, Object> map = resover.getUnpackMap();

            // Status "1" marks success; any other status shows the server's description text.
            if (String.valueOf(map.get("status")).equals("1")) {
                // The server's "count" is the total number of matches, and it goes into the title.
                initTitle(Integer.parseInt(String.valueOf(map.get("count"))));

                // "page" is read as the total page count. For example, with page=3 a fourth
                // pull-up gives pageNo=4, so the "no data" message appears instead of rows being
                // added.
                int size = Integer.parseInt(String.valueOf(map.get("page")));
                list = resover.getUnpackList();
                // 判断获取的数据是否有数据
                if (size > 0 && pageNo <= size && list.size() > 0) {
                    for (HashMap<String, Object> hashMap : list) {
                        // Each row is tagged with the current user's id before it is handed to the
                        // adapter.
                        hashMap.put("userId", userInfo.getWjId());
                        adapter.addItem(hashMap);
                    }
                } else {
                    show("没有数据加载！");
                }

            } else {
                show(map.get("description").toString());
            }
            // 刷新完成
            goods_lis.onRefreshComplete();

        }

        @Override
        public void onFailure(String message) {
            // 请求失败，页数回退
            pageNo--;
            // 刷新完成
            goods_lis.onRefreshComplete();
            show(message);
            laPro.dismiss();
        }

    };
}
