/*
 * Shows the current user's published goods listings in a swipeable list, ten per page, and lets
 * the user open, add or edit a listing. loadData posts to "pub/goodsList" with the user id and the
 * next page number. requestCallBack fills the adapter, manages a "load more" footer, and switches
 * to an empty-state layout when the first page has no rows. Adding and editing both open the
 * publish screen for a result, and a returned result reloads from page one. Location updates are
 * stored in public fields before being passed on to the base activity.
 */
package com.beltano.linan.logic.publish.goodsSource;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.details.GoodsDetailsGroup;
import com.beltano.linan.logic.publish.PublishGoodsSource;
import com.beltano.linan.logic.publish.goodsSource.goodsAdapter.PublishGoodsListAdapter;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.swipelistview.BaseSwipeListViewListener;
import la.framework.widget.swipelistview.SwipeListView;

import org.json.JSONObject;

/**
 * 货源发布列表
 * */
public class PublishGoodsListActivity extends BaseActivity{
	
	/**
	 * Last page requested. loadData increments it before posting and onFailure decrements it, so
	 * after a failure the same page is requested again.
	 */
	public int pageNo = 0;
	private SwipeListView lv;
	private PublishGoodsListAdapter adapter;
	private Button add_goods;
	private Button add_publishGoods;
	private int width;
	private float density1;
	/**
	 * Holds only the rows of the latest response, while the adapter keeps the accumulated rows.
	 */
	private ArrayList<HashMap<String,Object>> list = null;
    private RelativeLayout noGoodsPublishDate;

    public String nowLocation = null;
    public double longitude= 0;
    public double latitude = 0;
	
