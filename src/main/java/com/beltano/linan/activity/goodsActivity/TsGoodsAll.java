/*
 * Shows the signed-in user's goods that received complaints as a paged list, and loads more pages
 * from the server as the user scrolls to the end. onCreate reads the user id from the "login"
 * preferences and the kindsId and complainType extras, shows a reminder dialog built from
 * complainType, and starts the first request on a pool thread. updateListThread posts the raw
 * server reply to updateListHandler on the main thread. The handler appends rows to listData, the
 * list backing the adapter, advances page and records the total count. onScrollStateChanged
 * compares page, pageSize and totalItem to fetch more or report the last page, and tapping a row
 * opens TsSingleGoodsShow for that resource.
 */
package com.beltano.linan.activity.goodsActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.goodsActivity.adapter.TsMyGoodsAdapter;
import com.beltano.linan.activity.personalCentre.MyGoodsSource;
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

public class TsGoodsAll extends BaseActivity implements OnScrollListener{
	
	private TextView title;
	private Button homeBt;
	private Button backBt;
	
	private ListView goodsListView;
	
	private TextView tvReflesh;
	
	private String respondentId;
	private String kindsId;
	private String complainType;
	
	protected TsMyGoodsAdapter tsMyGoodsAdapter;
	private ProgressDialog progressDialog;

