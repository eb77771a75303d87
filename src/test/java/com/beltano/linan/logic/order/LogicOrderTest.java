package com.beltano.linan.logic.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.beltano.linan.R;
import com.beltano.linan.logic.find.LogicServerTest;
import com.beltano.linan.logic.order.comment.EvaluateList;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** logic/ orders: the shipper confirms in the order tab, the car owner loads, unloads and finishes from the details, the shipper completes. */
@RunWith(RobolectricTestRunner.class)
public class LogicOrderTest extends LogicServerTest {

    private MainTabActivity confirmInOrderTab(Map<String, Object> user) throws Exception {
        use(user);
        MainTabActivity main = open(MainTabActivity.class);
        click(main, R.id.HomeTab_Order_But);
        row(main, R.id.Order_List, 0).findViewById(R.id.bt_confirm_order).performClick();
        settle();
        return main;
    }

    /** Opens the order's details and clicks its action (load, unload, finish); returns the screen it opened. */
    private Activity action(String orderId, String label, Class<? extends Activity> screen) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        OrderDetailsActivity details = open(OrderDetailsActivity.class, i);
        assertEquals(label, ((Button) details.findViewById(R.id.orderDetails_action)).getText().toString());
        click(details, R.id.orderDetails_action);
        return open(screen, next(details));
    }

    @Test
    public void confirmLoadUnloadFinishComplete() throws Exception {
        Map<String, Object> shipper = signedIn("13900000071", 2), owner = signedIn("13900000072", 1);
        Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材"), c = car(owner, "浙江杭州", "上海", "0");
        Map<String, Object> o = server.insert("logicOrder", StubServer.map("goodsId", g.get("id"), "carId", c.get("id"), "goodUser_id",
                String.valueOf(shipper.get("id")), "carUser_id", String.valueOf(owner.get("id")), "totalFreight", "1500", "paymentMethod_id", 0,
                "picc_id", "", "orderNo", "LN1", "addDate", "2026-12-17 09:00:00", "status_id", 2, "statusName", "待货主确认",
                "carOwnerStatus", 2, "shipperStatus", 2));
        String id = String.valueOf(o.get("id"));

        confirmInOrderTab(shipper);
        assertEquals(3, o.get("status_id"));

        use(owner);
        Activity load = action(id, "确认装货", LoadGoodsActivity.class);
        type(load, R.id.ed_mobile, "13900000079");
        click(load, R.id.loadGoods_but);
        assertEquals(4, o.get("status_id"));
        Activity unload = action(id, "确认卸货", UnLoadGoodsActivity.class);
        click(unload, R.id.unloadGoods_but);
        assertEquals(6, o.get("status_id"));
        Activity finish = action(id, "完成订单", FinishOrderActivity.class);
        type(finish, R.id.ed_mobile_sms, "000");
        click(finish, R.id.finishOrderGoods_but);
        assertEquals("验证码错误", toast());
        type(finish, R.id.ed_mobile_sms, server.lastSmsCode("13900000079"));
        click(finish, R.id.finishOrderGoods_but);
        assertEquals(7, o.get("status_id"));

        confirmInOrderTab(shipper);
        assertEquals(8, o.get("status_id"));

        MainTabActivity main = confirmInOrderTab(shipper);
        Activity comment = open(EvaluationDialogActivity.class, next(main));
        click(comment, R.id.DialogEvaluation_MyComm_btn_good);
        type(comment, R.id.DialogEvaluation_MyComm_content, "准时送达");
        click(comment, R.id.DialogEvaluation_MyComm_submit_btn);
        assertEquals("评论提交成功", toast());
        use(owner);
        EvaluateList comments = open(EvaluateList.class);
        assertEquals(1, rows(comments, R.id.EvaluateList_list));
        assertEquals("准时送达", server.find("comment", "beUser_id", String.valueOf(owner.get("id"))).get("content"));
    }
}