	//上拉加载视图
	private View loadView = null;
	//上拉加载进度条
	private ProgressBar loadProgBar = null;
	//上拉加载提示
	private TextView loadMsg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_goods_goodslist);
		setTitle("发布列表");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initView();
		
		//初次进入加载数据
		loadData();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if(item.getItemId() == android.R.id.home){
			finish();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	private void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userInfo.getWjId()+"");
		params.put("currentPage", (++pageNo) + "");
		params.put("pageSize", "10");
		
		httpRequest.httpPost("pub/goodsList", params,
				requestCallBack);
	}
	
	private void initView(){
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		density1 = dm.density;
		
		add_goods = (Button) findViewById(R.id.add_public_goodsSource);
		add_goods.setOnClickListener(onClickListener);
		
		add_publishGoods = (Button) findViewById(R.id.publish_GoodsSource_addGoods);
		add_publishGoods.setOnClickListener(onClickListener);
		
		//尾巴加载
		loadView = LayoutInflater.from(this).inflate(
				R.layout.footer_view1, null);
		loadProgBar = (ProgressBar) loadView
				.findViewById(R.id.FooterView_Progress);
		loadMsg = (TextView) loadView.findViewById(R.id.FooterView_Load);
		
		lv = (SwipeListView) findViewById(R.id.publish_GoodsSource_list);

        noGoodsPublishDate = (RelativeLayout) findViewById(R.id.noGoodsPublishDate);

		adapter = new PublishGoodsListAdapter(this,lv);
		lv.setAdapter(adapter);
		adapter.reqistOnWordButtonClick(listener2);
		// Passes the screen width minus 70 dp, in pixels. For example, a 1080 px screen at density
		// 3 gives 1080 - 210 = 870.
		lv.setOffsetLeft(width - 70 * density1);
		lv.setSwipeListViewListener(listener);
	}

	/**
	 * Sets the page counter to zero and empties the adapter, so the next response is treated as
	 * page one.
	 */
	public void refreshListData(){
		pageNo=0;
		adapter.clear();
		loadData();//自动调用回调
	}

	/**
	 * 加载点击事件 按钮
	 * */
	public void onClickListener(View v){
		switch(v.getId()){
		case R.id.FooterView_Load_But:
			loadProgBar.setVisibility(View.VISIBLE);
			loadMsg.setText(R.string.ListLoad_Msg2);
			loadData();
			break;
		}
	}
	
	/**
	 * Position of the row whose back view is open, or -1 when no row has been opened yet.
	 */
	private int pos = -1;
	
	private BaseSwipeListViewListener listener = new BaseSwipeListViewListener() {
		
		
		@Override
		public void onOpened(int position, boolean toRight) {
			// Keeps only one row open: opening a different row closes the one recorded before.
			if(pos != -1 && pos != position){
				lv.closeAnimate(pos);
			}
			pos = position;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void onClickFrontView(int position) {
			HashMap<String, Object> mmap = (HashMap<String, Object>)adapter.getItem(position);
			// 跳转到详情界面
			Intent in = new Intent(PublishGoodsListActivity.this,
					GoodsDetailsGroup.class);
			// The id is turned into text by string concatenation, so a missing id arrives as
			// "null".
			in.putExtra("goodsId", mmap.get("id")+"");
			in.putExtra("hideState", true);
			in.putExtra("myCredit", 1);
			startActivity(in);
			Log.i("lina", "map---->"+mmap.get("id"));
		}
	};
	
	/**
	 * 点击事件-》添加信息
	 * */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		Intent intent = new Intent();
		
		@Override
		public void onClick(View v) {
			// A new intent is built on each click, replacing the one made when the field was
			// created. Request code 2 routes the result to onActivityResult.
			intent = new Intent(PublishGoodsListActivity.this, PublishGoodsSource.class);
		    startActivityForResult(intent, 2);
			
		}
	};


	
	/**
	 * 编辑
	 * */
	private PublishGoodsListAdapter.IWordButtonClickListener listener2 = new PublishGoodsListAdapter.IWordButtonClickListener() {

		@Override
		public void onWordButtonClick(View view, String goodsId) {

			// 回调
			Intent _Intent = new Intent(PublishGoodsListActivity.this,
					PublishGoodsSource.class);
			// Unlike the add buttons, this launch carries the goods id in the "data" extra, and
			// both use request code 2.
			_Intent.putExtra("data", goodsId);
			startActivityForResult(_Intent, 2);
		}
	};

    private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {
		
		@Override
		public void onStart() {
			laPro.show();
			laPro.setTitle("正在查询.....");
		}

		@Override
		public void onSuccess(ResponseInfo<String> t, String source,
							  JSONObject jo) {
			laPro.dismiss();//关闭消失框
			// A first-page response clears any rows left from before, so both the initial load and
			// a refresh start from an empty list.
			if(pageNo == 1){
				adapter.clear();//清除全部数据
			}
			JsonResolver resolver = new JsonResolver();//声明数据解析对象
			resolver.autoParse(source);//开始解析
			HashMap<String,Object> map = resolver.getUnpackMap();//获取解析数据的第一部分(状态)
			list = resolver.getUnpackList();//获取解析数据的第二部分(数据)
			String status = String.valueOf(map.get("status"));//获取解析数据的第一部分中数据的状态值（=1正确 其他不正确）
			if(status.equals("1")&&list.size()>0){//如果数据存在
				int page =  Integer.parseInt(String.valueOf(map.get("page")));//从解析数据的第一部分中获取页码
				if(page >0){
					if(pageNo <= page){
						if(list.size() > 0){
							for(HashMap<String,Object> maps:list){
								adapter.addItem(maps);//给适配器添加数据
							}
						}
					}
				}
				loadProgBar.setVisibility(View.GONE);//上拉加载容器属性
				loadMsg.setText(R.string.ListLoad_Msg1);//上拉加载容器文字
				// The footer is removed first and re-added only when more pages remain, so it
				// never appears twice. For example, page 3 with pageNo 1 keeps the footer, while
				// page 1 with pageNo 1 drops it.
				lv.removeFooterView(loadView);//移除上拉加载的尾
				if(page>pageNo){//判断获取的页码数是否大于当前页
					lv.addFooterView(loadView, null, false);//添加上拉加载的尾
					lv.postInvalidate();//调整列表视图的位置(刷新)
					// Setting the adapter again after adding the footer makes the list rebuild its
					// rows with the footer in place.
					lv.setAdapter(adapter);//重置适配器
				}
			}else {
                // A valid but empty first page replaces the list and the add button with the
                // empty-state layout. onResume undoes this each time the screen returns.
                if (status.equals("1")&&list.size()==0&&pageNo == 1){
                    lv.setVisibility(View.GONE);
                    noGoodsPublishDate.setVisibility(View.VISIBLE);
                    add_publishGoods.setVisibility(View.GONE);
                }else if(status.equals("-1")){
                    show(String.valueOf(map.get("description")));//获取解析数据第一部分中的提示值
                }else{
                    // Reached for an empty page after the first, or for a status that is neither 1
                    // nor -1. Past page one, the footer is simply dropped.
                    if(pageNo>1){//当前页大于1有数据加载；
                        lv.removeFooterView(loadView);
                        lv.postInvalidate();//刷新列表视图
                    }else{
                        // On page one, this path steps the counter back and shows a finished
                        // footer with the all-loaded message.
                        pageNo--;
                        loadProgBar.setVisibility(View.GONE);
                        loadMsg.setText("已加载所有数据");
                        lv.removeFooterView(loadView);
                        lv.addFooterView(loadView, null, false);
                        lv.postInvalidate();
                        lv.setAdapter(adapter);
                        Toast.makeText(PublishGoodsListActivity.this, "已加载所有数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }
		}

        @Override
		public void onFailure(String msg) {
			// Rolls back the increment from loadData and leaves the footer and list as they were.
			pageNo--;
			laPro.dismiss();
			show(msg);
		}
	};
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Both launches here use request code 2, so only an OK result from them triggers a
		// reload.
		if(resultCode == RESULT_OK || requestCode == 1){
			refreshListData();
		}
	}

    @Override
    public void onResume(){
        super.onResume();
        noGoodsPublishDate.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        add_publishGoods.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        nowLocation = bdLocation.getAddrStr();
        longitude =bdLocation.getLongitude();
        latitude = bdLocation.getLatitude();
        super.onReceiveLocation(bdLocation);
    }
}
