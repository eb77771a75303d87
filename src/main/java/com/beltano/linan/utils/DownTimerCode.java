/*
 * Counts down on a TextView: on each tick it disables the view and shows the remaining seconds,
 * and when time runs out it re-enables the view with its plain label.
 */
package com.beltano.linan.utils;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

public class DownTimerCode extends CountDownTimer {
    /**
     * Default length of 60000 ms with 1000 ms ticks, giving about sixty ticks; used by the
     * one-argument constructor.
     */
    private static int count = 60000;
    private static int countDownInterval = 1000;

    private TextView mGetCode;

    public DownTimerCode(long millisInFuture, long countDownInterval,TextView tv) {
        super(millisInFuture, countDownInterval);
        mGetCode = tv;
    }

    public DownTimerCode(TextView tv) {
        super(count, countDownInterval);
        mGetCode = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mGetCode.setClickable(false);
        // Seconds come from integer division, so 59500 ms remaining shows 59.
        mGetCode.setText(Html
                .fromHtml("语音验证码<font color=" + "#333333" + ">（"
                        + String.valueOf(millisUntilFinished / 1000)
                        + "秒）</font>"));
    }

    @Override
    public void onFinish() {
        mGetCode.setClickable(true);
        mGetCode.setText("语音验证码");
    }
}
