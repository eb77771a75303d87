package com.beltano.linan.function.find;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.find.activity.DistributeStationActivity;
import com.beltano.linan.function.find.activity.MedalActivity;
import com.zenlelin.library.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The find tab's jobs, each from its screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest extends ServerTest {

    @Before
    public void freshFragments() {
        FindFragment.fragment = null;
    }

    private static String started(android.app.Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void findTabShowsBannerAndGridOpensScreens() throws Exception {
        loggedIn("13600000101");
        server.insert("picture", map("type", 2, "title", "运费险", "pictureUrl", server.baseUrl() + "/img/0.png", "detailUrl", "https://h5.app.example/ad.html"));
        server.insert("picture", map("type", 1, "title", "首页", "pictureUrl", "", "detailUrl", ""));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.find);

        LinearLayout dots = (LinearLayout) main.findViewById(R.id.indicatorContainer);
        assertEquals(1, dots.getChildCount());
        ViewPager pager = (ViewPager) main.findViewById(R.id.Find_ViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent ad = next(main);
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://h5.app.example/ad.html", ad.getStringExtra("url"));

        GridView grid = (GridView) main.findViewById(R.id.Find_gridView);
        assertEquals(10, grid.getAdapter().getCount());
        grid.performItemClick(null, 7, 7);
        assertEquals(MedalActivity.class.getName(), started(main));
        grid.performItemClick(null, 9, 9);
        assertEquals(DistributeStationActivity.class.getName(), started(main));
    }
}
