/*
 * Lists the current user's comments in a pull-to-refresh list, fetched ten per page from the
 * comment list endpoint with statistics requested. onResume and pull-down reset the page counter,
 * clear the adapter and load page 1, while pull-up loads the next page. One callback appends rows
 * or shows a message, then ends the refresh. The progress bar laPro, userInfo, httpRequest and
 * show are not declared here and come from BaseActivity.
 */
package com.beltano.linan.logic.order.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.comment.adapter.EvaluationListAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

public class EvaluateList extends BaseActivity
	{
		private EvaluationListAdapter adapter;
		private PullToRefreshListView lv;
		/**
		 * Last page requested, counted up before each request. onFailure leaves it unchanged, so
		 * the next pull-up asks for the page after the failed one.
		 */
		private int pageNo = 0;

		private LARequestCallBack<String> callBack = new LARequestCallBack<String>(){

			@Override
			public void onStart()
			{
				laPro.setTitle("正在查询......");
				laPro.show();
			}

			@Override
			public void onSuccess( ResponseInfo<String> arg0, String resultStr, JSONObject dataJson )
			{
				laPro.dismiss();
				JsonResolver resolver = new JsonResolver();
				resolver.autoParse(resultStr);
				HashMap<String, Object> map = resolver.getUnpackMap();
				ArrayList<HashMap<String, Object>> list = resolver.getUnpackList();
				System.out.println("--body--" + list);
				String status = String.valueOf(map.get("status"));

				if ( status.equals("1") )
					{
						int page = Integer.parseInt(String.valueOf(map.get("page")));
						// Rows are added only when the reply page is positive, the requested page
						// is not above it and rows came back. Otherwise, including an empty first
						// page, the no-data message shows; asking for page 4 when the reply says
						// page 3 shows it and adds nothing.
						if ( page > 0 && pageNo <= page && list.size() > 0 )
							{
								for ( HashMap<String, Object> item : list )
									{
										adapter.addItem(item);
									}
							}
						else
							{
								show("没有数据加载！");
							}
					}
				else if ( status.equals("-1") )
					{
						show(String.valueOf(map.get("description")));
					}
				// Reached after every successful reply, including "-1" and other statuses, so the
				// pull indicator always stops.
				lv.onRefreshComplete();
			}

			@Override
			public void onFailure( String content )
			{
				// Also ends the refresh, so a failed pull does not leave the indicator spinning.
				laPro.dismiss();
				lv.onRefreshComplete();
				show(content);
			}
			
		};
		
		@Override
		protected void onCreate( Bundle savedInstanceState )
			{
				super.onCreate(savedInstanceState);
				this.setContentView(R.layout.activity_evaluatelist);
				this.setTitle("我的评论");
				this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				this.getSupportActionBar().setDisplayShowHomeEnabled(false);
				initView();
			}

		@Override
		protected void onResume()
		{
			super.onResume();
			refreshListData();
		}
		
		@Override
		public boolean onOptionsItemSelected( MenuItem item )
			{
				if ( item.getItemId() == android.R.id.home )
					{
						finish();
					}
				return super.onOptionsItemSelected(item);
			}

		private void initView()
			{
				lv = (PullToRefreshListView) findViewById(R.id.EvaluateList_list);
				adapter = new EvaluationListAdapter(this);
				lv.setAdapter(adapter);
				lv.setOnRefreshListener(onRefreshListener);
				//将自定义的空白视图填充EmptyView
				lv.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
			}

		/**
		 * Resets the counter before loadData so its pre-increment requests page 1, and clears the
		 * adapter so the new first page does not follow the old rows.
		 */
		public void refreshListData()
			{
				pageNo = 0;
				adapter.clear();
				loadData();
			}

		private void loadData()
			{
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("user_id", String.valueOf(userInfo.getWjId()));
				// The pre-increment gives page 1 after a reset and the next page on each pull-up.
				params.put("currentPage", String.valueOf(++pageNo));
				// Sent as Integer 1 while the other values are strings; the Object-typed map takes
				// both.
				params.put("isStatistics", 1);
				params.put("pageSize", "10");
				httpRequest.httpPost(HttpRequest.commentList, params, callBack);
			}

		private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>()
		{

			@Override
			public void onPullDownToRefresh( PullToRefreshBase<View> arg0 )
				{
					refreshListData();
				}

			@Override
			public void onPullUpToRefresh( PullToRefreshBase<View> arg0 )
				{
					// Keeps existing rows and asks for pageNo + 1.
					loadData();
				}
		};
		
	}
