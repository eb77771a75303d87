/*
 * Builds an amount field and a pay button in code; pressing the button only shows a toast and
 * never changes state or contacts a server.
 */
package com.beltano.linan.activity.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 支付宝充值: 本构建无支付宝 SDK, 支付一律未完成, 余额不变
 */
public class AlipayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("支付宝充值");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText ed_money = new EditText(this);
		ed_money.setHint("充值金额(元)");
		// The number class plus the decimal flag accepts amounts such as 12.5, while the signed
		// flag is absent, so no minus sign can be typed.
		ed_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		Button btn_pay = new Button(this);
		btn_pay.setText("支付宝支付");
		btn_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty or all-space input gets the amount prompt; any other text, whatever its
				// value, gets the payment-not-completed toast.
				if (ed_money.getText().toString().trim().equals("")) {
					Toast.makeText(AlipayActivity.this, "请输入充值金额", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(AlipayActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
				}
			}
		});
		layout.addView(ed_money);
		layout.addView(btn_pay);
		setContentView(layout);
	}
}
