/*
 * Progress dialog preset with a waiting message; a touch outside the dialog does not dismiss it.
 */
package la.framework.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 转圈等待对话框
 */
public class LAProgressDialog extends ProgressDialog {

	public LAProgressDialog(Context context) {
		super(context);
		setMessage("请稍候...");
		setCanceledOnTouchOutside(false);
	}
}
