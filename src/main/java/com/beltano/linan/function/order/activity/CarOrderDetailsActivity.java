/*
 * Shows one transport order's details, parsed from a JSON intent extra, and decides what the
 * order-status button offers and does. receiveDataFromPreActivity parses the order and builds the
 * comment URL. initData creates the location client and the driving-route search. initComponent
 * fills the views from the parsed order, asks the server for publisher counts and driver data, and
 * starts a location fix. A fix that yields a city geocodes the start address and then the
 * destination, and a driving route between the two fills the distance text. A fix requested
 * through the status button for status 1 or 2 also posts the load or unload confirmation.
 * Confirming a waybill may run through a wallet-password dialog or a top-up, with isRequest
 * blocking repeat submissions and isPay triggering a wallet reload on resume.
 */
package com.beltano.linan.function.order.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.ZenlelinUtil;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.MineAPI;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.MyOrderList;
import com.beltano.linan.bean.OrderDetailsData;
import com.beltano.linan.bean.WalletInfo;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.home.activity.NavigationActivity;
import com.beltano.linan.function.home.activity.PiccActivity;
import com.beltano.linan.function.mine.activity.MineInsuranceDetailActivity;
import com.beltano.linan.function.order.fragment.VehicleOrder.VehOrderAPI;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * The activity is its own click, location and route-plan listener, so every callback below shares
 * its fields. No locking is used, as the code relies on the callbacks arriving one at a time.
 */
public class CarOrderDetailsActivity extends FrameActivity implements View.OnClickListener, BDLocationListener, OnGetRoutePlanResultListener {
	/**
	 * The only order model used on this screen. It is parsed once and never replaced, so the
	 * server reply in getOrderDetail updates individual views only, never this object.
	 */
	private MyOrderList.OrderList orderList;
	private ProvincesCascade pc;
	private LocationClient mLocationClient;
	private double latitude, longitude;
	private String address, locTime, province, city, loadAddr, orderIdStr, custId;// 装卸货地址
	/**
	 * isFirstLoc set to false marks the next fix as one the status button asked for.
	 * onReceiveLocation sets it back to true once it has used that fix, so later fixes only
	 * recompute the distance. isPay turns true once a top-up starts, and from then on every
	 * onResume reloads the wallet balance.
	 */
	private boolean isFirstLoc = true, isPay = false; // 是否首次定位
	/**
	 * These fields are filled by the generated injector, which assigns them directly, so they must
	 * not be made private.
	 */
	@InjectView(R.id.toolbar)
	Toolbar toolbar;

	/* 上部控件 */
	@InjectView(R.id.cancelOrder)
	TextView cancelOrder;// 取消订单按钮
	@InjectView(R.id.tvOrderState)
	TextView tvOrderState;// 订单状态
	@InjectView(R.id.trackingBtn)
	TextView trackingBtn;// 跟踪按钮
	@InjectView(R.id.ivHead)
	ImageView ivHead;
	@InjectView(R.id.tvUserName)
	TextView tvUserName;
	@InjectView(R.id.ivRole)
	ImageView ivRole;
	@InjectView(R.id.level)
	RatingBar level;
	@InjectView(R.id.tvPubOrderNum)
	TextView tvPubOrderNum;
	@InjectView(R.id.tvPubGoodsNum)
	TextView tvPubGoodsNum;
	@InjectView(R.id.ivTel)
	ImageView ivTel;

