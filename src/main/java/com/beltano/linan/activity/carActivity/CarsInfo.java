/*
 * Shows the details of one vehicle listing, fetched by the id passed in the launching Intent, in a
 * table that can be swapped for a map with a marker at the vehicle's position. onCreate starts a
 * background request. Its JSON reply goes through CarsHandler to dataFormat on the main thread,
 * which fills the views and the fields that later taps rely on. In parallel, LookState asks the
 * server whether this user has already paid to see the contact number and stores the answer in
 * lookState. The dial button reads that state to choose between dialing at once and charging first
 * through DealHaveMoney and HaveMoneyHandler, while the favorite button posts the listing to the
 * server once the user is logged in.
 */
package com.beltano.linan.activity.carActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ImageView;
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
import com.beltano.linan.autonavi.CarOverlay;
import com.beltano.linan.http.HTTPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CarsInfo extends BaseActivityForMap {

	private TextView title;
	public Button title_btn;
	private Button title_back;
	private Button btn_favorite;
	private Button btn_contact_way;
	private Button btn_call_center;

	// 车源信息面板控件
	private TextView tv_carNo; // 车牌号
	private TextView tv_driver;// 司机
	private TextView tv_driver_mobile; // 司机联系方式
	private TextView tv_car_length;// 车长
	private TextView tv_car_type; // 车型
	private TextView tv_dead_weight; // 载重
	private TextView tv_owner; // 车主
	private TextView tv_owner_mobile; // 车主联系方式
	private TextView tv_main_road; // 主营线路
	private TextView tv_public_date; // 发布日期
	private TextView tv_position_date; // 定位日期
	private TextView tv_fax; // 传真
	private TextView tv_location;
	private ImageView img_locationType;
	private TextView tv_locationType;
	private TextView tv_gongZ_num; // 公证数量
	private TextView tv_remark; // 备注信息
	private TextView tv_car_id;

	public TableLayout tb_car_info;
	public MapView mapView;
	private MapController mapController;
	public View popView;
	private CarOverlay myOverlay;

	private ProgressDialog progressDialog;

	/**
	 * Both handlers are created while the activity is constructed on the main thread, so their
	 * handleMessage runs there and may touch views even though the messages are sent from worker
	 * threads.
	 */
	private CarsHandler carsHandler = new CarsHandler();
	protected Handler moneyHandler = new HaveMoneyHandler();

	/**
	 * Listing id from the "Id" extra; it is sent with the detail, charge and view-state requests,
	 * and is appended last in the map marker's snippet.
	 */
	private String carsID;
	public String haveMoney;
	/**
	 * Unmasked driver phone from the detail reply, with any "null" text removed; it is used for
	 * dialing, while the table shows only a masked copy.
	 */
	private String telephone_number;
	/**
	 * Runs LookState and DealHaveMoney tasks; it is shut down in onDestroy, after which
	 * HaveMoneyHandler stops submitting to it.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	/**
	 * Empty until the first LookState reply, then "已查看" (already viewed) or "未查看" (not viewed). It
	 * is volatile because a pool thread writes it and the click listener reads it on the main
	 * thread.
	 */
	private volatile String lookState = "";// 查看状态
	/**
	 * Server-side id from the detail reply; the favorite request sends it, so it holds a value
	 * only after dataFormat has run.
	 */
	private String car_id;
	/**
	 * Raw coordinate strings from the reply; they may hold the text "null", which both the map
	 * button and dataFormat check for.
	 */
	private String lat;
	private String lon;
	private String license;
	private String main_route;
	private String car_type;
	private String car_length;
	private String stop_area;
	private String car_statuse;
	private String car_location;
	/**
	 * True when launched with is_favorite, in which case the favorite button is hidden.
	 */
	private boolean is_favorite;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Feature 7 is Window.FEATURE_CUSTOM_TITLE; it must be requested before setContentView,
		// and the custom title layout can be set only after that.
		Window localWindow = getWindow();
		localWindow.requestFeature(7);

		setContentView(R.layout.cars_info);
		localWindow.setFeatureInt(7, R.layout.button_title_comm);

		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		btn_favorite = (Button) findViewById(R.id.title_btn_search);
		title_back = (Button) findViewById(R.id.title_back);

		title.setText("车源详细");
		title_btn.setText("地图");
		btn_favorite.setText("收藏");
		btn_favorite.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		carsID = intent.getStringExtra("Id");
		is_favorite = intent.getBooleanExtra("is_favorite", false);
		if (is_favorite) {
			btn_favorite.setVisibility(View.GONE);
		}

		/**
		 * 看过查看过次条信息
		 */
		executorService.execute(new LookState());

		// Must run before progressDialog.show() and before btn_contact_way and btn_call_center get
		// listeners, because it creates the dialog and finds those buttons; calling it later would
		// leave them null here.
		initializeWidget();
		progressDialog.show();
		// The detail request blocks on the network, so it runs on a plain thread; the reply string
		// is handed to carsHandler so the views are updated on the main thread, where the loading
		// dialog is also dismissed.
		new Thread() {
			@Override
			public void run() {
				super.run();
				Message msg = Message.obtain();
				msg.obj = requestJsonString();
				carsHandler.sendMessage(msg);
			}
		}.start();

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button label doubles as the toggle state: "地图" (map) means the table is
				// showing, so the tap switches to the map and relabels the button "位置" (position);
				// any other label switches back.
				if (title_btn.getText().toString().equals("地图")) {
					tb_car_info.setVisibility(View.GONE);
					mapView.setVisibility(View.VISIBLE);
					title_btn.setText("位置");
					tb_car_info.setVisibility(View.GONE);
					mapView.setVisibility(View.VISIBLE);
					// A toast warns when no coordinates arrived; the map is still shown, but
					// without a marker, because dataFormat adds one only for real coordinates.
					if (lat == null || lon == null || lat.equals("null")
							|| lon.equals("null")) {
						Toast.makeText(CarsInfo.this, "该车辆没有位置信息",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					tb_car_info.setVisibility(View.VISIBLE);
					mapView.setVisibility(View.GONE);
					title_btn.setText("地图");
				}
			}
		});

		// 收藏
		btn_favorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断是否登录
				boolean is_login = getSharedPreferences("login",
						Context.MODE_PRIVATE).getBoolean("login_state",
						false);
				// Login state comes from the "login" preferences; logged-out users are sent to
				// LoginActivity instead of posting.
				if (is_login) {
					collectToServer();
				} else {
					Intent intent = new Intent();
					intent.setClass(CarsInfo.this, LoginActivity.class);
					startActivity(intent);
				}
			}
		});

		btn_contact_way.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onResume sets this label to "登陆" (login) when logged out and to "拨打" (dial)
				// otherwise, so the label tells which action a tap means.
				if (btn_contact_way.getText().toString().equals("登陆")) {
					Intent intent = new Intent();
					intent.setClass(CarsInfo.this, LoginActivity.class);
					startActivity(intent);
				} else {
					// There is nothing to dial if the reply had no driver phone; because
					// dataFormat strips "null" text, an absent number ends up empty.
					if (telephone_number != null
							&& !telephone_number.trim().equals("")) {
						// Already paid, so the user confirms and the number is dialed straight
						// away with no charge.
						if (lookState.equals("已查看")) {
							new AlertDialog.Builder(CarsInfo.this)
									.setTitle("提示")
									.setMessage("您已经查看过该条记录，再次查看不扣费。")
									.setPositiveButton("是",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													// ACTION_CALL places the call directly rather than
													// opening the dialer, which requires the CALL_PHONE
													// permission.
													Intent intent1 = new Intent(
															Intent.ACTION_CALL,
															Uri.parse("tel:"
																	+ telephone_number
																			.trim()));
													startActivity(intent1);
												}
											})
									.setNegativeButton("否",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).show();
						} else if (lookState.equals("未查看")) {
							// Not yet paid: after confirmation, DealHaveMoney charges on the pool,
							// and HaveMoneyHandler dials only if the server accepts the charge.
							new AlertDialog.Builder(CarsInfo.this)
									.setTitle("提示")
									.setMessage(
											"查看此车源联系方式需要扣费：0.05元/条，确定拨打电话？[24小时内重复查看不扣费]")
									.setPositiveButton("是",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													/**
													 * ①第一次查看提示扣费，②确定后判断余额是否够 ③如果余额不够则提示充值后再查看。
													 * ④如余额足够则扣费并允许立即拨打电话。
													 */
													executorService
															.execute(new DealHaveMoney());
												}
											})
									.setNegativeButton("否",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).show();
						} else {
							// lookState is still empty because LookState has not answered yet; the
							// toast asks the user to retry, and a fresh query is started so the
							// next tap can decide.
							Toast.makeText(CarsInfo.this, "正在获取查看状态，请稍后再试",
									Toast.LENGTH_SHORT).show();
							executorService.execute(new LookState());
						}
					} else {
						Toast.makeText(CarsInfo.this, "该货主没预留联系方式",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		btn_call_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String call_center_str = getString(R.string.call_center);
				// The confirmation dialog is offered only when the call_center string resource is
				// non-empty.
				if (!call_center_str.equals("")) {
					new AlertDialog.Builder(CarsInfo.this)
							.setTitle("提示")
							.setMessage("确定拨打呼叫中心？")
							.setPositiveButton("是",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											Intent intent = new Intent(
													Intent.ACTION_CALL,
													Uri.parse("tel:"
															+ call_center_str));
											startActivity(intent);
										}
									})
							.setNegativeButton("否",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									}).show();
				}
			}
		});
	}

	// 收藏到服务器
	protected void collectToServer() {
		// A local dialog, separate from the field of the same name that is used for the detail
		// load.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在收藏中……");
		SharedPreferences sp = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// Both identity values come from the "login" preferences and default to empty.
		String userId = sp.getString("user_ID", "");
		String userName = sp.getString("UserName", "");
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("carId", car_id);

		FinalHttp fh = new FinalHttp();
		// FinalHttp posts asynchronously; onStart shows the dialog, and both onFailure and the
		// finally block in onSuccess dismiss it, so it closes whatever the outcome.
		fh.post((VolleyUtil.serverUrl(getString(R.string.server_url3)) + "/car/collect"), params,
				new AjaxCallBack<String>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {

						super.onFailure(t, errorNo, strMsg);
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						showToast("请检查网络或稍后再试！");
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
						try {
							JSONObject tJsonObject = new JSONObject(t);
							// statusCode 1001 shows "收藏成功" (saved), 2006 shows "已收藏" (already
							// saved), and any other code shows a failure toast; a reply that is
							// not JSON or lacks statusCode is only logged.
							if (tJsonObject.getInt("statusCode") == 1001) {
								showToast("收藏成功");
							} else if (tJsonObject.getInt("statusCode") == 2006) {
								showToast("已收藏");
							} else {
								showToast("收藏失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}

					}
				});
	}

	protected void showToast(String msg) {
		Toast.makeText(CarsInfo.this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		// Stops the pool from accepting new tasks; tasks already running still finish and may post
		// to the handlers.
		executorService.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Runs on every return to this screen, so after the user logs in through LoginActivity the
		// contact button switches from login to dial.
		boolean loginState = getSharedPreferences("login",
				Context.MODE_PRIVATE).getBoolean("login_state", false);
		if (loginState) {
			btn_contact_way.setText("拨打");
		} else {
			btn_contact_way.setEnabled(true);
			btn_contact_way.setText("登陆");
		}
	}

	private void initializeWidget() {
		tv_carNo = (TextView) findViewById(R.id.tv_carNo);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_driver_mobile = (TextView) findViewById(R.id.tv_driver_mobile);
		tv_car_length = (TextView) findViewById(R.id.tv_car_length);
		tv_car_type = (TextView) findViewById(R.id.tv_car_type);
		tv_dead_weight = (TextView) findViewById(R.id.tv_dead_weight);
		tv_owner = (TextView) findViewById(R.id.tv_owner);
		tv_owner_mobile = (TextView) findViewById(R.id.tv_owner_mobile);
		tv_main_road = (TextView) findViewById(R.id.tv_main_road);
		tv_fax = (TextView) findViewById(R.id.tv_fax);
		tv_public_date = (TextView) findViewById(R.id.tv_public_date);
		tv_position_date = (TextView) findViewById(R.id.tv_position_date);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_locationType = (TextView) findViewById(R.id.tv_locationType);
		img_locationType = (ImageView) findViewById(R.id.img_locationType);
		tv_gongZ_num = (TextView) findViewById(R.id.tv_gongZ_num);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_car_id = (TextView) findViewById(R.id.tv_car_id);

		btn_contact_way = (Button) findViewById(R.id.btn_contact_way);
		btn_call_center = (Button) findViewById(R.id.btn_call_center);

		tb_car_info = (TableLayout) findViewById(R.id.tb_car_info);

		mapView = (MapView) findViewById(R.id.mapView);
		// The map starts at zoom level 14 with built-in zoom controls; dataFormat later centers it
		// on the vehicle.
		mapView.setStreetView(true);
		mapController = mapView.getController();
		mapView.setBuiltInZoomControls(true);
		mapController.setZoom(14);

		// 创建对话框progressDialog
		progressDialog = new ProgressDialog(this); // 创建进度对话框对象
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度对话框风格
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在加载数据...");
	}

	/**
	 * Blocking POST of the listing id with Type "cars" to /Search/FindDetailsById; it must run off
	 * the main thread, and it returns whatever HTTPUtil.postData gives back.
	 */
	public String requestJsonString() {
		String str = "";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", carsID));
		nameValuePairs.add(new BasicNameValuePair("Type", "cars"));
		str = HTTPUtil.postData(getText(R.string.server_url)
				+ "/Search/FindDetailsById", nameValuePairs);
		return str;
	}

	/**
	 * 数据格式化
	 */
	public void dataFormat(String str) {
		// An empty reply is ignored: the views stay blank, and only the caller closes the loading
		// dialog.
		if (str.equals("")) {

		} else {
			try {
				JSONObject jsonObject = new JSONObject(str);
				// Only Success "1" fills the screen; any other value, or a JSON error, shows
				// "数据加载出错" (load error).
				if (jsonObject.getString("Success").trim().equals("1")) {
					// Each field has the text "null" stripped, so a JSON null, which getString
					// reads back as "null", shows as empty.
					telephone_number = jsonObject.getJSONObject("Model")
							.getString("DriverPhone").replace("null", "");
					if (!telephone_number.trim().equals("")) {
						btn_contact_way.setEnabled(true);
					}
					String car_NO_str = jsonObject.getJSONObject("Model")
							.getString("CarNo").replace("null", "");
					// Masks the last two characters of the plate: for "ABC123", the substring "23"
					// becomes "**", giving "ABC1**". Plates shorter than two characters are left
					// as they are.
					if (car_NO_str.length() >= 2)
						car_NO_str = car_NO_str.replace(car_NO_str
								.substring(car_NO_str.length() - 2), "**");
					String driver_str = jsonObject.getJSONObject("Model")
							.getString("Driver").replace("null", "");
					String driver_mobile_str = jsonObject.getJSONObject("Model")
							.getString("DriverPhone").replace("null", "");
					// Numbers longer than ten characters keep their first seven: in "13812345678",
					// the part "5678" from index 7 is replaced, giving "1381234****". Shorter
					// numbers show unmasked, and the owner number below follows the same rule.
					if (!driver_mobile_str.equals("")
							&& driver_mobile_str.length() > 10)
						driver_mobile_str = driver_mobile_str.replace(
								driver_mobile_str.substring(7,
										driver_mobile_str.length()), "****");
					String car_length_str = jsonObject.getJSONObject("Model")
							.getString("CarLength").replace("null", "");
					String car_type_str = jsonObject.getJSONObject("Model")
							.getString("CarTypeName").replace("null", "");
					String dead_weight_str = jsonObject.getJSONObject("Model")
							.getString("DeadWeight").replace("null", "");
					String owner_str = jsonObject.getJSONObject("Model")
							.getString("OwnName").replace("null", "");
					String owner_mobile_str = jsonObject.getJSONObject("Model")
							.getString("OwnPhone").replace("null", "");
					if (owner_mobile_str.length() > 10)
						owner_mobile_str = owner_mobile_str.replace(
								owner_mobile_str.substring(7, owner_mobile_str
										.length()), "****");
					String mail_road_str = jsonObject.getJSONObject("Model")
							.getString("MainRoad").replace("null", "");
					// The value is read and discarded, but a missing key still throws
					// JSONException, which ends the whole fill with the error toast.
					jsonObject.getJSONObject("Model")
							.getString("FromAddr").replace("null", "");
					String public_date_str = jsonObject.getJSONObject("Model")
							.getString("PublicDate").replace("null", "");
					String position_date_str = jsonObject.getJSONObject(
							"Model").getString("LocationDate").replace("null",
							"");
					String location = jsonObject.getJSONObject("Model")
							.getString("LocationCity").replace("null", "");
					String locationType = jsonObject.getJSONObject("Model")
							.getString("LbsFrom").replace("null", "");
					String gongZ_num = jsonObject.getJSONObject("Model")
							.getString("NotarizedCount").replace("null", "");
					jsonObject.getJSONObject("Model")
							.getString("LocationAddress").replace("null", "");
					String remark_str = jsonObject.getJSONObject("Model")
							.getString("Infomation").replace("null", "");
					String stop_area_str = jsonObject.getJSONObject("Model")
							.getString("StopArea").replace("null", "");
					car_id = jsonObject.getJSONObject("Model")
							.getString("Id").replace("null", "");
					String fax = jsonObject.getJSONObject("Model")
							.getString("Fax").replace("null", "");
					
					license = car_NO_str;
					main_route = mail_road_str;
					car_type = car_type_str;
					car_length = car_length_str;
					stop_area = stop_area_str;
					car_location = location;
					car_statuse = fax;

					tv_carNo.setText(car_NO_str);
					tv_driver.setText(driver_str);
					tv_driver_mobile.setText(driver_mobile_str);
					tv_car_length.setText(car_length_str);
					tv_car_type.setText(car_type_str);
					tv_dead_weight.setText(dead_weight_str);
					tv_owner.setText(owner_str);
					tv_owner_mobile.setText(owner_mobile_str);
					tv_main_road.setText(mail_road_str);
					tv_public_date.setText(public_date_str);
					tv_position_date.setText(position_date_str);
					tv_remark.setText(remark_str);
					tv_car_id.setText(car_id);
					tv_fax.setText(fax);
					tv_location.setText(location);
					// LbsFrom codes: "1" means base-station location with its icon, "2" and "3"
					// both mean mobile-client location, and "5" means card-swipe location; any
					// other code blanks the label and leaves the icon unchanged.
					if (locationType.equals("1")) {
						locationType = "基站定位";
						img_locationType
								.setBackgroundResource(R.drawable.jz_location);
					} else if (locationType.equals("2")) {
						locationType = "手机客户端定位";
						img_locationType
								.setBackgroundResource(R.drawable.app_location);
					} else if (locationType.equals("3")) {
						locationType = "手机客户端定位";
						img_locationType
								.setBackgroundResource(R.drawable.app_location);
					} else if (locationType.equals("5")) {
						locationType = "刷卡定位";
						img_locationType
								.setBackgroundResource(R.drawable.ka_location);
					} else {
						locationType = "";
					}
					tv_locationType.setText(locationType);
					tv_gongZ_num.setText(gongZ_num);
					
					// Read raw, without "null" stripping, so the text "null" marks a missing
					// coordinate both here and in the map button.
					lat = jsonObject.getJSONObject("Model").getString(
							"Latitude");
					lon = jsonObject.getJSONObject("Model").getString(
							"Longitude");
					if (lat.equals("null") || lon.equals("null")) {

					} else {
						// GeoPoint takes integer microdegrees, so a latitude of "30.25" becomes
						// 30250000.
						GeoPoint point = new GeoPoint(
								(int) (Double.parseDouble(lat) * 1e6),
								(int) (Double.parseDouble(lon) * 1e6));
						mapView.getController().animateTo(point);
						Drawable marker = getResources().getDrawable(
								R.drawable.marker);
						// The marker needs explicit bounds; a drawable taken from resources starts
						// with empty bounds and would draw at zero size.
						marker.setBounds(0, 0, marker.getIntrinsicWidth(),
								marker.getIntrinsicHeight());
						myOverlay = new CarOverlay(marker, this, mapView);
						// The snippet joins the masked plate, main route, type, length, stop area
						// and carsID with commas, in that order.
						myOverlay
								.addOverlay(new OverlayItem(
										point,
										"车源信息",
										car_NO_str + "," + mail_road_str
												+ "," + car_type_str + ","
												+ car_length_str + ","
												+ stop_area_str + "," + carsID));
						mapView.getOverlays().add(myOverlay);
					}
				} else {
					Toast.makeText(CarsInfo.this, "数据加载出错", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(CarsInfo.this, "数据加载出错", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Returns false to tell the map activity base that no route is displayed.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Receives the detail reply from the thread started in onCreate, fills the screen, then closes
	 * the loading dialog, which stays up until this runs.
	 */
	class CarsHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			String str = msg.obj.toString();
			dataFormat(str);
			progressDialog.dismiss();
		}
	}

	/**
	 * Runs on the pool after the user confirms the charge; it posts the user name, user id and
	 * listing id to the deduction endpoint and passes the reply to moneyHandler.
	 */
	class DealHaveMoney implements Runnable {

		@Override
		public void run() {
			SharedPreferences app = CarsInfo.this
					.getSharedPreferences("login", MODE_PRIVATE); // 读取配置文件数据
			String UserName = app.getString("UserName", ""); // 通过关键字username获得储存的用户名信息
			String UserId = app.getString("user_ID", ""); // 通过关键字user_id获得储存的用户ID
			// When HTTPUtil.checkNetWorkStatus3 reports no network, no request is sent, and a
			// toast is posted through runOnUiThread because this code runs off the main thread.
			if (HTTPUtil.checkNetWorkStatus3(CarsInfo.this)) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs
						.add(new BasicNameValuePair("username", UserName));
				nameValuePairs.add(new BasicNameValuePair("wj_id", UserId));
				nameValuePairs.add(new BasicNameValuePair("cusid", carsID));
				String request = HTTPUtil.postData(
						getText(R.string.server_url) + "/Deduction/UpdateCarDeduction",
						nameValuePairs);
				Log.d("output", "this is the login-login" + request);
				Message msg = Message.obtain();
				msg.obj = request;
				moneyHandler.sendMessage(msg);
			} else {
				Log.d("output", "网络连接出错");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(CarsInfo.this, "请查看网络情况！", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
		}

	}

	/**
	 * 余额够（第一次查看车源扣费并且可以直接拨打电话）
	 * 
	 */
	class HaveMoneyHandler extends Handler {
		/**
		 * Only a Success "1" reply is acted on; any other value shows nothing. Message "ok" means
		 * the charge went through, so the app dials, stores the returned balance and refreshes
		 * lookState.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = msg.obj.toString();
			try {
				JSONObject jsonObject = new JSONObject(str);
				if (jsonObject.getString("Success").equals("1")) {
					if (jsonObject.getJSONObject("Model").getString("Message")
							.equals("ok")) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:"+ telephone_number.trim()));
						startActivity(intent);
						// A null balance is stored as "0" in the "login" preferences under
						// haveMoney.
						haveMoney = jsonObject.getJSONObject("Model")
								.getString("haveMoney").replace("null", "0");
						SharedPreferences sp = getSharedPreferences("login",
								Context.MODE_PRIVATE);
						sp.edit().putString("haveMoney", haveMoney).commit();
						// 看过查看过次条信息
						if (!executorService.isShutdown()) {
							// Refreshing lookState lets later taps see "已查看" and dial without a
							// charge; the refresh is skipped once the pool is shut down, because
							// the pool would reject the task.
							executorService.execute(new LookState());
						}
					} else if (jsonObject.getJSONObject("Model").getString(
							"Message").equals("您的账户余额不够")) {
						// The server's insufficient-balance message becomes a prompt to recharge
						// before viewing.
						Toast.makeText(CarsInfo.this, "您的余额不足，请充值再查看。",
								Toast.LENGTH_SHORT).show();
					} else if (jsonObject.getJSONObject("Model").getString(
							"Message").trim().equals("refuse")) {
						// "refuse" shows the server's own Content text; any unrecognized message
						// shows the busy toast.
						Toast.makeText(CarsInfo.this,
								jsonObject.getJSONObject("Model").getString(
										"Content"), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CarsInfo.this, "繁忙，请您待会再查看。",
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON, or lacks an expected key, is treated the same as
				// a busy server.
				Log.d("output", "json ex: " + e.toString());
				Toast.makeText(CarsInfo.this, "繁忙，请您待会再查看。",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 查看状态
	 * 
	 */
	class LookState implements Runnable {
		/**
		 * Asks whether this user has already viewed this listing, sending the stored user name as
		 * clickman, the listing id, and type "0".
		 */
		@Override
		public void run() {
			SharedPreferences app = CarsInfo.this
					.getSharedPreferences("login", MODE_PRIVATE); // 读取配置文件数据
			String UserName = app.getString("UserName", ""); // 通过关键字username获得储存的用户名信息
			if (HTTPUtil.checkNetWorkStatus2(CarsInfo.this)) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("clickman", UserName));
				nameValuePairs.add(new BasicNameValuePair("id", carsID));
				nameValuePairs.add(new BasicNameValuePair("type", "0"));
				String str = HTTPUtil.postData(getText(R.string.server_url)
						+ "/Deduction/ExistsDeduction", nameValuePairs);
				try {
					JSONObject jsonObject = new JSONObject(str);
					// Only the two known messages change lookState; any other reply or a parse
					// error leaves the previous value, and the dial button treats an empty value
					// as still loading.
					if (jsonObject.getString("Success").equals("1")) {
						if (jsonObject.getJSONObject("Model")
								.getString("Message").equals("已查看")) {
							lookState = "已查看";
						} else if(jsonObject.getJSONObject("Model")
								.getString("Message").equals("未查看")){
							lookState = "未查看";
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// 在工作线程中，提示需切换到主线程显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(CarsInfo.this, "请查看网络情况！", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
		}
	}

}
