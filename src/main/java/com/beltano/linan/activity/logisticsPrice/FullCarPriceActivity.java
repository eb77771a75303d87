/*
 * Shows a paged list of full-truck price quotes fetched from a server and filtered by six fields
 * in a search panel that slides down. getListViewData reads the filters and posts them with the
 * current page number to the bargainingList endpoint. The shared ajaxCallBack turns the JSON reply
 * into maps, appends them to listData, and then either creates or refreshes the
 * FullCarPriceAdapter. A flag marks each request as the first load (0), a new search (1) or a
 * scroll-triggered next page (2). The static instance is set in onCreate and serves as the Context
 * for dialogs, toasts and the adapter, so it has to be set before any of them run.
 */
package com.beltano.linan.activity.logisticsPrice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.logisticsPrice.adapter.FullCarPriceAdapter;
import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.Common;
import com.beltano.linan.util.DialogHelp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整车价格
 *
 */
public class FullCarPriceActivity extends BaseActivity implements AbsListView.OnScrollListener {
	/**
	 * Set in onCreate before initView, which registers this activity as the list's scroll
	 * listener.
	 */
	public static FullCarPriceActivity instance = null;
	private Button rightButton;
	private Button title_back;
	private TextView titleText;
	// 筛选条件
	private EditText edt_carType;
	private EditText edt_carLen;
	private EditText edt_lowTime;
	private EditText edt_upTime;
	private EditText edt_beginArea;
	private EditText edt_endArea;
	
	private ListView mlisListView;// 结果ListView
	private RelativeLayout search_dialog;// 搜索条件view
	private Button btn_search;
	private Button btn_clear;
	// 标记筛选view是否展开
	private boolean dialog_showed = false;
	// 筛选view展开动画
	private TranslateAnimation showaction;
	// 筛选view收起动画
	private TranslateAnimation hideaction;
	
