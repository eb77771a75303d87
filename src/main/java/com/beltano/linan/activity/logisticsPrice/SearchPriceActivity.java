/*
 * Shows the transport-price search menu: a custom title bar with only a back button, and two rows
 * that open the full-truck or less-than-truckload price screens. onCreate must request the custom
 * title feature before setContentView and fill in the title bar after it. One shared click
 * listener tells the three clickable views apart by identity. The static instance field holds the
 * live activity, serves as the Context for the navigation intents, and is cleared on destroy.
 */
package com.beltano.linan.activity.logisticsPrice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.http.HTTPUtil;

/**
 * 运输价格查询
 * @Description: 运输价格查询
 *
 */
public class SearchPriceActivity extends BaseActivity {
	private TextView titleText;
	private Button rightButton, title_back;
	private RelativeLayout sP_fullCar,sP_piecemealCar;

	public static SearchPriceActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win = getWindow();
		// Android accepts window feature requests only before content is set, so this call has to
		// come before setContentView.
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_search_price);

		// 设置标题和返回按钮
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);

		titleText = (TextView) findViewById(R.id.title);
		rightButton = (Button) findViewById(R.id.title_btn);
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(onClickListener);

		rightButton.setText("");
		// INVISIBLE rather than GONE keeps the right button's space, so the title stays where the
		// layout places it.
		rightButton.setVisibility(View.INVISIBLE);
		titleText.setText("运输价格查询");

		// 检测当前网络是否连接
		HTTPUtil.checkNetWorkStatus(this);

		initView();
		// Set after initView; the click listener builds its intents from this static reference,
		// not from the activity directly.
		instance = this;
	}

	@Override
	protected void onDestroy() {
		// Cleared only when it still points to this activity, so a newer instance's reference
		// survives an older one's destruction.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void initView() {
		// 整车价格
		sP_fullCar = (RelativeLayout) findViewById(R.id.sP_fullCar_rLayout);
		sP_fullCar.setOnClickListener(onClickListener);
		// 零担车价格
		sP_piecemealCar = (RelativeLayout) findViewById(R.id.sP_piecemealCar_rLayout);
		sP_piecemealCar.setOnClickListener(onClickListener);

	}

	/**
	 * 头部按钮及部分列表监听
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Built for every click, including the back button, and used only by the two row
			// branches.
			Intent intent = new Intent();
			if (v == title_back) {
				finish();
			} else if (v == sP_fullCar) {
				intent.setClass(instance, FullCarPriceActivity.class);
				startActivity(intent);
			} else if (v == sP_piecemealCar) {
				intent.setClass(instance, PiecemealCarActivity.class);
				startActivity(intent);
			}
		}
	};
}
