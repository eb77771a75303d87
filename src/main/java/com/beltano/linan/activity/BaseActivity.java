package com.beltano.linan.activity;

import android.app.Activity;

/**
 * 旧版界面基类; 子类在 super.onCreate 之后请求自定义标题栏, 所以这里不设置内容
 */
public class BaseActivity extends Activity {
}
