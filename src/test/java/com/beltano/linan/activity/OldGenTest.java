/*
 * Robolectric tests that drive the app's screens against a StubServer. Each test seeds server
 * tables with insert, and many first log a user in through oldLogin. The test then opens an
 * activity, types and clicks through helpers inherited from ServerTest, and checks toasts, adapter
 * rows, started intents and stored server rows. Balances and fields are later read from the maps
 * that insert returned, so the tests rely on those maps reflecting the server's later updates.
 * Several tests set private fields through reflection to shorten or stop background loops so that
 * the tests finish.
 */
package com.beltano.linan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.beltano.linan.R;
import com.beltano.linan.activity.alipay.AlipayActivity;
import com.beltano.linan.activity.carActivity.BatchAlterActivity;
import com.beltano.linan.activity.carActivity.CarResource;
import com.beltano.linan.activity.carActivity.CarsInfo;
import com.beltano.linan.activity.creditLevel.Creditlevel_Member;
import com.beltano.linan.activity.goodsActivity.GoodsInfo;
import com.beltano.linan.activity.goodsActivity.GoodsResource;
import com.beltano.linan.activity.goodsActivity.TsGoods;
import com.beltano.linan.activity.goodsActivity.TsGoodsAll;
import com.beltano.linan.activity.goodsActivity.TsSingleGoodsShow;
import com.beltano.linan.activity.logisticsPrice.FullCarPriceActivity;
import com.beltano.linan.activity.logisticsPrice.PiecemealCarActivity;
import com.beltano.linan.activity.personalCentre.ElectronicWallet;
import com.beltano.linan.activity.personalCentre.ModifyInfo;
import com.beltano.linan.activity.personalCentre.ModifyPWD;
import com.beltano.linan.activity.personalCentre.MyGoodsSource;
import com.beltano.linan.activity.personalCentre.PersonalActivity;
import com.beltano.linan.activity.qr.QRActvity;
import com.beltano.linan.activity.qr.LAcxtQRActvity;
import com.beltano.linan.activity.personalCentre.About;
import com.beltano.linan.activity.personalCentre.MyFavorite;
import com.beltano.linan.activity.releaseGoods.ReleaseGoods;
import com.beltano.linan.activity.toolbox.BaiduMapActivity;
import com.beltano.linan.activity.toolbox.InfoLocation;
import com.beltano.linan.activity.toolbox.Navigation;
import com.beltano.linan.activity.toolbox.ToolboxActivity;
import com.beltano.linan.autonavi.CustomItemizedOverlay;
import com.beltano.linan.status.StatusCheckingActivity;
import com.beltano.linan.util.database.DatabaseHelper;
import android.content.ContentValues;
import android.view.View;
import android.webkit.WebView;
import com.beltano.linan.activity.releaseCars.ReleaseCars;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.http.HTTPUtil;
import com.beltano.linan.service.ComplainGoodsService;
import com.beltano.linan.stub.StubServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The oldest generation's screens, from the splash screen on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OldGenTest extends ServerTest {

    /** An activity/ account (AuthRoutes' table) stored in prefs "login" as LoginActivity leaves it. */
    protected Map<String, Object> oldLogin(String name, double balance) {
        // The balance is stored only on the server row. The returned map carries the generated id,
        // which is used below as user_ID.
        Map<String, Object> a = server.insert("account", StubServer.map("mobile", "13800000001", "userName", name, "password", "pw1",
                "userType", 1, "balance", balance));
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
        // haveMoney starts at "0", so a screen that shows the server balance proves it fetched
        // that balance. commit writes synchronously, so the values are in place before the screen
        // under test reads them.
        sp.edit().putBoolean("login_state", true).putString("user_ID", String.valueOf(a.get("id"))).putString("UserName", name)
                .putString("User_name", name).putString("password", "pw1").putString("haveMoney", "0").putString("userCheck", "Y").commit();
        return a;
    }

    /** Position of the named province in a picker's entries (asset city_01.xml). */
    private static int indexOf(android.widget.Adapter entries, String name) {
        // Entries are compared by String.valueOf, so items of any type match by their text, and
        // the first match wins.
        for (int i = 0; i < entries.getCount(); i++) if (name.equals(String.valueOf(entries.getItem(i)))) return i;
        throw new AssertionError(name + " is not offered");
    }

    @Test
    public void splashOpensMenuWithServerBalanceAndUpdatePrompt() throws Exception {
        // The 12.5 balance exists only on the server at this point, while the prefs still hold 0.
        oldLogin("wang", 12.5);
        // The version row with verCode 99 is what the update dialog checked at the end of this
        // test responds to.
        server.insert("version", StubServer.map("verCode", "99", "verName", "9.9", "apkname", "linan.apk", "apkUrl",
                server.baseUrl() + "/apk/linan.apk", "autoUpdateString", "修复问题", "publishTime", "2026-12-01"));

        InitialActivity splash = open(InitialActivity.class);
        // Waits 3.2 s of real time, then runs 0.5 s of looper time, so a delayed switch from the
        // splash screen has fired before next is read.
        Thread.sleep(3200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent menuIntent = next(splash);
        assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());

        MainMenuActivity menu = open(MainMenuActivity.class, menuIntent);
        // Both the shown label and the stored haveMoney must change from 0 to the server's 12.5.
        assertEquals("[账户余额:12.5元]", ((TextView) menu.findViewById(R.id.tv_haveMoney)).getText().toString());
        assertEquals("12.5", menu.getSharedPreferences("login", Context.MODE_PRIVATE).getString("haveMoney", ""));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
    }

    @Test
    public void loginStoresTheProfileAndOpensTheMenu() throws Exception {
        server.insert("account", StubServer.map("mobile", "13800000002", "userName", "li", "password", "pw2", "userType", 2,
                "balance", 3, "realName", "李四"));
        // The device id set on the telephony shadow is the mac the login screen sends. A later
        // login of the same user with a different mac is what forces this session off.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_userName, "li");
        type(login, R.id.ed_password, "bad");
        // A wrong password shows the error toast and the screen stays open.
        click(login, R.id.login_btn);
        assertEquals("用户名或密码错误", toast());

        type(login, R.id.ed_password, "pw2");
        // HeartBeat is set to 200 through reflection before the successful login, so the shortened
        // value is in effect when the periodic check starts.
        Field beat = LoginActivity.class.getDeclaredField("HeartBeat");
        beat.setAccessible(true);
        beat.setInt(login, 200);
        click(login, R.id.login_btn);
        SharedPreferences sp = login.getSharedPreferences("login", Context.MODE_PRIVATE);
        assertTrue(sp.getBoolean("login_state", false));
        assertEquals("李四", sp.getString("Real_Name", ""));
        assertEquals("3", sp.getString("haveMoney", ""));
        // A successful login stores the real name and balance from the server row, starts the menu
        // and finishes the login screen.
        assertEquals(MainMenuActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        // After half a second of heartbeats the user is still logged in, because no other device
        // has logged in yet.
        Thread.sleep(500);
        assertTrue(sp.getBoolean("login_state", false));
        // A second login of the same account is made directly over HTTP with a different mac. The
        // screen must then open UpLineActivity, clear login_state, and post notification 1001 with
        // the logged-out title.
        HTTPUtil.postData(server.baseUrl() + "/WjUser/ValidateUser", Arrays.<NameValuePair>asList(new BasicNameValuePair("username", "li"),
                new BasicNameValuePair("password", "pw2"), new BasicNameValuePair("mac", "860000000000002")));
        // Polls up to 30 times at 100 ms, about 3 s, until a started activity appears.
        for (int i = 0; i < 30 && shadowOf(login).peekNextStartedActivity() == null; i++) Thread.sleep(100);
        assertEquals(UpLineActivity.class.getName(), next(login).getComponent().getClassName());
        assertFalse(sp.getBoolean("login_state", true));
        assertEquals("下线通知", shadowOf((NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001)
                .extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void heartbeatKeepsAUserWithAPlusInTheNameLoggedIn() throws Exception {
        // The user name contains '+', the case this test covers. Heartbeats for such a name must
        // not log the user out.
        server.insert("account", StubServer.map("mobile", "13800000004", "userName", "li+1", "password", "pw4", "userType", 2, "balance", 0));
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000004");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_userName, "li+1");
        type(login, R.id.ed_password, "pw4");
        Field beat = LoginActivity.class.getDeclaredField("HeartBeat");
        beat.setAccessible(true);
        beat.setInt(login, 200);
        click(login, R.id.login_btn);
        assertEquals(MainMenuActivity.class.getName(), next(login).getComponent().getClassName());
        Thread.sleep(800);
        // After 800 ms of heartbeats, clearing run stops the loop. No activity may have been
        // started and login_state must still be true.
        Field run = LoginActivity.class.getDeclaredField("run");
        run.setAccessible(true);
        run.setBoolean(login, false);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertTrue(login.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("login_state", false));
    }

    @Test
    public void heartbeatOfAnEarlierLoginStopsAtTheNextLogin() throws Exception {
        server.insert("account", StubServer.map("mobile", "13800000005", "userName", "li", "password", "pw5", "userType", 2, "balance", 0));
        server.insert("account", StubServer.map("mobile", "13800000006", "userName", "wu", "password", "pw6", "userType", 2, "balance", 0));
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000005");
        Field beat = LoginActivity.class.getDeclaredField("HeartBeat");
        beat.setAccessible(true);
        LoginActivity login = null;
        // Two users log in one after the other, each on a fresh LoginActivity. login keeps the
        // second instance for the checks below.
        for (String[] user : new String[][] {{"li", "pw5"}, {"wu", "pw6"}}) {
            login = open(LoginActivity.class);
            type(login, R.id.ed_userName, user[0]);
            type(login, R.id.ed_password, user[1]);
            beat.setInt(login, 200);
            click(login, R.id.login_btn);
        }
        // The first user now logs in again directly over HTTP with a mac that neither screen used.
        HTTPUtil.postData(server.baseUrl() + "/WjUser/ValidateUser", Arrays.<NameValuePair>asList(new BasicNameValuePair("username", "li"),
                new BasicNameValuePair("password", "pw5"), new BasicNameValuePair("mac", "860000000000009")));
        Thread.sleep(800); // li now logged in elsewhere: only a heartbeat left from li's login would log wu out
        Field run = LoginActivity.class.getDeclaredField("run");
        run.setAccessible(true);
        // Only the second screen's loop is stopped before checking that login_state was not
        // cleared.
        run.setBoolean(login, false);
        assertTrue(login.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("login_state", false));
    }

    @Test
    public void findGoodsListsAndFiltersByOrigin() throws Exception {
        // Two goods rows with different origin provinces.
        server.insert("goods", StubServer.map("UserName", "zhao", "UserId", "1", "GoodsName", "钢材", "FromProv", "浙江", "FromCity", "杭州市",
                "ToProv", "江苏", "ToCity", "南京市", "CarTypeNo", "平板车", "CarTypeName", "平板车", "CarLength", "9.6", "LinkMobile", "13700000001",
                "PublicDate", "2026-12-01", "Status", "N", "Latitude", null, "Longitude", null));
        server.insert("goods", StubServer.map("UserName", "zhao", "UserId", "1", "GoodsName", "家电", "FromProv", "广东", "FromCity", "广州市",
                "ToProv", "北京", "ToCity", "北京市", "CarTypeNo", "厢式车", "CarTypeName", "厢式车", "CarLength", "6.8", "LinkMobile", "13700000001",
                "PublicDate", "2026-12-02", "Status", "N", "Latitude", null, "Longitude", null));
        GoodsResource find = open(GoodsResource.class);
        ListView result = (ListView) find.findViewById(R.id.result);
        // Footer rows are subtracted so that only data rows count. Without a filter the screen
        // lists both goods.
        assertEquals(2, result.getAdapter().getCount() - result.getFooterViewsCount());

        Spinner origin = (Spinner) find.findViewById(R.id.province1);
        // The province is selected by its text, so the test does not depend on the picker's order.
        origin.setSelection(indexOf(origin.getAdapter(), "浙江"));
        // Lets the work triggered by the selection finish before the search is clicked.
        settle();
        click(find, R.id.btn_search);
        assertEquals(1, result.getAdapter().getCount() - result.getFooterViewsCount());
        // Only the row from the chosen province remains, and its name text contains its goods
        // name.
        assertTrue(((Map<?, ?>) result.getAdapter().getItem(0)).get("goods_name_text").toString().contains("钢材"));
    }

    @Test
    public void findGoodsMapHasNoMarkerLeftFromAnEarlierSearch() throws Exception {
        server.insert("goods", StubServer.map("UserName", "zhao", "UserId", "1", "GoodsName", "钢材", "FromProv", "浙江", "FromCity", "杭州市",
                "ToProv", "江苏", "ToCity", "南京市", "CarTypeNo", "平板车", "CarTypeName", "平板车", "CarLength", "9.6", "LinkMobile", "13700000001",
                "PublicDate", "2026-12-01", "Status", "N", "Latitude", "30.27", "Longitude", "120.15"));
        GoodsResource find = open(GoodsResource.class);
        click(find, R.id.title_btn_search);
        com.amap.mapapi.map.MapView map = (com.amap.mapapi.map.MapView) find.findViewById(R.id.mapView);
        // The goods coordinates are given in microdegrees, 30.27 × 1e6 = 30270000 and 120.15 × 1e6
        // = 120150000, and are converted to screen pixels.
        android.graphics.Point at = map.getProjection().toPixels(new com.amap.mapapi.core.GeoPoint(30270000, 120150000), null);
        // A lone ACTION_UP at that spot is the tap the map reacts to. The same event object is
        // dispatched again after the second search.
        android.view.MotionEvent tap = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, at.x, at.y - 5, 0);
        map.dispatchTouchEvent(tap); // just above the point, on the marker
        TextView popup = (TextView) map.findViewById(R.id.tv_goods_name);
        // Tapping the marker fills the popup with the goods name.
        assertEquals("货物名称:钢材", popup.getText().toString());

        click(find, R.id.title_btn_search);
        Spinner origin = (Spinner) find.findViewById(R.id.province1);
        origin.setSelection(indexOf(origin.getAdapter(), "广东"));
        settle();
        click(find, R.id.btn_search); // finds nothing, so the map has no marker
        // The popup is cleared first, so any text after the second tap could only come from a
        // marker left over from the earlier search.
        popup.setText("");
        map.dispatchTouchEvent(tap);
        assertEquals("", popup.getText().toString());
    }

    @Test
    public void myGoodsShowsComplaintCountAndMarksTraded() throws Exception {
        oldLogin("zhao", 1);
        Map<String, Object> goods = server.insert("goods", StubServer.map("UserName", "zhao", "GoodsName", "钢材", "FromProv", "浙江",
                "FromCity", "杭州市", "ToProv", "江苏", "ToCity", "南京市", "CarTypeName", "平板车", "CarLength", "9.6", "PublicDate", "2026-12-01",
                "Status", "N", "ComplaintCount", 2, "Latitude", null, "Longitude", null));
        MyGoodsSource mine = open(MyGoodsSource.class);
        ListView list = (ListView) mine.findViewById(R.id.result);
        // The list item text shows the complaint count taken from the server row.
        assertEquals("投诉次数：2", ((Map<?, ?>) list.getAdapter().getItem(0)).get("complaints_times_text"));

        // populateItems makes the list create its row views, so the status button inside the first
        // row can be clicked.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.status_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming the dialog changes the server row's Status from N to S.
        assertEquals("S", goods.get("Status"));
    }

    @Test
    public void companyCreditSearchListsMatchingCompanies() throws Exception {
        // Two companies are seeded. Typing part of one company's name leaves only that company in
        // the list.
        server.insert("credit", StubServer.map("operation", "CompanyCredit", "company_id", "11", "company_name", "杭州快运", "header", "周",
                "creadit_level", "AAA", "main_business", "零担"));
        server.insert("credit", StubServer.map("operation", "CompanyCredit", "company_id", "12", "company_name", "广州物流", "header", "吴",
                "creadit_level", "A", "main_business", "整车"));
        Creditlevel_Member credit = open(Creditlevel_Member.class);
        ListView list = (ListView) credit.findViewById(R.id.result);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        type(credit, R.id.ed_username, "杭州");
        click(credit, R.id.btn_search);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("公司名称：杭州快运", ((Map<?, ?>) list.getAdapter().getItem(0)).get("company"));
    }

    @Test
    public void walletShowsTheServerBalanceAndAlipayStaysUnpaid() throws Exception {
        oldLogin("qian", 8.5);
        PayActivity pay = open(PayActivity.class);
        // The wallet button starts ElectronicWallet, which shows the server balance of 8.5 by
        // itself.
        click(pay, R.id.Pay_Purse_But);
        Activity wallet = open(ElectronicWallet.class, next(pay));
        assertEquals("8.5", ((TextView) wallet.findViewById(R.id.tv_haveMoney)).getText().toString());

        click(pay, R.id.Pay_Alipay_But);
        Activity alipay = open(AlipayActivity.class, next(pay));
        // The payment form's views have no ids, so the amount field and the pay button are reached
        // as the first and second child of the content's root.
        ViewGroup form = (ViewGroup) ((ViewGroup) alipay.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("50");
        form.getChildAt(1).performClick();
        assertEquals("支付未完成", toast());
        // An unfinished payment leaves the server balance at 8.5.
        assertEquals(8.5, server.find("account", "userName", "qian").get("balance"));
    }

    @Test
    public void registerChecksTheRealNameThenCreatesTheAccount() throws Exception {
        // The mobile number arrives as an intent extra and is expected on the new account row.
        Register register = open(Register.class, new Intent(RuntimeEnvironment.getApplication(), Register.class).putExtra("mobile", "13512345678"));
        type(register, R.id.ed_name_1, "zhoulin");
        type(register, R.id.ed_password_1, "secret9");
        type(register, R.id.ed_comfirmPwd_1, "secret9");
        // A one-character real name fails the 2-to-15-character rule named in the toast.
        type(register, R.id.ed_real_name, "周");
        type(register, R.id.ed_certificate, "330102199001011234");
        type(register, R.id.ed_company_name, "周林物流");
        ((CheckBox) register.findViewById(R.id.register_cb)).setChecked(true);
        click(register, R.id.phone_Ok_btn2);
        assertEquals("真实姓名必须是2到15个汉字!", toast());

        type(register, R.id.ed_real_name, "周林");
        // Choosing the personal type hides the company field, and the account is then stored with
        // userType 2.
        click(register, R.id.personal);
        assertEquals(View.GONE, register.findViewById(R.id.ed_company_name).getVisibility());
        click(register, R.id.phone_Ok_btn2);
        assertEquals("注册成功！", toast());
        Map<String, Object> account = server.find("account", "userName", "zhoulin");
        assertEquals(2, account.get("userType"));
        assertEquals("secret9", account.get("password"));
        assertEquals("13512345678", account.get("mobile"));
        Intent login = next(register);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen opens with the new user name passed along.
        assertEquals("zhoulin", login.getStringExtra("userName"));
    }

    @Test
    public void passwordResetWithTheSmsCodeSetsTheNewPassword() throws Exception {
        server.insert("account", StubServer.map("mobile", "13600000003", "userName", "wu", "password", "old1", "userType", 1));
        GetPasswordActivity reset = open(GetPasswordActivity.class);
        type(reset, R.id.reset_userName_edt, "wu");
        assertEquals("获取验证码", ((TextView) reset.findViewById(R.id.reset_getAuthCode_btn)).getText().toString());
        click(reset, R.id.reset_getAuthCode_btn);
        // Types a code that differs from the one the server last sent to this number, whichever of
        // the two values that code is.
        type(reset, R.id.reset_authCode_edt, "000000".equals(server.lastSmsCode("13600000003")) ? "111111" : "000000");
        click(reset, R.id.reset_nextStep_btn);
        // A wrong code sets an error on the field instead of moving on to the next step.
        assertEquals("请输入正确的验证码", ((EditText) reset.findViewById(R.id.reset_authCode_edt)).getError().toString());

        // lastSmsCode reads the code the server recorded, so the test needs no real SMS.
        type(reset, R.id.reset_authCode_edt, server.lastSmsCode("13600000003"));
        click(reset, R.id.reset_nextStep_btn);
        GetPasswordNextActivity next = open(GetPasswordNextActivity.class, next(reset));
        type(next, R.id.reset_newPassword_edt, "new123");
        type(next, R.id.reset_newPassword2_edt, "new123");
        click(next, R.id.reset_submit_btn);
        assertEquals("new123", server.find("account", "userName", "wu").get("password"));
        assertEquals(LoginActivity.class.getName(), next(next).getComponent().getClassName());
    }

    @Test
    public void goodsComplaintIsStoredCountedAndListed() throws Exception {
        oldLogin("zheng", 1);
        Map<String, Object> goods = server.insert("goods", StubServer.map("UserName", "zhao", "UserId", "77", "GoodsName", "钢材"));
        String id = String.valueOf(goods.get("id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TsGoods.class)
                .putExtra("goods_ID", id).putExtra("goodsUserId", "77").putExtra("goodsUserName", "zhao");
        Activity complain = open(TsGoods.class, intent);
        ((Spinner) complain.findViewById(R.id.sp_ts_type)).setSelection(1);
        type(complain, R.id.ed_ts_content, "电话打不通");
        click(complain, R.id.bt_ts_comit);

        // Submitting raises the goods row's ComplaintCount to 1 and stores a complaint row with
        // the type and the complainant's name. The screen's own list then shows that complaint.
        assertEquals(1, goods.get("ComplaintCount"));
        Map<String, Object> row = server.find("complaint", "resources_id", id);
        assertEquals(2, row.get("type_id"));
        assertEquals("zheng", row.get("complainant_name"));
        ListView list = (ListView) complain.findViewById(R.id.ts_list);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        // the publisher's poller is told, and the notification lists the goods and its complaints
        complain.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("user_ID", "77").commit();
        ComplainGoodsService poller = Robolectric.buildService(ComplainGoodsService.class).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) complain.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 5 s, in 50 polls of 100 ms, for notification 1001.
        for (int i = 0; i < 50 && shadowOf(nm).getNotification(1001) == null; i++) Thread.sleep(100);
        Field polling = ComplainGoodsService.class.getDeclaredField("flg");
        polling.setAccessible(true);
        // Clearing flg stops the service's loop once the notification exists.
        polling.setBoolean(poller, false);
        Notification told = shadowOf(nm).getNotification(1001);
        // The notification text names the complaint type chosen above.
        assertEquals("你发布的货源被投诉了：错误的联系方式", told.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent opens the list of complained-about goods, which shows
        // a count of 1.
        TsGoodsAll all = started(TsGoodsAll.class, shadowOf(told.contentIntent).getSavedIntent());
        ListView goodsList = (ListView) all.findViewById(R.id.ts_goods_all);
        assertEquals("被投诉次数：1", ((Map<?, ?>) goodsList.getAdapter().getItem(0)).get("resourcesCount"));
        // Clicking the first item opens the single-goods view, whose rows name the complainant.
        goodsList.performItemClick(null, 0, 0);
        Activity single = started(TsSingleGoodsShow.class, next(all));
        assertEquals("投诉人：zheng", ((Map<?, ?>) ((ListView) single.findViewById(R.id.ts_goods_single_list)).getAdapter().getItem(0)).get("complainant"));

        // a complaint on goods gone meanwhile is taken back
        Activity gone = open(TsGoods.class, new Intent(intent).putExtra("goods_ID", "999"));
        type(gone, R.id.ed_ts_content, "电话打不通");
        click(gone, R.id.bt_ts_comit);
        assertEquals("服务器繁忙，投诉失败！", toast());
        assertTrue(server.where("complaint", "resources_id", "999").isEmpty());
    }

    @Test
    public void complaintWithAnEmptyFieldIsStillNotified() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("user_ID", "77").commit();
        // complainant_name is null, the empty field the test name refers to. The notification must
        // still be posted and show type 1's label.
        server.insert("complaint", StubServer.map("resources_id", "5", "kinds_id", "1", "complainant_id", "12", "complainant_name", null,
                "respondent_id", "77", "respondent_name", "zhao", "content", "电话打不通", "type_id", 1, "timestamp", "2026-12-01 10:00:00"));
        ServiceController<ComplainGoodsService> poller = Robolectric.buildService(ComplainGoodsService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 50 && shadowOf(nm).getNotification(1001) == null; i++) Thread.sleep(100);
        // destroy stops the service before the notification is read.
        poller.destroy();
        Notification told = shadowOf(nm).getNotification(1001);
        assertEquals("你发布的货源被投诉了：货已走", told.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void personalCentreChangesThePasswordAndShowsTheQrCode() throws Exception {
        Map<String, Object> me = oldLogin("feng", 1);
        PersonalActivity centre = open(PersonalActivity.class);
        click(centre, R.id.modifyPwd_layout);
        Activity modify = open(ModifyPWD.class, next(centre));
        // A wrong old password is rejected. Only the second attempt, which uses the password
        // oldLogin stored, changes the server row.
        type(modify, R.id.ed_oldPWD, "wrong1");
        type(modify, R.id.ed_newPWD, "newpw1");
        type(modify, R.id.ed_comfirm_password, "newpw1");
        click(modify, R.id.btn_modifyPWD);
        assertEquals("用户名或密码错误，请重新输入", toast());
        type(modify, R.id.ed_oldPWD, "pw1");
        type(modify, R.id.ed_newPWD, "newpw1");
        type(modify, R.id.ed_comfirm_password, "newpw1");
        click(modify, R.id.btn_modifyPWD);
        assertEquals("密码修改成功", toast());
        assertEquals("newpw1", server.find("account", "userName", "feng").get("password"));

        click(centre, R.id.QR_Install);
        Activity qr = open(QRActvity.class, next(centre));
        ImageView img = (ImageView) qr.findViewById(R.id.qrimage);
        // A BitmapDrawable in the image view shows that a QR bitmap was generated and set.
        assertTrue(img.getDrawable() instanceof BitmapDrawable);

        click(centre, R.id.lacxt);
        Activity lacxt = started(LAcxtQRActvity.class, next(centre));
        assertTrue(((ImageView) lacxt.findViewById(R.id.qrimage)).getDrawable() instanceof BitmapDrawable);
        // The second QR screen records a qrcode row whose user is the logged-in account's id.
        assertEquals(String.valueOf(me.get("id")), server.table("qrcode").get(0).get("user"));
        click(centre, R.id.about_layout);
        assertEquals("关于我们", ((TextView) started(About.class, next(centre)).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void changingThePasswordRefusesAShortOnePaddedWithSpaces() throws Exception {
        oldLogin("feng", 1);
        Activity modify = open(ModifyPWD.class);
        type(modify, R.id.ed_oldPWD, "pw1");
        // The value is 8 characters padded but only 4 after trimming, so the 6-to-32 length rule
        // must count the trimmed text, and the old password stays.
        type(modify, R.id.ed_newPWD, "  abcd  ");
        type(modify, R.id.ed_comfirm_password, "  abcd  ");
        click(modify, R.id.btn_modifyPWD);
        assertEquals("请输入6-32位的密码!", toast());
        assertEquals("pw1", server.find("account", "userName", "feng").get("password"));
    }

    @Test
    public void personalCentreEditsTheProfileTheServerHolds() throws Exception {
        Map<String, Object> me = oldLogin("he", 1);
        // These fields are added to the server row after login, so the edit screen has to load
        // them from the server.
        me.putAll(StubServer.map("idNumber", "330102199001011234", "companyName", "何氏物流"));
        PersonalActivity centre = open(PersonalActivity.class);
        click(centre, R.id.modify_info_layout);
        Activity edit = started(ModifyInfo.class, next(centre));
        assertEquals("he", ((TextView) edit.findViewById(R.id.ed_user_name)).getText().toString());
        assertEquals("何氏物流", ((TextView) edit.findViewById(R.id.ed_company_name)).getText().toString());
        assertEquals("13800000001", ((TextView) edit.findViewById(R.id.ed_mobile_num)).getText().toString());
        type(edit, R.id.ed_real_name, "何明");
        // A 7-digit mobile number fails the check after the confirm dialog, while the 11-digit
        // number that follows is saved.
        type(edit, R.id.ed_mobile_num, "1380000");
        click(edit, R.id.btn_modify_info);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("请输入正确的手机号码!", toast());

        type(edit, R.id.ed_mobile_num, "13912345678");
        click(edit, R.id.btn_modify_info);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("保存成功", toast());
        assertEquals("13912345678", me.get("mobile"));
        assertEquals("何明", me.get("realName"));
        // idNumber was not edited and must survive the save unchanged.
        assertEquals("330102199001011234", me.get("idNumber"));
    }

    @Test
    public void goodsDetailsChargeOneViewThenDialTheOwner() throws Exception {
        Map<String, Object> me = oldLogin("chen", 1.0);
        Map<String, Object> goods = server.insert("goods", StubServer.map("UserName", "zhao", "UserId", "77", "GoodsName", "钢材", "Weight", "20吨",
                "FromProv", "浙江", "FromCity", "杭州市", "ToProv", "江苏", "ToCity", "南京市", "CarTypeName", "平板车", "CarLength", "9.6",
                "LinkMobile", "13700000001", "PublicDate", "2026-12-01", "SentDate", "2026-12-03", "Status", "N", "Price", "面议",
                "Pack", "托盘", "GoodsCategory", "设备", "Information", "", "ComplaintCount", 0, "Latitude", null, "Longitude", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfo.class)
                .putExtra("Id", String.valueOf(goods.get("id")));
        Activity info = open(GoodsInfo.class, intent);
        assertEquals("钢材", ((TextView) info.findViewById(R.id.tv_goods_name)).getText().toString());

        click(info, R.id.btn_contact_way);
        // Confirming the charge dialog takes one view fee: the balance goes from 1.0 to 0.95,
        // which is 0.05 per view, and one view row naming the viewer is stored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = next(info);
        // The next intent dials the goods' link mobile directly with ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        assertEquals(0.95, (Double) me.get("balance"), 1e-9);
        assertEquals(1, server.where("view", "clickman", "chen").size());
    }

    @Test
    public void goodsDetailsKeepTheCityBesideAnEmptyProvinceAndLetAPaidViewerComplain() throws Exception {
        oldLogin("chen", 1.0);
        // The province fields are empty, and the origin and destination texts must still show the
        // city names.
        Map<String, Object> goods = server.insert("goods", StubServer.map("UserName", "zhao", "UserId", "77", "GoodsName", "钢材", "Weight", "20吨",
                "FromProv", "", "FromCity", "杭州市", "ToProv", "", "ToCity", "南京市", "CarTypeName", "平板车", "CarLength", "9.6",
                "LinkMobile", "13700000001", "PublicDate", "2026-12-01", "SentDate", "2026-12-03", "Status", "N", "Price", "面议",
                "Pack", "托盘", "GoodsCategory", "设备", "Information", "", "ComplaintCount", 0, "Latitude", null, "Longitude", null));
        String id = String.valueOf(goods.get("id"));
        // Because a view row already exists for this viewer, the complain button goes straight to
        // TsGoods.
        server.insert("view", StubServer.map("clickman", "chen", "resource", id, "type", 1)); // paid for on another phone
        Activity info = open(GoodsInfo.class, new Intent(RuntimeEnvironment.getApplication(), GoodsInfo.class).putExtra("Id", id));
        assertEquals("杭州市", ((TextView) info.findViewById(R.id.tv_origin)).getText().toString());
        assertEquals("南京市", ((TextView) info.findViewById(R.id.tv_destination)).getText().toString());

        click(info, R.id.btn_ts);
        assertEquals(TsGoods.class.getName(), next(info).getComponent().getClassName());
    }

    @Test
    public void findCarsListsEachCarOnceAndFiltersByRoute() throws Exception {
        // Two cars with different main roads. A route filter on one city keeps only the car whose
        // MainRoad contains it.
        for (String[] c : new String[][] {{"浙A12345", "杭州,南京"}, {"粤B67890", "广州,北京"}})
            server.insert("cars", StubServer.map("Human", "sun", "CarNo", c[0], "MainRoad", c[1], "CarType", "平板车", "CarTypeName", "平板车",
                    "CarLength", "9.6", "DriverPhone", "13700000002", "Fax", "空车", "LocationCity", "杭州", "LocationAddress", "杭州",
                    "LocationDate", "2026-12-01", "Latitude", null, "Longitude", null));
        CarResource find = open(CarResource.class);
        ListView list = (ListView) find.findViewById(R.id.result);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        type(find, R.id.ed_main_line, "南京");
        click(find, R.id.btn_search);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(((Map<?, ?>) list.getAdapter().getItem(0)).get("txt_CarNo").toString().startsWith("车牌号：浙A"));
    }

    @Test
    public void findCarsLoadsTheNextPageOnceWhenScrolledToTheEnd() throws Exception {
        // Thirteen cars, with i running from 10 to 22, so a first page of 10 leaves 3 for the next
        // page.
        for (int i = 10; i < 23; i++)
            server.insert("cars", StubServer.map("Human", "sun", "CarNo", "浙A123" + i, "MainRoad", "杭州,南京", "CarType", "平板车", "CarTypeName", "平板车",
                    "CarLength", "9.6", "DriverPhone", "13700000002", "Fax", "空车", "LocationCity", "杭州", "LocationAddress", "杭州",
                    "LocationDate", "2026-12-01", "Latitude", null, "Longitude", null));
        CarResource find = open(CarResource.class);
        ListView list = (ListView) find.findViewById(R.id.result);
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Scrolls to the last row, then reports the idle state twice. The second report must not
        // fetch the same page again.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int idle = android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        find.onScrollStateChanged(list, idle);
        find.onScrollStateChanged(list, idle);
        settle();
        assertEquals(13, list.getAdapter().getCount() - list.getFooterViewsCount());
        java.util.Set<Object> ids = new java.util.HashSet<>();
        for (int i = 0; i < 13; i++) ids.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("car_id"));
        // Thirteen distinct car ids show that no row repeats: 10 + 3 = 13.
        assertEquals(13, ids.size());
    }

    @Test
    public void priceIndexListsQuotesForTheChosenRoute() throws Exception {
        server.insert("price", StubServer.map("payTotal", "3200", "cartypename", "平板车", "QTY", "30", "carlen", "9.6", "loadDate", "2026-12-01",
                "loadPlace", "杭州", "destination", "南京"));
        server.insert("price", StubServer.map("payTotal", "5100", "cartypename", "厢式车", "QTY", "10", "carlen", "6.8", "loadDate", "2026-12-02",
                "loadPlace", "广州", "destination", "北京"));
        FullCarPriceActivity price = open(FullCarPriceActivity.class);
        ListView list = (ListView) price.findViewById(R.id.result);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Filtering on the loading place keeps the quote that starts there and shows its payTotal
        // as the price text.
        type(price, R.id.edt_beginArea, "广州");
        click(price, R.id.btn_search);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("5100", ((Map<?, ?>) list.getAdapter().getItem(0)).get("priceTv"));
    }

    @Test
    public void priceIndexLoadsTheNextPageOnceWithTheFilterPanelClosed() throws Exception {
        // Twelve quotes. After the scroll the list must hold all 12 with no repeated page, and the
        // filter panel must stay hidden.
        for (int i = 0; i < 12; i++)
            server.insert("price", StubServer.map("payTotal", String.valueOf(3000 + i), "cartypename", "平板车", "QTY", "30", "carlen", "9.6",
                    "loadDate", "2026-12-01", "loadPlace", "杭州", "destination", "南京"));
        FullCarPriceActivity price = open(FullCarPriceActivity.class);
        assertEquals(View.GONE, price.findViewById(R.id.search_dialog).getVisibility());
        ListView list = (ListView) price.findViewById(R.id.result);
        list.setSelection(list.getCount() - 1);
        settle();
        // Simulates a finished scroll at the end of the list: first the touch-scroll state, then
        // idle.
        price.onScrollStateChanged(list, ListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        price.onScrollStateChanged(list, ListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertEquals(12, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, price.findViewById(R.id.search_dialog).getVisibility());
    }

    @Test
    public void publishFromTheMenuWaitsUntilTheAccountIsReviewed() throws Exception {
        Map<String, Object> me = oldLogin("qian", 1);
        // With userCheck set to "1" in the prefs, the first tap on grid item 3 is refused with the
        // waiting-for-review toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("userCheck", "1").commit();
        MainMenuActivity menu = open(MainMenuActivity.class);
        GridView grid = (GridView) menu.findViewById(R.id.gridView1);
        grid.performItemClick(null, 3, 3);
        settle();
        assertEquals("审核后才可以发布资源，请耐心等待！", toast());

        // Setting examine to 2 on the server row, with the prefs unchanged, is enough for the
        // second tap to open ReleaseGoods in release mode.
        me.put("examine", 2);
        grid.performItemClick(null, 3, 3);
        settle();
        Intent release = next(menu);
        assertEquals(ReleaseGoods.class.getName(), release.getComponent().getClassName());
        assertEquals("release", release.getStringExtra("Type"));
    }

    /** Taps each field and picks the given entry of the list it shows. */
    private static void choose(Activity screen, int[][] choices) throws InterruptedException {
        // Each pair is a field id and the index of the item to pick in the dialog that the field
        // opens. The helper settles after each pick before tapping the next field.
        for (int[] choice : choices) {
            click(screen, choice[0]);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice[1]);
            settle();
        }
    }

    @Test
    public void piecemealPricesListByLineCityAndCarLength() throws Exception {
        // Seeds one city of kind whole with two car types priced 4800 and 3000, and one city of
        // kind zero with a line priced 260.
        Map<String, Object> beijing = server.insert("ltlCity", StubServer.map("kind", "whole", "area", "华北区", "name", "北京"));
        Object hangzhou = server.insert("ltlCity", StubServer.map("kind", "zero", "area", "华东区", "name", "杭州")).get("id");
        server.insert("ltlPrice", StubServer.map("type", "2", "goodsType", "12", "cityCode", hangzhou, "dTime", "2026-12-01",
                "pcname", "杭州-广州", "fprice", "260"));
        Object longCar = server.insert("ltlCarType", StubServer.map("cityCode", beijing.get("id"), "name", "9.6米")).get("id");
        Object shortCar = server.insert("ltlCarType", StubServer.map("cityCode", beijing.get("id"), "name", "6.8米")).get("id");
        for (Object[] p : new Object[][] {{longCar, "4800"}, {shortCar, "3000"}})
            server.insert("ltlPrice", StubServer.map("type", "1", "cityCode", beijing.get("id"), "carType", p[0], "dTime", "2026-12-01",
                    "pcname", "整车运输", "fprice", p[1]));
        PiecemealCarActivity price = open(PiecemealCarActivity.class);
        ListView list = (ListView) price.findViewById(R.id.lv_pcResult);
        assertEquals(2, list.getAdapter().getCount());

        choose(price, new int[][] {{R.id.edt_carTranType, 0}, {R.id.edt_tranLine, 1}, {R.id.edt_tranLineCity, 0}, {R.id.edt_tranCarLen, 1}});
        assertEquals("9.6米", ((TextView) price.findViewById(R.id.edt_tranCarLen)).getText().toString());
        click(price, R.id.btn_pcSearch);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("北京", ((Map<?, ?>) list.getAdapter().getItem(0)).get("c_cname"));
        assertEquals("4800元", ((Map<?, ?>) list.getAdapter().getItem(0)).get("fprice"));

        choose(price, new int[][] {{R.id.edt_carTranType, 1}, {R.id.edt_tranLine, 4}, {R.id.edt_tranLineCity, 0}});
        click(price, R.id.btn_pcSearch);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("260元", ((Map<?, ?>) list.getAdapter().getItem(0)).get("fprice"));
    }

    /** Logs in as sun and publishes 浙A12345 (江苏, 9.6 m, driver 孙师傅) with the given load. */
    private ReleaseCars publishCar(String load) throws Exception {
        oldLogin("sun", 1);
        ReleaseCars release = open(ReleaseCars.class);
        type(release, R.id.ed_licence, "浙A12345");
        click(release, R.id.ReleaseCars_AddOperationsDir_But);
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the province by its text in the dialog and confirms with the positive button.
        shadowOf(provinces).clickOnItem(indexOf(provinces.getListView().getAdapter(), "江苏"));
        provinces.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        ((Spinner) release.findViewById(R.id.sp_carType)).setSelection(3);
        type(release, R.id.ed_CarLength, "9.6");
        type(release, R.id.ed_dead_weight, load);
        type(release, R.id.ed_driver_name, "孙师傅");
        type(release, R.id.ed_driver_mobile, "13712345678");
        type(release, R.id.stop_area, "杭州");
        click(release, R.id.btn_release);
        return release;
    }

    @Test
    public void publishCarStoresItAndOpensMyCars() throws Exception {
        ReleaseCars release = publishCar("20");

        Map<String, Object> car = server.find("cars", "CarNo", "浙A12345");
        assertEquals("sun", car.get("Human"));
        assertEquals("高栏车", car.get("CarType"));
        assertEquals("江苏", car.get("MainRoad"));
        assertEquals(BatchAlterActivity.class.getName(), next(release).getComponent().getClassName());

        // One notaryOrder row with statusId 40 for the owner must show as 1 in the details' count.
        // The plate in the details keeps its first five characters and masks the rest.
        server.insert("notaryOrder", StubServer.map("customerId", server.find("account", "userName", "sun").get("id"), "statusId", 40));
        Activity details = open(CarsInfo.class, new Intent(RuntimeEnvironment.getApplication(), CarsInfo.class).putExtra("Id", String.valueOf(car.get("id"))));
        assertEquals("浙A123**", ((TextView) details.findViewById(R.id.tv_carNo)).getText().toString());
        assertEquals("孙师傅", ((TextView) details.findViewById(R.id.tv_driver)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_gongZ_num)).getText().toString());
    }

    @Test
    public void carDetailsWithoutADriverPhoneChargeNothing() throws Exception {
        Map<String, Object> me = oldLogin("chen", 1.0);
        Map<String, Object> car = server.insert("cars", StubServer.map("Human", "sun", "CarNo", "浙A12345", "Driver", "孙师傅", "DriverPhone", null,
                "CarLength", "9.6", "CarTypeName", "平板车", "DeadWeight", "20", "OwnName", "孙", "OwnPhone", "13700000002", "MainRoad", "杭州,南京",
                "FromAddr", "杭州", "PublicDate", "2026-12-01", "LocationDate", "2026-12-01", "LocationCity", "杭州", "LbsFrom", "2",
                "LocationAddress", "杭州", "Infomation", "", "StopArea", "杭州", "Fax", "空车", "Latitude", null, "Longitude", null));
        Activity details = open(CarsInfo.class, new Intent(RuntimeEnvironment.getApplication(), CarsInfo.class).putExtra("Id", String.valueOf(car.get("id"))));
        assertEquals("孙师傅", ((TextView) details.findViewById(R.id.tv_driver)).getText().toString());
        // With no DriverPhone, the contact button shows the no-contact toast and the balance stays
        // at 1.0, so nothing is charged.
        click(details, R.id.btn_contact_way);
        assertEquals("该货主没预留联系方式", toast());
        assertEquals(1.0, (Double) me.get("balance"), 1e-9);
    }

    @Test
    public void publishCarTakesTheLoadWithItsUnit() throws Exception {
        publishCar("20吨");
        // Entering the load with its unit stores only the number "20".
        assertEquals("20", server.find("cars", "CarNo", "浙A12345").get("DeadWeight"));
    }

    @Test
    public void publishGoodsOffersTheServerValiditiesAndListsItInMyGoods() throws Exception {
        oldLogin("qian", 1);
        // Two validity rows make the deadline spinner offer exactly two choices. Index 1 is stored
        // as Effectdays "7".
        server.insert("sourceday", StubServer.map("days", "3"));
        server.insert("sourceday", StubServer.map("days", "7"));
        ReleaseGoods release = open(ReleaseGoods.class, new Intent(RuntimeEnvironment.getApplication(), ReleaseGoods.class).putExtra("Type", "release"));
        Spinner days = (Spinner) release.findViewById(R.id.sp_deadline);
        assertEquals(2, days.getCount());
        days.setSelection(1);
        type(release, R.id.ed_goodsName, "钢材");
        type(release, R.id.ed_goods_weight, "20");
        ((Spinner) release.findViewById(R.id.sp_car_length)).setSelection(3);
        ((Spinner) release.findViewById(R.id.sp_car_type)).setSelection(2);
        // For the origin and then the destination: pick the province by its text, settle so the
        // city list refills, pick city 1, and settle again.
        for (Object[] spinners : new Object[][] {{R.id.sp_origin_province, "浙江", R.id.sp_origin_city}, {R.id.sp_destination_province, "江苏", R.id.sp_destination_city}}) {
            Spinner province = (Spinner) release.findViewById((Integer) spinners[0]);
            province.setSelection(indexOf(province.getAdapter(), (String) spinners[1]));
            settle();
            ((Spinner) release.findViewById((Integer) spinners[2])).setSelection(1);
            settle();
        }
        type(release, R.id.ed_contact_person, "钱");
        type(release, R.id.ed_mobile_num, "13912345678");
        click(release, R.id.btn_release);

        Map<String, Object> goods = server.find("goods", "GoodsName", "钢材");
        assertEquals("7", goods.get("Effectdays"));
        assertEquals("qian", goods.get("UserName"));
        assertEquals("9.6", goods.get("CarLength"));
        // FromAddr joins the province and city texts with nothing between them.
        assertEquals("浙江杭州市", goods.get("FromAddr"));
        MyGoodsSource mine = started(MyGoodsSource.class, next(release));
        ListView list = (ListView) mine.findViewById(R.id.result);
        assertEquals("货物名称：钢材", ((Map<?, ?>) list.getAdapter().getItem(0)).get("goods_name_text"));
    }

    @Test
    public void publishingGoodsSurvivesFailedReplies() throws Exception {
        oldLogin("li", 1);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ReleaseGoods.class).putExtra("Type", "modify").putExtra("IsEdit", true);
        // With an id that has no goods row, pressing the title button shows the network-failure
        // toast.
        click(open(ReleaseGoods.class, new Intent(edit).putExtra("Id", "99")), R.id.title_btn); // no such goods: nothing loaded
        assertEquals("网络请求数据失败，请检查您的网络状态，稍后再试！", toast());

        Map<String, Object> goods = server.insert("goods", StubServer.map("UserName", "li", "Effectdays", "3", "GoodsName", "钢材", "Weight", "20吨",
                "Cubage", "", "GoodsCategory", "", "Pack", "", "CarTypeName", "平板车", "CarLength", "9.6", "FromProv", "浙江", "FromCity", "杭州市",
                "FromAddr", "浙江杭州市", "ToProv", "江苏", "ToCity", "南京市", "ToAddr", "江苏南京市", "Price", "面议", "SentDate", "2026-12-01 10:00",
                "Information", "", "Status", "N", "LinkMan", "李", "CompanyName", "", "LinkMobile", "13912345678", "TelPhone", ""));
        ReleaseGoods form = open(ReleaseGoods.class, new Intent(edit).putExtra("Id", String.valueOf(goods.get("id"))));
        click(form, R.id.btn_trade_state);
        answer(AlertDialog.BUTTON_POSITIVE);
        System.setProperty("linan.server", "http://127.0.0.1:1"); // the network fails
        // Port 1 on localhost refuses the connection, so the save shows a failure toast and the
        // release button is enabled again.
        click(form, R.id.btn_release);
        assertEquals("保存失败", toast());
        assertTrue(form.findViewById(R.id.btn_release).isEnabled());
        ReleaseGoods release = open(ReleaseGoods.class, new Intent(RuntimeEnvironment.getApplication(), ReleaseGoods.class).putExtra("Type", "release"));
        assertEquals(1, ((Spinner) release.findViewById(R.id.sp_deadline)).getCount()); // no validities read: one empty choice
    }

    @Test
    public void toolboxMeasuresTheDistanceBetweenTwoPlaces() throws Exception {
        server.insert("place", StubServer.map("name", "Hangzhou", "lat", "30.27", "lon", "120.15"));
        server.insert("place", StubServer.map("name", "Shanghai", "lat", "31.23", "lon", "121.47"));
        ToolboxActivity box = open(ToolboxActivity.class);
        click(box, R.id.Toolbox_Ambulator_But);
        Activity nav = started(Navigation.class, next(box));
        type(nav, R.id.ed_from_address, "Hangzhou");
        type(nav, R.id.ed_to_address, "Shanghai");
        click(nav, R.id.btn_get_line);
        // The label gives the distance between the two seeded coordinate pairs in whole
        // kilometres.
        assertEquals("Hangzhou到Shanghai的距离是:165 km", ((TextView) nav.findViewById(R.id.ShowAddress)).getText().toString());
    }

    @Test
    public void toolboxMarksBothEndsOfTheMeasuredRoute() throws Exception {
        server.insert("place", StubServer.map("name", "Hangzhou", "lat", "30.27", "lon", "120.15"));
        server.insert("place", StubServer.map("name", "Shanghai", "lat", "31.23", "lon", "121.47"));
        Navigation nav = open(Navigation.class);
        type(nav, R.id.ed_from_address, "Hangzhou");
        type(nav, R.id.ed_to_address, "Shanghai");
        click(nav, R.id.btn_get_line);
        List<Overlay> layers = ((MapView) nav.findViewById(R.id.mapView)).getOverlays();
        assertEquals(2, ((CustomItemizedOverlay) layers.get(layers.size() - 1)).size()); // the start and end markers, drawn on top
    }

    @Test
    public void toolboxNavigationFindsTheRouteToAPlaceThenOffersTheMapApp() throws Exception {
        // The linan.lat and linan.lon properties are set for this test only and are cleared in
        // finally.
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        try {
            ToolboxActivity box = open(ToolboxActivity.class);
            click(box, R.id.Toolbox_Navigation_But);
            Activity nav = started(BaiduMapActivity.class, next(box));
            type(nav, R.id.BaiDuMap_Destination_Edit, "火星");
            click(nav, R.id.BaiDuMap_Search_But);
            // A place the search cannot find shows the no-result toast.
            assertEquals("未找到搜索结果", toast());
            type(nav, R.id.BaiDuMap_Destination_Edit, "上海");
            click(nav, R.id.BaiDuMap_Search_But);
            // After a successful search, a second press prompts to install the map app, because
            // the app is not present.
            click(nav, R.id.BaiDuMap_Search_But);
            assertEquals("您尚未安装百度地图或版本过低，安装后才可以使用导航功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        } finally {
            System.clearProperty("linan.lat");
            System.clearProperty("linan.lon");
        }
    }

    @Test
    public void toolboxLocatesADriverForTwentyFenOrAsksForConsent() throws Exception {
        Map<String, Object> me = oldLogin("sun", 1);
        // One phone has a stored location. Locating it after the confirm dialog costs 0.2, so the
        // balance drops from 1 to 0.8 both on the server and in haveMoney.
        server.insert("location", StubServer.map("mobile", "13711112222", "x", "120.15", "y", "30.28", "address", "杭州市拱墅区", "date", "2026-12-01 10:00"));
        ToolboxActivity box = open(ToolboxActivity.class);
        click(box, R.id.Toolbox_Location_But);
        Activity locate = started(InfoLocation.class, next(box));
        type(locate, R.id.ed_telephone_input, "13711112222");
        click(locate, R.id.btn_location);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("详细地址：杭州市拱墅区", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0.8, (Double) me.get("balance"), 1e-9);
        assertEquals("0.8", locate.getSharedPreferences("login", Context.MODE_PRIVATE).getString("haveMoney", ""));

        // A phone with no stored location gets the consent prompt, a locationAuth row is stored
        // for it, and the balance stays at 0.8.
        type(locate, R.id.ed_telephone_input, "13733334444");
        click(locate, R.id.btn_location);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(1, server.where("locationAuth", "mobile", "13733334444").size());
        assertEquals(0.8, (Double) me.get("balance"), 1e-9);
    }

    @Test
    public void toolboxIdCheckChargesFourYuanAndShowsTheMatchingCard() throws Exception {
        Map<String, Object> me = oldLogin("sun", 10);
        // The account being checked has the name, ID number and address that are typed and
        // compared below.
        server.insert("account", StubServer.map("userName", "li", "realName", "李四", "idNumber", "330102199001011234", "address", "杭州市西湖区"));
        ToolboxActivity box = open(ToolboxActivity.class);
        click(box, R.id.Toolbox_Verify_But);
        Activity check = started(StatusCheckingActivity.class, next(box));
        type(check, R.id.StatusChecking_InputName, "李四");
        type(check, R.id.StatusChecking_InputNumber, "330102199001011234");
        click(check, R.id.StatusChecking_Query_But);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, check.findViewById(R.id.StatusChecking_IdentityCard).getVisibility());
        assertEquals("杭州市西湖区", ((TextView) check.findViewById(R.id.StatusChecking_UserAddress)).getText().toString());
        // Each query costs 4. After the match the balance is 10 - 4 = 6, and the failed query with
        // another name still charges, leaving 6 - 4 = 2.
        assertEquals(6.0, (Double) me.get("balance"), 1e-9);

        type(check, R.id.StatusChecking_InputName, "张三");
        click(check, R.id.StatusChecking_Query_But);
        answer(AlertDialog.BUTTON_POSITIVE);
        // A mismatch hides the card view and shows error code 11003.
        assertEquals(View.GONE, check.findViewById(R.id.StatusChecking_IdentityCard).getVisibility());
        assertEquals("查询失败,错误代码:11003", toast());
        assertEquals(2.0, (Double) me.get("balance"), 1e-9);
    }

    @Test
    public void favouritesUploadThePhonesCarsAndListThemFromTheServer() throws Exception {
        Map<String, Object> me = oldLogin("zhou", 1);
        Map<String, Object> car = server.insert("cars", StubServer.map("Human", "sun", "CarNo", "浙A12345", "MainRoad", "杭州,南京", "CarTypeName", "平板车",
                "CarLength", "9.6", "LocationAddress", "杭州", "Latitude", null, "Longitude", null, "DriverPhone", "13700000002", "Fax", "空车",
                "LocationDate", "2026-12-01", "LocationCity", "杭州"));
        ContentValues row = new ContentValues();
        row.put("user_id", String.valueOf(me.get("id")));
        row.put("car_id", String.valueOf(car.get("id")));
        // The favourite exists only in the phone's local database. Opening the favourites uploads
        // it as a collect row for the user and lists the car from the server.
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "DB_Logistics").getWritableDatabase().insert("cars_favorites", null, row);
        PersonalActivity centre = open(PersonalActivity.class);
        click(centre, R.id.soucang);
        Activity favourites = started(MyFavorite.class, next(centre));
        assertEquals(1, server.where("collect", "user", me.get("id")).size());
        ListView cars = (ListView) favourites.findViewById(R.id.lv_cars_favorites);
        // The plate is shown with its last two characters masked.
        assertEquals("车牌号：浙A123**", ((Map<?, ?>) cars.getAdapter().getItem(0)).get("txt_CarNo"));

        click(centre, R.id.LaMaster);
        Activity help = started(HelpActivity.class, next(centre));
        // The help screen loads help.html from the server's base URL.
        assertEquals(server.baseUrl() + "/help.html", shadowOf((WebView) help.findViewById(R.id.web)).getLastLoadedUrl());
    }
}

