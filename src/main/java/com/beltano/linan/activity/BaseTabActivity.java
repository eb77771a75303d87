package com.beltano.linan.activity;

import android.app.TabActivity;

/**
 * 带选项卡的旧版界面基类
 */
@SuppressWarnings("deprecation")
public class BaseTabActivity extends TabActivity {
}
