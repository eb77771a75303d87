/*
 * Drives ForgetPwdActivity end to end: reset opens it with the mobile extra, asks the StubServer
 * for a code, types back the code the server recorded for that number plus a new password, and
 * submits. Car-owner accounts (userType 1) get the password replaced and a MainActivity start.
 * Goods-owner accounts (userType 2) get a refusal toast, no next screen and nothing in the
 * preferences.
 */
package com.beltano.linan.function.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.auth.activity.ForgetPwdActivity;
import com.beltano.linan.function.base.ServerTest;
import com.zenlelin.library.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Reset the password with the SMS code, then the app logs in by itself; only car-owner accounts get in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends ServerTest {

    /**
     * type does not settle, so only the click calls let requests reach the server; the code can be
     * read only after the first click.
     */
    private ForgetPwdActivity reset(String mobile, String password) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("mobile", mobile);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, intent);
        click(forget, R.id.get_auth_code);
        type(forget, R.id.auth_code, server.lastSmsCode(mobile));
        type(forget, R.id.reg_psw, password);
        click(forget, R.id.ok);
        return forget;
    }

    @Test
    public void newPasswordIsStoredAndLogsIn() throws Exception {
        Map<String, Object> account = account("13700000001", "oldpass", 1);
        ForgetPwdActivity forget = reset("13700000001", "newpass1");

        // The map from account() is the stored row, so the reset shows up directly in its password
        // field.
        assertEquals("newpass1", account.get("password"));
        assertEquals(MainActivity.class.getName(), next(forget).getComponent().getClassName());
    }

    @Test
    public void goodsOwnerAccountIsRefused() throws Exception {
        account("13700000002", "oldpass", 2);
        ForgetPwdActivity forget = reset("13700000002", "newpass1");

        assertEquals("无效的车主账号", toast());
        assertNull(next(forget));
    }

    @Test
    public void refusedAccountIsNotLoggedIn() throws Exception {
        account("13700000003", "oldpass", 2);
        reset("13700000003", "newpass1");

        // Both keys still read as empty, so the refused reset stored neither a session nor a
        // password.
        assertEquals("", Preference.getInstance().getString("sessionId"));
        assertEquals("", Preference.getInstance().getString("password"));
    }
}
