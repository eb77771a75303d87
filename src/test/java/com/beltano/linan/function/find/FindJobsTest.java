package com.beltano.linan.function.find;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.beltano.linan.function.find.activity.WebActivity;
import com.beltano.linan.function.goodsSource.fragment.AllGoodsListFragment;
import com.beltano.linan.function.goodsSource.fragment.MySubscribeGoodsListFragment;
import com.beltano.linan.function.goodsSource.fragment.SearchGoodsFragment;
import com.beltano.linan.function.mine.activity.MineWalletRechargeActivity;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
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

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** The find and goods tabs of the main screen, and the screens they open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest extends ServerTest {

    /** The tab fragments are kept in static fields; each test starts a new main screen with new ones. */
    @Before
    public void fresh() throws Exception {
        UniversalImageLoaderUtil.initImageLoader(RuntimeEnvironment.getApplication());
        for (Class<?> c : new Class<?>[]{FindFragment.class, SearchGoodsFragment.class, AllGoodsListFragment.class, MySubscribeGoodsListFragment.class}) {
            Field f = c.getDeclaredField("fragment");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static String started(Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    private static MainActivity tab(int id) throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.main_radio).findViewById(id).performClick();
        settle();
        return main;
    }

    private static GridView grid(Activity main) {
        return (GridView) main.findViewById(R.id.Find_gridView);
    }

    private static void pullUp(Activity a, int id) throws Exception {
        Field f = RefreshLayout.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((RefreshLayout.OnRefreshListener) f.get(a.findViewById(id))).onPullUpToRefresh();
        settle();
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    private static String text(ListView list, int pos, int id) {
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void findTabShowsBannerAndGridOpensScreens() throws Exception {
        loggedIn("13600000101");
        server.insert("picture", map("type", 2, "title", "运费险", "pictureUrl", server.baseUrl() + "/img/0.png", "detailUrl", "https://h5.app.example/ad.html"));
        server.insert("picture", map("type", 1, "title", "首页", "pictureUrl", "", "detailUrl", ""));
        MainActivity main = tab(R.id.find);

        assertEquals(1, ((LinearLayout) main.findViewById(R.id.indicatorContainer)).getChildCount());
        ViewPager pager = (ViewPager) main.findViewById(R.id.Find_ViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent ad = next(main);
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://h5.app.example/ad.html", ad.getStringExtra("url"));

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
        assertTrue(insurance.getStringExtra("url").contains("buySafe/index.html?origin=bc&sessionId=" + me.get("sessionId")));

        grid(main).performItemClick(null, 6, 6);
        String dispute = next(main).getStringExtra("url");
        assertTrue(dispute.endsWith("customerId=" + URLEncoder.encode(AES256Cipher.AES_Encode(String.valueOf(me.get("id"))), "utf-8")));

        grid(main).performItemClick(null, 8, 8);
        settle();
        assertNull(next(main));
        me.put("idNumber", "11010519491231002X");
        grid(main).performItemClick(null, 8, 8);
        settle();
        assertTrue(next(main).getStringExtra("url").contains("QRcode.html?origin=bc&sessionId=" + me.get("sessionId")));

        WebActivity web = open(WebActivity.class, insurance);
        assertEquals(insurance.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void etcOpensBehindTheProfileCheck() throws Exception {
        loggedIn("13600000103");
        server.insert("etcConfig", map("etcOpen", 1, "etcKey", "key1", "etcHelp", "https://h5.app.example/etc.html"));
        MainActivity main = tab(R.id.find);
        grid(main).performItemClick(null, 1, 1);
        Intent etc = next(main);
        assertEquals("key1", etc.getStringExtra("appKey"));
        ETCActivity screen = open(ETCActivity.class, etc);
        click(screen, R.id.btn_etc_recharge);
        assertEquals("审核不通过,无权限操作", toast());
        assertNull(next(screen));

        Preference.getInstance().putInt("mine_profile_is_state", ProfileExamine.Have.getKey());
        click(screen, R.id.btn_etc_recharge);
        ETCRechargeActivity recharge = open(ETCRechargeActivity.class, next(screen));
        click(recharge, R.id.rl_bluetoothPay);
        assertEquals(ReadETCBlueTooth.class.getName(), started(recharge));
    }

    @Test
    public void insuranceIsPaidFromTheWalletOrOffersRecharge() throws Exception {
        Map<String, Object> me = loggedIn("13600000104");
        me.put("payPassword", "123456");
        me.put("balance", 30.0);
        InsuranceUpdataDataEven event = new InsuranceUpdataDataEven("张三", "13600000104", "浙江杭州", "四川成都", "330100", "510100",
                "浙A12345", 0L, "茶叶", "100000", 0.0003, "30.00", 0, 0, "2026-12-20", "11010519491231002X", "10吨", "01", "");
        EventBus.getDefault().postSticky(event);
        AffirmInsuranceActivity affirm = open(AffirmInsuranceActivity.class);
        assertEquals("￥30.00", ((TextView) affirm.findViewById(R.id.text_premium)).getText().toString());
        click(affirm, R.id.text_insuranceSubmit);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.edt_payPassword)).setText("654321");
        pay.findViewById(R.id.btn_pay).performClick();
        settle();
        assertTrue(server.table("insurance").isEmpty());
        answer(AlertDialog.BUTTON_NEGATIVE);
        pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.edt_payPassword)).setText("123456");
        pay.findViewById(R.id.btn_pay).performClick();
        settle();
        assertEquals(1, server.table("insurance").size());
        assertEquals("茶叶", server.table("insurance").get(0).get("goodsName"));
        assertEquals(0.0, ((Number) me.get("balance")).doubleValue(), 0.001);

        click(affirm, R.id.text_insuranceSubmit);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MineWalletRechargeActivity.class.getName(), started(affirm));
    }

    @Test
    public void allGoodsListsNewestFirstPagedAndCallRecordsIntention() throws Exception {
        Map<String, Object> me = loggedIn("13600000105");
        me.put("fnProfile", map("reexamine", 2));
        for (int i = 0; i < 24; i++)
            server.insert("goodsSource", map("goodsName", "旧货" + i, "customerId", 0, "startProvince", "330000", "destinationProvince", "510000", "releaseDate", 1L));
        server.insert("goodsSource", map("goodsName", "茶叶", "customerId", me.get("id"), "startProvince", "330000", "destinationProvince", "510000", "releaseDate", 2L));
        MainActivity main = tab(R.id.goods);
        ListView goods = list(main, R.id.list);
        assertEquals(20, goods.getAdapter().getCount());
        assertEquals("茶叶", text(goods, 0, R.id.goodsInfo_goodsName));
        pullUp(main, R.id.refresh_layout);
        assertEquals(25, goods.getAdapter().getCount());

        goods.getAdapter().getView(0, null, goods).findViewById(R.id.goodsInfo_phone).performClick();
        settle();
        Map<String, Object> intention = server.table("intention").get(0);
        assertEquals(String.valueOf(me.get("id")), intention.get("gooOwnerId"));
        assertEquals(Intent.ACTION_DIAL, next(main).getAction());
    }

    @Test
    public void subscribedRoutesListCountsPageAndDelete() throws Exception {
        Map<String, Object> me = loggedIn("13600000106");
        for (int i = 0; i < 22; i++)
            server.insert("subscribeRoute", map("customerId", me.get("id"), "startProvinceCode", 330000L + i, "startCityCode", 0L, "startAreaCode", 0L,
                    "destProvinceCode", 510000L, "destCityCode", 0L, "destAreaCode", 0L));
        server.insert("goodsSource", map("goodsName", "茶叶", "startProvince", "330000", "destinationProvince", "510000", "releaseDate", 1L));
        MainActivity main = tab(R.id.goods);
        main.radioGroup.check(R.id.TabRight);
        settle();
        ListView routes = list(main, R.id.list_my_subscribe);
        assertEquals(20, routes.getAdapter().getCount());
        assertEquals("（1）", text(routes, 0, R.id.subscribe_num));
        pullUp(main, R.id.refresh_layout);
        assertEquals(22, routes.getAdapter().getCount());

        routes.getAdapter().getView(1, null, routes).findViewById(R.id.delete).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(21, server.table("subscribeRoute").size());
        assertEquals(21, routes.getAdapter().getCount());
    }
}