	/* 中间控件 */
	@InjectView(R.id.tvStartAddr)
	TextView tvStartAddr;
	@InjectView(R.id.tvStartAddr_detailed)
	TextView tvStartAddr_detailed;
	@InjectView(R.id.tvEndAddr)
	TextView tvEndAddr;
	@InjectView(R.id.tvEndAddr_detailed)
	TextView tvEndAddr_detailed;
	@InjectView(R.id.orderInfoBtn)
	TextView orderInfoBtn;
	@InjectView(R.id.tvGoodsType)
	TextView tvGoodsType;
	@InjectView(R.id.tvCarLenght)
	TextView tvCarLenght;
	@InjectView(R.id.tvWeight)
	TextView tvWeight;
	@InjectView(R.id.tvVolume)
	TextView tvVolume;
	@InjectView(R.id.tvCarType)
	TextView tvCarType;
	@InjectView(R.id.tvDistance)
	TextView tvDistance;
	@InjectView(R.id.tvRanging)
	TextView tvRanging;
	@InjectView(R.id.disputesBtn)
	TextView disputesBtn;
	@InjectView(R.id.loctionBtn)
	TextView loctionBtn;
	@InjectView(R.id.insuranceBtn)
	TextView insuranceBtn;
	@InjectView(R.id.tvReceive_Receipt)
	TextView tvReceive_Receipt;
	/* 底部控件 */
	@InjectView(R.id.orderStateBtn)
	TextView orderStateBtn;
	@InjectView(R.id.ll_lookReceipt)
	RelativeLayout ll_lookReceipt;
	@InjectView(R.id.ll_bottom)
	LinearLayout ll_bottom;
	@InjectView(R.id.rl_carInfo)
	RelativeLayout rl_carInfo;
	@InjectView(R.id.tvDriverName)
	TextView tvDriverName;
	@InjectView(R.id.tvCarNumber)
	TextView tvCarNumber;
	/*地址相关*/
	private String startAddr, endAddr;
	private LatLng startLocation, endLocation;
	/**
	 * Both geocoders are null until the first location fix that has a city. After that they are
	 * recreated on every such fix, and onDestroy releases them only if they exist.
	 */
	private GeoCoder mStartSearch = null, mEndSearch = null; // 地址转经纬度
	/**
	 * Created in initData. Its driving results arrive in onGetDrivingRouteResult.
	 */
	RoutePlanSearch rSearch = null;

	/*钱包相关*/
	private Dialog dialog;
	private EditText edWalletPass;
	private Button subitPayBtn;
	private TextView tvPayInfo, tvPayMothed, tvAccount;
	private ImageView ivCancel;
	private String walletPwd;
	/**
	 * Balance in whole units. It comes from the intent extra when flag is 1, otherwise it starts
	 * at 0, and getMyWallet later replaces it. checkOrderStatus compares it with the order's
	 * information cost.
	 */
	private int walletBalanceAmount = 0;

	/**
	 * Values the code checks: 1 reads the wallet extras and labels the button for waybill
	 * confirmation. 2 with an open dispute shows the service-handling state. 3 treats the order as
	 * completed and offers a comment.
	 */
	private int flag;// 订单状态
	private String commentUrl = "http://eval.example:8086/front/evaluateH5/toEvaluateGoods.android?";
	/**
	 * Cleared when a confirmation request or the pay dialog goes out, so repeated taps only show a
	 * toast. It is set again by the dialog's cancel paths and by the top-up branch.
	 */
	private boolean isRequest=true;//防止多次请求网络

	@Override
	protected void receiveDataFromPreActivity() {
		orderList = JsonUtil.fromJson(getIntent().getStringExtra("orderList"), MyOrderList.OrderList.class);
		flag = getIntent().getIntExtra("flag", 0);
		// The wallet extras are read only for flag 1. For other flags walletPwd stays null and the
		// balance stays 0, so a positive information cost always goes to the top-up branch.
		if (flag == 1) {
			walletBalanceAmount = getIntent().getIntExtra("walletBalanceAmount", 0);
			walletPwd = getIntent().getStringExtra("walletPwd");
		}

		try {
			orderIdStr = AES256Cipher.AES_Encode(String.valueOf(orderList.getOrderId()));
			custId = AES256Cipher.AES_Encode(String.valueOf(preference.getLong("customerId")));
			// The whole right-hand side is built before += runs. If encryption or encoding throws,
			// nothing at all is appended and commentUrl keeps only its base. The encrypted ids are
			// URL-encoded so they survive intact as query values.
			commentUrl += "type=2" + "&custId=" + URLEncoder.encode(custId, "utf-8") + "&orderIdStr=" + URLEncoder
					.encode(orderIdStr, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		// The listener is registered here, but the client is started only in initComponent and
		// checkOrderStatus. So initData must run before initComponent, or mLocationClient is still
		// null there.
		mLocationClient = new LocationClient(this);
		linanUtil.initLocation(mLocationClient);
		mLocationClient.registerLocationListener(this);
		rSearch = RoutePlanSearch.newInstance();
		rSearch.setOnGetRoutePlanResultListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isPay) {
			getMyWallet();
		}
	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_car_order_details);
		setToolbar(toolbar);
		pc = ProvincesCascade.newInstance(this);
		getParamData();
		getOrderDetail();
		// This first fix runs with isFirstLoc still true, so it only feeds the geocode and route
		// chain that fills tvDistance; it posts no load confirmation.
		mLocationClient.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		mLocationClient.stop();
		// 取消监听函数
		mLocationClient.unRegisterLocationListener(this);
		// rSearch is created unconditionally in initData and destroyed unconditionally here. The
		// geocoders exist only after a fix that had a city, hence the null checks.
		rSearch.destroy();
		if (mStartSearch != null) {
			mStartSearch.destroy();
		}
		if (mEndSearch != null) {
			mEndSearch.destroy();
		}
	}

