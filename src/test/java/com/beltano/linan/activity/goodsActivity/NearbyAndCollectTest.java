/*
 * Covers the find-goods and find-cars screens against the stub server, with the device position
 * supplied through the linan.lat, linan.lon and linan.addr system properties, which the @After
 * method clears. The helpers goods and car insert fully populated rows and return the stored maps,
 * and rows counts list entries without footers. The tests check radius filtering and how the
 * distance spinner widens it, a single first-page load for the first fix, rejection of a length
 * that includes a unit, collecting goods and cars once per user, and the location report service
 * uploading the last GPS fix without leaving a location listener registered.
 */
package com.beltano.linan.activity.goodsActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.Spinner;

import com.beltano.linan.R;
import com.beltano.linan.activity.carActivity.CarResource;
import com.beltano.linan.activity.carActivity.CarsInfo;
import com.beltano.linan.activity.carActivity.NeighborCarRes;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.service.LocationReportService2;
import com.beltano.linan.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Find goods/cars: nearby goods around the location fix, the phone's fix uploaded after login, and collecting from the goods and car details. */
@RunWith(RobolectricTestRunner.class)
public class NearbyAndCollectTest extends ServerTest {

    @After
    public void clearFix() {
        for (String p : new String[] {"linan.lat", "linan.lon", "linan.addr"}) System.clearProperty(p);
    }

    /**
     * Inserts a goods row owned by user 77 at the given coordinates; null coordinates give a row
     * with no position.
     */
    private Map<String, Object> goods(String name, String lat, String lon) {
        return server.insert("goods", StubServer.map("UserName", "zhao", "UserId", "77", "GoodsName", name, "Weight", "20吨", "FromProv", "浙江",
                "FromCity", "杭州市", "ToProv", "江苏", "ToCity", "南京市", "CarTypeName", "平板车", "CarLength", "9.6", "LinkMobile", "13700000001",
                "PublicDate", "2026-12-01", "SentDate", "2026-12-03", "Status", "N", "Price", "面议", "Pack", "托盘", "GoodsCategory", "设备",
                "Information", "", "ComplaintCount", 0, "Latitude", lat, "Longitude", lon));
    }

    /**
     * Inserts a car for user sun with null coordinates; a caller that needs a position puts it
     * into the returned map.
     */
    private Map<String, Object> car(String no) {
        return server.insert("cars", StubServer.map("Human", "sun", "CarNo", no, "Driver", "孙", "DriverPhone", "13700000002", "CarLength", "9.6",
                "CarType", "平板车", "CarTypeName", "平板车", "DeadWeight", "20", "OwnName", "孙", "OwnPhone", "13700000002", "MainRoad", "杭州,南京",
                "FromAddr", "杭州", "PublicDate", "2026-12-01", "LocationDate", "2026-12-01", "LocationCity", "杭州", "LbsFrom", "",
                "LocationAddress", "杭州", "Infomation", "", "StopArea", "杭州", "Fax", "空车", "Latitude", null, "Longitude", null));
    }

