/*
 * Displays an insurance notice as HTML in a WebView and, when the launching intent asks for it,
 * adds an agree button that returns RESULT_OK. Subclasses change only title() and text(). onCreate
 * calls both, so an override must not rely on state set later.
 */
package com.beltano.linan.logic.find.insure;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;

/**
 * 投保须知；flag为true时显示“同意”按钮，点击后返回RESULT_OK
 */
public class InsuranceToastActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// title() is called before setContentView, so an override can't read any view.
		setTitle(title());
		setContentView(R.layout.activity_insurancetoas_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		((WebView) findViewById(R.id.insuranceToast_web)).loadDataWithBaseURL(null, getString(text()), "text/html", "UTF-8", null);
		Button submit = (Button) findViewById(R.id.insuranceToast_submit);
		submit.setText("同意并投保");
		// flag defaults to false, so a caller that only wants the text shown gets no button.
		submit.setVisibility(getIntent().getBooleanExtra("flag", false) ? View.VISIBLE : View.GONE);
		submit.setOnClickListener(this);
	}

	protected String title() {
		return "投保须知";
	}

	protected int text() {
		return R.string.insurance_toast_logicfind;
	}

	/**
	 * Finishing with RESULT_OK is the only way this screen reports agreement; the back arrow sets
	 * no result.
	 */
	@Override
	public void onClick(View v) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
