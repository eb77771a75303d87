/*
 * Checks LoginActivity's two ways in against the StubServer. A password login either starts
 * MainActivity and copies the phone, the session the server opened and the row id into the
 * preferences, or shows the server's error text in a toast and stays open. The SMS route types the
 * phone, follows the intent to VerificationLoginActivity and submits the code the server recorded
 * for that phone.
 */
package com.beltano.linan.function.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.auth.activity.LoginActivity;
import com.beltano.linan.function.auth.activity.VerificationLoginActivity;
import com.beltano.linan.function.base.ServerTest;
import com.zenlelin.library.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Log in with phone and password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    @Test
    public void rightPasswordOpensMainAndStoresSession() throws Exception {
        Map<String, Object> account = account("13800000001", "secret1", 1);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone, "13800000001");
        type(login, R.id.password, "secret1");
        click(login, R.id.ok);

        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        Preference preference = Preference.getInstance();
        assertEquals("13800000001", preference.getString("account"));
        // account() inserts no sessionId, so the value compared here is the one the login request
        // added to the row.
        assertEquals(account.get("sessionId"), preference.getString("sessionId"));
        assertEquals(((Number) account.get("id")).longValue(), preference.getLong("customerId"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        account("13800000002", "secret1", 1);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone, "13800000002");
        type(login, R.id.password, "wrong12");
        click(login, R.id.ok);

        assertEquals("用户名或密码错误", toast());
        // No start was queued and the screen is not finishing, so a failed login leaves the user
        // on the login screen.
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginOpensMain() throws Exception {
        account("13800000003", "secret1", 1);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone, "13800000003");
        click(login, R.id.verification);
        // The verification screen is opened from this intent and no phone is typed there, yet the
        // code below is looked up for that phone, so the number reaches it through the intent.
        Intent intent = next(login);
        assertEquals(VerificationLoginActivity.class.getName(), intent.getComponent().getClassName());

        VerificationLoginActivity byCode = open(VerificationLoginActivity.class, intent);
        click(byCode, R.id.get_auth_code);
        type(byCode, R.id.auth_code, server.lastSmsCode("13800000003"));
        click(byCode, R.id.ok);
        assertEquals(MainActivity.class.getName(), next(byCode).getComponent().getClassName());
    }
}
