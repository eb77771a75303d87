/*
 * Drives the find tab's Android screens under Robolectric against an HTTP test server that each
 * test seeds with table rows, then checks what users would see by reading list adapters, popup
 * windows and the intents each screen starts. Small static helpers read rows by building adapter
 * views directly and trigger paging through RefreshLayout's private listener. Some tests clear a
 * static "fragment" field before and after they run, because those fragments are shared instances
 * whose rows would otherwise carry into later tests. Each test follows the same order: log in,
 * insert rows, open the screen, act, call settle after anything that loads data, then assert.
 */
package com.beltano.linan.function.find;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.find.activity.AddIdentityActivity;
import com.beltano.linan.function.find.activity.CarBlackListActivity;
import com.beltano.linan.function.find.activity.CarBlackListDetailsActivity;
import com.beltano.linan.function.find.activity.CarCreditActivity;
import com.beltano.linan.function.find.activity.CarCreditDetailsActivity;
import com.beltano.linan.function.find.activity.DistributeStationActivity;
import com.beltano.linan.function.find.activity.FreightActivity;
import com.beltano.linan.function.find.activity.IdentityActivity;
import com.beltano.linan.function.find.activity.MedalActivity;
import com.beltano.linan.function.find.activity.SiteActivity;
import com.beltano.linan.function.find.activity.FreightInfoActivity;
import com.beltano.linan.function.find.activity.AddPickStationActivity;
import com.beltano.linan.function.find.activity.CarCreditRatingActivity;
import com.beltano.linan.function.find.fragment.FreightRetailFragment;
import com.beltano.linan.function.find.fragment.InformationUserFragment;
import com.beltano.linan.function.find.activity.GoodsCreditRatingActivity;
import com.beltano.linan.function.common.activity.DriverProfileActivity;
import com.beltano.linan.function.mine.activity.TaskRewardActivity;
import com.zenlelin.library.activity.PhotoWallActivity;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.zenlelin.library.view.refreshlayout.RefreshLayoutDirection;
import com.beltano.linan.utils.UniversalImageLoaderUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Supplier;

