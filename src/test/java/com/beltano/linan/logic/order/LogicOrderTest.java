/*
 * Tests for the order features, each driven against the StubServer through the real screens. The
 * main test walks one order through shipper confirmation, loading, unloading, finishing and
 * completion, then commenting and the car's track. After each step it checks status_id on the
 * order map the server stored. Other tests check that list rows reused as convertView show nothing
 * from the order they showed before, and that comment counts and rates come out right. The last
 * test buys insurance for an order with the wallet password. Location comes from system
 * properties, which are cleared after each test.
 */
package com.beltano.linan.logic.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.LogicServerTest;
import com.beltano.linan.logic.find.insure.PurchaseOfInsuranceActivity;
import com.beltano.linan.logic.userInfo.myInsure.MyInsureActivity;
import com.beltano.linan.logic.userInfo.myInsure.MyInsureDetailsActivity;
import com.beltano.linan.logic.order.comment.EvaluateList;
import com.beltano.linan.logic.order.comment.MutualEvaluationActivity;
import com.beltano.linan.logic.userInfo.myAccess.MyAccessActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Map;

import la.framework.widget.pullListVIew.PullToRefreshListView;

/** logic/ orders: confirm, load, unload, finish, complete, comment and the car's track; insurance bought for an order from the order tab. */
@RunWith(RobolectricTestRunner.class)
public class LogicOrderTest extends LogicServerTest {

    /**
     * Makes the user current, opens the main tab, switches to the order tab and presses confirm on
     * row 0. The main activity is returned so the caller can read any intent the confirm started.
     */
    private MainTabActivity confirmInOrderTab(Map<String, Object> user) throws Exception {
        // Switching here lets one test alternate between shipper and owner on the same order.
        use(user);
        MainTabActivity main = open(MainTabActivity.class);
        click(main, R.id.HomeTab_Order_But);
        // settle lets the confirm request finish before the caller checks the order's status.
        row(main, R.id.Order_List, 0).findViewById(R.id.bt_confirm_order).performClick();
        settle();
        return main;
    }

    /** Opens the order's details and clicks its action (load, unload, finish); returns the screen it opened. */
    private Activity action(String orderId, String label, Class<? extends Activity> screen) throws Exception {
        // Opens the details screen by the "orderId" extra. The action button's label must match
        // the expected step before it is clicked.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        OrderDetailsActivity details = open(OrderDetailsActivity.class, i);
        assertEquals(label, ((Button) details.findViewById(R.id.orderDetails_action)).getText().toString());
        click(details, R.id.orderDetails_action);
        // Opens the screen the action started with that intent, so it sees the same order id.
        return open(screen, next(details));
    }

