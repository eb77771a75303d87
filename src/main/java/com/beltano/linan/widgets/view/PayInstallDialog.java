/*
 * Confirm/cancel dialog that forwards each button press to a caller-supplied CallBack and then
 * dismisses itself; the buttons are looked up once at construction, so their labels can be changed
 * right after it.
 */
package com.beltano.linan.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltano.linan.R;

public class PayInstallDialog extends Dialog {
    private CallBack callBack;
    private TextView confirmBtn;
    private TextView cancelBtn;

    public PayInstallDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_pay_layout);
        // A touch outside the dialog closes it without calling either callback method.
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        confirmBtn = (TextView) findViewById(R.id.exchange_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCallBack must be called before the user taps, since the callback is used
                // without a null check.
                callBack.callBack();
                dismiss();
            }
        });
        cancelBtn = (TextView) findViewById(R.id.exchange_reject);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dismiss();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Works any time after construction, because initDialog has already found the button.
     */
    public void setConfirmText(String s) {
        confirmBtn.setText(s);
    }

    public void setCancelText(String s) {
        cancelBtn.setText(s);
    }

    public interface CallBack {
        void callBack();

        void cancel();
    }
}
