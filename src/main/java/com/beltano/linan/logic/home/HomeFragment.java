/*
 * Home screen fragment hosted by MainTabActivity. It shows the user's name and wallet balance, an
 * auto-scrolling ad pager and a tool grid, plus buttons that open the publish, search, recharge
 * and withdraw screens. init runs once the host activity exists: it looks up every view through
 * the activity and reads two preference files. onResume refreshes the account from the server
 * through upDateUserInfo and restarts the ad loop, which onStop cancels. upDateUserInfo fills
 * walletPsw, account and userInfoLoaded, and the withdraw button depends on all three.
 */
package com.beltano.linan.logic.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.search.SearchCarActivity;
import com.beltano.linan.logic.find.search.SearchGoodsActivity;
import com.beltano.linan.logic.guide.GuidePage;
import com.beltano.linan.logic.home.adapter.AdAdapter;
import com.beltano.linan.logic.home.adapter.HomeGridAdapter;
import com.beltano.linan.logic.publish.carSource.PublishCarListActivity;
import com.beltano.linan.logic.publish.goodsSource.PublishGoodsListActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.WjUser;
import com.beltano.linan.logic.userInfo.myWallet.setWalletPsd.SettingWalletPswActivity;
import com.beltano.linan.logic.userInfo.myWallet.withDraw.WithdrawDepositActivity;
import com.beltano.linan.logic.userInfo.pay.Pay;
import com.beltano.linan.network.HttpRequest;
import com.beltano.linan.util.SharedPreference;
import com.lidroid.xutils.http.ResponseInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.network.LARequestCallBack;
import la.framework.tools.StringUtils;
import la.framework.widget.dialog.LAAlertDialog;
import la.framework.widget.dialog.LAProgressBar;
import la.framework.widget.dialog.LAProgressDialog;

import org.json.JSONObject;

/**
 * 首页
 */
@SuppressLint({ "UseValueOf", "SimpleDateFormat" })
public class HomeFragment extends Fragment implements View.OnClickListener {

	/** 广告viewpager */
	private ViewPager adViewPager = null;

	/** 广告adapter */
	private AdAdapter adapter = null;

	/** 工具gridView */
	private GridView gridView = null;

	/** 工具adapter */
	private HomeGridAdapter gAdapter = null;

	/** 滚动handler */
	private Handler handler = null;

	private TextView tv_userName = null;
	private TextView tv_Balance = null;
	private Button bt_recharge = null;
	private Button bt_withdraw_deposit = null;
	private Button Home_Publish_But = null; // 我要发布
	private Button Home_FindCar_But = null; // 我要找车
	private Button Home_FindGoods_But = null; // 我要找货
	TextView HomeTitleLayout_Number = null;
	private RelativeLayout rl_msg;
	private TextView tv_total;
	private boolean type = true;
	// Unread broadcast count from the last status-1 reply handled by callBack; zero hides the
	// badge.
	private int total = 0;

	// Preferences file UserManage.USER_INFO, where upDateUserInfo stores the audit status under
	// UserManage.AUDIT_STATUE.
	private SharedPreferences sp;

	// Preferences file "first_pref", holding the homeShow flag that limits the guide overlay to a
	// single showing.
	private SharedPreferences preferences;
	// Copy of that flag read in init; it defaults to true when nothing is stored.
	private boolean homeShow = false;
	// Whole-yuan part of the balance, passed to the withdraw screen; for example "12.50" gives 12.
	private int account = 0;
	// Wallet password from the account query; empty means none is set, and the withdraw button
	// then asks the user to set one.
	private String walletPsw = null;
	// Becomes true after an account query with status 1 and is never reset here; until then the
	// withdraw button only starts a new query.
	private boolean userInfoLoaded = false;
	public UserManage userApp = null;
	public WjUser userInfo = null;
	public LAProgressDialog lAProgressDialo = null;

	public LAAlertDialog laAlertDialog = null;
	public LAProgressBar laPro = null;

	// Request helper built in init; every server query in this class goes through its httpPost.
	public HttpRequest httpRequest = null;

	// Today's date as yyyy-MM-dd, taken in init and handed to SaveOnceStartApp when the publish
	// button is tapped.
	private String time = null;
	// Hint image, made visible in init when the stored date differs from today.
	private ImageView iv_hint;