	/**
	 * The 1-based page sent with the next request. onSuccess raises it after each page that has
	 * rows, and a new search resets it to 1.
	 */
	private int currentPage = 1;
	/**
	 * Page size sent to the server; together with totalCount it lets onScrollStateChanged tell
	 * whether more pages remain.
	 */
	private int totalRecord = 8;// 每页条数
	protected int totalCount = 0;// 搜索结果总条数
	protected ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();// 列表数据
	protected FullCarPriceAdapter adapter = null;
	/**
	 * Flag of the last request: 0 for the first load, 1 for a new search, 2 for the next page.
	 * onSuccess reads it to choose between a fresh adapter and notifyDataSetChanged.
	 */
	private int getDataFlg;
	/**
	 * True from the moment a request is posted until onSuccess or onFailure runs, so scroll events
	 * cannot send a second request for the same page.
	 */
	private boolean pageLoading = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = FullCarPriceActivity.this;
		Window win = getWindow();     
        // The custom title feature has to be requested before setContentView, and its layout set
        // with setFeatureInt after it.
        win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_full_car_price);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		titleText = (TextView) findViewById(R.id.title);
		rightButton = (Button) findViewById(R.id.title_btn);
		rightButton.setOnClickListener(onClickListener);
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(onClickListener);
		rightButton.setText("搜索");
		titleText.setText("整车价格查询");
		HTTPUtil.checkNetWorkStatus(this);//检查网络状态
		// initView has to run before getListViewData(0), which reads every filter EditText.
		initView();// 初始化组件
		// Slides the panel from one full height of itself above its place down to rest; hideaction
		// runs the same path in reverse.
		showaction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showaction.setDuration(500);// 动画时长为0.5秒
		hideaction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		hideaction.setDuration(500);// 动画时长为0.5秒
		// The first load is sent with every filter blank, since the fields start empty.
		getListViewData(0);// 页面展示
	}

	/**
	 * One callback object serves every request. progressDialog is replaced in each onStart, after
	 * any dialog still showing is dismissed.
	 */
	private AjaxCallBack<String> ajaxCallBack = new AjaxCallBack<String>() {
		ProgressDialog progressDialog = null;
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
			pageLoading = false;
			if (progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			showMess("亲，请检查网络连接状况！");
        }
        @Override
        public void onLoading(long count, long current) {
            super.onLoading(count, current);
        }
        @Override
        public void onStart() {
            super.onStart();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = new ProgressDialog(FullCarPriceActivity.instance);
			progressDialog.setMessage("正在努力加载中……");
			progressDialog.show();
        }
       
		@Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(t);
				// Only statusCode 1001 is treated as a result page. Any other code shows the busy
				// message and leaves the list and page number unchanged.
				int statusCode = jsonObject.getInt("statusCode");
				if (statusCode == 1001) {
					// totalCount is refreshed from every page, so the end-of-list check uses the
					// server's latest total.
					totalCount = jsonObject.getInt("totalCount");
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							// getString throws if a key is missing. The catch below then shows the
							// error toast, and rows from earlier in the same page stay in
							// listData, but the adapter is not updated and currentPage does not
							// advance.
							map.put("priceTv", jsonArray.getJSONObject(i).getString("payTotal").replace("null", ""));
							map.put("carTypeTv", jsonArray.getJSONObject(i).getString("cartypename").replace("null", ""));
							map.put("loadNumTv", jsonArray.getJSONObject(i).getString("QTY").replace("null", ""));
							map.put("carLenTv", jsonArray.getJSONObject(i).getString("carlen").replace("null", "")+"米");
							map.put("quoteTimeTv", jsonArray.getJSONObject(i).getString("loadDate").replace("null", ""));
							map.put("beginAreaTv", jsonArray.getJSONObject(i).getString("loadPlace").replace("null", ""));
							String endArea = jsonArray.getJSONObject(i).getString("destination").replace("null", "");
							// Cuts the destination at the first ASCII parenthesis, or if there is
							// none, at the first full-width one. For example, "杭州(萧山)" becomes
							// "杭州".
							if (endArea.contains("(")) {
								endArea = endArea.substring(0, endArea.indexOf("("));
							}
							else if (endArea.contains("（")) {
								endArea = endArea.substring(0, endArea.indexOf("（"));
							}
							map.put("endAreaTv", endArea);
							listData.add(map);
						}
						// A first load or new search binds a fresh adapter over the same listData;
						// a next-page load only notifies. The null check covers a next-page load
						// that arrives before any adapter exists.
						if (getDataFlg == 0 || adapter == null) {
							adapter = new FullCarPriceAdapter(instance, listData);
							mlisListView.setAdapter(adapter);
						}
						else {
							adapter.notifyDataSetChanged();
						}
						currentPage++;
						// This closes the panel only when it is open. A page loaded while the
						// panel is hidden, such as the first load or a scroll load, leaves it hidden.
						if (dialog_showed) {
							operateSearchDialog();// 关闭筛选
						}
					}
					else {
						// An empty page leaves currentPage unchanged, and after a new search the
						// list stays cleared.
						showMess("抱歉，没有满足你查询条件的数据");
					}
				}
				else {
					showMess("网络繁忙，稍后再试！");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showMess("程序异常");
			}
			finally {
				// Runs on every outcome, including a JSON error, so scroll loading is allowed
				// again and the dialog is closed.
				pageLoading = false;
				if (progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
        }
	};
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Views are told apart by identity against the fields set in initView.
			if (v == title_back) {
				finish();
			}
			else if (v == rightButton) {
				operateSearchDialog();
			}
			else if (v == btn_search) {//搜索
				// Flag 1 makes getListViewData clear the current results before sending.
				getListViewData(1);
			}
			else if (v == edt_carType) {// 车型
				dataSelectDialog(edt_carType, R.array.carType);
			}
			else if (v == edt_carLen) {// 车长
				dataSelectDialog(edt_carLen, R.array.carLength);
			}
			else if (v == edt_lowTime) {// 开始时间
				DialogHelp.getDialogHelp().datePickDialog(instance,lowTimeDateSetListener);
			}
			else if (v == edt_upTime) {// 截止时间
				DialogHelp.getDialogHelp().datePickDialog(instance,upTimeDateSetListener);
			}
			else if (v == edt_beginArea) {// 始发地
				// Both area fields use the same two-level picker, which writes into the field that
				// was tapped.
				selectAreaDialog(instance, edt_beginArea, "selectArea");
			}
			else if (v == edt_endArea) {// 目的地
				selectAreaDialog(instance, edt_endArea, "selectArea");
			}
			else if (v == btn_clear) {// 清空条件
				// Clearing sends no request; the next search goes out with the blank filters.
				edt_carType.setText("");
				edt_carLen.setText("");
				edt_lowTime.setText("");
				edt_upTime.setText("");
				edt_beginArea.setText("");
				edt_endArea.setText("");
			}
		}

		private void dataSelectDialog(View view, int arrRes) {
			DialogHelp.getDialogHelp().ListDialogShow(instance, view, arrRes);			
		}
	};
	private void getListViewData(int flg) {
		getDataFlg = flg;
		// 条件
		String carType = edt_carType.getText().toString().trim();
		String carLen = edt_carLen.getText().toString().trim();
		String lowTime = edt_lowTime.getText().toString().trim();
		String upTime = edt_upTime.getText().toString().trim();
		String beginArea = edt_beginArea.getText().toString().trim();
		String endArea = edt_endArea.getText().toString().trim();
		// When both dates are set and the end date is earlier than the start, a message is shown
		// and nothing is sent. getDataFlg has already been set by then.
		if (!lowTime.equals("") && !upTime.equals("")) {
			Date date1 = Common.strToDate(lowTime);
			Date date2 = Common.strToDate(upTime);
			if (date2.before(date1)) {
				showMess("第二个时间不能小于第一个时间");
				return;
			}
		}
		if (!carLen.equals("")) {
			// Keeps the text before the first "米", so "9.6米" becomes "9.6". The chosen entry must
			// contain "米", because indexOf returns -1 otherwise and substring(0, -1) throws.
			carLen = carLen.substring(0, carLen.indexOf("米"));
		}
		// 重新搜索
		if (getDataFlg == 1) {
			// An empty list already means currentPage is 1, since the page number only advances
			// when rows are added.
			if (!listData.isEmpty()) {
				listData.clear();
				adapter.notifyDataSetChanged();
				currentPage = 1;
			}
		}
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("cartype", carType);
		ajaxParams.put("carlen", carLen);
		ajaxParams.put("beginTime", lowTime);
		ajaxParams.put("endTime", upTime);
		ajaxParams.put("loadPlace", beginArea);
		ajaxParams.put("destination", endArea);
		ajaxParams.put("currentPage", String.valueOf(currentPage));
		ajaxParams.put("totalRecord", String.valueOf(totalRecord));
		FinalHttp finalHttp = new FinalHttp();
		// 调用post方式
		pageLoading = true;
		// The base address comes from VolleyUtil.serverUrl with the server_url3 resource, and
		// every page is handled by the same ajaxCallBack.
		finalHttp.post(VolleyUtil.serverUrl(getString(R.string.server_url3))+ "/linan/bargainingList", ajaxParams, ajaxCallBack);
	}
	private void initView() {
		
		search_dialog = (RelativeLayout) findViewById(R.id.search_dialog);
		search_dialog.setVisibility(View.GONE);
		// 车型
		edt_carType = (EditText) findViewById(R.id.edt_carType);
		edt_carType.setOnClickListener(onClickListener);
		// 车长
		edt_carLen = (EditText) findViewById(R.id.edt_carLen);
		edt_carLen.setOnClickListener(onClickListener);
		// 开始时间
		edt_lowTime = (EditText) findViewById(R.id.edt_lowTime);
		edt_lowTime.setOnClickListener(onClickListener);
		// 结束时间
		edt_upTime = (EditText) findViewById(R.id.edt_upTime);
		edt_upTime.setOnClickListener(onClickListener);
		// 始发地
		edt_beginArea = (EditText) findViewById(R.id.edt_beginArea);
		edt_beginArea.setOnClickListener(onClickListener);
		// 目的地
		edt_endArea = (EditText) findViewById(R.id.edt_endArea);
		edt_endArea.setOnClickListener(onClickListener);
		// 搜索
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(onClickListener);
		// 清空
		btn_clear = (Button) findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(onClickListener);
		// 结果List
		mlisListView = (ListView) findViewById(R.id.result);
		// Relies on instance having been set earlier in onCreate.
		mlisListView.setOnScrollListener(instance);
	}
	/**
	 * Opens or closes the filter panel. While it is open the list is made non-clickable and the
	 * title button shows collapse instead of search.
	 */
	private void operateSearchDialog() {// 筛选
		if (dialog_showed) {
			dialog_showed = false;
			search_dialog.startAnimation(hideaction);
			mlisListView.setClickable(true);
			search_dialog.setVisibility(View.GONE);
			rightButton.setText("搜索");
		}
		else {
			dialog_showed = true;
			search_dialog.startAnimation(showaction);
			mlisListView.setClickable(false);
			search_dialog.setVisibility(View.VISIBLE);
			rightButton.setText("收起");
		}
	}
	private void showMess(String string) {
		Toast.makeText(instance, string, Toast.LENGTH_SHORT).show();
	}
	private DatePickerDialog.OnDateSetListener lowTimeDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			// DialogHelp.pan formats the chosen date, and getListViewData parses it back with
			// Common.strToDate to compare the range.
			edt_lowTime.setText(DialogHelp.pan(year, month, day));
		}
	};
	private DatePickerDialog.OnDateSetListener upTimeDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			edt_upTime.setText(DialogHelp.pan(year, month, day));
		}
	};
	private int toastTimes = 0;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断滚动到底部
		int lastIndex = view.getLastVisiblePosition();
		int viewCount = view.getCount() - 1;
		// currentPage 1 means no page has arrived yet, so reaching the bottom does nothing before
		// the first results.
		if (currentPage == 1) {
			return;
		}
		// Example with totalRecord 8 and totalCount 20: after two pages currentPage is 3 and
		// 2*8=16<20, so page 3 is requested. After three pages currentPage is 4 and 3*8=24>=20, so
		// loading stops.
		if (((currentPage - 1) * totalRecord) >= totalCount) {// 已经全部加载完成了
			// Fires when the last row is visible and the list is idle or being dragged; the fling
			// state does not match.
			if (lastIndex == viewCount && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
				// toastTimes never resets, so only the first end-of-list event in this activity's
				// life is silent and every later one shows the toast, across searches as well.
				if (toastTimes == 0) {// 第一次到底时不提示
					toastTimes++;
				}
				else {
					showMess("已经加载完了哦！");
				}
			}
		}
		else {
			if (lastIndex == viewCount && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
				// A qualifying scroll event starts a request for the current page unless one is
				// still loading.
				if (!pageLoading) {
					getListViewData(2);
				}
			}
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
	/**
	 * Shows a province list and then that province's cities, and writes the combined name into the
	 * given EditText. Only the "selectArea" mode is handled.
	 */
	private void selectAreaDialog(final Context mContext, final View view, String string) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		if (string.equals("selectArea")) {// 选择地区
			final List<Provice> list = ChinaArea.getCityAndProvince(mContext);
			int size = list.size();
			
			final String[] provinces = new String[size];
			for (int i = 0; i < size; i++) {
				provinces[i] = list.get(i).getName();
			}
			builder.setItems(provinces, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, final int which) {
					final StringBuffer buffer;

					// Index 0 gives an empty prefix, so only the city is written. The four listed
					// municipalities are used as they are, and other provinces get "省" added; for
					// example "浙江" and then "杭州" give "浙江省杭州".
					if (which == 0) {
						buffer = new StringBuffer("");
					}
					else if (provinces[which].equals("北京")
								|| provinces[which].equals("重庆")
								|| provinces[which].equals("上海")
								|| provinces[which].equals("天津")) {
						buffer = new StringBuffer(provinces[which]);
					}
					else {
						buffer = new StringBuffer(provinces[which] + "省");
					}
					
					AlertDialog.Builder builder01 = new AlertDialog.Builder(mContext);
					List<City> city_list = list.get(which).getChild();
					
					int city_size = city_list.size();
					final String[] city = new String[city_size];
					for (int i = 0; i < city_size; i++) {
						city[i] = city_list.get(i).getName();
					}
					builder01.setItems(city, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The city is appended unless it is the "选择城市" placeholder or equals
							// the whole prefix, so choosing "北京" under "北京" still yields "北京".
							// Each province tap builds a new buffer, so earlier picks never build
							// up.
							if (!city[which].equals("选择城市") && !(buffer.toString().trim().equals(city[which]))) {
								buffer.append(city[which]);
							}
							((EditText) view).setText(buffer);
						}
					});
					builder01.show();
				}
			});
			builder.create().show();
		}
	}
}
