/*
 * Screen offering three ways to top up an ETC card, each opening an activity from the ETC SDK. The
 * NFC option first checks that the device has an NFC adapter; the Bluetooth option opens the
 * reader with a flag; card selection opens the card list directly.
 */
package com.beltano.linan.function.find.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;
import com.garvimex.mobile.etcsdk.activity.ETCList;
import com.garvimex.mobile.etcsdk.activity.ReadETCBlueTooth;

/**
 * ETC 充值方式：NFC、蓝牙盒子、选卡充值
 */
public class ETCRechargeActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_nfcPay)
    RelativeLayout rl_nfcPay;
    @BindView(R.id.rl_bluetoothPay)
    RelativeLayout rl_bluetoothPay;
    @BindView(R.id.rl_cardPay)
    RelativeLayout rl_cardPay;

    @Override
    protected void receiveDataFromPreActivity() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // setContentView binds the @BindView fields, so toolbar is only usable after this line;
        // initListener runs later and can rely on the bound rows.
        setContentView(R.layout.activity_etc_recharge);
        setToolbar(toolbar);
    }

    @Override
    protected void initListener() {
        rl_nfcPay.setOnClickListener(this);
        rl_bluetoothPay.setOnClickListener(this);
        rl_cardPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_nfcPay:
                // getDefaultAdapter returns null on devices without NFC, so the user gets a toast
                // and stays on this screen.
                if (NfcAdapter.getDefaultAdapter(this) == null) {
                    showToast("您的手机不支持NFC");
                    return;
                }
                startActivity(new Intent(this, ETCList.class));
                break;
            case R.id.rl_bluetoothPay:
                // Opens the SDK's Bluetooth reader with the extra isRead set to false.
                startActivity(new Intent(this, ReadETCBlueTooth.class).putExtra("isRead", false));
                break;
            case R.id.rl_cardPay:
                // Opens the same card list as the NFC option but without the NFC check.
                startActivity(new Intent(this, ETCList.class));
                break;
        }
    }
}
