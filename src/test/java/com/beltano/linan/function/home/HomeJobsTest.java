package com.beltano.linan.function.home;

import static com.beltano.linan.stub.StubServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.MainActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.home.activity.IntentionalAgentActivity;
import com.beltano.linan.function.home.activity.NQuickReleaseVehicleActivity;
import com.beltano.linan.function.home.activity.NavigationActivity;
import com.beltano.linan.function.home.activity.NReleaseVehicleActivity;
import com.beltano.linan.function.home.activity.PiccActivity;
import com.beltano.linan.function.home.activity.PopAdvertisementActivity;
import com.beltano.linan.function.home.activity.ValidGoodsSourceListActivity;
import com.zenlelin.library.util.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The home part's jobs, each from its screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ServerTest {

    @Test
    public void homeTabShowsBadgesAreaCodeAndPopUpAdvert() throws Exception {
        Map<String, Object> me = loggedIn("13600000011");
        server.insert("notice", map("title", "今日货源 128 条"));
        server.insert("notaryOrder", map("reqCustomerId", me.get("id"), "customerId", 0, "status", 0));
        server.insert("notaryOrder", map("reqCustomerId", me.get("id"), "customerId", 0, "status", 0));
        server.insert("picture", map("type", 3, "title", "开业", "pictureUrl", server.baseUrl() + "/img/0.png", "detailUrl", ""));

        MainActivity main = open(MainActivity.class);
        assertEquals("今日货源 128 条", ((TextView) main.findViewById(R.id.tvMessage)).getText().toString());
        TextView requests = (TextView) main.findViewById(R.id.tv_requestNumber);
        assertEquals(View.VISIBLE, requests.getVisibility());
        assertEquals("2", requests.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_orderNumber).getVisibility());
        assertEquals(1, Preference.getInstance().getInt("areaCode", 0));
        Intent advert = started(main, PopAdvertisementActivity.class);
        assertNotNull(advert);
        assertEquals("开业", advert.getStringExtra("title"));
    }

    @Test
    public void myVehicleSourcesListOwnRowsAndEmptyListOpensPublishing() throws Exception {
        Map<String, Object> me = loggedIn("13600000012");
        NQuickReleaseVehicleActivity empty = open(NQuickReleaseVehicleActivity.class);
        assertEquals(NReleaseVehicleActivity.class.getName(), next(empty).getComponent().getClassName());
        assertTrue(empty.isFinishing());

        for (int i = 0; i < 3; i++)
            server.insert("vehicleSource", map("vehOwnerId", me.get("id"), "releaseDate", 1000L + i, "releaseDateStr", "2026-12-1" + i + " 08:30:00"));
        server.insert("vehicleSource", map("vehOwnerId", -1, "releaseDate", 5000L, "releaseDateStr", "2026-12-20 08:30:00"));
        NQuickReleaseVehicleActivity list = open(NQuickReleaseVehicleActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.ll_noData).getVisibility());
    }

    @Test
    public void interestedAgentsLeadToTheirValidGoodsSources() throws Exception {
        loggedIn("13600000013");
        Map<String, Object> agent = account("13600000099", "secret1", 2);
        agent.put("realName", "王经纪");
        Map<String, Object> source = server.insert("vehicleSource", map("vehOwnerId", 0, "releaseDate", 1L));
        server.insert("intention", map("vehSourceId", source.get("id"), "customerId", agent.get("id")));
        server.insert("goodsSource", map("customerId", agent.get("id"), "goodsName", "钢材", "releaseDate", 2L, "goodsWeight", 20,
                "startProvince", "0", "destinationProvince", "0"));

        Bundle extras = new Bundle();
        extras.putInt("id", ((Number) source.get("id")).intValue());
        IntentionalAgentActivity agents = open(IntentionalAgentActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IntentionalAgentActivity.class).putExtras(extras));
        ListView list = (ListView) agents.findViewById(R.id.intention_owner_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王经纪", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        row.findViewById(R.id.goodsInfo_list).performClick();
        Intent goods = next(agents);
        assertEquals(ValidGoodsSourceListActivity.class.getName(), goods.getComponent().getClassName());

        ValidGoodsSourceListActivity valid = open(ValidGoodsSourceListActivity.class, goods);
        ListView sources = (ListView) valid.findViewById(R.id.list_itention_source);
        assertEquals(1, sources.getAdapter().getCount());
        View good = sources.getAdapter().getView(0, null, sources);
        assertEquals("钢材", ((TextView) good.findViewById(R.id.goodsInfo_goodsName)).getText().toString());
    }

    @Test
    public void insuranceFromAnOrderValidatesOnOkInsteadOfCrashing() throws Exception {
        loggedIn("13600000014");
        Bundle extras = new Bundle();
        extras.putInt("add_insurance_type", 801);
        extras.putInt("orderId", 7);
        extras.putString("orderList", "{\"orderId\":7,\"goodsName\":\"钢材\",\"startProvinceCode\":0,\"destProvinceCode\":0}");
        PiccActivity picc = open(PiccActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PiccActivity.class).putExtras(extras));
        click(picc, R.id.ok);
        assertNotNull(toast());
        assertEquals(null, next(picc));
    }

    @Test
    public void navigationSearchesTheRouteAndShowsNoRoute() throws Exception {
        loggedIn("13600000015");
        NavigationActivity nav = open(NavigationActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation_type", 0));
        type(nav, R.id.start_place, "上海市浦东新区");
        type(nav, R.id.end_place, "杭州市西湖区");
        click(nav, R.id.measure_distance_btn);
        assertEquals("抱歉，未能找到出发地", toast());
    }

    /** The first screen of the given class the activity started, or null. */
    private static Intent started(android.app.Activity activity, Class<?> cls) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }
}