	/**
	 * Fixed pool of 8 threads that runs each page request off the main thread; onDestroy shuts it
	 * down so it accepts no new tasks.
	 */
	ExecutorService executorService=Executors.newFixedThreadPool(8);
	/**
	 * Counts last-page toasts so onScrollStateChanged shows that toast at most once per activity
	 * instance.
	 */
	private int toastTimes;
	/**
	 * True while a scroll-triggered request is pending; set in onScrollStateChanged and cleared by
	 * the handler on any reply, so repeated scroll events cannot queue duplicate requests.
	 */
	private boolean loading;
	/**
	 * Total item count the server reports in Params; compared with (page - 1) * pageSize to tell
	 * whether more pages remain.
	 */
	protected int totalItem;
	/**
	 * Next page to request, starting at 1; the handler increments it only after a page with at
	 * least one row, so page == 1 means nothing has loaded yet.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Row data shared with tsMyGoodsAdapter; each map holds goodsName, resourcesCount and
	 * resourcesId, and rows are only ever appended.
	 */
	private List<Map<String, Object>> listData = new ArrayList<Map<String,Object>>();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window win = getWindow();  
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.ts_goods_all_list);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_normal); 
		
		title = (TextView) findViewById(R.id.title_tv1);
		homeBt = (Button) findViewById(R.id.title_btn);
		backBt = (Button) findViewById(R.id.title_back);
		
		title.setText("被投诉货源");
		homeBt.setText("我的货源");
		backBt.setText("返回");
		
		backBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TsGoodsAll.this.finish();
			}
		});
		
		homeBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TsGoodsAll.this, MyGoodsSource.class);
				startActivity(intent);
			}
		});
		
		// initialize must run first, because it finds goodsListView and sets complainType, which
		// remindUser reads and the adapter setup below needs.
		initialize();
		remindUser();
		// The request starts before the adapter exists, but its reply is handled on the main
		// thread only after onCreate returns, so tsMyGoodsAdapter is assigned by then.
		executorService.execute( new updateListThread());
		
		tsMyGoodsAdapter = new TsMyGoodsAdapter(TsGoodsAll.this, listData);
		goodsListView.setAdapter(tsMyGoodsAdapter);
		goodsListView.setOnScrollListener(this);
		goodsListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position indexes listData directly; the resource id travels as the goodsID extra
				// that TsSingleGoodsShow reads.
				intent.putExtra("goodsID", listData.get(position).get("resourcesId").toString());
				intent.setClass(TsGoodsAll.this, TsSingleGoodsShow.class);
				startActivity(intent);
			}
		});

	}

	
	/**
	 * Overwrites complainType with a full reminder text: three known complaint labels each get
	 * their own advice, any other value gets a generic message, and all end with warnString. The
	 * OK button only closes the dialog.
	 */
	private void remindUser() {
		String warnString = "否则，你被投诉的次数越多，将会影响你在本平台的信用度，对你的业务开展带来不便！";
		if (complainType.equals("货已走")) {
			complainType = "有人投诉你最近所发布的货源已走，如果情况确凿，请你到”我的货源“界面把该条货源标注为已成交状态。"+warnString;
		}else if(complainType.equals("错误的联系方式")) {
			complainType = "您最近发布的货源的联系方式不正确，请到“我的货源”界面修改联系方式！"+warnString;
		}else if(complainType.equals("遗憾，你发了假货")){
			complainType = "您最近发布的货源信息不真实，有人投诉为假货，如果是这样，请您马上到“我的货源界面”删除该条货源。"+warnString;
		}else {
			complainType = "您最近发布的货源被投诉，投诉原因请看投诉内容"+warnString;
		}
		new AlertDialog.Builder(this)
		.setTitle("温馨提醒")
		.setMessage(complainType)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();
	}

	private void initialize() {
		goodsListView = (ListView) findViewById(R.id.ts_goods_all);
		tvReflesh = (TextView) findViewById(R.id.tv_refresh);
		// Retry path shown after a failed load; it requests the current page again without setting
		// loading.
		tvReflesh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				progressDialog.show();
				executorService.execute(new updateListThread());
			}
		});

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载数据中……");
		progressDialog.show();
		
		// The user id falls back to an empty string when the login preference is missing.
		SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		respondentId = sp.getString("user_ID", "");
		
		Intent intent = getIntent();
		kindsId = intent.getStringExtra("kindsId");
		complainType = intent.getStringExtra("complainType");
	}
	
	/**
	 * Only ever handed to executorService as a task, so run executes on a pool thread; it posts
	 * the raw reply, possibly empty, to updateListHandler instead of touching views.
	 */
	class updateListThread extends Thread {
		@Override
		public void run() {
			super.run();
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("respondent_id", respondentId));
			params.add(new BasicNameValuePair("kinds_id", kindsId));
			params.add(new BasicNameValuePair("page", String.valueOf(page)));
			params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
			String serverUrl = getText(R.string.server_url) + "/Complaint/ComplaintAndGoodNameList";
			String returnString = HTTPUtil.postData(serverUrl, params);

			Log.d("刷新用户被投诉货源信息反馈", returnString);
			// Message.obtain reuses a pooled Message; the reply string travels in obj.
			Message msg = Message.obtain();
			msg.obj = returnString;
			updateListHandler.sendMessage(msg);
		}
	}

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs there and may
	 * update views, listData and the adapter.
	 */
	private Handler updateListHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String returnStr = msg.obj.toString();
			// Cleared before any branch so that a failed or empty reply still lets the next scroll
			// retry.
			loading = false;
			// An empty reply is treated as a network failure and reveals the refresh text.
			if (returnStr.equals("")) {
				Toast.makeText(TsGoodsAll.this,
						"请检查你的网络连接状况或稍后再试！", Toast.LENGTH_LONG).show();
				progressDialog.dismiss();
				tvReflesh.setVisibility(View.VISIBLE);

			} else {
				try {
					JSONObject returStrJsonObject = new JSONObject(returnStr);
					if (returStrJsonObject.getString("Success").equals("1")) {
						if (returStrJsonObject.getJSONArray("Model").length() > 0) {
							// Params carries the total row count, for example 25, which
							// onScrollStateChanged compares against the pages already loaded.
							totalItem = Integer.parseInt(returStrJsonObject.getString("Params"));
							tvReflesh.setVisibility(View.GONE);

							for (int i = 0; i < returStrJsonObject.getJSONArray(
									"Model").length(); i++) {
								Map<String, Object> data = new HashMap<String, Object>();
								// getString returns a JSON null as the text "null", which replace
								// then blanks out.
								String resourcesId = returStrJsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("resources_id")
										.replace("null", "");
								String goodsName = returStrJsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("GoodName")
										.replace("null", "");
								String resourcesCount = returStrJsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("ResourcesCount")
										.replace("null", "");
								data.put("goodsName", "货物名称：" + goodsName);
								data.put("resourcesCount",
										"被投诉次数：" + resourcesCount);
								data.put("resourcesId", resourcesId);
								listData.add(data);
								tsMyGoodsAdapter.notifyDataSetChanged();
								progressDialog.dismiss();
							}
							// Advanced only when the page had rows, so an empty page is requested
							// again next time.
							page = page + 1;
						} else {
							progressDialog.dismiss();
						}
					} else {
						Toast.makeText(TsGoodsAll.this,
								"请检查你的网络状况，或稍后再试", Toast.LENGTH_LONG)
								.show();
						progressDialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					progressDialog.dismiss();
					tvReflesh.setVisibility(View.VISIBLE);
				}
			}
		}	
	};
	
	@Override
	protected void onDestroy() {
		executorService.shutdown();
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	// Loads the next page when the list is scrolled to its last item
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = view.getLastVisiblePosition();
		int viewCount = view.getCount()-1;
		// Nothing happens before the first non-empty page has loaded. With pageSize 10 and
		// totalItem 25, after page 1 loads page is 2 and 10 < 25, so reaching the bottom fetches
		// page 2. After page 3 loads, 30 >= 25 and only the last-page toast appears.
		if (page != 1) {
			int currentPageNumber;
			currentPageNumber = page-1;
			if ((currentPageNumber*pageSize) >= totalItem) {
				// The three alternatives reduce to the last row being visible while idle or
				// touch-scrolling; the fling state never matches.
				if ((lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
						|| (lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
						|| (lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
					if (toastTimes == 0) {
						Toast.makeText(TsGoodsAll.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
						toastTimes++;
					}
					
				}
			} else if ((lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
					|| (lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
					|| (lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {

				// Skips while a previous scroll request is still pending.
				if (loading) {
					return;
				}
				loading = true;
				progressDialog.setMessage("正在加载列表数据");
				progressDialog.show();
				executorService.submit(new updateListThread());
			}
		}
	}
	
}
