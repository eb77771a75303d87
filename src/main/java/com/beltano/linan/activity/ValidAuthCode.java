/*
 * Builds its layout in code: a numeric field and a button that compare the typed code with the
 * authCode extra from the starting intent. On a match it opens Register, passing the mobile extra
 * on, and closes this screen; otherwise it only shows a toast.
 */
package com.beltano.linan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 校验短信验证码, 通过后以该手机号注册
 */
public class ValidAuthCode extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("输入验证码");
		final String authCode = getIntent().getStringExtra("authCode");
		final String mobile = getIntent().getStringExtra("mobile");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText ed_code = new EditText(this);
		ed_code.setHint("短信验证码");
		ed_code.setInputType(InputType.TYPE_CLASS_NUMBER);
		Button btn_next = new Button(this);
		btn_next.setText("下一步");
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed code is trimmed before comparing, so " 1234 " matches 1234; a missing
				// authCode extra never matches, so the user stays here.
				if (authCode != null && authCode.equals(ed_code.getText().toString().trim())) {
					Intent it = new Intent(ValidAuthCode.this, Register.class);
					it.putExtra("mobile", mobile);
					startActivity(it);
					// Finishing here means going back from Register does not return to code entry.
					finish();
				} else {
					Toast.makeText(ValidAuthCode.this, "验证码错误", Toast.LENGTH_SHORT).show();
				}
			}
		});
		layout.addView(ed_code);
		layout.addView(btn_next);
		setContentView(layout);
	}
}
