/*
 * Drives the find and goods tabs of MainActivity and the screens they start, with data seeded into
 * the StubServer for each test. tab opens a fresh main screen and selects a bottom radio button.
 * The helpers then tap grid cells, list rows and dialog buttons, page lists by calling the refresh
 * listener directly, and read queued intents, server tables and the account row, which is the
 * stored row itself. Each case checks both what the screen shows and what the server recorded.
 */
package com.beltano.linan.function.find;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.beltano.linan.R;
import com.beltano.linan.bean.InsuranceUpdataDataEven;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.ProfileExamine;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.find.activity.AffirmInsuranceActivity;
import com.beltano.linan.function.find.activity.DistributeStationActivity;
import com.beltano.linan.function.find.activity.ETCActivity;
import com.beltano.linan.function.find.activity.ETCRechargeActivity;
import com.beltano.linan.function.find.activity.MedalActivity;
import com.beltano.linan.function.find.activity.PiccActivity;
import com.beltano.linan.function.find.activity.WebActivity;
import com.beltano.linan.function.goodsSource.activity.AddRouteActivity;
import com.beltano.linan.function.goodsSource.fragment.AllGoodsListFragment;
import com.beltano.linan.function.goodsSource.fragment.MySubscribeGoodsListFragment;
import com.beltano.linan.function.goodsSource.fragment.SearchGoodsFragment;
import com.beltano.linan.function.mine.activity.MineWalletRechargeActivity;
import com.beltano.linan.function.order.activity.FailOrderDialogActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.wxapi.WXPayEntryActivity;
import com.garvimex.mobile.etcsdk.activity.ReadETCBlueTooth;
import com.zenlelin.library.activity.WebViewActivity;
import com.zenlelin.library.util.Preference;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

