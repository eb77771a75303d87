/*
 * Opens every screen listed in SCREENS by reflection, each with the same intent of extras, after
 * storing a logged-in session, and checks that its content view received a layout. A second case
 * reads the private urls list of the login guide's carousel and compares its first four entries
 * with drawable URIs built from the login_img1 to login_img4 resource ids.
 */
package com.beltano.linan.function.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.beltano.linan.R;
import com.beltano.linan.function.auth.activity.LoginGuideActivity;
import com.beltano.linan.function.base.ServerTest;
import com.zenlelin.library.view.ImageCarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** The screens no code starts (older register/forgot chains, profile completion) open with their layouts. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest extends ServerTest {

    /**
     * Class names relative to com.beltano.linan.function; a misspelt or moved class fails in
     * Class.forName rather than at the layout check.
     */
    private static final String[] SCREENS = {"auth.activity.LoginGuideActivity", "auth.activity.Register1Activity",
            "auth.activity.Register2Activity", "auth.activity.Register3Activity", "auth.activity.ForgetPwd1Activity",
            "auth.activity.ForgetPwd2Activity", "common.activity.DriverCompanyPileActivity",
            "common.activity.GoodsProfileActivity"};

    @Test
    public void eachScreenOpensWithItsLayout() throws Exception {
        loggedIn("13300000001");
        for (String name : SCREENS) {
            // asSubclass throws ClassCastException when a listed class is not an Activity, which
            // fails the test at that name.
            Class<? extends Activity> cls = Class.forName("com.beltano.linan.function." + name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("phone", "13300000002")
                    .putExtra("code", "123456").putExtra("auth_code", "123456").putExtra("user_type", 1)
                    .putExtra("isFlag", 2).putExtra("ROLE", 1);
            Activity screen = open(cls, intent);
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The screen name is the assertion message, so a failure shows which screen came up
            // empty.
            assertTrue(name, content.getChildCount() > 0);
        }
    }

    /** The login guide's carousel shows the four login images of this build. */
    @Test
    public void guideCarouselShowsTheLoginImages() throws Exception {
        LoginGuideActivity guide = open(LoginGuideActivity.class);
        Field urls = ImageCarouselView.class.getDeclaredField("urls");
        urls.setAccessible(true);
        // urls is private in ImageCarouselView, so it is read by reflection from the carousel in
        // the guide's layout.
        List<?> shown = (List<?>) urls.get(guide.findViewById(R.id.image_carounsel_view));
        for (int i = 0; i < 4; i++)
            assertEquals("drawable://" + guide.getResources().getIdentifier("login_img" + (i + 1), "drawable", guide.getPackageName()), shown.get(i));
    }
}
