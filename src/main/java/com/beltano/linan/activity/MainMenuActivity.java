/*
 * Main menu screen that shows a twelve-tile grid, opens the screen for each tapped tile, and
 * tracks the user's account balance. Several tiles check the "login" SharedPreferences first; if
 * the user is logged out they open LoginActivity with a request code, and onActivityResult
 * continues the action once login returns RESULT_OK. The release tiles also need a passed review,
 * read either from the cached "userCheck" flag or from the server through isUserCheck. Each
 * onResume checks for a new version, shows the cached balance, refreshes it on a worker thread
 * that reports back through moneyHandler, and, while isShowDialog is true, asks the server how
 * many car and goods listings the user has so it can prompt them to update.
 */
package com.beltano.linan.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.location.LocationManagerProxy;
import com.beltano.linan.R;
import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.activity.carActivity.BatchAlterActivity;
import com.beltano.linan.activity.carActivity.CarResource;
import com.beltano.linan.activity.creditLevel.Credit_Level_Index;
import com.beltano.linan.activity.goodsActivity.GoodsResource;
import com.beltano.linan.activity.logisticsPrice.SearchPriceActivity;
import com.beltano.linan.activity.personalCentre.ModifyInfo;
import com.beltano.linan.activity.personalCentre.MyFavorite;
import com.beltano.linan.activity.personalCentre.MyGoodsSource;
import com.beltano.linan.activity.personalCentre.PersonalActivity;
import com.beltano.linan.activity.releaseCars.ReleaseCars;
import com.beltano.linan.activity.releaseGoods.ReleaseGoods;
import com.beltano.linan.activity.toolbox.ToolboxActivity;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.http.VersionUpdate;
import com.beltano.linan.util.UtilLocation;
import com.beltano.linan.widget.LAAlertDialog;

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

public class MainMenuActivity extends BaseActivity {

	/***
	 * 菜单主页面
	 */