	/** 广告滚动 */
	private Runnable AdScrollRun = new Runnable() {
		// Moves the ad pager one page with animation, then reposts itself, so the ads advance
		// every 5 seconds while the loop is scheduled. pageIndex is a static counter on AdAdapter
		// that only grows, and the Integer.MAX_VALUE check stops it before it could overflow. With
		// an empty ad list the page stays put, but the loop still reschedules.
		public void run() {
			if (AdAdapter.pageIndex < Integer.MAX_VALUE
					&& adapter.getAdListSize() > 0)
				adViewPager.setCurrentItem(AdAdapter.pageIndex++, true);
			handler.postDelayed(this, 5000);
		}
	};

	// Handles the unread-broadcast reply. On status 1 it stores the total and shows it in
	// tv_total, hiding the badge when the total is zero. Any other status shows the server error
	// text through MainTabActivity.show, but only while the fragment is still attached.
	private LARequestCallBack<String> callBack = new LARequestCallBack<String>() {
		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, String data,
				JSONObject dataJson) {
			JsonResolver json = new JsonResolver();
			json.autoParse(data);
			HashMap<String, Object> map = json.getUnpackMap();
			json.getUnpackList();
			int status = JsonResolver.getValue(map.get("status"), new Integer(
					0));
			if (status == 1) {
				total = JsonResolver.getValue(map.get("total"),
						new Integer(0));
				tv_total.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
				tv_total.setText(total + "");
				
			} else {
				if ((MainTabActivity) getActivity() != null) {
					((MainTabActivity) getActivity()).show(getString(R.string.SERVER_TOAST));
					return;
				}
			}
		}

