/*
 * Shows the user's ID-card verification records as a paged pull-to-refresh list loaded from the
 * discovery!getIdCardList.jf endpoint. onResume calls refreshListData, which resets paging and the
 * adapter and loads the first page. Pulling up fetches the next page through the same callback,
 * which appends rows to the adapter. In the first page after a refresh, the first verified row is
 * flagged with "status" "true". When the server reports no records at all, the verify menu item is
 * disabled, and after a short delay the user is sent to IdCardActivity and this screen closes.
 */
package com.beltano.linan.logic.find.logistcsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.logistcsHelper.historicalTrack.IdCardAdapter;
import com.beltano.linan.logic.home.MainTabActivity;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class IdCardList extends BaseActivity {
	
	private PullToRefreshListView IdCard_list;//身份证列表
	private IdCardAdapter adapter;
	/**
	 * Only ever cleared, when the server reports no records; nothing here sets it back to true, so
	 * the verify menu item then does nothing for this instance.
	 */
	private boolean isCheck = true;//决定是否可以验证身份证
	private int pageNo = 0;//当前页数
	/**
	 * Stays 1 until a row is flagged on the first page after a refresh. Pull-up sets it to 2
	 * before loading, so rows from later pages are never flagged.
	 */
	private int count = 1;//判定父容器顶部是否设置验证成功

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("身份证验证");
		setContentView(R.layout.id_car_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.id_card_verify, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation opens MainTabActivity with the idCardList extra set to 1 instead of
			// just finishing this screen.
			Intent intent = new Intent(this, MainTabActivity.class);
			intent.putExtra("idCardList", 1);
			startActivity(intent);
			break;
		case R.id.Idcard_verify://允许验证时才进入身份证验证页面
			if(isCheck){
				Intent id_verify = new Intent(this, IdCardActivity.class);
				startActivity(id_verify);
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void initUI(){
		IdCard_list = (PullToRefreshListView) findViewById(R.id.IdCard_list);
		adapter = new IdCardAdapter(this);
		IdCard_list.setAdapter(adapter);
		IdCard_list.setOnRefreshListener(onRefreshListener);
		IdCard_list.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
	}
	
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			count = 2;
			loadData();
		}
	};
	
	private void refreshListData(){
		// Resetting count allows the single "status" marker again, and clearing the adapter avoids
		// duplicate rows when page 1 is fetched again.
		count = 1;
		pageNo = 0;
		adapter.clear();
		loadData();
	}
	
	private void loadData(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", String.valueOf(userInfo.getWjId()));
		// pageNo holds the last requested page number. The pre-increment makes the first request
		// after refreshListData ask for page 1.
		map.put("currentPage", String.valueOf(++pageNo));
		map.put("pageSize", "10");//分页每页显示条数
		httpRequest.httpPost("discovery!getIdCardList.jf", map, callBack);
	}
	
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>(){

		@Override
		public void onStart() {
			// The progress dialog is dismissed in both onSuccess and onFailure.
			laPro.show();
			laPro.setTitle("正在查询...");
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo,
				String dataStr, JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver jsonResolver = new JsonResolver();
			jsonResolver.autoParse(dataStr);
            HashMap<String, Object> map = jsonResolver.getUnpackMap();
            ArrayList<HashMap<String,Object>> body = jsonResolver.getUnpackList();
            // A status of "1" means success and "-1" carries an error text in description; any
            // other value only ends the refresh.
            String status = String.valueOf(map.get("status"));
            if(status.equals("1")){
            	// page must arrive as an Integer. Rows are appended only while the requested page
            	// does not exceed it; e.g. with page 3, a fourth request (pageNo 4) adds nothing.
            	int page = (Integer) map.get("page");
            	
            	if(page > 0 && pageNo <= page && body.size() > 0){
            		for (int i = 0; i < body.size(); i++) {
        				 HashMap<String, Object> hashMap = new HashMap<String, Object>();
        				 int verifyStatus = Integer.parseInt(body.get(i).get("verifyStatus").toString());
        				 // Only the first verified row (verifyStatus 1) gets status "true";
        				 // switching count to 2 stops later rows in the same batch from being
        				 // flagged.
        				 if(verifyStatus == 1 && count == 1){
        					 hashMap.put("status", "true");
        					 count = 2;
        				 }
        				 hashMap.put("idcardPicPath", body.get(i).get("idcardPicPath").toString());
        				 hashMap.put("cardName", body.get(i).get("cardName").toString());
        				 hashMap.put("cardNo", body.get(i).get("cardNo").toString());
        				 hashMap.put("resultMes", body.get(i).get("resultMes").toString());
        				 hashMap.put("createTime", body.get(i).get("createTime").toString());
        				 hashMap.put("verifyStatus", body.get(i).get("verifyStatus").toString());
        				 adapter.addItem(hashMap);
        			}
            	}else if (page == 0 && body.size() == 0) {
            		isCheck = false;
					show("您暂未验证身份证，请先验证");
					idCardVerify(page);
				}
            }else if(status.equals("-1")){
            	show(String.valueOf(map.get("description")));
            }
            // Runs for every successful response, so the pull-to-refresh indicator stops even when
            // nothing was added.
            IdCard_list.onRefreshComplete();
		}

		@Override
		public void onFailure(String error) {
			laPro.dismiss();
			show(error);
			IdCard_list.onRefreshComplete();
		}
	};
	private void idCardVerify(int page){
		// The one-second sleep runs on a background thread and leaves time for the message before
		// the screen is replaced. The finally block starts IdCardActivity and finishes this
		// activity even if the sleep is interrupted.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					 Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}finally{
					startActivity(new Intent(IdCardList.this, IdCardActivity.class));
					finish();
				}
			}
		}).start();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 on every resume, including the first display after onCreate and each
		// return from IdCardActivity; nothing else triggers the initial load.
		refreshListData();
	}

}
