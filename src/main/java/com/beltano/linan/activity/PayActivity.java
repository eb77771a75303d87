/*
 * Recharge screen that offers two payment routes under a custom title bar. The back and home
 * buttons share one listener, which always finishes this activity and first opens the main menu
 * when home was tapped. ClickListener dispatches the payment buttons by view ID.
 */
package com.beltano.linan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.activity.alipay.AlipayActivity;
import com.beltano.linan.activity.personalCentre.ElectronicWallet;

/**
 * 充值界面
 * 
 */
public class PayActivity extends BaseActivity {
	private TextView title;
	private Button title_back,title_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_pay);
		win.setFeatureInt(Window. FEATURE_CUSTOM_TITLE, R.layout.button_title);
		initUI();
	}
	
	private void initUI(){
		title = (TextView) findViewById(R.id.title);
		title.setText("充值");
		title_back = (Button) findViewById(R.id.title_back);
		title_back.setOnClickListener(TitleClickListener);
		title_btn = (Button)findViewById(R.id.title_btn);
		title_btn.setText("首页");
		title_btn.setOnClickListener(TitleClickListener);
	}
	
	private View.OnClickListener TitleClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the home button starts the main menu; the back button reaches finish directly.
			if(v.getId() == R.id.title_btn){
				startActivity(new Intent(PayActivity.this, MainMenuActivity.class));
			}
			PayActivity.this.finish();
		}
	};
	/**
	 * Starts the screen that matches the clicked view's ID; any other ID does nothing.
	 */
	public void ClickListener(View v){
		switch (v.getId()) {
		case R.id.Pay_Alipay_But:
			startActivity(new Intent(PayActivity.this,AlipayActivity.class));
			break;
		case R.id.Pay_Purse_But:
			startActivity(new Intent(PayActivity.this,ElectronicWallet.class));
			break;
		}
	}
}
