/*
 * Shows a toast with a custom layout near the top center of the screen. Each call to show builds a
 * new LAToast and keeps it in a static field.
 */
package com.beltano.linan.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;

/**
 * 自定义Toast提示工具
 * */
public class LAToast extends Toast {
	private View layout = null;
	private TextView text = null;
	private LAToast(Context context, String msg, int duration) {
		super(context);
		layout = LayoutInflater.from(context).inflate(
				R.layout.toast_view, null);
		text = (TextView) layout.findViewById(R.id.Toast_Text);
		text.setText(msg);
		float h = context.getResources().getDisplayMetrics().density * 50;
		setView(layout);
		setDuration(duration);
		// The y offset is 50 dp converted to pixels, so at density 2 the toast sits 100 pixels
		// below the top.
		setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, (int) h);
	}
	private static LAToast toast = null;
	public static void show(Context context, String msg, int duration) {
		if (toast != null) {
			toast = null;
		}
		toast = new LAToast(context, msg, duration);
		toast.show();
	}
}