    /**
     * The adapter count includes footer views, so they are subtracted to count data rows only.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void nearbyGoodsListsOnlyGoodsWithinTheChosenRadius() throws Exception {
        // The device fix is close to the first goods row, while the second row lies much farther
        // away.
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        System.setProperty("linan.addr", "杭州市西湖区");
        goods("钢材", "30.28", "120.16");
        goods("家电", "31.23", "121.47");
        GoodsResource find = open(GoodsResource.class);
        click(find, R.id.neighbor_layout);
        NeighborGoodsRes near = started(NeighborGoodsRes.class, next(find));
        click(near, R.id.btn_search); // a search loads page 1 again, in place of the rows the first fix loaded
        ListView list = (ListView) near.findViewById(R.id.result);
        // Only the nearby goods row falls inside the default radius.
        assertEquals(1, rows(list));
        assertEquals("货物名称：钢材", ((Map<?, ?>) list.getAdapter().getItem(0)).get("goods_name_text"));

        ((Spinner) near.findViewById(R.id.sp_distance)).setSelection(3);
        // Spinner position 3 widens the radius, so this search also takes in the far row.
        click(near, R.id.btn_search);
        assertEquals(2, rows(list));
    }

    @Test
    public void nearbyGoodsAndCarsListTheFirstPageOnceForTheFirstFixes() throws Exception {
        System.setProperty("linan.lat", "30.27");
        System.setProperty("linan.lon", "120.15");
        System.setProperty("linan.addr", "杭州市西湖区");
        goods("钢材", "30.28", "120.16");
        // Coordinates are put into the returned map after insert, placing the car near the fix.
        car("浙A12345").putAll(StubServer.map("Latitude", "30.28", "Longitude", "120.16"));
        // Each screen is opened without pressing search, and one row shows the first page was
        // listed once and not repeated for each fix.
        assertEquals(1, rows((ListView) open(NeighborGoodsRes.class).findViewById(R.id.result)));
        assertEquals(1, rows((ListView) open(NeighborCarRes.class).findViewById(R.id.result)));
    }

    @Test
    public void nearbyCarsTellThatALengthWithItsUnitIsNoNumber() throws Exception {
        NeighborCarRes near = open(NeighborCarRes.class);
        // A length carrying the unit 米 is not a plain number, so the search is refused with a
        // toast.
        type(near, R.id.ed_begin_length, "9.6米");
        click(near, R.id.btn_search);
        assertEquals("车长格式不正确", toast());
    }

    @Test
    public void collectingFromTheDetailsStoresItForTheUserOnce() throws Exception {
        // Logs in as user 42, the id that the collect rows are checked against below.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("login_state", true).putString("user_ID", "42").putString("UserName", "chen").commit();
        String goodsId = String.valueOf(goods("钢材", null, null).get("id"));
        GoodsResource find = open(GoodsResource.class);
        ListView list = (ListView) find.findViewById(R.id.result);
        list.performItemClick(null, 0, 0);
        GoodsInfo info = started(GoodsInfo.class, next(find));
        // The title button collects the goods; a second press must report them as already
        // collected.
        click(info, R.id.title_btn);
        assertEquals("收藏成功", toast());
        click(info, R.id.title_btn);
        assertEquals("已收藏", toast());
        // Exactly one collect row for the user shows that the second press stored nothing.
        assertEquals(1, server.where("collect", "user", "42").size());
        // Kind 1 marks goods, and resId must be the goods id returned by insert.
        assertEquals(goodsId, server.find("collect", "kind", "1").get("resId"));

        String carId = String.valueOf(car("浙A12345").get("id"));
        CarResource cars = open(CarResource.class);
        ((ListView) cars.findViewById(R.id.result)).performItemClick(null, 0, 0);
        CarsInfo carInfo = started(CarsInfo.class, next(cars));
        // On the car details screen the collect action is on title_btn_search, and the stored row
        // uses kind 2 for cars.
        click(carInfo, R.id.title_btn_search);
        assertEquals("收藏成功", toast());
        assertEquals(carId, server.find("collect", "kind", "2").get("resId"));
    }

    @Test
    public void locationUploadedAfterLoginIsStoredAndShownOnTheDriversCar() throws Exception {
        // The stored mobile number is the key used below to find the uploaded row.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("Mobile", "13700000002").commit();
        String carId = String.valueOf(car("浙A12345").get("id"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.28);
        fix.setLongitude(120.16);
        // Sets a last known GPS fix so that a position is already available when the service
        // starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // startCommand(0, 1) passes no flags and a start id of 1.
        Robolectric.buildService(LocationReportService2.class).create().startCommand(0, 1);
        settle();
        // The uploaded x field carries the longitude, 120.16.
        assertEquals("120.16", server.find("location", "mobile", "13700000002").get("x"));

        // Opening the car's details by id shows the location type for a position reported by the
        // phone.
        CarsInfo info = open(CarsInfo.class, new Intent(RuntimeEnvironment.getApplication(), CarsInfo.class).putExtra("Id", carId));
        assertEquals("手机客户端定位", ((TextView) info.findViewById(R.id.tv_locationType)).getText().toString());
    }

    @Test
    public void locationUploadsLeaveNoLocationListenerBehind() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("Mobile", "13700000002").commit();
        // Starts the service twice, with ids 1 and 2, to check that repeated runs do not leave
        // listeners piled up.
        for (int i = 1; i <= 2; i++) Robolectric.buildService(LocationReportService2.class).create().startCommand(0, i);
        settle();
        // No update listener may remain once the work has settled.
        assertEquals(0, shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().size());
    }
}
