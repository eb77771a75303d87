/*
 * Lists comments about the current user in a pull-to-refresh list, loading 10 per page and showing
 * good, middle and bad counts and rates above it. pageNo is shared between the refresh and
 * load-more paths. refreshListData resets it to 0 and clears the adapter, and selectAccess
 * increments it before each request, so the first request asks for page 1. Tapping a row opens
 * either the comment details or the comment form, depending on the row's holder. Tapping the
 * complaint count opens the appeal screen.
 */
package com.beltano.linan.logic.userInfo.myAccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.comment.AppealDisposeActivity;
import com.beltano.linan.logic.order.comment.MutualEvaluationActivity;
import com.beltano.linan.logic.order.comment.MutualEvaluationDetailsActivity;
import com.beltano.linan.logic.userInfo.myAccess.adapter.AccessAdapter;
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
 * 我的评论Activity
 */
public class MyAccessActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshListView list_access = null;
	private AccessAdapter accessAdapter = null;
	/**
	 * Last page requested. It is 0 before any load and is reset to 0 only by refreshListData.
	 */
	private int pageNo = 0;
    private TextView tv_praise=null;//好评
    private TextView tv_reviewSum=null;//中评
    private TextView tv_trample=null;//差评
    private TextView tv_complaint=null;//投诉
    private TextView tv_rate=null;//好评率，投诉率
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的评论");
		setContentView(R.layout.activity_my_access);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home)
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initUI()
	{
		tv_rate=(TextView) findViewById(R.id.tv_rate);
		tv_praise=(TextView) findViewById(R.id.tv_praise);
		tv_reviewSum=(TextView) findViewById(R.id.tv_reviewSum);
		tv_trample=(TextView) findViewById(R.id.tv_trample);
		tv_complaint=(TextView) findViewById(R.id.tv_complaint);
		// The complaint label is the only view given this listener, so onClick always means it was
		// tapped.
		tv_complaint.setClickable(true);
		tv_complaint.setOnClickListener(this);
		list_access = (PullToRefreshListView) findViewById(R.id.list_access);
		accessAdapter = new AccessAdapter(this);
		list_access.setOnRefreshListener(onRefreshListener);
		list_access.setOnItemClickListener(onItemClickListener);
		list_access.setAdapter(accessAdapter);
		// Shown in place of the list while the adapter has no items.
		list_access.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
		refreshListData();
	}
	
	
	 private AdapterView.OnItemClickListener  onItemClickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View convertView, int position,long id) {
			// Relies on AccessAdapter storing its ViewHolder as the row's tag. That holder carries
			// activityType, id and the row map.
			AccessAdapter.ViewHolder holder=(AccessAdapter.ViewHolder) convertView.getTag();
			if(holder.activityType){//判断是未评论还是已评论 true已评论，点进去详情，false去评论
				Intent intent=new Intent(MyAccessActivity.this, MutualEvaluationDetailsActivity.class);
				intent.putExtra("id", holder.id);
				startActivity(intent);
			}else{
				Intent intent=new Intent(MyAccessActivity.this, MutualEvaluationActivity.class);
				intent.putExtra("data", holder.hashMap);
				startActivity(intent);
			}
			
		}
	};

	/**
	 * Pull down starts over from page 1; pull up appends the next page to the existing rows.
	 */
	private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			refreshListData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			selectAccess();
		}
	};

	/**
	 * 这里是查询评论
	 */
	public void selectAccess()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("beUser_id", String.valueOf(userInfo.getWjId()));
		// Pre-increment: after a refresh pageNo goes from 0 to 1. Each pull-up then asks for the
		// following page.
		params.put("currentPage", String.valueOf(++pageNo));
		params.put("isStatistics", 1);
		params.put("pageSize", "10");
		httpRequest.httpPost(HttpRequest.commentList, params, new LARequestCallBack<String>() {
			@Override
			public void onStart() {
				laPro.setTitle("正在查询数据......");
				laPro.show();
				super.onStart();
			}

			@Override
			public void onFailure(String msg) {
				laPro.dismiss();
				list_access.onRefreshComplete();
				show(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> response, String data, JSONObject jsonObject) {
				JsonResolver json = new JsonResolver();
				json.autoParse(data);
				// Both branches dismiss the progress dialog. The list's refresh indicator is
				// cleared after the if/else either way.
				if(Integer.parseInt(json.getUnpackMap().get("status").toString()) == 1)
				{
					laPro.dismiss();
					int pageTotal = Integer.parseInt(json.getUnpackMap().get("page").toString());
					// Rows are appended only while pageNo is within the reported total. For
					// example, with page 3, a pull-up that requests page 4 adds nothing and leaves
					// pageNo at 4. The count labels are rewritten on every accepted page.
					if(pageTotal > 0 && pageNo <= pageTotal)
					{
						tv_praise.setText(json.getUnpackMap().get("goodCommentCount").toString());
						tv_reviewSum.setText(json.getUnpackMap().get("middleCommentCount").toString());
						tv_trample.setText(json.getUnpackMap().get("badCommentCount").toString());
						String praiseRate=json.getUnpackMap().get("goodCommentRate").toString();
						String complaintRate=json.getUnpackMap().get("complainRate").toString();
						// Combines both rates into a single label, tv_rate.
						tv_rate.setText("您的好评率"+praiseRate+",投诉率"+complaintRate);
						ArrayList<HashMap<String, Object>> list = json.getUnpackList();
						for (HashMap<String, Object> hashMap : list) {
							accessAdapter.addItem(hashMap);
						}
					}
				}else
				{
					laPro.dismiss();
					show(json.getUnpackMap().get("description").toString());
				}
				list_access.onRefreshComplete();
			}
		});
	}
	
	/**
	 * 刷新查询数据
	 */
	public void refreshListData()
	{
		pageNo = 0;
		// Clearing before selectAccess keeps a refresh from duplicating rows, because the success
		// handler only appends.
		accessAdapter.clear();
		selectAccess();
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(this, AppealDisposeActivity.class);
		startActivity(intent);
	}
}
