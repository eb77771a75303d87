/*
 * Receives WeChat pay results. The SDK handle created in onCreate parses the launching intent and
 * calls onResp, which maps the error code to a result text, broadcasts it under ACTION_PAY with
 * the extra payResult, and finishes.
 */
package com.beltano.linan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：把支付结果以广播 com.beltano.linan.wxapi.pay（payResult）发给等待的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_PAY = "com.beltano.linan.wxapi.pay";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String result;
        // Any code other than success or user cancel, including unknown codes, is reported as
        // 支付失败.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            result = "支付成功";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result = "支付已取消";
        } else {
            result = "支付失败";
        }
        sendBroadcast(new Intent(ACTION_PAY).putExtra("payResult", result));
        finish();
    }
}
