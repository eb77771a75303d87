/*
 * Checks RegisterActivity: reached from the login screen's register button, it takes a phone, the
 * SMS code and a password, saves the password on the new StubServer row and starts MainActivity
 * with first_in true. A second case shows the register button stays unclickable until the code is
 * filled, even when the password was typed first.
 */
package com.beltano.linan.function.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.auth.activity.LoginActivity;
import com.beltano.linan.function.auth.activity.RegisterActivity;
import com.beltano.linan.function.base.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register from the login screen with the SMS code the stand-in sends, then straight into the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {

    @Test
    public void registerFromLoginWithSmsCodeOpensMainAsFirstIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.register);
        RegisterActivity register = started(RegisterActivity.class, next(login));
        // This layout has no rNextBtn, so registration completes on this one screen.
        assertNull(register.findViewById(R.id.rNextBtn));
        type(register, R.id.reg_phone, "13900000001");
        // type does not settle, so this lets whatever the phone entry sends finish before the code
        // is requested.
        settle();
        click(register, R.id.get_auth_code);
        type(register, R.id.auth_code, server.lastSmsCode("13900000001"));
        type(register, R.id.reg_psw, "secret1");
        click(register, R.id.ok);

        Intent main = next(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("first_in", false));
        // Registration created the row; server.find looks it up by mobile to check the saved
        // password.
        assertEquals("secret1", server.find("account", "mobile", "13900000001").get("password"));
    }

    @Test
    public void codeTypedAfterThePasswordStillEnablesRegister() throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.reg_phone, "13900000002");
        settle();
        click(register, R.id.get_auth_code);
        type(register, R.id.reg_psw, "secret1");
        assertFalse(register.findViewById(R.id.ok).isClickable());
        type(register, R.id.auth_code, server.lastSmsCode("13900000002"));
        assertTrue(register.findViewById(R.id.ok).isClickable());
    }
}
