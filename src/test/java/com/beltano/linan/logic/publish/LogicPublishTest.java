/*
 * Drives the publish screens end to end against the stub server inherited from LogicServerTest.
 * Each test signs in accounts, seeds goods and car rows, opens a list screen and taps buttons
 * inside its adapter rows. It follows next(...) to the edit, add or matching screen that a tap
 * started. Server rows come back as the same maps the seeding helpers returned, so UI edits can be
 * checked on those maps directly. settle() runs after taps whose effect arrives later, before
 * anything is asserted.
 */
package com.beltano.linan.logic.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.LogicServerTest;
import com.beltano.linan.logic.publish.carSource.BrandActivity;
import com.beltano.linan.logic.publish.carSource.PublishCarListActivity;
import com.beltano.linan.logic.publish.goodsSource.GoodsBrandActivity;
import com.beltano.linan.logic.publish.goodsSource.PublishGoodsListActivity;
import com.beltano.linan.publics.chinaArea.SelectCityActivity;
import com.beltano.linan.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import la.framework.widget.pullListVIew.PullToRefreshListView;

/** logic/ publish jobs: own goods (list, matching cars, edit, delete) and own cars (add, list, matching goods, delete). */
@RunWith(RobolectricTestRunner.class)
public class LogicPublishTest extends LogicServerTest {

    /**
     * Builds a fresh view for adapter position 0 on each call, so a button tapped on it acts on
     * the first goods of the list.
     */
    private static View goodsRow(Activity list) {
        ListView lv = (ListView) list.findViewById(R.id.publish_GoodsSource_list);
        return lv.getAdapter().getView(0, null, lv);
    }

    /**
     * Runs after every test so that location properties set by one test do not stay in the JVM's
     * system properties for later ones.
     */
    @After
    public void clearLocation() {
        System.clearProperty("linan.lat");
        System.clearProperty("linan.lon");
        System.clearProperty("linan.addr");
    }

    @Test
    public void ownGoodsMatchCarsThenEditThenDelete() throws Exception {
        // Set only for this test; clearLocation removes them afterwards.
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        System.setProperty("linan.addr", "浙江省杭州市西湖区");
        Map<String, Object> owner = signedIn("13900000051", 1);
        // A car on the same route as the goods seeded below, so the matching screen later has
        // exactly one car to show.
        car(owner, "浙江杭州", "上海", "0");
        // Signed in after the owner, so the goods list opened below belongs to this shipper.
        Map<String, Object> shipper = signedIn("13900000052", 2);
        Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材");

        PublishGoodsListActivity list = open(PublishGoodsListActivity.class);
        // The row's edit button; next(list) yields the intent it started, which opens the edit
        // screen.
        goodsRow(list).findViewById(R.id.publishCar_list_item_right_delect2).performClick();
        Activity edit = open(PublishGoodsSource.class, next(list));
        type(edit, R.id.Publish_Goods_GoodsWeight, "12");
        click(edit, R.id.Publish_Goods_CarLen);
        // Item 5 of the car length dialog is the one saved as 9.6, as the assertion below checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        click(edit, R.id.PublishGoods_Publish_But);
        // g is the server's own row, so the saved edit shows here without another lookup.
        assertEquals("12", g.get("goodsWeight"));
        assertEquals("9.6", g.get("carLength"));

        goodsRow(list).findViewById(R.id.publishCar_list_item_left_broadcast2).performClick();
        GoodsBrandActivity matching = open(GoodsBrandActivity.class, next(list));
        assertEquals(1, rows(matching, R.id.carBrand_lv));

        goodsRow(list).findViewById(R.id.bt_itemRight_del).performClick();
        settle();
        assertNull(server.find("logicGoods", "id", g.get("id")));
    }

    @Test
    public void swipedOpenGoodsRowDoesNotOpenOtherGoodsWhenTheListScrolls() throws Exception {
        Map<String, Object> shipper = signedIn("13900000053", 2);
        for (String name : new String[]{"钢材", "水泥", "木材"}) goods(shipper.get("id"), "浙江杭州", "上海", name);
        PublishGoodsListActivity list = open(PublishGoodsListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.publish_GoodsSource_list);
        long t = SystemClock.uptimeMillis();
        // A drag from x 300 to x 50 at y 20 is a 250 pixel leftward swipe on the first row over
        // 100 ms.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 20, 0));
        settle();
        // A negative translation means row 0 slid open. After scrolling until position 2 is
        // visible, each visible row other than position 0, recycled views included, must sit at 0,
        // so the open state stays with its own row.
        assertTrue(lv.getChildAt(0).getTranslationX() < 0);
        while (lv.getLastVisiblePosition() < 2) lv.scrollListBy(100);
        for (int i = 0; i < lv.getChildCount(); i++)
            if (lv.getFirstVisiblePosition() + i > 0) assertEquals(0f, lv.getChildAt(i).getTranslationX(), 0f);
    }

