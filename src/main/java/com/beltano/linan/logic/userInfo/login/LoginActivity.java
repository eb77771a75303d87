/*
 * Shows the login screen and decides where to go when it closes. onCreate sets the layout, stores
 * this activity in the static instance and adds a LoginFragment to the container. exitActivity
 * finishes the screen. It first starts MainTabActivity, unless a running task already has that
 * activity as its base.
 */
package com.beltano.linan.logic.userInfo.login;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.home.MainTabActivity;

import java.util.List;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity {

    TextView title;
    /**
     * Set in initUI on every onCreate, so it always points at the most recently created
     * LoginActivity.
     */
    public static LoginActivity instance;

    public static String hostip, hostmac; //本机的ip和mac地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_logic);
        initUI();

        // set content
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction ft = fManager.beginTransaction();
        ft.add(R.id.loginFgContainer, new LoginFragment());
        ft.commit();
    }

    private void initUI() {
        instance = this;
    }

    public void exitActivity() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
        ComponentName name = intent.resolveActivity(getPackageManager());
        // Only the ten tasks the system reports are searched; a match among them means
        // MainTabActivity already has a task, so this screen just finishes.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            if (info.baseActivity.equals(name)) {
                finish();
                return;
            }
        }
        // Reached only when no listed task has MainTabActivity as its base, so a new one is
        // started before this screen closes.
        startActivity(intent);
        finish();
    }

}
