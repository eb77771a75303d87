/*
 * Drives the notarized-deal screens under Robolectric against the stub server inherited from
 * ServerTest, then checks both the widgets and the rows the server holds. Before each test there
 * is an agent account, a logged-in user and one goods source owned by the agent, and the order
 * helper adds notary orders for the user on that source. Each test walks one flow in the order a
 * user would: applying and cancelling a request, then moving my orders across the pager tabs, then
 * paying an order's information fee from the wallet or falling through to the pay-method screen.
 */
package com.beltano.linan.function.order;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.stub.OrderRoutes;
import com.beltano.linan.function.order.activity.FailOrderDialogActivity;
import com.beltano.linan.function.order.activity.MyNotarizationOrderActivity;
import com.beltano.linan.function.order.activity.NotarizationRequestByMeActivity;
import com.beltano.linan.function.order.activity.OrderDetailsActivity;
import com.beltano.linan.function.order.activity.PayMethodDialgActivity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Notarized deals: apply on a goods source, my requests, my orders (cancel, confirm paying from the wallet, load), details and pay. */
@RunWith(RobolectricTestRunner.class)
public class NotarizationTest extends ServerTest {

    /**
     * Rows of the stub server's tables; tests change them in place and read them back to see what
     * the app wrote.
     */
    private Map<String, Object> me, agent, goods;

    @Before
    public void accounts() {
        // The agent is made first so its id can own the goods source below; the name given to the
        // source is what the request list and the pay dialog show.
        agent = account("13800000002", "secret1", 2);
        me = loggedIn("13700000001");
        goods = server.insert("goodsSource", map("customerId", agent.get("id"), "customerName", "王经纪", "mobile", "13800000002",
                "goodsName", "钢材", "goodsWeight", 20, "vehicleType", 1, "vehicleLong", 1, "startProvince", "0", "destinationProvince", "0", "releaseDate", 1L));
    }

    /**
     * Finds tab i's list by the tag a fragment pager gives its fragments, android:switcher:<pager
     * id>:<position>; a tab not yet created has no fragment, so the call fails on null.
     */
    private static ListView page(MyNotarizationOrderActivity orders, int i) {
        return (ListView) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView().findViewById(R.id.list);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void applyThenListAndCancelMyRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FailOrderDialogActivity.class);
        intent.putExtra("mobile", "13800000002");
        intent.putExtra("goodsSourceId", ((Number) goods.get("id")).intValue());
        FailOrderDialogActivity apply = open(FailOrderDialogActivity.class, intent);
        TextView applyBtn = (TextView) apply.findViewById(R.id.failBtn_order);
        assertEquals("申请公证", applyBtn.getText().toString());
        // Checks that the button was laid out with a real size, not just that it is in the view
        // tree.
        assertTrue(applyBtn.getWidth() > 0 && applyBtn.getHeight() > 0);
        click(apply, R.id.failBtn_order);
        assertEquals("申请公证成功", toast());
        // The request is looked up by the source id, showing the apply reached the store.
        assertNotNull(server.find("notaryApply", "gsId", goods.get("id")));

        // The request list is opened with the intent the apply screen launched.
        NotarizationRequestByMeActivity requests = open(NotarizationRequestByMeActivity.class, next(apply));
        ListView list = (ListView) requests.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("王经纪", text(row, R.id.tvUserName));
        assertEquals("钢材", text(row, R.id.tvGoodsName));

        assertEquals("取消公证", text(row, R.id.cancel_notarization));
        row.findViewById(R.id.cancel_notarization).performClick();
        // Cancelling asks for confirmation first; only the positive answer sends it, after which
        // the adapter is empty.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("取消成功", toast());
        assertEquals(0, list.getAdapter().getCount());