    @Test
    public void confirmLoadUnloadFinishComplete() throws Exception {
        // These properties set the device location used while the order is under way;
        // clearLocation removes them after each test.
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        System.setProperty("linan.addr", "浙江省杭州市西湖区");
        Map<String, Object> shipper = signedIn("13900000071", 2), owner = signedIn("13900000072", 1);
        Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材"), c = car(owner, "浙江杭州", "上海", "0");
        // The order starts at status 2, waiting for the shipper. The same map is later read for
        // status changes, since the server updates it in place.
        Map<String, Object> o = server.insert("logicOrder", StubServer.map("goodsId", g.get("id"), "carId", c.get("id"), "goodUser_id",
                String.valueOf(shipper.get("id")), "carUser_id", String.valueOf(owner.get("id")), "totalFreight", "1500", "paymentMethod_id", 0,
                "picc_id", "", "orderNo", "LN1", "addDate", "2026-12-17 09:00:00", "status_id", 2, "statusName", "待货主确认",
                "carOwnerStatus", 2, "shipperStatus", 2));
        String id = String.valueOf(o.get("id"));

        // Shipper confirmation moves status 2 to 3.
        confirmInOrderTab(shipper);
        assertEquals(3, o.get("status_id"));

        // Loading is done as the owner. The mobile typed here later receives the finishing SMS
        // code.
        use(owner);
        Activity load = action(id, "确认装货", LoadGoodsActivity.class);
        type(load, R.id.ed_mobile, "13900000079");
        click(load, R.id.loadGoods_but);
        assertEquals(4, o.get("status_id"));
        // Switching the payment method to 1 before unloading makes the unload screen show bank
        // details.
        o.put("paymentMethod_id", 1);
        Activity unload = action(id, "确认卸货", UnLoadGoodsActivity.class);
        assertEquals("中国银行", ((TextView) unload.findViewById(R.id.tv_bankName)).getText().toString());
        // Unloading moves the status from 4 to 6.
        click(unload, R.id.unloadGoods_but);
        assertEquals(6, o.get("status_id"));
        Activity finish = action(id, "完成订单", FinishOrderActivity.class);
        // A wrong code is refused with a toast. The code last sent to the loading mobile then
        // finishes the order at status 7.
        type(finish, R.id.ed_mobile_sms, "000");
        click(finish, R.id.finishOrderGoods_but);
        assertEquals("验证码错误", toast());
        type(finish, R.id.ed_mobile_sms, server.lastSmsCode("13900000079"));
        click(finish, R.id.finishOrderGoods_but);
        assertEquals(7, o.get("status_id"));

        // A second shipper confirm completes the order, moving it from 7 to 8.
        confirmInOrderTab(shipper);
        assertEquals(8, o.get("status_id"));

        // A third confirm, at status 8, starts the evaluation screen instead of changing the
        // status.
        MainTabActivity main = confirmInOrderTab(shipper);
        Activity comment = open(EvaluationDialogActivity.class, next(main));
        click(comment, R.id.DialogEvaluation_MyComm_btn_good);
        type(comment, R.id.DialogEvaluation_MyComm_content, "准时送达");
        click(comment, R.id.DialogEvaluation_MyComm_submit_btn);
        assertEquals("评论提交成功", toast());
        use(owner);
        // The owner, who received the comment, sees one entry, and the stored comment names the
        // owner as beUser_id.
        EvaluateList comments = open(EvaluateList.class);
        assertEquals(1, rows(comments, R.id.EvaluateList_list));
        assertEquals("准时送达", server.find("comment", "beUser_id", String.valueOf(owner.get("id"))).get("content"));

        main = open(MainTabActivity.class);
        click(main, R.id.HomeTab_Order_But);
        // The history button on the order row opens the track. It lists 3 points, the first with
        // the address from the linan.addr property.
        row(main, R.id.Order_List, 0).findViewById(R.id.bt_history_order).performClick();
        Activity track = open(TransactionTrackActivity.class, next(main));
        assertEquals(3, rows(track, R.id.track_transaction_list));
        assertEquals("浙江省杭州市西湖区", text(row(track, R.id.track_transaction_list, 0), android.R.id.text1));
    }