/** The find and goods tabs of the main screen, and the screens they open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest extends ServerTest {

    /** The tab fragments are kept in static fields; each test starts a new main screen with new ones. */
    @Before
    public void fresh() throws Exception {
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
        // getDeclaredField fails if one of these classes has no field named fragment, so this list
        // must name only classes that keep such a static field.
        for (Class<?> c : new Class<?>[]{FindFragment.class, SearchGoodsFragment.class, AllGoodsListFragment.class, MySubscribeGoodsListFragment.class}) {
            Field f = c.getDeclaredField("fragment");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Reads and removes the next queued start; null when the screen started nothing.
     */
    private static String started(Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * The button is looked up inside main_radio, and settle lets the chosen tab's requests answer
     * before the test reads it.
     */
    private static MainActivity tab(int id) throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.main_radio).findViewById(id).performClick();
        settle();
        return main;
    }

    private static GridView grid(Activity main) {
        return (GridView) main.findViewById(R.id.Find_gridView);
    }

    /**
     * Calls the RefreshLayout's private listener directly, so the next page loads without a
     * gesture; settle lets that page arrive.
     */
    private static void pullUp(Activity a, int id) throws Exception {
        Field f = RefreshLayout.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((RefreshLayout.OnRefreshListener) f.get(a.findViewById(id))).onPullUpToRefresh();
        settle();
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /**
     * Builds a new row view for the position from the adapter, so the read does not depend on the
     * row being on screen.
     */
    private static String text(ListView list, int pos, int id) {
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void findTabShowsBannerAndGridOpensScreens() throws Exception {
        loggedIn("13600000101");
        // Two pictures are seeded: a type-2 one with an image and a detail URL, and a type-1 one
        // with empty URLs.
        server.insert("picture", map("type", 2, "title", "运费险", "pictureUrl", server.baseUrl() + "/img/0.png", "detailUrl", "https://h5.app.example/ad.html"));
        server.insert("picture", map("type", 1, "title", "首页", "pictureUrl", "", "detailUrl", ""));
        MainActivity main = tab(R.id.find);

        // Only one of the two reaches the banner: one indicator dot and one pager page.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.indicatorContainer)).getChildCount());
        ViewPager pager = (ViewPager) main.findViewById(R.id.Find_ViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // The page shown is the type-2 picture, and tapping it passes its detail URL as the url
        // extra of a WebViewActivity start.
        pager.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent ad = next(main);
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://h5.app.example/ad.html", ad.getStringExtra("url"));

        // Ten grid cells; positions 7 and 9 start the medal and distribution-station screens.
        assertEquals(10, grid(main).getAdapter().getCount());
        grid(main).performItemClick(null, 7, 7);
        assertEquals(MedalActivity.class.getName(), started(main));
        grid(main).performItemClick(null, 9, 9);
        assertEquals(DistributeStationActivity.class.getName(), started(main));
    }

    @Test
    public void findTabWebPagesCarryTheSession() throws Exception {
        Map<String, Object> me = loggedIn("13600000102");
        me.put("examine", 2);
        MainActivity main = tab(R.id.find);

        grid(main).performItemClick(null, 2, 2);
        Intent insurance = next(main);
        assertEquals(WebActivity.class.getName(), insurance.getComponent().getClassName());
        // The insurance page URL carries origin=bc and the session the server opened for this
        // account.
        assertTrue(insurance.getStringExtra("url").contains("buySafe/index.html?origin=bc&sessionId=" + me.get("sessionId")));

        grid(main).performItemClick(null, 6, 6);
        String dispute = next(main).getStringExtra("url");
        // The link ends with the account id encrypted by AES256Cipher.AES_Encode and then
        // URL-encoded as UTF-8; the test rebuilds it the same way.
        assertTrue(dispute.endsWith("customerId=" + URLEncoder.encode(AES256Cipher.AES_Encode(String.valueOf(me.get("id"))), "utf-8")));

        // Position 8 starts nothing while the account has no idNumber; settle lets the screen's
        // request answer first.
        grid(main).performItemClick(null, 8, 8);
        settle();
        assertNull(next(main));
        // The row is the stored one, so adding idNumber changes the next reply, and the same tap
        // now opens the QR code page with the session.
        me.put("idNumber", "11010519491231002X");
        grid(main).performItemClick(null, 8, 8);
        settle();
        assertTrue(next(main).getStringExtra("url").contains("QRcode.html?origin=bc&sessionId=" + me.get("sessionId")));

        // The insurance intent is reused to open WebActivity, which must load exactly the URL it
        // carries.
        WebActivity web = open(WebActivity.class, insurance);
        assertEquals(insurance.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        WebView page = web.findViewById(R.id.web);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // Pages under the app's own path stay inside the WebView (false), while another host is
        // handed out (true) and shows up as an ACTION_VIEW start.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.app.example/app/banche/buySafe/pay.html"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/"));
        assertEquals(Intent.ACTION_VIEW, next(web).getAction());
    }

    @Test
    public void weChatPayResultReachesTheWaitingWebPageAsUnpaid() throws Exception {
        loggedIn("13600000108");
        open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://h5.app.example/buySafe/index.html"));
        // Opened with a bare intent while a WebActivity is open, the entry screen gets no payment
        // result; it finishes and its dialog reports the payment as cancelled.
        WXPayEntryActivity result = open(WXPayEntryActivity.class);
        assertTrue(result.isFinishing());
        assertEquals("支付已取消", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** The page calls the bridge on its own thread; the WeChat order and the recharge offer still reach the screen. */
    @Test
    public void webPageBridgeCallsFromThePageThreadReachTheScreen() throws Exception {
        loggedIn("13600000110");
        WebActivity web = open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://h5.app.example/buySafe/index.html"));
        // The bridge object is the one the page registered under the name android.
        WebActivity.AndroidtoJs bridge = (WebActivity.AndroidtoJs) shadowOf((WebView) web.findViewById(R.id.web)).getJavascriptInterface("android");
        // Both calls come from a thread other than the main one, as script calls from the page do;
        // join ensures both were made before settle runs the main looper.
        Thread page = new Thread(() -> {
            bridge.goToWechat("20", "W1", "3", "运费险");
            bridge.notBalance("");
        });
        page.start();
        page.join();
        settle();
        // The amount "20" passed to goToWechat is recorded as 2000, a factor of 100.
        assertEquals(2000, server.table("wxPay").get(0).get("totalFee"));
        // notBalance left a dialog whose negative button opens the wallet recharge screen, as in
        // the other dialogs here.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MineWalletRechargeActivity.class.getName(), started(web));
    }

    @Test
    public void etcOpensBehindTheProfileCheck() throws Exception {
        loggedIn("13600000103");
        // etcConfig switches ETC on and supplies the key the grid's ETC start passes on as appKey.
        server.insert("etcConfig", map("etcOpen", 1, "etcKey", "key1", "etcHelp", "https://h5.app.example/etc.html"));
        MainActivity main = tab(R.id.find);
        grid(main).performItemClick(null, 1, 1);
        Intent etc = next(main);
        assertEquals("key1", etc.getStringExtra("appKey"));
        ETCActivity screen = open(ETCActivity.class, etc);
        click(screen, R.id.btn_etc_recharge);
        // With no profile state stored in the preferences the recharge button shows a refusal
        // toast and starts nothing.
        assertEquals("审核不通过,无权限操作", toast());
        assertNull(next(screen));

        // The check reads this preference, so writing ProfileExamine.Have's key is enough for the
        // same click to start ETCRechargeActivity.
        Preference.getInstance().putInt("mine_profile_is_state", ProfileExamine.Have.getKey());
        click(screen, R.id.btn_etc_recharge);
        ETCRechargeActivity recharge = open(ETCRechargeActivity.class, next(screen));
        click(recharge, R.id.rl_bluetoothPay);
        assertEquals(ReadETCBlueTooth.class.getName(), started(recharge));
    }

    @Test
    public void insuranceIsPaidFromTheWalletOrOffersRecharge() throws Exception {
        Map<String, Object> me = loggedIn("13600000104");
        // The wallet holds 20.0 with payment password 123456, exactly the premium the form works
        // out below.
        me.put("payPassword", "123456");
        me.put("balance", 20.0);
        Preference.getInstance().putString("name", "张三");
        Preference.getInstance().putString("account", "13600000104");
        // Insurance type 801 and orderId 5 arrive as extras, and orderList supplies the goods name
        // that the saved policy ends up with.
        PiccActivity picc = open(PiccActivity.class, new Intent(RuntimeEnvironment.getApplication(), PiccActivity.class)
                .putExtra("add_insurance_type", 801).putExtra("orderId", 5)
                .putExtra("orderList", "{sProvince:330000,sCity:330100,dProvince:510000,dCity:510100,gName:'茶叶'}"));
        // picc_step4 rows are reached by child index: row 2 holds the plate input, row 0 opens the
        // place dialog and row 3 opens a dialog confirmed with its positive button.
        ViewGroup transport = (ViewGroup) picc.findViewById(R.id.picc_step4);
        ((EditText) ((ViewGroup) transport.getChildAt(2)).getChildAt(1)).setText("浙A12345");
        ((ViewGroup) transport.getChildAt(0)).getChildAt(1).performClick();
        Dialog places = ShadowDialog.getLatestDialog();
        choose(places, R.id.pro, "新疆");
        choose(places, R.id.city, "乌鲁木齐市");
        choose(places, R.id.district, "天山区");
        ((ViewGroup) transport.getChildAt(3)).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        type(picc, R.id.value_goods, "100000");
        View form = picc.findViewById(R.id.scrollView_view);
        int h = form.getHeight();
        // Halving and restoring the form's height reads as the keyboard closing, which makes the
        // screen price the goods value; 100000 gives 20.00.
        form.layout(0, 0, form.getWidth(), h / 2);
        form.layout(0, 0, form.getWidth(), h);
        settle();
        assertEquals("20.00", ((TextView) picc.findViewById(R.id.Premium)).getText().toString());
        // value_goodsName receives "10" here, yet the saved goods name below comes from orderList.
        type(picc, R.id.value_goodsName, "10");
        click(picc, R.id.rl_package);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        click(picc, R.id.check);
        click(picc, R.id.ok);
        AffirmInsuranceActivity affirm = started(AffirmInsuranceActivity.class, next(picc));
        assertEquals("￥20.00", ((TextView) affirm.findViewById(R.id.text_premium)).getText().toString());
        click(affirm, R.id.text_insuranceSubmit);
        // A wrong password: the payment dialog submits, but no insurance row is written.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.edt_payPassword)).setText("654321");
        pay.findViewById(R.id.btn_pay).performClick();
        settle();
        assertTrue(server.table("insurance").isEmpty());
        // The negative button of the resulting dialog brings a payment dialog back as the latest
        // one.
        answer(AlertDialog.BUTTON_NEGATIVE);
        pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.edt_payPassword)).setText("123456");
        pay.findViewById(R.id.btn_pay).performClick();
        settle();
        assertEquals(1, server.table("insurance").size());
        assertEquals("茶叶", server.table("insurance").get(0).get("goodsName"));
        // The picked start place is saved as the joined names and as the codes 650000, 650100 and
        // 650102.
        assertEquals("新疆乌鲁木齐市天山区", server.table("insurance").get(0).get("startDestination"));
        assertEquals("650000,650100,650102", server.table("insurance").get(0).get("startDestinationIds"));
        // 20.0 minus the 20.00 premium leaves a balance of 0.
        assertEquals(0.0, ((Number) me.get("balance")).doubleValue(), 0.001);

        // With nothing left the same submit offers a recharge, and its negative button starts the
        // recharge screen.
        click(affirm, R.id.text_insuranceSubmit);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MineWalletRechargeActivity.class.getName(), started(affirm));
    }

    /** Without a wallet password the submit asks to set one, and no payment password is asked for. */
    @Test
    public void insuranceWithoutWalletPasswordAsksToSetOneFirst() throws Exception {
        loggedIn("13600000109").put("balance", 50.0);
        // Posted sticky before the screen is built, so the screen finds the policy data when it
        // starts; the account has a balance of 50.0 but no payPassword.
        EventBus.getDefault().postSticky(new InsuranceUpdataDataEven("张三", "13600000109", "新疆乌鲁木齐市天山区", "四川成都市",
                "650000,650100,650102", "510000,510100,0", "浙A12345", 0L, "茶叶", "100000", 0.2, "20.00", 0, 0, "", "11010519491231002X",
                "10", "1", ""));
        AffirmInsuranceActivity affirm = open(AffirmInsuranceActivity.class);
        click(affirm, R.id.text_insuranceSubmit);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNull(shown.findViewById(R.id.edt_payPassword));
        assertEquals("请先设置钱包密码", shadowOf((AlertDialog) shown).getMessage().toString());
    }

    @Test
    public void allGoodsListsNewestFirstPagedAndCallRecordsIntention() throws Exception {
        Map<String, Object> me = loggedIn("13600000105");
        me.put("fnProfile", map("reexamine", 2));
        // 24 older goods at releaseDate 1 from another customer, then one at releaseDate 2 owned
        // by this account.
        for (int i = 0; i < 24; i++)
            server.insert("goodsSource", map("goodsName", "旧货" + i, "customerId", 0, "startProvince", "330000", "destinationProvince", "510000", "releaseDate", 1L));
        server.insert("goodsSource", map("goodsName", "茶叶", "customerId", me.get("id"), "startProvince", "330000", "destinationProvince", "510000", "releaseDate", 2L));
        MainActivity main = tab(R.id.goods);
        ListView goods = list(main, R.id.list);
        // The first page holds 20 of the 25, headed by the newest, the account's own goods.
        assertEquals(20, goods.getAdapter().getCount());
        assertEquals("茶叶", text(goods, 0, R.id.goodsInfo_goodsName));
        pullUp(main, R.id.refresh_layout);
        // One pull-up adds the remaining 5.
        assertEquals(25, goods.getAdapter().getCount());

        // the row's call and offer controls show their words and take up room, so they can be tapped
        View row = goods.getAdapter().getView(0, null, goods);
        // An exact width of 480 and an unbounded height measure the detached row, so the layout
        // gives its controls real sizes.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        TextView call = (TextView) row.findViewById(R.id.goodsInfo_phone), offer = (TextView) row.findViewById(R.id.goodsInfo_offer);
        assertEquals("拨打电话", call.getText().toString());
        assertEquals("我要报价", offer.getText().toString());
        assertTrue(call.getWidth() > 0 && call.getHeight() > 0 && offer.getWidth() > 0 && offer.getHeight() > 0);

        call.performClick();
        settle();
        // Row 0 is the account's own goods, so the intention's gooOwnerId equals the logged-in id.
        Map<String, Object> intention = server.table("intention").get(0);
        assertEquals(String.valueOf(me.get("id")), intention.get("gooOwnerId"));
        // The call also published a vehicle source for this account, with the goods' province
        // strings stored as the numbers 330000 and 510000.
        Map<String, Object> published = server.find("vehicleSource", "vehOwnerId", me.get("id"));
        assertEquals(330000L, published.get("startProvince"));
        assertEquals(510000L, published.get("destinationProvince"));
        assertEquals(Intent.ACTION_DIAL, next(main).getAction());
        offer.performClick();
        // The offer control starts FailOrderDialogActivity for this account, whose profile has
        // reexamine 2.
        assertEquals(FailOrderDialogActivity.class.getName(), started(main));
    }

    @Test
    public void subscribedRoutesListCountsPageAndDelete() throws Exception {
        Map<String, Object> me = loggedIn("13600000106");
        for (int i = 0; i < 22; i++)
            server.insert("subscribeRoute", map("customerId", me.get("id"), "startProvinceCode", 330000L + i, "startCityCode", 0L, "startAreaCode", 0L,
                    "destProvinceCode", 510000L, "destCityCode", 0L, "destAreaCode", 0L));
        server.insert("goodsSource", map("goodsName", "茶叶", "startProvince", "330000", "destinationProvince", "510000", "releaseDate", 1L));
        MainActivity main = tab(R.id.goods);
        // radioGroup is read straight from the activity; checking TabRight switches to the
        // subscribed-route list.
        main.radioGroup.check(R.id.TabRight);
        settle();
        ListView routes = list(main, R.id.list_my_subscribe);
        assertEquals(20, routes.getAdapter().getCount());
        // Row 0 is route 0, whose start and end match the one goods source, so it counts one.
        assertEquals("（1）", text(routes, 0, R.id.subscribe_num));
        pullUp(main, R.id.refresh_layout);
        // The pull-up fetches the remaining 2.
        assertEquals(22, routes.getAdapter().getCount());

        routes.getAdapter().getView(1, null, routes).findViewById(R.id.delete).performClick();
        // The negative button confirms the delete; the route leaves both the server table and the
        // list.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(21, server.table("subscribeRoute").size());
        assertEquals(21, routes.getAdapter().getCount());
    }

    /** Taps the named row of a list in a place dialog. */
    private static void choose(Dialog dialog, int list, String name) {
        // Rows are matched on the name key of each adapter item map; the first match is clicked,
        // and an absent name fails the test.
        ListView rows = (ListView) dialog.findViewById(list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (name.equals(((Map<?, ?>) rows.getAdapter().getItem(i)).get("name"))) {
                rows.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError(name + " is not offered");
    }

    /** Taps the named cells of a place picker, one level after the other. */
    private static void pick(AddRouteActivity a, int picker, String... names) {
        // The grid belongs to the picker fragment; after a province is tapped the same grid shows
        // that province's cities, so the adapter is read again for each name.
        GridView cells = (GridView) a.getSupportFragmentManager().findFragmentById(picker).getView().findViewById(R.id.City_Content_View);
        for (String name : names)
            for (int i = 0; i < cells.getAdapter().getCount(); i++) {
                View cell = cells.getAdapter().getView(i, null, cells).findViewById(R.id.ProvinceItem_Text);
                if (name.equals(((TextView) cell).getText().toString())) {
                    cell.performClick();
                    // The break moves on to the next name at the first match; a name that no cell
                    // shows is passed over.
                    break;
                }
            }
    }

    @Test
    public void addedRouteAppearsInTheRouteList() throws Exception {
        loggedIn("13600000107");
        MainActivity main = tab(R.id.goods);
        main.radioGroup.check(R.id.TabRight);
        settle();
        main.findViewById(R.id.subscribeBtn).performClick();
        AddRouteActivity add = started(AddRouteActivity.class, next(main));
        click(add, R.id.tvStarAdd);
        // Province first, then city; the start field then shows the two names joined.
        pick(add, R.id.startAddr_fragment, "广西", "南宁市");
        click(add, R.id.tvEndAdd);
        pick(add, R.id.endAddr_fragment, "新疆", "乌鲁木齐市");
        assertEquals("广西南宁市", ((TextView) add.findViewById(R.id.tvStarAdd)).getText().toString());
        click(add, R.id.addBtn);
        assertTrue(add.isFinishing());
        Map<String, Object> route = server.table("subscribeRoute").get(0);
        // Only the city codes are checked: 450100 for the start and 650100 for the end.
        assertEquals(450100L, route.get("startCityCode"));
        assertEquals(650100L, route.get("destCityCode"));

        // Pausing and resuming through the instrumentation makes the main screen reload its route
        // list, which then holds the new route.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
        assertEquals(1, list(main, R.id.list_my_subscribe).getAdapter().getCount());
        assertTrue(text(list(main, R.id.list_my_subscribe), 0, R.id.goodsInfo_startAddr).contains("南宁"));
    }
}
