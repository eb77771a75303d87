/*
 * Opens DriverProfileActivity for an account whose profile carries a plate, a goods type and main
 * lines, switches to the right-hand tab and checks that the plate and goods type shown there come
 * from that profile.
 */
package com.beltano.linan.function.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.common.activity.DriverProfileActivity;
import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The profile screen: the car tab shows the vehicle from the profile the screen fetched (a sticky event). */
@RunWith(RobolectricTestRunner.class)
public class DriverProfileActivityTest extends ServerTest {

    @Test
    public void carTabShowsOwnVehicle() throws Exception {
        Map<String, Object> account = loggedIn("13500000001");
        account.put("fnProfile", StubServer.map("licensePlate", "京A12345", "goodsType", "日用品", "mainLine", "北京,上海"));

        DriverProfileActivity profile = open(DriverProfileActivity.class);
        // click settles, so the tab's views are filled before they are read.
        click(profile, R.id.tab_right);

        assertEquals("京A12345", ((TextView) profile.findViewById(R.id.num)).getText().toString());
        assertEquals("日用品", ((TextView) profile.findViewById(R.id.goodsType)).getText().toString());
    }
}
