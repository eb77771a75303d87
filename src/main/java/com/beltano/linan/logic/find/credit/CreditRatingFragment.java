/*
 * Activity hosting two fragment tabs, the rating standard and the rating instructions, inside a
 * FragmentTabHost whose own tab strip is hidden. A RadioGroup drives tab changes instead: its
 * listener maps each button id to a tab tag.
 */
package com.beltano.linan.logic.find.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 信用标准评级
 *
 * @Package com.beltano.linan.logic.find.credit
 */
public class CreditRatingFragment extends BaseActivity {

	private FragmentTabHost tabHost;
	/**
	 * Static and public, so it holds the group of whichever instance ran initUI most recently.
	 */
	public static RadioGroup radioGroup = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("信用标普评级");
		setContentView(R.layout.rating_fragment);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {

		radioGroup = (RadioGroup) findViewById(R.id.tab_RadioGroup);
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		tabHost = (FragmentTabHost) findViewById(R.id.rating_TabHost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.rating_TabContent);
		// With the tab widget hidden, the RadioGroup is the only way to switch tabs.
		tabHost.getTabWidget().setVisibility(View.GONE);

		// RatingStandard reads its extras directly from this activity's intent through
		// getActivity().
		Intent intentCarBrand = getIntent();
		// 评级标准
		tabHost.addTab(tabHost.newTabSpec("Standard").setIndicator("Standard").setContent(intentCarBrand),
				RatingStandard.class, null);
		// 评级说明
		tabHost.addTab(tabHost.newTabSpec("Instructions").setIndicator("Instructions"), RatingInstructions.class, null);

	}

	/*
	 * RadioGroup点击监听
	 */
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// The tags here must match those given to addTab; an unknown id leaves the current tab
			// unchanged.
			switch (checkedId) {
			case R.id.rating_Standard_But:
				tabHost.setCurrentTabByTag("Standard");
				break;
			case R.id.rating_Instructions_But:
				tabHost.setCurrentTabByTag("Instructions");
				break;
			default:
				break;
			}

		}
	};
}
