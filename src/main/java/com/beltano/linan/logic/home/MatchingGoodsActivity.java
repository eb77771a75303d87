/*
 * Shows matched records in a paged pull-to-refresh list: goods for users whose getWjType is 1,
 * cars for all others. That one value picks the adapter, the request endpoint, the row type added
 * and the detail screen opened on a click. Every resume and every pull-down reset pageNo and both
 * adapters, then request page 1. A pull-up requests the next page. The shared callback appends
 * rows, sets the title from the returned count and stops the refresh indicator.
 */
package com.beltano.linan.logic.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.details.CarDetailsGroup;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.logic.home.adapter.CarAdapter;
import com.beltano.linan.logic.home.adapter.GoodsAdapter;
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
 * Description：匹配到的信息 <br/>
 */
public class MatchingGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**匹配列表*/
    private PullToRefreshListView carBrand_lv;
    /**
     * Holds the last page number requested. Resetting it to 0 makes the next loadData
     * ask for page 1.
     */
    private int pageNo = 0;
	/**
	 * Both adapters are created and cleared together, but initView attaches only the one matching
	 * the user type.
	 */
	private GoodsAdapter goodsAdapter;
	 private CarAdapter carAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        setTitle("系统消息");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initView();
    }
    /**
     * Fills the count into a type-specific format string resource for the title.
     */
    private void initTitle(int nubmer){
    	setTitle(String.format(getResources().getString(userInfo.getWjType().intValue()==1?R.string.matchingGoods_Title1:R.string.matchingCar_Title1), nubmer));
    }
    /** 退回Home */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Reloading on every resume means returning from a detail screen restarts the list at page
    	// 1.
    	refreshListData();
    }
    /** 加载*/
    private void loadData() {
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	// Pre-increment advances the counter before the request is sent. After a reset to 0 this
    	// sends "1", and each pull-up then sends "2", "3" and so on.
    	params.put("currentPage", String.valueOf(++pageNo));
    	params.put("pageSize", "10");
    	params.put("userId", String.valueOf(userInfo.getWjId()));
    	// Type 1 requests the goods list; any other type requests the car list. Both use the same
    	// callback.
    	if (userInfo.getWjType().intValue() == 1) 
    		httpRequest.httpPost(HttpRequest.receviceGoodsList, params,callBack);
    	else
    		httpRequest.httpPost(HttpRequest.receviceCarList, params,callBack);
    }

    /**
     * Description：初始化布局 <br/>
     */
    private void initView(){
    	carBrand_lv = (PullToRefreshListView) findViewById(R.id.carBrand_lv);
    	goodsAdapter=new GoodsAdapter(this);
    	carAdapter=new CarAdapter(this);
        carBrand_lv.setAdapter(userInfo.getWjType().intValue()==1?goodsAdapter:carAdapter);
        carBrand_lv.setOnItemClickListener(onItemClickListener);
        carBrand_lv.setOnRefreshListener(onRefreshListener);
        // The list shows the inflated footer_view while it has no rows.
        carBrand_lv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
    }
    private void refreshListData(){
    	// Clearing before the request empties the list at once, instead of waiting for the
    	// first-page response.
    	pageNo=0;
    	carAdapter.clear();
    	goodsAdapter.clear();
    	loadData();
    }

    /** 回调函数 */
    private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
        @Override
        public void onStart() {
            // Shown for each request and dismissed in onSuccess or onFailure.
            MatchingGoodsActivity.this.laPro.show();
            MatchingGoodsActivity.this.laPro.setTitle("正在查询...");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, String dataStr, JSONObject dataJson) {
            MatchingGoodsActivity.this.laPro.dismiss();
            JsonResolver jsonResolver = new JsonResolver();
            // After parsing, getUnpackMap holds the top-level fields (status, count, page,
            // description) and getUnpackList holds the rows.
            jsonResolver.autoParse(dataStr);

            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            ArrayList<HashMap<String, Object>> list = jsonResolver.getUnpackList();
            // String.valueOf turns a missing status into "null", which matches neither branch
            // below, so nothing is added or shown.
            String status = String.valueOf(map.get("status"));
            System.out.println("carlist-->"+list.toString());
            // Rows are shown only when status is "1" and the list is not empty. Both adapters are
            // cleared only for the first page, so later pages are appended. A non-numeric count
            // makes parseInt throw.
            if (status.equals("1") && list.size()>0) {
            	if (pageNo == 1) {
            		carAdapter.clear();
            		goodsAdapter.clear();
            	}
            	initTitle(Integer.parseInt(String.valueOf(map.get("count"))));
            	
                // Rows are added only while pageNo does not exceed this value. Example: page 3 and
                // pageNo 4 adds nothing and shows the no-data message instead.
                final int page = Integer.parseInt(String.valueOf(map.get("page")));
                if (page > 0 && pageNo <= page && list.size() > 0) {
                    for(HashMap<String, Object> hashMap :list){
                       // The user type is checked per row, so each row goes to the adapter that is
                       // attached.
                       if(userInfo.getWjType().intValue()==1){//货主
                       			goodsAdapter.addItem(hashMap);
                       }else{//车主
                       	carAdapter.addItem(hashMap);
                       }
                   } 
                }else{
                	MatchingGoodsActivity.this.show("没有数据加载！");
                }
            } else if (status.equals("-1")) {// 未查到数据
                MatchingGoodsActivity.this.show(String.valueOf(map.get("description")));
            }
            // Runs for every status, so the pull indicator always stops after a response.
            carBrand_lv.onRefreshComplete();
        }

        @Override
        public void onFailure(String message) {
            MatchingGoodsActivity.this.laPro.dismiss();
            // Stops the pull indicator on failure as well, so a later pull can start again.
            carBrand_lv.onRefreshComplete();
            MatchingGoodsActivity.this.show(message);
        }
    };

    /** 下拉刷新 上拉加载 */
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

    /** 列表点击事件*/
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
            // Values come from the view holder kept in the row view's tag, not from position. The
            // holder class must match the attached adapter, which the same type check guarantees.
            if(userInfo.getWjType().intValue()==1){//注册用户是货主
            	 final GoodsAdapter.GoodsViewHolder holder = (GoodsAdapter.GoodsViewHolder) arg1.getTag();
                 Intent intent = new Intent(MatchingGoodsActivity.this, GoodsDetailsGroup.class);
                 intent.putExtra("goodsId", holder.goodsId);//货源id
                 intent.putExtra("userId", holder.goodUserId);//发布货源人的id
                 intent.putExtra("resourCategory", "1");//匹配列表点击跳转传值		总抽资料页：货源1 车辆2
                 intent.putExtra("resourId", holder.goodsId);//货源和车辆的id	总抽资料页：货源和车辆的id
                 intent.putExtra("userType","2");//资源所属用户的类型 车主还是货主      	总抽资料页：车主1，货主2 	
                 intent.putExtra("creditLevel",holder.creditLevel);//此条资源的货主信用等级
                 startActivity(intent);
            }else{
            	 final CarAdapter.CarViewHolder holder = (CarAdapter.CarViewHolder) arg1.getTag();
                 Intent intent = new Intent(MatchingGoodsActivity.this, CarDetailsGroup.class);
                 intent.putExtra("userId", holder.carUserId);//发布车源人的id
                 intent.putExtra("resourCategory", "2");//匹配列表点击跳转传值		总抽资料页：货源1 车辆2
                 intent.putExtra("resourId", holder.id);//货源和车辆的id	总抽资料页：货源和车辆的id
                 intent.putExtra("userType","1");//资源所属用户的类型 车主还是货主      	总抽资料页：车主1，货主2 	
                 intent.putExtra("creditLevel",holder.creditLevel);//此条资源的车主信用等级
                 startActivity(intent);
            }
        }
    };
}
