/*
 * Shows a paged list of entries fetched from a server, opens a detail screen when one is tapped,
 * and fetches the next page when the list is scrolled to its end. Each fetch runs on the executor
 * through SetAdapterThread, which calls requestJsonString and posts the reply to SetAdapterHandler
 * on the main thread. The handler calls refreshList to parse the reply into listData and advance
 * page, then either attaches the adapter or refreshes it. page, totalItem, listData and
 * pageLoading are shared by these steps, and initializeWidget must run before the first submit
 * because it creates the executor.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.activity.creditLevel.adapter.CreditlevelAdapterMemberBlack;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Creditlevel_MemberBlack extends BaseActivityForMap implements OnScrollListener {
	private TextView title;
	private Button title_btn,title_back;
	private TextView title_tv;
	private LinearLayout other_layout,neighbor_layout;
	/**
	 * Points at the live instance so other screens can reach it; set in initializeWidget and
	 * cleared in onDestroy.
	 */
	public static Activity Creditlevel_MemberBlack_2 = null;
	private LinearLayout loading;
	private TextView listCarText;
	private ListView listView;
	private CreditlevelAdapterMemberBlack lvAdapter;
	private LinearLayout list_footer;
	private List<Map<String, Object>> listData;
	private Handler handler;
	private ExecutorService executorService;
	private ProgressDialog progressDialog;
	private TextView name;
	private SharedPreferences sp;
	
	/**
	 * page is the 1-based index of the next page to request and only advances after a non-empty
	 * successful reply; totalItem is the server's total count, used to decide whether more pages
	 * exist.
	 */
	private int page = 1,pageSize = 10,totalItem = 0;
	
	int toastTimes = 0;
	/**
	 * True while a scroll-triggered fetch is in flight, so reaching the bottom again does not
	 * queue a duplicate request.
	 */
	private boolean pageLoading = false;
	private String Id;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win= getWindow();
	    win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.creditlevel_memberblack);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.button_title_creditleve);
		title = (TextView) findViewById(R.id.title);
	    title_btn = (Button) findViewById(R.id.title_btn);
	    title_btn.setText("首页");
	    title_btn.setTextColor(Color.WHITE);
	    title_back=(Button)findViewById(R.id.title_back);
	    title_tv = (TextView) findViewById(R.id.title_tv);
		title.setText("诚信关注");
		
		initializeWidget();
		HTTPUtil.checkNetWorkStatus(this);
		// The handler must exist before the task is submitted, because SetAdapterThread posts its
		// result through it.
		handler = new SetAdapterHandler();
		executorService.submit(new SetAdapterThread());
		//服务获取数据
		progressDialog.show();
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{
			
				// The footer row added in initializeWidget has a position past the last data
				// entry, so taps on it are ignored here.
				if (position >= listData.size()) {
					return;
				}
				Intent intent = new Intent();
				// The keys Id, Name and Insdate are the ones refreshList puts into each row map.
				intent.putExtra("Id", listData.get(position).get("Id").toString());
				intent.putExtra("Name", listData.get(position).get("Name").toString());
				intent.putExtra("Insdate", listData.get(position).get("Insdate").toString());
				intent.setClass(Creditlevel_MemberBlack.this, LevelDetails_MemberBlack.class);
				startActivity(intent);
			}
		});
		
		title_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.setClass(Creditlevel_MemberBlack.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
		
		title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Creditlevel_MemberBlack.this.finish();
			}
		});
		
		//会员
		other_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(Creditlevel_MemberBlack.this,Creditlevel_Member.class);
				// Brings an existing instance of that screen to the front instead of stacking a
				// new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Creditlevel_MemberBlack.this.startActivity(intent);
			}
		});
	}

	/**
	 * description:初始化各种组件
	 */
	private void initializeWidget() {
		listCarText = (TextView) findViewById(R.id.listCarText);
		other_layout = (LinearLayout) findViewById(R.id.other_layout);
		Creditlevel_MemberBlack_2 = this;
		name = (TextView) findViewById(R.id.name);
		list_footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_footer,null);
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);
		listView = (ListView) findViewById(R.id.result);
		listView.setBackgroundColor(Color.BLACK);
		listView.setDividerHeight(-4);
		listView.setCacheColorHint(0);
		listView.addFooterView(list_footer);
		listData = new ArrayList<Map<String, Object>>();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		progressDialog.show();
		// Each page fetch runs on this pool; onDestroy stops it with shutdownNow.
		executorService = Executors.newFixedThreadPool(8);
		listView.setOnScrollListener(this);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Returns an empty string without contacting the server once every page is loaded. For
	 * example, with pageSize 10 and totalItem 25, page 3 gives 20 < 25 and is requested, while
	 * page 4 gives 30 < 25, which is false. The first page is always requested because totalItem
	 * is still 0 then.
	 */
	public String requestJsonString() {
		String jsonString = "";
		if (page == 1 || (page - 1) * pageSize < totalItem) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("operation", "BlacklistNewsList"));
			params.add(new BasicNameValuePair("pageIndex", Integer.toString(page)));
			// Only the page index is sent; pageSize is used locally to judge whether more pages
			// remain.
			jsonString = HTTPUtil.postData(getText(R.string.server_url2)
					+ "/Open/Credit/Credit.aspx", params);
		}
		return jsonString;
	}

	public void refreshList(String jsonString) {
		// An empty reply means either a failed request or that no pages remain; only on the first
		// page is it reported to the user.
		if (jsonString.equals("")) {
			if (page == 1) {
				Toast.makeText(this, "请求服务器超时，请检查网络状态",
						Toast.LENGTH_SHORT).show();
				listCarText.setVisibility(View.VISIBLE);
				listCarText.setText("找不到相应的不诚信用户，点击这里刷新");
				listCarText.setOnClickListener(new ListCarTextListener());
			}
		} else {
			progressDialog.dismiss();
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.getString("Success").equals("1")) {
					if (jsonObject.getJSONArray("Model").length() > 0) {
						// Params carries the total item count used by requestJsonString and
						// onScrollStateChanged.
						totalItem = Integer.parseInt(jsonObject.getString("Params"));
						for (int i = 0; i < jsonObject.getJSONArray("Model").length(); i++) { 
							    // Any "null" text inside the field is stripped, so a JSON null
							    // becomes an empty string.
							    String Id = jsonObject.getJSONArray("Model").getJSONObject(i).getString("news_id").replace("null", "");
								String name = jsonObject.getJSONArray("Model").getJSONObject(i).getString("title").replace("null", "");
								String Insdate =jsonObject.getJSONArray("Model").getJSONObject(i).getString("add_date").replace("null", "");
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("Id", Id);
								map.put("Name", name);
								map.put("Insdate", Insdate);
								listData.add(map);
						}
						// Incremented only here, so after the first successful load page is 2,
						// which the handler uses to attach the adapter.
						page++;
					
					} else {
						Toast.makeText(this,
								"找不到相应的不诚信用户，请重新选择查询条件",
								Toast.LENGTH_SHORT).show();
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的不诚信用户，点击这里刷新");
						listCarText.setOnClickListener(new ListCarTextListener());
					}
				} else {
					Toast.makeText(this, "网络请求数据出错，请检查您的网络情况，稍后再试！",
							Toast.LENGTH_SHORT).show();
					if (page == 1) {
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的不诚信用户，点击这里刷新");
						listCarText.setOnClickListener(new ListCarTextListener());
					} else {
						listCarText.setVisibility(View.GONE);
					}
				}
				progressDialog.dismiss();
			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
				Toast.makeText(this, "网络请求数据出错，请检查您的网络情况，稍后再试！",
						Toast.LENGTH_SHORT).show();
				if (page == 1) {
					listCarText.setVisibility(View.VISIBLE);
					listCarText.setText("找不到相应的不诚信用户，点击这里刷新");
					listCarText.setOnClickListener(new ListCarTextListener());
				}
			}
		}
	}

	/**
	 * Reloads the screen from page 1 by finishing it and starting it again with the same intent,
	 * with transitions disabled.
	 */
	class ListCarTextListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			listCarText.setTextColor(Color.BLUE);
			Intent intent = getIntent();
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			overridePendingTransition(0, 0);
			startActivity(intent);
		}
	}

	class SetAdapterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String jsonString = msg.obj.toString();
			// Cleared before parsing so a later scroll can request again even if this reply
			// failed.
			pageLoading = false;
			refreshList(jsonString);
			if (lvAdapter == null) {
				lvAdapter = new CreditlevelAdapterMemberBlack(Creditlevel_MemberBlack.this, listData);
			}
			// For later pages the adapter is already attached and only needs to be told that
			// listData grew.
			if (page > 2) {
				listView.setVisibility(View.GONE);
				lvAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(0);
			}
			// page equals 2 only right after the first page loaded, so the adapter is attached
			// once; if the first load fails, page stays 1 and no adapter is set.
			if (page == 2) {
				listView.setAdapter(lvAdapter);
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(0);
			}
			progressDialog.dismiss();
			loading.setVisibility(View.GONE);
		}
	}

	class SetAdapterThread implements Runnable {
		@Override
		public void run() {
			// Runs on a pool thread so the network call stays off the main thread.
			String jsonString = requestJsonString();
			Message msg = handler.obtainMessage();
			msg.obj = jsonString;
			msg.sendToTarget();
		}
	}

	/**
	 * This field hides the inherited constant of the same name and value (2).
	 */
	public static int SCROLL_STATE_FLING=2;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer row, so lastIndex equals viewCount only when the footer is
		// visible, meaning the list was scrolled to its end.
		int lastIndex = view.getLastVisiblePosition();
		int viewCount = view.getCount() - 1;
		// Nothing happens until the first page has loaded.
		if (page != 1) {
			if ((page - 1) * pageSize < totalItem) {
				loading.setVisibility(View.GONE);
				// 滚动到列表底部时加载下一页
				if (lastIndex == viewCount && !pageLoading && (scrollState == SCROLL_STATE_FLING
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
					pageLoading = true;
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				}
			} else {
				loading.setVisibility(View.GONE);
				if (lastIndex == viewCount&& (scrollState == SCROLL_STATE_FLING
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == SCROLL_STATE_TOUCH_SCROLL) && toastTimes == 0) {
					Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
					toastTimes++;
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Interrupts any fetch still running so it does not post to a finished screen.
		executorService.shutdownNow();
		// Cleared only if the static still points at this instance, so a newer instance that
		// replaced it is kept.
		if (Creditlevel_MemberBlack_2 == this) {
			Creditlevel_MemberBlack_2 = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}



}
