/*
 * Hosts the add-station and add-enterprise forms as two tabs of a FragmentTabHost, switched by a
 * RadioGroup through tab index. Both tabs are added with null arguments.
 */
package com.beltano.linan.logic.home.assemblyStand;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 添加配货站、企业(两个标签页), intent 带 currentLocation、latitude、longitude
 */
public class AddAssemblyStandGroup extends BaseActivity {

	private FragmentTabHost tabhost = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_assemblystand_group);
		setTitle("添加货运信息");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		tabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab, because the host needs the fragment manager and container
		// id to attach the tabs.
		tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabhost.addTab(tabhost.newTabSpec("AssemblyStand").setIndicator("AssemblyStand"), AddAssemblyStand.class, null);
		// Tab order sets the indexes used below: AssemblyStand is 0 and Enterprise is 1.
		tabhost.addTab(tabhost.newTabSpec("Enterprise").setIndicator("Enterprise"), AddEnterprise.class, null);

		RadioGroup group = (RadioGroup) findViewById(R.id.AddAssemblyStand_RadioGroup);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the enterprise button, including -1, selects tab 0.
				tabhost.setCurrentTab(checkedId == R.id.AddAssemblyStand_enterprise ? 1 : 0);
			}
		});
		// Checked after the listener is set, so the callback aligns tab 0 with the button. If the
		// layout already checks this button, check() makes no change and fires no callback.
		group.check(R.id.AddAssemblyStand_assemblyStand);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
