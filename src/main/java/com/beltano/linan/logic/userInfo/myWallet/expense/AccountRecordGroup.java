package com.beltano.linan.logic.userInfo.myWallet.expense;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 交易记录: 账号转账、扫码转账两个标签页
 */
public class AccountRecordGroup extends BaseActivity {

	private FragmentTabHost tabhost = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_record_group);
		setTitle("交易记录");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		tabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabhost.addTab(tabhost.newTabSpec("AccountNumber").setIndicator("AccountNumber"), AccountNumberActivity.class, null);
		tabhost.addTab(tabhost.newTabSpec("ScanCode").setIndicator("ScanCode"), ScanCodeTransferActivity.class, null);
		((RadioGroup) findViewById(R.id.AccountRecord_RadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				tabhost.setCurrentTab(checkedId == R.id.AccountRecord_scanCode ? 1 : 0);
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
