/*
 * Shows a paged, searchable list of companies with their credit level, fetched as JSON from the
 * server's Credit.aspx endpoint. onCreate wires the widgets and submits a SetAdapterThread to the
 * thread pool. That worker calls requestJsonString off the UI thread and posts the raw reply to
 * SetAdapterHandler, which runs refreshList on the main thread and then binds or refreshes the
 * adapter. The shared page counter drives the flow: refreshList increments it only after a
 * non-empty page is parsed, so page 2 means the first page has arrived and the adapter is created,
 * while higher values only notify it. Scrolling to the footer requests the next page while (page -
 * 1) * pageSize is below the server's total, and the search panel resets page to 1 and clears
 * listData before requesting again.
 */
package com.beltano.linan.activity.creditLevel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.beltano.linan.activity.creditLevel.adapter.CreditlevelAdapterMember;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.DialogHelp;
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

/**
 * Registers itself as the list's scroll listener so onScrollStateChanged can trigger next-page
 * loads; onScroll is left empty.
 */
public class Creditlevel_Member extends BaseActivityForMap implements
		AbsListView.OnScrollListener {
	/**
	 * One map per company row with keys wj_id, mainBusiness, creditlevel_num, company and link;
	 * lvAdapter is built from this list and refreshed with notifyDataSetChanged after rows are
	 * appended or cleared.
	 */
	private List<Map<String, Object>> listData;
	private ListView listView;
	private LinearLayout list_footer, loading;
	private CreditlevelAdapterMember lvAdapter;
	private Handler handler;
	private ExecutorService executorService;
	private ProgressDialog progressDialog;
	private EditText ed_username, ed_car_num, ed_phone_num, ed_carres_id,
			ed_trade_id, ed_goods_id;
	private RelativeLayout search_cars_dialog;
	private Animation showaction, hideaction;
	private Button btn_search;
	private TextView listCarText;
	private boolean dialog_showed;
	private LinearLayout neighbor_layout;
	private String wj_id;
	private TextView title;
	private Button title_back, title_btn;
	/**
	 * Total row count reported by the server in Params; it stays 0 until a non-empty page arrives,
	 * so before that any page above 1 counts as past the end.
	 */
	private int totalItem = 0;
	/**
	 * Index of the next page to request, starting at 1; it advances only after a non-empty page
	 * has been added to listData.
	 */
	private int page = 1;
	/**
	 * Rows assumed per page for the end test: with totalItem 25, after three pages page is 4 and
	 * (4-1)*10 = 30 >= 25, so no further request is sent.
	 */
	private int pageSize = 10;
	/**
	 * Set when a scroll submits a request and cleared by the handler once any reply is processed,
	 * so only one scroll-triggered load is pending at a time.
	 */
	private boolean requesting;

	/**
	 * Same value as AbsListView's fling state; compared against scrollState in
	 * onScrollStateChanged.
	 */
	public static int SCROLL_STATE_FLING = 2;
	/**
	 * Static handle to the live instance, set in initializeWidget and cleared in onDestroy only if
	 * it still points at this activity, so a newer instance's reference survives.
	 */
	public static Activity creditlevelB;
	/**
	 * The last-page toast shows only while this is 0 and it is never reset here, so it appears
	 * once per activity instance.
	 */
	int toastTimes = 0;
	private int total_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// requestFeature has to be called before setContentView, and the custom title layout
		// installed by setFeatureInt is what provides the title views looked up below.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.creditlevel_member);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_creditleve);

		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setTextColor(Color.WHITE);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("搜索");
		title_btn.setVisibility(View.VISIBLE);
		title.setText("物流企业诚信标普");
		HTTPUtil.checkNetWorkStatus(this);
		// Must run before the next lines: it creates executorService, listData and progressDialog,
		// which they use.
		initializeWidget();
		// The handler has to exist before the first task is submitted, because the worker calls
		// handler.obtainMessage.
		handler = new SetAdapterHandler();
		executorService.submit((new SetAdapterThread()));
		progressDialog.show();

		// 创建从上往下移动的进入和隐藏搜索条件的动画
		showaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showaction.setDuration(500);
		// Slides the panel from its place up by its own height, the reverse of showaction, which
		// starts one height above.
		hideaction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		hideaction.setDuration(500);
		// The panel starts hidden; dialog_showed mirrors its visibility and the title button
		// toggles both, also blocking list clicks while the panel is open.
		search_cars_dialog.setVisibility(View.GONE);
		dialog_showed = false;

		title_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listCarText.setVisibility(View.GONE);
				if (dialog_showed == true) {
					dialog_showed = false;
					search_cars_dialog.startAnimation(hideaction);
					listView.setClickable(true);
					search_cars_dialog.setVisibility(View.GONE);
					title_btn.setText("搜索");
				} else {
					dialog_showed = true;
					search_cars_dialog.startAnimation(showaction);
					listView.setClickable(false);
					search_cars_dialog.setVisibility(View.VISIBLE);
					title_btn.setText("收起");
				}
			}
		});
		// 返回键事件
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A search goes ahead when the plate field is empty or matches the plate pattern
				// (one or two CJK characters, one letter, an optional dot, then 3 to 5 letters or
				// digits); otherwise a toast asks for a correct plate.
				if (ed_car_num.getText().toString().trim().equals("")
						|| RegexUtil
								.Validate(
										"^([\\u4e00-\\u9fa5]{1,2}[A-Za-z]{1}[.]{0,1})[0-9A-Za-z]{3,5}$",
										ed_car_num.getText().toString().trim())) {

					// String.matches needs the whole string to be digits; empty strings would also
					// match, but the equals("") checks skip them first.
					String idString = "[0-9]*";
					String carresString = ed_carres_id.getText().toString()
							.trim();
					String goodsString = ed_goods_id.getText().toString()
							.trim();
					String tradeString = ed_trade_id.getText().toString()
							.trim();
					if ((!carresString.equals(""))
							&& (!carresString.matches(idString))) {
						Toast.makeText(Creditlevel_Member.this, "id只能输入数字", Toast.LENGTH_SHORT)
								.show();
					} else if ((!goodsString.equals(""))
							&& (!goodsString.matches(idString))) {
						Toast.makeText(Creditlevel_Member.this, "id只能输入数字", Toast.LENGTH_SHORT)
								.show();
					} else if ((!tradeString.equals(""))
							&& (!tradeString.matches(idString))) {
						Toast.makeText(Creditlevel_Member.this, "id只能输入数字", Toast.LENGTH_SHORT)
								.show();
					} else {
						// Resetting page to 1 makes the next reply parse as the first page, so the
						// handler sees page 2 and builds a fresh adapter.
						total_item = 0;
						dialog_showed = false;
						search_cars_dialog.startAnimation(hideaction);
						search_cars_dialog.setVisibility(View.GONE);
						title_btn.setText("搜索");
						page = 1;
						// Rows in listData imply a page has loaded and lvAdapter exists, so the
						// size check keeps notifyDataSetChanged from running before any adapter
						// was made.
						if (listData.size() > 0) {
							listData.clear();
							lvAdapter.notifyDataSetChanged();
						}
						executorService.submit((new SetAdapterThread()));
						progressDialog.show();
					}
				} else {
					Toast.makeText(Creditlevel_Member.this, "请输入正确的车牌号", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// 获得wj_id
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The footer sits at position listData.size(), so taps on it are ignored.
				if (position >= listData.size())
					return;
				Intent intent = new Intent();
				// wj_id holds the company_id taken from the reply in refreshList.
				intent.putExtra("wj_id",
						listData.get(position).get("wj_id").toString());
				intent.setClass(Creditlevel_Member.this,
						LevelDetails_Member.class);
				startActivity(intent);
			}
		});
		// 自建黑名单
		neighbor_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Creditlevel_Member.this,
						Creditlevel_MemberBlack.class);
				// Brings an existing blacklist activity to the front instead of stacking a new
				// one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			}
		});
	}

	// *******************获得viewer控件************************
	private void initializeWidget() {
		listCarText = (TextView) findViewById(R.id.listCarText);
		ed_username = (EditText) findViewById(R.id.ed_username);
		ed_car_num = (EditText) findViewById(R.id.ed_car_num);
		ed_phone_num = (EditText) findViewById(R.id.ed_phone_num);
		ed_carres_id = (EditText) findViewById(R.id.ed_carres_id);
		ed_carres_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelp.getDialogHelp().ListDialogShow(
						Creditlevel_Member.this, ed_carres_id,
						R.array.Creditlevel);
			}
		});
		ed_trade_id = (EditText) findViewById(R.id.ed_trade_id);
		ed_goods_id = (EditText) findViewById(R.id.ed_goods_id);
		btn_search = (Button) findViewById(R.id.btn_search);
		search_cars_dialog = (RelativeLayout) findViewById(R.id.search_cars_dialog);
		neighbor_layout = (LinearLayout) findViewById(R.id.neighbor_layout);
		creditlevelB = this;
		// Inflated without a parent and attached as the list footer; loading inside it is hidden
		// by the handler after each reply.
		list_footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_footer, null);
		loading = (LinearLayout) list_footer.findViewById(R.id.loading);

		listView = (ListView) findViewById(R.id.result);
		listView.setBackgroundColor(Color.BLACK);
		listView.setDividerHeight(-4);
		listView.setCacheColorHint(0);
		// The footer is added here, before the adapter is set on page 2, which older ListView
		// versions require.
		listView.addFooterView(list_footer);// 给listView 尾部追加一个View
		listData = new ArrayList<Map<String, Object>>();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在读取数据中!");
		// Eight worker threads run the page requests; onDestroy shuts the pool down.
		executorService = Executors.newFixedThreadPool(8);
		listView.setOnScrollListener(this);
		progressDialog.show();
	}

	// --------------------请求json字符串（网址）------------------------------
	public String requestJsonString() {
		String result = "";
		// Returns an empty string with no network call once the next page would start past
		// totalItem; e.g. totalItem 20 and page 3 give 2*10 = 20 >= 20.
		if (page != 1) {
			if ((page - 1) * pageSize >= totalItem) {
				// 如果当前显示的列表长度大于等于总数据总数则不再请求服务器
				result = "";
			} else {
				List<NameValuePair> para = new ArrayList<NameValuePair>();
				para.add(new BasicNameValuePair("operation", "CompanyCredit"));
				para.add(new BasicNameValuePair("companyName", ed_username
						.getText().toString().trim()));
				// 负责人
				para.add(new BasicNameValuePair("header", ed_phone_num.getText()
						.toString().trim()));
				para.add(new BasicNameValuePair("creditLevel", ed_carres_id
						.getText().toString().trim()));
				para.add(new BasicNameValuePair("pageIndex", Integer
						.toString(page)));
				// The reply string is returned as is; refreshList treats an empty result as no
				// data.
				result = HTTPUtil.postData(getText(R.string.server_url2)
						+ "/Open/Credit/Credit.aspx", para);
			}
		} else {
			// Page 1 always hits the server with the same parameters as later pages, since no
			// total is known yet.
			List<NameValuePair> para = new ArrayList<NameValuePair>();
			para.add(new BasicNameValuePair("operation", "CompanyCredit"));
			para.add(new BasicNameValuePair("companyName", ed_username
					.getText().toString().trim()));
			// 负责人
			para.add(new BasicNameValuePair("header", ed_phone_num.getText()
					.toString().trim()));
			para.add(new BasicNameValuePair("creditLevel", ed_carres_id
					.getText().toString().trim()));
			para.add(new BasicNameValuePair("pageIndex", Integer.toString(page)));
			result = HTTPUtil.postData(getText(R.string.server_url2)
					+ "/Open/Credit/Credit.aspx", para);
		}
		return result;
	}

	// --------------------用jsonobject解析json字符串------------------------------
	public void refreshList(String results) {
		// An empty result comes both from a failed request and from the end-of-data shortcut in
		// requestJsonString, so only page 1 shows the timeout message and refresh link.
		if (results.equals("")) {
			if (page == 1) {
				Toast.makeText(this, "请求服务器超时，请检查网络状态", Toast.LENGTH_SHORT).show();
				listCarText.setVisibility(View.VISIBLE);
				listCarText.setText("找不到相应的诚信用户，点击这里刷新");
				listCarText.setOnClickListener(new ListCarTextListener());
			}
		} else {
			JSONObject jsonobject;
			try {
				jsonobject = new JSONObject(results);
				// Success must be the string "1"; missing keys throw JSONException and are handled
				// in the catch below.
				if (jsonobject.getString("Success").equals("1")) {
					if (jsonobject.getJSONArray("Model").length() > 0) {// 有数据时
						// Params carries the server's total row count and is stored again with
						// every page.
						totalItem = Integer.parseInt(jsonobject
								.getString("Params"));
						total_item = Integer.parseInt(jsonobject.getString("Params"));
						for (int i = 0; i < jsonobject.getJSONArray("Model")
								.length(); i++) {// 所返回的jsonarray文件中内嵌套的json文件的数量

							// Android's JSONObject.getString returns the text null for JSON nulls;
							// replace turns that into an empty field.
							String wj_id = jsonobject.getJSONArray("Model")
									.getJSONObject(i).getString("company_id")
									.replace("null", "");
							String main_business = jsonobject
									.getJSONArray("Model").getJSONObject(i)
									.getString("main_business")
									.replace("null", "");
							String creditlevel_num = jsonobject
									.getJSONArray("Model").getJSONObject(i)
									.getString("creadit_level")
									.replace("null", "");

							String company = jsonobject.getJSONArray("Model")
									.getJSONObject(i)
									.getString("company_name")
									.replace("null", "");

							String link = jsonobject.getJSONArray("Model")
									.getJSONObject(i).getString("header")
									.replace("null", "");

							Map<String, Object> map = new HashMap<String, Object>();
							map.put("wj_id", wj_id);
							map.put("mainBusiness", "经营范围："+main_business);
							map.put("creditlevel_num", "诚信等级："+creditlevel_num);
							map.put("company", "公司名称："+company);
							map.put("link", "联系人："+link);
							listData.add(map);
						}
						// Advanced only when rows were added, which the handler relies on to
						// choose between creating and notifying the adapter.
						page++;
					} else {
						Toast.makeText(Creditlevel_Member.this, "找不到相应的诚信用户，请重新选择查询条件",
								Toast.LENGTH_SHORT).show();
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的诚信用户，点击这里刷新");
						listCarText.setOnClickListener(new ListCarTextListener());
					}

				} else {
					Toast.makeText(this, "网络请求数据出错，请检查您的网络情况，稍后再试！", Toast.LENGTH_SHORT)
							.show();
					// On later pages the existing rows stay and the empty-result link is hidden.
					if (page == 1) {
						listCarText.setVisibility(View.VISIBLE);
						listCarText.setText("找不到相应的诚信用户，点击这里刷新");
						listCarText.setOnClickListener(new ListCarTextListener());
					} else
						listCarText.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "网络请求数据出错，请检查您的网络情况，稍后再试！", Toast.LENGTH_SHORT)
						.show();
				if (page == 1) {
					listCarText.setVisibility(View.VISIBLE);
					listCarText.setText("找不到相应的诚信用户，点击这里刷新");
					listCarText.setOnClickListener(new ListCarTextListener());
				}
			}
		}
	}

	// ---------------在后台线程请求数据，并把结果交给handler------------------
	class SetAdapterThread implements Runnable {
		@Override
		public void run() {
			String results = requestJsonString();
			Message msg = handler.obtainMessage();
			msg.obj = results;
			msg.sendToTarget();
		}
	}
	/**
	 * Reloads the screen by finishing this activity and starting it again with its own intent,
	 * with transitions turned off so the restart is not animated.
	 */
	class ListCarTextListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			listCarText.setTextColor(Color.BLUE);
			Intent intent = getIntent();
			overridePendingTransition(0, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			overridePendingTransition(0, 0);
			startActivity(intent);
		}
	}

	// ---------------------把json字符串传入SetadapterHandler中，解析出自己需要的字符串数据-----------------------------------------
	class SetAdapterHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String results = msg.obj.toString();
			refreshList(results);
			// 刷新listview
			if (page == 2)
				lvAdapter = new CreditlevelAdapterMember(
						Creditlevel_Member.this, listData);
			if (page > 2) {
				listView.setVisibility(View.GONE);
				lvAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE) ;
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(0);
			}
			if (page == 2) {
				listView.setAdapter(lvAdapter);
				listView.setBackgroundColor(Color.WHITE);
				listView.setCacheColorHint(0);
			}
			// Cleared for every reply, successful or not, so the next bottom scroll can request
			// again.
			requesting = false;
			progressDialog.dismiss();
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer, so lastIndex equals viewindex only when the footer is on
		// screen.
		int lastIndex = view.getLastVisiblePosition();
		int viewindex = view.getCount() - 1;
		// Nothing has loaded yet on page 1, so scrolling triggers nothing.
		if (page == 1) {
		} else if ((page - 1) * pageSize >= totalItem) {
			// 当前页由于从1开始计算所以需要减1
			// 如果当前显示的列表长度大于等于总数据总数则提示用户已经是在最后一页
			loading.setVisibility(View.GONE);
			// Fling, idle and touch-scroll together are every scroll state, so only the
			// bottom-of-list check decides.
			if ((lastIndex == viewindex)
					&& ((scrollState == SCROLL_STATE_FLING) || (scrollState == SCROLL_STATE_IDLE) || (scrollState == SCROLL_STATE_TOUCH_SCROLL))
					&& toastTimes == 0) {
				Toast.makeText(this, "已经是最后一页！", Toast.LENGTH_SHORT).show();
				toastTimes += 1;
			}
		} else {
			loading.setVisibility(View.GONE);
			// A qualifying scroll submits the next page request unless one is still loading. page
			// advances only after the reply is parsed.
			if ((lastIndex == viewindex) && !requesting
					&& ((scrollState == SCROLL_STATE_FLING) || (scrollState == SCROLL_STATE_IDLE) || (scrollState == SCROLL_STATE_TOUCH_SCROLL))) {
				// 滚动到列表底部时请求下一页数据
				requesting = true;
				executorService.submit((new SetAdapterThread()));
				progressDialog.show();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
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
		// shutdownNow stops the pool so queued page requests do not start after the activity is
		// gone.
		executorService.shutdownNow();
		if (creditlevelB == this)
			creditlevelB = null;
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