    @Test
    public void publishCarThenMatchGoodsThenDelete() throws Exception {
        Map<String, Object> shipper = signedIn("13900000061", 2);
        goods(shipper.get("id"), "浙江杭州", "上海", "钢材");
        Map<String, Object> owner = signedIn("13900000062", 1);

        PublishCarListActivity list = open(PublishCarListActivity.class);
        click(list, R.id.publish_CarSource_addCar);
        PublishCarSource add = open(PublishCarSource.class, next(list));
        click(add, R.id.publishCar_submit);
        assertEquals("请选择出发地和目的地", toast());
        click(add, R.id.publishCar_start);
        // Returns the city picker's answer for the start; province and city are stored joined with
        // no separator, so 浙江 and 杭州 give 浙江杭州, while the end passes an empty city name.
        shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putExtra(SelectCityActivity.KEY_PROVINCE_NAME, "浙江")
                .putExtra(SelectCityActivity.KEY_CITY_NAME, "杭州"));
        click(add, R.id.publishCar_end);
        shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, new Intent().putExtra(SelectCityActivity.KEY_PROVINCE_NAME, "上海")
                .putExtra(SelectCityActivity.KEY_CITY_NAME, ""));
        click(add, R.id.publishCar_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 11 is stored as month 12 in theDate, with
        // the time at midnight.
        date.updateDate(2026, 11, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(add, R.id.publishCar_submit);
        assertEquals("发布成功", toast());
        Map<String, Object> c = server.find("logicCar", "userId", String.valueOf(owner.get("id")));
        assertEquals("浙江杭州", c.get("initiation"));
        assertEquals("2026-12-20 00:00:00", c.get("theDate"));

        // Hands the list a successful result for request code 1; settle lets it reload so that row
        // 0 is the car just published.
        list.onActivityResult(1, Activity.RESULT_OK, null);
        settle();
        row(list, R.id.publish_CarSource_list, 0).findViewById(R.id.publishCar_list_item_left_broadcast).performClick();
        BrandActivity matching = open(BrandActivity.class, next(list));
        assertEquals(1, rows(matching, R.id.carBrand_lv));
        row(list, R.id.publish_CarSource_list, 0).findViewById(R.id.publishCar_list_item_right_delect).performClick();
        settle();
        assertNull(server.find("logicCar", "id", c.get("id")));
    }

    @Test
    public void republishedCarKeepsItsRemark() throws Exception {
        Map<String, Object> owner = signedIn("13900000065", 1);
        // car returns the stored row, so the remark goes straight into the server's data.
        car(owner, "浙江杭州", "上海", "0").put("remark", "需回程货");
        PublishCarListActivity list = open(PublishCarListActivity.class);
        // Republishing adds a second row instead of changing the first; the new row, at index 1,
        // must carry the remark over.
        row(list, R.id.publish_CarSource_list, 0).findViewById(R.id.publishCar_list_item_middle_retry).performClick();
        settle();
        java.util.List<Map<String, Object>> cars = server.table("logicCar");
        assertEquals(2, cars.size());
        assertEquals("需回程货", cars.get(1).get("remark"));
    }

    @Test
    public void orderOpensTheTappedGoodsEvenIfItsRowShowsOtherGoodsBeforeTheReply() throws Exception {
        Map<String, Object> shipper = signedIn("13900000063", 2);
        Map<String, Object> steel = goods(shipper.get("id"), "浙江杭州", "上海", "钢材");
        goods(shipper.get("id"), "浙江杭州", "上海", "水泥");
        signedIn("13900000064", 1);
        // The car data the matching screen searches with, given directly instead of coming from
        // the car list.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("data", (java.io.Serializable) StubServer.map(
                "theDate", "2026-12-20 00:00:00", "initiation", "浙江杭州", "destination", "上海", "carTypeName", "", "carLength", ""));
        BrandActivity matching = open(BrandActivity.class, mine);
        ListView lv = ((PullToRefreshListView) matching.findViewById(R.id.carBrand_lv)).getRefreshableView();
        View row = lv.getAdapter().getView(1, null, lv); // newest first: 钢材 is row 1
        // The tap happens while the view shows row 1. Rebinding it to row 0 before settle means
        // the started intent must carry the goods tapped, not the goods the view shows when the
        // reply comes.
        row.findViewById(R.id.publishCar_list_item_right_broadcast).performClick();
        lv.getAdapter().getView(0, row, lv); // scrolled: the view now shows 水泥
        settle();
        assertEquals(String.valueOf(steel.get("id")), next(matching).getStringExtra("goodsId"));
    }
}
