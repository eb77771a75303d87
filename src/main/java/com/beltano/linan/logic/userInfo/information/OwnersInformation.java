package com.beltano.linan.logic.userInfo.information;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 车主资料: 个人信息和车源信息(CarSourceInformation); intent 可带 car、carUser_id 查看其他车主
 */
public class OwnersInformation extends BaseActivity {

	/** CarSourceInformation 缓存的界面 */
	public View carSourceView = null;
	/** 车源信息是否需要查询 */
	public boolean isCarSource = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.owners_information);
		setTitle("车主资料");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		if (getIntent().getIntExtra("car", 0) != 1) {
			((TextView) findViewById(R.id.Owners_name)).setText(userInfo.getRealName());
			((TextView) findViewById(R.id.Owners_mobile)).setText(userInfo.getMobile());
		}
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.Owners_carSource, new CarSourceInformation()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