	private GridView gridview;
	private TextView  tv_haveMoney;
	private SharedPreferences sp;
	public ProgressDialog pBar;
	/**
	 * Static, so it is shared by every instance of this activity; each onStart adds one, and
	 * initControl in onCreate sets it back to 0.
	 */
	private static int isFirstTime = 0;
	/**
	 * Public and static; onCreate assigns it, so it holds the proxy of the most recently created
	 * instance.
	 */
	public static LocationManagerProxy mLocationManager = null;
	// 线程池
	private ExecutorService executorService = Executors.newFixedThreadPool(8);
	/**
	 * A new spinner is made on every grid tap in ItemClickListener; the isUserCheck callbacks
	 * dismiss it later, so isUserCheck depends on a tap having created it first.
	 */
	private ProgressDialog progressDialog;
	private RelativeLayout layNotice;
	/**
	 * userName and password are copied from preferences in onResume, before DealHaveMoney is
	 * queued, so the worker thread reads values that are already set.
	 */
	private String userName = "";
	private String password = "";
	/**
	 * The no-argument Handler is bound to the looper of the thread that builds the activity, the
	 * main thread, so handleMessage may update tv_haveMoney directly.
	 */
	protected Handler moneyHandler = new HaveMoneyHandler();
	/**
	 * Written by the handler on the main thread and also by DealHaveMoney's offline branch on a
	 * pool thread.
	 */
	private String haveMoney2;
	private UtilLocation updateLocation;
	private Location location = null;// 当前位置
	private String IMEI;
	private FinalHttp finHttp=null;
	/**
	 * Controls the listing-count query in onResume. Answering the car dialog or seeing the goods
	 * toast sets it to false; confirming exit with the back key sets it to true again, so the
	 * prompt comes back the next time the screen resumes.
	 */
	private boolean isShowDialog = true;
	/** 提醒图片*/
	private ImageView imgViewClose;
	/**
	 * shutdown stops new tasks from being accepted, but a balance request that is already queued
	 * still runs to the end.
	 */
	protected void onDestroy() {
		executorService.shutdown();
		super.onDestroy();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//请求自定义标题栏
		Window win = getWindow();
		// requestFeature has to come before setContentView and setFeatureInt after it; Android
		// rejects the custom title in any other order.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		//设置屏幕唤醒,保持常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.gridview);
		//activity自定义标题栏
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.indextitle);
		setProgressBarIndeterminateVisibility(false);
		//初始化地图的Location
		mLocationManager = LocationManagerProxy.getInstance(this);
		//初始化空间.
		initControl();
		//检查网络状况
		HTTPUtil.checkNetWorkStatus(this);
		//初始化更新位置所需的库
		updateLocation = new UtilLocation(this);
		//获取上一次位置
		location=updateLocation.getLastLocation2();
		//获取手机设备号
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
		// The device id is later sent as the "mac" parameter of the balance request.
		IMEI = telephonyManager.getDeviceId(); 
		//检查网络模式
		HTTPUtil.checkNetWorkStatus(this);
		// This field is read by the credit tile branch of ItemClickListener.
		sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
		finHttp = new FinalHttp();
	}

	// 重新加载的处理：添加次数
	protected void onStart() {
		super.onStart();
		isFirstTime++;
	}

	//恢复所用方法
	protected void onResume() {
		super.onResume();
		//检查最新版本
		if (HTTPUtil.checkNetWorkStatus2(this)) {
			VersionUpdate update = new VersionUpdate(this,0);
		update.checkVersion();
		}else{
			Toast.makeText(this, "网络连接失败，请稍后再试！", Toast.LENGTH_LONG)
			.show();
		}
		// This local shadows the sp field, but both read the same "login" file.
		SharedPreferences sp = this.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		//获取余额信息
		if (!sp.getBoolean("login_state", false)) {
			tv_haveMoney.setText("[未登录]");
		} else {
			userName = sp.getString("User_name", "");
			password = sp.getString("password", "");
			// The refresh is queued before the cached balance is shown. The handler only runs on
			// the main thread after onResume returns, so the cached text appears first and the
			// fresh value replaces it.
			executorService.execute(new DealHaveMoney());
			haveMoney2 = sp.getString("haveMoney", "");
			tv_haveMoney.setText("[账户余额:" +  haveMoney2 + "元]");
		}
		// The query only runs when the user is logged in and the prompt has not been dismissed
		// yet.
		if(isShowDialog&&sp.getBoolean("login_state", false)){
			//查询我的车源和货源数量
			AjaxParams params = new AjaxParams();
			params.put("userId", sp.getString("user_ID",""));
			params.put("userName",sp.getString("User_name", ""));
			// The URL is the server_url3 resource passed through VolleyUtil.serverUrl, followed by
			// the path; the reply is handled by CarGoodsQuantityCallBack.
			finHttp.post(VolleyUtil.serverUrl(getResources().getString(R.string.server_url3)).concat("/user/getMyResCount"), params, CarGoodsQuantityCallBack);
		}
	}

	/**
	 * 根据我的车源、货源数量提醒用户更新状态
	 */
	private AjaxCallBack<String> CarGoodsQuantityCallBack = new AjaxCallBack<String>() {
		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			System.out.println("MyCarAndGoods-->"+t);
			try {
				JSONObject jsonObj= new JSONObject(t);
				// "result" is read before the status check, so a reply without it throws
				// JSONException here, which is only printed.
				JSONObject jsonResult = jsonObj.getJSONObject("result");
				if(jsonObj.optInt("statusCode")==1001){
					if(jsonResult.optInt("myCarCount")>0){
						new LAAlertDialog(MainMenuActivity.this).createDialog("温馨提示", "为了让货主快速找到您，请您更新车辆状态（求货、已订货、半载）" +
							"，同时输入目前位置及期望流向！免费热线：012345678")
						.setPositiveButton("确定", new LAAlertDialog.LAOnClickListener() {
							@Override
							public void onClick(View v) {
								// Either button clears isShowDialog, so the dialog is not shown
								// again on later resumes.
								isShowDialog = false;
								startActivity(new Intent(MainMenuActivity.this, BatchAlterActivity.class));
							}
						}).setNegativeButton("取消",new LAAlertDialog.LAOnClickListener() {
							@Override
							public void onClick(View v) {
								isShowDialog=false;
							}
						}).show();
					}
					if(jsonResult.optInt("mySendSourceCount")>0){
						Toast.makeText(MainMenuActivity.this,"请您进入我的货源更新状态，方便车主找到您！", Toast.LENGTH_LONG).show();
						isShowDialog = false;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	protected void onPause() {
		super.onPause();
	}
	/** 返回键确认退出系统
	 * 
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true takes the back key away from the default handling, which would finish the
		// activity. Confirming calls moveTaskToBack, which keeps the activity alive in the
		// background instead of destroying it.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
        new AlertDialog.Builder(this)
             .setTitle("提示")
             .setMessage("确认退出系统！")
             .setPositiveButton("是", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, 
                int which) {
            	  isShowDialog=true;
            	  moveTaskToBack(true);
              }
             })
             .setNegativeButton("否", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, 
                int which) {

             }
             })
             .show();
		
		return true;
		 
		}
		else
		{
		return super.onKeyDown(keyCode, event);
		}	
		
		
	}


	//菜单--使用帮助和退出系统
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids Menu.FIRST and Menu.FIRST + 1 are the values onMenuItemSelected switches
		// on.
		menu.add(Menu.NONE, Menu.FIRST, 0, "使用帮助").setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "退出系统").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		SharedPreferences sp;
		switch (item.getItemId()) {
		case Menu.FIRST:
			Intent intent = new Intent();
			intent.setClass(this, HelpActivity.class);
			startActivity(intent);
			break;
		case Menu.FIRST + 1:
			sp = this.getSharedPreferences("login", MODE_PRIVATE);
			// commit writes synchronously, so login_state is already stored as false when
			// System.exit ends the process.
			sp.edit().putBoolean("login_state", false).commit();
			System.exit(0);
			this.finish();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	/** 业务处理
	 * 
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = new Intent();
		SharedPreferences sp;
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
				if (sp.getString("Real_Name", "").equals("")
						|| sp.getString("Mobile", "").equals("")||
						sp.getString("IdentityCard", "").equals("")) {
					// "现在填写" reopens ModifyInfo with the same request code, so an OK result runs
					// this check again. For example, a login with an empty Mobile shows this
					// dialog; the user fills it in, ModifyInfo returns OK with all three fields
					// set, and ReleaseCars opens.
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("完成证件号、真实姓名和手机号码的填写才能发布信息")
							.setPositiveButton("现在填写",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											Intent it = new Intent();
											it.setClass(MainMenuActivity.this,
													ModifyInfo.class);
											startActivityForResult(it, 3);
										}
									})
							.setNegativeButton("暂不填写",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
												int which) {

										}
									}).show();
				} else {
					// This path goes straight to ReleaseCars without the userCheck or isUserCheck
					// review used by the grid tile.
					Intent it = new Intent();
					it.setClass(this, ReleaseCars.class);
					startActivity(it);
				}
			}
		} else if (requestCode == 4) {
			if (resultCode == RESULT_OK) {
				sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
				if (sp.getString("Real_Name", "").equals("")
						|| sp.getString("Mobile", "").equals("")||
						sp.getString("IdentityCard", "").equals("")
						) {
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("完成证件号、真实姓名和手机号码的填写才能发布信息")
							.setPositiveButton("现在填写",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											Intent it = new Intent();
											it.setClass(MainMenuActivity.this,
													ModifyInfo.class);
											startActivityForResult(it, 4);
										}
									})
							.setNegativeButton("暂不填写",
									new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
												int which) {

										}
									}).show();
				} else {
					Intent it = new Intent();
					it.putExtra("Type", "release");
					it.setClass(this, ReleaseGoods.class);
					startActivity(it);
				}
			}
		} else if (requestCode == 6) {
			if (resultCode == RESULT_OK) {
				intent.setClass(this, PersonalActivity.class);
				startActivity(intent);
			}
		}else if (requestCode == 7) {
			if(resultCode == RESULT_OK){
				// The stored user_ID is passed to MyFavorite as the "user_id" extra; it is an
				// empty string if nothing is stored.
				String user_id = getSharedPreferences("login", MODE_PRIVATE).getString("user_ID", "");
				intent.putExtra("user_id", user_id);
				intent.setClass(this, MyFavorite.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * 初始化空间
	 */

	private void initControl() {
		tv_haveMoney = (TextView) this.findViewById(R.id.tv_haveMoney);
		// Tapping the balance only does something while logged out, when it opens login with code
		// 8.
		tv_haveMoney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					SharedPreferences sp = MainMenuActivity.this.getSharedPreferences("login",
					Context.MODE_PRIVATE);
			if (!sp.getBoolean("login_state", false)) {
				Intent intent = new Intent(MainMenuActivity.this,LoginActivity.class);
				intent.putExtra("login_type", "login");
				MainMenuActivity.this.startActivityForResult(intent, 8);
			}
			}
		});
		// SimpleAdapter binds each map's "ItemImage" and "ItemText" values to the ItemImage and
		// ItemText views of a grid cell.
		SimpleAdapter adapter = new SimpleAdapter(this, getData(),
				R.layout.gridviewitem, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText });

		gridview = (GridView) findViewById(R.id.gridView1);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new ItemClickListener());
		isFirstTime = 0;
		layNotice = (RelativeLayout) findViewById(R.id.lay_notice);
		layNotice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MainMenuActivity.this)
				.setTitle("提示")
				.setMessage("确定拨打呼叫中心电话：012345678？")
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// ACTION_CALL dials at once without the system dialer asking, so
								// this dialog is the only confirmation before the call.
								Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"012345678")); 
								startActivity(intent); 
							}
						})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		});
		imgViewClose = (ImageView) findViewById(R.id.img_close);
		// Tapping the close image hides the notice bar through imgView_close.
		imgViewClose.setOnClickListener(imgView_close);
	}

	/**gridview 数据
	 * 
	 * @return
	 */
	private List<Map<String, Object>> getData() {
		// Builds twelve maps in a fixed order, and that order becomes the grid order.
		// ItemClickListener chooses its action by the ItemText value, not by position, so each
		// text here has to match a string compared there exactly.
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 12; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			if (i == 0) {
				item.put("ItemImage", R.drawable.z_huo);
				item.put("ItemText", "找货源");
				
			} else if (i == 1) {
				item.put("ItemImage", R.drawable.z_che);
				item.put("ItemText", "找车源");
			} else if (i == 2) {
				item.put("ItemImage", R.drawable.toolbox_icon);
				item.put("ItemText", "工具箱");
			} else if (i == 3) {
				item.put("ItemImage", R.drawable.fa_huo);
				item.put("ItemText", "发布货源");
			} else if (i == 4) {
				item.put("ItemImage", R.drawable.fa_che);
				item.put("ItemText", "发布车源");
			} else if(i==5){
				item.put("ItemImage",R.drawable.pay_icon);
				item.put("ItemText", "充值");
			} else if (i == 6) {
				item.put("ItemImage", R.drawable.my_goods);
				item.put("ItemText", "我的货源");
			} else if (i == 7) {
				item.put("ItemImage", R.drawable.mycar);
				item.put("ItemText", "我的车源");
			} else if (i == 8) {
				item.put("ItemImage", R.drawable.cx_zhishu);
				item.put("ItemText", "信用标普");
			} else if(i==9){
				item.put("ItemImage", R.drawable.friend);
				item.put("ItemText", "推荐好友");
			} else if (i == 10) {
				item.put("ItemImage", R.drawable.price_index);
				item.put("ItemText", "运输价格");
			}else if (i == 11) {
				item.put("ItemImage", R.drawable.gr_center);
				item.put("ItemText", "个人中心");
			} 
			items.add(item);
		}
		return items;
	}

	/**
	 * 检测用户是否已审核
	 */

	public void isUserCheck(int flg) {
		SharedPreferences sp = this.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		AjaxParams params = new AjaxParams();
		params.put("userid", sp.getString("user_ID", ""));
		FinalHttp fh = new FinalHttp();
		fh.post(VolleyUtil.serverUrl(getString(R.string.server_url)) + "/WjUser/ExistsChecked",
				params, new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						showMsg("请检网络或稍后再试");
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t);
							// IsExist 0 means not reviewed yet and 1 means reviewed; any other
							// value shows a network error. A missing key throws, and the exception
							// is caught; the finally block closes the spinner on every success
							// path.
							int i = json.getInt("IsExist");
							if (i == 0) {
								showMsg("审核后才可以发布资源，请耐心等待！");
							} else if (i == 1) {
								Intent intent = new Intent();
								if (flg == 0) {
									intent.setClass(MainMenuActivity.this, ReleaseCars.class);

								} else if (flg == 1) {
									intent.putExtra("Type", "release");
									intent.setClass(MainMenuActivity.this, ReleaseGoods.class);

								}
								startActivity(intent);
							} else {
								showMsg("网络错误，稍后再试!");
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
	// 显示消息

	protected void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	//处理异步过程
	class DealHaveMoney implements Runnable {
		@Override
		public void run() {
			if (HTTPUtil.checkNetWorkStatus2(MainMenuActivity.this)) {

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", userName));
				params.add(new BasicNameValuePair("password", password));
				params.add(new BasicNameValuePair("mac", IMEI));
				String returnStr = HTTPUtil.postData(
						MainMenuActivity.this.getText(R.string.server_url)
								+ "/member/ValidateUser", params);
				// 使用Handler更新UI
				Message message = Message.obtain();
				message.obj = returnStr;
				moneyHandler.sendMessage(message);
			} else {
				SharedPreferences sp = MainMenuActivity.this.getSharedPreferences(
						"login", Context.MODE_PRIVATE);
				haveMoney2 = sp.getString("haveMoney", "");
			}

		}
	}

	class HaveMoneyHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A balance is accepted only when Success is "1" and Model.State is "1". HaveMoney
			// then has every "null" substring replaced, so a reply of "null" is shown as
			// "[账户余额:0.0元]" and is also saved as haveMoney. Parse errors are ignored without a
			// message, and the code falls through to the fallback below.
			String returnStr = msg.obj.toString();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(returnStr);
				if (jsonObject.getString("Success").equals("1")) {
					if (jsonObject.getJSONObject("Model").getString("State")
							.equals("1")) {
						haveMoney2 = jsonObject.getJSONObject("Model")
								.getJSONObject("Message").getString("HaveMoney")
								.replace("null", "0.0");
						if (haveMoney2 != null) {
							tv_haveMoney.setText("[账户余额:" + haveMoney2 + "元]");
						}

						SharedPreferences sp = MainMenuActivity.this
								.getSharedPreferences("login", Context.MODE_PRIVATE);
						sp.edit().putString("haveMoney", haveMoney2).commit();
					}

				}
			} catch (JSONException e1) {
			}
			// Runs whether or not parsing succeeded. It shows the current haveMoney2, or the
			// cached preference if haveMoney2 is still null.
			if (haveMoney2 != null) {
				tv_haveMoney.setText("[账户余额:" + haveMoney2 + "元]");
			} else {
				SharedPreferences sp = MainMenuActivity.this.getSharedPreferences(
						"login", Context.MODE_PRIVATE);
				haveMoney2 = sp.getString("haveMoney", "");
				tv_haveMoney.setText("[账户余额:" + haveMoney2 + "元]");
			}
		}
	}

	/**
	 * Every tap creates and shows a spinner first. Each branch dismisses it right away, except the
	 * release branches that call isUserCheck, where the asynchronous callback dismisses it.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			Intent intent = new Intent();

			progressDialog = new ProgressDialog(MainMenuActivity.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("请稍等");
			progressDialog.setMessage("正在读取数据中!");
			progressDialog.show();

			if (item.get("ItemText").equals("找车源")) {
				intent.setClass(MainMenuActivity.this, CarResource.class);
				startActivity(intent);
				progressDialog.dismiss();
			} else if (item.get("ItemText").equals("找货源")) {
				intent.setClass(MainMenuActivity.this, GoodsResource.class);
				startActivity(intent);
				progressDialog.dismiss();
			} else if (item.get("ItemText").equals("发布车源")) {
				SharedPreferences sp = MainMenuActivity.this
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				// If the user is logged out, login opens with code 3 so that onActivityResult can
				// continue to ReleaseCars. If the user is logged in and the cached userCheck is
				// "Y", the server check is skipped.
				if (!sp.getBoolean("login_state", false)) {
					Intent it = new Intent();

					it.putExtra("canReleaseGoods", "Y");

					it.setClass(MainMenuActivity.this, LoginActivity.class);
					startActivityForResult(it, 3);
					progressDialog.dismiss();
				} else {
					if (sp.getString("userCheck", "N").equals("Y")) {
						Intent intent2 = new Intent();
						intent2.setClass(MainMenuActivity.this, ReleaseCars.class);
						startActivity(intent2);
						progressDialog.dismiss();
					} else {
						isUserCheck(0);
					}
				}
			} else if (item.get("ItemText").equals("发布货源")) {

				SharedPreferences sp = MainMenuActivity.this
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				// Same flow as releasing a car, but with code 4 and ReleaseGoods with Type
				// "release".
				if (!sp.getBoolean("login_state", false)) {
					Intent it = new Intent();
					it.putExtra("login_type", "login");
					it.setClass(MainMenuActivity.this, LoginActivity.class);
					startActivityForResult(it, 4);
					progressDialog.dismiss();
				} else {
					if (sp.getString("userCheck", "N").equals("Y")) {
						Intent it = new Intent();
						it.putExtra("Type", "release");
						it.setClass(MainMenuActivity.this, ReleaseGoods.class);
						startActivity(it);
						progressDialog.dismiss();
					} else {
						isUserCheck(1);
					}
		
				
				}
			} else if (item.get("ItemText").equals("工具箱")) {

				intent.setClass(MainMenuActivity.this, ToolboxActivity.class);
				startActivity(intent);
				progressDialog.dismiss();
			} else if (item.get("ItemText").equals("信用标普")) {
				// 先判断是否已经登录，如果已经登录直接进入信用标普界面
				if (!sp.getBoolean("login_state", false)) {
					Intent it = new Intent();
					it.putExtra("login_type", "login");
					it.setClass(MainMenuActivity.this, LoginActivity.class);
					startActivityForResult(it, 9);
				} else {
					intent.setClass(MainMenuActivity.this, Credit_Level_Index.class);
					startActivity(intent);
				}
				progressDialog.dismiss();
			} else if (item.get("ItemText").equals("充值")) {
				SharedPreferences sp = MainMenuActivity.this
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				if (!sp.getBoolean("login_state", false)) {
					
					intent.putExtra("login_type", "login");
					intent.setClass(MainMenuActivity.this, LoginActivity.class);
					// Code 8 gets no follow-up in onActivityResult, so after login the user comes
					// back to the menu.
					startActivityForResult(intent, 8);
				} else {
					intent.setClass(MainMenuActivity.this, PayActivity.class);
					startActivity(intent);
				}
				progressDialog.dismiss();
			}  else if (item.get("ItemText").equals("个人中心")) {
				
				// 检查是否已登录
				SharedPreferences loginSp = MainMenuActivity.this.getSharedPreferences("login", Context.MODE_PRIVATE);
				if (!loginSp.getBoolean("login_state", false)) {
					intent.putExtra("login_type", "login");
					intent.setClass(MainMenuActivity.this, LoginActivity.class);
					// Code 6 makes onActivityResult open PersonalActivity once login succeeds.
					startActivityForResult(intent, 6);
				} else {
					intent.setClass(MainMenuActivity.this, PersonalActivity.class);
					startActivity(intent);
				}
				progressDialog.dismiss();
			} else if (item.get("ItemText").equals("我的货源")) {
				// 检查是否已登录
				SharedPreferences loginSp = MainMenuActivity.this.getSharedPreferences("login", Context.MODE_PRIVATE);
				if (!loginSp.getBoolean("login_state", false)) {
					intent.putExtra("login_type", "login");
					intent.setClass(MainMenuActivity.this, LoginActivity.class);
					// Code 10 gets no follow-up in onActivityResult.
					startActivityForResult(intent, 10);
				} else{
					intent.setClass(MainMenuActivity.this, MyGoodsSource.class);
					startActivity(intent);
				}
				progressDialog.dismiss();
			} else if(item.get("ItemText").equals("推荐好友")){
				intent.setClass(MainMenuActivity.this, FriendActivity.class);
				startActivity(intent);
				progressDialog.dismiss();
			} else if (item.get("ItemText").equals("我的车源")) {
				// 检查是否已登录
				SharedPreferences loginSp = MainMenuActivity.this.getSharedPreferences("login", Context.MODE_PRIVATE);
				if (!loginSp.getBoolean("login_state", false)) {
					intent.putExtra("login_type", "login");
					intent.setClass(MainMenuActivity.this, LoginActivity.class);
					startActivityForResult(intent, 8);
				} else{
					intent.setClass(MainMenuActivity.this, BatchAlterActivity.class);
					// The location was read once in onCreate and is not refreshed afterwards;
					// Location is Parcelable, so it travels as an intent extra.
					intent.putExtra("location", location);
					startActivity(intent);
				}
			
				progressDialog.dismiss();
			}else if(item.get("ItemText").equals("运输价格")){
				intent.setClass(MainMenuActivity.this, SearchPriceActivity.class);
				startActivity(intent);
				// Only this branch checks isShowing before dismissing.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	}
	
	/** 关闭通知*/
	public View.OnClickListener imgView_close = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only hides the notice in this activity instance; nothing is saved, so a newly
			// created menu shows it again.
			layNotice.setVisibility(View.GONE);
		}
	};
}
