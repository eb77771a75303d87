/*
 * Switches one container between the whole-vehicle and the less-than-truckload price fragment.
 * Both the first show and every radio change go through show(), which replaces the container's
 * content, so only one of the two fragments is attached at a time.
 */
package com.beltano.linan.logic.find.transportPrices;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 运价查询：整车（VehicleFragment）与零担（FreightFragment）切换；两者共用一套控件id，同一时间只挂一个
 */
public class TransportPricesActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transport_prices_logicfind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		((RadioGroup) findViewById(R.id.transportPrices_RadioGroup)).setOnCheckedChangeListener(this);
		// Only a fresh start adds the vehicle fragment; after recreation, the fragment manager
		// restores whichever fragment was showing, and skipping this keeps it.
		if (savedInstanceState == null) {
			show(new VehicleFragment());
		}
	}

	private void show(Fragment fragment) {
		// Each call receives a new instance, so anything held by the fragment being replaced is
		// discarded.
		getSupportFragmentManager().beginTransaction().replace(R.id.transportPrices_content, fragment).commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the freight button, including -1, shows the vehicle fragment.
		show(checkedId == R.id.transportPrices_freight ? new FreightFragment() : new VehicleFragment());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
