/*
 * Works as the settings hub. onClick opens the about, change-password or receipt-address screens,
 * and for logout shows a confirmation DialogStyle whose listener runs the logout steps. On
 * confirm, it finishes the screen held in PersionalCentreFragment.instance, sends a logout request
 * whose reply is ignored, clears the SharedPreferences file named by UserManage.USER_INFO, opens
 * LoginActivity and finishes itself. Cancel only dismisses the dialog.
 */
package com.beltano.linan.logic.userInfo.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.userInfo.PersionalCentreFragment;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.about.AboutLogisticsActivity;
import com.beltano.linan.logic.userInfo.login.LoginActivity;
import com.beltano.linan.widget.DialogStyle;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

import la.framework.network.LARequestCallBack;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Button Update_psw_But = null;
    private Button ReceiptAddr_But = null;
    private Button LoginOut_But = null;
    private ImageView frozen_Switch = null;
    private static final int DialogStyleListener = 0;
    private RelativeLayout rl_SwitchLayout = null;
    private LinearLayout ll_receiptAddr = null;
    /**
     * Holds the most recent logout dialog so its own listener can dismiss it on cancel.
     */
    private DialogStyle dialogStyle;
    private Button about_But=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        Update_psw_But = (Button) this.findViewById(R.id.Update_psw_But);
        Update_psw_But.setOnClickListener(this);
        ReceiptAddr_But = (Button) this.findViewById(R.id.ReceiptAddr_But);
        ReceiptAddr_But.setOnClickListener(this);
        ll_receiptAddr = (LinearLayout) this.findViewById(R.id.ll_receiptAddr);
        // The receipt-address row is hidden as soon as it is bound, and nothing in this class
        // shows it again, though ReceiptAddr_But still gets a listener.
        ll_receiptAddr.setVisibility(View.GONE);
        LoginOut_But = (Button) this.findViewById(R.id.LoginOut_But);
        LoginOut_But.setOnClickListener(this);
        about_But = (Button) this.findViewById(R.id.about_But);
        about_But.setOnClickListener(this);
        rl_SwitchLayout = (RelativeLayout) this.findViewById(R.id.rl_SwitchLayout);
        frozen_Switch = (ImageView) this.findViewById(R.id.frozen_Switch);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_But:
                startActivity(new Intent(SettingActivity.this, AboutLogisticsActivity.class));
                break;
            case R.id.Update_psw_But:
                startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.ReceiptAddr_But:
                startActivity(new Intent(SettingActivity.this, ReceiptAddrActivity.class));
                break;
            case R.id.LoginOut_But:
                // A new dialog is built on every logout tap and replaces the previous one in
                // dialogStyle.
                dialogStyle = new DialogStyle(this, R.style.EvaluationDialog, "提示", getString(R.string.isLoginOut_hine), "确定", true,
                        new DialogStyle.DialogStyleListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.dialog_sumbit:
                                        // The order matters: the logout request is built from
                                        // userInfo before local data is wiped, then preferences
                                        // are cleared, login is opened, and this activity finishes
                                        // so it is not left behind the login screen.
                                        PersionalCentreFragment.instance.finish();
                                        //退出登陆，告诉服务器
                                        loginOutLog();
                                        //清空本地数据
                                        SharedPreferences dataBase = SettingActivity.this.getSharedPreferences(UserManage.USER_INFO, MODE_PRIVATE);
                                        // commit writes the cleared preferences synchronously, so
                                        // the clear is stored before LoginActivity is started.
                                        dataBase.edit().clear().commit();
                                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                        SettingActivity.this.finish();
                                        break;
                                    case R.id.dialog_ancle:
                                        // Cancel only closes the dialog; the user stays signed in
                                        // and on this screen.
                                        dialogStyle.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                dialogStyle.show();
                break;
            default:
                break;
        }
    }

    /**
     * 登陆退出
     */
    protected void loginOutLog() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // String.valueOf turns the user ID into text for the request parameters.
        params.put("userId", String.valueOf(userInfo.getWjId()));

        // The path is the literal "logout" rather than a HttpRequest constant. onFailure and
        // onSuccess are empty, so the local logout goes ahead whatever the server answers.
        httpRequest.httpPost("logout", params, new LARequestCallBack<String>() {
            @Override
            public void onStart() {

                super.onStart();
            }

            @Override
            public void onFailure(String paramString) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> paramResponseInfo, String dataStr, JSONObject paramJSONObject) {

            }
        });
    }

}
