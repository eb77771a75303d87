/*
 * Hosts the tracking screen for one order. The launching Intent supplies the order details, and a
 * radio group swaps fragment_container between a transport-status fragment and a vehicle
 * location-history fragment. The transport-status fragment is shown first, under the tag
 * trans_track, and the radio listener then replaces it by tag.
 */
package com.beltano.linan.function.order.activity;

import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.function.order.fragment.DriverLocHistoryFragment;
import com.beltano.linan.function.order.fragment.TransTrackFragment;

/**
 * 订单信息查看界面（司机车辆的轨迹）
 */
public class TransTrackingActivity extends FrameActivity {
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.trans_track)
	RadioGroup trans_track;
	/**
	 * Filled from the Intent in initData and left public, so code outside this class can read
	 * them; numeric extras default to 0 and string extras to null.
	 */
	public long orderId;
	public String startAddr;
	public String endAddr;
	public String orderNo;
	public int totalTreght;
	public int isBroler;

	@Override
	protected void receiveDataFromPreActivity() {

	}

	@Override
	protected void initData() {
		orderId = getIntent().getLongExtra("orderId", 0);
		startAddr = getIntent().getStringExtra("startAddr");
		endAddr = getIntent().getStringExtra("endAddr");
		orderNo = getIntent().getStringExtra("orderNo");
		totalTreght = getIntent().getIntExtra("totalTreght", 0);
		isBroler = getIntent().getIntExtra("isBroler", 0);
	}

	@Override
	protected void initComponent() {
		setContentView(R.layout.activity_trans_tracking);
		setToolbar(toolbar);
		trans_track.setOnCheckedChangeListener(onCheckedChangeListener);
		replaceFragment(R.id.fragment_container, TransTrackFragment.getInstance(), "trans_track", false);
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Checked ids other than the two radio buttons are ignored, which leaves the current fragment
	 * in place.
	 */
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch(checkedId){
				case R.id.radio_trans:
					//运输动态
					replaceFragment(R.id.fragment_container, "trans_track", TransTrackFragment.getInstance());
					break;
				case R.id.radio_loction:
					//车辆轨迹
					replaceFragment(R.id.fragment_container, "driver_history", DriverLocHistoryFragment.getInstance());
					break;
			}
		}
	};
	/**
	 * Finishes the activity directly instead of running the default back handling.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

}
