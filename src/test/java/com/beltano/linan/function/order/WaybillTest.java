/*
 * Exercises the waybill screens for drivers, shippers and brokers under Robolectric against
 * ServerTest's stub server. Before each test there is a shipper account, a logged-in user with
 * wallet password 123456 and one goods source owned by the shipper; quote and waybill add rows on
 * that source, and list, row and text read them back out of the pager tabs. Tests click through
 * the screens in a user's order, moving a waybill from status 0 to 1, 2 and 3 on the driver's side
 * and on to 5 and completeStatus 1 on the owner's side. They check both the toasts and the stored
 * rows, and location fixes go through linan.* system properties that noFix clears.
 */
package com.beltano.linan.function.order;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.home.activity.NavigationActivity;
import com.beltano.linan.function.order.activity.AddDriverActivity;
import com.beltano.linan.function.order.activity.CancelOrderDetails;
import com.beltano.linan.function.order.activity.CarOrderDetailsActivity;
import com.beltano.linan.function.order.activity.DisputeDetailsActivity;
import com.beltano.linan.function.order.activity.DisputeDisposalActivity;
import com.beltano.linan.function.order.activity.NCancelOrderActivity;
import com.beltano.linan.function.order.activity.TransInforActivity;
import com.beltano.linan.function.order.activity.TransTrackingActivity;
import com.google.gson.Gson;
import com.beltano.linan.function.order.activity.GoodsDetailsActivty;
import com.beltano.linan.function.order.activity.GoodsOrderActivity;
import com.beltano.linan.function.order.activity.SelectDriverActivity;
import com.beltano.linan.function.order.activity.GoodsQuotationListActivity;
import com.beltano.linan.function.order.activity.NAddOrderActivity;
import com.beltano.linan.function.order.activity.UploadReceiptActivity;
import com.beltano.linan.function.order.activity.VehQuotationListActivity;
import com.beltano.linan.utils.Contants;
import com.beltano.linan.utils.ProvincesCascade;
import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import com.beltano.linan.function.order.activity.VehicleOrderActivity;
import com.beltano.linan.stub.StubServer;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** Waybills: quotes, placing the order, driver confirm/load/unload/receipt, shipper receipt and freight, broker team, tracking, cancel, dispute. */
@RunWith(RobolectricTestRunner.class)
public class WaybillTest extends ServerTest {

    /**
     * Rows of the stub tables; setting a field on them is how tests change server state between
     * screens.
     */
    private Map<String, Object> me, shipper, goods;

    @Before
    public void accounts() {
        shipper = account("13800000002", "secret1", 2);
        me = loggedIn("13700000001");
        me.put("payPassword", "123456");
        goods = server.insert("goodsSource", map("customerId", shipper.get("id"), "customerName", "王货主", "mobile", "13800000002",
                "goodsName", "钢材", "goodsWeight", 20, "vehicleType", 1, "vehicleLong", 1, "startProvince", "0", "destinationProvince", "0",
                "payMethod", 1, "isReceipt", 1, "releaseDate", 1L));
        // Each of these four keys is set to true in Preference before any screen opens.
        for (String guide : new String[]{"waybillShow", "congirmOrder", "loadGoods", "waiteAgentOk"}) Preference.getInstance().putBoolean(guide, true);
    }

    /**
     * Clears every property that fix may set, so a location from one test never reaches the next.
     */
    @After
    public void noFix() {
        for (String k : new String[]{"linan.lat", "linan.lon", "linan.addr", "linan.province", "linan.city"}) System.clearProperty(k);
    }

    /**
     * Adds a quote on the shared source that is valid for an hour from now, not yet asked to
     * activate, with 3 edits left; quotedId mirrors the generated id.
     */
    private Map<String, Object> quote(Object driverId, int amount) {
        Map<String, Object> q = server.insert("quote", map("customerId", driverId, "goodsSourceId", goods.get("id"), "ownerId", shipper.get("id"),
                "quotedAmount", amount, "expiry", System.currentTimeMillis() + 3600000L, "asked", false, "decrementCount", 3));
        q.put("quotedId", q.get("id"));
        return q;
    }

