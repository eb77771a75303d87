/*
 * Drives the role goods tab's fragments and activities under Robolectric against rows seeded into
 * the shared StubServer. Each test seeds tables, hosts a list fragment inside a real MainActivity
 * through host, and acts on rows, dialogs or filter popups. It then checks adapter rows, toasts or
 * server tables. The shared state is the driver signed in by the before hook and the
 * linan.lat/linan.lon system properties that carry a location fix. Those properties are cleared
 * after every test so a fix set in one test never reaches the next.
 */
package com.beltano.linan.function.role;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.role.activity.AddRouteActivity;
import com.beltano.linan.function.role.activity.GoodsSourceListDetails;
import com.beltano.linan.function.role.activity.RouteManageActivity;
import com.beltano.linan.function.role.fragment.CarSourceListFragment;
import com.beltano.linan.function.role.fragment.GoodsListFragment;
import com.beltano.linan.function.role.fragment.SubscibeGoodsListFragment;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.zenlelin.library.util.Preference;
import com.zenlelin.opp.im.ChartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The older goods tab (function/role), its screens hosted as the code hosts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RoleJobsTest extends ServerTest {

    /**
     * Server row of the driver signed in before each test; tests read its id to seed rows for this
     * user or to query what the screens stored for them.
     */
    private Map<String, Object> me;

    @Before
    public void driver() {
        // Row views load images through this loader, so it is initialised before any screen or
        // adapter is built.
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
        me = loggedIn("13600001101");
        // Adds an fnProfile map with reexamine 2 to the signed-in row before any screen loads it.
        me.put("fnProfile", map("reexamine", 2));
    }

    @After
    public void noFix() {
        // Both properties are process-wide, so a fix left set here would silently change what
        // later tests in the same run see.
        System.clearProperty("linan.lat");
        System.clearProperty("linan.lon");
    }

    /**
     * Seeds one goods source whose origin province, destination and display strings are fixed, so
     * tests vary only name, owner, start city and vehicle type. The returned row carries the id
     * assigned on insert, which the quote test compares against.
     */
    private Map<String, Object> goods(String name, Object owner, String startCity, int vehicleType) {
        return server.insert("goodsSource", map("customerId", owner, "goodsName", name, "startProvince", "330000", "startCity", startCity,
                "startArea", "", "destinationProvince", "510000", "destinationCity", "510100", "destinationArea", "", "vehicleType", vehicleType,
                "startProvinceStr", "浙江", "startCityStr", "杭州市", "startAreaStr", "", "destinationProvinceStr", "四川",
                "destinationCityStr", "成都市", "destinationAreaStr", ""));
    }

    /** MainActivity, whose fragment_container then shows the fragment (its lists cast their host to MainActivity). */
    private static MainActivity host(Fragment fragment) throws Exception {
        // setup() runs the activity through create, start and resume, and settle lets its own
        // startup requests finish before the fragment is swapped in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // commitNow attaches the fragment at once so its views exist, and the second settle waits
        // for the list's first load.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        settle();
        return main;
    }

    private static ListView list(MainActivity main, int id) {
        return (ListView) main.findViewById(id);
    }

    private static String text(ListView rows, int position, int id) {
        // Builds a fresh row view from the adapter with no recycled view, so the text read is what
        // the adapter binds for that position whether or not the row is on screen.
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }

    /** Opens a filter popup of the list and picks an entry. */
    private static void pick(MainActivity main, int filter, int position) throws Exception {
        click(main, filter);
        // The filter opens a popup window whose content is a ListView of choices; the
        // application's latest popup is the one just opened by the click.
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A null view works because only position and id are handed on; a listener that read the
        // clicked view would get null.
        popup.performItemClick(null, position, position);
        settle();
    }

    @Test
    public void allGoodsListNarrowsByVehicleType() throws Exception {
        goods("茶叶", 7, "330100", 1);
        goods("钢材", 7, "330200", 2);
        MainActivity main = host(GoodsListFragment.getInstance(1));
        // Both goods load unfiltered, and the one inserted last is listed first.
        assertEquals(2, list(main, R.id.list).getAdapter().getCount());
        assertEquals("钢材", text(list(main, R.id.list), 0, R.id.goodsInfo_goodsName));

        // Entry 1 of the vehicle-type popup keeps only vehicleType 1, which leaves just the 茶叶
        // row.
        pick(main, R.id.type_con, 1);
        assertEquals(1, list(main, R.id.list).getAdapter().getCount());
        assertEquals("茶叶", text(list(main, R.id.list), 0, R.id.goodsInfo_goodsName));
    }

    @Test
    public void nearbyGoodsAreThoseOfPublishersNearTheFix() throws Exception {
        // Fix for the nearby list: publisher 7 is seeded about 5.8 km from it and publisher 8 more
        // than 1000 km away.
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        server.insert("location", map("customerId", 7, "latitude", 30.30, "longitude", 120.20));
        server.insert("location", map("customerId", 8, "latitude", 39.90, "longitude", 116.40));
        goods("茶叶", 7, "330100", 1);
        goods("钢材", 8, "330100", 1);
        MainActivity main = host(GoodsListFragment.getInstance(2));
        assertEquals("暂无定位", ((TextView) main.findViewById(R.id.no_data_text)).getText().toString());

        // Both goods have vehicleType 1 and the same start city, so only the publisher's distance
        // from the fix can remove the second one.
        pick(main, R.id.type_con, 1);
        ListView rows = list(main, R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("茶叶", text(rows, 0, R.id.goodsInfo_goodsName));
        // Worked number: 0.03° of latitude is about 3.34 km and 0.05° of longitude at about 30.3°
        // north is about 4.80 km, so the distance is about 5.846 km, shown with one decimal as
        // 5.8.
        assertEquals("5.8公里", text(rows, 0, R.id.goodsInfo_distance));
    }

    @Test
    public void nearbyGoodsLoadOnceTheFixArrives() throws Exception {
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        server.insert("location", map("customerId", 7, "latitude", 30.30, "longitude", 120.20));
        goods("茶叶", 7, "330100", 1);
        MainActivity main = host(GoodsListFragment.getInstance(2));
        // No filter is picked, so the list area must be visible and filled as soon as the host
        // settles, meaning the fix is applied on the first load.
        assertEquals(View.VISIBLE, main.findViewById(R.id.refresh_layout).getVisibility());
        assertEquals("茶叶", text(list(main, R.id.list), 0, R.id.goodsInfo_goodsName));
    }

    @Test
    public void subscribedGoodsFollowTheRoutes() throws Exception {
        // A subscription of this user: start province 330000 with city 330100, destination
        // province 510000, and 0 for every other code.
        server.insert("subscribeRoute", map("customerId", me.get("id"), "startProvinceCode", 330000L, "startCityCode", 330100L,
                "startAreaCode", 0L, "destProvinceCode", 510000L, "destCityCode", 0L, "destAreaCode", 0L));
        goods("茶叶", 7, "330100", 1);
        goods("钢材", 7, "330200", 1);
        MainActivity main = host(SubscibeGoodsListFragment.getInstance());
        // Only the goods starting in 330100 matches; the other starts in 330200. The route's
        // destination city code of 0 still matches the goods' 510100, so a zero code acts as any,
        // as this count shows.
        assertEquals(1, list(main, R.id.list).getAdapter().getCount());
        assertEquals("茶叶", text(list(main, R.id.list), 0, R.id.goodsInfo_goodsName));

        // The route summary counts the user's subscribed routes, here the single row seeded above.
        click(main, R.id.tvAllRoute);
        assertEquals("1", ((TextView) main.findViewById(R.id.routeNum)).getText().toString());
    }

    @Test
    public void vehicleSourcesNarrowByVehicleType() throws Exception {
        Preference.getInstance().putInt("user_type", 0);
        Map<String, Object> owner = account("13600001102", "secret1", 1);
        // Two sources with types "1" and "2"; the type number is also appended to the release day,
        // so each row's time text tells the types apart.
        for (int type = 1; type <= 2; type++)
            server.insert("vehicleSource", map("vehOwnerId", owner.get("id"), "startProvince", 330000, "startCity", 330100, "startArea", 0,
                    "destinationProvince", 510000, "destinationCity", 510100, "destinationArea", 0, "vehicleType", String.valueOf(type),
                    "vehicleLong", "1", "vehicleLoad", 10, "releaseDateStr", "2026-12-1" + type + " 08:30:00"));
        MainActivity main = host(CarSourceListFragment.getInstance(1));
        assertEquals(2, list(main, R.id.list).getAdapter().getCount());

        // Entry 2 of this popup leaves only the type-2 source, recognised by its month-day text.
        pick(main, R.id.type_con, 2);
        ListView rows = list(main, R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("12-12", text(rows, 0, R.id.carInfo_time));
        assertEquals("13600001102", text(rows, 0, R.id.carInfo_name));
    }

    @Test
    public void goodsOwnerSubscribesACarRouteAndDeletesIt() throws Exception {
        Preference.getInstance().putInt("user_type", 0);
        AddRouteActivity add = open(AddRouteActivity.class);
        // Submitting before any place is picked is refused with a toast and stores nothing, as the
        // later row count of 1 confirms.
        click(add, R.id.addBtn);
        assertEquals("请选择起始地或目的地", toast());
        // pickFirst fills each place field by tapping the first entry of every picker level until
        // the picker closes.
        pickFirst(add, R.id.tvStarAdd, R.id.startAddr_fragment);
        pickFirst(add, R.id.tvEndAdd, R.id.endAddr_fragment);
        click(add, R.id.addBtn);
        assertEquals("订阅成功", toast());
        // A successful subscription finishes the add screen.
        assertTrue(add.isFinishing());
        assertEquals(1, server.where("carSubscribe", "customerId", me.get("id")).size());

        RouteManageActivity manage = open(RouteManageActivity.class);
        ListView rows = (ListView) manage.findViewById(R.id.manageList);
        assertEquals(1, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deleteBtn).performClick();
        // The delete is carried out from the dialog's negative button; settle lets the delete
        // request finish before the toast and table are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals(0, server.where("carSubscribe", "customerId", me.get("id")).size());
        // The same adapter is now empty, so the manage list drops the row in place after a
        // successful delete.
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void driverQuotesOnAGoodsSource() throws Exception {
        Map<String, Object> g = goods("茶叶", 7, "330100", 1);
        MainActivity main = host(GoodsListFragment.getInstance(1));
        ListView rows = list(main, R.id.list);
        // Each goods row has its own offer button, which opens a dialog on the hosting activity.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.goodsInfo_offer).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.goodsOfferBtn).performClick();
        // An empty price is refused with a toast and no quote is stored.
        assertEquals("请输入报价金额", toast());

        ((EditText) offer.findViewById(R.id.edPrice)).setText("3000");
        offer.findViewById(R.id.goodsOfferBtn).performClick();
        settle();
        assertEquals("报价成功", toast());
        // The quote table starts empty, so index 0 is the quote just sent; its amount is stored as
        // the Integer 3000.
        Map<String, Object> quote = server.table("quote").get(0);
        assertEquals(g.get("id"), quote.get("goodsSourceId"));
        assertEquals(3000, quote.get("quotedAmount"));
        // Once quoted, the goods source drops out of this driver's list.
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void driverOpensAGoodsSourceAndChatsWithItsOwner() throws Exception {
        Map<String, Object> owner = account("13600001103", "secret1", 2);
        // realName and hxUuid go onto the live owner row, and the goods row gets the same hxUuid,
        // tying the source to its owner for chat.
        owner.putAll(map("realName", "钱货主", "hxUuid", "hx-owner"));
        goods("茶叶", owner.get("id"), "330100", 1).put("hxUuid", "hx-owner");
        Preference.getInstance().putBoolean("hlogin", true);
        MainActivity main = host(GoodsListFragment.getInstance(1));
        // Tapping the first row makes MainActivity start the details screen; started builds that
        // screen from the fired intent.
        list(main, R.id.list).performItemClick(null, 0, 0);
        GoodsSourceListDetails details = started(GoodsSourceListDetails.class, next(main));
        click(details, R.id.detail_goods_chat);
        Intent chat = next(details);
        assertEquals(ChartActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the owner's real name as its nickname.
        assertEquals("钱货主", chat.getStringExtra("nickname"));
    }

    /** Opens a place picker and taps the first entry of each level until it closes. */
    private static void pickFirst(AddRouteActivity screen, int field, int picker) throws Exception {
        click(screen, field);
        View panel = screen.findViewById(picker);
        // At most three levels are tapped; the loop stops early once the picker panel is no longer
        // visible, which is how a finished pick shows.
        for (int level = 0; level < 3 && panel.getVisibility() == View.VISIBLE; level++) {
            GridView grid = (GridView) panel.findViewById(R.id.City_Content_View);
            View item = grid.getAdapter().getView(0, null, grid).findViewById(R.id.ProvinceItem_Text);
            // Entries are wired either with a click listener or with a focus-change listener, so
            // whichever is present is fired.
            if (item.hasOnClickListeners()) item.performClick();
            else item.getOnFocusChangeListener().onFocusChange(item, true);
            // A tap may load the next level, so the grid is read again only after settling.
            settle();
        }
    }
}
