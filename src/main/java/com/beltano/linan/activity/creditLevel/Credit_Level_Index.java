/*
 * Serves as the credit-rating hub screen: it sets up a custom title bar, then wires six tappable
 * rows so that each one starts its own credit-list or blacklist activity. onCreate must request
 * the custom-title feature before setContentView and apply the title layout after it. It must also
 * call initial before setListener, because setListener dereferences the row fields that initial
 * looks up. The listener objects are field initializers, so they already exist when setListener
 * attaches them.
 */
package com.beltano.linan.activity.creditLevel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivityForMap;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.http.HTTPUtil;

// 信用标普首页
public class Credit_Level_Index extends BaseActivityForMap {

	/**
	 * Each row pairs with one listener field below and, through it, with one target activity:
	 * hyhmd, xwhmd and jsyhmd lead to the blacklist screens, and the other three lead to the
	 * credit lists.
	 */
	private RelativeLayout hycreditlevel,
			xwcreditlevel, jsycreditlevel, hyhmd, xwhmd, jsyhmd;

	private TextView title;
	private Button title_back, title_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// 自定义标题
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.credit_level_index);
		// 自定义标题布局
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title_creditleve);
		// 设置标题的标题
		title = (TextView) findViewById(R.id.title);
		title.setText("信用标普");
		title_back = (Button) findViewById(R.id.title_back);
		title_btn = (Button) findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setTextColor(Color.WHITE);
		initial();
		// Runs after the rows are looked up but before their listeners are attached; nothing in
		// onCreate depends on its outcome, so setup always continues past it.
		HTTPUtil.checkNetWorkStatus(Credit_Level_Index.this);
		setListener();
		title_back.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back simply finishes this screen, returning to whatever activity started it.
				finish();
			}
		});
		title_btn.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plain explicit intent with no flags and without finish, so each tap pushes a new
				// MainMenuActivity above this screen rather than returning to an existing one.
				Intent intent = new Intent();
				intent.setClass(Credit_Level_Index.this, MainMenuActivity.class);
				startActivity(intent);

			}
		});
	}

	public void initial() {
		hycreditlevel = (RelativeLayout) findViewById(R.id.hycreditlevel);
		xwcreditlevel = (RelativeLayout) findViewById(R.id.xwcreditlevel);
		jsycreditlevel = (RelativeLayout) findViewById(R.id.jsycreditlevel);
		hyhmd = (RelativeLayout) findViewById(R.id.hyhmd);
		xwhmd = (RelativeLayout) findViewById(R.id.xwhmd);
		jsyhmd = (RelativeLayout) findViewById(R.id.jsyhmd);
	}

	public void setListener() {
		hycreditlevel.setOnClickListener(hycreditlevelListener);
		xwcreditlevel.setOnClickListener(xwcreditlevelListener);
		jsycreditlevel.setOnClickListener(jsycreditlevelListener);
		hyhmd.setOnClickListener(hyhmdListener);
		xwhmd.setOnClickListener(xwhmdListener);
		jsyhmd.setOnClickListener(jsyhmdListener);
	}

	/**
	 * Opens Creditlevel_Member with no extras; each sibling listener below follows the same
	 * pattern and differs only in its target class.
	 */
	public OnClickListener hycreditlevelListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Credit_Level_Index.this, Creditlevel_Member.class);
			startActivity(intent);
		}
	};
	public OnClickListener xwcreditlevelListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Credit_Level_Index.this, Creditlevel_Seat.class);
			startActivity(intent);
		}
	};
	public OnClickListener jsycreditlevelListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Credit_Level_Index.this, Creditlevel_Driver.class);
			startActivity(intent);
		}
	};

	/**
	 * The three blacklist listeners mirror the three credit-list listeners above, one per row
	 * kind.
	 */
	public OnClickListener hyhmdListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Credit_Level_Index.this,
					Creditlevel_MemberBlack.class);
			startActivity(intent);
		}
	};
	public OnClickListener xwhmdListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent
					.setClass(Credit_Level_Index.this,
							Creditlevel_SeatBlack.class);
			startActivity(intent);
		}
	};
	public OnClickListener jsyhmdListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Credit_Level_Index.this,
					Creditlevel_DriverBlack.class);
			startActivity(intent);
		}
	};

}
