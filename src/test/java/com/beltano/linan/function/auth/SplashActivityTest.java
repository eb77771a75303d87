/*
 * Starts the program at SplashActivity with no account stored and expects it to queue
 * LoginActivity and finish. The login screen is then opened from that same intent, and the test
 * checks both input hints and that the phone and password fields are shown.
 */
package com.beltano.linan.function.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.beltano.linan.R;
import com.beltano.linan.function.auth.activity.LoginActivity;
import com.beltano.linan.function.auth.activity.SplashActivity;
import com.beltano.linan.function.base.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: with no stored account the splash screen leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {

    @Test
    public void withoutStoredAccountSplashOpensLogin() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        Intent next = next(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over to login.
        assertTrue(splash.isFinishing());

        LoginActivity login = open(LoginActivity.class, next);
        assertEquals("请输入手机号", ((EditText) login.findViewById(R.id.phone)).getHint().toString());
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.password)).getHint().toString());
        assertTrue(login.findViewById(R.id.phone).isShown() && login.findViewById(R.id.password).isShown());
    }
}
