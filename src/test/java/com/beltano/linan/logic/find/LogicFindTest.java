package com.beltano.linan.logic.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.logic.find.logistcsHelper.IdCardActivity;
import com.beltano.linan.logic.find.logistcsHelper.IdCardList;
import com.beltano.linan.logic.find.search.SearchCarActivity;
import com.beltano.linan.logic.find.search.SearchGoodsActivity;
import com.beltano.linan.logic.find.search.car.SearchCarGroup;
import com.beltano.linan.logic.find.search.goods.BrandGoodsActivity;
import com.beltano.linan.logic.find.transportPrices.TransportPricesActivity;
import com.beltano.linan.logic.order.PublishOrderActivity;
import com.beltano.linan.logic.order.SelectCarActivity;
import com.beltano.linan.logic.userInfo.UserManage;
import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import la.framework.widget.pullListVIew.PullToRefreshListView;

/** logic/ find jobs (goods and car search, order from a result, ID checks, freight prices); base of the publish and order tests. */
@RunWith(RobolectricTestRunner.class)
public class LogicFindTest extends ServerTest {

    /** A logic/ account stored on the device as after logging in (audited); a car owner also gets a car. */
    protected Map<String, Object> signedIn(String mobile, int userType) {
        Map<String, Object> a = server.insert("account", StubServer.map("mobile", mobile, "userName", mobile, "password", "pass1234", "userType", userType,
                "realName", "用户" + mobile.substring(7)));
        RuntimeEnvironment.getApplication().getSharedPreferences(UserManage.USER_INFO, 0).edit()
                .putInt(UserManage.WJ_ID, ((Number) a.get("id")).intValue()).putString(UserManage.USER_NAME, mobile)
                .putInt(UserManage.USER_TYPE, userType).putString(UserManage.MOBILE, mobile).putString(UserManage.AUDIT_STATUE, "1").commit();
        if (userType == 1) server.insert("carSource", StubServer.map("user_id", String.valueOf(a.get("id")), "carLicenseNumber", "浙A" + mobile.substring(7),
                "carTypeName", "平板车", "carLength", "9.6", "carLoad", "20"));
        return a;
    }

    protected Map<String, Object> goods(Object userId, String from, String to, String name) {
        return server.insert("logicGoods", StubServer.map("userId", String.valueOf(userId), "origin", from, "destination", to, "goodsName", name,
                "goodsWeight", "10", "goodsWeightUnit", "吨", "carTypeName", "平板车", "carLength", "9.6", "deliveryDate", "2026-12-20 08:00:00",
                "remark", "", "goodStatus", "0", "carTypeCode", "3", "originCity", from, "destinationCity", to, "addDate", "2026-12-17 08:00:00"));
    }

    protected Map<String, Object> car(Map<String, Object> owner, String from, String to, String type) {
        Map<String, Object> cs = server.find("carSource", "user_id", String.valueOf(owner.get("id")));
        return server.insert("logicCar", StubServer.map("userId", String.valueOf(owner.get("id")), "carSource_id", String.valueOf(cs.get("id")),
                "initiation", from, "destination", to, "theDate", "2026-12-20 00:00:00", "type", type, "remark", "", "addDate", "2026-12-17 08:00:00"));
    }

