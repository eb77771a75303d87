/*
 * Shows the current user's complaint list in a pull-to-refresh list, loading ten rows a page from
 * the complaint list endpoint. onResume and pull-down reset the page counter, empty the adapter
 * and ask for page 1, while pull-up asks for the next page. One shared callback appends rows,
 * shows server messages and ends the refresh animation. pageNo is the only paging state: it goes
 * up before each request and back down on failure. Tapping a row opens MyAppeal with that row's
 * map when the row holder's type flag is true.
 */
package com.beltano.linan.logic.order.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.order.comment.adapter.AppealDisposeAdapter;
import com.beltano.linan.network.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.pullListVIew.PullToRefreshBase;
import la.framework.widget.pullListVIew.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 申诉处理
 */

public class AppealDisposeActivity extends BaseActivity
	{
		private LAProgressBar progressBar = null; // 进度条
		/**
		 * Last page requested; 0 means nothing has been requested since the last reset.
		 */
		private int pageNo = 0; // 页码
		private AppealDisposeAdapter adapter = null; // 适配器
		private PullToRefreshListView list = null; // 列表控件

		private LARequestCallBack<String> callBack = new LARequestCallBack<String>()
			{
				@Override
				public void onStart()
					{
						progressBar.show();
						progressBar.setTitle("正在查询.....");
					}

				@Override
				public void onSuccess( ResponseInfo<String> arg0, String resultStr, JSONObject dataJson )
					{
						progressBar.dismiss();
						JsonResolver resolver = new JsonResolver();
						resolver.autoParse(resultStr);
						HashMap<String, Object> map = resolver.getUnpackMap();
						ArrayList<HashMap<String, Object>> body = resolver.getUnpackList();
						System.out.println("--body--" + body);
						System.out.println("--map--" + map);
						// String.valueOf makes a missing key the text "null", which matches none
						// of the status tests below.
						String status = String.valueOf(map.get("status"));
						String count = String.valueOf(map.get("count"));
						// Parsed before the status is checked; a missing or non-numeric "page"
						// is taken as -1, which neither appends rows nor shows the "no data" message.
						int page;
						try
							{
								page = Integer.parseInt(String.valueOf(map.get("page")));
							}
						catch ( NumberFormatException e )
							{
								page = -1;
							}

						// Rows are added only for status "1" with a non-empty body, a positive
						// reply page and a requested page not above it. Asking for page 3 when the
						// reply says page 2 adds nothing.
						if ( status.equals("1") && body.size() > 0 )
							{
								if ( page > 0 && pageNo <= page )
									{
										for ( HashMap<String, Object> item : body )
											{
												adapter.addItem(item);
											}
									}
							}
						else if ( status.equals("-1") )
							{
								show(String.valueOf(map.get("description")));
							}
						else if ( page == 0 )
							{
								if ( Integer.parseInt(count) == 0 )
									{
										show("没有查询到数据。");
									}
							}

						// Runs after every successful reply, so the pull indicator stops even when
						// nothing was added.
						list.onRefreshComplete();
					}

				@Override
				public void onFailure( String content )
					{
						// Undoes the pre-increment in loadData, so the next pull-up asks for the
						// same page again.
						pageNo--;
						show(content);
						progressBar.dismiss();
						list.onRefreshComplete();
					}
			};

		@Override
		protected void onCreate( Bundle savedInstanceState )
			{
				super.onCreate(savedInstanceState);
				this.setContentView(R.layout.activity_mutual_evaluation_details_list);
				this.setTitle("投诉处理");
				this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				this.getSupportActionBar().setDisplayShowHomeEnabled(false);
				initView();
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

		private void loadData()
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("beUser_id", String.valueOf(userInfo.getWjId()));
				// The pre-increment makes the first request after a refresh ask for page 1 and
				// each pull-up ask for the next page. The counter is stepped back if the request
				// then fails.
				map.put("currentPage", String.valueOf(++pageNo));
				map.put("pageSize", "10");
				httpRequest.httpPost(HttpRequest.getComplainList, map, callBack);
			}

		private void initView()
			{
				progressBar = new LAProgressBar(this);
				list = (PullToRefreshListView) findViewById(R.id.MutualEvaluationDetails_list);
				adapter = new AppealDisposeAdapter(this);
				list.setOnRefreshListener(onRefreshListener);
				list.setOnItemClickListener(listener);
				list.setAdapter(adapter);
				// The footer layout stands in for the list whenever the adapter has no rows.
				list.setEmptyView(LayoutInflater.from(this).inflate(R.layout.footer_view, null));
			}
		
		@Override
		protected void onResume()
			{
				super.onResume();
				// Each return to the foreground reloads from page 1 and replaces whatever rows
				// were shown.
				refreshListData();
			}

		/**
		 * 刷新数据
		 */
		private void refreshListData()
			{
				// Must come before loadData, whose pre-increment turns 0 into page 1; clearing
				// first keeps old rows from mixing with the new first page.
				pageNo = 0;
				adapter.clear();
				loadData();
			}

		private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 )
					{
						// Relies on the clicked row's tag being the adapter's ViewHolder, whose
						// type flag and map decide and carry the navigation.
						AppealDisposeAdapter.ViewHolder holder = (AppealDisposeAdapter.ViewHolder) arg1.getTag();
						if ( holder.type )
							{
								Intent intent = new Intent(AppealDisposeActivity.this, MyAppeal.class);
								intent.putExtra("data", holder.hashMap);
								startActivity(intent);
							}
					}
			};

		private PullToRefreshBase.OnRefreshListener2<View> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<View>()
			{
				@Override
				public void onPullDownToRefresh( PullToRefreshBase<View> refreshView )
					{
						refreshListData();
					}

				@Override
				public void onPullUpToRefresh( PullToRefreshBase<View> refreshView )
					{
						// Keeps existing rows and asks for pageNo + 1.
						loadData();
					}
			};
	}
