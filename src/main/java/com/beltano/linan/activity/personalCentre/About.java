/*
 * Shows a static about page under the shared custom title bar. The back button closes this screen,
 * and the right-hand button, relabelled as home, starts the main menu activity on top of it.
 */
package com.beltano.linan.activity.personalCentre;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.activity.BaseActivity;
import com.beltano.linan.activity.MainMenuActivity;

public class About extends BaseActivity {
	private Button title_back;//返回按钮
	private Button btnTitle;
	private TextView title;//标题
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set after it.
		getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.button_title);
		title = (TextView)findViewById(R.id.title);
		title.setText("关于我们");
		title_back = (Button)findViewById(R.id.title_back);
		btnTitle = (Button) findViewById(R.id.title_btn);
		btnTitle.setText("首页");
		// The text is set to white explicitly here, unlike other screens that share the same title
		// layout.
		btnTitle.setTextColor(Color.WHITE);
		 title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				About.this.finish();
			}
		});
		 btnTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Starts the main menu as a new activity without finishing this one, so About
					// stays on the back stack.
					intent.setClass(About.this, MainMenuActivity.class);
					About.this.startActivity(intent);
				}
		});
	}
}