	/**
	 * 传递过来的数据
	 */
	private void getParamData() {
		setChangeTextview();
		// A role outside 1 to 4 leaves ivRole with whatever image the layout gives it.
		switch (orderList.getCustomerRole()) {
			case 1:
				ivRole.setImageResource(R.drawable.mine_persion);
				break;
			case 2:
				ivRole.setImageResource(R.drawable.mine_company);
				break;
			case 3:
				ivRole.setImageResource(R.drawable.mine_info);
				break;
			case 4:
				ivRole.setImageResource(R.drawable.mine_team);
				break;
		}
		ImageLoader.getInstance().displayImage(orderList.getHeadPortrait(), ivHead, UniversalImageLoaderUtil.getInstance());//头像
		tvUserName.setText(orderList.getCustomerName());
		level.setRating(orderList.getStartLevel());
		startAddr = pc.getPositionNameById(orderList.getStartProvinceCode(), orderList.getStartCityCode(), orderList.getStartAreaCode());
		tvStartAddr.setText(startAddr);
		tvStartAddr_detailed.setText(orderList.getStartDetailAddress());
		endAddr = pc.getPositionNameById(orderList.getDestProvinceCode(), orderList.getDestCityCode(), orderList.getDestAreaCode());
		tvEndAddr.setText(endAddr);
		tvEndAddr_detailed.setText(orderList.getDestDetailAddress());
		tvGoodsType.setText(orderList.getGoodsName());
		tvCarLenght.setText(linanUtil.getVehicleLong(orderList.getVehicleLong()));
		tvCarType.setText(linanUtil.getVehicleType(orderList.getVehicleType()));
		// A zero weight or volume hides its view. The text is still set, so an example weight of 0
		// would read "0吨" if the view were shown again.
		tvWeight.setVisibility(orderList.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE);
		tvVolume.setVisibility(orderList.getGoodsVolume() == 0 ? View.GONE : View.VISIBLE);
		tvWeight.setText(orderList.getGoodsWeight() + "吨");
		tvVolume.setText(orderList.getGoodsVolume() + "方");
		// The vehicle block appears only when the stored ROLE is 3, the same role that
		// checkOrderStatus treats as confirming loads directly and adding drivers.
		rl_carInfo.setVisibility(preference.getInt("ROLE") == 3 ? View.VISIBLE : View.GONE);//显示车辆信息
		buttonShow();

	}

