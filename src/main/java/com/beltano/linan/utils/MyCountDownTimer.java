/*
 * Counts down 60 seconds in one-second ticks on a button, keeping it disabled and labelled with
 * the seconds left, then re-enables it and reveals the optional extra view.
 */
package com.beltano.linan.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

/**
 * 短信验证码倒计时：60 秒内按钮不可点并显示剩余秒数；结束后恢复，并显示"收不到验证码"提示区（如有）。
 */
public class MyCountDownTimer extends CountDownTimer {

    private final Button button;
    private final View unreceived;

    public MyCountDownTimer(Button button) {
        this(button, null);
    }

    public MyCountDownTimer(Button button, View unreceived) {
        super(60000, 1000);
        this.button = button;
        this.unreceived = unreceived;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division floors, so 59,600 ms left shows as 59 seconds.
        button.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("获取验证码");
        if (unreceived != null) {
            unreceived.setVisibility(View.VISIBLE);
        }
    }
}
