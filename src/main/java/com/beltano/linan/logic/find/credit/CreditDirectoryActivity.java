/*
 * Credit directory screen with four buttons, each opening its own list activity: driver credit,
 * driver blacklist, seat credit and seat blacklist. onClickListener dispatches on the clicked
 * view's id, and each button starts its activity with no extras. The action bar's up arrow closes
 * the screen.
 */
package com.beltano.linan.logic.find.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.activity.BlackDriverListActivity;
import com.beltano.linan.logic.find.credit.activity.BlackSeatListActivity;
import com.beltano.linan.logic.find.credit.activity.CreditDriverListActivity;
import com.beltano.linan.logic.find.credit.activity.CreditSeatListActivity;

/**
 * 信用目录
 * 
 * @Title: CreditDirectoryActivity.java
 * @Package com.beltano.linan.logic.find.credit
 */
public class CreditDirectoryActivity extends BaseActivity {

	/**
	 * These are assigned in initUI, but no other method in this class reads them.
	 */
	private Button btn_CreditCenter_DriverCreadit, btn_CreditCenter_DriverBlack, btn_CreditCenter_Seat_Creadit,
			btn_CreditCenter_Seat_Black;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.credit);
		setContentView(R.layout.activity_credit_directory);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The up arrow is shown without the app icon.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		initUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes the activity, and the item is still passed on to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initUI() {
		btn_CreditCenter_DriverCreadit = (Button) findViewById(R.id.CreditCenter_DriverCreadit);
		btn_CreditCenter_DriverBlack = (Button) findViewById(R.id.CreditCenter_DriverBlack);
		btn_CreditCenter_Seat_Creadit = (Button) findViewById(R.id.CreditCenter_Seat_Creadit);
		// The fourth id carries a btn_ prefix, unlike the other three; the matching case in
		// onClickListener uses the same id, so a rename must change both.
		btn_CreditCenter_Seat_Black = (Button) findViewById(R.id.btn_CreditCenter_Seat_Black);

	}

	/**
	 * Public with a single View parameter. Each known id starts one list activity, and any other
	 * id falls through to default and does nothing.
	 */
	public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.CreditCenter_DriverCreadit: {
			Intent intent = new Intent(this, CreditDriverListActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.CreditCenter_DriverBlack: {
			Intent intent = new Intent(this, BlackDriverListActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.CreditCenter_Seat_Creadit: {
			Intent intent = new Intent(this, CreditSeatListActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.btn_CreditCenter_Seat_Black: {
			Intent intent = new Intent(this, BlackSeatListActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

}
