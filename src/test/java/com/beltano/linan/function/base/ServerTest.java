package com.beltano.linan.function.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.beltano.linan.stub.StubServer;
import com.zenlelin.library.util.Preference;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Base of the function/ screen tests: a fresh stand-in server per test and helpers to drive the screens. */
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("linan.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("linan.server");
        server.stop();
    }

    /** An account as the stand-in keeps it (userType 1 car owner, 2 goods owner). */
    protected Map<String, Object> account(String mobile, String password, int userType) {
        return server.insert("account", StubServer.map("mobile", mobile, "userName", mobile, "password", password,
                "userType", userType, "examine", 1));
    }

    /** A car owner's account whose session is stored as after logging in (LinanUtil.login). */
    protected Map<String, Object> loggedIn(String mobile) {
        Map<String, Object> account = server.openSession(account(mobile, "secret1", 1));
        Preference preference = Preference.getInstance();
        preference.putString("sessionId", (String) account.get("sessionId"));
        preference.putString("authorization", (String) account.get("authorization"));
        preference.putLong("customerId", ((Number) account.get("id")).longValue());
        return account;
    }

    /** Lets the requests reach the server and their replies (delivered on the main looper) run. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(40);
        }
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the screen another one started, after checking it is the expected one. */
    protected static <T extends Activity> T started(Class<T> cls, Intent started) throws InterruptedException {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    /** The screen the activity started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps a button of the alert dialog shown last and lets its request run. */
    protected static void answer(int button) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
