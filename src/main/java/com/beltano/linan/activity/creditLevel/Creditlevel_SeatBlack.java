/*
 * Shows a paged list of blacklisted shippers fetched from the credit server, and loads further
 * pages as the user scrolls to the end of the list. Each request runs as a SetAdapterThread task
 * on the thread pool, which posts the raw response to SetAdapterHandler on the UI thread. The
 * handler calls refreshList to parse the JSON into listData, then creates, attaches or refreshes
 * the adapter depending on page. The fields page, totalItem and isLoadingMore are shared by the
 * scroll listener, the request builder and the handler, and page advances only after a successful
 * non-empty page. A search panel slides in from the top, and tapping a row opens its detail
 * screen.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.creditLevel.adapter.CreditlevelAdapterSeatBlack;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.RegexUtil;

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

public class Creditlevel_SeatBlack extends BaseActivityForMap implements
		AbsListView.OnScrollListener {

	private Handler handler; // 主要用于更新UI
	private ExecutorService executorService; // 线程池
	private List<Map<String, Object>> listData; // 想要获得的数据列表
	private TextView listCarText;
	private TextView title;
	private LinearLayout list_footer; // footer
	private ListView listView; // ListView
	private CreditlevelAdapterSeatBlack lvAdapter; // 适配器
	/**
	 * Total row count reported by the server in "Params"; it is compared with (page - 1) *
	 * pageSize to decide whether more pages remain.
	 */
	private int totalItem = 0; // 总条目数
	/**
	 * Next 1-based page to request; after the first successful load it is 2, which the handler
	 * uses to tell a first load from later ones.
	 */
	private int page = 1; // 页数
	private int pageSize = 10;// 每页条目数
	private ProgressDialog progressDialog; // 启动读取数据的进度条按钮
	private LinearLayout loading; // 上拉加载更多的loading控件
	private Button title_back; // 退出按钮
	private Button title_btn;// 搜索按钮

	private SharedPreferences sp;

	private Animation showaction, hideaction;
	private RelativeLayout search_seatBlack_dialog;
	/**
	 * True while the search panel is visible; toggled by the title button and cleared when a
	 * search starts.
	 */
	private boolean dialog_showed;
	/**
	 * Set when a scroll triggers a load and cleared in the handler, so scrolling again before the
	 * response arrives does not submit a second request.
	 */
	private boolean isLoadingMore;

	private EditText ed_xwh;// 公司名称
	private EditText ed_gsm;// 座机
	private EditText ed_link;// 联系人
	private EditText ed_phone;// 手机
	private Button btn_search;

	private String wj_id;

	private int total_item;// 保存当前的条目数量
	private LinearLayout seatBlack_layout;
	/**
	 * Static handle that lets other activities finish this one; onDestroy clears it only if it
	 * still points to this instance.
	 */
	public static Activity creditlevel_SeatBlack;//创建Activity对象，供其他Activity关闭

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// requestFeature must come before setContentView, and setFeatureInt after it, for the
		// custom title layout to be installed.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.creditlevel_seatblack);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_creditleve);

		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("搜索");
		title_btn.setTextColor(Color.WHITE);
		title_btn.setVisibility(View.INVISIBLE);
		title.setText("发货商黑名单");
		this.initializeWidget();
		HTTPUtil.checkNetWorkStatus(this);
		// The handler must exist before the first task is submitted, because the task calls
		// handler.obtainMessage; executorService itself is created in initializeWidget, which must
		// run first.
		handler = new SetAdapterHandler();
        executorService.submit(new SetAdapterThread()); // 直接调用一次执行方法
	    progressDialog.show();
		// Y moves from -100% of the panel's own height to 0, so it slides down from above;
		// hideaction runs the reverse over the same 500 ms.
		showaction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showaction.setDuration(500);

		hideaction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		hideaction.setDuration(500);
		search_seatBlack_dialog.setVisibility(View.GONE);
		dialog_showed = false;

		title_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listCarText.setVisibility(View.GONE);
				if (dialog_showed) {
					dialog_showed = !dialog_showed;
					search_seatBlack_dialog.startAnimation(hideaction);
					listView.setClickable(true);
					search_seatBlack_dialog.setVisibility(View.GONE);
					title_btn.setText("搜索");
				} else {
					dialog_showed = !dialog_showed;
					search_seatBlack_dialog.startAnimation(showaction);
					// The list is made unclickable while the panel is open and clickable again
					// when the panel closes.
					listView.setClickable(false);
					search_seatBlack_dialog.setVisibility(View.VISIBLE);
					title_btn.setText("收起");
				}
			}
		});

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The search runs when the phone field is blank or matches the pattern; otherwise
				// a toast is shown and no request is made.
				if (!ed_phone.getText().toString().trim().equals("")
						&& RegexUtil.Validate(
								"^((13[0-9])|(14[5,7])|(15[0-9])|(18[0-9]))\\d{8}$",
								ed_phone.getText().toString().trim()) == false) {
					Toast.makeText(Creditlevel_SeatBlack.this, "请输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
				} else{
					// Resetting page to 1 and emptying listData makes requestJsonString send the
					// request and makes the handler treat the result as a first load, building and
					// attaching a new adapter.
					total_item = 0;	
					dialog_showed = false;
					search_seatBlack_dialog.startAnimation(hideaction);
					search_seatBlack_dialog.setVisibility(View.GONE);
					title_btn.setText("搜索");
					page = 1;
					if (listData.size() > 0) {
						listData.clear();
						lvAdapter.notifyDataSetChanged();
					}
					executorService.submit(new SetAdapterThread()); // 直接调用一次执行方法
					progressDialog.show();
				}

			}
		});

		// listview item点击事件处理
		listView.setOnItemClickListener(ListItemClickListener);

		// 对发货商点击跳转
		seatBlack_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Creditlevel_SeatBlack.this,
						Creditlevel_Seat.class);
				// REORDER_TO_FRONT brings an existing Creditlevel_Seat instance to the front
				// instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
	}

	private void initializeWidget() {
		this.listCarText = (TextView) findViewById(R.id.listCarText);
		ed_xwh = (EditText) findViewById(R.id.ed_xwh);
		ed_gsm = (EditText) findViewById(R.id.ed_gsm);
		ed_link = (EditText) findViewById(R.id.ed_link);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		btn_search = (Button) findViewById(R.id.btn_search);
		search_seatBlack_dialog = (RelativeLayout) findViewById(R.id.search_cars_dialog);
		seatBlack_layout = (LinearLayout) findViewById(R.id.other_layout);
		
		creditlevel_SeatBlack = Creditlevel_SeatBlack.this;//创建Activity供其他Activity关闭
		
		// The footer holds the load-more indicator; it is added here, before the handler first
		// calls setAdapter.
		list_footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_footer, null);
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
		// Every page load is one task on this pool of eight threads.
		executorService = Executors.newFixedThreadPool(8);
		listView.setOnScrollListener(this);
	}

	/**
	 * 
	 * 获取json字符串
	 * 
	 * @return
	 */
	public String requestJsonString() {
		// Runs on a pool thread. It returns "" without any network call once all rows are fetched:
		// with totalItem 23 and pageSize 10, page 4 gives 30 >= 23. Otherwise it posts the
		// operation name and page index to Credit.aspx under the server_url2 resource.
		String returnString = "";
	
			if (this.page != 1
					&& (this.page - 1) * this.pageSize >= this.totalItem) {
				returnString = "";
			} else {
				List<NameValuePair> params = new ArrayList<NameValuePair>(); // 上行传参列表
				params.add(new BasicNameValuePair("operation",
						"BlacklistCompanyList")); 
				params.add(new BasicNameValuePair("pageIndex", Integer.toString(this.page)));
				returnString = HTTPUtil.postData(getText(R.string.server_url2)+"/Open/Credit/Credit.aspx",params);
				Log.d("output",returnString);
			}
		return returnString;
	}

	/**
	 * 
	 * 
	 * 主要通过请求返回结果刷新listdata中数据
	 * 
	 * @param returnString
	 */
	public void refreshList(String returnString) {
		// An empty response is reported, with a tappable retry hint, only on the first page; on
		// later pages nothing is shown here, and the handler still dismisses the dialog.
		if (returnString.equals("")) {
			if (page == 1) {
				Toast.makeText(this, "请求服务器超时，请检查网络状态",
						Toast.LENGTH_SHORT).show();
				listCarText.setVisibility(View.VISIBLE);
				listCarText.setText("找不到相应的不诚信用户，点击这里刷新");
				listCarText.setOnClickListener(new ListCarTextListener());
			}
		} else {
			this.progressDialog.dismiss();
			try {
                JSONObject jsonObject = new JSONObject(returnString);
				// Expects "Success" to be "1", the rows in the "Model" array and the total count
				// as a numeric string in "Params".
				if (jsonObject.getString("Success").equals("1")) { // 请求到了数据
					if (jsonObject.getJSONArray("Model").length() > 0) { // 数据长度大于0
						// 发货商信息
						this.totalItem = Integer.parseInt(jsonObject.getString("Params"));
						total_item = Integer.parseInt(jsonObject.getString("Params"));
						for (int i = 0; i < jsonObject.getJSONArray("Model").length(); i++) {
							// getString returns the text "null" for JSON nulls, and replace turns
							// that into an empty string before display.
							String wj_id = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("blacklist_id")
									.replace("null", "");
							String xwh = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("name")
									.replace("null", "");
							String phone = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("main_line")
									.replace("null", "");
							String company = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("address")
									.replace("null", "");
							String link = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("username")
									.replace("null", "");
							String hmd = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("input_reason")
									.replace("null", "");
							String table_type = jsonObject.getJSONArray("Model")
									.getJSONObject(i).getString("table_type")
									.replace("null", "");

							// Display fields are stored with their labels already prepended; wj_id
							// and table_type are kept raw because the item click passes them on as
							// extras.
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("wj_id", wj_id); // 公司ID
							map.put("xwh", "发货商名称：" + xwh); // 公司名称
							map.put("phone", "主营线路：" + phone);
							map.put("company", "公司地址：" + company);
							map.put("link", "负责人：" + link);
							map.put("hmd", "加入黑名单原因：" + hmd);
							map.put("table_type", table_type);
							listData.add(map);
						}
						// Only a successful non-empty page advances the counter, so failures and
						// empty results leave page unchanged.
						this.page++; // 页面增加
					} else { // 数据数量为0
						Toast.makeText(this, "找不到相应的不诚信用户，请重新选择查询条件",
								Toast.LENGTH_SHORT).show();// 提示更换搜索条件
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的不诚信用户，点击这里刷新");
						listCarText.setOnClickListener(new ListCarTextListener());
					}
				} else { // 数据没有请求回来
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
				this.progressDialog.dismiss();
			} catch (JSONException e) {
				this.progressDialog.dismiss();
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Same value as the fling constant inherited from OnScrollListener.
	 */
	public static int SCROLL_STATE_FLING = 2;
	/**
	 * Counts how often the last-page toast has been shown, so it appears at most once per activity
	 * instance.
	 */
	int toastTimes = 0;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 获取最后一个可见视图在adapter中的位置
		int lastIndex = view.getLastVisiblePosition();
		// 获取adapter中所有视图的数量
		int count = view.getCount() - 1;

		// Nothing happens before the first page loads. The three accepted states cover every
		// scroll state, so any state change with the footer in view either shows the last-page
		// toast or starts a load.
		if(page != 1 ){
			if(((page - 1) * pageSize) >= totalItem){
				loading.setVisibility(View.GONE);
				if (lastIndex == count
						&& (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
					if(toastTimes == 0){
						Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT)
						.show();
						toastTimes ++;
					}
				}
			}else{
				loading.setVisibility(View.GONE);
				if (lastIndex == count && !isLoadingMore
						&& (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL)) {// 加载数据
					isLoadingMore = true;
					executorService.submit(new SetAdapterThread());
					progressDialog.show();
				}
			}
		}
	}

	private AdapterView.OnItemClickListener ListItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions at or beyond listData.size() belong to the footer and are ignored.
			if (position >= listData.size()) {
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("wj_id", listData.get(position).get("wj_id")
					.toString());
			intent.putExtra("table_type",
					listData.get(position).get("table_type").toString());
			intent.setClass(Creditlevel_SeatBlack.this, LevelDetails_SeatBlack.class);
			startActivity(intent);
		}
	};

	/**
	 * Performs the blocking request off the UI thread and hands the string to the UI thread
	 * through the handler.
	 */
	class SetAdapterThread implements Runnable {

		@Override
		public void run() {
			String returnString = requestJsonString();
			Message msg = handler.obtainMessage();
			msg.obj = returnString;
			msg.sendToTarget();
		}

	}

	/**
	 * Runs on the thread that created it in onCreate, so the view updates in refreshList and here
	 * happen on the UI thread.
	 */
	class SetAdapterHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			String returnString = msg.obj.toString();
			refreshList(returnString);
			isLoadingMore = false;
			// When the first page has just loaded, page is 2, and the new adapter is created and
			// attached. When a first load fails, page stays 1 and the adapter is created but not
			// attached.
			if (page <= 2) {
				lvAdapter = new CreditlevelAdapterSeatBlack(
						Creditlevel_SeatBlack.this, listData);
			}

			// Later pages are appended to the same listData, so notifying the existing adapter
			// shows them.
			if (page > 2) {

				listView.setVisibility(View.GONE);
				lvAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(0);
			}
			if (page == 2) {
				listView.setAdapter(lvAdapter);
				// The black list background set at startup is replaced with white once rows are
				// shown.
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(0);
			}
			progressDialog.dismiss();
			// Hidden after each response, whether it succeeded or not.
			loading.setVisibility(View.GONE);
		}
	}

	class ListCarTextListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			listCarText.setTextColor(Color.BLUE);
			// Restarts this activity with its original intent and no transition animation, so
			// loading starts again from page 1.
			Intent intent = getIntent();
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			overridePendingTransition(0, 0);
			startActivity(intent);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the pool's threads so that no further request tasks run once the activity is
		// destroyed.
		executorService.shutdownNow();
		// A newer instance may already have replaced the static reference, so it is cleared only
		// if it still points to this one.
		if (creditlevel_SeatBlack == this) {
			creditlevel_SeatBlack = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