    @Test
    public void aReusedOrderRowShowsNoOtherPersonsIdNumber() throws Exception {
        // other signs in last, but use(shipper) further down makes the shipper current. Only owner
        // gets an id number.
        Map<String, Object> shipper = signedIn("13900000081", 2), owner = signedIn("13900000082", 1), other = signedIn("13900000083", 1);
        owner.put("idNumber", "330102199001011234");
        for (Map<String, Object> carOwner : new Map[] {owner, other}) {
            Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材"), c = car(carOwner, "浙江杭州", "上海", "0");
            server.insert("logicOrder", StubServer.map("goodsId", g.get("id"), "carId", c.get("id"), "goodUser_id", String.valueOf(shipper.get("id")),
                    "carUser_id", String.valueOf(carOwner.get("id")), "totalFreight", "1500", "picc_id", "", "orderNo", "LN" + carOwner.get("id"),
                    "addDate", "2026-12-17 09:00:00", "status_id", 3, "statusName", "已确认", "carOwnerStatus", 3, "shipperStatus", 3));
        }
        use(shipper);
        MainTabActivity main = open(MainTabActivity.class);
        click(main, R.id.HomeTab_Order_But);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.Order_List)).getRefreshableView();
        View ownersRow = list.getAdapter().getView(1, null, list); // newest first: the other owner's order is row 0
        // The owner's id number is shown with its last four characters masked.
        assertEquals("33010219900101****", text(ownersRow, R.id.tv_idCardNumber));
        // Reusing row 1's view for the other owner's order, which has no id number, must clear the
        // field to an empty string rather than keep the masked number.
        assertEquals("", text(list.getAdapter().getView(0, ownersRow, list), R.id.tv_idCardNumber));
    }

    @Test
    public void aReusedOrderRowShowsNoButtonOfTheOrderItShowedBefore() throws Exception {
        Map<String, Object> shipper = signedIn("13900000086", 2), owner = signedIn("13900000087", 1);
        // Statuses 3 then 2 are inserted, so the order at status 2, waiting for the shipper, is
        // the newer one and is listed first.
        for (int status : new int[] {3, 2}) {
            Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材"), c = car(owner, "浙江杭州", "上海", "0");
            server.insert("logicOrder", StubServer.map("goodsId", g.get("id"), "carId", c.get("id"), "goodUser_id", String.valueOf(shipper.get("id")),
                    "carUser_id", String.valueOf(owner.get("id")), "totalFreight", "1500", "picc_id", "", "orderNo", "LN" + status,
                    "addDate", "2026-12-17 09:00:00", "status_id", status, "statusName", "订单", "carOwnerStatus", status, "shipperStatus", status));
        }
        use(shipper);
        MainTabActivity main = open(MainTabActivity.class);
        click(main, R.id.HomeTab_Order_But);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.Order_List)).getRefreshableView();
        View waiting = list.getAdapter().getView(0, null, list); // newest first: the order awaiting the shipper is row 0
        assertEquals("确认订单", text(waiting, R.id.bt_confirm_order));
        // Row 1 built fresh and row 1 built into row 0's view must match. The reused view must
        // keep neither the confirm button's text nor the history button's text colour.
        View fresh = list.getAdapter().getView(1, null, list), reused = list.getAdapter().getView(1, waiting, list);
        assertEquals(text(fresh, R.id.bt_confirm_order), text(reused, R.id.bt_confirm_order));
        assertEquals(((TextView) fresh.findViewById(R.id.bt_history_order)).getCurrentTextColor(),
                ((TextView) reused.findViewById(R.id.bt_history_order)).getCurrentTextColor());
    }

    @Test
    public void theCarTrackCanBePulledAgainAfterARefresh() throws Exception {
        Map<String, Object> shipper = signedIn("13900000084", 2);
        // A bare order with only the shipper and status 6 is enough for the track screen.
        Map<String, Object> o = server.insert("logicOrder", StubServer.map("goodUser_id", String.valueOf(shipper.get("id")), "status_id", 6));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransactionTrackActivity.class).putExtra("orderId", String.valueOf(o.get("id")));
        PullToRefreshListView list = (PullToRefreshListView) open(TransactionTrackActivity.class, i).findViewById(R.id.track_transaction_list);
        long t = SystemClock.uptimeMillis();
        // Down, a 200-pixel drag down and up, in event time order, make a pull-down gesture on the
        // list.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 200, 0));
        // The gesture starts a refresh, and settle must end it. Otherwise the list stays
        // refreshing and a later pull is not accepted.
        assertTrue(list.isRefreshing());
        settle();
        assertFalse(list.isRefreshing());
    }

    @Test
    public void orderDetailsShowTheGoodsRouteNotTheCars() throws Exception {
        Map<String, Object> shipper = signedIn("13900000077", 2), owner = signedIn("13900000078", 1);
        String[][] routes = {{"浙江杭州", "上海", "上海", "浙江杭州"}, {"江苏南京", "北京", "江苏南京", "山东济南"}}; // goods from, to; car from, to
        for (String[] r : routes) {
            // Each car runs a different route from its goods. The third line of the details text
            // must match the goods route, for example "浙江杭州 → 上海".
            Map<String, Object> g = goods(shipper.get("id"), r[0], r[1], "钢材"), c = car(owner, r[2], r[3], "0");
            Map<String, Object> o = server.insert("logicOrder", StubServer.map("goodsId", g.get("id"), "carId", c.get("id"), "goodUser_id",
                    String.valueOf(shipper.get("id")), "carUser_id", String.valueOf(owner.get("id")), "picc_id", "", "status_id", 3));
            Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", String.valueOf(o.get("id")));
            String info = ((TextView) open(OrderDetailsActivity.class, i).findViewById(R.id.orderDetails_info)).getText().toString();
            assertEquals(r[0] + " → " + r[1], info.split("\n")[2]);
        }
    }

    @Test
    public void myCommentsWithCountsAndRates() throws Exception {
        // The owner is current, as the last account signed in.
        Map<String, Object> shipper = signedIn("13900000075", 2), owner = signedIn("13900000076", 1);
        String me = String.valueOf(owner.get("id")), other = String.valueOf(shipper.get("id"));
        // Three comments about the owner, at levels 1 to 3, each on its own order.
        for (int level = 1; level <= 3; level++) {
            Map<String, Object> o = server.insert("logicOrder", StubServer.map("goodUser_id", other, "carUser_id", me, "orderNo", "LN" + level));
            server.insert("comment", StubServer.map("orderId", String.valueOf(o.get("id")), "user_id", other, "beUser_id", me, "level",
                    String.valueOf(level), "content", "评价" + level, "createTime", "2026-12-17 09:00:00.0"));
        }
        // A comment written by the owner about the other account, which must not count toward the
        // owner's own figures.
        server.insert("comment", StubServer.map("orderId", "0", "user_id", me, "beUser_id", other, "level", "3", "content", "好"));
        // One complaint against the owner.
        server.insert("complain", StubServer.map("beUser_id", me, "typeId", "1", "content", "迟到"));
        Activity access = open(MyAccessActivity.class);
        // The list holds only the three comments received, not the one the owner wrote.
        assertEquals(3, rows(access, R.id.list_access));
        // One of the three received comments counts as praise and one as trample. One in three
        // gives the 33% praise rate, and the one complaint gives the same 33%.
        assertEquals("1", ((TextView) access.findViewById(R.id.tv_praise)).getText().toString());
        assertEquals("1", ((TextView) access.findViewById(R.id.tv_trample)).getText().toString());
        assertEquals("您的好评率33%,投诉率33%", ((TextView) access.findViewById(R.id.tv_rate)).getText().toString());
    }

    @Test
    public void aRecycledCommentRowShowsItsOwnStatusAndOpensTheEvaluation() throws Exception {
        Map<String, Object> shipper = signedIn("13900000081", 2), owner = signedIn("13900000082", 1);
        String me = String.valueOf(owner.get("id")), other = String.valueOf(shipper.get("id"));
        for (int status : new int[] {3, 8}) { // listed newest first
            Map<String, Object> o = server.insert("logicOrder", StubServer.map("goodUser_id", other, "carUser_id", me, "carOwnerStatus", status,
                    "shipperStatus", status));
            server.insert("comment", StubServer.map("orderId", String.valueOf(o.get("id")), "user_id", other, "beUser_id", me, "level", "3",
                    "content", "好", "createTime", "2026-12-17 09:00:00.0"));
        }
        Activity access = open(MyAccessActivity.class);
        ListView list = ((PullToRefreshListView) access.findViewById(R.id.list_access)).getRefreshableView();
        // Row 0 is the order at status 8, shown as rated by both sides.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("双方已评", text(row, R.id.tv_commentStatus));
        // Passing row 0's view as convertView for the status 3 order must clear the status text to
        // "".
        row = list.getAdapter().getView(1, row, list);
        assertEquals("", text(row, R.id.tv_commentStatus));
        // Clicking that reused row must open the mutual-evaluation screen.
        list.performItemClick(row, 1, 1);
        assertEquals(MutualEvaluationActivity.class.getName(), next(access).getComponent().getClassName());
    }

    /**
     * Clears the location properties so later tests do not inherit this test's position.
     */
    @After
    public void clearLocation() {
        System.clearProperty("linan.lat");
        System.clearProperty("linan.lon");
        System.clearProperty("linan.addr");
    }

    /** Submits the insurance form with the wallet password; the shown toast. */
    private static String buy(Activity place, String pwd) throws Exception {
        // Pressing next opens a screen, which is completed with RESULT_OK. That makes the purchase
        // screen show its password dialog.
        click(place, R.id.BuyInsurance_InsuranceInfoNext_But);
        shadowOf(place).receiveResult(next(place), Activity.RESULT_OK, null);
        // The password dialog is taken as the newest dialog, so nothing else may open a dialog
        // between the result and here.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_ed)).setText(pwd);
        // settle lets the purchase request finish so its toast can be read and returned.
        d.findViewById(R.id.dialog_btn_sumbit).performClick();
        settle();
        return toast();
    }

    @Test
    public void buyInsuranceForAnOrderWithTheWalletPasswordThenSeeThePolicy() throws Exception {
        // The owner signs in last, but use(shipper) below makes the shipper current. The order
        // starts confirmed (status 3) with no policy attached.
        Map<String, Object> shipper = signedIn("13900000073", 2), owner = signedIn("13900000074", 1);
        Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材"), c = car(owner, "浙江杭州", "上海", "0");
        Map<String, Object> o = server.insert("logicOrder", StubServer.map("goodsId", g.get("id"), "carId", c.get("id"), "goodUser_id",
                String.valueOf(shipper.get("id")), "carUser_id", String.valueOf(owner.get("id")), "totalFreight", "1500", "paymentMethod_id", 0,
                "picc_id", "", "orderNo", "LN2", "addDate", "2026-12-17 09:00:00", "status_id", 3, "statusName", "已确认",
                "carOwnerStatus", 3, "shipperStatus", 3));
        shipper.put("walletPassword", "d68e90776b7859116da6eb9f673192b2"); // md5 of abc12345
        // A balance of 5 is below the 6.00 premium, so the first purchase must fail for lack of
        // funds.
        shipper.put("balance", new BigDecimal("5"));
        use(shipper);
        MainTabActivity main = open(MainTabActivity.class);
        click(main, R.id.HomeTab_Order_But);
        // On the order row this button, followed by the dialog's submit, leads to the insurance
        // purchase screen.
        row(main, R.id.Order_List, 0).findViewById(R.id.bt_cancle_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sumbit).performClick();
        Activity place = open(PurchaseOfInsuranceActivity.class, next(main));

        type(place, R.id.BuyInsurance_AssurerName, "孙货主");
        type(place, R.id.BuyInsurance_Phone, "13900000073");
        ((Button) place.findViewById(R.id.BuyInsurance_Address)).setText("浙江杭州");
        click(place, R.id.Insurance_GoodsType);
        // The goods type picker's result supplies the name, value and code used for the premium.
        shadowOf(place).receiveResult(next(place), Activity.RESULT_OK, new Intent().putExtra("name", "钢材").putExtra("value", "0301").putExtra("code", "03"));
        type(place, R.id.Insurance_GoodsValue, "20000");
        // The scroll form is laid out at two heights, then settle runs what the change queued.
        // Only after this is the premium checked.
        View form = place.findViewById(R.id.inputScrllV);
        form.layout(0, 0, 100, 100);
        form.layout(0, 0, 100, 300);
        settle();
        // A goods value of 20000 gives a premium of 6.00. With a balance of 5, the no-funds notice
        // is visible.
        assertEquals("6.00", ((TextView) place.findViewById(R.id.Insurance_Premium)).getText().toString());
        assertEquals(View.VISIBLE, place.findViewById(R.id.Insurance_NO_funds_layout).getVisibility());
        click(place, R.id.Insurance_PackingType);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(place, R.id.Insurance_TransportMode);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(place, R.id.Insurance_NoCarTransportTool, "K1234");
        click(place, R.id.Insurance_DepartureTime);
        // The departure date is set to 5 January 2030, since DatePickerDialog months start at 0,
        // and confirmed. A following dialog is then confirmed with its positive button.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(place, R.id.Insurance_SMSNumber, "13900000079");
        ((CheckBox) place.findViewById(R.id.Insurance_Protocol)).setChecked(true);

        // With the right password and a balance of 5, the purchase is refused for insufficient
        // balance.
        assertEquals("账户余额不足", buy(place, "abc12345"));
        // Raising the balance to 100 leaves the password as the only thing that can fail.
        shipper.put("balance", new BigDecimal("100"));
        assertEquals("钱包密码错误", buy(place, "wrong999"));
        // The correct password succeeds. The new picc row's id is written to the order's picc_id.
        assertEquals("提交保单成功", buy(place, "abc12345"));
        Map<String, Object> picc = server.find("picc", "user_id", String.valueOf(shipper.get("id")));
        assertEquals(String.valueOf(picc.get("id")), String.valueOf(o.get("picc_id")));
        // The premium is taken from the wallet: 100 - 6.00 = 94.00.
        assertEquals("94.00", shipper.get("balance").toString());

        MyInsureActivity policies = open(MyInsureActivity.class);
        // The policy list's first row is clicked through the inner ListView. The policy details
        // must name the insured person typed into the form.
        View policy = row(policies, R.id.list_insurance, 0);
        ((PullToRefreshListView) policies.findViewById(R.id.list_insurance)).getRefreshableView().performItemClick(policy, 0, 0);
        Activity detail = open(MyInsureDetailsActivity.class, next(policies));
        assertEquals("孙货主", ((TextView) detail.findViewById(R.id.MyInsure_details_insureMan)).getText().toString());
    }
}
