/*
 * Shows a searchable, paged list of price records fetched from a server, with a search panel that
 * slides down over the list. On start it loads region and city data, from the default
 * SharedPreferences cache or the server, into two static lists keyed by transport type. Clicks on
 * the search fields open picker dialogs that fill the fields in a fixed order: transport type,
 * then region, then city, then (for "整车运输" only) car length. Each pick clears and hides the fields
 * after it. getListViewData turns the fields into POST parameters and appends each returned page
 * to listData, and onScrollStateChanged requests the next page when the last row is reached.
 */
package com.beltano.linan.activity.logisticsPrice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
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
import com.beltano.linan.activity.logisticsPrice.adapter.PiecemealCarAdapter;
import com.beltano.linan.activity.logisticsPrice.carLine.BigArea;
import com.beltano.linan.activity.logisticsPrice.carLine.CollectCity;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.util.DialogHelp;

import java.util.ArrayList;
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
 * 零担价格
 * 
 */


public class PiecemealCarActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	/**
	 * Set to this in onCreate and used as the Context for dialogs, toasts and the adapter inside
	 * the anonymous listeners.
	 */
	private PiecemealCarActivity instance;

	private TextView titleText;
	private Button rightButton, title_back;

	/**
	 * True while the search panel is open; only operateSearchDialog changes it, and a successful
	 * new search reads it to close the panel.
	 */
	private boolean dialog_showed = false;
	private RelativeLayout search_dialog;
	private TextView carTranTypeTv, tranLineTv, tranCarLenTv;
	/**
	 * Each of these fields gets onClickListener in initView and is filled by a picker dialog or a
	 * date picker on click.
	 */
	private EditText carTranTypeEdt, lowTimeEdt, upTimeEdt, tranLineEdt,
			tranLineCityEdt, tranCarLenEdt;

	/**
	 * Each name is the key looked up in the "whole" and "zero" JSON objects by getTranLinDate and
	 * becomes the name of a BigArea, so the lists keep this order.
	 */
	String[] bigArea = new String[] { "华南区", "华北区", "西北区", "东北区", "华东区",
			"华中区", "西南区" };
	/**
	 * Static, so the lists are shared by every instance of this activity; getTranLinDate appends
	 * to them. The first is searched when the type is "整车运输", the second for the two 零担 types.
	 */
	private static ArrayList<BigArea> wholeBigAreasList = new ArrayList<BigArea>();
	private static ArrayList<BigArea> zeroBigAreasList = new ArrayList<BigArea>();

	/**
	 * Index 0 holds the placeholder "选择车长" and later entries hold the names from the server; it
	 * stays null until getCarLenCollect gets a non-empty result.
	 */
	private String[] carLenNameStr;
	/**
	 * Filled whenever the city picker opens; maps a shown city name to the id sent as cityCode,
	 * and a repeated name keeps the last id.
	 */
	protected HashMap<String, String> cityNameGetIdMap = new HashMap<String, String>();

	private Button searchBtn;

	/**
	 * Total record count reported by the last list response; onScrollStateChanged compares it with
	 * the rows already requested to stop paging.
	 */
	protected int totalCount;
	// 第几页，默认为第一页.
	private int currentPage = 1;

	// 每页记录数目，默认为8.
	private int totalRecord = 8;
	// 用于存储车长名称（key）和其对应的代码（value）
	private HashMap<String, String> carLenCodeMap = null;

	// 在ArrayList中封装listView需要的数据
	protected ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();

	// ListView适配器
	protected PiecemealCarAdapter adapter = null;

	private ListView mListView;

	/**
	 * Dispatches every click in the screen by comparing the clicked view with each stored field.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == title_back) {
				finish();
			} else if (v == rightButton) {
				operateSearchDialog();
			} else if (v == searchBtn) {
				// flg 1 starts a new search: the list is cleared and paging restarts from page 1.
				getListViewData(1);
			} else if (v == tranCarLenEdt) {
				dataSelectDialog(tranCarLenEdt, carLenNameStr);
			} else if (v == carTranTypeEdt) {
				// flg 0 marks the transport-type picker, whose choice shows or hides the region
				// field.
				dataSelectDialog(carTranTypeEdt, R.array.tranType, 0);
			} else if (v == upTimeEdt) {
				DialogHelp.getDialogHelp().datePickDialog(instance,
						upTimeDateSetListener);
			} else if (v == lowTimeEdt) {
				DialogHelp.getDialogHelp().datePickDialog(instance,
						lowTimeDateSetListener);
			} else if (v == tranLineCityEdt) {
				// A city can only be chosen after a region, because the city list comes from the
				// matching BigArea.
				String tranLineStr = tranLineEdt.getText().toString().trim();
				if (tranLineStr.equals("")) {
					showMess("请先点击前一个框选择大区");
				} else {
					String carTranTypeStr = carTranTypeEdt.getText().toString()
							.trim();
					// Returns silently when neither list has data, for example while the route
					// data is still loading.
					if ((wholeBigAreasList == null
							|| wholeBigAreasList.isEmpty())
							&& (zeroBigAreasList == null
							|| zeroBigAreasList.isEmpty())) {
						return;
					} else if (carTranTypeStr.equals("整车运输")) {
						for (int i = 0; i < wholeBigAreasList.size(); i++) {
							BigArea bigArea = wholeBigAreasList.get(i);
							if (bigArea.getName().trim().equals(tranLineStr)) {
								List<CollectCity> citiesList = bigArea
										.getChild();
								dataSelectDialog(tranLineCityEdt, citiesList);
								break;
							} else {
								continue;
							}
						}
					} else if (carTranTypeStr.equals("零担重货运输")
							|| carTranTypeStr.equals("零担轻货运输")) {
						for (int i = 0; i < zeroBigAreasList.size(); i++) {
							BigArea bigArea = zeroBigAreasList.get(i);
							if (bigArea.getName().trim().equals(tranLineStr)) {
								List<CollectCity> citiesList = bigArea
										.getChild();
								dataSelectDialog(tranLineCityEdt, citiesList);
								break;
							} else {
								continue;
							}
						}
					}
				}

			} else if (v == tranLineEdt) {
				if (carTranTypeEdt.getText().toString().trim().equals("")) {
					showMess("请先选择运输方式");
				} else {
					// flg 2 marks the region picker, whose choice shows or hides the city field.
					dataSelectDialog(tranLineEdt, R.array.tranLine, 2);
				}
			}
		}

		// Picker backed by a string-array resource. Choosing a real entry shows the next field and
		// clears the city and car length; choosing "请选择" stores empty text and hides the later
		// fields. For example, picking a type under flg 0 shows the region label and field, but
		// keeps any region text already there.
		private void dataSelectDialog(final View view, int arrRes, final int flg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(instance);
			final String[] arrStr = instance.getResources().getStringArray(
					arrRes);
			builder.setItems(arrStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String str = arrStr[which];
					if (flg == 0) {
						if (str.equals("请选择")) {
							tranLineTv.setVisibility(View.GONE);
							tranLineEdt.setText("");
							tranLineEdt.setVisibility(View.GONE);

							tranLineCityEdt.setText("");
							tranLineCityEdt.setVisibility(View.GONE);
							tranCarLenTv.setVisibility(View.GONE);
							tranCarLenEdt.setText("");
							tranCarLenEdt.setVisibility(View.GONE);
						} else {
							tranLineTv.setVisibility(View.VISIBLE);
							tranLineEdt.setVisibility(View.VISIBLE);
						}
					} else if (flg == 2) {
						if (str.equals("请选择")) {
							tranLineCityEdt.setText("");
							tranLineCityEdt.setVisibility(View.GONE);
							tranCarLenTv.setVisibility(View.GONE);
							tranCarLenEdt.setText("");
							tranCarLenEdt.setVisibility(View.GONE);
						} else {
							tranLineCityEdt.setVisibility(View.VISIBLE);
						}
					}
					// Runs for both flags: the placeholder becomes empty text, and any real choice
					// resets the city and hides the car-length field.
					if (str.equals("请选择")) {
						str = "";
					} else {
						tranLineCityEdt.setText("");
						tranCarLenTv.setVisibility(View.GONE);
						tranCarLenEdt.setText("");
						tranCarLenEdt.setVisibility(View.GONE);
					}
					((TextView) view).setText(str);
				}
			});
			builder.show();
		}

		// Generic picker: the first entry counts as a placeholder and writes empty text, so
		// choosing "选择车长" clears the car length.
		private void dataSelectDialog(final View view, String[] strs) {
			AlertDialog.Builder builder = new AlertDialog.Builder(instance);
			final String[] arrStr = strs;
			builder.setItems(arrStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String str = arrStr[which];
					if (str.equals(arrStr[0])) {
						str = "";
					}
					((TextView) view).setText(str);
				}
			});
			builder.show();
		}

		// Records every city's name-to-id pair in cityNameGetIdMap before the dialog shows, so
		// later requests can turn the chosen name into cityCode.
		private void dataSelectDialog(final View view,
				List<CollectCity> citiesList) {
			String[] nameStr = new String[citiesList.size()];
			for (int i = 0; i < citiesList.size(); i++) {
				cityNameGetIdMap.put(citiesList.get(i).getName(), citiesList
						.get(i).getId());
				nameStr[i] = citiesList.get(i).getName();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(instance);
			final String[] arrStr = nameStr;
			builder.setItems(arrStr, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					((TextView) view).setText(arrStr[which]);
					// Car length is fetched and shown only for "整车运输" with a city chosen;
					// otherwise it is hidden and cleared so no stale carType is sent.
					if (!tranLineCityEdt.getText().toString().equals("")
							&& carTranTypeEdt.getText().toString()
									.equals("整车运输")) {
						getCarLenCollect();
						tranCarLenTv.setVisibility(View.VISIBLE);
						tranCarLenEdt.setVisibility(View.VISIBLE);
					} else {
						tranCarLenTv.setVisibility(View.GONE);
						tranCarLenEdt.setText("");
						tranCarLenEdt.setVisibility(View.GONE);
					}
				}
			});
			builder.show();
		}

	};

	/**
	 * Both date listeners write DialogHelp.pan output into the fields that getListViewData sends
	 * as beginTime and endTime.
	 */
	private DatePickerDialog.OnDateSetListener lowTimeDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			lowTimeEdt.setText(DialogHelp.pan(year, monthOfYear, dayOfMonth));
		}
	};
	private DatePickerDialog.OnDateSetListener upTimeDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			upTimeEdt.setText(DialogHelp.pan(year, monthOfYear, dayOfMonth));
		}
	};
	/**
	 * Slide animations for the search panel, built once in onCreate.
	 */
	private TranslateAnimation showaction;
	private TranslateAnimation hideaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		Window win = getWindow();
		// requestFeature must come before setContentView, and setFeatureInt after it, for the
		// custom title layout to apply.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_piecemeal_car);
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		titleText = (TextView) findViewById(R.id.title);
		rightButton = (Button) findViewById(R.id.title_btn);
		rightButton.setOnClickListener(onClickListener);
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(onClickListener);
		rightButton.setText("搜索");
		titleText.setText("零担价格查询");
		HTTPUtil.checkNetWorkStatus(this);
		initView();
		// showaction moves the panel from one panel-height above its spot down to its place;
		// hideaction does the reverse; each runs 500 ms.
		showaction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		showaction.setDuration(500);
		hideaction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
		        TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		hideaction.setDuration(500);
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(instance);
		// The route data is cached as JSON text under "whole" and "zero"; if either is missing,
		// both are fetched again, and the fetch saves and parses them.
		String whole = sp.getString("whole", "");
		String zero = sp.getString("zero", "");
		if (whole.equals("") || zero.equals("")) {
			getCollectionTranLin();
		}else {
			getTranLinDate(whole,zero);
		}
		// flg 0 loads page 1 and creates the adapter.
		getListViewData(0);

	}

	/**
	 * Posts the chosen city's id and, on a non-empty result, rebuilds carLenCodeMap and
	 * carLenNameStr; an empty result keeps the previous values. For example, 3 server entries give
	 * an array of 4 with the placeholder first.
	 */
	private void getCarLenCollect() {

		final ProgressDialog progressDialog = new ProgressDialog(instance);
		progressDialog.setMessage("加载车长中……");
		AjaxParams params = new AjaxParams();
		params.put("cityCode",
				cityNameGetIdMap.get(tranLineCityEdt.getText().toString()
						.trim()));
		FinalHttp fh = new FinalHttp();
		fh.post(VolleyUtil.serverUrl(getString(R.string.server_url3)) + "/linan/carTypeList",
				params, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject tJsonObject = new JSONObject(t);
							// Any statusCode other than 1001 shows the busy toast and leaves the
							// car-length data unchanged.
							if (tJsonObject.getInt("statusCode") == 1001) {
								JSONArray carLenCollect = tJsonObject
										.getJSONArray("result");
								if (carLenCollect.length() > 0) {
									carLenCodeMap = new HashMap<String, String>();
									carLenNameStr = new String[carLenCollect
											.length() + 1];
									carLenNameStr[0] = "选择车长";
									for (int i = 0; i < carLenCollect.length(); i++) {
										carLenCodeMap.put(carLenCollect
												.getJSONObject(i).getString(
														"name"),
												carLenCollect.getJSONObject(i)
														.getString("id"));
										carLenNameStr[i + 1] = carLenCollect
												.getJSONObject(i).getString(
														"name");
									}
								}
							} else {
								showMess("系统繁忙，稍后再试！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// The finally block closes the progress dialog even when parsing
							// throws.
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						progressDialog.dismiss();
						showMess("加载车长失败,请检查你的网络！");
					}

					@Override
					public void onStart() {
						super.onStart();
						progressDialog.show();
					}
				});

	}

	// 分页获取listview数据
	private void getListViewData(final int flg) {
		// flg is 0 for the first load, 1 for a new search and 2 for the next page from
		// onScrollStateChanged.
		final ProgressDialog progressDialog2 = new ProgressDialog(instance);
		// Blocks scroll-triggered paging while a request is running; the failure callback and the
		// success finally block reset it.
		loadingPage = true;
		if (flg == 1 && !listData.isEmpty()) {
			listData.clear();
			adapter.notifyDataSetChanged();
			currentPage = 1;
		}
		AjaxParams params = new AjaxParams();
		params.put("currentPage", String.valueOf(currentPage));
		params.put("totalRecord", String.valueOf(totalRecord));
		// Type defaults to "1" with no goodsType; each 零担 choice sends type "2" plus its own
		// goodsType.
		String type = "1";
		String goodsType = null;
		String carTranTypeStr = carTranTypeEdt.getText().toString().trim();
		if (carTranTypeStr.equals("零担重货运输")) {
			type = "2";
			goodsType = "12";
		} else if (carTranTypeStr.equals("零担轻货运输")) {
			type = "2";
			goodsType = "13";
		}
		params.put("type", type);
		if (goodsType != null) {
			params.put("goodsType", goodsType);
		}
		params.put("beginTime", lowTimeEdt.getText().toString().trim());
		params.put("endTime", upTimeEdt.getText().toString().trim());
		params.put("cityCode",
				cityNameGetIdMap.get(tranLineCityEdt.getText().toString()
						.trim()));
		String tranCarLenStr = tranCarLenEdt.getText().toString().trim();
		if (!tranCarLenStr.equals("")) {
			// The car length is sent as the code found in carLenCodeMap for the chosen name.
			params.put("carType", carLenCodeMap.get(tranCarLenStr));
		}
		FinalHttp fh = new FinalHttp();
		fh.post(VolleyUtil.serverUrl(getString(R.string.server_url3))
				+ "/linan/reportingPeriodList", params,
                new AjaxCallBack<String>() {

					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (progressDialog2.isShowing()) {
							progressDialog2.dismiss();
						}
						loadingPage = false;
						showMess("亲，请检查网络连接状况！");
					}

					public void onStart() {
						super.onStart();
						progressDialog2.setMessage("正在努力加载中……");
						progressDialog2.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject tJsonObject = new JSONObject(t);
							if (tJsonObject.getInt("statusCode") == 1001) {
								totalCount = tJsonObject.getInt("totalCount");
								JSONArray result = tJsonObject
										.getJSONArray("result");
								if (result.length() > 0) {
									for (int i = 0; i < result.length(); i++) {
										Map<String, Object> map = new HashMap<String, Object>();
										// replace strips every "null" substring, so a JSON null,
										// which getString returns as "null", shows as empty text;
										// fprice also gets "元" appended.
										map.put("dTime",
												result.getJSONObject(i)
														.getString("dTime")
														.replace("null", ""));
										map.put("c_cname",
												result.getJSONObject(i)
														.getString("c_cname")
														.replace("null", ""));
										map.put("pcname",
												result.getJSONObject(i)
														.getString("pcname")
														.replace("null", ""));
										map.put("fprice",
												result.getJSONObject(i)
														.getString("fprice")
														.replace("null", "")
														+ "元");
										listData.add(map);
									}
									// The adapter is built on the first load or if missing;
									// otherwise it shares listData, which was changed in place, so
									// a notify is enough.
									if (flg == 0 || adapter == null) {
										adapter = new PiecemealCarAdapter(
												instance, listData);
										mListView.setAdapter(adapter);
									} else {
										adapter.notifyDataSetChanged();
									}
									// Only a non-empty page advances currentPage, so it always
									// names the next page to request.
									currentPage++;
									// After a search from the open panel, the panel is
									// collapsed.
									if (flg == 1 && dialog_showed) {
										// Closes the search panel after a new search that returned
										// rows.
										operateSearchDialog();
									}
								} else {
									// An empty page leaves currentPage and the list unchanged.
									showMess("抱歉，没有满足你查询条件的数据");
								}
							} else {
								showMess("网络繁忙，稍后再试！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showMess("程序异常");
						} finally {
							loadingPage = false;
							if (progressDialog2.isShowing()) {
								progressDialog2.dismiss();
							}
						}
					};
				});
	}

	/**
	 * Parses each region key in both JSON texts into a BigArea holding CollectCity entries built
	 * from the "id" and "name" fields, appending to the static lists. A missing key throws
	 * JSONException, which skips the remaining regions and, if it happens in the whole pass, the
	 * zero pass as well.
	 */
	private void getTranLinDate(String whole, String zero) {
		try {
			JSONObject wholeJSON = new JSONObject(whole);
			for (int i = 0; i < bigArea.length; i++) {
				BigArea wholeData = new BigArea();
				JSONArray bigAreaJONA = wholeJSON.getJSONArray(bigArea[i]);
				List<CollectCity> cities = new ArrayList<CollectCity>();
				for (int k = 0; k < bigAreaJONA.length(); k++) {
					CollectCity city = new CollectCity();
					city.setId(bigAreaJONA.getJSONObject(k).getString("id"));
					city.setName(bigAreaJONA.getJSONObject(k).getString("name"));
					cities.add(city);
				}
				wholeData.setName(bigArea[i]);
				wholeData.setChild(cities);
				wholeBigAreasList.add(wholeData);
			}
			JSONObject zeroJSON = new JSONObject(zero);
			for (int i = 0; i < bigArea.length; i++) {
				BigArea zeroData = new BigArea();
				JSONArray bigAreaJONA = zeroJSON.getJSONArray(bigArea[i]);
				List<CollectCity> cities = new ArrayList<CollectCity>();
				for (int k = 0; k < bigAreaJONA.length(); k++) {
					CollectCity city = new CollectCity();
					city.setId(bigAreaJONA.getJSONObject(k).getString("id"));
					city.setName(bigAreaJONA.getJSONObject(k).getString("name"));
					cities.add(city);
				}
				zeroData.setName(bigArea[i]);
				zeroData.setChild(cities);
				zeroBigAreasList.add(zeroData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * Fetches result.whole and result.zero, stores their JSON text in the default preferences for
	 * later launches, then parses them with getTranLinDate.
	 */
	private void getCollectionTranLin() {
		final ProgressDialog progressDialog = new ProgressDialog(instance);
		progressDialog.setMessage("努力加载中……");
		FinalHttp fh = new FinalHttp();
		fh.post(VolleyUtil.serverUrl(getString(R.string.server_url3)) + "/linan/cityList",
				new AjaxCallBack<String>() {
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						showMess("亲，请检查您的网络哦……");
					}

					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					public void onStart() {
						super.onStart();
						progressDialog.show();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject tJsonObject = new JSONObject(t);
							if (tJsonObject.getInt("statusCode") == 1001) {
								JSONObject wholeJSON = tJsonObject
										.getJSONObject("result").getJSONObject(
												"whole");
								JSONObject zeroJSON = tJsonObject
										.getJSONObject("result").getJSONObject(
												"zero");
								SharedPreferences sp = PreferenceManager
										.getDefaultSharedPreferences(instance);
								sp.edit()
										.putString("whole",
												wholeJSON.toString()).commit();
								sp.edit()
										.putString("zero", zeroJSON.toString())
										.commit();
								getTranLinDate(wholeJSON.toString(),
										zeroJSON.toString());
							} else {
								showMess("获取采样路线失败");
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

	private void initView() {
		search_dialog = (RelativeLayout) findViewById(R.id.pc_search_dialog);
		// Starts hidden to match dialog_showed being false.
		search_dialog.setVisibility(View.GONE);
		carTranTypeTv = (TextView) findViewById(R.id.tv_carTranType);
		carTranTypeEdt = (EditText) findViewById(R.id.edt_carTranType);
		carTranTypeEdt.setOnClickListener(onClickListener);
		lowTimeEdt = (EditText) findViewById(R.id.edt_lowTime);
		lowTimeEdt.setOnClickListener(onClickListener);
		upTimeEdt = (EditText) findViewById(R.id.edt_upTime);
		upTimeEdt.setOnClickListener(onClickListener);
		tranLineTv = (TextView) findViewById(R.id.tv_tranLine);
		tranLineEdt = (EditText) findViewById(R.id.edt_tranLine);
		tranLineEdt.setOnClickListener(onClickListener);
		tranLineCityEdt = (EditText) findViewById(R.id.edt_tranLineCity);
		tranLineCityEdt.setOnClickListener(onClickListener);

		tranCarLenTv = (TextView) findViewById(R.id.tv_tranCarLen);
		tranCarLenEdt = (EditText) findViewById(R.id.edt_tranCarLen);
		tranCarLenEdt.setOnClickListener(onClickListener);

		mListView = (ListView) findViewById(R.id.lv_pcResult);

		mListView.setOnScrollListener(this);
		searchBtn = (Button) findViewById(R.id.btn_pcSearch);
		searchBtn.setOnClickListener(onClickListener);

	}

	/**
	 * Toggles the search panel, its animation and the title-button text between "搜索" and "收起".
	 */
	private void operateSearchDialog() {
		if (dialog_showed) {
			dialog_showed = false;
			search_dialog.startAnimation(hideaction);
			mListView.setClickable(true);
			search_dialog.setVisibility(View.GONE);
			rightButton.setText("搜索");
		} else {
			dialog_showed = true;
			search_dialog.startAnimation(showaction);
			// The list is made non-clickable while the panel is open.
			mListView.setClickable(false);
			search_dialog.setVisibility(View.VISIBLE);
			rightButton.setText("收起");

		}
	}

	private void showMess(String msg) {
		Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The first time the end of the list is reached, the toast is skipped; every later time it
	 * shows. The counter is never reset.
	 */
	private int toastTimes = 0;
	private boolean loadingPage = false;

	/**
	 * Pages only after at least one page has loaded (currentPage above 1). With totalRecord 8 and
	 * currentPage 3, pageSum is 16. If totalCount is 16, the end toast logic runs; if it is 20,
	 * page 3 is requested once the last row is visible and the list is idle or touch-scrolling.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastIndex = view.getLastVisiblePosition();
		int viewCount = view.getCount() - 1;
		// 当currentPage等于1时不进行分页显示
		if (!(currentPage == 1)) {
			int pageSum = (currentPage - 1) * totalRecord;
			if (pageSum >= totalCount) {
				if ((lastIndex == viewCount)
						&& (scrollState == SCROLL_STATE_IDLE
						|| scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
					if (toastTimes == 0) {
						toastTimes++;
					} else {
						showMess("已经加载完了哦！");

					}
				}
			} else {
				if (!loadingPage && (lastIndex == viewCount)
						&& (scrollState == SCROLL_STATE_IDLE
						|| scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
					getListViewData(2);
				}
			}
		}
	}

	/**
	 * Required by AbsListView.OnScrollListener; paging is handled in onScrollStateChanged.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
