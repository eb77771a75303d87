/*
 * End-to-end Robolectric tests for the find features, run against a StubServer. Each test seeds
 * rows with server.insert and the inherited goods, car and signedIn helpers, then drives real
 * activities through open, click, type and settle. It then checks list rows, toasts, dialogs and
 * the server tables the screens wrote to. signedIn also stores the account as the device's current
 * user, so the last account signed in (or passed to use) is the one acting on the screens. Some
 * tests switch the "linan.server" system property to an unreachable address around a single step,
 * so that only that step's requests fail.
 */
package com.beltano.linan.logic.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.beltano.linan.R;
import com.beltano.linan.logic.find.logistcsHelper.IdCardActivity;
import com.beltano.linan.logic.find.insure.InsureActivity;
import com.beltano.linan.logic.find.logistcsHelper.IdCardList;
import com.beltano.linan.logic.find.logistcsHelper.NavigationActivity;
import com.beltano.linan.logic.find.logistcsHelper.PreciseLocationActivity;
import com.beltano.linan.logic.find.logistcsHelper.RangingActivity;
import com.beltano.linan.logic.find.search.SearchCarActivity;
import com.beltano.linan.logic.find.search.SearchGoodsActivity;
import com.beltano.linan.logic.find.search.car.SearchCarGroup;
import com.beltano.linan.logic.find.search.goods.BrandGoodsActivity;
import com.beltano.linan.logic.find.transportPrices.TransportPricesActivity;
import com.beltano.linan.logic.order.PublishOrderActivity;
import com.beltano.linan.logic.order.SelectCarActivity;
import com.beltano.linan.logic.userInfo.myInsure.MyInsureDetailsActivity;
import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import la.framework.widget.pullListVIew.PullToRefreshBase;

/** logic/ find jobs: goods and car search, order from a result, details, credit directory, ID checks, driver location, navigation, road insurance, freight prices. */
@RunWith(RobolectricTestRunner.class)
public class LogicFindTest extends LogicServerTest {

