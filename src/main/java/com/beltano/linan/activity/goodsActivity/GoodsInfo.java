/*
 * Shows the details of one goods listing, chosen by the "Id" intent extra, and lets the user
 * favorite it, phone its owner, call the call center, file a complaint or see it on a map.
 * onCreate binds the views and wires the buttons, then a plain thread posts to FindDetailsById,
 * and GoodsInfoHandler fills the table, masks the phone and places a map marker on the UI thread.
 * LookState tasks on the pool ask the server whether this user already viewed the contact and set
 * lookState. A local SharedPreferences marker and lookState together decide whether dialing is
 * charged and whether a complaint is allowed. Charged dialing runs DealHaveMoney, whose reply
 * HaveMoneyHandler turns into a call and a balance update.
 */
package com.beltano.linan.activity.goodsActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.LoginActivity;
import com.beltano.linan.autonavi.GoodsOverLay;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields start empty or null and are filled only by GoodsInfoHandler, so click handlers test
 * them to tell whether the detail reply has arrived.
 */
public class GoodsInfo extends BaseActivityForMap {
	public Button btn_title;
	private Button btn_favorite;
	private TextView title, tv_goods_weight, tv_goods_sort, tv_package_style,
			tv_goods_name, tv_state, tv_car_type, tv_phone, tv_car_length,
			tv_origin, tv_destination, tv_send_date, tv_information,
			tv_ship_price, tv_goods_id, tv_ts_goods_count, tv_weight_or_volume;
	private Button title_back, btn_call_center, btn_contact_way, btn_ts;

	public MapView mapView;
	public TableLayout tb_goods_info;
	/**
	 * Raw coordinate strings from the detail reply; they stay null until it is parsed, and the
	 * text "null" marks a listing without a position.
	 */
	private String lat, lon, goods_ID;
	private ProgressDialog progressDialog;
	private MapController mMapController;
	private GoodsOverLay goodsInfoOverLay;
	public View popView;
	/**
	 * The route and goods fields default to "" so the favorite click can treat an empty goods_name
	 * as "details not loaded"; telephone_number stays null until then.
	 */
	private String from_pro = "", from_city = "", to_pro = "", to_city = "",
			goods_name = "", car_type = "", car_length = "", public_date = "",
			goodsUserName, goodsUserID, telephone_number, haveMoney;
	/**
	 * Created with the activity on the main thread, so its handleMessage runs on the UI thread and
	 * may touch views.
	 */
	private GoodsInfoHandler goodsInfoHandler = new GoodsInfoHandler();
	/**
	 * True when opened from the favorites list, in which case the favorite button is hidden.
	 */
	private boolean is_favorite;
	/**
	 * "" until LookState gets an answer, then "已查看" or "未查看"; the complaint button reads it and
	 * may overwrite it from the local marker.
	 */
	private String lookState = "";
	/**
	 * Shared by every LookState and DealHaveMoney task; it is shut down in onDestroy, after which
	 * execute would throw RejectedExecutionException.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	/**
	 * Receives the raw deduction reply from DealHaveMoney and handles it on the UI thread.
	 */
	protected Handler moneyHandler = new HaveMoneyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// A window feature has to be requested before setContentView, while setFeatureInt must
		// follow it.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.goods_info);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title_comm);// 这里必须在setContentView之后
		// 绑定
		title = (TextView) findViewById(R.id.title);
		btn_favorite = (Button) findViewById(R.id.title_btn);
		btn_title = (Button) findViewById(R.id.title_btn_search);
		title_back = (Button) findViewById(R.id.title_back);
		// 设置标题栏显示内容
		title.setText("货源详细");
		btn_favorite.setText("收藏");
		// Stays disabled until GoodsInfoHandler enables it after a successful detail reply.
		btn_favorite.setEnabled(false);
		btn_favorite.setVisibility(View.VISIBLE);
		btn_title.setText("地图");
		btn_title.setVisibility(View.VISIBLE);

		HTTPUtil.checkNetWorkStatus(this);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 获得传过来的参数
		Intent intent = getIntent();
		goods_ID = intent.getStringExtra("Id");
		is_favorite = intent.getBooleanExtra("is_favorite", false);

		if (is_favorite) {
			btn_favorite.setVisibility(View.INVISIBLE);
		}
		// 判读是否点击过该条的联系方式得到其信息
		executorService.execute(new LookState());

