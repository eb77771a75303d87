/*
 * Opens each listed home activity with one shared intent and checks that it shows a toolbar, then
 * puts two freight fragments into FreightActivity and checks that each fragment's view is shown.
 * Every activity gets the same two extras, so whichever of them reads evaluate_type or matchSource
 * gets a usable value.
 */
package com.beltano.linan.function.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.beltano.linan.R;
import com.beltano.linan.enums.EvaluateType;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.function.find.activity.FreightActivity;
import com.beltano.linan.function.home.activity.AddInfoUserActivity;
import com.beltano.linan.function.home.activity.AddPickStationActivity;
import com.beltano.linan.function.home.activity.EvaluateActivity;
import com.beltano.linan.function.home.activity.IdentityActivity;
import com.beltano.linan.function.home.activity.ImperfectInformationActivity;
import com.beltano.linan.function.home.activity.MapActivity;
import com.beltano.linan.function.home.activity.NMatchingGoodsListActivity;
import com.beltano.linan.function.home.activity.NetworkActivity;
import com.beltano.linan.function.home.activity.OnlineGarageActivity;
import com.beltano.linan.function.home.activity.OnlineGarageDetailsActivity;
import com.beltano.linan.function.home.activity.SelectGoodsActivity;
import com.beltano.linan.function.home.activity.TradingRecordActivity;
import com.beltano.linan.function.home.activity.TransportRouteActivity;
import com.beltano.linan.function.home.frament.FreightRetailFragment;
import com.beltano.linan.function.home.frament.FreightVehicleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screens nothing starts open with their layouts (the Info* fragments come with SelectGoodsActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest extends ServerTest {

    @Test
    public void screensOpenWithTheirLayouts() throws Exception {
        loggedIn("13600000020");
        Class<?>[] screens = {OnlineGarageActivity.class, OnlineGarageDetailsActivity.class, TransportRouteActivity.class, MapActivity.class,
                IdentityActivity.class, AddInfoUserActivity.class, AddPickStationActivity.class, EvaluateActivity.class,
                TradingRecordActivity.class, NMatchingGoodsListActivity.class, SelectGoodsActivity.class, ImperfectInformationActivity.class,
                NetworkActivity.class};
        for (Class<?> screen : screens) {
            // evaluate_type takes the key of the first EvaluateType constant, and matchSource is a
            // JSON object that holds only an id of 1. Both extras go to every screen in the array.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("evaluate_type", EvaluateType.values()[0].getKey())
                    .putExtra("matchSource", "{\"id\":1}");
            // asSubclass throws ClassCastException for any class that is not an Activity, so the
            // array may hold only activity classes.
            Activity activity = open(screen.asSubclass(Activity.class), intent);
            // The simple class name is the assertion message, so a failure names the screen that
            // lacks a toolbar.
            assertNotNull(screen.getSimpleName(), activity.findViewById(R.id.toolbar));
        }
        FreightActivity host = open(FreightActivity.class);
        // The instance that is put into the container is the same one whose view is checked
        // afterwards.
        for (Fragment fragment : new Fragment[]{FreightVehicleFragment.getInstance(), FreightRetailFragment.getInstance()}) {
            // Each fragment goes into fragment_container tagged by its simple class name.
            host.replaceFragment(R.id.fragment_container, fragment.getClass().getSimpleName(), fragment);
            // getView returns null until the fragment's view is created, so settle runs before the
            // check.
            settle();
            assertTrue(fragment.getClass().getSimpleName(), fragment.getView().isShown());
        }
    }
}