	/**
	 * The blocks run in order and later ones override earlier ones. Example: with flag 3, a
	 * dispute or a broker order first hides the button, but the flag 3 block makes it visible
	 * again with comment text. A cancelled order then hides the whole bottom bar regardless.
	 */
	private void buttonShow() {
		if (flag == 1) {
			orderStateBtn.setText("确认运单");
		}
		switch (orderList.getStatus()) {
			case 1:
				orderStateBtn.setText("确认装货");
				break;
			case 2:
				orderStateBtn.setText("确认卸货");
				break;
			case 3:
				orderStateBtn.setVisibility(orderList.getIsReceipt() == 1 ? View.VISIBLE : View.GONE);
				orderStateBtn.setVisibility(orderList.getIsDispute() == 1 ? View.GONE : View.VISIBLE);
				// Each setVisibility replaces the previous one, so this third call alone decides.
				// The button shows only when a receipt is required and none has been uploaded.
				orderStateBtn.setVisibility(orderList.getIsReceipt() == 1 && StringUtil.isEmpty(orderList.getReceiptUrl()) ? View.VISIBLE : View.GONE);
				orderStateBtn.setText(StringUtil.isEmpty(orderList.getReceiptUrl()) ? "上传回单" : "查看回单");
				break;
			case 4:
				orderStateBtn.setVisibility(orderList.getIsReceipt() == 1 ? View.VISIBLE : View.GONE);
				orderStateBtn.setVisibility(orderList.getIsDispute() == 1 ? View.GONE : View.VISIBLE);
				orderStateBtn.setVisibility(orderList.getIsReceipt() == 1 && StringUtil.isEmpty(orderList.getReceiptUrl()) ? View.VISIBLE : View.GONE);
				orderStateBtn.setText(StringUtil.isEmpty(orderList.getReceiptUrl()) ? "上传回单" : "查看回单");
				break;
		}
		insuranceBtn.setText(orderList.getIsInsurance() == 1 ? "查看保单" : "购买保险");
		// && binds tighter than ||, so the button shows for status 1 or 2, or for any insured
		// order whatever its status.
		insuranceBtn.setVisibility((orderList.getStatus() >= 1 && orderList.getStatus() < 3 || orderList.getIsInsurance() == 1) ? View.VISIBLE : View.GONE);
		disputesBtn.setText(orderList.getIsDispute() == 1 ? "查看纠纷" : "申请纠纷");
		disputesBtn.setVisibility(orderList.getStatus() == 3 || orderList.getIsDispute() == 1 ? View.VISIBLE : View.GONE);
		cancelOrder.setVisibility(orderList.getStatus() <= 1 && flag != 3 ? View.VISIBLE : View.GONE);
		// While the other party still has to act, the button is hidden. Its text is still set, so
		// a later block that shows it again displays that waiting text.
		if (preference.getInt("ROLE") == 3) {
			if (orderList.getDriverOrderStatus() == 0 && orderList.getStatus() == 1) {
				orderStateBtn.setVisibility(View.GONE);
				orderStateBtn.setText("待司机确认装货");
			} else if (orderList.getDriverOrderStatus() == 1 && orderList.getStatus() == 2) {
				orderStateBtn.setVisibility(View.GONE);
				orderStateBtn.setText("待司机确认卸货");
			}
		} else {
			if (orderList.getDriverOrderStatus() == 1 && orderList.getStatus() == 1) {
				orderStateBtn.setVisibility(View.GONE);
				orderStateBtn.setText("待经纪人确认装货");
			} else if (orderList.getDriverOrderStatus() == 2 && orderList.getStatus() == 2) {
				orderStateBtn.setVisibility(View.GONE);
				orderStateBtn.setText("待经纪人确认装货");
			}
		}
		if (orderList.getIsDispute() == 1) {
			orderStateBtn.setVisibility(View.GONE);
		}

		if (orderList.getIsBrokerOrder() == 1) {
			if (flag == 3) {
				orderStateBtn.setVisibility(View.GONE);
			}
			cancelOrder.setVisibility(View.GONE);
			insuranceBtn.setVisibility(View.GONE);
			disputesBtn.setVisibility(View.GONE);
		}

		if (flag == 3) {
			orderStateBtn.setVisibility(View.VISIBLE);
			orderStateBtn.setText(orderList.getIsComment() == 0 ? "评价" : "已评价");
		}

		// A pending cancellation hides the bottom bar. With flag 3 the label reads as cancelled
		// and focus is turned off, while the click listener stays attached.
		if (orderList.getIsCancel() == 1) {
			if (flag == 3) {
				cancelOrder.setText("已取消");
				cancelOrder.setFocusable(false);
			} else {
				cancelOrder.setText("取消中");
			}
			ll_bottom.setVisibility(View.GONE);
		}
	}

