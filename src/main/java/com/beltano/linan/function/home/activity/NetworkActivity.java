/*
 * Shows a network-help screen whose only button opens the system wireless settings.
 */
package com.beltano.linan.function.home.activity;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.beltano.linan.R;
import com.beltano.linan.function.base.FrameActivity;

/**
 * 网络不可用提示: 说明如何检查网络, 按钮打开系统的无线和网络设置
 */
public class NetworkActivity extends FrameActivity {

    /**
     * The screen takes no extras and loads no data, so these hooks stay empty.
     */
    @Override
    protected void receiveDataFromPreActivity() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_network);
        setToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_network_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an implicit intent with the platform settings action, so the system
                // chooses which settings screen opens.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
    }
}
