/*
 * Checks the city pickers through their list views. The single picker finishes with the chosen
 * names and codes as soon as a city's checkbox is tapped. The multi-city pickers keep checks
 * across province changes and return parallel lists of cities and provinces. Rows are found by
 * name with indexOf, and city row views are built straight from the adapter so their checkboxes
 * can be tapped.
 */
package com.beltano.linan.publics.chinaArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Map;

import com.beltano.linan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker (asset city_01.xml) offers every province and returns the chosen province and city with their codes. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void pickingACityReturnsNamesAndCodes() {
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // Runs work posted to the main looper so that the province and city lists are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView provinces = (ListView) picker.findViewById(R.id.provinceLV);
        shadowOf(provinces).performItemClick(indexOf(provinces, "新疆"));
        ListView cities = (ListView) picker.findViewById(R.id.citiesLV);
        // Tapping a city row's checkbox selects it, and in this picker that tap alone ends the
        // activity.
        cities.getAdapter().getView(indexOf(cities, "乌鲁木齐市"), null, cities).findViewById(R.id.city_checkbok).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("新疆", result.getStringExtra("province"));
        assertEquals("650000", result.getStringExtra("provinceCode"));
        assertEquals("乌鲁木齐市", result.getStringExtra("city"));
        assertEquals("650100", result.getStringExtra("cityCode"));
    }

    @Test
    public void aChosenCityStaysCheckedAfterVisitingAnotherProvince() {
        // Both multi-city pickers go through the same steps; their lists sit in fragment
        // containers, so each list is looked up inside its own container.
        for (Activity picker : new Activity[] {Robolectric.buildActivity(SelecteCitiesActivity.class).setup().get(),
                Robolectric.buildActivity(MuchSelecteCitiesActivity.class).setup().get()}) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView provinces = (ListView) picker.findViewById(R.id.provinceFragmentContainer).findViewById(R.id.provinceLV);
            ListView cities = (ListView) picker.findViewById(R.id.cityFragmentContainer).findViewById(R.id.citiesLV);
            // Checks the first city of the province shown at start, position 0.
            cities.getAdapter().getView(0, null, cities).findViewById(R.id.city_checkbok).performClick();
            shadowOf(provinces).performItemClick(1);
            shadowOf(provinces).performItemClick(0);
            // A newly built row view must still show the check, so the choice is kept outside the
            // row views and survives the list being refilled for province 1 and back.
            assertTrue(((CheckBox) cities.getAdapter().getView(0, null, cities).findViewById(R.id.city_checkbok)).isChecked());
        }
    }

    @Test
    public void confirmingTwoCitiesOfOneProvinceReturnsThatProvinceForEach() {
        MuchSelecteCitiesActivity picker = Robolectric.buildActivity(MuchSelecteCitiesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView provinces = (ListView) picker.findViewById(R.id.provinceLV);
        shadowOf(provinces).performItemClick(indexOf(provinces, "浙江"));
        ListView cities = (ListView) picker.findViewById(R.id.citiesLV);
        cities.getAdapter().getView(indexOf(cities, "杭州市"), null, cities).findViewById(R.id.city_checkbok).performClick();
        cities.getAdapter().getView(indexOf(cities, "宁波市"), null, cities).findViewById(R.id.city_checkbok).performClick();
        // The affirm menu item returns the choices; provinces has one entry per chosen city in the
        // same order, so two cities of one province repeat it.
        shadowOf(picker).clickMenuItem(R.id.affirm);

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList("杭州市", "宁波市"), result.getStringArrayListExtra("cities"));
        assertEquals(Arrays.asList("浙江", "浙江"), result.getStringArrayListExtra("provinces"));
    }

    /** Position of the row with the given name (a row is a map with a name, or the name itself). */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A row item is either a map whose name key holds the name, or the name string itself;
            // a missing name fails the test instead of yielding -1.
            if (name.equals(item instanceof Map ? ((Map<?, ?>) item).get("name") : item)) return i;
        }
        throw new AssertionError(name + " is not offered");
    }
}