    protected static View row(Activity activity, int listId, int position) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(listId);
        return list.getRefreshableView().getAdapter().getView(position, null, list.getRefreshableView());
    }

    protected static int rows(Activity activity, int listId) {
        return ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView().getAdapter().getCount();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void findGoodsByRouteThenOrderWithOwnCar() throws Exception {
        Map<String, Object> shipper = signedIn("13900000011", 2);
        Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材");
        goods(shipper.get("id"), "江苏南京", "上海", "水泥");
        Map<String, Object> owner = signedIn("13900000012", 1);
        Map<String, Object> mine = car(owner, "上海", "浙江杭州", "0");

        SearchGoodsActivity search = open(SearchGoodsActivity.class);
        ((TextView) search.findViewById(R.id.SearchGoods_Start)).setText("浙江杭州");
        click(search, R.id.SearchCar_Confirm);
        BrandGoodsActivity list = open(BrandGoodsActivity.class, next(search));
        assertEquals(1, rows(list, R.id.GoodsSource_list));
        View first = row(list, R.id.GoodsSource_list, 0);
        assertEquals("钢材", text(first, R.id.tv_GoodsName));

        first.findViewById(R.id.publishCar_list_item_right_broadcast).performClick();
        settle();
        Intent order = next(list);
        assertEquals(String.valueOf(g.get("id")), order.getStringExtra("goodsId"));
        PublishOrderActivity place = open(PublishOrderActivity.class, order);
        click(place, R.id.publishOrder_submit);
        assertEquals("请选择车源", toast());
        click(place, R.id.publishOrder_select);
        Intent pick = next(place);
        assertEquals(SelectCarActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(place).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(SelectCarActivity.CAR_ID, String.valueOf(mine.get("id"))));
        type(place, R.id.publishOrder_freight, "1500");
        click(place, R.id.publishOrder_submit);
        assertEquals("下单成功", toast());
        Map<String, Object> o = server.find("logicOrder", "goodsId", g.get("id"));
        assertEquals(2, o.get("status_id"));
        assertEquals("1500", o.get("totalFreight"));
    }

    @Test
    public void findCarsThenReturnTrips() throws Exception {
        Map<String, Object> a = signedIn("13900000021", 1), b = signedIn("13900000022", 1);
        car(a, "浙江杭州", "上海", "0");
        car(b, "浙江杭州", "江苏南京", "1");
        signedIn("13900000023", 2);

        SearchCarActivity search = open(SearchCarActivity.class);
        ((TextView) search.findViewById(R.id.SearchGoods_Start)).setText("浙江杭州");
        click(search, R.id.SearchCar_Confirm);
        Intent found = next(search);
        assertEquals(SearchCarGroup.class.getName(), found.getComponent().getClassName());
        SearchCarGroup group = open(SearchCarGroup.class, found);
        assertEquals(2, rows(group, R.id.PullToRefresh_list_searchCar));
        ((android.widget.RadioButton) group.findViewById(R.id.SearchCar_ReturnTrip)).setChecked(true);
        settle();
        assertEquals(1, rows(group, R.id.PullToRefresh_list_ReturnTrip));
    }

    @Test
    public void idCheckIsRecordedAndListed() throws Exception {
        Map<String, Object> me = signedIn("13900000031", 1);
        server.insert("account", StubServer.map("mobile", "13900000032", "realName", "王五", "idNumber", "11010519491231002X"));
        IdCardActivity check = open(IdCardActivity.class);
        type(check, R.id.idCard_name, "王五");
        type(check, R.id.idCard_number, "123");
        click(check, R.id.idCard_verify);
        assertEquals("身份证号格式错误", toast());
        type(check, R.id.idCard_number, "11010519491231002X");
        click(check, R.id.idCard_verify);
        assertEquals("验证通过：姓名与身份证号一致", toast());
        type(check, R.id.idCard_name, "赵六");
        click(check, R.id.idCard_verify);
        assertEquals("验证未通过：姓名与身份证号不一致", toast());

        IdCardList list = open(IdCardList.class);
        assertEquals(2, rows(list, R.id.IdCard_list));
        assertEquals("赵六  11010519491231002X", text(row(list, R.id.IdCard_list, 0), android.R.id.text1));
        assertEquals(String.valueOf(me.get("id")), server.where("idCardCheck", "verifyStatus", 1).get(0).get("userId"));
    }

    @Test
    public void freightPricesForWholeCarsAndLessThanTruckload() throws Exception {
        signedIn("13900000041", 2);
        server.insert("bargaining", StubServer.map("loadPlace", "杭州", "destination", "上海", "cartypename", "平板车", "carlen", "9.6",
                "payTotal", "1200", "QTY", "20吨", "loadDate", "2026-12-01"));
        server.insert("reportingPeriod", StubServer.map("cityName", "杭州", "goodsType", "12", "goodsTypeName", "零担重货", "price", "180",
                "unit", "吨", "loadDate", "2026-12-01"));
        server.insert("reportingPeriod", StubServer.map("cityName", "杭州", "goodsType", "13", "goodsTypeName", "零担轻货", "price", "60",
                "unit", "方", "loadDate", "2026-12-01"));
        TransportPricesActivity prices = open(TransportPricesActivity.class);
        assertEquals("¥1200", text(row(prices, R.id.TransportPrices_List, 0), R.id.vahicle_item_TextView_money));
        ((android.widget.RadioButton) prices.findViewById(R.id.transportPrices_freight)).setChecked(true);
        settle();
        assertEquals(2, rows(prices, R.id.TransportPrices_List));
    }
}
