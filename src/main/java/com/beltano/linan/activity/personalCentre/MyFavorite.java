/*
 * Shows the user's saved car listings and goods listings in two tabs, fetched page by page from
 * server list endpoints, and opens a detail screen when a row is tapped. Before a tab's first
 * load, the ids saved in the local SQLite favorites tables for the logged-in user are posted to
 * the server, and a per-tab preference flag ("temporary" for cars, "temporary2" for goods) records
 * when that step is done so later visits go straight to the list. The page counters, loading
 * flags, row lists and "end of list" toast counters are shared by the fetch callbacks, the tab
 * listener and the scroll listener. The fetch methods take a mode flag: 0 builds and attaches a
 * new adapter, 1 clears and restarts from page one, and 2 appends the next page.
 */
package com.beltano.linan.activity.personalCentre;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.activity.BaseTabActivity;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.activity.carActivity.CarsInfo;
import com.beltano.linan.activity.carActivity.adapter.CarsListViewAdapter;
import com.beltano.linan.activity.goodsActivity.GoodsInfo;
import com.beltano.linan.activity.goodsActivity.adapter.GoodsListViewAdapter;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.SimpleAdapterInterlaced;
import com.beltano.linan.util.database.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyFavorite extends BaseTabActivity implements
		OnScrollListener {

	private Button title_back, title_btn;
	private TextView title, tv_cars_prompt ,tv_goods_prompt;
	private ListView lv_cars_favorites, lv_goods_favorites;

	private TabHost mTabHost;
	private CarsListViewAdapter listAdapter;
	protected GoodsListViewAdapter goodsAdapter;
	private SimpleAdapterInterlaced simpleAdapterInterlaced;
	private List<Map<String, Object>> cars_list = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> goods_list = new ArrayList<Map<String, Object>>();
	/**
	 * Id taken from the launching intent and sent as "userid" to both list endpoints; the upload
	 * step instead reads the id from the "login" preferences.
	 */
	private String user_id;
	/**
	 * Next car page to request: starts at 1, goes up by one only after a non-empty page arrives,
	 * and returns to 1 in mode 1.
	 */
	private int page = 1;
	/**
	 * Totals read from the server's Params.totalItems on each page; the scroll listener compares
	 * them with the rows loaded so far to decide whether more pages remain.
	 */
	protected int carTotalItem, goodsTotalItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// A window feature must be requested before setContentView, and the custom title layout
		// can only be set after it, so these three calls must stay in this order.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.tab_favorites);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);

		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("首页");
		title.setText("收藏");
		HTTPUtil.checkNetWorkStatus(this);
		title_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyFavorite.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});

		user_id = getIntent().getStringExtra("user_id");

		tv_cars_prompt = (TextView)findViewById(R.id.tv_cars_prompt);
		tv_goods_prompt = (TextView)findViewById(R.id.tv_goods_prompt);
		
		// The tab ids "tab_car" and "tab_goods" are matched by string in tabChangeListener, so
		// renaming one here means changing it there too.
		mTabHost = getTabHost();
		// 车源
		mTabHost.addTab(mTabHost
				.newTabSpec("tab_car")
				.setIndicator("车源",
						getResources().getDrawable(R.drawable.car_info))
				.setContent(R.id.RelativeLayout_cars));
		// 货源
		mTabHost.addTab(mTabHost
				.newTabSpec("tab_goods")
				.setIndicator("货源",
						getResources().getDrawable(R.drawable.goods_info))
				.setContent(R.id.RelativeLayout_goods));

		// The listener is attached after selecting tab 0, so this first selection fires no fetch;
		// the first car load comes from the block at the end of onCreate.
		mTabHost.setCurrentTab(0);
		mTabHost.setOnTabChangedListener(tabChangeListener);
		lv_cars_favorites = (ListView) findViewById(R.id.lv_cars_favorites);
		lv_cars_favorites.setBackgroundColor(Color.WHITE);
		lv_cars_favorites.setCacheColorHint(Color.TRANSPARENT);
		lv_cars_favorites.setDividerHeight(-4);
		// Both lists share one click listener class, which tells them apart by comparing adapter
		// instances.
		lv_cars_favorites.setOnItemClickListener(new onItemClickListener());
		// This activity is the scroll listener for both lists, and onScrollStateChanged branches
		// on which view sent the event.
		lv_cars_favorites.setOnScrollListener(this);

		lv_goods_favorites = (ListView) findViewById(R.id.lv_goods_favorites);
		lv_goods_favorites.setAdapter(simpleAdapterInterlaced);
		lv_goods_favorites.setBackgroundColor(Color.WHITE);
		lv_goods_favorites.setCacheColorHint(Color.TRANSPARENT);
		lv_goods_favorites.setDividerHeight(-4);
		lv_goods_favorites.setOnItemClickListener(new onItemClickListener());
		lv_goods_favorites.setOnScrollListener(this);
		
		
		// Until the car upload is marked done, local car favorites are sent first, and that call
		// then loads the list; otherwise the list is loaded directly in mode 0.
		boolean temporary = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("temporary", false);
		if(!temporary){
			SharedPreferences sp1 = getSharedPreferences("login",MODE_PRIVATE);
			String userID = sp1.getString("user_ID", "");
			// The name sent with the upload is the trimmed real name, with the account name as
			// fallback when the real name is blank.
			String userName = sp1.getString("Real_Name", "").trim();
			if (userName.equals("")) {
				userName = sp1.getString("UserName", "");
			}
			// Category 2 selects cars and category 1 selects goods, both here and in the tab
			// listener.
			submitLocalCollectCarsOrGoods(userID,userName,2);
			
		}else{
			getCarsList(0);
		}
	}

	/**
	 * 提交本地收藏的车源或货源到服务器
	 * @param userID
	 * @param userName
	 * @param resourCategory
	 */
	private void submitLocalCollectCarsOrGoods( final String userID ,final String userName , final int resourCategory) {
		// The dialog is shown in onStart and dismissed in the failure and success callbacks, so it
		// closes whatever the request's outcome.
		final ProgressDialog progressDialog = new ProgressDialog(MyFavorite.this);
		progressDialog.setMessage("正在上传手机收藏的资源,请耐心等候……");
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		List<String> collect_ids = null;
		// The category decides which local favorites table is read.
		if(resourCategory == 2){
			collect_ids = getLocalCollectCarsId(userID);
		}else if(resourCategory == 1){
			collect_ids = getLocalCollectGoodsId(userID);
		}
		System.out.println(collect_ids.toString());
		
		// With nothing to upload, no request is sent: the tab's flag is set right away and its
		// list is loaded in mode 0.
		if(collect_ids.isEmpty()){
			if(resourCategory == 2){
				getCarsList(0);
				sp.edit().putBoolean("temporary", true).commit();
			}else if(resourCategory == 1){
				getGoodsList(0);
				sp.edit().putBoolean("temporary2", true).commit();
			}
			return;
		}else{
			// Joins the ids with commas, e.g. ids 12, 9 and 5 become "12,9,5"; their order follows
			// the query's "id desc".
			StringBuffer sb = new StringBuffer();
			for(int i = 0 ; i < collect_ids.size();i++){
				if(i == 0){
					sb.append(collect_ids.get(i));
				}else{
					sb.append(","+collect_ids.get(i));
				}
			}
			
			AjaxParams params = new AjaxParams();
			params.put("userId", userID);
			params.put("userName", userName);
			params.put("resourCategory", String.valueOf( resourCategory ));
			params.put("resourId", sb.toString());
			final int resourceType = resourCategory ;
			
			FinalHttp fh = new FinalHttp();
			// The upload goes to the collect/add endpoint on the server_url3 base, while the list
			// fetches use the server_url base.
			fh.post(VolleyUtil.serverUrl(getString(R.string.server_url3))+"/collect/add", params, new AjaxCallBack<String>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					// On failure the flag is not set, so the upload is tried again the next time
					// this screen or tab starts; the car list is still loaded so the tab is not
					// left empty.
					showMsg("请检查网络或稍后再试");
					if(resourceType == 2){
						getCarsList(0);
					}
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}
				@Override
				public void onStart() {
					super.onStart();
					progressDialog.show();
				}
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					try {
						JSONObject jsonObject = new JSONObject(t);
						int statusCode = jsonObject.getInt("statusCode");
						// Only statusCode 1001 counts as success; only then is the tab's flag set
						// before its list is loaded in mode 0.
						if(statusCode == 1001){
							showMsg("成功上传本地收藏资源");
							if(resourceType == 2){
								sp.edit().putBoolean("temporary", true).commit();
								getCarsList(0);
							}else if(resourceType == 1){
								sp.edit().putBoolean("temporary2", true).commit();
								getGoodsList(0);
							}
						}else{
							// On any other status code the flag stays false, so the upload is
							// retried later; the car tab still loads its list.
							showMsg("上传本地收藏资源失败");
							if(resourceType == 2){
								getCarsList(0);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}finally{
						// Dismissing in finally also closes the dialog when the reply is not valid
						// JSON.
						if(progressDialog.isShowing()){
							progressDialog.dismiss();
						}
					}
				}
			});
		}
		
	}

	/**
	 * 查询本地收藏的车源ids
	 * @param userID
	 * @return
	 */
	private List<String> getLocalCollectCarsId(String userID) {
		List<String> ids = new ArrayList<String>();
		// Opens the "DB_Logistics" database through the helper just for this query.
		DatabaseHelper dbHelper = new DatabaseHelper(this, "DB_Logistics");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads the car_id column of every cars_favorites row whose user_id matches, newest row id
		// first; no matches gives an empty list.
		Cursor cursor = db.query("cars_favorites", new String[] { "car_id" }, "user_id=?", new String[] { userID }, null, null, "id desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(cursor.getColumnIndex("car_id")));
			}
			// Cursor and database are closed before returning, since the helper is created per
			// call.
			cursor.close();
			db.close();
			return ids;
		} else {
			return ids;
		}
	}

	/**
	 * 查询本地收藏的货源ids
	 * @param userID
	 * @return
	 */
	private List<String> getLocalCollectGoodsId(String userID) {
		List<String> ids = new ArrayList<String>();
		DatabaseHelper dbHelper = new DatabaseHelper(this, "DB_Logistics");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Same query as the car version, against goods_favorites and its goods_id column.
		Cursor cursor = db.query("goods_favorites", new String[] { "goods_id" }, "user_id=?", new String[] { userID }, null, null, "id desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(cursor.getColumnIndex("goods_id")));
			}
			cursor.close();
			db.close();
			return ids;
		} else {
			return ids;
		}
	}

	/**
	 * 获取车源收藏列表数据
	 * @param flg
	 */
	private void getCarsList(final int flg) {
		// Mode 1 with nothing loaded yet sends no request; otherwise it clears the rows, refreshes
		// the adapter so old rows disappear at once, and restarts at page 1.
		if (flg == 1) {
			if (carListData.isEmpty()) {
				return;
			}
			carListData.clear();
			listAdapter.notifyDataSetChanged();
			page = 1;
		}

		final ProgressDialog progressDialog = new ProgressDialog(MyFavorite.this);
		progressDialog.setMessage("加载中……");

		AjaxParams params = new AjaxParams();
		params.put("page", String.valueOf(page));
		// The flag is set before the request and cleared on failure or in the success callback's
		// finally block; the scroll listener checks it so only one page request runs at a time.
		carLoading = true;
		params.put("userid", user_id);

		FinalHttp fh = new FinalHttp();
		fh.post(VolleyUtil.serverUrl(getString(R.string.server_url)) + "/Cars/FindMyCollectCars",	params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				carLoading = false;
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
				progressDialog.show();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(t);

					// The reply's "Success" field must be 1; the rows come from the "Model" array
					// and the total count from "Params".
					int mStatus = jsonObject.getInt("Success");

					if (mStatus == 1) {

						if (jsonObject.getJSONArray("Model").length() > 0) {
							// The total is read from every non-empty page, so the latest reply
							// decides when paging stops.
							carTotalItem = Integer.parseInt(jsonObject.getJSONObject("Params")
									.getString("totalItems"));
							for (int i = 0; i < jsonObject.getJSONArray("Model").length(); i++) {
								String car_id = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Id");
								// getString returns the text "null" for JSON nulls, and replace
								// removes it so the label shows an empty value instead.
								String license_string = jsonObject.getJSONArray(
										"Model").getJSONObject(i).getString(
										"CarNo").replace("null",
										"");
								// 隐藏车牌号最后两位
								if (license_string.length() >= 2) {
									license_string = license_string.substring(0,
											license_string.length() - 2) + "**";
								}
								String main_line_string = jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("MainRoad")
										.replace("null", "");
								String car_type_string = jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("CarTypeName")
										.replace("null", "");
								String car_length_string = jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("CarLength")
										.replace("null", "");
								jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("LocationAddress")
										.replace("null", "");
								
								jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("Latitude");
								
								jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("Longitude");
								
								jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("DriverPhone");
								
								String carStatuse = jsonObject.getJSONArray("Model").getJSONObject(i)
										.getString("Fax").replace("null", "");
								
								String locationTimStr = jsonObject.getJSONArray("Model").getJSONObject(i)
										.getString("LocationDate").trim().replace("null", "");
								
								String locationStr = jsonObject.getJSONArray("Model").getJSONObject(i)
										.getString("LocationCity").trim().replace("null", "");
								
								// Each row is a map of display strings plus the raw car_id, which
								// the click listener reads back by position.
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("txt_CarNo", "车牌号：" + license_string);
								map.put("txt_MainRoad", "主营线路："
										+ main_line_string);
								map.put("txt_CarType", "车型：" + car_type_string);
								map.put("txt_CarLength", "车长："
										+ car_length_string);
								map.put("car_id", car_id);
								map.put("carStatuse","车辆状态："+carStatuse);
								map.put("LocationCity", "定位位置:"+locationStr);
								map.put("LocationDate", "定位时间:"+locationTimStr);
								carListData.add(map);
							}
							
							if (carListData.size() > 0) {
								// Mode 0 creates and attaches a new adapter over carListData;
								// modes 1 and 2 reuse the existing adapter, which wraps the same
								// list, so a refresh is enough.
								if (flg == 0) {
									listAdapter = new CarsListViewAdapter(
											MyFavorite.this, carListData);
									lv_cars_favorites.setAdapter(listAdapter);
									
								} else {
									listAdapter.notifyDataSetChanged();
								}
							}else{
								lv_cars_favorites.setVisibility(View.GONE);
								tv_cars_prompt.setVisibility(View.VISIBLE);
							}
							// The page advances only after a non-empty page, so the next scroll
							// request asks for the following page.
							page++;
						}else{
								showMsg("没有收藏数据");
								lv_cars_favorites.setVisibility(View.GONE);
								tv_cars_prompt.setVisibility(View.VISIBLE);
						}
					} else {
						showMsg("系统繁忙，稍后再试。");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// The loading flag is cleared in finally so a bad reply cannot block further
					// paging.
					carLoading = false;
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}
			}
		});
	}

	protected void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Overwritten for each goods row, so after a load it holds the last row's id; each row map
	 * keeps its own copy under "goods_id".
	 */
	protected String good_ID;

	/**
	 * 获取货源
	 * 
	 * @param flg
	 */
	private void getGoodsList(final int flg) {

		// Unlike the car version there is no early return, so mode 1 needs goodsAdapter from an
		// earlier mode-0 load; the tab listener uses mode 0 while page2 is still 1.
		if (flg == 1) {
			goodsListData.clear();
			goodsAdapter.notifyDataSetChanged();
			page2 = 1;
		}

		final ProgressDialog progressDialog = new ProgressDialog(
				MyFavorite.this);
		progressDialog.setMessage("加载中……");

		AjaxParams params = new AjaxParams();
		params.put("page", String.valueOf(page2));
		// Same single-request guard as carLoading, checked by the scroll listener for the goods
		// list.
		goodsLoading = true;
		params.put("userid", user_id);

		FinalHttp fh = new FinalHttp();
		fh.post(
				VolleyUtil.serverUrl(getString(R.string.server_url)) + "/Goods/FindMyCollectGoods",
				params, new AjaxCallBack<String>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						goodsLoading = false;
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);

						JSONObject jsonObject;

						try {
							jsonObject = new JSONObject(t);
							int mStatus = jsonObject.getInt("Success");
							if (mStatus == 1) {

								if (jsonObject.getJSONArray("Model").length() > 0) {

									goodsTotalItem = Integer.parseInt(jsonObject.getJSONObject("Params")
											.getString("totalItems"));
									String origin = "";
									String destination = "";
									String goods_name = "";
									String car_type = "";
									String car_length = "";
									String public_date = "";
									String goods_userId = "";
									String telephone_number = "";
									// Text of the municipality resource, used below to decide
									// whether a city part should be left out of the origin or
									// destination label.
									String municipality = getText(
											R.string.municipality).toString(); // 获取直辖市的名字
									for (int i = 0; i < jsonObject
											.getJSONArray("Model").length(); i++) {

										goods_userId = jsonObject
												.getJSONArray("Model")
												.getJSONObject(i)
												.getString("UserId");

										jsonObject.getJSONArray("Model").getJSONObject(i).getString("Latitude");
										
										jsonObject.getJSONArray("Model").getJSONObject(i).getString("Longitude");
										
										good_ID = jsonObject
												.getJSONArray("Model")
												.getJSONObject(i)
												.getString("Id");
										
										origin = jsonObject.getJSONArray("Model").getJSONObject(i).getString("FromProv").trim();
										
										telephone_number = jsonObject.getJSONArray("Model").getJSONObject(i).getString("LinkMobile").trim();
										
										String FromCity = jsonObject.getJSONArray("Model").getJSONObject(i).getString("FromCity").trim();
										
										// When the province appears in the municipality text the
										// city is dropped, so the label shows the province alone;
										// the empty check matters because contains("") is always
										// true.
										if (!origin.equals("") && municipality.contains(origin)) {
											FromCity = "";
										}
										
										destination = jsonObject.getJSONArray("Model").getJSONObject(i).getString("ToProv").trim();
										
										String ToCity = jsonObject.getJSONArray("Model").getJSONObject(i).getString("ToCity").trim();
										
										if (!destination.equals("") && municipality.contains(destination)) {
											ToCity = "";
										}
										
										goods_name = jsonObject
												.getJSONArray("Model")
												.getJSONObject(i)
												.getString("GoodsName").trim();
										
										car_type = jsonObject.getJSONArray("Model").getJSONObject(i).getString("CarTypeName").trim();
										
										car_length = jsonObject.getJSONArray("Model").getJSONObject(i).getString("CarLength").trim();
										
										public_date = jsonObject.getJSONArray("Model").getJSONObject(i).getString("PublicDate");
										
										String status_string = jsonObject.getJSONArray("Model").getJSONObject(i).getString("Status");
										
										if (status_string.equalsIgnoreCase("s")) {
										}
										
										SimpleDateFormat formatter = new SimpleDateFormat(
												"yyyy-MM-dd");

										Date cDate;
										try {
											// Only the text before the first space of PublicDate
											// is shown, dropping any time part.
											String[] date_string = public_date
													.split(" ");
											String public_Date2 = date_string[0];
											cDate = new Date();

											String nowDate = formatter
													.format(cDate);
											formatter.parse(nowDate);

											Map<String, Object> map = new HashMap<String, Object>();
											map.put(
													"origin_text",
													"始发地："
															+ origin
															+ FromCity);
											map.put(
													"destination_text",
													"目的地："
															+ destination
															+ ToCity);
											map.put("goods_name_text",
													"货物名称：" + goods_name);
											map.put("car_type_text", "车型："
													+ car_type);
											map.put("car_length_text", "车长："
													+ car_length);
											map.put("date_text", "发布时间："
													+ public_Date2);
											// The id copied into the row is what the click
											// listener later passes to the goods detail screen.
											map.put("goods_id", good_ID);
											map.put("goods_userId",
													goods_userId);
											map.put("telephone_number",
													telephone_number);
											goodsListData.add(map);

										} catch (ParseException e) {
											e.printStackTrace();
											return;
										}
									}
									if (goodsListData.size() > 0) {
										if (flg == 0) {
											goodsAdapter = new GoodsListViewAdapter(
													MyFavorite.this,
													goodsListData);
											lv_goods_favorites
													.setAdapter(goodsAdapter);
										} else {
											goodsAdapter
													.notifyDataSetChanged();
										}
									}else{
										lv_goods_favorites.setVisibility(View.GONE);
										tv_goods_prompt.setVisibility(View.VISIBLE);
									}
									// Advances only after a non-empty page, matching the car
									// list's paging rule.
									page2++;
								} else {
									showMsg("没有数据");
									lv_goods_favorites.setVisibility(View.GONE);
									tv_goods_prompt.setVisibility(View.VISIBLE);
								}
							} else {
								showMsg("系统繁忙，稍后再试。");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							goodsLoading = false;
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				});
	}

	/**
	 * 切换选项卡时的状态改变监听器
	 */
	private TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {

		@Override
		public void onTabChanged(String tabId) {
			// Returning to the car tab always reloads from page 1 and resets the toast counter, so
			// the "all loaded" message can show again.
			if (tabId.equals("tab_car")) {
				getCarsList(1);
				carToastTimes = 0;
			} else if (tabId.equals("tab_goods")) {
				// Runs the goods upload once, guarded by its own flag "temporary2", with the same
				// name fallback as the car upload.
				boolean temporary = PreferenceManager.getDefaultSharedPreferences(MyFavorite.this).getBoolean("temporary2", false);
				if(!temporary){
					SharedPreferences sp1 = getSharedPreferences("login", MODE_PRIVATE);
					String userID = sp1.getString("user_ID", "");
					String userName = sp1.getString("Real_Name", "");
					if (userName.equals("")) {
						userName = sp1.getString("userName", "");
					}
					submitLocalCollectCarsOrGoods(userID, userName, 1);
				}else{
					// page2 still at 1 means no goods page has loaded yet, so mode 0 builds the
					// adapter; otherwise mode 1 reloads through the existing adapter.
					if (page2 == 1) {
						getGoodsList(0);
					} else {
						getGoodsList(1);
					}
				}
				goodsToastTimes = 0;
			}

		}
	};

	/**
	 * Backing list for the car adapter, read by position in the click listener; it is only changed
	 * in place so the adapter keeps seeing it.
	 */
	List<Map<String, Object>> carListData = new ArrayList<Map<String, Object>>();
	private int page2 = 1;
	final List<Map<String, Object>> goodsListData = new ArrayList<Map<String, Object>>();

	/**
	 * Limit the "all loaded" toast to once per tab visit; the tab listener resets them to 0.
	 */
	private int carToastTimes = 0, goodsToastTimes = 0;
	private boolean carLoading = false, goodsLoading = false;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging starts only after a first page has loaded, i.e. once page is above 1.
		if (view == lv_cars_favorites) {
			int lastIndex = lv_cars_favorites.getLastVisiblePosition();
			int viewCount = lv_cars_favorites.getCount() - 1;
			if (page != 1) {
				// Assumes 10 rows per page: (page - 1) * 10 is the number loaded, e.g. page 3
				// after two pages gives 20, and with a total of 25 the next page is fetched in
				// mode 2 once the last row is visible and no request is running.
				if ((page - 1) * 10 < carTotalItem) {
					if (lastIndex == viewCount
							&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE
									|| scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) && !carLoading) {
						getCarsList(2);
					}
				} else {
					if (lastIndex == viewCount
							&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE
									|| scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
						if (carToastTimes==0) {
							showMsg("已经加载完了哦！");	
							carToastTimes++;
						}
						
					}
				}
			}

		} else if (view == lv_goods_favorites) {
			int lastIndex = lv_goods_favorites.getLastVisiblePosition();
			int viewCount = lv_goods_favorites.getCount() - 1;
			// Same paging rule as the car list, using page2, goodsTotalItem, goodsLoading and
			// goodsToastTimes.
			if (page2 != 1) {
				if ((page2 - 1) * 10 < goodsTotalItem) {
					if (lastIndex == viewCount
							&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE
									|| scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) && !goodsLoading) {
						getGoodsList(2);
					}
				} else {
					if (lastIndex == viewCount
							&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE
									|| scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
						if (goodsToastTimes==0) {
							showMsg("已经加载完了哦！");
							goodsToastTimes++;
						}
					}
				}
			}
		}
	}

	/**
	 * Required by OnScrollListener; all paging decisions are made in onScrollStateChanged.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * item点击监听器
	 */
	class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter instance tells which list was tapped, and the position indexes straight
			// into that adapter's data list.
			if (parent.getAdapter() == listAdapter) {
				Intent intent = new Intent();
				String car_id = carListData.get(position).get("car_id")
						.toString();
				// The detail screen gets the listing id under "Id" and is_favorite set to true.
				intent.putExtra("Id", car_id);
				intent.putExtra("is_favorite", true);
				intent.setClass(MyFavorite.this, CarsInfo.class);
				startActivity(intent);

			} else if (parent.getAdapter() == goodsAdapter) {
				Intent intent = new Intent();
				String goods_id = goodsListData.get(position).get("goods_id")
						.toString();
				// Goods rows open GoodsInfo with the same extras as car rows.
				intent.putExtra("Id", goods_id);
				intent.putExtra("is_favorite", true);
				intent.setClass(MyFavorite.this, GoodsInfo.class);
				startActivity(intent);
			}
		}
	}
}