    /**
     * Adds a waybill on the shared source between ownerId and driverId with the given status and
     * information fee, and freight 2000 held; orderNo is built from the id as W<id>.
     */
    private Map<String, Object> waybill(Object ownerId, Object driverId, int status, int informationCost) {
        Map<String, Object> o = server.insert("waybill", map("ownerId", ownerId, "customerId", driverId, "goodsSourceId", goods.get("id"),
                "goodsName", "钢材", "customerName", "王货主", "status", status, "driverOrderStatus", 0, "completeStatus", 0, "isCancel", 0,
                "isDispute", 0, "isReceipt", 1, "informationCost", informationCost, "totalTreight", 2000, "payType", 1, "freightHeld", true));
        o.put("orderId", o.get("id"));
        o.put("orderNo", "W" + o.get("id"));
        return o;
    }

    /**
     * Pager fragments are tagged android:switcher:<pager id>:<position>; a tab that has not been
     * created yet has no fragment, so this fails on null.
     */
    private static ListView list(FragmentActivity activity, int page) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        return (ListView) f.getView().findViewById(R.id.list);
    }

    /**
     * Builds a fresh row view from the adapter on every call, so reading a row again after a click
     * shows the current data.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Intent for cls carrying one long extra, for the screens that take only an orderId.
     */
    private static Intent with(Class<?> cls, String key, long value) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }

    @Test
    public void driverUpdatesQuoteThenAgreesToActivation() throws Exception {
        Map<String, Object> q = quote(me.get("id"), 2000);
        VehicleOrderActivity orders = open(VehicleOrderActivity.class);
        ListView quotes = list(orders, 0);
        assertEquals(1, quotes.getAdapter().getCount());
        // Clicking the only quote opens its detail screen, where the driver's own quote offers an
        // edit.
        quotes.performItemClick(row(quotes, 0), 0, 0);
        VehQuotationListActivity detail = open(VehQuotationListActivity.class, next(orders));
        assertEquals("￥2000", ((TextView) detail.findViewById(R.id.tvQuotationPrice)).getText().toString());
        assertEquals("修改报价", ((TextView) detail.findViewById(R.id.orderBtn)).getText().toString());
        click(detail, R.id.tvDetails);
        GoodsDetailsActivty source = open(GoodsDetailsActivty.class, next(detail));
        assertEquals("钢材", ((TextView) source.findViewById(R.id.tvGoodsType)).getText().toString());
        assertEquals("20吨", ((TextView) source.findViewById(R.id.tvGoodsWeight)).getText().toString());
        // The driver viewing a source it quoted gets only the delete button, with no call or
        // cancel-enquiry button, unlike the owner's view in
        // ownerCancelsTheEnquiryOfItsGoodsSource.
        assertEquals("删除", text(source.getWindow().getDecorView(), R.id.detelBtn));
        assertNull(source.findViewById(R.id.detail_callPhone));
        assertNull(source.findViewById(R.id.detail_cancel_quotation));

        click(detail, R.id.orderBtn);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edPrice)).setText("1800");
        edit.findViewById(R.id.goodsOfferBtn).performClick();
        settle();
        assertEquals("修改报价成功", toast());
        assertEquals(1800, q.get("quotedAmount"));
        // Worked numbers: the edit to 1800 replaces 2000 and uses one of the 3 edits, leaving 2.
        assertEquals(2, q.get("decrementCount"));

        // Once the owner has asked, a reopened detail screen offers activation instead, and
        // agreeing clears asked again.
        q.put("asked", true);
        detail = open(VehQuotationListActivity.class, detail.getIntent());
        assertEquals("同意激活", ((TextView) detail.findViewById(R.id.orderBtn)).getText().toString());
        click(detail, R.id.orderBtn);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("激活成功", toast());
        assertEquals(false, q.get("asked"));
    }

    /**
     * Sets a fixed latitude, longitude and address with the given province and an empty city.
     */
    private static void fix(String province) {
        System.setProperty("linan.lat", "23.1");
        System.setProperty("linan.lon", "113.3");
        System.setProperty("linan.addr", "装卸点");
        System.setProperty("linan.province", province);
        System.setProperty("linan.city", "");
    }

    @Test
    public void driverConfirmsPayingInfoFeeLoadsUnloadsAndUploadsReceipt() throws Exception {
        me.put("balance", 100.0);
        Map<String, Object> o = waybill(shipper.get("id"), me.get("id"), 0, 50);
        // Flag 1 opens the driver's orders on tab 1, where new waybills wait for confirmation.
        VehicleOrderActivity orders = open(VehicleOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), VehicleOrderActivity.class).putExtra("flag", 1));
        ListView confirm = list(orders, 1);
        // The fee is raised to 150 after the list has loaded, so the tab is shown again to reload
        // it; 150 is above the balance of 100, so confirming ends in a cancelled payment and
        // nothing changes.
        o.put("informationCost", 150);
        orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").setUserVisibleHint(true);
        settle();
        row(confirm, 0).findViewById(R.id.orderStatusBtn).performClick();
        settle();
        assertEquals("支付已取消", toast());
        assertEquals(0, o.get("status"));
        assertEquals(100.0, (Double) me.get("balance"), 0.001);

        // With the fee back at 50, the wallet dialog moves 50 from the driver (100 - 50 = 50) to
        // the shipper, whose balance then reads 50.
        o.put("informationCost", 50);
        orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").setUserVisibleHint(true);
        settle();
        View r = row(confirm, 0);
        assertEquals("确认运单", text(r, R.id.orderStatusBtn));
        r.findViewById(R.id.orderStatusBtn).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.edWalletPass)).setText("123456");
        pay.findViewById(R.id.subitPayBtn).performClick();
        settle();
        assertEquals("确认运单成功", toast());
        assertEquals(1, o.get("status"));
        assertEquals(50.0, (Double) me.get("balance"), 0.001);
        assertEquals(50.0, (Double) shipper.get("balance"), 0.001);

        // the fix is reported first; loading needs it to lie in the loading province
        String loadAddr = ProvincesCascade.newInstance(orders).getPositionNameById(0, 0, 0);
        ListView transport = list(orders, 2);
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        // With a different province the load is refused, yet the reported location is still stored
        // as one row and the status stays 1.
        fix("别的省");
        row(transport, 0).findViewById(R.id.orderStatusBtn).performClick();
        settle();
        assertEquals("装货地址不匹配，暂不能确认装货", toast());
        assertEquals(1, server.where("location", "customerId", me.get("id")).size());
        assertEquals(1, o.get("status"));

        // With the matching province the same row steps through loading to 2 and unloading to 3,
        // re-read after each click for its new button text.
        fix(loadAddr);
        r = row(transport, 0);
        assertEquals("确认装货", text(r, R.id.orderStatusBtn));
        r.findViewById(R.id.orderStatusBtn).performClick();
        settle();
        assertEquals("确认装货成功", toast());
        assertEquals(2, o.get("status"));
        r = row(transport, 0);
        assertEquals("确认卸货", text(r, R.id.orderStatusBtn));
        r.findViewById(R.id.orderStatusBtn).performClick();
        settle();
        assertEquals("确认卸货成功", toast());
        assertEquals(3, o.get("status"));

        r = row(transport, 0);
        assertEquals("上传回单", text(r, R.id.orderStatusBtn));
        r.findViewById(R.id.orderStatusBtn).performClick();
        // The photo-picker result is fed straight into onActivityResult with a real 4x4 PNG in a
        // temp file, so saving has a file to send.
        UploadReceiptActivity upload = open(UploadReceiptActivity.class, next(orders));
        File photo = File.createTempFile("receipt", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        upload.onActivityResult(Contants.PHOTO_RECEIPT, Activity.RESULT_OK, new Intent().putExtra("photo_result", new String[]{photo.getPath()}));
        click(upload, R.id.saveBtn);
        assertEquals("上传回单成功", toast());
        assertNotNull(o.get("receiptUrl"));
    }

    @Test
    public void driverConfirmsTwoFreeWaybillsInARow() throws Exception {
        Map<String, Object> a = waybill(shipper.get("id"), me.get("id"), 0, 0);
        Map<String, Object> b = waybill(shipper.get("id"), me.get("id"), 0, 0);
        VehicleOrderActivity orders = open(VehicleOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), VehicleOrderActivity.class).putExtra("flag", 1));
        ListView confirm = list(orders, 1);
        // Each pass clicks row 0: after the first confirm that waybill is no longer at row 0, so
        // the second pass reaches the other one, and both end at status 1 with the tab empty.
        for (int i = 0; i < 2; i++) {
            row(confirm, 0).findViewById(R.id.orderStatusBtn).performClick();
            settle();
            assertEquals("确认运单成功", toast());
        }
        assertEquals(1, a.get("status"));
        assertEquals(1, b.get("status"));
        assertEquals(0, confirm.getAdapter().getCount());
    }

    @Test
    public void tabShownAgainAfterPullUpListsEachWaybillOnce() throws Exception {
        // 21 waybills are one more than the first page of 20, so a pull-up fetches exactly one
        // more.
        for (int i = 0; i < 21; i++) waybill(shipper.get("id"), me.get("id"), 0, 0);
        VehicleOrderActivity orders = open(VehicleOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), VehicleOrderActivity.class).putExtra("flag", 1));
        ListView confirm = list(orders, 1);
        assertEquals(20, confirm.getAdapter().getCount());
        Fragment page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // The refresh listener is a private field of RefreshLayout, so it is read by reflection
        // and onPullUpToRefresh is called on it directly.
        Field listener = RefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((RefreshLayout.OnRefreshListener) listener.get(page.getView().findViewById(R.id.refresh_layout))).onPullUpToRefresh();
        settle();
        assertEquals(21, confirm.getAdapter().getCount());
        // Showing the tab again must reload from the first page and replace the rows, giving 20
        // rather than 41.
        page.setUserVisibleHint(true);
        settle();
        assertEquals(20, confirm.getAdapter().getCount());
    }

    @Test
    public void payDialogClosedWithBackKeyOpensAgain() throws Exception {
        Map<String, Object> o = waybill(shipper.get("id"), me.get("id"), 0, 50);
        // The details screen gets the order as JSON, plus the wallet balance and password in
        // extras, with flag 1 for the driver view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarOrderDetailsActivity.class).putExtra("orderList", new Gson().toJson(o))
                .putExtra("flag", 1).putExtra("walletBalanceAmount", 100).putExtra("walletPwd", "123456");
        CarOrderDetailsActivity details = open(CarOrderDetailsActivity.class, intent);
        click(details, R.id.orderStateBtn);
        Dialog pay = ShadowDialog.getLatestDialog();
        // cancel() is what the back key does to a dialog; the second click must build and show a
        // new dialog rather than reuse the cancelled one.
        pay.cancel(); // back key
        settle();
        click(details, R.id.orderStateBtn);
        assertNotSame(pay, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ownerAcceptsQuotePlacesOrderConfirmsReceiptAndPaysFreight() throws Exception {
        // Worked numbers: the user as owner starts at 3000 and pays the accepted 1500 quote when
        // placing the order, leaving 1500, and the driver ends with 1500 once freight is paid.
        me.put("balance", 3000.0);
        Map<String, Object> driver = account("13900000003", "secret1", 1);
        // examine 2 is the value that lets a driver pass the certification check, as the broker
        // tests show.
        driver.put("examine", 2);
        // Handing the source to the user and dropping the receipt makes the user the owner in this
        // flow.
        goods.put("customerId", me.get("id"));
        goods.put("isReceipt", 0);
        quote(driver.get("id"), 1500);
        GoodsOrderActivity orders = open(GoodsOrderActivity.class);
        ListView sources = list(orders, 0);
        assertEquals(1, sources.getAdapter().getCount());
        sources.performItemClick(row(sources, 0), 0, 0);
        GoodsQuotationListActivity quotes = open(GoodsQuotationListActivity.class, next(orders));
        ListView quoteList = (ListView) quotes.findViewById(R.id.list);
        View r = row(quoteList, 0);
        assertEquals(2, ((android.widget.RatingBar) r.findViewById(R.id.level)).getRating(), 0.01);
        assertEquals("立即下单", text(r, R.id.orderBtn));
        r.findViewById(R.id.orderBtn).performClick();
        settle();

        NAddOrderActivity add = open(NAddOrderActivity.class, next(quotes));
        assertEquals("￥1500", ((TextView) add.findViewById(R.id.tvTransFree)).getText().toString());
        type(add, R.id.edLoadName, "张三");
        type(add, R.id.edLoadPhone, "13800000009");
        type(add, R.id.edLoadAddr, "一号仓库");
        ((android.widget.CheckBox) add.findViewById(R.id.check)).setChecked(true);
        click(add, R.id.subitOrderBtn);
        // Submitting opens the wallet dialog; after paying, the app starts GoodsOrderActivity with
        // flag 1, and the stored waybill carries the loading address that was entered.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.edWalletPass)).setText("123456");
        pay.findViewById(R.id.subitPayBtn).performClick();
        settle();
        assertEquals("下单成功", toast());
        Intent placed = next(add);
        assertEquals(GoodsOrderActivity.class.getName(), placed.getComponent().getClassName());
        assertEquals(1, placed.getIntExtra("flag", 0));
        Map<String, Object> o = server.find("waybill", "goodsSourceId", goods.get("id"));
        assertEquals("一号仓库", o.get("startDetailAddress"));
        assertEquals(1500.0, (Double) me.get("balance"), 0.001);

        GoodsOrderActivity placedList = open(GoodsOrderActivity.class, placed);
        assertEquals(1, list(placedList, 1).getAdapter().getCount());

        // Setting status 3 skips the driver steps; on tab 2 (flag 2) the row then offers receipt
        // confirmation, which moves the waybill to 5.
        o.put("status", 3);
        GoodsOrderActivity waiting = open(GoodsOrderActivity.class, new Intent(placed).putExtra("flag", 2));
        ListView goodsList = list(waiting, 2);
        r = row(goodsList, 0);
        assertEquals("确认收货", text(r, R.id.orderStatusBtn));
        r.findViewById(R.id.orderStatusBtn).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已确认收货", toast());
        assertEquals(5, o.get("status"));

        r = row(goodsList, 0);
        assertEquals("支付运费", text(r, R.id.orderStatusBtn));
        r.findViewById(R.id.orderStatusBtn).performClick();
        // The freight button opens a list dialog, and item 1 is the choice that pays, crediting
        // the driver and setting completeStatus 1.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle();
        assertEquals("支付成功", toast());
        assertEquals(1, o.get("completeStatus"));
        assertEquals(1500.0, (Double) driver.get("balance"), 0.001);
    }

    @Test
    public void ownerPaysFreightOfTwoWaybillsInARow() throws Exception {
        Map<String, Object> driver = account("13900000003", "secret1", 1);
        Map<String, Object> a = waybill(me.get("id"), driver.get("id"), 5, 0);
        Map<String, Object> b = waybill(me.get("id"), driver.get("id"), 5, 0);
        GoodsOrderActivity waiting = open(GoodsOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class).putExtra("flag", 2));
        ListView goodsList = list(waiting, 2);
        // Row 0 is re-read on each pass and must still offer freight payment, so paying one
        // waybill must not block paying the next.
        for (int i = 0; i < 2; i++) {
            View r = row(goodsList, 0);
            assertEquals("支付运费", text(r, R.id.orderStatusBtn));
            r.findViewById(R.id.orderStatusBtn).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
            settle();
            assertEquals("支付成功", toast());
        }
        assertEquals(1, a.get("completeStatus"));
        assertEquals(1, b.get("completeStatus"));
    }

    @Test
    public void brokerSearchesAddsDriverToTeamAndAssignsIt() throws Exception {
        // With ROLE 3 and isBrokerOrder 1, the confirm-tab row offers choosing a driver instead of
        // confirming.
        Preference.getInstance().putInt("ROLE", 3);
        Map<String, Object> driver = account("13900000003", "secret1", 1);
        Map<String, Object> o = waybill(shipper.get("id"), me.get("id"), 0, 0);
        o.put("isBrokerOrder", 1);
        VehicleOrderActivity orders = open(VehicleOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), VehicleOrderActivity.class).putExtra("flag", 1));
        View r = row(list(orders, 1), 0);
        assertEquals("选择司机", text(r, R.id.orderStatusBtn));
        r.findViewById(R.id.orderStatusBtn).performClick();
        AddDriverActivity team = open(AddDriverActivity.class, next(orders));
        // The team starts empty, and add opens the driver search.
        assertEquals(0, ((ListView) team.findViewById(R.id.list)).getAdapter().getCount());
        click(team, R.id.add_btn);

        SelectDriverActivity select = open(SelectDriverActivity.class, next(team));
        type(select, R.id.edSelect, "13900000003");
        click(select, R.id.ivSelect);
        ListView found = (ListView) select.findViewById(R.id.list);
        ((android.widget.CheckBox) row(found, 0).findViewById(R.id.cbSelect)).setChecked(true);
        // The first search finds the driver unexamined and confirming is refused. After examine 2
        // the search runs again, and confirming adds a team row, sets hasDriver 1, returns to
        // VehicleOrderActivity and writes a track entry naming the driver's mobile.
        click(select, R.id.confirmBtn);
        assertEquals("该司机暂未认证", toast());

        driver.put("examine", 2);
        click(select, R.id.ivSelect);
        ((android.widget.CheckBox) row(found, 0).findViewById(R.id.cbSelect)).setChecked(true);
        click(select, R.id.confirmBtn);
        assertNotNull(server.find("team", "driverId", driver.get("id")));
        assertEquals(1, o.get("hasDriver"));
        Intent back = next(select);
        assertEquals(VehicleOrderActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("已指派司机13900000003", server.where("track", "orderId", o.get("id")).get(0).get("trackInfo"));
    }

    @Test
    public void uncheckedDriverIsNotAdded() throws Exception {
        Preference.getInstance().putInt("ROLE", 3);
        account("13900000005", "secret1", 1).put("examine", 2);
        SelectDriverActivity select = open(SelectDriverActivity.class);
        type(select, R.id.edSelect, "13900000005");
        click(select, R.id.ivSelect);
        android.widget.CheckBox box = (android.widget.CheckBox) row((ListView) select.findViewById(R.id.list), 0).findViewById(R.id.cbSelect);
        // Checking and then unchecking leaves nothing selected, so confirming is refused and the
        // team table stays empty.
        box.setChecked(true);
        box.setChecked(false);
        click(select, R.id.confirmBtn);
        assertEquals("请搜索是否有该司机", toast());
        assertEquals(0, server.table("team").size());
    }

    @Test
    public void brokerAssignsDriverAfterTheTeamScreenIsGone() throws Exception {
        Preference.getInstance().putInt("ROLE", 3);
        Map<String, Object> driver = account("13900000004", "secret1", 1);
        driver.put("examine", 2);
        Map<String, Object> o = waybill(shipper.get("id"), me.get("id"), 0, 0);
        o.put("isBrokerOrder", 1);
        // Built by hand so the team screen can be destroyed after add_btn, which shows that
        // assigning does not depend on that screen still being alive.
        ActivityController<AddDriverActivity> team = Robolectric.buildActivity(AddDriverActivity.class,
                with(AddDriverActivity.class, "orderId", ((Number) o.get("id")).longValue())).setup();
        settle();
        click(team.get(), R.id.add_btn);
        Intent next = next(team.get());
        team.pause().stop().destroy(); // add_btn closed the team screen

        SelectDriverActivity select = open(SelectDriverActivity.class, next);
        type(select, R.id.edSelect, "13900000004");
        click(select, R.id.ivSelect);
        ((android.widget.CheckBox) row((ListView) select.findViewById(R.id.list), 0).findViewById(R.id.cbSelect)).setChecked(true);
        click(select, R.id.confirmBtn);
        assertEquals(1, o.get("hasDriver"));
        assertEquals(VehicleOrderActivity.class.getName(), next(select).getComponent().getClassName());
    }

    @Test
    public void orderDetailsOpenWaybillInfoTrackingAndRangingOfThatOrder() throws Exception {
        Map<String, Object> o = waybill(shipper.get("id"), me.get("id"), 2, 0);
        server.insert("vehicleSource", map("vehOwnerId", me.get("id")));
        // The ranging screen shows these start and destination codes as its start and end places,
        // with a 164.04 km route.
        o.putAll(map("startProvinceCode", 330000, "startCityCode", 330100, "destProvinceCode", 310000, "destCityCode", 310100));
        fix("浙江");
        server.insert("track", map("orderId", o.get("id"), "trackInfo", "司机已装货", "createTime", "2026-12-01 08:00:00"));
        server.insert("location", map("customerId", me.get("id"), "locationAddress", "高速服务区", "longitude", 113.3, "latitude", 23.1,
                "locationTime", "2026-12-01 09:00:00"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarOrderDetailsActivity.class)
                .putExtra("orderList", new Gson().toJson(o)).putExtra("flag", 2);
        CarOrderDetailsActivity details = open(CarOrderDetailsActivity.class, intent);
        // Both header counters read 1, with one vehicle source and one waybill for this driver.
        assertEquals("1", ((TextView) details.findViewById(R.id.tvPubGoodsNum)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.tvPubOrderNum)).getText().toString());
        // Set after the details screen opened from JSON, so the info screen showing this mobile
        // proves it reads the order again.
        o.put("loadMobile", "13800000009");
        click(details, R.id.orderInfoBtn);
        TransInforActivity info = open(TransInforActivity.class, next(details));
        assertEquals("钢材", ((TextView) info.findViewById(R.id.tvGoodsType)).getText().toString());
        assertEquals("13800000009", ((TextView) info.findViewById(R.id.tvTelphone)).getText().toString());

        click(details, R.id.loctionBtn);
        TransTrackingActivity tracking = open(TransTrackingActivity.class, next(details));
        ListView events = (ListView) tracking.findViewById(R.id.list);
        assertEquals("司机已装货", text(row(events, 0), R.id.tvTranStatu));
        ((android.widget.RadioButton) tracking.findViewById(R.id.radio_loction)).setChecked(true);
        settle();
        ListView places = (ListView) tracking.findViewById(R.id.list);
        assertEquals(1, places.getAdapter().getCount());
        assertEquals("高速服务区", text(row(places, 0), R.id.tvTranLoc));

        click(details, R.id.tvRanging);
        NavigationActivity ranging = open(NavigationActivity.class, next(details));
        assertEquals("杭州市", ((TextView) ranging.findViewById(R.id.start_place)).getText().toString());
        assertEquals("上海", ((TextView) ranging.findViewById(R.id.end_place)).getText().toString());
        assertEquals("全程:164.04公里", ((TextView) ranging.findViewById(R.id.distance_result)).getText().toString());
    }

    @Test
    public void cancelWithReasonAndDisputeEachAskUrgentOnce() throws Exception {
        Map<String, Object> o = waybill(shipper.get("id"), me.get("id"), 1, 0);
        NCancelOrderActivity cancel = open(NCancelOrderActivity.class, with(NCancelOrderActivity.class, "orderId", ((Number) o.get("id")).longValue()));
        // Cancelling with no reason is refused; reason 2 with the fee option stores a cancel apply
        // with that reason and isFee 1.
        click(cancel, R.id.cancelBtn);
        assertEquals("请选择或输入取消运单的原因", toast());
        ((android.widget.RadioButton) cancel.findViewById(R.id.rb_reason2)).setChecked(true);
        ((android.widget.RadioButton) cancel.findViewById(R.id.needFreeBtn)).setChecked(true);
        click(cancel, R.id.cancelBtn);
        assertEquals("取消运单成功", toast());
        Map<String, Object> apply = server.find("cancelApply", "orderId", o.get("id"));
        assertEquals("车辆故障", apply.get("applyReason"));
        assertEquals(1, apply.get("isFee"));

        CancelOrderDetails cancelDetails = open(CancelOrderDetails.class, with(CancelOrderDetails.class, "orderId", ((Number) o.get("id")).longValue()));
        assertEquals("车辆故障", ((TextView) cancelDetails.findViewById(R.id.tvReason)).getText().toString());
        // Asking for urgency on the cancel sets isUrgent 1 on the stored apply.
        click(cancelDetails, R.id.applyBtn);
        assertEquals("申请成功，等待处理", toast());
        assertEquals(1, apply.get("isUrgent"));

        // Status 3 allows a dispute, and a second submit adds no second row.
        o.put("status", 3);
        DisputeDisposalActivity dispute = open(DisputeDisposalActivity.class, with(DisputeDisposalActivity.class, "orderId", ((Number) o.get("id")).longValue()));
        ((android.widget.RadioButton) dispute.findViewById(R.id.rb_dispute1)).setChecked(true);
        click(dispute, R.id.disputeBtn);
        assertEquals("申请纠纷成功", toast());
        click(dispute, R.id.disputeBtn);
        assertEquals(1, server.where("dispute", "orderId", o.get("id")).size());

        DisputeDetailsActivity disputeDetails = open(DisputeDetailsActivity.class, with(DisputeDetailsActivity.class, "orderId", ((Number) o.get("id")).longValue()));
        assertEquals("货物损坏", ((TextView) disputeDetails.findViewById(R.id.tvReason)).getText().toString());
        click(disputeDetails, R.id.applyBtn);
        assertEquals("申请成功，等待处理", toast());
        // A second urgency request on the dispute is answered as already requested.
        click(disputeDetails, R.id.applyBtn);
        assertEquals("已申请加急", toast());
    }

    @Test
    public void applyOnCancelDetailsThatFailedToLoadDoesNothing() throws Exception {
        Map<String, Object> o = waybill(shipper.get("id"), me.get("id"), 1, 0);
        CancelOrderDetails details = open(CancelOrderDetails.class, with(CancelOrderDetails.class, "orderId", ((Number) o.get("id")).longValue()));
        // No cancel apply exists for this waybill, so loading the details fails; apply then shows
        // the same toast and sends nothing.
        assertEquals("暂无申请", toast());
        click(details, R.id.applyBtn);
        assertEquals("暂无申请", toast());
    }

    @Test
    public void ownerCancelsTheEnquiryOfItsGoodsSource() throws Exception {
        // As owner, the details screen shows republish and cancel-enquiry but no delete.
        goods.put("customerId", me.get("id"));
        quote(shipper.get("id"), 1500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivty.class).putExtra("goodsId", String.valueOf(goods.get("id")));
        GoodsDetailsActivty details = open(GoodsDetailsActivty.class, intent);
        assertEquals("重新发布|取消询价", text(details.getWindow().getDecorView(), R.id.detail_callPhone) + "|"
                + text(details.getWindow().getDecorView(), R.id.detail_cancel_quotation));
        assertNull(details.findViewById(R.id.detelBtn));
        click(details, R.id.detail_cancel_quotation);
        assertEquals("取消询价成功", toast());
        // Cancelling the enquiry removes every quote on the source, so a reopened screen reports
        // that there are none.
        assertEquals(0, server.where("quote", "goodsSourceId", goods.get("id")).size());
        click(open(GoodsDetailsActivty.class, intent), R.id.detail_cancel_quotation);
        assertEquals("该货源暂无报价", toast());
    }
}
