/*
 * Builds an AlertDialog from a title, a message and one or two button labels, routing clicks to a
 * single listener that can be set any time before the tap; the makeDialog helpers create the
 * dialog and attach the listener in one step.
 */
package com.beltano.linan.widgets.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：一个按钮时点击回调 onOkClick；两个按钮时左边回调 onOkClick，右边回调 onCancelClick。
 */
public class TipsDialog extends AlertDialog {

    public interface onDialogListener {
        void onOkClick();

        void onCancelClick();
    }

    private onDialogListener listener;

    public TipsDialog(Context context, String title, String content, String ok) {
        this(context, title, content, ok, null);
    }

    public TipsDialog(Context context, String title, String content, String left, String right) {
        super(context);
        setTitle(title);
        setMessage(content);
        // With one label it becomes the positive button; with two, the left label takes the
        // negative slot and the right label the positive one, so onOkClick is bound to the
        // negative button.
        setButton(right == null ? BUTTON_POSITIVE : BUTTON_NEGATIVE, left, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read on click, not at construction, so setDialogListener after
                // building still takes effect; with none set, a click only closes the dialog.
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
        if (right != null) {
            setButton(BUTTON_POSITIVE, right, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
        }
    }

    public static TipsDialog makeDialog(Context context, String title, String content, String ok, onDialogListener listener) {
        TipsDialog dialog = new TipsDialog(context, title, content, ok);
        dialog.setDialogListener(listener);
        return dialog;
    }

    public static TipsDialog makeDialog(Context context, String title, String content, String left, String right,
                                        onDialogListener listener) {
        TipsDialog dialog = new TipsDialog(context, title, content, left, right);
        dialog.setDialogListener(listener);
        return dialog;
    }

    public void setDialogListener(onDialogListener listener) {
        this.listener = listener;
    }
}
