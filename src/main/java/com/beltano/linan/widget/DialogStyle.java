/*
 * A confirm dialog with a title, a message, a submit button with caller text and an optional
 * cancel button. The constructor only stores the values, and onCreate binds the views and applies
 * them. Both buttons pass their clicks to the one DialogStyleListener, which gets the clicked view
 * and so can tell the two buttons apart.
 */
package com.beltano.linan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;

public class DialogStyle extends Dialog implements View.OnClickListener {
	private TextView dialog_title = null;
	private TextView tv_dialog_hint = null;
	private String title = null;
	private String content = null;
	private Button dialog_btn_sumbit = null;
	private Button dialog_btn_ancle = null;
	private DialogStyleListener dialogStyleListener;
	private boolean isCancle = true;
	private Context context = null;
	private String btn_hint = null;

	public DialogStyle(Context context, int theme, String title,
			String content, String btn_hint, boolean isCancle,
			DialogStyleListener dialogStyleListener) {
		super(context, theme);
		this.title = title;
		this.content = content;
		this.dialogStyleListener = dialogStyleListener;
		this.isCancle = isCancle;
		this.btn_hint = btn_hint;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_style_common);
		initViews();

	}

	private void initViews() {
		dialog_title = (TextView) findViewById(R.id.dialog_title);
		dialog_title.setText(title);

		tv_dialog_hint = (TextView) findViewById(R.id.dialog_hint);
		tv_dialog_hint.setText(content);

		dialog_btn_sumbit = (Button) findViewById(R.id.dialog_sumbit);
		dialog_btn_sumbit.setText(btn_hint);
		dialog_btn_sumbit.setOnClickListener(this);

		dialog_btn_ancle = (Button) findViewById(R.id.dialog_ancle);
		// When isCancle is false the cancel button is gone from the layout, so it cannot be tapped
		// even though its listener is set.
		dialog_btn_ancle.setVisibility(isCancle ? View.VISIBLE : View.GONE);
		dialog_btn_ancle.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The dialog does not dismiss itself here, so closing it is left to the listener.
		dialogStyleListener.onClick(v);
	}

	public interface DialogStyleListener {
		void onClick(View v);
	}

}
