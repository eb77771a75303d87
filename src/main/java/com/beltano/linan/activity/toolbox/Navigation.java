/*
 * Lets the user give a start and a destination, turns each into latitude and longitude, marks both
 * on the map, shows the driving distance and draws the driving route between them. onCreate builds
 * the views and map through init, then reads the last known location and its address so the
 * checkbox can fill the start field. A tap on the get-line button runs GetLineListener, which sets
 * lat_from/lon_from and lat_to/lon_to, starts InterrogationTask for the distance text, and starts
 * a thread that calls drawRoute. That thread then signals DrawRouteHandler, which swaps in a
 * MyOverLay built from listpoints. The coordinate fields and listpoints are the state these steps
 * share across threads.
 */
package com.beltano.linan.activity.toolbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.location.LocationManagerProxy;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.amap.mapapi.map.Projection;
import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.autonavi.CustomItemizedOverlay;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.UtilLocation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Navigation extends BaseActivityForMap {
	private TextView title;
	private Button title_btn;
	private Button title_back;
	/**
	 * Static, so every instance of this activity shares it; init overwrites it with the last known
	 * fix, and null means no fix, which both listeners check before use.
	 */
	private static Location currentLocation;
	/**
	 * Geocoding request prefix; the typed address is appended to it as is, and the JSON reply is
	 * read for its lat and lon fields.
	 */
	private static String url = "http://gc.ditu.aliyun.com/geocoding?a=";
	private ProgressDialog progressDialog;
	private MapController mapController;
	private MapView mapView;
	/**
	 * Route ends in degrees, written by GetLineListener on the click thread and read later by
	 * drawRoute and InterrogationTask on their own threads.
	 */
	private double lat_from, lat_to, lon_from, lon_to;
	private CustomItemizedOverlay myOverlay;
	private MyLocationOverlay myLocationOverlay;
	/**
	 * Replaced as a whole by the drawRoute thread, then read by DrawRouteHandler once that thread
	 * posts its message.
	 */
	private List<GeoPoint> listpoints = new ArrayList<GeoPoint>();
	private MyOverLay drawRoutOverlay;
	/**
	 * Built while the activity object is constructed, so it binds to that thread's looper and
	 * handleMessage runs there.
	 */
	private DrawRouteHandler handler = new DrawRouteHandler();
	private List<Overlay> mapOverlays;
	private Drawable drawable;
	private EditText ed_from, ed_to;
	private CheckBox cb_current_location;
	private String currentLocationName;
	/**
	 * Set true only when the box is checked and a location or its name was available, so
	 * GetLineListener then takes the start from currentLocation.
	 */
	private boolean _isChecked = false;
	private Button btn_get_line;
	LinearLayout neighbor_layout, other_layout;
	private LocationManagerProxy mLocationManager = null;
	private UtilLocation utilLocation;
	private TextView showAddress = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Window win = getWindow();
		// requestFeature has to run before setContentView, and setFeatureInt after it, for the
		// custom title layout to apply.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.navigation);

		// 自定义标题
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.button_title);
		title = (TextView) findViewById(R.id.title);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_btn.setText("首页");
		title.setText("地图测距");
		// 初始化组件和地图
		init();

		HTTPUtil.checkNetWorkStatus(this);
		// Runs after init, which creates utilLocation and sets currentLocation used on the next
		// lines.
		utilLocation.openGPSSettings();
		// 获取到当前位置的信息
		currentLocationName = utilLocation.getLocAddr(currentLocation, 2);
		// 如果currentLocationName没有获取到当前位置的信息，尝试用另一种方式获取信息
		if (currentLocationName.equals("")) {
			currentLocationName = utilLocation
					.getLocationInfo(currentLocation);
		}

		cb_current_location.setOnCheckedChangeListener(new CheckBoxListener());
		btn_get_line.setOnClickListener(new GetLineListener());
		
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Navigation.this.finish();
			}
		});
		title_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the main menu without finishing this screen, unlike the back button.
				intent.setClass(Navigation.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 初始化所有组件
	 */
	private void init() {
		ed_from = (EditText) findViewById(R.id.ed_from_address);
		ed_to = (EditText) findViewById(R.id.ed_to_address);
		cb_current_location = (CheckBox) findViewById(R.id.cb_current_location);
		btn_get_line = (Button) findViewById(R.id.btn_get_line);
		other_layout = (LinearLayout) findViewById(R.id.other_layout);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("请稍等");
		progressDialog.setMessage("正在获取路径...");

		mapView = (MapView) findViewById(R.id.mapView);
		mapView.setBuiltInZoomControls(true);
		mapView.setStreetView(true);
		mapController = mapView.getController();
		mapController.setZoom(10);
		mLocationManager = LocationManagerProxy.getInstance(this);
		utilLocation = new UtilLocation(this);
		// 获取最近一次位置
		currentLocation = utilLocation.getTheLastLocation(mLocationManager);
		// Fixed first centre in microdegrees (degrees times 1E6, the scale every GeoPoint here
		// uses), that is 23.2571 and 113.3572 degrees; it does not follow currentLocation.
		GeoPoint mPoint = new GeoPoint(23257100, 113357200);

		mapController.animateTo(mPoint);

		drawable = getResources().getDrawable(R.drawable.marker);
		// Bounds from the intrinsic size give the marker a drawable area; without them the
		// drawable has empty bounds.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		// Holds the start and end markers; it is not put on the map here, DrawRouteHandler adds it
		// after a route arrives.
		myOverlay = new CustomItemizedOverlay(drawable, this);
		mapOverlays = mapView.getOverlays();

		myLocationOverlay = new MyLocationOverlay(this, mapView);
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
		mapOverlays.add(myLocationOverlay);
		showAddress = (TextView) findViewById(R.id.ShowAddress);

	}

	/**
	 * 读取指定地址返回的全部内容
	 */
	public String file(String urlAddr) {
		// Lines are joined with no separator between them. On any exception the text read so far
		// is returned, possibly empty, so callers see no error apart from a short result.
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			// The address is passed through VolleyUtil.serverUrl before the connection is opened.
			URL url = new URL(com.zenlelin.library.http.VolleyUtil.serverUrl(urlAddr));
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			br = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));

			String s;
			while ((s = br.readLine()) != null) {
				sb.append(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();

	}

	/**
	 * 使用http获取路线
	 */
	public List<GeoPoint> drawRoute() {
		// Needs lat_from, lon_from, lat_to and lon_to set first; it asks for a driving route as
		// XML.
		String url = "http://maps.google.com/maps/api/directions/xml?origin="
				+ lat_from + "," + lon_from + "&destination=" + lat_to + ","
				+ lon_to + "&sensor=false&mode=driving";
		HttpGet request = new HttpGet(com.zenlelin.library.http.VolleyUtil.serverUrl(url));
		HttpResponse response;
		String strResult = "";
		List<GeoPoint> resultPoints = new ArrayList<GeoPoint>();
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Limits only the connection setup to 3000 ms; reading the body has no limit set here.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
			response = new DefaultHttpClient(httpParameters).execute(request);
			// Any status but 200 leaves strResult empty, so the status check below fails and an
			// empty list, never null, is returned.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				strResult = EntityUtils.toString(entity);
			}
		} catch (Exception e) {
			return resultPoints;
		}
		if (-1 == strResult.indexOf("<status>OK</status>")) {
			return resultPoints;
		} else {
			int pos = strResult.indexOf("<overview_polyline>");
			pos = strResult.indexOf("<points>", pos + 1);
			int pos2 = strResult.indexOf("</points>", pos);
			// pos + 8 skips the 8-character "<points>" tag: if the tag starts at index 20, the
			// text starts at 28 and runs up to the closing tag.
			strResult = strResult.substring(pos + 8, pos2);
			resultPoints = decodePoly(strResult);
			return resultPoints;
		}
	}

	/**
	 * 解析编码后的折线字符串
	 */
	private List<GeoPoint> decodePoly(String encoded) {
		// Reads the encoded polyline format: each coordinate is a signed change from the previous
		// one in units of 1e-5 degrees, stored as 5-bit chunks, lowest first, each written as
		// chunk + 63 with 0x20 added while more chunks follow. The string must hold whole
		// latitude/longitude pairs, as charAt is called without a bounds check.
		List<GeoPoint> poly = new ArrayList<GeoPoint>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0, result = 0, shift = 0, b;
		while (index < len) {
			shift = result = 0;
			do {
				// Subtracting 63 gives the chunk plus its continue flag; the character '?' (63)
				// gives 0, a final chunk of value 0.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The lowest bit carries the sign: result 4 gives 4 >> 1 = 2, while result 3 gives ~(3
			// >> 1) = ~1 = -2.
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			// lat and lng are running sums, so each decoded value is a change from the previous
			// point.
			lat += dlat;

			shift = result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dlng;
			// Converts 1e-5 degree units to microdegrees: lat 3850000 becomes 38.5 degrees, then
			// 38500000.
			GeoPoint p = new GeoPoint((int) (((double) lat / 1E5) * 1E6),
					(int) (((double) lng / 1E5) * 1E6));
			poly.add(p);
		}
		return poly;
	}

	/**
	 * 按钮监听器
	 * 
	 */
	class GetLineListener implements View.OnClickListener {

		public void onClick(View v) {
			// Drops the previous markers and route points before a new query; the route is cleared
			// only when markers existed.
			if (myOverlay.size() > 0) {
				myOverlay.clearOverlay();
				if (drawRoutOverlay != null)
					drawRoutOverlay.clearPoints();
			}
			String fromString = ed_from.getText().toString().trim();
			String toString = ed_to.getText().toString().trim();
			Log.d("output", fromString + "," + toString);

			if (_isChecked) {
				if (currentLocation == null) {
					Toast.makeText(Navigation.this, "无法获取当前位置",
							Toast.LENGTH_SHORT).show();
					return;
				}

				lat_from = currentLocation.getLatitude(); // 纬度
				lon_from = currentLocation.getLongitude(); // 经度
				// Degrees times 1E6, cut to int, give the microdegree form GeoPoint takes, e.g.
				// 30.25 becomes 30250000.
				GeoPoint p = new GeoPoint((int) (lat_from * 1E6),
						(int) (lon_from * 1E6));
				myOverlay.addOverlay(new OverlayItem(p, "起点", fromString));
				Log.d("output", lat_from + "," + lon_from);
			} else {
				if (fromString.equals("")) {
					Toast.makeText(Navigation.this, "请输入起始地址或选择\"当前位置\"",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// 先用网络API 获得起点的经纬度
				if (HTTPUtil.checkNetWorkStatus2(Navigation.this)) {
					try {
						String jsonRes = "";
						// The request runs on a new thread, and task.get() waits here for its
						// result, so the click handler goes on only after the reply or its
						// exception; an exception from call comes out of get and lands in the
						// catch below.
						FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
							public String call() throws Exception {
								return HTTPUtil.getJSONData(url + fromString);
							}
						});
						new Thread(task).start();
						jsonRes = task.get();

						JSONObject jsonObject = new JSONObject(jsonRes);
						// A missing lat or lon key throws JSONException, which shows the failure
						// toast and ends the click.
						lat_from = Double.valueOf(jsonObject.getString("lat"));
						lon_from = Double.valueOf(jsonObject.getString("lon"));
						GeoPoint p = new GeoPoint(
								(int) (lat_from * 1E6),
								(int) (lon_from * 1E6));
						myOverlay.addOverlay(new OverlayItem(p, "起点", fromString));
						Log.d("output", lat_from + "," + lon_from);
					} catch (Exception e) {
						Log.d("output", e.toString());
						Toast.makeText(Navigation.this, "获取导航路线失败!",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					Toast.makeText(Navigation.this, "请检查网络是否正常！",
							Toast.LENGTH_SHORT).show();
				}
			}
			// 先用网络API 获得终点的经纬度
			if (toString.equals("")) {
				Toast.makeText(Navigation.this, "请输入目的地址", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (HTTPUtil.checkNetWorkStatus2(Navigation.this)) {
				try {
					String jsonRes = "";
					FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
						public String call() throws Exception {
							return HTTPUtil.getJSONData(url + toString);
						}
					});
					new Thread(task).start();
					jsonRes = task.get();

					JSONObject jsonObject = new JSONObject(jsonRes);
					lat_to = Double.valueOf(jsonObject.getString("lat"));
					lon_to = Double.valueOf(jsonObject.getString("lon"));
					GeoPoint p = new GeoPoint((int) (lat_to * 1E6),
							(int) (lon_to * 1E6));
					myOverlay.addOverlay(new OverlayItem(p, "终点", toString));
					Log.d("output", lat_to + "," + lon_to);
				} catch (Exception e) {
					Log.d("output", e.toString());
					Toast.makeText(Navigation.this, "获取导航路线失败!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The distance query starts before the route thread and reads the same coordinate
				// fields set just above.
				new InterrogationTask().execute();
			} else {
				Toast.makeText(Navigation.this, "请检查网络是否正常！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			listpoints.clear();
			progressDialog.show();
			new Thread() {
				public void run() {
					// drawRoute returns an empty list on any failure, which the handler reports as
					// a failed route.
					listpoints = drawRoute();
					Message msg = handler.obtainMessage();
					// The message carries no data; the handler reads listpoints directly.
					msg.sendToTarget();
					super.run();
				}
			}.start();

		}

	}

	/**
	 * 
	 * 自定义 查询到地图后的反馈
	 * 
	 */
	class DrawRouteHandler extends Handler {
		public void handleMessage(Message msg) {
			// Runs on the handler's thread once the route thread is done, with an empty list
			// meaning the request or parsing failed.
			if (listpoints == null || listpoints.size() == 0) {
				Toast.makeText(Navigation.this, "获取导航路线失败!", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Replaces any earlier route overlay with one drawn from the new list.
				mapOverlays.remove(drawRoutOverlay);
				drawRoutOverlay = new MyOverLay(listpoints);
				mapOverlays.add(drawRoutOverlay);
				if (listpoints.size() >= 2) {
					mapController.animateTo(listpoints.get(0));
				}
				// Removing before adding keeps one copy of the marker overlay and puts it after
				// the route in the overlay list.
				mapOverlays.remove(myOverlay);
				mapOverlays.add(myOverlay);
				mapView.invalidate();
			}
			// Dismissed in both branches, so the dialog shown before the route thread always
			// closes.
			progressDialog.dismiss();
			super.handleMessage(msg);
		}
	}

	/**
	 * 多选按钮的监听器
	 * 
	 */
	class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				ed_from.setEnabled(false);
				// With neither a fix nor an address the field stays disabled but _isChecked stays
				// false, so the click handler still expects typed text.
				if (currentLocation == null
						&& currentLocationName.equals("")) {
					Toast.makeText(Navigation.this,
							"暂时无法获取当前位置，请手动输入或稍后重试。", Toast.LENGTH_LONG)
							.show();
				} else {
					ed_from.setText(currentLocationName);
					_isChecked = true;
				}
			} else {
				ed_from.setEnabled(true);
				ed_from.setText("");
				_isChecked = false;
			}
		}

	}

	/**
	 * Draws a route as straight blue segments between consecutive points.
	 */
	public class MyOverLay extends Overlay {

		private List<GeoPoint> points;
		private Paint paint;

		public MyOverLay(List<GeoPoint> listpoints) {
			// Keeps the given list itself, so clearPoints empties the same list the handler passed
			// in.
			points = listpoints;
			paint = new Paint();
			paint.setColor(Color.BLUE);
			// Alpha 150 of 255 leaves the map visible under the line.
			paint.setAlpha(150);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setStrokeWidth(4);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			// Draws only on the non-shadow pass, so each line is drawn once per frame.
			if (!shadow) {
				Projection projection = mapView.getProjection();
				if (points != null && points.size() >= 2) {
					Point start = new Point();
					projection.toPixels(points.get(0), start);
					for (int i = 1; i < points.size(); i++) {
						Point end = new Point();
						projection.toPixels(points.get(i), end);
						canvas.drawLine(start.x, start.y, end.x, end.y, paint);
						// Each segment's end becomes the next start, so every point is projected
						// once; fewer than two points draw nothing.
						start = end;
					}
				}
			}
		}

		public void clearPoints() {
			points.clear();
		}

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		// Stops compass and location updates while the screen is not in front. onResume turns
		// them back on.
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		myLocationOverlay.disableCompass();
		myLocationOverlay.disableMyLocation();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// onResume follows onRestart, so after a restart both methods turn these on again.
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		myLocationOverlay.enableCompass();
		myLocationOverlay.enableMyLocation();
	}

	/*
	 * 查询起点到终点的行驶距离
	 */
	class InterrogationTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Stays null unless the reply parses all the way to a distance text.
		 */
		private String text;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// An empty reply from file makes new JSONObject throw JSONException, which is caught,
			// so text stays null.
			String strResult = file("http://maps.googleapis.com/maps/api/directions/json?&origin="
					+ lat_from
					+ ","
					+ lon_from
					+ "&destination="
					+ lat_to
					+ "," + lon_to + "&sensor=true&mode=driving");
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(strResult);
				// Takes the first route's first leg and its distance text; a reply with an empty
				// routes array makes array.get(0) throw JSONException.
				JSONArray array = (JSONArray) jsonObject.get("routes");
				JSONObject routes = (JSONObject) array.get(0);
				JSONArray legs = routes.getJSONArray("legs");
				JSONObject steps = (JSONObject) legs.get(0);
				JSONObject distance = (JSONObject) steps.get("distance");
				text = distance.getString("text");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A distance of exactly "1 m" is treated like no result and shows the prompt for a
			// more precise destination.
			if (text == null || text.equals("1 m")) {
				showAddress.setText(null);
				Toast.makeText(Navigation.this, "请输入详细目的地地址",
						Toast.LENGTH_SHORT).show();
			} else {
				// Joins the typed start, the typed destination and the distance text into one
				// line.
				showAddress.setText(ed_from.getText().toString() + "到"
						+ ed_to.getText().toString() + "的距离是:" + text);
			}
		}
	}

}
