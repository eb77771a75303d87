package com.beltano.linan.publics.chinaArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.beltano.linan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker (asset city_01.xml) returns the chosen province and city with their codes. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void pickingACityReturnsNamesAndCodes() {
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView provinces = (ListView) picker.findViewById(R.id.provinceLV);
        shadowOf(provinces).populateItems();
        shadowOf(provinces).performItemClick(2);
        ListView cities = (ListView) picker.findViewById(R.id.citiesLV);
        shadowOf(cities).populateItems();
        cities.getChildAt(1).findViewById(R.id.city_checkbok).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("浙江", result.getStringExtra("province"));
        assertEquals("330000", result.getStringExtra("provinceCode"));
        assertEquals("宁波市", result.getStringExtra("city"));
        assertEquals("330200", result.getStringExtra("cityCode"));
    }
}