    @Test
    public void findGoodsByRouteThenOrderWithOwnCar() throws Exception {
        // The shipper signs in first and the car owner last, so the owner is the current user for
        // the search and the order. Of the two goods, only the steel one starts from the searched
        // place.
        Map<String, Object> shipper = signedIn("13900000011", 2);
        Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材");
        goods(shipper.get("id"), "江苏南京", "上海", "水泥");
        Map<String, Object> owner = signedIn("13900000012", 1);
        Map<String, Object> mine = car(owner, "上海", "浙江杭州", "0");

        SearchGoodsActivity search = open(SearchGoodsActivity.class);
        ((TextView) search.findViewById(R.id.SearchGoods_Start)).setText("浙江杭州");
        // The confirm button shares an id name with the car search screen, and the start field
        // uses the goods id name. The ids are used exactly as the layout defines them.
        click(search, R.id.SearchCar_Confirm);
        // next(search) is the intent the search started; opening BrandGoodsActivity with it
        // carries the search criteria. The single expected row shows that the second goods item
        // was filtered out.
        BrandGoodsActivity list = open(BrandGoodsActivity.class, next(search));
        assertEquals(1, rows(list, R.id.GoodsSource_list));
        View first = row(list, R.id.GoodsSource_list, 0);
        assertEquals("钢材", text(first, R.id.tv_GoodsName));

        // The right-hand button on a goods row starts the ordering flow. settle runs the queued
        // background work so that next(list) sees the intent it produced.
        first.findViewById(R.id.publishCar_list_item_right_broadcast).performClick();
        settle();
        Intent order = next(list);
        assertEquals(String.valueOf(g.get("id")), order.getStringExtra("goodsId"));
        PublishOrderActivity place = open(PublishOrderActivity.class, order);
        // Submitting before a car is chosen must stop with the "please choose a car source" toast
        // and store nothing.
        click(place, R.id.publishOrder_submit);
        assertEquals("请选择车源", toast());
        click(place, R.id.publishOrder_select);
        Intent pick = next(place);
        assertEquals(SelectCarActivity.class.getName(), pick.getComponent().getClassName());
        // Stands in for the car picker finishing with RESULT_OK and the owner's car id under
        // SelectCarActivity.CAR_ID, without driving the picker screen.
        shadowOf(place).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(SelectCarActivity.CAR_ID, String.valueOf(mine.get("id"))));
        type(place, R.id.publishOrder_freight, "1500");
        click(place, R.id.publishOrder_submit);
        assertEquals("下单成功", toast());
        // The stored order is found by goods id. It must start at status 2 and keep the freight
        // exactly as typed, as the string "1500".
        Map<String, Object> o = server.find("logicOrder", "goodsId", g.get("id"));
        assertEquals(2, o.get("status_id"));
        assertEquals("1500", o.get("totalFreight"));
    }

    @Test
    public void orderingWithoutARegisteredCarTellsWhy() throws Exception {
        // The account is inserted directly and set with use, bypassing signedIn, so it has no
        // carSource row. Ordering must then stop with the "complete your vehicle information
        // first" toast.
        Map<String, Object> shipper = signedIn("13900000013", 2);
        goods(shipper.get("id"), "浙江杭州", "上海", "钢材");
        use(server.insert("account", StubServer.map("mobile", "13900000014", "userName", "13900000014", "userType", 1, "realName", "用户0014")));
        BrandGoodsActivity list = open(BrandGoodsActivity.class);
        row(list, R.id.GoodsSource_list, 0).findViewById(R.id.publishCar_list_item_right_broadcast).performClick();
        settle();
        assertEquals("请先完善车辆信息", toast());
    }

    @Test
    public void carPickerListsEachCarOnceAfterReturningFromAddingACar() throws Exception {
        // signedIn with user type 1 already gives this owner one carSource, and car adds one
        // logicCar on it. So exactly one row is expected however often the list reloads.
        Map<String, Object> owner = signedIn("13900000013", 1);
        car(owner, "上海", "浙江杭州", "0");
        // setup takes the picker through create, start and resume. pause, result and resume then
        // replay coming back from the add-car screen, and the single row checks that the reload on
        // resume does not append a second copy.
        ActivityController<SelectCarActivity> screen = Robolectric.buildActivity(SelectCarActivity.class).setup();
        settle();
        SelectCarActivity pick = screen.get();
        click(pick, R.id.add_public_carSource);
        screen.pause();
        shadowOf(pick).receiveResult(next(pick), Activity.RESULT_OK, null);
        screen.resume();
        settle();
        assertEquals(1, rows(pick, R.id.selectCar_list));
    }

    @Test
    public void findCarsCallUpToTheDailyLimitThenReturnTrips() throws Exception {
        // Two owners each offer one car from the same start, with types "0" and "1". The third
        // account, a shipper, signs in last and becomes the caller whose calls are counted.
        Map<String, Object> a = signedIn("13900000021", 1), b = signedIn("13900000022", 1);
        car(a, "浙江杭州", "上海", "0");
        car(b, "浙江杭州", "江苏南京", "1");
        String me = String.valueOf(signedIn("13900000023", 2).get("id"));

        SearchCarActivity search = open(SearchCarActivity.class);
        ((TextView) search.findViewById(R.id.SearchGoods_Start)).setText("浙江杭州");
        click(search, R.id.SearchCar_Confirm);
        Intent found = next(search);
        assertEquals(SearchCarGroup.class.getName(), found.getComponent().getClassName());
        SearchCarGroup group = open(SearchCarGroup.class, found);
        // Both cars match the start place, so the default list shows 2 rows.
        assertEquals(2, rows(group, R.id.PullToRefresh_list_searchCar));
        View first = row(group, R.id.PullToRefresh_list_searchCar, 0);
        // The left-hand button on a car row places a call. One click must log exactly one callLog
        // row for the current user.
        first.findViewById(R.id.publishCar_list_item_left_broadcast).performClick();
        settle();
        assertEquals(1, server.where("callLog", "caller_id", me).size());
        // 1 logged call plus 19 inserted rows, all timestamped now, gives 20 calls today.
        for (int i = 0; i < 19; i++)
            server.insert("callLog", StubServer.map("caller_id", me, "addDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        // At 20 calls the click must be refused with the daily-limit toast, and the callLog count
        // must stay at 20 rather than rise to 21.
        first.findViewById(R.id.publishCar_list_item_left_broadcast).performClick();
        settle();
        assertEquals("您今天已拨打20个电话，请明天再拨打!", toast());
        assertEquals(20, server.where("callLog", "caller_id", me).size());
        ((android.widget.RadioButton) group.findViewById(R.id.SearchCar_ReturnTrip)).setChecked(true);
        settle();
        assertEquals(1, rows(group, R.id.PullToRefresh_list_ReturnTrip));
    }

    /**
     * Builds the details intent with both goodsId and resourId set to the same goods id, then
     * opens the screen.
     */
    private com.beltano.linan.logic.find.search.details.GoodsDetailsGroup goodsDetails(Map<String, Object> g) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.beltano.linan.logic.find.search.details.GoodsDetailsGroup.class)
                .putExtra("goodsId", String.valueOf(g.get("id"))).putExtra("resourId", String.valueOf(g.get("id")));
        return open(com.beltano.linan.logic.find.search.details.GoodsDetailsGroup.class, i);
    }

    @Test
    public void goodsDetailsWithThePublishersCompanyAddressThenCollect() throws Exception {
        // Three accounts sign in; the car owner 13900000092 is last and is the viewer. The
        // companyAddress put on the shipper's map must appear on the details screen, as the
        // assertion at the end of this setup checks.
        Map<String, Object> shipper = signedIn("13900000091", 2), other = signedIn("13900000093", 2);
        shipper.put("companyAddress", "杭州市西湖区文三路1号");
        Map<String, Object> g = goods(shipper.get("id"), "浙江杭州", "上海", "钢材"), none = goods(other.get("id"), "江苏南京", "上海", "水泥");
        Map<String, Object> owner = signedIn("13900000092", 1);
        // Goods published by the account with no company address must show an empty address field.
        assertEquals("", text(goodsDetails(none).getWindow().getDecorView(), R.id.GoodsDetails_companyAddress));
        com.beltano.linan.logic.find.search.details.GoodsDetailsGroup details = goodsDetails(g);
        assertEquals("钢材", ((TextView) details.findViewById(R.id.GoodsDetails_goodsName)).getText().toString());
        assertEquals("杭州市西湖区文三路1号", text(details.getWindow().getDecorView(), R.id.GoodsDetails_companyAddress));
        // Passes a RoboMenuItem straight to onOptionsItemSelected, triggering the collect action
        // without inflating or opening the options menu.
        details.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.Add_collect));
        settle();
        // The collect row belongs to the current user, the owner, and points at the viewed goods
        // through resourId.
        assertEquals(String.valueOf(g.get("id")), server.find("collect", "user_id", String.valueOf(owner.get("id"))).get("resourId"));
    }

    @Test
    public void creditDirectoryByKeywordAndBlacklistDetails() throws Exception {
        signedIn("13900000081", 2);
        // Two credit-directory drivers whose car numbers have different prefixes, plus one
        // blacklisted driver whose id is kept for the details screen.
        server.insert("driverCredit", StubServer.map("driver_username", "张三", "driver_cardno", "330102198001011234", "car_number", "浙A12345",
                "creadit_level", "3", "hometown", "杭州", "car_buy_date", "2020-01-01", "end_date", "2027-01-01", "tradeCount", "5"));
        server.insert("driverCredit", StubServer.map("driver_username", "李四", "driver_cardno", "330102198001015678", "car_number", "苏B54321",
                "creadit_level", "2", "hometown", "南京", "car_buy_date", "2021-01-01", "end_date", "2027-01-01", "tradeCount", "1"));
        Map<String, Object> black = server.insert("driverBlack", StubServer.map("driver_username", "王五", "driver_cardno", "330102198001019999",
                "car_number", "皖C11111", "driver_mobile", "13900000089", "hometown", "合肥", "CompanyName", "", "add_date", "2026-11-01",
                "input_reason", "骗取运费", "reason_detail", "收款后未发车", "car_length", "9.6", "main_line", "", "driver_pic_path", "",
                "driver_thumbnail_pic_path", ""));

        com.beltano.linan.logic.find.credit.activity.CreditDriverListActivity drivers = open(com.beltano.linan.logic.find.credit.activity.CreditDriverListActivity.class);
        assertEquals(2, rows(drivers, R.id.DriverCreditList_List));
        // The keyword "浙A" matches only the first driver's car number, so the list drops from 2
        // rows to 1.
        type(drivers, R.id.DriverCreditList_Search_Eidt, "浙A");
        click(drivers, R.id.DriverCreditList_search);
        assertEquals(1, rows(drivers, R.id.DriverCreditList_List));
        assertEquals("张三", text(row(drivers, R.id.DriverCreditList_List, 0), R.id.tv_driverName));

        // The blacklist details screen is opened by the row id in the "blacklist_id" extra. It
        // must show the stored input_reason.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), com.beltano.linan.logic.find.credit.activity.BlackDriverDetailsActivity.class)
                .putExtra("blacklist_id", String.valueOf(black.get("id")));
        Activity shown = open(com.beltano.linan.logic.find.credit.activity.BlackDriverDetailsActivity.class, details);
        assertEquals("骗取运费", ((TextView) shown.findViewById(R.id.input_reason_tv)).getText().toString());
    }

    @Test
    public void creditListPageThatFailedIsAskedForAgain() throws Exception {
        signedIn("13900000082", 2);
        // i runs from 10 to 21, giving 12 drivers. The two-digit suffix keeps each card number 18
        // characters long and keeps card and car numbers distinct.
        for (int i = 10; i < 22; i++)
            server.insert("driverCredit", StubServer.map("driver_username", "司机" + i, "driver_cardno", "3301021980010112" + i, "car_number", "浙A123" + i,
                    "creadit_level", "3", "hometown", "杭州", "car_buy_date", "2020-01-01", "end_date", "2027-01-01", "tradeCount", "5"));
        com.beltano.linan.logic.find.credit.activity.CreditDriverListActivity drivers = open(com.beltano.linan.logic.find.credit.activity.CreditDriverListActivity.class);
        // Only the first page of 10 rows is expected after opening.
        assertEquals(10, rows(drivers, R.id.DriverCreditList_List));
        // The server property points at a port nothing listens on for this one pull-up, so that
        // page request fails. The property is restored before the second pull.
        System.setProperty("linan.server", "http://127.0.0.1:1");
        pullUp(drivers, R.id.DriverCreditList_List);
        System.setProperty("linan.server", server.baseUrl());
        // The retried pull must bring the remaining 2 rows, 10 + 2 = 12. That count shows the
        // failed page was requested again, not skipped.
        pullUp(drivers, R.id.DriverCreditList_List);
        assertEquals(12, rows(drivers, R.id.DriverCreditList_List));
    }

    /**
     * Reads the private refreshListener field of PullToRefreshBase by reflection and calls
     * onPullUpToRefresh on it directly, instead of faking a drag gesture. The call breaks if the
     * field is renamed or the listener is not an OnRefreshListener2.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pullUp(Activity a, int id) throws Exception {
        java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("refreshListener");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(a.findViewById(id))).onPullUpToRefresh((PullToRefreshBase) a.findViewById(id));
        // Lets the page request started by the listener finish before the caller counts rows.
        settle();
    }

    @Test
    public void idCheckIsRecordedAndListed() throws Exception {
        // The current user runs the checks. The inserted account holds the name and id number that
        // the matching check compares against.
        Map<String, Object> me = signedIn("13900000031", 1);
        server.insert("account", StubServer.map("mobile", "13900000032", "realName", "王五", "idNumber", "11010519491231002X"));
        IdCardActivity check = open(IdCardActivity.class);
        type(check, R.id.idCard_name, "王五");
        // "123" fails the format check with a toast, and the later list count shows it is not
        // recorded as a check.
        type(check, R.id.idCard_number, "123");
        click(check, R.id.idCard_verify);
        assertEquals("身份证号格式错误", toast());
        // A name and id number pair that matches the stored account passes.
        type(check, R.id.idCard_number, "11010519491231002X");
        click(check, R.id.idCard_verify);
        assertEquals("验证通过：姓名与身份证号一致", toast());
        // Keeps the same id number but changes the name, so the check must report a mismatch.
        type(check, R.id.idCard_name, "赵六");
        click(check, R.id.idCard_verify);
        assertEquals("验证未通过：姓名与身份证号不一致", toast());

        // Two checks are listed, the passing one and the mismatched one. Row 0 is the last check
        // made, shown as the name and id number separated by two spaces.
        IdCardList list = open(IdCardList.class);
        assertEquals(2, rows(list, R.id.IdCard_list));
        assertEquals("赵六  11010519491231002X", text(row(list, R.id.IdCard_list, 0), android.R.id.text1));
        // The check stored with verifyStatus 1 must carry the current user's id as userId.
        assertEquals(String.valueOf(me.get("id")), server.where("idCardCheck", "verifyStatus", 1).get(0).get("userId"));
    }

    @Test
    public void locateADriverByPhone() throws Exception {
        signedIn("13900000101", 2);
        // The stored location for the phone has x 120.15 and y 30.27. The marker's latitude
        // checked later is taken from y.
        server.insert("location", StubServer.map("mobile", "13900000102", "x", "120.15", "y", "30.27", "address", "浙江省杭州市西湖区"));
        PreciseLocationActivity locate = open(PreciseLocationActivity.class);
        // A seven-digit number is rejected by the phone format check before any lookup.
        type(locate, R.id.PreciseLocation_Phone, "1390000");
        click(locate, R.id.PreciseLocation_Phone_But);
        assertEquals("手机号码格式错误", toast());
        type(locate, R.id.PreciseLocation_Phone, "13900000102");
        click(locate, R.id.PreciseLocation_Phone_But);
        // A valid number puts exactly one overlay on the map, a Marker at the stored latitude.
        List<Overlay> marks = ((MapView) locate.findViewById(R.id.PreciseLocation_MapView)).getOverlays();
        assertEquals(1, marks.size());
        assertEquals(30.27, ((Marker) marks.get(0)).getPosition().latitude, 1e-9);
    }

    @Test
    public void rangingMeasuresTheRouteBetweenTwoPlacesOrSaysNoneIsFound() throws Exception {
        signedIn("13900000111", 1);
        RangingActivity ranging = open(RangingActivity.class);
        // Measuring between two known places shows the distance label with the expected text.
        type(ranging, R.id.Ranging_Origin, "杭州");
        type(ranging, R.id.Ranging_Destination, "上海");
        click(ranging, R.id.Ranging_But);
        TextView distance = (TextView) ranging.findViewById(R.id.Ranging_Distance);
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertEquals("距离约164.04公里", distance.getText().toString());

        // Navigating without the map app installed must raise an alert with the install message,
        // not start navigation.
        click(ranging, R.id.Destination_But);
        assertEquals("您尚未安装百度地图或版本过低，安装后才可以使用导航功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A destination the search cannot find gives the "no results" toast and hides the distance
        // label again.
        type(ranging, R.id.Ranging_Destination, "火星");
        click(ranging, R.id.Ranging_But);
        assertEquals("没有找到检索结果", toast());
        assertEquals(View.GONE, distance.getVisibility());
    }

    @Test
    public void rangingAfterAFailedNavigationOnlyMeasures() throws Exception {
        signedIn("13900000112", 1);
        RangingActivity ranging = open(RangingActivity.class);
        type(ranging, R.id.Ranging_Origin, "杭州");
        type(ranging, R.id.Ranging_Destination, "上海");
        click(ranging, R.id.Destination_But);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Measuring afterwards must not open another dialog, so the latest dialog is still the
        // same object.
        click(ranging, R.id.Ranging_But);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void stationNavigationOpensOnItsAddress() throws Exception {
        signedIn("13900000121", 1);
        // The "assemblyAddress" extra prefills the destination field. Opening the screen is enough
        // to attempt navigation and show the missing-app alert.
        NavigationActivity nav = open(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("assemblyAddress", "浙江省杭州市西湖区"));
        assertEquals("浙江省杭州市西湖区", text(nav.getWindow().getDecorView(), R.id.BaiDuMap_Destination_Edit));
        assertEquals("您尚未安装百度地图或版本过低，安装后才可以使用导航功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void navigationSearchesAgainAfterTheMapAppIsMissing() throws Exception {
        signedIn("13900000122", 1);
        NavigationActivity nav = open(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("assemblyAddress", "浙江省杭州市西湖区"));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // After the missing-app alert, searching a new destination must show a new dialog rather
        // than leave only the first one.
        type(nav, R.id.BaiDuMap_Destination_Edit, "上海");
        click(nav, R.id.BaiDuMap_Search_But);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Opens a chooser by its button and picks the item at the given position from the newest
     * AlertDialog.
     */
    private static void choose(Activity a, int button, int item) throws Exception {
        click(a, button);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Fills the road-insurance form for a trailer and submits it. */
    private void submitRoadInsurance(InsureActivity insure, String phone, String oddNumber) throws Exception {
        // Address, route and departure time are set with setText because they are picker buttons
        // rather than typed fields.
        type(insure, R.id.BuyInsurance_AssurerName, "张三");
        ((TextView) insure.findViewById(R.id.BuyInsurance_Address)).setText("浙江杭州");
        type(insure, R.id.BuyInsurance_Phone, phone);
        // The goods type comes back from its picker as an activity result with name, value and
        // code extras.
        click(insure, R.id.Insurance_GoodsType);
        shadowOf(insure).receiveResult(next(insure), Activity.RESULT_OK, new Intent().putExtra("name", "日用品").putExtra("value", "0101").putExtra("code", "A01"));
        type(insure, R.id.Insurance_GoodsValue, "10000");
        // Laying the form out at 400 then 800 pixels gives it a size change, and settle runs what
        // that change queues before the remaining fields are filled.
        View form = insure.findViewById(R.id.BuyInsurance_InsuranceInfo_Layout);
        form.layout(0, 0, 100, 400);
        form.layout(0, 0, 100, 800);
        settle();
        type(insure, R.id.Insurance_GoodsWeight, "2");
        type(insure, R.id.Insurance_OddNumbers, oddNumber);
        // Packing type, transport mode and car type each take the first item of their chooser. The
        // car type is followed by both a head plate and a trailer plate.
        choose(insure, R.id.Insurance_PackingType, 0);
        choose(insure, R.id.Insurance_TransportMode, 0);
        choose(insure, R.id.Insurance_CarTypeBtn, 0);
        type(insure, R.id.Insurance_HeadstockNumber, "浙A12345");
        type(insure, R.id.Insurance_CarHangingNumber, "123456");
        ((TextView) insure.findViewById(R.id.Insurance_TransportOrigin)).setText("浙江杭州");
        ((TextView) insure.findViewById(R.id.Insurance_TransportDestination)).setText("四川成都");
        ((TextView) insure.findViewById(R.id.Insurance_DepartureTime)).setText("2026年12月20日-8点");
        // The same phone number is entered again as the SMS number.
        type(insure, R.id.Insurance_AccountPassword, "123456");
        type(insure, R.id.Insurance_SMSNumber, phone);
        ((CheckBox) insure.findViewById(R.id.BuyInsurance_Protocol)).setChecked(true);
        // Submission is left to the caller, which checks either the next screen or a toast.
        click(insure, R.id.BuyInsurance_Submit_But);
    }

    @Test
    public void roadInsuranceOnATrailerIsStoredWithBothPlates() throws Exception {
        // The wallet password hash and a balance of 100 are put on the current account's map
        // before the form is opened.
        Map<String, Object> me = signedIn("13900000131", 2);
        me.put("walletPassword", "e14fcd72fc01736928c70c08a0328de5");
        me.put("balance", new BigDecimal("100"));
        InsureActivity insure = open(InsureActivity.class);
        // "YD001" fills the odd-numbers field; the second test uses a different value.
        submitRoadInsurance(insure, "13900000131", "YD001");
        // Completes the screen that the submit opened with RESULT_OK, after which the insure
        // screen starts the policy details.
        shadowOf(insure).receiveResult(next(insure), Activity.RESULT_OK, null);

        // The conveyance shown joins the head plate and the trailer plate with "/", then adds the
        // trailer suffix to the trailer plate.
        MyInsureDetailsActivity details = open(MyInsureDetailsActivity.class, next(insure));
        assertEquals("浙A12345/123456挂", text(details.getWindow().getDecorView(), R.id.MyInsure_details_conveyanceName));
        // Confirming the policy and accepting the dialog's positive button must store that same
        // joined text as the transport of the first picc row.
        click(details, R.id.MyInsure_details_Submit);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("浙A12345/123456挂", server.table("picc").get(0).get("transport"));
    }

    @Test
    public void roadInsuranceWhenTheBalanceCouldNotBeReadSaysSo() throws Exception {
        // The current user is a shipper with no balance set, and the property is unreachable only
        // while the insure screen opens.
        signedIn("13900000132", 2);
        System.setProperty("linan.server", "http://127.0.0.1:1");
        InsureActivity insure = open(InsureActivity.class);
        // Restored before submitting, so only the balance read made on opening has failed.
        System.setProperty("linan.server", server.baseUrl());
        submitRoadInsurance(insure, "13900000132", "YD002");
        // Submitting with an unread balance must stop with the "balance query failed" toast.
        assertEquals("账户余额查询失败，请稍后重试", toast());
    }

    @Test
    public void freightPricesForWholeCarsAndLessThanTruckload() throws Exception {
        signedIn("13900000041", 2);
        // Two whole-car quotes for the same route that differ by car length and price.
        server.insert("bargaining", StubServer.map("loadPlace", "杭州", "destination", "上海", "cartypename", "平板车", "carlen", "9.6",
                "payTotal", "1200", "QTY", "20吨", "loadDate", "2026-12-01"));
        server.insert("bargaining", StubServer.map("loadPlace", "杭州", "destination", "上海", "cartypename", "平板车", "carlen", "6.8",
                "payTotal", "800", "QTY", "10吨", "loadDate", "2026-12-01"));
        // Two less-than-truckload prices for the same city, one per ton and one per cubic metre.
        server.insert("reportingPeriod", StubServer.map("cityName", "杭州", "goodsType", "12", "goodsTypeName", "零担重货", "price", "180",
                "unit", "吨", "loadDate", "2026-12-01"));
        server.insert("reportingPeriod", StubServer.map("cityName", "杭州", "goodsType", "13", "goodsTypeName", "零担轻货", "price", "60",
                "unit", "方", "loadDate", "2026-12-01"));
        // The whole-car list is the one shown first, with both quotes.
        TransportPricesActivity prices = open(TransportPricesActivity.class);
        assertEquals(2, rows(prices, R.id.TransportPrices_List));
        // Opens the car-length popup and clicks the item at position 5. The view passed to
        // performItemClick is built from the popup's own adapter.
        click(prices, R.id.TransportPrices_CarLength);
        ListView lens = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.transporPrice_topbtn_List);
        lens.performItemClick(lens.getAdapter().getView(5, null, lens), 5, 5);
        settle();
        // The filter leaves only the 9.6 quote, shown as its payTotal with a "¥" prefix.
        assertEquals(1, rows(prices, R.id.TransportPrices_List));
        assertEquals("¥1200", text(row(prices, R.id.TransportPrices_List, 0), R.id.vahicle_item_TextView_money));
        ((android.widget.RadioButton) prices.findViewById(R.id.transportPrices_freight)).setChecked(true);
        // Switching to the freight radio shows the two less-than-truckload rows.
        settle();
        assertEquals(2, rows(prices, R.id.TransportPrices_List));
    }

    @Test
    public void wholeCarPricesOpenedAgainShowEachRowOnce() throws Exception {
        signedIn("13900000042", 2);
        server.insert("bargaining", StubServer.map("loadPlace", "杭州", "destination", "上海", "cartypename", "平板车", "carlen", "9.6",
                "payTotal", "1200", "QTY", "20吨", "loadDate", "2026-12-01"));
        open(TransportPricesActivity.class);
        assertEquals(1, rows(open(TransportPricesActivity.class), R.id.TransportPrices_List));
    }
}
