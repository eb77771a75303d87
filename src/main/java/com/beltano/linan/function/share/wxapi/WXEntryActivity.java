package com.beltano.linan.function.share.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信功能接口
 */
public class WXEntryActivity extends WXCallbackActivity {
}
