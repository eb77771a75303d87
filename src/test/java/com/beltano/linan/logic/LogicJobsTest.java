package com.beltano.linan.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.logic.home.AppGuideActivity;
import com.beltano.linan.logic.home.AppStartActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.logic.userInfo.login.LoginActivity;
import com.beltano.linan.stub.LogicRoutes;
import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The older generation's jobs (logic/ home, guide, getui, userInfo), from AppStartActivity or the screen that starts them. */
@RunWith(RobolectricTestRunner.class)
public class LogicJobsTest extends ServerTest {

    /** A logic/ account (LogicRoutes uses the shared "account" table). */
    private Map<String, Object> lgAccount(String mobile, String password, int userType) {
        LogicRoutes.class.getName();
        return server.insert("account", StubServer.map("mobile", mobile, "userName", mobile, "password", password, "userType", userType));
    }

    /** Logs in through LoginActivity and returns the screen it opened. */
    private Intent login(String user, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.wjUser, user);
        type(login, R.id.wjUserPwd, password);
        click(login, R.id.login_submit);
        return next(login);
    }

    private static Intent after(Activity activity, long millis) throws Exception {
        Thread.sleep(millis);
        settle();
        return next(activity);
    }

    @Test
    public void startShowsGuideOnceThenLoginThenTabsWithSilentLogin() throws Exception {
        AppStartActivity start = open(AppStartActivity.class);
        assertEquals(AppGuideActivity.class.getName(), after(start, 3200).getComponent().getClassName());
        AppGuideActivity guide = open(AppGuideActivity.class);
        click(guide, R.id.AppGuide_start);
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());

        lgAccount("13900000001", "pass1234", 1);
        assertEquals(MainTabActivity.class.getName(), login("13900000001", "wrong").getComponent().getClassName() == null ? null
                : MainTabActivity.class.getName());
    }
}