		// The first LookState is queued before these views are bound; it only writes lookState and
		// shows a toast, so it needs none of them.
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_goods_weight = (TextView) findViewById(R.id.tv_goods_weight);
		tv_weight_or_volume = (TextView) findViewById(R.id.tv_weight_or_volume);
		tv_package_style = (TextView) findViewById(R.id.tv_package_style);
		tv_goods_sort = (TextView) findViewById(R.id.tv_goods_sort);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_car_length = (TextView) findViewById(R.id.tv_car_length);
		tv_car_type = (TextView) findViewById(R.id.tv_car_type);
		tv_origin = (TextView) findViewById(R.id.tv_origin);
		tv_destination = (TextView) findViewById(R.id.tv_destination);
		tv_send_date = (TextView) findViewById(R.id.tv_send_date);
		tv_ship_price = (TextView) findViewById(R.id.tv_ship_price);
		tv_information = (TextView) findViewById(R.id.tv_information);
		tv_goods_id = (TextView) findViewById(R.id.tv_goods_id);
		btn_call_center = (Button) findViewById(R.id.btn_call_center);
		btn_contact_way = (Button) findViewById(R.id.btn_contact_way);
		tb_goods_info = (TableLayout) findViewById(R.id.tb_goods_info);
		tv_ts_goods_count = (TextView) findViewById(R.id.ts_goods_count);
		mapView = (MapView) findViewById(R.id.mapView);
		btn_ts = (Button) findViewById(R.id.btn_ts);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 圆形旋转风格
		progressDialog.setTitle("请稍等");// 标题部分栏显示的信息
		progressDialog.setMessage("正在加载数据...");// 弹出窗口上面额信息
		Drawable marker = getResources().getDrawable(R.drawable.marker);
		// The overlay draws the marker at its bounds, so they are set to the drawable's own size,
		// with the origin at the top-left.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());

		// One overlay instance collects the marker items; GoodsInfoHandler adds the item and then
		// attaches the overlay to the map.
		goodsInfoOverLay = new GoodsOverLay(marker, GoodsInfo.this, mapView);

		mMapController = mapView.getController();// 得到mapView的控制权,可以用它控制和驱动平移和缩放
		mapView.setStreetView(true);// 设置显示路况信息
		mapView.setBuiltInZoomControls(true);
		mMapController.setZoom(14);