/** The find tab's screens (reached from its grid), each against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FindScreensTest extends ServerTest {

    /**
     * Shared ID number. The ID check accepts it, while a copy that differs only in its final
     * character is refused; the credit test gives it to a second account.
     */
    static final String ID = "11010519491231002X";

    /** What the application does at start. */
    @Before
    public void imageLoader() {
        // Runs before every test so that screens which load images find the loader already set up
        // on the Robolectric application.
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
    }

    /**
     * Casts without checking, so an id that is missing or not a TextView throws here rather than
     * failing an assertion.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row for pos straight from the adapter, with no recycled view, so it works even
     * when Robolectric has not laid the list out; pos must be below count(a, listId).
     */
    static View row(Activity a, int listId, int pos) {
        ListView list = (ListView) a.findViewById(listId);
        return list.getAdapter().getView(pos, null, list);
    }

    /**
     * Reads the adapter's count, which reflects every loaded row rather than only the children
     * that are on screen.
     */
    static int count(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    /**
     * Reads the private "listener" field by reflection and calls onPullUpToRefresh as if the user
     * had dragged up, then settles so the next page's request completes before the caller asserts.
     * Renaming that field makes getDeclaredField throw NoSuchFieldException.
     */
    public static void pullUp(Activity a, int id) throws Exception {
        Field f = RefreshLayout.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((RefreshLayout.OnRefreshListener) f.get(a.findViewById(id))).onPullUpToRefresh();
        settle();
    }

    @Test
    public void freightPricesListVehicleBargainsAndRetailPrices() throws Exception {
        loggedIn("13600000201");
        // Two bargaining rows with different car types feed the vehicle tab, and the single
        // freight row between them belongs only to the retail tab.
        server.insert("bargaining", map("loadPlace", "杭州", "destination", "上海", "cartype", 1, "cartypename", "厢式车", "carlen", 9.6,
                "payTotal", 3200, "QTY", "20吨", "loadDate", "2026-12-01"));
        server.insert("freight", map("startLine", "杭州", "endLine", "广州", "cateId", 3, "name", "零担重货", "price", 400, "periodTime", 0L));
        server.insert("bargaining", map("loadPlace", "杭州", "destination", "南京", "cartype", 2, "cartypename", "平板车", "carlen", 9.6,
                "payTotal", 2800, "QTY", "20吨", "loadDate", "2026-12-02"));
        FreightActivity freight = open(FreightActivity.class);
        // Both bargaining rows are listed and the freight row is not, so the vehicle tab reads
        // only its own table.
        assertEquals(2, count(freight, R.id.list));
        click(freight, R.id.type);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        settle();
        assertEquals(1, count(freight, R.id.list));
        View bargain = row(freight, R.id.list, 0);
        assertEquals("厢式车", text(bargain, R.id.type));
        assertEquals("杭州", text(bargain, R.id.start_place));
        // The price is "¥" followed by payTotal formatted as a double, so 3200 is shown as
        // ¥3200.0.
        assertEquals("¥3200.0", text(bargain, R.id.price));
        // Inserted after the screen has loaded, so only the reload triggered by choosing a start
        // place can show this row.
        server.insert("bargaining", map("loadPlace", "乌鲁木齐市", "destination", "南宁市", "cartype", 1, "cartypename", "厢式车", "carlen", 9.6,
                "payTotal", 5600, "QTY", "20吨", "loadDate", "2026-12-01"));
        click(freight, R.id.start_place_con);
        // The place popup is a grid. The province 新疆 is clicked first and then the city 乌鲁木齐市, and
        // each name is found by scanning the adapter's cells.
        GridView places = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.City_Content_View);
        for (String name : new String[]{"新疆", "乌鲁木齐市"})
            for (int i = 0; i < places.getAdapter().getCount(); i++) {
                // Cells are rebuilt from the adapter on every pass, because after the province
                // click the same grid holds that province's cities.
                TextView cell = (TextView) places.getAdapter().getView(i, null, places).findViewById(R.id.ProvinceItem_Text);
                if (name.equals(cell.getText().toString())) {
                    cell.performClick();
                    settle();
                    // Stops the scan for this name once its cell is clicked; the adapter has
                    // changed by then, so the remaining positions are not meaningful.
                    break;
                }
            }
        // Only the row inserted after load matches the chosen start place, so exactly one row
        // remains.
        assertEquals(1, count(freight, R.id.list));
        assertEquals("乌鲁木齐市", text(row(freight, R.id.list, 0), R.id.start_place));

        // The right tab is the retail list, where the freight row's endLine appears as the end
        // place.
        click(freight, R.id.tab_right);
        assertEquals("广州", text(row(freight, R.id.list, 0), R.id.end_place));
        server.insert("freight", map("startLine", "杭州", "endLine", "成都", "cateId", 4, "name", "零担轻货", "price", 200, "periodTime", 0L));
        click(freight, R.id.retail_con);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        settle();
        assertEquals(1, count(freight, R.id.list));
        assertEquals("成都", text(row(freight, R.id.list, 0), R.id.end_place));
    }

    /** After paging down one category, another category shows its own first page only. */
    @Test
    public void retailCategoryChangeAfterPagingShowsItsFirstPage() throws Exception {
        loggedIn("13600000208");
        // Clears the shared static instance so that this screen builds a new fragment instead of
        // reusing rows from an earlier test.
        Field shared = FreightRetailFragment.class.getDeclaredField("fragment");
        shared.setAccessible(true);
        shared.set(null, null);
        // 25 rows in category 3 plus 1 in category 4 give 26 rows in total. That is one full page
        // of 20 plus 6 more on the second page.
        for (int i = 0; i < 25; i++)
            server.insert("freight", map("startLine", "杭州", "endLine", "广州", "cateId", 3, "name", "零担重货", "price", 400, "periodTime", 0L));
        server.insert("freight", map("startLine", "杭州", "endLine", "成都", "cateId", 4, "name", "零担轻货", "price", 200, "periodTime", 0L));
        try {
            FreightActivity freight = open(FreightActivity.class);
            click(freight, R.id.tab_right);
            assertEquals(20, count(freight, R.id.list));
            pullUp(freight, R.id.refresh_layout);
            // After one pull-up all 26 rows are shown, since no category has been chosen yet.
            assertEquals(26, count(freight, R.id.list));
            click(freight, R.id.retail_con);
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
            settle();
            // Had the category change appended to the pages already loaded, the count would be
            // above 1; it must start again at its first page.
            assertEquals(1, count(freight, R.id.list));
            assertEquals("成都", text(row(freight, R.id.list, 0), R.id.end_place));
        } finally {
            shared.set(null, null); // the shared fragment keeps its rows; other tests start without them
        }
    }

    /** A new freight screen's retail tab lists every category again, not what a closed screen filtered (also the home tab's copy). */
    @Test
    public void retailTabOfANewScreenDropsTheClosedScreensCategory() throws Exception {
        loggedIn("13600000212");
        server.insert("freight", map("startLine", "杭州", "endLine", "广州", "cateId", 3, "name", "零担重货", "price", 400, "periodTime", 0L));
        server.insert("freight", map("startLine", "杭州", "endLine", "成都", "cateId", 4, "name", "零担轻货", "price", 200, "periodTime", 0L));
        // Both the find tab's retail fragment and the home tab's copy keep a static "fragment"
        // field, and both are cleared before the loop.
        for (Class<?> c : new Class<?>[]{FreightRetailFragment.class, com.beltano.linan.function.home.frament.FreightRetailFragment.class}) {
            Field shared = c.getDeclaredField("fragment");
            shared.setAccessible(true);
            shared.set(null, null); // other tests leave their screens open with the shared fragment in them
        }
        // Each supplier returns its class's shared instance, so the closed screen and the reopened
        // one receive the same fragment object.
        for (Supplier<Fragment> retail : Arrays.<Supplier<Fragment>>asList(FreightRetailFragment::getInstance,
                com.beltano.linan.function.home.frament.FreightRetailFragment::getInstance)) {
            // setup() takes the activity through create, start and resume, so it behaves as a
            // screen that the user has opened.
            ActivityController<FreightActivity> closed = Robolectric.buildActivity(FreightActivity.class).setup();
            closed.get().replaceFragment(R.id.fragment_container, "freight_retail", retail.get());
            settle();
            click(closed.get(), R.id.retail_con);
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
            settle();
            // The category filter is applied before this screen is destroyed.
            assertEquals(1, count(closed.get(), R.id.list));
            closed.pause().stop().destroy();
            ActivityController<FreightActivity> reopened = Robolectric.buildActivity(FreightActivity.class).setup();
            // The static field is not cleared here, so the new screen receives the same instance
            // that held the filter.
            reopened.get().replaceFragment(R.id.fragment_container, "freight_retail", retail.get());
            settle();
            // Two rows means both categories are listed again and no filter was carried over.
            assertEquals(2, count(reopened.get(), R.id.list));
            reopened.pause().stop().destroy();
        }
    }

    /** After paging down the vehicle list, a vehicle type shows its own first page only (also the home tab's copy). */
    @Test
    public void vehicleTypeAfterPagingShowsItsFirstPage() throws Exception {
        loggedIn("13600000210");
        // 20 flatbed rows plus 1 box-van row give 21. The first page holds 20, so a single pull-up
        // brings the total to 21.
        for (int i = 0; i < 20; i++)
            server.insert("bargaining", map("loadPlace", "杭州", "destination", "南京", "cartypename", "平板车", "carlen", 9.6, "QTY", "20吨"));
        server.insert("bargaining", map("loadPlace", "杭州", "destination", "上海", "cartypename", "厢式车", "carlen", 9.6, "QTY", "20吨"));
        FreightActivity freight = open(FreightActivity.class);
        // null keeps the vehicle fragment that FreightActivity opens with; the second pass swaps
        // in the home tab's copy under the tag "home" and runs the same checks against it.
        for (Fragment home : new Fragment[]{null, com.beltano.linan.function.home.frament.FreightVehicleFragment.getInstance()}) {
            if (home != null) {
                freight.replaceFragment(R.id.fragment_container, "home", home);
                settle();
            }
            pullUp(freight, R.id.refresh_layout);
            assertEquals(21, count(freight, R.id.list));
            click(freight, R.id.type);
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
            settle();
            assertEquals(1, count(freight, R.id.list));
        }
    }

    /** A failed pull-up of the vehicle list asks for the same page again (also the home tab's copy). */
    @Test
    public void vehicleFailedPullUpAsksForTheSamePageAgain() throws Exception {
        loggedIn("13600000211");
        // 21 rows: a full first page of 20, and a second page holding one row.
        for (int i = 0; i < 21; i++)
            server.insert("bargaining", map("loadPlace", "杭州", "destination", "南京", "cartypename", "平板车", "carlen", 9.6, "QTY", "20吨"));
        FreightActivity freight = open(FreightActivity.class);
        for (Fragment home : new Fragment[]{null, com.beltano.linan.function.home.frament.FreightVehicleFragment.getInstance()}) {
            if (home != null) {
                freight.replaceFragment(R.id.fragment_container, "home", home);
                settle();
            }
            // Points the linan.server property at an address where the request is expected to
            // fail, so this pull-up gets no rows.
            System.setProperty("linan.server", "http://127.0.0.1:1");
            pullUp(freight, R.id.refresh_layout);
            // Restores the server's real address before retrying, so the second pull-up can reach
            // it.
            System.setProperty("linan.server", server.baseUrl());
            pullUp(freight, R.id.refresh_layout);
            // 21 rows means the retry asked for page two. Had the failed request already moved the
            // page on, the retry would ask past the data and the count would stay at 20.
            assertEquals(21, count(freight, R.id.list));
        }
    }

    @Test
    public void idCheckListsResultAndRefusesMalformedNumber() throws Exception {
        // The logged-in account's map is changed directly, and its realName and idNumber are the
        // values the check is expected to match.
        Map<String, Object> me = loggedIn("13600000202");
        me.put("realName", "张三");
        me.put("idNumber", ID);
        // An earlier record for another name, so the list afterwards holds two entries.
        server.insert("idCheck", map("customerId", me.get("id"), "name", "李四", "idNumber", ID, "status", 0, "createTime", ""));
        AddIdentityActivity add = open(AddIdentityActivity.class);
        type(add, R.id.real_name, "张三");
        // This number differs from ID only in its final character and must be refused.
        type(add, R.id.id_card_number, "110105194912310021");
        click(add, R.id.identity_btn);
        // No activity is started and the table still holds one row, so the malformed number never
        // reaches the server.
        assertNull(next(add));
        assertEquals(1, server.table("idCheck").size());

        type(add, R.id.id_card_number, ID);
        click(add, R.id.identity_btn);
        IdentityActivity list = started(IdentityActivity.class, next(add));
        // The earlier record plus the new one give 2 rows, and the newest is at position 0.
        assertEquals(2, count(list, R.id.identity_list_view));
        View result = row(list, R.id.identity_list_view, 0);
        assertEquals("张三", text(result, R.id.user_name));
        assertEquals("一致", text(result, R.id.identity_result));
    }

    /** Coming back to the ID-check list shows its first page once, not appended to the pages already shown. */
    @Test
    public void idCheckListReloadsFirstPageOnReturn() throws Exception {
        Map<String, Object> me = loggedIn("13600000209");
        // 25 records give one page of 20 plus a second page of 5.
        for (int i = 0; i < 25; i++)
            server.insert("idCheck", map("customerId", me.get("id"), "name", "李四" + i, "idNumber", ID, "status", 20, "createTime", ""));
        IdentityActivity list = open(IdentityActivity.class);
        assertEquals(20, count(list, R.id.identity_list_view));
        pullUp(list, R.id.swipe_container);
        assertEquals(25, count(list, R.id.identity_list_view));
        // Pausing and then resuming the screen is the return that makes it reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        settle();
        // Back to 20 rows rather than 45, so the reload replaced the list instead of appending to
        // it.
        assertEquals(20, count(list, R.id.identity_list_view));
        // Rows come newest first, so the last record inserted (i = 24) is at the top.
        assertEquals("李四24", text(row(list, R.id.identity_list_view, 0), R.id.user_name));
    }

    @Test
    public void creditRatingsListSearchAndDetail() throws Exception {
        loggedIn("13600000203");
        // A second driver account whose name, ID number and plate are the ones the credit screens
        // display.
        Map<String, Object> other = account("13600000299", "secret1", 1);
        other.put("realName", "李四");
        other.put("examine", 2);
        other.put("idNumber", ID);
        other.put("fnProfile", map("licensePlate", "浙A12345"));
        // The evaluate row ties a credit entry to the second account's id, which is how that
        // account appears in the list.
        server.insert("evaluate", map("customerId", other.get("id"), "evaluateType", 111, "count", 2));
        MedalActivity medal = open(MedalActivity.class);
        click(medal, R.id.car_credit_btn);
        // started() is given the intent MedalActivity issued, so this checks which screen the
        // button opens and not only that a screen opens.
        CarCreditActivity credit = started(CarCreditActivity.class, next(medal));
        assertEquals(1, count(credit, R.id.car_credit_list_view));
        assertEquals("李四", text(row(credit, R.id.car_credit_list_view, 0), R.id.real_name));

        // Searching by the plate prefix still finds the one driver.
        type(credit, R.id.search_content, "浙A");
        click(credit, R.id.search_btn);
        assertEquals(1, count(credit, R.id.car_credit_list_view));
        View found = row(credit, R.id.car_credit_list_view, 0);
        // The plate is masked in the list, and its last two characters are replaced by "**".
        assertEquals("浙A123**", text(found, R.id.car_number));
        ((ListView) credit.findViewById(R.id.car_credit_list_view)).performItemClick(found, 0, 0);
        Intent detail = next(credit);
        assertEquals(CarCreditDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The id is read through Number because the map may hold it as an Integer or a Long, while
        // the extra is a long.
        assertEquals(((Number) other.get("id")).longValue(), detail.getExtras().getLong("customerId"));
        // The details screen is opened with the intent the list produced, so the customerId extra
        // decides which driver it shows.
        CarCreditDetailsActivity details = open(CarCreditDetailsActivity.class, detail);
        assertEquals("李四", ((TextView) details.findViewById(R.id.real_name)).getText().toString());
    }

    @Test
    public void blacklistShowsOwnRecordUnmasked() throws Exception {
        Map<String, Object> me = loggedIn("13600000204");
        me.put("realName", "王五");
        me.put("fnProfile", map("licensePlate", "浙B54321"));
        // A blacklist record belonging to another customer id, listed next to the user's own
        // record.
        server.insert("vehBlacklist", map("customerId", 0, "cause", "恶意敲诈", "blackTime", 0L));
        server.insert("vehBlacklist", map("customerId", me.get("id"), "cause", "不付运费", "causeDetail", "拖欠", "blackTime", 0L));
        MedalActivity medal = open(MedalActivity.class);
        click(medal, R.id.car_black_btn);
        CarBlackListActivity list = started(CarBlackListActivity.class, next(medal));
        ListView rows = (ListView) list.findViewById(R.id.car_black_list_view);
        assertEquals(2, rows.getAdapter().getCount());
        // Clicks the first row, which must be the user's own record because the detail shows its
        // cause.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        CarBlackListDetailsActivity detail = started(CarBlackListDetailsActivity.class, next(list));
        // The user's own plate appears here in full, with none of the characters masked.
        assertEquals("浙B54321", ((TextView) detail.findViewById(R.id.car_number)).getText().toString());
        assertEquals("不付运费", ((TextView) detail.findViewById(R.id.accident_reason)).getText().toString());
    }

    @Test
    public void yellowPagesListCardsAndStationsByRoute() throws Exception {
        loggedIn("13600000205");
        // 25 logistics cards give a first page of 20.
        for (int i = 0; i < 25; i++)
            server.insert("logisticCard", map("name", "物流" + i, "address", "杭州市" + i, "contactMobile", "0571" + i));
        server.insert("distribution", map("name", "配货站A", "startAddress", "杭州", "endAddress", "成都", "contactMobile", "13900000000"));
        server.insert("distribution", map("name", "配货站B", "startAddress", "宁波", "endAddress", "成都", "contactMobile", "13900000001"));
        DistributeStationActivity pages = open(DistributeStationActivity.class);
        assertEquals(20, count(pages, R.id.list_view));
        // Cards keep insertion order, so 物流0 comes first. The ID-check list, by contrast, puts the
        // newest record first.
        assertEquals("物流0", text(row(pages, R.id.list_view, 0), R.id.company_name));

        click(pages, R.id.TabRight);
        // The right tab lists distribution stations; both stations run to 成都, whatever their
        // start.
        assertEquals(2, count(pages, R.id.list_view));
        assertEquals("成都", text(row(pages, R.id.list_view, 0), R.id.end_addr));
    }

    /** A search with several pages, after one that reached its last page, can be pulled up again. */
    @Test
    public void infoUserSearchAfterLastPageAllowsPullUpAgain() throws Exception {
        loggedIn("13600000211");
        // Reads the shared fragment and the layout's private direction field, which records the
        // directions in which the user may pull.
        Field shared = InformationUserFragment.class.getDeclaredField("fragment"), direction = RefreshLayout.class.getDeclaredField("direction");
        shared.setAccessible(true);
        direction.setAccessible(true);
        shared.set(null, null);
        for (int i = 0; i < 22; i++)
            server.insert("station", map("type", 1, "inputType", 1, "stationName", i == 0 ? "独家" : "信息部" + i, "latitude", 30.3, "longitude", 120.2));
        try {
            SiteActivity site = open(SiteActivity.class);
            click(site, R.id.TabRight);
            // The first search matches a single station, which fills less than a page, so that
            // list has reached its last page.
            type(site, R.id.search_content, "独");
            click(site, R.id.search_btn);
            // The second search matches 21 stations, more than a page of 20, so pulling up must be
            // possible again.
            type(site, R.id.search_content, "信息");
            click(site, R.id.search_btn);
            assertEquals(RefreshLayoutDirection.BOTH, direction.get(site.findViewById(R.id.swipe_container)));
        } finally {
            shared.set(null, null); // the shared fragment keeps its rows; other tests start without them
        }
    }

    @Test
    public void stationsListNearestSearchOwnAndAddWithPhotos() throws Exception {
        Map<String, Object> me = loggedIn("13600000206");
        // Stores the current position in preferences; the station list uses this location to order
        // stations by distance.
        Preference.getInstance().putFloat("latitude", 30.25f);
        Preference.getInstance().putFloat("longitude", 120.17f);
        server.insert("station", map("type", 2, "inputType", 1, "stationName", "远站", "stationTel", "1", "latitude", 31.2, "longitude", 121.4));
        // This station is about 0.01 degrees from the stored position, which is far closer than
        // 远站, so it is listed first.
        server.insert("station", map("type", 2, "inputType", 1, "stationName", "近站", "stationTel", "2", "latitude", 30.26, "longitude", 120.18));
        server.insert("station", map("type", 1, "inputType", 1, "stationName", "信息部甲", "stationTel", "3", "latitude", 30.3, "longitude", 120.2));
        // The user's own station with examine 1, which the own-stations list shows as 待审核.
        server.insert("station", map("type", 2, "inputType", 1, "stationName", "我的站", "stationTel", "4", "customerId", me.get("id"),
                "examine", 1, "latitude", 30.0, "longitude", 120.0));
        SiteActivity site = open(SiteActivity.class);
        assertEquals("近站", text(row(site, R.id.list_view, 0), R.id.name));
        type(site, R.id.search_content, "远");
        click(site, R.id.search_btn);
        // The search narrows the list to the single station whose name contains 远.
        assertEquals(1, count(site, R.id.list_view));
        // The right tab lists type 1 stations, so only 信息部甲 appears there.
        click(site, R.id.TabRight);
        assertEquals("信息部甲", text(row(site, R.id.list_view, 0), R.id.name));

        click(site, R.id.mine_btn);
        FreightInfoActivity mine = started(FreightInfoActivity.class, next(site));
        assertEquals(1, count(mine, R.id.list_view));
        assertEquals("待审核", text(row(mine, R.id.list_view, 0), R.id.result));
        click(mine, R.id.add_btn);
        AddPickStationActivity add = started(AddPickStationActivity.class, next(mine));
        // Submitting with no photo adds nothing, and the station table keeps its 4 rows.
        click(add, R.id.photo_commit_btn);
        assertEquals(4, server.table("station").size());
        // Writes an 8×8 PNG to the cache so that there is a real file to hand back as the chosen
        // photo.
        File file = new File(add.getCacheDir(), "station.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(add, R.id.photo2);
        // Delivers a picker result for the intent photo2 started, with the file path in a
        // one-element photo_result array.
        shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putExtra("photo_result", new String[]{file.getPath()}));
        settle();
        click(add, R.id.photo_commit_btn);
        // Position 4 is the fifth row, the one the successful submit added after the 4 seeded
        // ones.
        Map<String, Object> added = server.table("station").get(4);
        // The new station is stored with inputType "2" as a string, while the seeded rows were
        // given the number 1.
        assertEquals("2", added.get("inputType"));
        // url2 lies under the server's /img/ path, which shows that the photo was uploaded before
        // the station was saved.
        assertTrue(String.valueOf(added.get("url2")).startsWith(server.baseUrl() + "/img/"));
        assertEquals(me.get("id"), added.get("customerId"));
        // The screen closes itself once the station has been saved.
        assertTrue(add.isFinishing());
    }

    /** Refusing the gallery on the photo wall leaves only the camera tile; the gallery is not read. */
    @Test
    public void refusedGalleryLeavesOnlyTheCameraOnThePhotoWall() throws Exception {
        loggedIn("13600000209");
        // Puts one image into the media store so that, had the gallery been read, it would add a
        // tile.
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        AddPickStationActivity add = open(AddPickStationActivity.class);
        click(add, R.id.photo_input);
        click(add, R.id.photo2);
        PhotoWallActivity wall = started(PhotoWallActivity.class, next(add));
        // Answers the permission request the photo wall actually made, using its own request code,
        // with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(wall).getLastRequestedPermission();
        wall.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // One tile means the image inserted above is not shown.
        assertEquals(1, ((GridView) wall.findViewById(com.zenlelin.library.R.id.zl_photo_grid)).getAdapter().getCount());
    }

    @Test
    public void twoTabScreensNameBothTabs() throws Exception {
        // Gives the profile a main line before any of the screens below are opened.
        loggedIn("13600000207").put("fnProfile", map("mainLine", "北京,上海"));
        Class<?>[] screens = {DriverProfileActivity.class, FreightActivity.class, CarCreditRatingActivity.class,
                GoodsCreditRatingActivity.class, TaskRewardActivity.class};
        // Expected "left|right" tab labels, matched by index to the screens array.
        String[] tabs = {"个人资料|车辆信息", "整车|零担", "评级标准|评级说明", "评级标准|评级说明", "发布车源|公证次数"};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass checks at runtime that each class is an Activity. The decor view is
            // searched so that the tabs are found anywhere in the window.
            View screen = open(screens[i].asSubclass(Activity.class)).getWindow().getDecorView();
            assertEquals(tabs[i], text(screen, R.id.tab_left) + "|" + text(screen, R.id.tab_right));
        }
    }
}
