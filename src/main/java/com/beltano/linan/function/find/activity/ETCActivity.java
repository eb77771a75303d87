/*
 * Entry screen for ETC card functions built on an external ETC SDK. It takes a help URL, an app
 * key and an auth flag from the launching intent. While building the layout, it initialises the
 * SDK with the app key and the stored account and runs the SDK's app check. Five buttons then lead
 * to help, the card list, recharge, recharge records and a Bluetooth reading screen. Every click
 * first passes a permission gate that combines the stored profile review state with the auth flag.
 */
package com.beltano.linan.function.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlelin.library.util.ZenlelinUtil;
import com.beltano.linan.R;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.function.base.FrameActivity;
import com.garvimex.mobile.etcsdk.activity.ETCList;
import com.garvimex.mobile.etcsdk.activity.GSETC;
import com.garvimex.mobile.etcsdk.activity.MyListView;
import com.garvimex.mobile.etcsdk.activity.ReadETCBlueTooth;
import com.garvimex.mobile.etcsdk.entity.AuthParam;
import com.garvimex.mobile.etcsdk.interfaces.MYRequestCallBack;

/**
 * ETC 页面
 */

public class ETCActivity extends FrameActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_etc_help)
    TextView helpBtn;
    @BindView(R.id.btn_etc_card)
    Button cardBtn;
    @BindView(R.id.btn_etc_recharge)
    Button payBtn;
    @BindView(R.id.btn_etc_recharge_record)
    Button payRecordBtn;
    @BindView(R.id.btn_etc_select_account)
    Button accountBtn;
    private String etcHelp;
    private String appKey;
    private int authFlag;

    private static final int REQUEST_ETC = 1;

    @Override
    protected void receiveDataFromPreActivity() {
        // Without extras every field keeps its default: etcHelp and appKey stay null and authFlag
        // stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            etcHelp = bundle.getString("etcHelp");
            appKey = bundle.getString("appKey");
            authFlag = bundle.getInt("authFlag", 0);//0未鉴权，1已鉴权
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        setContentView(R.layout.activity_etc);
        setToolbar(toolbar);
        // Uses appKey as read from the intent, so it is null here if the intent carried no extras.
        getEtcAuth(appKey);

    }

    private void getEtcAuth(String appKey) {
        // Initialises the SDK singleton with an AuthParam built from the app key and the account
        // string stored in preference. checkApp below is then called on the same instance.
        GSETC.getInstance(this).iniGSETC(this, new AuthParam(appKey,
                preference.getString("account"))
        );

        // Both callback bodies are empty, so whatever the check reports leaves this screen's state
        // and buttons unchanged.
        GSETC.getInstance(this)
                .checkApp(this, null, new MYRequestCallBack() {

                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailed(String statuscode) {
                    }
                });
    }

    @Override
    protected void initListener() {
        cardBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        payRecordBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        accountBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click is refused only when both conditions hold: the stored profile state differs from
        // ProfileExamine.Have's key, and authFlag is not 1. State Have with authFlag 0 passes,
        // another state with authFlag 1 passes, and another state with authFlag 0 shows the toast
        // and returns. The help button is gated too.
        if (preference.getInt("mine_profile_is_state") != ProfileExamine.Have.getKey()
                && authFlag != 1) {
            showToast("审核不通过,无权限操作");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_etc_help:
                // Opens etcHelp in a web view titled help; etcHelp is null when the intent carried
                // no such extra.
                ZenlelinUtil.openWebViewActivity(ETCActivity.this, "帮助", etcHelp, "");
                break;
            case R.id.btn_etc_card:
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of the
                // target in the task instead of stacking a new one on top. REQUEST_ETC is the
                // request code for both result launches.
                startActivityForResult(new Intent(ETCActivity.this, ETCList.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_ETC);
                break;
            case R.id.btn_etc_recharge:
                // Recharge is opened through the base class helper with a null bundle, so it
                // receives no extras from this screen.
                openActivityNotClose(ETCRechargeActivity.class, null);
                break;
            case R.id.btn_etc_recharge_record:
                // The extras "style" 16 and "state" "pending" go to the SDK's list screen exactly
                // as given.
                startActivityForResult(new Intent(ETCActivity.this, MyListView.class)
                        .putExtra("style", 16)
                        .putExtra("state", "pending")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_ETC);
                break;
            case R.id.btn_etc_select_account:
                // Launched with plain startActivity, so unlike the card and record screens this
                // one returns no result under REQUEST_ETC.
                startActivity(new Intent(ETCActivity.this, ReadETCBlueTooth.class)
                        .putExtra("isRead", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }
}