        // a second apply on the same source is refused only while the first is open
        click(apply, R.id.failBtn_order);
        assertEquals("申请公证成功", toast());
        click(apply, R.id.failBtn_order);
        assertEquals("您已申请过该货源", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Adds a notary order for the logged-in user on the shared source with the given status and
     * information fee; the counter fee of 10 is charged on top of pay in the wallet test, and
     * orderNO is built from the generated id, so the details screen shows N<id>.
     */
    private Map<String, Object> order(int statusId, double pay) {
        Map<String, Object> o = server.insert("notaryOrder", OrderRoutes.goodsFields(server, goods, map("customerId", me.get("id"),
                "statusId", statusId, "status", 0, "pay", pay, "counterFee", 10.0, "cost", 3000.0)));
        o.put("orderId", o.get("id"));
        o.put("orderNO", "N" + o.get("id"));
        return o;
    }

    @Test
    public void myOrdersCancelAndConfirmLoading() throws Exception {
        // The agent's evaluation counts are split around the order inserts, 2 before and 1 after,
        // so a trade number of 3 can only come from reading the store when the list loads.
        server.insert("evaluate", map("customerId", agent.get("id"), "evaluateType", 211, "count", 2));
        Map<String, Object> waiting = order(20, 100), loading = order(30, 100);
        server.insert("evaluate", map("customerId", agent.get("id"), "evaluateType", 221, "count", 1));
        MyNotarizationOrderActivity orders = open(MyNotarizationOrderActivity.class);
        ListView going = page(orders, 0);
        assertEquals(2, going.getAdapter().getCount());
        android.view.View first = going.getAdapter().getView(0, null, going), second = going.getAdapter().getView(1, null, going);
        // Status 20 shows as waiting for the driver and status 30 offers the load confirm, in
        // insert order.
        assertEquals("待司机确认", text(first, R.id.status_track));
        assertEquals("确认装货", text(second, R.id.tvConfirm));
        // the agent's trades as the store holds them when the list is asked, not when the order was made
        assertEquals("3", text(first, R.id.tvTradeNumber));
        assertEquals("3", text(second, R.id.tvTradeNumber));

        first.findViewById(R.id.notarization_cancle).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("取消运单成功", toast());
        // Cancelling moves the order to 50; the map is the stored row, so the change is seen
        // directly.
        assertEquals(50, waiting.get("statusId"));

        second.findViewById(R.id.confirm_order).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("装货成功", toast());
        assertEquals(40, loading.get("statusId"));
        // Confirming the load moves the order to 40, empties the in-progress tab and switches the
        // pager to tab 1, which then lists one order.
        assertEquals(0, going.getAdapter().getCount());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) orders.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, page(orders, 1).getAdapter().getCount());
        // Tab 2 is looked up only after the pager has moved to it and pending work has run, since
        // its fragment does not exist before.
        pager.setCurrentItem(2);
        settle();
        assertEquals(1, page(orders, 2).getAdapter().getCount());
    }

    @Test
    public void confirmWaybillPaysInformationFeeWithWalletPassword() throws Exception {
        // Worked numbers: balance 500 minus fee 100 minus counter fee 10 leaves 390 once the right
        // password is given.
        me.put("balance", 500.0);
        me.put("payPassword", "123456");
        Map<String, Object> o = order(20, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("orderId", ((Number) o.get("id")).longValue());
        intent.putExtra("orderSatus", 20);
        OrderDetailsActivity details = open(OrderDetailsActivity.class, intent);
        assertEquals("订单号：N" + o.get("id"), ((TextView) details.findViewById(R.id.order_number)).getText().toString());
        assertEquals("100元", ((TextView) details.findViewById(R.id.edInfoFree)).getText().toString());
        ((CheckBox) details.findViewById(R.id.cb_order)).setChecked(true);

        // The order button asks for confirmation first; the positive answer opens the wallet
        // dialog naming the agent and the fee.
        click(details, R.id.orderBtn);
        answer(DialogInterface.BUTTON_POSITIVE);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("向王经纪支付100.0元", ((TextView) pay.findViewById(R.id.tvPayInfo)).getText().toString());
        ((EditText) pay.findViewById(R.id.edWalletPass)).setText("654321");
        // A wrong password leaves the order at 20, and the same dialog stays open for the retry.
        pay.findViewById(R.id.subitPayBtn).performClick();
        settle();
        assertEquals("钱包密码错误", toast());
        assertEquals(20, o.get("statusId"));

        ((EditText) pay.findViewById(R.id.edWalletPass)).setText("123456");
        pay.findViewById(R.id.subitPayBtn).performClick();
        settle();
        assertEquals("确认运单成功", toast());
        assertEquals(30, o.get("statusId"));
        assertEquals(390.0, (Double) me.get("balance"), 0.001);
    }

    @Test
    public void shortBalanceGoesToPayMethodsWhichStayUnpaid() throws Exception {
        // A balance of 50 is below the fee of 100, so confirming leads to the pay-method screen
        // instead of the wallet dialog.
        me.put("balance", 50.0);
        me.put("payPassword", "123456");
        Map<String, Object> o = order(20, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("orderId", ((Number) o.get("id")).longValue());
        OrderDetailsActivity details = open(OrderDetailsActivity.class, intent);
        click(details, R.id.orderBtn);
        answer(DialogInterface.BUTTON_POSITIVE);

        PayMethodDialgActivity methods = open(PayMethodDialgActivity.class, next(details));
        ((android.widget.RadioButton) methods.findViewById(R.id.rb_paymethod2)).setChecked(true);
        // Neither the second nor the first method completes a payment here, so the status stays 20
        // and the balance stays 50.
        click(methods, R.id.payBtn);
        assertEquals("未安装微信，请先安装微信客户端才能支付", toast());
        ((android.widget.RadioButton) methods.findViewById(R.id.rb_paymethod1)).setChecked(true);
        click(methods, R.id.payBtn);
        assertEquals("支付已取消", toast());
        assertEquals(20, o.get("statusId"));
        assertEquals(50.0, (Double) me.get("balance"), 0.001);
    }
}