	private void setChangeTextview() {
		// Maps the status to the header text and icon. Any value outside 1 to 5, including 0,
		// falls to the default case. Statuses 1 and 5 also set the status button's visibility
		// before buttonShow runs.
		switch (orderList.getStatus()) {//0,'待对方确认订单'1,'待对方确认装货'2,'运输中'3,'待确认收货'4,'待确认收到回单'5,'待支付运费'
			case 1:
				orderStateBtn.setVisibility(View.VISIBLE);
				tvOrderState.setText("待对方确认装货");
				tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_load, 0, 0);
				break;
			case 2:
				tvOrderState.setText("运输中");
				tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_transtioning, 0, 0);
				break;
			case 3:
				tvOrderState.setText("待确认收货");
				tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_goods_receipt_, 0, 0);
				break;
			case 4:
				tvOrderState.setText("待确认收到回单");
				tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_receipt, 0, 0);
				break;
			case 5:
				orderStateBtn.setVisibility(View.GONE);//支付运费去掉支付运费
				tvOrderState.setText("待支付运费");
				tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_pay, 0, 0);
				break;
			default:
				tvOrderState.setText("待对方确认订单");
				tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_confirm, 0, 0);
				break;
		}

		// The overrides apply in order: dispute under flag 2, then cancellation, then flag 3. A
		// completed order therefore always shows the finished header, even when it is cancelled.
		if (flag == 2 && orderList.getIsDispute() == 1) {
			tvOrderState.setText("客服处理中");
			tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_service_img, 0, 0);
		}

		if (orderList.getIsCancel() == 1) {
			tvOrderState.setText("取消中");
			tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_cancel, 0, 0);
		}
		if (flag == 3) {
			tvOrderState.setText("已完成");
			tvOrderState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.order_detail_finish, 0, 0);
		}
	}

	/**
	 * The dialog's ivCancel and subitPayBtn are wired to this same onClick later, in payDialog,
	 * because those views only exist once the dialog is inflated.
	 */
	@Override
	protected void initListener() {
		trackingBtn.setOnClickListener(this);
		orderInfoBtn.setOnClickListener(this);
		disputesBtn.setOnClickListener(this);
		loctionBtn.setOnClickListener(this);
		insuranceBtn.setOnClickListener(this);
		tvReceive_Receipt.setOnClickListener(this);
		orderStateBtn.setOnClickListener(this);
		ivTel.setOnClickListener(this);
		cancelOrder.setOnClickListener(this);
		tvRanging.setOnClickListener(this);
		ll_lookReceipt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = null;
		switch (v.getId()) {
			// An order already being cancelled opens the cancellation details and keeps this
			// screen. Otherwise the cancel form opens and this screen finishes, so it is rebuilt
			// from fresh data when the user returns.
			case R.id.cancelOrder://取消订单
				if (orderList.getIsCancel() == 1) {
					MobclickAgent.onEvent(this, "31");
					bundle = new Bundle();
					bundle.putLong("orderId", orderList.getOrderId());
					openActivityNotClose(CancelOrderDetails.class, bundle);
				} else {
					bundle = new Bundle();
					bundle.putLong("orderId", orderList.getOrderId());
					openActivityNotClose(NCancelOrderActivity.class, bundle);
					finish();
				}
				break;
			case R.id.trackingBtn:
				bundle = new Bundle();
				bundle.putInt("flag", 1);
				bundle.putLong("orderId", orderList.getOrderId());
				bundle.putString("startAddr", tvStartAddr.getText().toString().trim());
				bundle.putString("endAddr", tvEndAddr.getText().toString().trim());
				bundle.putString("orderNo", orderList.getOrderNo());
				bundle.putInt("totalTreght", orderList.getTotalTreight());
				bundle.putInt("isBroler", orderList.getIsBrokerOrder());
				openActivityNotClose(TransTrackingActivity.class, bundle);
				break;
			case R.id.ivTel:
				telPhone(orderList.getMobile());
				break;
			case R.id.orderInfoBtn:
				MobclickAgent.onEvent(this, "18");
				bundle = new Bundle();
				bundle.putInt("status", orderList.getStatus());
				bundle.putLong("orderId", orderList.getOrderId());
				bundle.putInt("isBroler", orderList.getIsBrokerOrder());
				openActivityNotClose(TransInforActivity.class, bundle);//订单详情
				break;
			// Navigation receives the region names resolved in getParamData, not the detailed
			// street addresses.
			case R.id.tvRanging:
				bundle = new Bundle();
				bundle.putInt("navigation_type", 817);
				bundle.putString("navigation_start_place", startAddr);
				bundle.putString("navigation_end_place", endAddr);
				openActivityNotClose(NavigationActivity.class, bundle);
				break;
			case R.id.ll_lookReceipt:
				if (StringUtil.isEmpty(orderList.getReceiptUrl())) {
					showToast("未上传回单");
				} else {
					LinanUtil.getInstance(context).openDisplayPhotoActivity(this, orderList.getReceiptUrl());
				}
				break;
			case R.id.disputesBtn:
				if (orderList.getIsDispute() == 1) {//查看投诉详情
					bundle = new Bundle();
					bundle.putLong("orderId", orderList.getOrderId());
					openActivityNotClose(DisputeDetailsActivity.class, bundle);
				} else {//申请投诉
					bundle = new Bundle();
					bundle.putLong("orderId", orderList.getOrderId());
					openActivityNotClose(DisputeDisposalActivity.class, bundle);
					finish();
				}
				break;
			// Opens the same tracking screen as trackingBtn, but with flag 2 and only the order
			// id.
			case R.id.loctionBtn:
				bundle = new Bundle();
				bundle.putInt("flag", 2);
				bundle.putLong("orderId", orderList.getOrderId());
				openActivityNotClose(TransTrackingActivity.class, bundle);
				break;
			case R.id.insuranceBtn:
				MobclickAgent.onEvent(this, "23");
				if (orderList.getIsInsurance() == 1) {
					bundle = new Bundle();
					bundle.putInt("id", orderList.getInsuranceId());
					openActivityNotClose(MineInsuranceDetailActivity.class, bundle);
				} else {
					bundle = new Bundle();
					bundle.putInt("orderId", (int) orderList.getOrderId());//订单id
					bundle.putString("orderList", JsonUtil.toJson(orderList));
					bundle.putInt("add_insurance_type", Contants.INSURANCE_ORDER);
					openActivityNotClose(PiccActivity.class, bundle);
					finish();
				}
				break;
			case R.id.orderStateBtn:
				checkOrderStatus(bundle);
				break;
			// Freeing isRequest here lets the pay dialog open again. The back key reaches the same
			// state through the dialog's cancel listener.
			case R.id.ivCancel:
				isRequest=true;
				dialog.dismiss();
				break;
			// An empty password is rejected locally and no request is sent. Otherwise the password
			// check runs, and on success the waybill is confirmed.
			case R.id.subitPayBtn:
				String walletPsd = edWalletPass.getText().toString().trim();
				if (StringUtil.isEmpty(walletPsd)) {
					showToast("请输入钱包密码");
				} else {
					checkWalletPwd(walletPsd);//校验钱包密码
				}
				break;
		}

	}

	/**
	 * For status 1 or 2, role 3 calls the load or unload API at once, while other roles request a
	 * location fix and confirm from onReceiveLocation. Status 3 to 5 without a receipt opens the
	 * upload screen. Otherwise, flag 3 opens the comment page, and role 3 without a driver opens
	 * add-driver. Any remaining case goes to waybill confirmation, which depends on the
	 * information cost.
	 */
	private void checkOrderStatus(Bundle bundle) {
		if (orderList.getStatus() == 1 || orderList.getStatus() == 2) {
			if (preference.getInt("ROLE") == 3) {
				if (orderList.getStatus() == 1) {
					MobclickAgent.onEvent(this, "35");
				} else if (orderList.getStatus() == 2) {
					MobclickAgent.onEvent(this, "36");
				}
				VehOrderAPI.getInstance().getLoadGoods(CarOrderDetailsActivity.this, orderList);//确认装卸货
			} else {
				// The loading dialog shown here is hidden in onReceiveLocation, which also resets
				// isFirstLoc.
				isFirstLoc = false;
				mLocationClient.start();
				showLoadingDialog();
			}
		} else if ((orderList.getStatus() == 3 || orderList.getStatus() == 4 || orderList.getStatus() == 5)
				&& StringUtil.isEmpty(orderList.getReceiptUrl())) {//上传回单
			bundle = new Bundle();
			bundle.putLong("orderId", orderList.getOrderId());
			openActivityNotClose(UploadReceiptActivity.class, bundle);
			finish();
		} else {
			if (flag == 3) {
				ZenlelinUtil.openWebViewActivity(CarOrderDetailsActivity.this, "评价", commentUrl, "");
			} else {
				if (preference.getInt("ROLE") == 3 && orderList.getHasDriver() == 0) {
					bundle = new Bundle();
					bundle.putLong("orderId", orderList.getOrderId());
					openActivityNotClose(AddDriverActivity.class, bundle);//添加司机
				} else {
					if (orderList.getInformationCost() == 0) {//如果信息费为0，直接调用接口确认订单
						MobclickAgent.onEvent(this, "34");
						if (isRequest){
							isRequest=false;
							VehOrderAPI.getInstance().getDriverConfirmOrder(CarOrderDetailsActivity.this, orderList.getOrderId());//直接确认运单
						}else{
							showToast("请求已发送，请稍后再试");
						}
					} else {
						// The top-up asks only for the shortfall. Example: a cost of 50 against a
						// balance of 20 requests a serial number for "30".
						if (orderList.getInformationCost() > 0 && orderList.getInformationCost() > walletBalanceAmount) {//钱包余额小于信息费进去支付
							// isPay makes onResume reload the balance after the top-up, so the
							// next tap can pass the balance check. isRequest is left free so that
							// next tap is allowed.
							isPay = true;
							isRequest=true;
							VehOrderAPI.getInstance().getSerialNumber(this, String.valueOf(orderList.getInformationCost() - walletBalanceAmount));
						} else {
							// walletPwd only ever comes from the intent when flag is 1, so this
							// check uses the value at launch, not the current wallet state.
							if (StringUtil.isEmpty(walletPwd)) {//未设置钱包密码
								showToast("如果您还没设置钱包密码，请点击【我的】-【我的钱包】-【设置钱包密码】");
							} else {
								// 弹出提示框，告诉用户信息费多少，然后让用户输入钱包密码，确定后确认运单
								if (isRequest){
									isRequest=false;
									payDialog();
								}else {
									showToast("请求已发送，请稍后再试");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 校验钱包密码，通过后确认运单
	 */
	private void checkWalletPwd(String walletPsd) {
		// On success the order is confirmed and the dialog dismissed. On failure the dialog stays
		// open with isRequest still false, so a new password can be tried from the same dialog.
		showLoadingDialog();
		MineAPI.getInstance().checkWalletPwd(walletPsd, new GsonRequest.GsonListener<JsonResponse>() {
			@Override
			public void onSuccessResponse(JsonResponse json) {
				VehOrderAPI.getInstance().getDriverConfirmOrder(CarOrderDetailsActivity.this, orderList.getOrderId());//直接确认运单
				dialog.dismiss();
				hideLoadingDialog();
			}

			@Override
			public void onFailResponse(JsonResponse json) {
				showToast(json.getMessage() + "");
				hideLoadingDialog();
			}
		});
	}

	/**
	 * 获取订单详情
	 */
	private void getOrderDetail() {
		// The server reply fills only the publisher counts and the driver's name and plate.
		// orderList itself stays as received from the intent.
		showLoadingDialog();
		TransOrderAPI.getInstance().getOrderDetail(flag, orderList.getCustomerId(), orderList.getCustomerRole(), orderList.getOrderId(), new GsonRequest.GsonListener<JsonResponse>() {
			@Override
			public void onSuccessResponse(JsonResponse json) {
				OrderDetailsData order = json.getData(OrderDetailsData.class);
				OrderDetailsData.Driver driver = order.getDriver();
				tvPubGoodsNum.setText(order.getSourceTotal() + "");//发布货源
				tvPubOrderNum.setText(order.getTradeTotal() + "");//成交数
				tvDriverName.setText(driver.getDriverName());//添加司机姓名
				tvCarNumber.setText(driver.getDriverLicensePlate());//添加司机车牌
				hideLoadingDialog();
			}

			@Override
			public void onFailResponse(JsonResponse json) {
				showToast(json.getMessage() + "");
				hideLoadingDialog();
			}
		});
	}

	/**
	 * 付款弹框
	 */
	private void payDialog() {
		// A new dialog and new view references are built on each call, replacing the fields that
		// onClick reads for the password and close button.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_pay, null);
		tvPayInfo = (TextView) view.findViewById(R.id.tvPayInfo);
		tvPayInfo.setText("信息费");
		tvPayMothed = (TextView) view.findViewById(R.id.tvPayMothed);
		tvPayMothed.setText("余额支付");
		tvAccount = (TextView) view.findViewById(R.id.tvAccount);
		tvAccount.setText("￥" + orderList.getInformationCost());
		edWalletPass = (EditText) view.findViewById(R.id.edWalletPass);
		ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
		ivCancel.setOnClickListener(this);
		subitPayBtn = (Button) view.findViewById(R.id.subitPayBtn);
		subitPayBtn.setOnClickListener(this);
		dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(view);
		// A touch outside does not close it. Closing by ivCancel or the back key frees
		// isRequest.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				isRequest = true;
			}
		});
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
		WindowManager.LayoutParams wml = window.getAttributes();
		// Full width and pinned to the bottom, so the dialog shows as a bottom sheet.
		wml.width = WindowManager.LayoutParams.MATCH_PARENT;
		wml.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wml.gravity = Gravity.BOTTOM;
		dialog.show();
	}

	/**
	 * 获取钱包信息
	 */
	private void getMyWallet() {
		if (showDialog) {
			showLoadingDialog();
		}
		MineAPI.getInstance().getMyWallet(new GsonRequest.GsonListener<JsonResponse>() {

			@Override
			public void onSuccessResponse(JsonResponse json) {
				WalletInfo walletInfo = json.getData(WalletInfo.class);
				// The cast drops the fraction, so a balance of 12.9 counts as 12 in the cost
				// comparison.
				walletBalanceAmount = (int) walletInfo.getBalance();
				hideLoadingDialog();
			}

			@Override
			public void onFailResponse(JsonResponse json) {
				hideLoadingDialog();
			}
		});
	}

	/**
	 * 地址转经纬度
	 */
	private void initStartAndEndSearch() {
		// Old geocoders are released before new ones are made, so only one pair of listeners is
		// active per fix.
		if (mStartSearch != null) {
			mStartSearch.destroy();
		}
		if (mEndSearch != null) {
			mEndSearch.destroy();
		}
		// 出发地转经纬度
		mStartSearch = GeoCoder.newInstance();
		mStartSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					showToast("抱歉，未能找到出发地");
					hideLoadingDialog();
					startLocation = null;
				} else {
					startLocation = result.getLocation();
					// The destination is geocoded only after the start succeeds, with the device's
					// located city as the hint, so the route request below always has
					// startLocation set.
					mEndSearch.geocode(new GeoCodeOption().city(city).address(endAddr));//目的地
				}
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Only forward geocode requests are issued in this class, so the reverse callbacks
				// here and at the destination listener are not reached by this code.
				startLocation = result.getLocation();
			}
		});

		// 目的地转经纬度
		mEndSearch = GeoCoder.newInstance();
		mEndSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					showToast("抱歉，未能找到目的地");
					hideLoadingDialog();
					endLocation = null;
				} else {
					endLocation = result.getLocation();
					// 路径规划设置
					PlanNode stNode = PlanNode.withLocation(startLocation);
					PlanNode enNode = PlanNode.withLocation(endLocation);
					rSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
				}
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				endLocation = result.getLocation();
			}
		});
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix ends any pending confirmation with a toast, and isFirstLoc stays false until
		// a later fix arrives.
		if (location == null) {
			hideLoadingDialog();
			showToast("定位失败，请确认是否开启定位功能");
		} else {
			city = location.getCity();
			province = location.getProvince();
			city = location.getCity();
			address = location.getAddrStr();
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			locTime = location.getTime();
			// 异步获取地址经纬度
			if (!StringUtil.isEmpty(city)) {
				initStartAndEndSearch();
				mStartSearch.geocode(new GeoCodeOption().city(city).address(startAddr));//出发地
			}

			// Each start yields one handled fix. A later confirmation therefore has to start the
			// client again, which checkOrderStatus does.
			mLocationClient.stop();
			if (!isFirstLoc) {
				isFirstLoc = true;
				switch (orderList.getStatus()) {
					case 1:
						hideLoadingDialog();
						// Only the province and city codes are resolved; area 0L leaves the
						// district out of the load address.
						loadAddr = pc.getPositionNameById(orderList.getStartProvinceCode(), orderList.getStartCityCode(), 0L);
						// A fix is accepted only with an address and positive latitude and
						// longitude. A fix reported as 0,0, for example, blocks the confirmation
						// with the toast below.
						if (!StringUtil.isEmpty(address) && latitude > 0.0 && longitude > 0.0) {
							VehOrderAPI.getInstance().loadLoction(province, city, loadAddr, this, orderList, address, String.valueOf(longitude), String.valueOf(latitude), locTime);//确认装货
						} else {
							showToast("定位失败，暂不能确认装货，请联系客服400-0000-000");
						}
						mLocationClient.stop();
						break;
					case 2:
						hideLoadingDialog();
						loadAddr = pc.getPositionNameById(orderList.getDestProvinceCode(), orderList.getDestCityCode(), 0L);
						if (!StringUtil.isEmpty(address) && latitude > 0.0 && longitude > 0.0) {
							VehOrderAPI.getInstance().loadLoction(province, city, loadAddr, this, orderList, address, String.valueOf(longitude), String.valueOf(latitude), locTime);//确认卸货
						} else {
							showToast("定位失败，暂不能确认卸货，请联系客服400-0000-000");
						}
						break;
				}
			}
		}
	}

	/**
	 * Only drivingSearch is issued, so this callback and the transit one stay empty.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult wr) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult trr) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result returns after the toast. A non-null error falls through, so an
		// ambiguous-address error shows a second, more specific toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未找到相关路线");
			if (result == null) {
				return;
			}
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			showToast("抱歉，起终点或途经点地址有岐义");
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first returned route is used. Its metres become kilometres with two
			// decimals: 12340 m gives "12.34公里".
			DrivingRouteLine route = result.getRouteLines().get(0);//获得路线
			double distance = route.getDistance();//获得路线总距离单位为米
			DecimalFormat fnum = new DecimalFormat("###0.00");//线路距离公里保存两位
			tvDistance.setText(fnum.format(distance / 1000) + "公里");//线路距离
		}
	}
}
