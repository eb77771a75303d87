/*
 * Shows the "more" screen: the custom title feature is requested before the layout is set, then
 * the commontitle layout is applied and its text is set to the screen name.
 */
package com.beltano.linan.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.beltano.linan.R;

/**更多界面  
 *
 */
public class More extends BaseActivity {

	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.requestFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.more_index);
		win.setFeatureInt(Window. FEATURE_CUSTOM_TITLE, R.layout.commontitle);
		title=(TextView) findViewById(R.id.common_title_text);
		title.setText("更多");
	}

}
