package com.beltano.linan.logic.userInfo.credit.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.car.DriverCreditActivity;

/**
 * 车主信用详情: 我的信用(myCredit=1, userType)或信用名录中的司机(driverDetails=1, driver_id, nativePlace)
 */
public class DriverCreditDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_details_host);
		setTitle(getIntent().getIntExtra("myCredit", 0) == 1 ? "我的信用" : "信用详情");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// 信用页按 userId 查询
		Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get(idKey());
		if (id != null) {
			getIntent().putExtra("userId", String.valueOf(id));
		}
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.CreditDetails_content, fragment()).commit();
		}
	}

	/** 列表传入的用户 id 的键 */
	protected String idKey() {
		return "driver_id";
	}

	protected Fragment fragment() {
		return new DriverCreditActivity();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
