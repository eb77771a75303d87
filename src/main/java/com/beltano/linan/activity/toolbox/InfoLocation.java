/*
 * Looks up a driver's position from a phone number typed by the user and marks it on a map. A tap
 * on the locate button asks the user to accept a per-use fee, then chains POSTs through FinalHttp
 * callbacks: a balance check, then the location request if the balance reply allows it, then a
 * deduction log after a located reply, whose answer stores the remaining balance in the "login"
 * preferences. The progress dialog, map overlays and controller are built in initialize and
 * setMap, which onCreate runs before attaching listeners. A nested Handler can also plot a list of
 * cars from a JSON message.
 */
package com.beltano.linan.activity.toolbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.autonavi.CarsLocationOverlay;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.UtilLocation;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoLocation extends BaseActivityForMap {
	private TextView title;
	private Button title_btn, title_back;

	private ProgressDialog progressDialog;
	private EditText ed_telephone;
	private Button btn_location;

	private MapView mapView;
	private List<Overlay> mapOverlays;
	private MyLocationOverlay myLocationOverlay;
	/**
	 * Marker overlay for located positions; tagLocation clears it and adds one item, while the
	 * handler adds one item per car.
	 */
	private CarsLocationOverlay myOverlay;
	private MapController mapController;
	UtilLocation utilLocation;

	private LocationHandler locationHandler = new LocationHandler();

	/**
	 * Last car coordinates written by LocationHandler; tagLocation uses its own locals instead.
	 */
	private double lat, lon;
	/**
	 * Created in initialize; every request in this class is sent through this one client.
	 */
	private FinalHttp finHttp = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// Android requires requestFeature before setContentView; setFeatureInt then supplies the
		// custom title layout whose views are looked up next.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(R.layout.info_location);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);

		title = (TextView) this.findViewById(R.id.title);
		title_btn = (Button) this.findViewById(R.id.title_btn);
		title_back = (Button) this.findViewById(R.id.title_back);

		title_btn.setText("首页");
		title.setText("快捷定位");

		HTTPUtil.checkNetWorkStatus(InfoLocation.this);

		// Must run first, since setMap uses mapView and the next line uses btn_location, both
		// assigned here.
		initialize();
		setMap();

		btn_location.setOnClickListener(btn_location_listener);

		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the main menu without finishing this screen, so back returns here.
				intent.setClass(InfoLocation.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});

	}

	public void initialize() {
		ed_telephone = (EditText) findViewById(R.id.ed_telephone_input);
		btn_location = (Button) findViewById(R.id.btn_location);
		mapView = (MapView) findViewById(R.id.MapView01);

		progressDialog = new ProgressDialog(this);
		// Not cancelable, so it stays up until a callback dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在定位...");

		finHttp = new FinalHttp();
	}
	
	public void setMap() {
		mapView.setStreetView(true); // 设置MapView显示为街道模式
		mapView.setSatellite(false);
		mapView.setBuiltInZoomControls(true); // 设置启用内置的缩放控件

		mapController = mapView.getController(); // 获取地图控制
		mapController.setZoom(18); // 为地图设置默认缩放的级别

		// 获取地图叠加
		mapOverlays = mapView.getOverlays();

		// 获取我的位置叠加显示
		myLocationOverlay = new MyLocationOverlay(this, mapView);
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();

		// 添加我的位置到地图叠加显示列表
		mapOverlays.add(myLocationOverlay);

		// 默认的地图中心点
		GeoPoint mPoint = new GeoPoint(23257100, 113357200);
		// The point above is in millionths of a degree, the same scale tagLocation gets by
		// multiplying by 1E6.
		mapController.animateTo(mPoint);// 改变地图中心点

		Drawable drawable = getResources().getDrawable(R.drawable.marker);
		// Uses the marker's intrinsic size as its bounds; a drawable with no bounds set draws at
		// zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());

		// Created here but put on the map only when tagLocation or the handler first plots a
		// point.
		myOverlay = new CarsLocationOverlay(drawable, this, true);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public View.OnClickListener btn_location_listener = new View.OnClickListener() {
		public void onClick(View v) {
			// The input is trimmed, so a number made only of spaces counts as empty and sends
			// nothing.
			if (ed_telephone.getText().toString().trim().equals("")) {
				Toast.makeText(InfoLocation.this, "请输入司机手机号码", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Cancel has a null listener, so it only closes the dialog and no request is made.
				new AlertDialog.Builder(InfoLocation.this)
						.setTitle("定位")
						.setMessage("定位功能使用费：0.2元/次，定位不成功不会扣费，您确定要使用该功能吗？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										SharedPreferences sp = getSharedPreferences(
												"login", Activity.MODE_PRIVATE);
										AjaxParams params = new AjaxParams();
										params.put("wj_id", sp.getString(
												"user_ID", null));
										// Base address from the server_url resource through
										// VolleyUtil.serverUrl, then the path with a trailing "?";
										// the params travel in the POST body.
										finHttp
												.post(
														VolleyUtil.serverUrl(getResources()
																.getString(
																		R.string.server_url))
																.concat(
																		"/Deduction/CheckUserMoney?"),
														params,
														BalanceCallBack);
									}
								}).show();
			}
		}
	};

	/**
	 * Handles the balance check reply and, when allowed, starts the location request.
	 */
	private AjaxCallBack<String> BalanceCallBack = new AjaxCallBack<String>() {

		@Override
		public void onStart() {
			super.onStart();
			// 显示进度对话框
			progressDialog.show();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			progressDialog.dismiss();
			Toast.makeText(InfoLocation.this, "网络繁忙", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(String str) {
			super.onSuccess(str);
			JSONObject jsonObj = null;
			System.out.println("Balance-->" + str);
			try {
				jsonObj = new JSONObject(str);
				// optInt gives 0 when Success is missing or not a number, so such replies fall to
				// the network-error toast.
				if (jsonObj.optInt("Success") == 1) {
					JSONObject jsonMsg = jsonObj.getJSONObject("Model");
					// Message codes: 0 shows the low-balance dialog, 1 requests the location, 2
					// reports an unknown user, and any other value does nothing.
					switch (jsonMsg.optInt("Message")) {
					case 0:
						new AlertDialog.Builder(InfoLocation.this).setTitle(
								"提示").setMessage("您的余额不足，请您及时充值！").setPositiveButton(
								"确认", null).show();
						break;
					case 1:
						SharedPreferences sp = getSharedPreferences("login",
								Activity.MODE_PRIVATE);
						
						AjaxParams params = new AjaxParams();
						
						// Account name and password come from the login preferences; the mobile is
						// the trimmed number from the text field.
						params.put("userName", sp.getString("User_name", null));
						params.put("password", sp.getString("password", null));
						params.put("mobile", ed_telephone.getText().toString().trim());
						params.put("returnType", "json");
						params.put("opertype", "1");

						// Sent to the server_url3 address, not the one used for the balance check.
						finHttp.post(
								VolleyUtil.serverUrl(getResources()
										.getString(R.string.server_url3))
										.concat("/location/sinosafe/index!sendLocation.jf?"),
								params, LocationCallBack);
						break;
					case 2:
						Toast.makeText(InfoLocation.this, "没有此用户",
								Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				} else {
					Toast.makeText(InfoLocation.this, "网络异常",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				Toast.makeText(InfoLocation.this, "数据解析错误", Toast.LENGTH_SHORT)
						.show();
			} finally {
				// Runs on every outcome, including the parse-error branch that already dismissed;
				// LocationCallBack.onStart shows the dialog again for the next request.
				progressDialog.dismiss();
			}
		}

	};

	/**
	 * Stores the haveMoney value from a successful deduction reply; other replies and parse errors
	 * leave the stored value unchanged, and no progress dialog is used.
	 */
	private AjaxCallBack<String> PayCallBack = new AjaxCallBack<String>() {

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			Toast.makeText(InfoLocation.this, "网络繁忙", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(String str) {
			super.onSuccess(str);
			JSONObject jsonObj = null;
			System.out.println("PayLocation-->" + str);
			SharedPreferences sp = getSharedPreferences("login", Activity.MODE_PRIVATE);
			try {
				jsonObj = new JSONObject(str);
				if (jsonObj.optInt("Success") == 1) {
					JSONObject jsonMoney = jsonObj.getJSONObject("Model");
					sp.edit().putString("haveMoney",jsonMoney.optString("haveMoney")).commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Handles the location reply: plots and bills a found position, or asks for an authorization
	 * SMS.
	 */
	private AjaxCallBack<String> LocationCallBack = new AjaxCallBack<String>() {

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			progressDialog.dismiss();
			Toast.makeText(InfoLocation.this, "网络繁忙", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart() {
			super.onStart();
			progressDialog.show();
		}

		@Override
		public void onSuccess(String str) {
			super.onSuccess(str);
			JSONObject jsonObj = null;
			System.out.println("Location-->" + str);

			try {
				jsonObj = new JSONObject(str);
				// getInt throws when statusCode is missing, which goes to the catch and not to the
				// SMS branch; 1001 is the only code treated as located.
				if (jsonObj.getInt("statusCode") == 1001) {
					JSONObject jsonResult = jsonObj.getJSONObject("result");
					// The result object is passed as text and parsed again inside tagLocation.
					tagLocation(jsonResult.toString());
					
					SharedPreferences sp = getSharedPreferences("login",
							Activity.MODE_PRIVATE);
					AjaxParams params = new AjaxParams();
					params.put("wj_id", sp.getString("user_ID", null));
					params.put("username", sp.getString("User_name", null));
					// Coordinates are forwarded as strings; optString sends "" for a missing key.
					params.put("x", jsonResult.optString("X"));
					params.put("y", jsonResult.optString("Y"));
					params.put("address", jsonResult.optString("address"));
					params.put("timestamp", jsonResult.optString("timestamp"));
					params.put("mobile", jsonResult.optString("mobile"));

					// The deduction is posted only here, after a located reply, matching the
					// dialog's promise that failed lookups cost nothing.
					finHttp.post(
							VolleyUtil.serverUrl(getResources().getString(R.string.server_url)).concat(
									"/Deduction/Pos_LogDeduction?"), params,
							PayCallBack);
					new AlertDialog.Builder(InfoLocation.this)
							.setTitle("定位成功")
							.setMessage("详细地址："+jsonResult.optString("address"))
							.setPositiveButton("确定", null).show();
				} else {
					AjaxParams smsParams = new AjaxParams();
					// Uses the number still in the text field, not a value from the reply.
					smsParams.put("mobile",ed_telephone.getText().toString().trim());
					smsParams.put("returnType", "json");

					finHttp.post(VolleyUtil.serverUrl(getResources().getString(R.string.server_url3))
							.concat("/location/sinosafe/index!mobileRegister.jf?"),
							smsParams, SMSCallBack);

					new AlertDialog.Builder(InfoLocation.this)
							.setTitle("温馨提示")
							.setMessage("定位失败！\n尊敬的客户，该号码尚未授权定位，已发送定位短信给该号码机主，机主回复Y，即可获取位置信息！或者通知对方安装车讯通手机软件，亦可获取位置信息！\n请司机发送短信Y到10650000000开通定位\n全国免费咨询电话：400-0000-000")
							.setPositiveButton("关闭", null).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				Toast.makeText(InfoLocation.this, "数据解析错误", Toast.LENGTH_SHORT)
						.show();
			} finally {
				progressDialog.dismiss();
			}
		}

	};
	
	/**
	 * Only logs the SMS request reply, or shows a toast on failure; it never touches the progress
	 * dialog.
	 */
	AjaxCallBack<String> SMSCallBack = new AjaxCallBack<String>() {

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			Toast.makeText(InfoLocation.this, "网络繁忙", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(String str) {
			super.onSuccess(str);
			System.out.println("SMS-->" + str);
		}

	};

	/**
	 * Replaces the marker with one at the reply's position and centers the map there. For example
	 * Y 30.25 and X 119.7 give GeoPoint(30250000, 119700000), and an address "A;B" shows as two
	 * lines.
	 */
	private void tagLocation(String locJson) {
		JSONObject jsonObj = null;
		try {
			// Clearing first keeps only the latest lookup on the map.
			if (myOverlay.size() > 0) {
				myOverlay.clearOverlay();
			}
			jsonObj = new JSONObject(locJson);
			String address = jsonObj.optString("address");
			// optDouble gives NaN for a missing key, and casting NaN to int in Java yields 0, so a
			// missing Y gives latitude 0.
			double lat = jsonObj.optDouble("Y");
			double lon = jsonObj.optDouble("X");
			GeoPoint geoPoint = new GeoPoint((int) (lat * 1E6),
					(int) (lon * 1E6));
			myOverlay.addOverlay(new OverlayItem(geoPoint, null, address
					.replace(";", "\n")));
			// The overlay list is only appended to, so this check stops repeat lookups from adding
			// the same overlay again.
			if (!mapOverlays.contains(myOverlay)) {
				mapOverlays.add(myOverlay);
			}
			mapController.animateTo(geoPoint);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// 程序暂停后，停止定位。
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 程序结束后，关闭所有定位请求。
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// 程序重新可用时开始定位。
		myLocationOverlay.enableCompass();
		// setMap already enabled these in onCreate, so the first onResume enables them a second
		// time.
		myLocationOverlay.enableMyLocation();
		super.onResume();
	}

	/**
	 * Reads msg.obj as JSON text of cars and plots one marker per car; an empty string is treated
	 * as a failed connection.
	 */
	class LocationHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String returnString = msg.obj.toString();
			if (returnString.equals("")) {
				Toast.makeText(InfoLocation.this, "连接服务器失败,请检查您的网络状态",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(returnString);
					// Success is compared as the string "1"; any other value skips plotting and
					// only dismisses the dialog.
					if (jsonObject.getString("Success").equals("1")) {
						JSONArray jsonArray = jsonObject.getJSONArray("Model");
						if (jsonArray.length() > 0) {

							for (int i = 0; i < jsonArray.length(); i++) {

								String car_id = jsonObject.getJSONArray("Model")
										.getJSONObject(i).getString("Id");
								String license_string = jsonObject.getJSONArray(
										"Model").getJSONObject(i).getString(
										"CarNo");

								// replace removes the literal text "null" wherever it appears, so
								// a null road becomes an empty segment.
								String main_line_string = jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("MainRoad").replace("null",
												"");

								String car_type_string = jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("CarTypeName");

								String car_length_string = jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("CarLength");

								String stop_area_string = jsonObject
										.getJSONArray("Model").getJSONObject(i)
										.getString("LocationAddress").replace(
												"null", "");

								lat = jsonArray.getJSONObject(i).getDouble(
										"Longitude");
								lon = jsonArray.getJSONObject(i).getDouble(
										"Latitude");
								GeoPoint geoPoint = new GeoPoint(
										(int) (lat * 1E6), (int) (lon * 1E6));
								// Snippet fields are comma-joined in the order plate, road, type,
								// length, address, id, e.g. "A123,,Truck,9.6,,42" when road and
								// address are empty.
								myOverlay.addOverlay(new OverlayItem(geoPoint,
										"车辆信息", license_string + ","
												+ main_line_string + ","
												+ car_type_string + ","
												+ car_length_string + ","
												+ stop_area_string + "," + car_id));
								mapOverlays.add(myOverlay);

								// Only the last car in the array decides where the map is
								// centered.
								if (i == jsonArray.length() - 1) {
									mapController.animateTo(geoPoint);
								}

								// The returned address is discarded; the toast below uses the
								// address from the car data.
								getLocationInfo(lat, lon);

								if (!stop_area_string.equals("")) {
									Toast.makeText(InfoLocation.this,
											"此车现在的位置是：" + stop_area_string,
											Toast.LENGTH_SHORT).show();
								} else {
									Toast
											.makeText(InfoLocation.this,
													"暂时无法找到此车的位置信息，请稍后再试!",
													Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							Toast.makeText(InfoLocation.this, "没有该司机的位置信息",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Reached on every path, including the empty-reply and parse-error cases.
			progressDialog.dismiss();
		}

		/**
		 * Reverse-geocodes a point through the public geocoding web service and returns a
		 * formatted address in Chinese.
		 */
		private String getLocationInfo(double lat, double lon) {

			String locationInfo = "";
			String url = "http://maps.google.com/maps/api/geocode/json?"
					+ "latlng=" + lat + "," + lon + "&" + "language=zh-CN&"
					+ "sensor=false";
			String locationJson = HTTPUtil.visitURL2(url);
			try {
				JSONObject jsonObject = new JSONObject(locationJson);
				if (jsonObject.getString("status").equals("OK")) {
					ArrayList<String> address = new ArrayList<String>();
					// With more than one result the loop starts at index 1, so with 3 results it
					// collects results 1 and 2 and returns result 1; with a single result it
					// starts at 0.
					for (int i = jsonObject.getJSONArray("results").length() > 1 ? 1 : 0; i < jsonObject.getJSONArray("results")
							.length(); i++) {
						address.add(jsonObject.getJSONArray("results")
								.getJSONObject(i)
								.getString("formatted_address"));
					}
					locationInfo = address.get(0);

					// Cuts the text at the postal-code label, e.g. "X路邮政编码 311300" becomes "X路".
					if (locationInfo.contains("邮政编码")) {
						locationInfo = locationInfo.substring(0, locationInfo
								.indexOf("邮政编码"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Stays "" when the status is not OK or the reply fails to parse.
			return locationInfo;
		}
	}
}
