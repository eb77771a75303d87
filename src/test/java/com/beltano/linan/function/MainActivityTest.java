/*
 * Runs MainActivity for a seeded, logged-in account and checks its title, the absent bottom layout
 * and the name copied into the preferences. The map the StubServer returns is the stored row
 * itself, so editing realName on it and cycling pause and resume shows the name is fetched again
 * on resume.
 */
package com.beltano.linan.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.zenlelin.library.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The main screen: its home tab, and the driver profile it copies into the preferences on every resume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @Test
    public void showsHomeTabAndSyncsProfileOnResume() throws Exception {
        Map<String, Object> account = loggedIn("13600000001");
        account.put("realName", "张三");
        Preference preference = Preference.getInstance();

        // Built through a controller rather than ServerTest.open so the same instance can be
        // paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        assertEquals("我要56卡车", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertNull(main.findViewById(R.id.HomeTab_Bottom_Layout));
        assertEquals("张三", preference.getString("name"));

        // Editing the row only changes the next profile reply; the preference keeps the first name
        // until the resume runs and settle lets that reply arrive.
        account.put("realName", "李四");
        controller.pause().resume();
        settle();
        assertEquals("李四", preference.getString("name"));
    }
}