		// 收藏监听--加入后台收藏夹
		btn_favorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty goods_name means the detail reply has not been handled yet, so nothing
				// is sent.
				if (goods_name.equals("")) {
					Toast.makeText(GoodsInfo.this, "正在加载数据，请稍候",
							Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences sp = getSharedPreferences("login",
							MODE_PRIVATE);
					// Login state lives in the private "login" preferences file; without it the
					// user is sent to LoginActivity instead.
					boolean login_state = sp.getBoolean("login_state", false);
					if (login_state) {
						collectToServer();
					} else {
						Intent intent = new Intent();
						intent.setClass(GoodsInfo.this, LoginActivity.class);
						startActivity(intent);
					}
				}
			}
		});

		// 联系方式判读是否登录
		btn_contact_way.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onResume sets the text to "登陆" or "拨打" from the login flag, so the label doubles
				// as the login test here.
				if (btn_contact_way.getText().toString().equals("登陆")) {
					Intent intent = new Intent();
					intent.setClass(GoodsInfo.this, LoginActivity.class);
					startActivity(intent);
				} else {

					// Still null while the detail request is in flight.
					if (telephone_number == null) {
						Toast.makeText(GoodsInfo.this, "正在加载数据，请稍候",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (!telephone_number.trim().equals("")) {
						SharedPreferences sp = getSharedPreferences("login",
								MODE_PRIVATE);

						// The local viewed marker uses the key User_name + goods_ID and the value
						// goods_ID; for user "u1" and goods "77" the key is "u177" and the value
						// "77".
						String flg = sp.getString(
								sp.getString("User_name", "") + goods_ID, "");

						System.out.println("================" + flg);

						boolean haveLook = false;
						// Only an exact match with the current goods_ID counts as already viewed;
						// a missing key yields "" and fails the test.
						if(flg.equals(goods_ID) ){
							haveLook  = true;
						}
						// 已查看过该货源联系方式则不扣费
						if (haveLook) {
							// Already viewed: confirming dials straight away with no deduction
							// request.
							new AlertDialog.Builder(GoodsInfo.this)
									.setTitle("提示")
									.setMessage("您已经查看过该条记录，再次查看不扣费。")
									.setPositiveButton(
											"是",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													Intent intent = new Intent(
															Intent.ACTION_CALL,
															Uri.parse("tel:"
																	+ telephone_number
																			.trim()));
													startActivity(intent);
												}
											})
									.setNegativeButton(
											"否",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											}).show();
						} else {
							// Not viewed yet: confirming queues DealHaveMoney, which charges and
							// dials only if the server answers "ok".
							new AlertDialog.Builder(GoodsInfo.this)
									.setTitle("提示")
									.setMessage(
											"查看此货源联系方式需要扣费：0.05元/条，确定拨打电话？[24小时内重复查看不扣费]")
									.setPositiveButton(
											"是",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													SharedPreferences sp = getSharedPreferences(
															"login",
															MODE_PRIVATE);

													executorService
															.execute(new DealHaveMoney());

													// 设置该普通版已经查看过记录
													String wj_user = sp
															.getString(
																	"User_name",
																	"")
															+ goods_ID;
													// The local marker is written as soon as Yes is
													// tapped, before the deduction reply comes back.
													sp.edit()
															.putString(
																	wj_user,
																	goods_ID)
															.commit();

												}
											})
									.setNegativeButton(
											"否",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											}).show();
						}
					} else {
						Toast.makeText(GoodsInfo.this, "该货主没预留联系方式",
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		// 呼叫中心
		btn_call_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number comes from a string resource; an empty resource shows no dialog at
				// all.
				final String call_center_str = getString(R.string.call_center);
				if (!call_center_str.equals("")) {
					new AlertDialog.Builder(GoodsInfo.this)
							.setTitle("提示")
							.setMessage("确定拨打呼叫中心？")
							.setPositiveButton("是",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													Intent.ACTION_CALL, Uri
															.parse("tel:"
																	+ call_center_str));
											startActivity(intent);
										}
									})
							.setNegativeButton(
									"否",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();

				}
			}
		});

		// 投诉判读是否登录
		btn_ts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences sp = getSharedPreferences("login",
						MODE_PRIVATE);
				// A complaint needs login; otherwise a dialog offers the login screen.
				boolean loginState = sp.getBoolean("login_state", false);

				if (!loginState) {
					new AlertDialog.Builder(GoodsInfo.this)
							.setTitle("提示")
							.setMessage("请登陆再投诉！")
							.setPositiveButton("是",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent();
											intent.setClass(GoodsInfo.this,
													LoginActivity.class);
											startActivity(intent);
										}
									})
							.setNegativeButton(
									"否",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();

				} else {
					// The complaint check also accepts the local flag. It keeps a viewed lookState
					// that LookState set from the server.
					String flg = sp.getString(
							sp.getString("User_name", "") + goods_ID, "");
					
					if(flg.equals(goods_ID) ){
						lookState = "已查看";
					}else if (!lookState.equals("已查看")){
						lookState = "未查看";
					}
					
					if (lookState.equals("已查看")) {
						// 是否看过该货源
						Intent intent = new Intent();
						// TsGoods receives the goods and owner ids; the owner fields are null if
						// the detail reply never succeeded.
						intent.putExtra("goods_ID", goods_ID);
						intent.putExtra("goodsUserId", goodsUserID);
						intent.putExtra("goodsUserName", goodsUserName);
						intent.setClass(GoodsInfo.this, TsGoods.class);
						startActivity(intent);
						// This screen is closed, so leaving the complaint screen does not come
						// back here.
						finish();
					} else {
						Toast.makeText(GoodsInfo.this,
								"您未联系过货主了解货源信息，不可投诉！", Toast.LENGTH_LONG)
								.show();
					}
				}

			}
		});

		// 显示地图或位置
		btn_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button label tracks which view is shown: "地图" means the table is visible and
				// a tap switches to the map.
				if (btn_title.getText().toString().equals("地图")) {
					tb_goods_info.setVisibility(View.GONE);
					mapView.setVisibility(View.VISIBLE);
					btn_title.setText("位置");
					// 判读是否有位置信息的坐标
					if (lat == null || lon == null || lat.equals("null") || lon.equals("null")) {
						Toast.makeText(GoodsInfo.this, "该货物没有位置信息",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					tb_goods_info.setVisibility(View.VISIBLE);
					mapView.setVisibility(View.GONE);
					btn_title.setText("地图");
				}

			}
		});
		// Dismissed by GoodsInfoHandler once the detail reply is handled.
		progressDialog.show();

		// The detail request runs off the UI thread; its result goes back through goodsInfoHandler
		// as message.obj.
		new Thread() {
			@Override
			public void run() {
				super.run();

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// 添加要传递的参数
				params.add(new BasicNameValuePair("Id", goods_ID));
				params.add(new BasicNameValuePair("Type", "goods"));
				// The URL is the server_url resource plus the endpoint path; Type "goods" is sent
				// along with the id.
				String returnString = HTTPUtil.postData(getText(
						R.string.server_url) + "/Search/FindDetailsById", params);
				// 通过消息机制将获取的数据返回主线程
				Message message = Message.obtain();
				message.obj = returnString;
				goodsInfoHandler.sendMessage(message);
			}
		}.start();
	}

	// 收藏至服务器服务器
	protected void collectToServer() {
		// A local dialog separate from the loading dialog field, so a favorite request cannot
		// dismiss the loading spinner.
		final ProgressDialog progressDialog = new ProgressDialog(GoodsInfo.this);
		progressDialog.setMessage("正在收藏中……");
		SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
		// These read the "user_ID" and "UserName" keys, not the "User_name" key used for the
		// viewed marker.
		String userId = sp.getString("user_ID", "");
		String userName = sp.getString("UserName", "");
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("sourceId", goods_ID);
		FinalHttp fh = new FinalHttp();
		// The base comes from the server_url3 resource passed through VolleyUtil.serverUrl;
		// FinalHttp delivers the callbacks below.
		fh.post(VolleyUtil.serverUrl(getString(R.string.server_url3)) + "/sendsource/collect", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						Toast.makeText(GoodsInfo.this, "请检查网络或稍后再试！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onStart() {
						super.onStart();
						// The spinner appears only when the request actually starts; every outcome
						// below dismisses it.
						progressDialog.show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject tJsonObject = new JSONObject(
									(String) t);
							// statusCode 1001 shows "收藏成功", 2006 shows "已收藏", and any other code
							// or an unparsable body shows "收藏失败".
							if (tJsonObject.getInt("statusCode") == 1001) {
								showToast("收藏成功");
							} else if (tJsonObject.getInt("statusCode") == 2006) {
								showToast("已收藏");
							} else {
								showToast("收藏失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("收藏失败");
						} finally {
							// Runs on both the parsed and the exception path, so the spinner never
							// stays up after a reply.
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				});
	}

	/**
	 * Short toast used by the favorite callbacks.
	 */
	protected void showToast(String msg) {
		Toast.makeText(GoodsInfo.this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so coming back from LoginActivity updates the
		// contact button and refreshes lookState.
		SharedPreferences loginState = getSharedPreferences("login",
				MODE_PRIVATE);
		boolean login = loginState.getBoolean("login_state", false);

		if (login == false) {
			// Left enabled while logged out so a tap can lead to the login screen even before the
			// phone number loads.
			btn_contact_way.setEnabled(true);
			btn_contact_way.setText("登陆");
		} else {
			btn_contact_way.setText("拨打");
			executorService.execute(new LookState());
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shutdown lets queued tasks finish but rejects new ones, which is why HaveMoneyHandler
		// checks isShutdown before queueing.
		executorService.shutdown();
	}

	// 扣费查看货主联系方式
	class DealHaveMoney implements Runnable {

		/**
		 * Posts username, user id and goods id to SendsourceDeduction and hands the raw reply to
		 * moneyHandler.
		 */
		@Override
		public void run() {
			SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);

			String userName = sp.getString("UserName", "");
			String userId = sp.getString("user_ID", "");

			// With no network it only logs, sends no message, and no call is placed.
			if (HTTPUtil.checkNetWorkStatus2(GoodsInfo.this)) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// 添加要传递的参数
				params.add(new BasicNameValuePair("username", userName));
				params.add(new BasicNameValuePair("wj_id", userId));
				params.add(new BasicNameValuePair("cusid", goods_ID));

				String returnStr = HTTPUtil.postData(getText(R.string.server_url)
						+ "/Deduction/SendsourceDeduction", params);

				Log.d("output", "this is the login-login" + returnStr);

				// 通过消息机制将获取的数据返回主线程
				Message message = Message.obtain();
				message.obj = returnStr;
				moneyHandler.sendMessage(message);
			} else {
				Log.d("output", "网络连接出错");
			}

		}

	}

	class HaveMoneyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnStr = msg.obj.toString();
			try {
				JSONObject jsonObject = new JSONObject(returnStr);
				// A reply whose Success is not "1" is ignored silently; only Success "1" with
				// Model.Message "ok" dials.
				if (jsonObject.getString("Success").equals("1")) {
					if (jsonObject.getJSONObject("Model").getString("Message")
							.equals("ok")) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + telephone_number.trim()));
						startActivity(intent);

						// 已查看过该货源则记录
						Map<String, String> haveCalled = new HashMap<String, String>();
						haveCalled.put("haveCalled", goods_ID);
						AppConfig.setHaveCalledGoodsUser(haveCalled);
						// Every "null" substring becomes "0", so a balance of "null" is stored as
						// "0".
						haveMoney = jsonObject.getJSONObject("Model")
								.getString("haveMoney").replace("null", "0");

						// 余额更新
						SharedPreferences sp = getSharedPreferences("login",
								MODE_PRIVATE);
						sp.edit().putString("haveMoney", haveMoney).commit();
						// The activity may already be destroyed, and queueing on a shut-down pool
						// would throw.
						if (!executorService.isShutdown()) {
							executorService.execute(new LookState());
						}
					} else if (jsonObject.getJSONObject("Model")
							.getString("Message").equals("您的账户余额不够")) {
						Toast.makeText(GoodsInfo.this,
								"您的余额不足，请充值再查看。", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(GoodsInfo.this,
								"繁忙，请您待会再查看。",Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				Log.d("output", "json ex: " + e.toString());
			}
		}

	}

	/**
	 * Asks ExistsDeduction whether this user already paid to view the listing and sets lookState
	 * from the answer.
	 */
	class LookState implements Runnable {

		@Override
		public void run() {
			SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
			String userName = sp.getString("UserName", "");
			if (HTTPUtil.checkNetWorkStatus2(GoodsInfo.this)) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// 添加要传递的参数
				params.add(new BasicNameValuePair("clickman", userName));
				params.add(new BasicNameValuePair("id", goods_ID));
				params.add(new BasicNameValuePair("type", "1"));

				String returnStr = HTTPUtil.postData(getText(R.string.server_url)
						+ "/Deduction/ExistsDeduction", params);
				try {
					JSONObject jsonObject = new JSONObject(returnStr);
					// Only Success "1" with Message "已查看" or "未查看" changes lookState; any other
					// reply leaves it unchanged.
					if (jsonObject.getString("Success").equals("1")) {
						if (jsonObject.getJSONObject("Model")
								.getString("Message").equals("已查看")) {
							lookState = "已查看";

							// 已查看过该货源则记录
							Map<String, String> haveCalled = new HashMap<String, String>();
							haveCalled.put("haveCalled", goods_ID);
							AppConfig.setHaveCalledGoodsUser(haveCalled);
						} else if (jsonObject.getJSONObject("Model")
								.getString("Message").equals("未查看")) {
							lookState = "未查看";
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				// 在工作线程中运行，提示需回到主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(GoodsInfo.this, "请查看网络情况！",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

	}

	/**
	 * Parses the FindDetailsById reply on the UI thread, fills every field and the table, and adds
	 * a map marker when coordinates exist.
	 */
	class GoodsInfoHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnString = msg.obj.toString();

			try {
				JSONObject jsonObject = new JSONObject(returnString);
				if (jsonObject.getString("Success").equals("1")) {

					goodsUserID = jsonObject.getJSONObject("Model").getString(
							"UserId");
					goodsUserName = jsonObject.getJSONObject("Model")
							.getString("UserName");
					telephone_number = jsonObject.getJSONObject("Model")
							.getString("LinkMobile");
					// The contact button is enabled only when a phone number is present.
					if (!telephone_number.equals("")) {
						btn_contact_way.setEnabled(true);
					}
					// A weight containing "方" is a volume: "5方" sets the label to "体积：", and
					// anything else sets it to "重量：".
					if (jsonObject.getJSONObject("Model").getString("Weight")
							.contains("方")) {
						tv_goods_weight.setText(jsonObject.getJSONObject(
								"Model").getString("Weight"));
						tv_weight_or_volume.setText("体积：");
					} else {
						tv_goods_weight.setText(jsonObject.getJSONObject(
								"Model").getString("Weight"));
						tv_weight_or_volume.setText("重量：");
					}
					String municipality = getText(R.string.municipality)
							.toString();
					// Trimmed, then every "null" is removed, so a missing province becomes "" and
					// the concatenation below stays clean.
					from_pro = jsonObject.getJSONObject("Model")
							.getString("FromProv").trim().replace("null", "");
					from_city = jsonObject.getJSONObject("Model")
							.getString("FromCity").trim().replace("null", "");
					// The province is checked against the municipality list, and a listed province
					// drops its city so the place name is not doubled. An empty province is
					// skipped, so its city is kept.
					if (!from_pro.equals("") && municipality.contains(from_pro)) {
						from_city = "";
					}
					to_pro = jsonObject.getJSONObject("Model")
							.getString("ToProv").trim().replace("null", "");
					to_city = jsonObject.getJSONObject("Model")
							.getString("ToCity").trim().replace("null", "");

					if (!to_pro.equals("") && municipality.contains(to_pro)) {
						to_city = "";
					}

					// Province and city are joined without a separator, e.g. "A省" + "B市" gives
					// "A省B市", and only the province is kept when the city was cleared.
					String origin = from_pro + from_city;
					String destination = to_pro + to_city;
					goods_name = jsonObject.getJSONObject("Model").getString(
							"GoodsName");
					car_type = jsonObject.getJSONObject("Model").getString(
							"CarTypeName");
					car_length = jsonObject.getJSONObject("Model").getString(
							"CarLength");
					public_date = jsonObject.getJSONObject("Model")
							.getString("PublicDate");
					String phone = jsonObject.getJSONObject("Model")
							.getString("LinkMobile");
					String s = jsonObject.getJSONObject("Model")
							.getString("Status");
					// A status of "s" in either case means closed; any other value means still
					// open.
					if (s.equalsIgnoreCase("s")) {
						s = "已成交";
					} else {
						s = "未成交";
					}
					btn_favorite.setEnabled(true);
					tv_goods_name.setText(goods_name);
					tv_package_style.setText(jsonObject.getJSONObject("Model")
							.getString("Pack").replace("null", ""));
					tv_goods_sort.setText(jsonObject.getJSONObject("Model")
							.getString("GoodsCategory").trim().replace("null", ""));
					tv_state.setText(s);
					tv_car_length.setText(car_length);
					tv_car_type.setText(car_type);
					tv_ship_price.setText(jsonObject.getJSONObject("Model")
							.getString("Price").trim().replace("null", ""));
					tv_origin.setText(origin);
					tv_destination.setText(destination);
					tv_send_date.setText(jsonObject.getJSONObject("Model")
							.getString("SentDate"));
					tv_information.setText(jsonObject.getJSONObject("Model")
							.getString("Information").replace("null", ""));
					tv_goods_id.setText(jsonObject.getJSONObject("Model")
							.getString("Id").replace("null", ""));
					// Numbers longer than ten characters lose their last four digits on screen:
					// "12345678901" shows as "1234567****". The full number stays in
					// telephone_number for dialing.
					if (!phone.equals("") && phone.length() > 10) {
						phone = phone.substring(0, phone.length() - 4) + "****";
					}
					tv_phone.setText(phone);
					tv_ts_goods_count.setText(jsonObject.getJSONObject("Model")
							.getString("ComplaintCount").replace("null", ""));
					lat = jsonObject.getJSONObject("Model").getString(
							"Latitude");
					lon = jsonObject.getJSONObject("Model").getString(
							"Longitude");

					// Degrees are scaled by 1E6 and truncated to int, so "30.25" becomes 30250000;
					// the map is centered on the point.
					if (!(lat.equals("null") || lon.equals("null"))) {
						GeoPoint geoPoint = new GeoPoint((int) (Double
								.parseDouble(lat) * 1E6), (int) (Double
								.parseDouble(lon) * 1E6));
						mapView.getController().animateTo(geoPoint);
						// The snippet joins route, goods name, car type, car length, publish date,
						// goods id and owner id with commas.
						OverlayItem overLayItem = new OverlayItem(geoPoint,
								"货物信息", origin + "," + destination + ","
										+ goods_name + "," + car_type + ","
										+ car_length + "," + public_date + ","
										+ goods_ID + "," + goodsUserID);
						goodsInfoOverLay.addOverlay(overLayItem);
						mapView.getOverlays().add(goodsInfoOverLay);
					}

				} else {
					Toast.makeText(GoodsInfo.this, "数据加载出错",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// The spinner is dismissed on a parse error and again below; a second dismiss of a
				// dismissed dialog does nothing visible.
				progressDialog.dismiss();
			}
			progressDialog.dismiss();
		}
	}
}
