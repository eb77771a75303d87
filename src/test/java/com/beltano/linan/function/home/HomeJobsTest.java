/*
 * Exercises the home section's screens one per test: each logs in through ServerTest, seeds rows
 * into the test server, opens a screen under Robolectric, works it by taps and typing, and checks
 * toasts, started intents, result intents and server tables. Helpers at the end carry shared
 * steps. sub runs a sub-screen opened for a result and hands that result back to its host.
 * pickFirst and pickFirstPlace walk a place picker by its first entries, keyboardShownAndHidden
 * resizes the insurance form to set off its value check, and started scans the started-activity
 * queue for one class.
 */
package com.beltano.linan.function.home;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.enums.ReexamineState;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.home.activity.IntentionalAgentActivity;
import com.beltano.linan.function.home.activity.NQuickReleaseVehicleActivity;
import com.beltano.linan.function.home.activity.NavigationActivity;
import com.beltano.linan.function.home.activity.NReleaseGoodsActivity;
import com.beltano.linan.function.home.activity.NReleaseVehicleActivity;
import com.beltano.linan.function.home.activity.NRemarkActivity;
import com.beltano.linan.function.home.activity.PiccActivity;
import com.beltano.linan.function.home.activity.PopAdvertisementActivity;
import com.beltano.linan.function.home.activity.ValidGoodsSourceListActivity;
import com.beltano.linan.function.order.activity.GoodsOrderActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.zenlelin.library.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The home part's jobs, each from its screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ServerTest {

    @Test
    public void homeTabShowsBadgesAreaCodeAndPopUpAdvert() throws Exception {
        Map<String, Object> me = loggedIn("13600000011");
        server.insert("notice", map("title", "今日货源 128 条"));
        // Two applications with status 0 are seeded here; the badge below is expected to read "2".
        server.insert("notaryApply", map("customerId", me.get("id"), "status", 0));
        server.insert("notaryApply", map("customerId", me.get("id"), "status", 0));
        // The only order has status 1, and the order badge is expected hidden.
        server.insert("notaryOrder", map("customerId", me.get("id"), "status", 1));
        // The type-3 picture is the one expected to come back as the pop-up advert's title.
        server.insert("picture", map("type", 3, "title", "开业", "pictureUrl", server.baseUrl() + "/img/0.png", "detailUrl", ""));
        // Two type-1 pictures, matching the two indicator children asserted below.
        for (int i = 0; i < 2; i++) server.insert("picture", map("type", 1, "title", "轮播" + i, "pictureUrl", "", "detailUrl", ""));
        me.put("fnProfile", map("reexamine", ReexamineState.Auditing.getKey()));

        MainActivity main = open(MainActivity.class);
        assertEquals("今日货源 128 条", ((TextView) main.findViewById(R.id.tvMessage)).getText().toString());
        TextView requests = (TextView) main.findViewById(R.id.tv_requestNumber);
        assertEquals(View.VISIBLE, requests.getVisibility());
        assertEquals("2", requests.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_orderNumber).getVisibility());
        assertEquals(1, Preference.getInstance().getInt("areaCode", 0));
        // started drains the started intents up to the first advert intent, so any intents started
        // before it are consumed here.
        Intent advert = started(main, PopAdvertisementActivity.class);
        assertNotNull(advert);
        assertEquals("开业", advert.getStringExtra("title"));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.indicatorContainer)).getChildCount());

        click(main, R.id.ll_cars_manage);
        // Looks for the vehicle-list screen among the intents started after the advert was found.
        assertNotNull(started(main, NQuickReleaseVehicleActivity.class));
    }

    @Test
    public void emptyVehicleSourceListOpensPublishing() throws Exception {
        loggedIn("13600000012");
        NQuickReleaseVehicleActivity empty = open(NQuickReleaseVehicleActivity.class);
        // With no vehicle sources stored, the list screen starts publishing and finishes itself.
        assertEquals(NReleaseVehicleActivity.class.getName(), next(empty).getComponent().getClassName());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void publishedVehicleSourceIsStored() throws Exception {
        Map<String, Object> me = loggedIn("13600000016");
        NReleaseVehicleActivity publish = open(NReleaseVehicleActivity.class);
        // Start and end each take the first entry at every picker level.
        pickFirstPlace(publish, R.id.start_place, R.id.startAddr_fragment);
        pickFirstPlace(publish, R.id.end_place, R.id.endAddr_fragment);
        click(publish, R.id.release_btn);
        assertEquals("发布成功", toast());
        assertTrue(publish.isFinishing());
        // Exactly one stored row belongs to the logged-in account.
        assertEquals(1, server.where("vehicleSource", "vehOwnerId", me.get("id")).size());
    }

    @Test
    public void publishedGoodsSourceIsStoredFromItsSubScreens() throws Exception {
        Map<String, Object> me = loggedIn("13600000017");
        NReleaseGoodsActivity release = open(NReleaseGoodsActivity.class);
        click(release, R.id.delivery_time);
        // Picks the second item of the delivery-time dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        sub(release, R.id.start_place, a -> {
            click(a, R.id.text_loadGoodsAddress);
            // The address picker's cells may react to focus rather than clicks, which pickFirst
            // handles.
            pickFirst(a.findViewById(R.id.fragment_address), R.id.PCC_Content_View);
            click(a, R.id.btn_save);
        });
        sub(release, R.id.end_place, a -> {
            click(a, R.id.text_loadGoodsAddress);
            pickFirst(a.findViewById(R.id.fragment_address), R.id.PCC_Content_View);
            click(a, R.id.btn_save);
        });
        sub(release, R.id.goods_info, a -> {
            type(a, R.id.edt_goodsName, "钢材");
            type(a, R.id.edt_goodsWeight, "20");
            click(a, R.id.btn_save);
        });
        sub(release, R.id.car_info, a -> {
            for (int grid : new int[]{R.id.gridview_carType, R.id.gridview_carlenght}) {
                GridView g = (GridView) a.findViewById(grid);
                // Taps the second child in each grid (index 1); the stored row later holds 1 for
                // both vehicleType and vehicleLong.
                g.getChildAt(1).findViewById(R.id.btn_carInfo).performClick();
            }
            click(a, R.id.btn_save);
        });
        sub(release, R.id.remark, a -> {
            type(a, R.id.remark, "轻装轻卸");
            click(a, R.id.btn_save);
        });
        // The summary reads "0方" because no volume was typed.
        assertEquals("钢材 20吨 0方", ((TextView) release.findViewById(R.id.goods_info)).getText().toString());
        ((CheckBox) release.findViewById(R.id.chb_personage)).setChecked(true);
        ((CheckBox) release.findViewById(R.id.checkBox_Payment)).setChecked(true);
        click(release, R.id.release_btn);
        // the success dialog shows its button, which leads to the goods orders
        TextView ok = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_okBtn);
        assertEquals("查看订单", ok.getText().toString());
        // A non-zero width and height show the button was laid out, not just inflated.
        assertTrue(ok.getWidth() > 0 && ok.getHeight() > 0);
        ok.performClick();
        assertEquals(GoodsOrderActivity.class.getName(), next(release).getComponent().getClassName());

        // The row is found by the logged-in account's id as customerId.
        Map<String, Object> stored = server.find("goodsSource", "customerId", me.get("id"));
        assertNotNull(stored);
        assertEquals("钢材", stored.get("goodsName"));
        assertEquals(1, stored.get("vehicleType"));
        assertEquals(1, stored.get("vehicleLong"));
        // Stored as the string "1" with chb_personage checked before release.
        assertEquals("1", stored.get("canDriver"));
        assertTrue(String.valueOf(stored.get("remark")).contains("轻装轻卸"));
        // A start province above zero shows that the first-entry pick reached the stored row.
        assertTrue(Integer.parseInt(String.valueOf(stored.get("startProvince"))) > 0);
    }

    @Test
    public void remarkComesBackAsTyped() throws Exception {
        loggedIn("13600000020");
        NRemarkActivity remark = open(NRemarkActivity.class);
        ((CheckBox) remark.findViewById(R.id.chb_waterproof)).setChecked(true);
        type(remark, R.id.remark, "2 号门 A 区");
        click(remark, R.id.btn_save);
        // The remark returns through the result intent, not through the server.
        assertEquals("需要防水, 2 号门 A 区", shadowOf(remark).getResultIntent().getStringExtra("remark"));
    }

    @Test
    public void interestedAgentsLeadToTheirValidGoodsSources() throws Exception {
        loggedIn("13600000013");
        // This class has no @Before, so the agent list's image loader is set up here.
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
        Map<String, Object> agent = account("13600000099", "secret1", 2);
        agent.put("realName", "王经纪");
        Map<String, Object> source = server.insert("vehicleSource", map("vehOwnerId", 0, "releaseDate", 1L));
        // Links the vehicle source to the agent through an intention row; the agent's own goods
        // source below is what the next screen lists.
        server.insert("intention", map("vehSourceId", source.get("id"), "customerId", agent.get("id")));
        server.insert("goodsSource", map("customerId", agent.get("id"), "goodsName", "钢材", "releaseDate", 2L, "goodsWeight", 20,
                "startProvince", "0", "destinationProvince", "0"));

        Bundle extras = new Bundle();
        // The source id goes in a Bundle under "id" as an int.
        extras.putInt("id", ((Number) source.get("id")).intValue());
        IntentionalAgentActivity agents = open(IntentionalAgentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntentionalAgentActivity.class).putExtras(extras));
        ListView list = (ListView) agents.findViewById(R.id.intention_owner_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王经纪", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // Tapping the row's goods area starts the valid-goods list for that agent.
        row.findViewById(R.id.goodsInfo_list).performClick();
        Intent goods = next(agents);
        assertEquals(ValidGoodsSourceListActivity.class.getName(), goods.getComponent().getClassName());

        // Opens the list with the same intent the agent screen started, so it keeps that screen's
        // extras.
        ValidGoodsSourceListActivity valid = open(ValidGoodsSourceListActivity.class, goods);
        ListView sources = (ListView) valid.findViewById(R.id.list_itention_source);
        assertEquals(1, sources.getAdapter().getCount());
        View good = sources.getAdapter().getView(0, null, sources);
        assertEquals("钢材", ((TextView) good.findViewById(R.id.goodsInfo_goodsName)).getText().toString());
    }

    @Test
    public void cargoInsuranceFromAnOrderGetsRateAndCostThenValidatesOnOk() throws Exception {
        loggedIn("13600000014");
        Bundle extras = new Bundle();
        extras.putInt("add_insurance_type", 801);
        extras.putInt("orderId", 7);
        extras.putString("orderList", "{\"orderId\":7,\"goodsName\":\"钢材\"}");
        PiccActivity picc = open(PiccActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PiccActivity.class).putExtras(extras));
        // 200000 × 0.2 ‰ = 200000 × 0.0002 = 40, shown as "40.00".
        type(picc, R.id.value_goods, "200000");
        // Typing alone does not work out the premium; the rate and cost follow the keyboard
        // closing.
        keyboardShownAndHidden(picc);
        assertEquals("0.2 ‰", ((TextView) picc.findViewById(R.id.insurance_premium_rate)).getText().toString());
        assertEquals("40.00", ((TextView) picc.findViewById(R.id.Premium)).getText().toString());

        click(picc, R.id.ok);
        // OK with no customer name stops at this toast.
        assertEquals("客户名称不能为空", toast());
        // A null next intent shows that nothing was started.
        assertEquals(null, next(picc));
    }

    @Test
    public void navigationSaysWhenTheStartIsNotFound() throws Exception {
        loggedIn("13600000015");
        NavigationActivity nav = open(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation_type", 0));
        // The start text is one the geocoder is expected not to find.
        type(nav, R.id.start_place, "火星基地");
        type(nav, R.id.end_place, "杭州市西湖区");
        click(nav, R.id.measure_distance_btn);
        assertEquals("抱歉，未能找到出发地", toast());
    }

    @Test
    public void insuranceAsksNoRateOutsideTheAcceptedGoodsValues() throws Exception {
        loggedIn("13600000018");
        PiccActivity picc = open(PiccActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PiccActivity.class).putExtra("add_insurance_type", 800));
        // 99999 is under the 100000 minimum, and 2000000.5 is over 2,000,000. Each should give its
        // toast and leave the premium empty.
        String[][] cases = {{"99999", "货物价值最低投保金额为100000元"}, {"2000000.5", "抱歉，暂时不受理货值超过200万的保单"}};
        for (String[] c : cases) {
            // The same screen is reused, so the second value replaces the first in the field.
            type(picc, R.id.value_goods, c[0]);
            keyboardShownAndHidden(picc);
            assertEquals(c[1], toast());
            assertEquals("", ((TextView) picc.findViewById(R.id.Premium)).getText().toString());
        }
    }

    @Test
    public void vehicleSourceNeedsAStartListsOwnAndCanBeDeleted() throws Exception {
        Map<String, Object> me = loggedIn("13600000019");
        NReleaseVehicleActivity publish = open(NReleaseVehicleActivity.class);
        click(publish, R.id.release_btn);
        // Release without a start place is refused before anything reaches the server.
        assertEquals("请选择始发地", toast());
        assertEquals(0, server.table("vehicleSource").size());

        server.insert("vehicleSource", map("vehOwnerId", me.get("id"), "releaseDate", 1L, "releaseDateStr", "2026-12-10 08:30:00"));
        server.insert("vehicleSource", map("vehOwnerId", me.get("id"), "releaseDate", 2L, "releaseDateStr", "2026-12-11 08:30:00"));
        // Owned by another account (-1), so it must not appear in this user's list.
        server.insert("vehicleSource", map("vehOwnerId", -1, "releaseDate", 5L, "releaseDateStr", "2026-12-20 08:30:00"));
        NQuickReleaseVehicleActivity list = open(NQuickReleaseVehicleActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list);
        // Two rows: only this account's own sources.
        assertEquals(2, rows.getAdapter().getCount());
        // Deleting position 1 leaves the row with releaseDate 2. Position 1 therefore held
        // releaseDate 1, so the list is expected newest first.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete).performClick();
        settle();
        assertEquals("删除车源信息成功", toast());
        assertEquals(1, rows.getAdapter().getCount());
        // The remaining stored row for this account is the one with releaseDate 2.
        assertEquals(2L, server.where("vehicleSource", "vehOwnerId", me.get("id")).get(0).get("releaseDate"));
    }

    /**
     * One-method callback for sub, so lambdas that work a screen may throw checked exceptions.
     */
    interface Step {
        void on(Activity screen) throws Exception;
    }

    /** Taps a field that opens a sub-screen for a result, works that screen and hands its result back. */
    private static void sub(Activity host, int field, Step step) throws Exception {
        // The tap must start the sub-screen; next then takes that intent off the host's queue.
        click(host, field);
        Intent intent = next(host);
        // Opens the started class by name with the very intent the host sent, so the sub-screen
        // sees its extras.
        Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        step.on(screen);
        // The step must end by finishing the screen; only then are its result code and intent
        // final.
        assertTrue(screen.isFinishing());
        // Delivers the result to the host as if that sub-screen had returned to it, keyed by the
        // original intent.
        shadowOf(host).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Taps the first entry of each level of a place picker until it closes. */
    private static void pickFirst(View panel, int gridId) throws Exception {
        // At most three levels. The loop also stops once the panel is hidden, which is how a
        // closed picker ends it early.
        for (int level = 0; level < 3 && panel.getVisibility() == View.VISIBLE; level++) {
            GridView grid = (GridView) panel.findViewById(gridId);
            // Position 0 of the grid as it stands after the previous level's pick.
            View item = grid.getAdapter().getView(0, null, grid).findViewById(R.id.ProvinceItem_Text);
            if (item.hasOnClickListeners()) item.performClick();
            else item.getOnFocusChangeListener().onFocusChange(item, true); // these cells pick on gaining focus
            // Settles after each level so the grid shows the next level's entries before the
            // following pick.
            settle();
        }
    }

    /** Opens a place picker and taps the first entry of each level until the picker closes. */
    private static void pickFirstPlace(Activity activity, int field, int picker) throws Exception {
        click(activity, field);
        // All these pickers show their entries in City_Content_View.
        pickFirst(activity.findViewById(picker), R.id.City_Content_View);
        // A non-empty field shows that the choice reached the form.
        assertTrue(((TextView) activity.findViewById(field)).getText().length() > 0);
    }

    /** The form shrinks for the soft keyboard and grows back when it closes, which makes PiccActivity check the value. */
    private static void keyboardShownAndHidden(Activity picc) throws Exception {
        View form = picc.findViewById(R.id.scrollView_view);
        // Height h shrinks to h − 300.
        form.layout(0, 0, form.getWidth(), form.getHeight() - 300);
        // getHeight now returns h − 300, so adding 300 restores h exactly.
        form.layout(0, 0, form.getWidth(), form.getHeight() + 300);
        // Settles so the check set off by the resize finishes before toasts or fields are read.
        settle();
    }

    /** The first screen of the given class the activity started, or null. */
    private static Intent started(Activity activity, Class<?> cls) {
        // Each call to getNextStartedActivity removes an intent. Intents for other classes passed
        // over before the match are lost to later next or started calls.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        // The queue ran out without an intent for the class.
        return null;
    }
}
