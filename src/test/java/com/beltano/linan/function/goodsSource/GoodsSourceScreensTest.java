/*
 * Drives the goods tab of MainActivity and three detail or list screens under Robolectric against
 * rows seeded into the test server, then reads results back from list adapters, the WebView's last
 * URL, toasts and server tables. Each test logs in first through loggedIn from ServerTest. The tab
 * tests also call newTab beforehand so that static fragment instances left by an earlier test
 * carry no filters or rows over. Filter panels open as popup windows: pick finds the newest one
 * through the application shadow, taps cells by their text and calls settle before the list is
 * counted.
 */
package com.beltano.linan.function.goodsSource;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.goodsSource.activity.CarSourceDetailsActivity;
import com.beltano.linan.function.goodsSource.activity.GoodsSourceListDetails;
import com.beltano.linan.function.goodsSource.activity.MySubscribleGoodsListActivity;
import com.beltano.linan.function.goodsSource.fragment.AllGoodsListFragment;
import com.beltano.linan.function.goodsSource.fragment.SearchGoodsFragment;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

/** The goods tab's filters and detail screens, and a subscribed route's goods, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSourceScreensTest extends ServerTest {

    /** What the application does at start. */
    @Before
    public void imageLoader() {
        // Runs before every test in this class, so each screen opened here finds the image loader
        // already set up on the test application.
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an explicit intent for the given screen class on the test application, ready for
     * extras to be chained on.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Reads the last URL handed to the detail WebView through its Robolectric shadow, so the
     * assertions check the requested address string rather than any page content.
     */
    private static String loaded(android.app.Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.detaile_webview)).getLastLoadedUrl();
    }

    @Test
    public void goodsDetailShowsThePageAndCallRecordsIntention() throws Exception {
        Map<String, Object> me = loggedIn("13600000301");
        Preference.getInstance().putInt("reexamine", 2);
        // sourceId goes in as an int and customerId as a long; the assertions below expect both to
        // come back as the strings "41" and "77".
        Intent detail = intent(GoodsSourceListDetails.class).putExtra("sourceId", 41).putExtra("mobile", "13900000041")
                .putExtra("customerId", 77L);
        GoodsSourceListDetails page = open(GoodsSourceListDetails.class, detail);
        // The expected query value is the sourceId AES-encrypted and then URL-encoded as UTF-8, so
        // the test rebuilds it with the same two calls instead of fixing the cipher text in the
        // test.
        assertTrue(loaded(page).contains("showGoodsSourceDetail.act?sourceId=" + URLEncoder.encode(AES256Cipher.AES_Encode("41"), "utf-8")));

        // A single tap is expected both to store an intention row on the server and to start a
        // dial intent.
        click(page, R.id.connect_driver);
        // Reads row 0, so the intention table must hold no earlier row when the tap happens.
        Map<String, Object> intention = server.table("intention").get(0);
        assertEquals("41", intention.get("gooSourceId"));
        assertEquals("77", intention.get("gooOwnerId"));
        // The vehicle owner is the logged-in account, compared as a string because the stored
        // value is a string.
        assertEquals(String.valueOf(me.get("id")), intention.get("vehOwnerId"));
        // The next started intent carries a tel: URI built from the mobile extra passed in above.
        assertEquals("tel:13900000041", next(page).getData().toString());
    }

    @Test
    public void vehicleSourceDetailShowsItsPage() throws Exception {
        loggedIn("13600000302");
        CarSourceDetailsActivity page = open(CarSourceDetailsActivity.class,
                intent(CarSourceDetailsActivity.class).putExtra("id", 9).putExtra("mobile", "13900000009"));
        // Only the page path is checked; the id and mobile extras are not looked for in the URL.
        assertTrue(loaded(page).contains("showVehicleSourceDetail.act?"));
    }

    @Test
    public void subscribedRouteListsItsGoods() throws Exception {
        Map<String, Object> me = loggedIn("13600000303");
        // Start is fixed to province 330000 and city 330100, while the area and destination city
        // codes are 0. The 钢材 row below is left out only by its start city, so these zero codes do
        // not exclude 茶叶.
        Map<String, Object> route = server.insert("subscribeRoute", map("customerId", me.get("id"), "startProvinceCode", 330000L,
                "startCityCode", 330100L, "startAreaCode", 0L, "destProvinceCode", 510000L, "destCityCode", 0L, "destAreaCode", 0L));
        // Matches the route's startCityCode 330100.
        server.insert("goodsSource", map("goodsName", "茶叶", "startProvince", "330000", "startCity", "330100", "destinationProvince", "510000",
                "destinationCity", "510100", "releaseDate", 1L));
        // Starts in 330200 rather than the route's 330100, so it is the row expected to be left
        // out.
        server.insert("goodsSource", map("goodsName", "钢材", "startProvince", "330000", "startCity", "330200", "destinationProvince", "510000",
                "destinationCity", "510100", "releaseDate", 2L));
        MySubscribleGoodsListActivity list = open(MySubscribleGoodsListActivity.class,
                intent(MySubscribleGoodsListActivity.class).putExtra("routeId", ((Number) route.get("id")).intValue()));
        ListView rows = (ListView) list.findViewById(R.id.list_my_subscribe_routes);
        // One row: 茶叶 passes the start-city check and 钢材 does not.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("茶叶", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.goodsInfo_goodsName)).getText().toString());
    }

    /** Taps the cells showing the names, one after the other, in the filter panel the goods tab popped up last. */
    private static void pick(int gridId, int cellId, String... names) throws InterruptedException {
        // Reads the newest popup window the application shows, so pick must run right after the
        // header tap that opened the panel.
        GridView cells = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(gridId);
        // Each name is looked up by re-reading the adapter after the previous tap. A list such as
        // province, city, county therefore walks down the levels in order.
        for (String name : names)
            for (int i = 0; i < cells.getAdapter().getCount(); i++) {
                // getView with a null convert view builds a fresh cell for each index, and the tap
                // is made on that fresh cell rather than on one laid out in the grid.
                TextView cell = (TextView) cells.getAdapter().getView(i, null, cells).findViewById(cellId);
                if (name.equals(cell.getText().toString())) {
                    cell.performClick();
                    // Stops at the first cell with that text; a name that matches no cell is
                    // skipped without failing the test.
                    break;
                }
            }
        // Settles once after all taps, so the list is counted only after the last choice takes
        // effect.
        settle();
    }

    /** Drops the goods tab's fragment singletons a former test left, as a new process would have none. */
    private static void newTab() throws Exception {
        // Each of the two fragment classes holds its instance in a static field named fragment.
        for (Class<?> c : new Class<?>[]{SearchGoodsFragment.class, AllGoodsListFragment.class}) {
            Field f = c.getDeclaredField("fragment");
            f.setAccessible(true);
            // The receiver is null because the field is static; clearing it makes the tab build
            // new fragments on the next open.
            f.set(null, null);
        }
    }

    private static String goodsName(ListView rows, int i) {
        // Builds a fresh row view for position i and returns its goods-name text.
        return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.goodsInfo_goodsName)).getText().toString();
    }

    @Test
    public void goodsTabFiltersByStartEndTypeAndLength() throws Exception {
        // Must come before MainActivity opens, otherwise the tab could reuse fragments from an
        // earlier test.
        newTab();
        loggedIn("13600000304");
        // Columns: name, startCity, destinationArea, vehicleType, vehicleLong. Every row starts in
        // province 330000 and ends in 510000/510100, so each row differs from 茶叶 in one column
        // only.
        String[][] goods = {{"茶叶", "330100", "510107", "2", "5"}, {"钢材", "330200", "510107", "2", "5"},
                {"水泥", "330100", "510104", "2", "5"}, {"木材", "330100", "510107", "1", "5"}, {"大米", "330100", "510107", "2", "3"}};
        for (String[] g : goods)
            server.insert("goodsSource", map("goodsName", g[0], "startProvince", "330000", "startCity", g[1], "destinationProvince", "510000",
                    "destinationCity", "510100", "destinationArea", g[2], "vehicleType", g[3], "vehicleLong", g[4], "releaseDate", 1L));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.goods);
        ListView rows = (ListView) main.findViewById(R.id.list);
        // All five rows show before any filter is set.
        assertEquals(5, rows.getAdapter().getCount());

        click(main, R.id.start_place_con);
        pick(R.id.City_Content_View, R.id.ProvinceItem_Text, "浙江", "杭州市");
        // A second tap on the same header closes the place panel, and the count is read only after
        // it.
        click(main, R.id.start_place_con);
        // 5 → 4: 钢材 is dropped for its start city 330200.
        assertEquals(4, rows.getAdapter().getCount());
        click(main, R.id.end_place_con);
        pick(R.id.City_Content_View, R.id.ProvinceItem_Text, "四川", "成都市", "武侯区");
        click(main, R.id.end_place_con);
        // 4 → 3: 水泥 is dropped for its destination area 510104.
        assertEquals(3, rows.getAdapter().getCount());
        click(main, R.id.type_con);
        pick(R.id.carInfo, R.id.rb_select, "平板车");
        // 3 → 2: 木材 with vehicleType "1" is dropped. The type cell applies without a second header
        // tap.
        assertEquals(2, rows.getAdapter().getCount());
        click(main, R.id.length_con);
        pick(R.id.carInfo, R.id.rb_select, "9.6米");
        // 2 → 1: 大米 with vehicleLong "3" is dropped, which leaves 茶叶.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("茶叶", goodsName(rows, 0));
    }

    @Test
    public void cityOrCountyTabTappedBeforeAProvinceAsksForOne() throws Exception {
        newTab();
        loggedIn("13600000307");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.goods);
        click(main, R.id.start_place_con);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // City and then county are tapped while no province has been picked yet.
        panel.findViewById(R.id.City_But).performClick();
        panel.findViewById(R.id.County_But).performClick();
        assertEquals("请先选择省", toast());
        // Neither tab may stay checked after the refusal.
        assertFalse(((CheckBox) panel.findViewById(R.id.City_But)).isChecked() || ((CheckBox) panel.findViewById(R.id.County_But)).isChecked());
        // The province grid is still the one on show.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.City_Content_View).getVisibility());
    }

    /** A vehicle type chosen after a pull-up replaces the rows with the filtered first page instead of adding it below them. */
    @Test
    public void typeChosenAfterPullUpReplacesTheRows() throws Exception {
        newTab();
        loggedIn("13600000306");
        // 22 rows: 21 with vehicleType "2" and only the last ("货21") with "1", so the type filter
        // later still has more than one page of matches.
        for (int i = 0; i < 22; i++)
            server.insert("goodsSource", map("goodsName", "货" + i, "vehicleType", i < 21 ? "2" : "1", "vehicleLong", "5", "releaseDate", 1L));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.goods);
        ListView rows = (ListView) main.findViewById(R.id.list);
        // The first load stops at a page of 20 of the 22 rows.
        assertEquals(20, rows.getAdapter().getCount());
        View refresh = rows;
        while (!(refresh instanceof RefreshLayout)) refresh = (View) refresh.getParent();
        // The listener is private, so it is read by reflection and onPullUpToRefresh is called
        // directly in place of a drag gesture.
        Field listener = RefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((RefreshLayout.OnRefreshListener) listener.get(refresh)).onPullUpToRefresh();
        settle();
        // 20 + 2 = 22 after the second page is appended.
        assertEquals(22, rows.getAdapter().getCount());
        click(main, R.id.type_con);
        pick(R.id.carInfo, R.id.rb_select, "平板车");
        // The 21 matching rows cut to a 20-row page give 20. Appending that page to the 22 already
        // shown would give 42.
        assertEquals(20, rows.getAdapter().getCount());
    }

    @Test
    public void wholeCityDestinationListsGoodsToItsCounties() throws Exception {
        newTab();
        loggedIn("13600000305");
        // Columns: name, destinationProvince, destinationCity, destinationArea. Two rows share
        // city 510100 with different areas, 大米 sits in another city of the same province, and 钢材
        // is in another province.
        String[][] goods = {{"茶叶", "510000", "510100", "510107"}, {"水泥", "510000", "510100", "510104"}, {"大米", "510000", "510300", "510302"},
                {"钢材", "650000", "650100", "650102"}};
        for (String[] g : goods)
            server.insert("goodsSource", map("goodsName", g[0], "destinationProvince", g[1], "destinationCity", g[2], "destinationArea", g[3], "releaseDate", 1L));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.goods);
        ListView rows = (ListView) main.findViewById(R.id.list);
        click(main, R.id.end_place_con);
        // 不限 at the county level selects the whole city rather than one county.
        pick(R.id.City_Content_View, R.id.ProvinceItem_Text, "四川", "成都市", "不限");
        click(main, R.id.end_place_con);
        // Both 510100 rows show whatever their area; 大米 and 钢材 are left out.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("水泥", goodsName(rows, 0));
        // Both rows share releaseDate 1, yet the expected order is 水泥 before 茶叶.
        assertEquals("茶叶", goodsName(rows, 1));

        click(main, R.id.end_place_con);
        // The grid of places chosen so far, looked up on the main screen while the panel is open.
        GridView chosen = (GridView) main.findViewById(R.id.selectCity_gridView);
        ((android.widget.CheckBox) chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.cb_selectCity)).setChecked(false);
        pick(R.id.City_Content_View, R.id.ProvinceItem_Text, "新疆", "乌鲁木齐市", "不限");
        click(main, R.id.end_place_con);
        // Only the new whole-city choice applies now, so 钢材 alone shows and the 510100 rows are
        // gone.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("钢材", goodsName(rows, 0));
    }
}