		@Override
		public void onFailure(String error) {
			if ((MainTabActivity) getActivity() != null) {
				((MainTabActivity) getActivity()).show(error);
			}
		}
	};
	// Callback for a matching query. It shows the progress bar with a title while the request runs
	// and dismisses it on either outcome. Status 1 means a match was found and opens
	// MatchingGoodsActivity; anything else shows the server error toast.
	private LARequestCallBack<String> requestCallBack = new LARequestCallBack<String>() {

		public void onStart() {
			laPro.show();
			laPro.setTitle("正在查询数据......");
		}

		public void onSuccess(ResponseInfo<String> responseInfo, String data,
 JSONObject dataJson) {
			laPro.dismiss();
			JsonResolver json = new JsonResolver();
			json.autoParse(data);
			HashMap<String, Object> map = json.getUnpackMap();
			json.getUnpackList();
			int status = JsonResolver.getValue(map.get("status"), new Integer(
					0));
			// status==1说明匹配到了该指定信息
			if (status == 1) {
				// 跳转至匹配物流信息界面
				startActivity(new Intent(getActivity(),
						MatchingGoodsActivity.class));
			}
			// 未匹配到信息则提示
			else {
				Toast.makeText(getActivity(), getString(R.string.SERVER_TOAST), Toast.LENGTH_SHORT)
						.show();
			}

		};

		public void onFailure(String error) {
			laPro.dismiss();
			Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated here, but init looks its views up through the activity, which is
		// why init waits for onActivityCreated.
		return inflater.inflate(R.layout.fragment_home_logic, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init needs getActivity() and the attached layout, both of which exist by this callback.
		init();
	}

	@Override
	public void onResume() {
		// isLoc on the host activity is true only while this fragment is resumed; onPause clears
		// it.
		super.onResume();
		((MainTabActivity) getActivity()).isLoc = true;
		// The name and balance set below come from the user cached in init; the query started here
		// replaces the balance text when its reply arrives.
		upDateUserInfo();
		// The real name is preferred; an empty one falls back to the login name, and either is
		// followed by a full-width comma.
		if (!StringUtils.isEmpty(userInfo.getRealName())) {
			tv_userName.setText(userInfo.getRealName().concat("，"));
		} else {
			tv_userName.setText(userInfo.getUserName().concat("，"));
		}
		if (!StringUtils.isEmpty(userInfo.getAccountBalance())) {
			tv_Balance.setText(userInfo.getAccountBalance() + "元");
		}

		// Removing before posting keeps a single ad loop running, even when onResume runs again
		// without an onStop in between.
		handler.removeCallbacks(AdScrollRun);
		handler.post(AdScrollRun);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the ad loop while the fragment is not visible; onResume starts it again.
		handler.removeCallbacks(AdScrollRun);
	}

	@Override
	public void onPause() {
		super.onPause();
		((MainTabActivity) getActivity()).isLoc = false;
	}

	public void guidePageStatus() {
		if (homeShow) {
			// 参考页面引导
			rl_msg.post(new Runnable() {
				@Override
				public void run() {
					// Posting to rl_msg delays the overlay until that view has been laid out. The
					// overlay points at rl_msg and the withdraw button. The first image depends on
					// user type: type 1 gets tuisong_huo and any other type gets tuisong_che.
					new GuidePage(
							getActivity(),
							new int[][] {
									new int[2],
									new int[2] },
							new View[] { rl_msg, bt_withdraw_deposit },
							(userInfo.getWjType() == 1) ? R.drawable.tuisong_huo
									: R.drawable.tuisong_che,R.drawable.hint_tixian_icon);
					// Clearing the stored flag stops the guide on later launches; the homeShow
					// field itself stays true.
					preferences.edit().putBoolean("homeShow", false).commit();
				}
			});
		}
	}

	// Looks up every view through the activity, so the fragment layout must already be attached.
	// It then sets the adapters and click listeners, opens both preference files and decides
	// whether the publish hint is visible.
	private void init() {
		userApp = UserManage.newInstance();
		userInfo = userApp.getWjUser(getActivity());
		lAProgressDialo = new LAProgressDialog(getActivity());
		laAlertDialog = new LAAlertDialog(getActivity());
		laPro = new LAProgressBar(getActivity());
		httpRequest = new HttpRequest(getActivity());
		iv_hint = (ImageView) getActivity().findViewById(R.id.iv_hint);

		HomeTitleLayout_Number = (TextView) getActivity().findViewById(
				R.id.HomeTitleLayout_Number);
		Home_Publish_But = (Button) getActivity().findViewById(
				R.id.Home_Publish_But); // 我要发布
		Home_Publish_But.setOnClickListener(this);

		Home_FindCar_But = (Button) getActivity().findViewById(
				R.id.Home_FindCar_But); // 找车
		Home_FindCar_But.setOnClickListener(this);
		Home_FindGoods_But = (Button) getActivity().findViewById(
				R.id.Home_FindGoods_But); // 找货
		Home_FindGoods_But.setOnClickListener(this);

		tv_userName = (TextView) getActivity().findViewById(R.id.tv_userName);
		tv_Balance = (TextView) getActivity().findViewById(R.id.tv_Balance);
		bt_recharge = (Button) getActivity().findViewById(R.id.bt_recharge);
		bt_recharge.setOnClickListener(this);
		bt_withdraw_deposit = (Button) getActivity().findViewById(
				R.id.bt_withdraw_deposit);
		bt_withdraw_deposit.setOnClickListener(this);
		tv_total = (TextView) getActivity().findViewById(R.id.tv_total);

		rl_msg = (RelativeLayout) getActivity().findViewById(R.id.rl_msg);
		rl_msg.setOnClickListener(this);

		adViewPager = (ViewPager) getActivity().findViewById(
				R.id.Home_ViewPager);
		adapter = new AdAdapter(getActivity());
		adViewPager.setAdapter(adapter);
		gAdapter = new HomeGridAdapter(getActivity());
		gridView = (GridView) getActivity().findViewById(R.id.Home_gridView);
		gridView.setAdapter(gAdapter);

		// Created on the main thread, so AdScrollRun also runs there and may update the pager.
		handler = new Handler();

		sp = getActivity().getSharedPreferences(UserManage.USER_INFO,
				Context.MODE_PRIVATE);

		preferences = getActivity().getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		// 首页只引导一次
		homeShow = preferences.getBoolean("homeShow", true);

		// readSPstr loads SaveOnceStartApp.currentDate, which is compared with today's date; any
		// difference shows the hint.
		SaveOnceStartApp.readSPstr(getActivity());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		time = sdf.format(new Date());
		if (!SaveOnceStartApp.currentDate.equals(time)) {
			iv_hint.setVisibility(View.VISIBLE);
		}
	}

	// Dispatches taps by view id; taps on rl_msg reach the default branch and do nothing.
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_recharge:
			startActivity(new Intent(getActivity(), Pay.class));
			break;
		// Withdrawal needs a successful account query first; before that, a tap only starts a new
		// query and the user must tap again. With no wallet password it offers to open
		// SettingWalletPswActivity. Otherwise it opens WithdrawDepositActivity with the whole-yuan
		// balance under account and walletPsw under password.
		case R.id.bt_withdraw_deposit:
			if (!userInfoLoaded) {
				upDateUserInfo();
				return;
			}
			if (StringUtils.isEmpty(walletPsw)) {
				new AlertDialog.Builder(getActivity()).setTitle("提示")
						.setMessage("请先设置钱包密码")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(getActivity(), SettingWalletPswActivity.class));
							}
						}).show();
				return;
			}
			if (!userInfoLoaded && !StringUtils.isEmpty(userInfo.getAccountBalance())) {
				if (userInfo.getAccountBalance().contains(".")) {
					account = Integer.parseInt(userInfo.getAccountBalance()
							.substring(
									0,
									userInfo.getAccountBalance()
											.lastIndexOf(".")));
				} else
					account = Integer.parseInt(userInfo.getAccountBalance());
			}
			Intent mIntent = new Intent(getActivity(),
					WithdrawDepositActivity.class);
			mIntent.putExtra("password",
                    userInfo.getWalletPsw());
			mIntent.putExtra("account", account);
			mIntent.putExtra("password", walletPsw);
			startActivity(mIntent);
			break;
			
		// Tapping publish hides the hint and passes today's date to SaveOnceStartApp, which init
		// compares on the next start. User type 1 opens the car-source list and any other type
		// opens the goods-source list.
		case R.id.Home_Publish_But: // 我要发布
			iv_hint.setVisibility(View.GONE);
			SaveOnceStartApp.writeSPstr(getActivity(), false, time);
			if (userInfo.getWjType() == 1) {
				startActivity(new Intent(getActivity(),
						PublishCarListActivity.class));
			} else {
				startActivity(new Intent(getActivity(),
						PublishGoodsListActivity.class));

			}
			break;
		case R.id.Home_FindCar_But: // 找车
			startActivity(new Intent(getActivity(), SearchCarActivity.class));
			break;

		case R.id.Home_FindGoods_But: // 找货
			startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
			break;

		default:
			break;
		}
	}
	// 更新UserInfo
		public void upDateUserInfo() {
			// Asks the server for the account of the cached user id. On status 1 it stores the
			// audit status in both the USER_INFO preferences and SharedPreference, keeps the
			// wallet password, marks the data as loaded and shows the balance. Other statuses
			// change nothing, and failures go to MainTabActivity.show only while the fragment is
			// attached.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", userInfo.getWjId().toString());
			httpRequest.httpPost(HttpRequest.getUserAccountMsg, params, new LARequestCallBack<String>() {
						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onFailure(String error) {
							if ((MainTabActivity) getActivity() != null) {
								((MainTabActivity) getActivity()).show(error);
							}
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo,
 String data, JSONObject dataJson) {
							JsonResolver json = new JsonResolver();
							json.autoParse(data);
							HashMap<String, Object> map = json.getUnpackMap();
							int status = JsonResolver.getValue(map.get("status"), new Integer(0));
							if (status == 1) {
								sp.edit().putString(UserManage.AUDIT_STATUE,
										JsonResolver.getValue(map.get("baseInfoAuditStatus"), new String())).commit();
								SharedPreference.writeSPstr(getActivity(), "baseInfoAuditStatus",
										JsonResolver.getValue(map.get("baseInfoAuditStatus"), new String()));
								walletPsw = JsonResolver.getValue(map.get("password"), new String());
								userInfoLoaded = true;
								String accountBalance = JsonResolver.getValue(map.get("accountBalance"), new String());
								// An empty balance shows 0元 and leaves account unchanged.
								if (StringUtils.isEmpty(accountBalance)) {
									tv_Balance.setText("0元");
								} else {
									tv_Balance.setText(JsonResolver.getValue(map.get("accountBalance"), new String()).concat("元"));
									// The integer part is the text before the last dot, so
									// "128.75" becomes 128; a value without a dot is parsed whole.
									if (accountBalance.contains(".")) {
										account = Integer.parseInt(accountBalance.substring(0, accountBalance.lastIndexOf(".")));
									} else {
										account = Integer.parseInt(accountBalance);
									}
								}
							}
						}
					});

		}

	/**
	 * 获取未浏览广播
	 */
	@SuppressWarnings("unused")
	private void initReceivedBroadcast() {
		// Requests the unread broadcast total for this user id and type; callBack handles the
		// reply and updates the badge.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", String.valueOf(userInfo.getWjId()));
		params.put("userType", userInfo.getWjType());
		httpRequest.httpPost(HttpRequest.receviceBroadcastTotal, params,
				callBack);
	}
}
