/*
 * Hosts two fragment tabs, car-source results and return trips, in a FragmentTabHost, with a
 * RadioGroup switching between them by tag. Both tabs are added with null arguments, so nothing
 * reaches the fragments through the tab bundle.
 */
package com.beltano.linan.logic.find.search.car;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 车源查询结果分组：车源列表（SearchCarBrandActivity）与返程车（ReturnTripActivity）；
 * 两个碎片从本页的intent读取 start、end、theDate、carTypeName、carLength、type
 */
public class SearchCarGroup extends BaseActivity {

	private FragmentTabHost tabhost = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("车源");
		setContentView(R.layout.activity_search_car_group_logicfind);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		tabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab, because the host needs the fragment manager and container
		// id to attach tab fragments.
		tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabhost.addTab(tabhost.newTabSpec("CarSource").setIndicator("CarSource"), SearchCarBrandActivity.class, null);
		// The tags given here must match the strings used in the radio listener below, or
		// setCurrentTabByTag selects no tab.
		tabhost.addTab(tabhost.newTabSpec("ReturnTrip").setIndicator("ReturnTrip"), ReturnTripActivity.class, null);
		((RadioGroup) findViewById(R.id.SearchCar_RadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the return-trip button, including -1 when the group is
				// cleared, selects the car-source tab.
				tabhost.setCurrentTabByTag(checkedId == R.id.SearchCar_ReturnTrip ? "ReturnTrip" : "CarSource");
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
