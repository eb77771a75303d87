/*
 * Shows the complaints filed against one goods resource as a paged list, loading more as the user
 * scrolls to the end. onCreate reads the goodsID extra, shows a progress dialog and runs
 * requestListView on a pool thread. The raw reply goes to getListDataHandler on the main thread,
 * which turns each complaint into a labelled row in listData, the list backing tsGoodsAdapter.
 * page, pageSize, totalItem and loading are shared between the handler and onScrollStateChanged,
 * which decides whether to fetch the next page or report the last one.
 */
package com.beltano.linan.activity.goodsActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.activity.goodsActivity.adapter.TsGoodsAdapter;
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

public class TsSingleGoodsShow extends BaseActivity implements OnScrollListener {

	private ListView ListView;
	private String goodsId;
	private TsGoodsAdapter tsGoodsAdapter;

	private ProgressDialog progressDialog;

	/**
	 * Fixed pool of 8 threads for the page requests; onDestroy shuts it down so it accepts no new
	 * tasks.
	 */
	ExecutorService executorService=Executors.newFixedThreadPool(8);
	private int toastTimes;
	/**
	 * True while a scroll-triggered request is pending; the handler clears it on any reply.
	 */
	private boolean loading;
	protected int totalItem;
	/**
	 * Next page to request, starting at 1; advanced only after a page that returned rows.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Row data shared with tsGoodsAdapter; each map holds complainant, respondent, tsContent and
	 * tsTime strings.
	 */
	private List<Map<String, Object>> listData = new ArrayList<Map<String,Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window win = getWindow();  
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.ts_goods_single_list);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_normal); 
		
		TextView title = (TextView) findViewById(R.id.title_tv1);
		Button homeBt = (Button) findViewById(R.id.title_btn);
		Button backBt = (Button) findViewById(R.id.title_back);
		
		title.setText("投诉货源");
		homeBt.setText("主页");
		backBt.setText("返回");
		
		backBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TsSingleGoodsShow.this.finish();
			}
		});
		
		homeBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TsSingleGoodsShow.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
		
		Intent intent = getIntent();
		// Resource id passed by TsGoodsAll's row click; getStringExtra yields null when the extra
		// is absent.
		goodsId = intent.getStringExtra("goodsID");
		ListView = (ListView) findViewById(R.id.ts_goods_single_list);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据中……");
		progressDialog.show();

		// The adapter is created after this call, but the reply is handled on the main thread only
		// after onCreate returns, so tsGoodsAdapter is set by then.
		executorService.execute(new requestListView());
		
		tsGoodsAdapter = new TsGoodsAdapter(TsSingleGoodsShow.this, listData);
		ListView.setAdapter(tsGoodsAdapter);
		ListView.setOnScrollListener(this);
	}
	
	/**
	 * Only ever handed to executorService as a task, so run executes on a pool thread and hands
	 * the raw reply to getListDataHandler.
	 */
	class requestListView extends Thread {
		@Override
		public void run() {
			super.run();
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("resources_id", goodsId));
			// Unlike TsGoodsAll, the kind is a fixed value here rather than an intent extra.
			params.add(new BasicNameValuePair("kinds_id", "2"));
			params.add(new BasicNameValuePair("page",String.valueOf(page)));
			params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));

			String serverUrl = getText(R.string.server_url) + "/Complaint/ComplaintListByKindAndResources_id";
			String returnStr = HTTPUtil.postData(serverUrl, params);
			Log.d("货源投诉列表显示", returnStr);

			Message msg = Message.obtain();
			msg.obj = returnStr;
			getListDataHandler.sendMessage(msg);
		}
	}

	/**
	 * Created on the main thread, so handleMessage can safely touch views, listData and the
	 * adapter.
	 */
	private Handler getListDataHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Cleared on every reply so that a later scroll can request again.
			loading = false;
			String returnStr = msg.obj.toString();
			if (returnStr.equals("")) {
				Toast.makeText(TsSingleGoodsShow.this, "请检查你的网络连接状况或稍后再试！",
						Toast.LENGTH_LONG).show();
				progressDialog.dismiss();
			}

			// There is no return after the empty-reply toast, so parsing continues; new
			// JSONObject("") throws and the catch closes the dialog.
			JSONObject returStrJsonObject = null;
			try {
				returStrJsonObject = new JSONObject(returnStr);
				if (returStrJsonObject.getString("Success").equals("1")) {
					if (returStrJsonObject.getJSONArray("Model").length() > 0) {
						// Params carries the total complaint count used by onScrollStateChanged.
						totalItem = Integer.parseInt(returStrJsonObject.getString("Params"));
						for (int i = 0; i < returStrJsonObject.getJSONArray(
								"Model").length(); i++) {
							Map<String, Object> data = new HashMap<String, Object>();
							String complainant = returStrJsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("complainant_name")
									.replace("null", "");
							String respondent;
							// getInt throws JSONException when type_id is missing or not numeric;
							// rows added before it stay, and page is not advanced.
							int typeId = returStrJsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getInt("type_id");
							// type_id values 1 to 3 map to fixed reason labels; any other id gets
							// a generic label.
							if (typeId == 1) {
								respondent = "货已走";
							} else if (typeId == 2) {
								respondent = "错误的联系方式";
							} else if (typeId == 3) {
								respondent = "发假货";
							} else {
								respondent = "其他";
							}
							
							String tsContent = returStrJsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("content").replace("null", "");
							String tsTime = returStrJsonObject
									.getJSONArray("Model").getJSONObject(i)
									.getString("timestamp").replace("null", "");
							data.put("complainant", "投诉人：" + complainant);
							data.put("respondent", "投诉原因：" + respondent);
							data.put("tsContent", "投诉内容：" + tsContent);
							data.put("tsTime", "投诉时间：" + tsTime);
							
							listData.add(data);
							tsGoodsAdapter.notifyDataSetChanged();
							
							progressDialog.dismiss();
						}
						// Moves to the next page only after rows arrived.
						page = page + 1;
					} else {
						// An empty Model adds one placeholder row and leaves page unchanged; on
						// the first request page stays 1, so onScrollStateChanged never fetches
						// more.
						Map<String, Object> data = new HashMap<String, Object>();
						data.put("complainant", "没有投诉信息");
						data.put("respondent", "");
						data.put("tsContent", "");
						data.put("tsTime", "");
						
						listData.add(data);
						tsGoodsAdapter.notifyDataSetChanged();
						progressDialog.dismiss();
					}
				} else {
					Toast.makeText(TsSingleGoodsShow.this,
							"请检查你的网络状况，或稍后再试", Toast.LENGTH_LONG).show();
					progressDialog.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				progressDialog.dismiss();
			}
		};
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	protected void onDestroy() {
		executorService.shutdown();
		super.onDestroy();
	}
	
	// Loads the next page when the list is scrolled to its last item
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = view.getLastVisiblePosition();
		int viewCount = view.getCount()-1;
		// Nothing happens before the first non-empty page. With pageSize 10 and totalItem 12,
		// after page 1 loads page is 2 and 10 < 12, so reaching the bottom fetches page 2; after
		// that, 20 >= 12 and only the last-page toast appears.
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
						Toast.makeText(TsSingleGoodsShow.this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
						toastTimes++;
					}
					
				}
			} else if ((lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
					|| (lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
					|| (lastIndex == viewCount && scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {

				// Guards against queuing a second request while one is pending.
				if (!loading) {
					loading = true;
					progressDialog.setMessage("正在刷新投诉列表");
					progressDialog.show();
					executorService.submit(new requestListView());
				}
			}
		}
		
	}

}
