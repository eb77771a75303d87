/*
 * Home screen whose content depends on the user_type and ROLE values in preferences: drivers get
 * the vehicle entries and status code 1, all others get the goods entries and status code 3. The
 * status code is passed to FindViewPagerAdapter for the ad ViewPager. AdScrollRun advances that
 * pager every 5 seconds through handler, driven by the static FindViewPagerAdapter.pageIndex.
 * onResume rebuilds the indicator dots in mLayout and restarts the loop; onStop clears the dots
 * and stops it. A statistics request fills tvMessage and turns on red-dot tags. onClick opens
 * publish and order screens and clears each tag as it is tapped.
 */
package com.beltano.linan.function.home.frament;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.enums.UserType;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.common.guide.GuidePage;
import com.beltano.linan.function.home.activity.NQuickReleaseVehicleActivity;
import com.beltano.linan.function.home.activity.NReleaseGoodsActivity;
import com.beltano.linan.function.home.activity.SelectGoodsActivity;
import com.beltano.linan.function.home.adapter.FindViewPagerAdapter;
import com.beltano.linan.function.order.activity.GoodsOrderActivity;
import com.beltano.linan.function.order.activity.InforUserOrderActivity;
import com.beltano.linan.function.order.activity.VehicleOrderActivity;
import com.beltano.linan.widgets.view.TextViewRedDot;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

	public static String TAG = HomeFragment.class.getSimpleName();
	// ----- View -----
	@InjectView(R.id.indicatorContainer)
	LinearLayout mLayout;
	@InjectView(R.id.Home_ViewPager)
	ViewPager Home_ViewPager;
	@InjectView(R.id.tvMessage)
	TextView tvMessage;
	@InjectView(R.id.tvFindGoods_car)
	TextView tvFindGoods_car;
	@InjectView(R.id.ll_cars)
	LinearLayout ll_cars;
	@InjectView(R.id.tvQuoted_price)
	TextViewRedDot tvQuoted_price;
	@InjectView(R.id.tvPending_confirmation)
	TextViewRedDot tvPending_confirmation;
	@InjectView(R.id.tvTransport)
	TextViewRedDot tvTransport;
	@InjectView(R.id.tvFinish)
	TextViewRedDot tvFinish;
	@InjectView(R.id.ll_goods)
	LinearLayout ll_goods;
	@InjectView(R.id.tvWaybill)
	TextViewRedDot tvWaybill;
	@InjectView(R.id.tvTelOrder)
	TextViewRedDot tvTelOrder;
	@InjectView(R.id.tvFindGoods)
	TextViewRedDot tvFindGoods;
	@InjectView(R.id.tvPublish_car)
	TextView tvPublishCar;
	@InjectView(R.id.publishCar_layout)
	LinearLayout publishCarLayout;
	/**
	 * Created in initComponent. onStop and onResume call it without a null check, so they rely on
	 * initComponent having run first.
	 */
	private Handler handler = null;
	private FindViewPagerAdapter viewPagerAdapter;
	/**
	 * Cache returned by getInstance; once set it is never cleared in this class.
	 */
	private static HomeFragment fragment;

	private Drawable drawable;
	/**
	 * 1 in the driver branch of initComponent, 3 otherwise; only passed to the
	 * FindViewPagerAdapter constructor.
	 */
	private int status;

	/**
	 * Lazy creation under the class lock, so every caller after the first gets the same instance.
	 */
	public static synchronized HomeFragment getInstance() {
		if (fragment == null) {
			fragment = new HomeFragment();
		}
		return fragment;
	}


	@Override
	protected void receiveDataFromPreActivity() {
		// do nothing
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The @InjectView fields stay null until ButterKnife.inject binds them to this inflated
		// view.
		View view = setContentView(inflater, R.layout.fragment_home);
		ButterKnife.inject(this, view);
		return view;
	}

	/**
	 * Shows the publish-car guide at most once per stored preference: "carShow" is only set true
	 * inside the posted Runnable, after GuidePage has been created. Posting to a view defers the
	 * work to the UI thread's queue instead of doing it during initComponent.
	 */
	public void guidePageStatus() {
		if (!preference.getBoolean("carShow")) {
			publishCarLayout.post(new Runnable() {
				@Override
				public void run() {
					new GuidePage(getActivity(), new int[][] { { 0, 255 } },
							new View[] { tvPublishCar },
							R.drawable.guide_publish_car_img);
					preference.putBoolean("carShow", true);
				}
			});
		}
	}
	/**
	 * Same one-time pattern under the "goodsShow" key, highlighting tvFindGoods_car with the goods
	 * guide image.
	 */
	public void guideGoodsPageStatus(){
		if (!preference.getBoolean("goodsShow")) {
			publishCarLayout.post(new Runnable() {
				@Override
				public void run() {
					new GuidePage(getActivity(), new int[][] { { 25, 80 } },
							new View[] { tvFindGoods_car },
							R.drawable.guide_publish_goods_img);
					preference.putBoolean("goodsShow", true);
				}
			});
		}
	}

	/**
	 * setCompoundDrawablesRelativeWithIntrinsicBounds requires API 17, hence the annotation.
	 */
	@TargetApi(17)
	@Override
	protected void initComponent() {
		if (preference.getInt("user_type") == UserType.Driver.getKey()) {
			guidePageStatus();
			ll_cars.setVisibility(View.VISIBLE);
			ll_goods.setVisibility(View.GONE);
			tvPublishCar.setVisibility(View.VISIBLE);
			// The same view is relabelled and given a new top icon per user type. onClick reads
			// user_type again to decide what tapping it does.
			tvFindGoods_car.setText("我要找货");
			drawable = getResources().getDrawable(R.drawable.home_cars_find_goods);
			tvFindGoods_car.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
			status = 1;
		} else {
			guideGoodsPageStatus();
			ll_cars.setVisibility(View.GONE);
			ll_goods.setVisibility(View.VISIBLE);
			tvPublishCar.setVisibility(View.GONE);
			tvFindGoods_car.setText("我要发货");
			drawable = getResources().getDrawable(R.drawable.home_goods_publish);
			tvFindGoods_car.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
			// ROLE 3 shows tvFindGoods, tvWaybill and tvTelOrder. Other roles hide only
			// tvFindGoods, so the other two keep their layout visibility.
			if (preference.getInt("ROLE") == 3) {
				tvFindGoods.setVisibility(View.VISIBLE);
				tvWaybill.setVisibility(View.VISIBLE);
				tvTelOrder.setVisibility(View.VISIBLE);
			} else {
				tvFindGoods.setVisibility(View.GONE);
			}
			status = 3;
		}
		// Handler() binds to the calling thread's Looper, so AdScrollRun runs on that thread.
		handler = new Handler();
		viewPagerAdapter = new FindViewPagerAdapter(getActivity(), status);
		Home_ViewPager.setAdapter(viewPagerAdapter);
		// Starts the ad loop at once. onResume removes and re-posts it, so only one chain stays
		// scheduled.
		handler.post(AdScrollRun);
		getTypeStatistics();
	}

	@Override
	protected void initListener() {
		tvQuoted_price.setOnClickListener(this);
		tvPending_confirmation.setOnClickListener(this);
		tvTransport.setOnClickListener(this);
		tvFinish.setOnClickListener(this);
		tvWaybill.setOnClickListener(this);
		tvTelOrder.setOnClickListener(this);
		tvFindGoods.setOnClickListener(this);
		tvFindGoods_car.setOnClickListener(this);
		tvPublishCar.setOnClickListener(this);
		Home_ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// 改变指示器状态
				for (int i = 0; i < mLayout.getChildCount(); i++) {
					// Maps the pager position onto a dot. For example, with 3 ads, position 7
					// gives 7 % 3 = 1, so the second dot is highlighted and the rest are reset.
					if (i == position % viewPagerAdapter.getAdListSize()) {
						mLayout.getChildAt(i).setBackgroundResource(
								R.drawable.origin_press_icon);
					} else {
						mLayout.getChildAt(i).setBackgroundResource(
								R.drawable.origin_norma_icon);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void initData() {
		// do nothing
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs the injector's reset, which nulls every bound view field.
		ButterKnife.reset(this);
	}

	/** 广告自动切换 */
	private Runnable AdScrollRun = new Runnable() {

		@Override
		public void run() {
			// Scrolls only while ads exist and the shared static index is below Integer.MAX_VALUE.
			// The post-increment shows the current index and advances it for the next tick.
			if (FindViewPagerAdapter.pageIndex < Integer.MAX_VALUE
					&& viewPagerAdapter.getAdListSize() > 0) {
				Home_ViewPager.setCurrentItem(
						FindViewPagerAdapter.pageIndex++, true);
			}
			// Re-posts itself unconditionally, so the loop runs until removeCallbacks is called in
			// onStop or onResume.
			handler.postDelayed(this, 5000);
		}
	};

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.tvFindGoods_car:
			// Drivers are switched to MainActivity's order tab. Other users open the goods release
			// screen only when getReviewStatus returns true.
			if (preference.getInt("user_type") == UserType.Driver.getKey()) {
				((MainActivity) getActivity()).mRadioGroup.check(R.id.order);
			} else {
				if (getReviewStatus()) {
					openActivityNotClose(NReleaseGoodsActivity.class, null);
				}
			}
			break;
		case R.id.tvPublish_car:// 发布车源
			if (getReviewStatus()) {
				openActivityNotClose(NQuickReleaseVehicleActivity.class, null);
			}
			break;
		// The four status entries each clear their red dot and open VehicleOrderActivity with
		// "flag" set to 0, 1, 2 and 3, in the order of these cases.
		case R.id.tvQuoted_price:// 已报价
			tvQuoted_price.showTag(false);
			bundle = new Bundle();
			bundle.putInt("flag", 0);
			openActivityNotClose(VehicleOrderActivity.class, bundle);
			break;
		case R.id.tvPending_confirmation:// 待确认
			tvPending_confirmation.showTag(false);
			bundle = new Bundle();
			bundle.putInt("flag", 1);
			openActivityNotClose(VehicleOrderActivity.class, bundle);
			break;
		case R.id.tvTransport:// 运输中
			tvTransport.showTag(false);
			bundle = new Bundle();
			bundle.putInt("flag", 2);
			openActivityNotClose(VehicleOrderActivity.class, bundle);
			break;
		case R.id.tvFinish:// 已完结
			tvFinish.showTag(false);
			bundle = new Bundle();
			bundle.putInt("flag", 3);
			openActivityNotClose(VehicleOrderActivity.class, bundle);
			break;

		case R.id.tvWaybill:
			tvWaybill.showTag(false);
			// The same ROLE 3 test used in initComponent picks the order screen:
			// InforUserOrderActivity for ROLE 3, GoodsOrderActivity for everyone else.
			if (preference.getInt("ROLE") == 3) {
				openActivityNotClose(InforUserOrderActivity.class, null);
			} else {
				openActivityNotClose(GoodsOrderActivity.class, null);
			}
			break;
		case R.id.tvTelOrder:
			telPhone("4000000000");
			tvTelOrder.showTag(false);
			break;
		case R.id.tvFindGoods:
			tvFindGoods.showTag(false);
			openActivityNotClose(SelectGoodsActivity.class, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing the dots here keeps addIndicator in onResume from appending a second set on
		// each stop/resume cycle.
		mLayout.removeAllViews();
		handler.removeCallbacks(AdScrollRun);
	}

	@Override
	public void onResume() {
		super.onResume();
		addIndicator();
		// Removing first guarantees a single pending AdScrollRun, including the one posted by
		// initComponent.
		handler.removeCallbacks(AdScrollRun);
		handler.post(AdScrollRun);
	}

	/** 初始化指示器 */
	private void addIndicator() {
		ImageView image;
		// Adds one dot per ad: 25×25 px with a 10 px left margin. The first dot starts highlighted
		// whatever page is showing, until onPageSelected updates the dots.
		for (int i = 0; i < viewPagerAdapter.getAdListSize(); i++) {
			image = new ImageView(getActivity());
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(25, 25);
			layout.setMargins(10, 0, 0, 0);
			image.setLayoutParams(layout);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setPadding(20, 20, 20, 20);
			if (i == 0) {
				image.setBackgroundResource(R.drawable.origin_press_icon);
			} else {
				image.setBackgroundResource(R.drawable.origin_norma_icon);
			}
			mLayout.addView(image);
		}
	}

	/** 首页状态统计 */
	private void getTypeStatistics() {
		((MainActivity) getActivity()).showLoadingDialog();
		// Coordinates are stored as floats and sent as their String.valueOf text.
		String lat = String.valueOf((preference.getFolat("latitude")));
		String lnt = String.valueOf((preference.getFolat("longitude")));
		HomeAPI.getInstance().getTypeStatistics(lat, lnt, new GsonRequest.GsonListener<JsonResponse>() {
					@Override
					public void onSuccessResponse(JsonResponse jsonResponse) {
						// The activity is null if the fragment has been detached by the time the
						// response arrives, so the dialog is hidden only when it still exists.
						if ((MainActivity) getActivity() != null)
							((MainActivity) getActivity()).hideLoadingDialog();
						try {
							// The response is re-parsed from its string form. A missing "data"
							// object throws, which lands in the catch below.
							JSONObject json = new JSONObject(jsonResponse.toString()).getJSONObject("data");
							if (preference.getInt("user_type") == UserType.Driver.getKey()) {
								// optInt returns 0 for an absent key, so missing counts show 0 and
								// leave the tags off.
								tvMessage.setText(Html.fromHtml("当前城市有<font color=#fe4c4c>" + json.optInt("onLineNums") + "</font>位货主在线"));
								tvTransport.showTag(json.optInt("transportNums") > 0);
								tvPending_confirmation.showTag(json.optInt("pendConfirmatNums") > 0);
							} else {
								tvMessage.setText(Html.fromHtml("当前城市有<font color=#fe4c4c>" + json.optInt("onLineGoods") + "</font>位车主在线"));
								tvWaybill.showTag(json.optInt("myOrders") > 0);
							}
						} catch (Exception e) {
							// Covers any failure, including views already nulled by reset, which
							// is why tvMessage is checked before it is cleared.
							if (tvMessage != null)
								tvMessage.setText("");
							e.printStackTrace();
						}
					}

					@Override
					public void onFailResponse(JsonResponse response) {
						// On failure only the dialog is hidden; the message and tags keep their
						// previous state.
						if ((MainActivity) getActivity() != null)
							((MainActivity) getActivity()).hideLoadingDialog();
					}

				});
	}
}
