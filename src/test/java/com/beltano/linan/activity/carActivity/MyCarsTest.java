/*
 * Drives the own-cars screen against the stub server: two cars owned by different users are stored
 * and the screen is reached from grid item 7 of the main menu. Only the logged-in user's car is
 * listed, and editing that row's status spinner and location text, then pressing the title button,
 * writes both fields to the stored car and shows a save toast.
 */
package com.beltano.linan.activity.carActivity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.beltano.linan.R;
import com.beltano.linan.activity.MainMenuActivity;
import com.beltano.linan.function.base.ServerTest;
import com.beltano.linan.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** 我的车源 from the menu grid, with real spinner selection (Robolectric's re-enters the direction listener's own setSelection(0)). */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest extends ServerTest {

    /**
     * Runs after every test here so that later tests go back to Robolectric's default shadow
     * spinner selection.
     */
    @After
    public void shadowSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void myCarsListsOwnCarsAndSavesStatusAndStopArea() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Logs in as "sun", and the list is expected to show only cars whose Human field matches
        // this user name.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("login_state", true)
                .putString("UserName", "sun").putString("userCheck", "Y").commit();
        // The assertions below read the saved status and stop area back from the map that insert
        // returned.
        Map<String, Object> mine = server.insert("cars", StubServer.map("Human", "sun", "CarNo", "浙A12345", "MainRoad", "杭州,南京", "Fax", "空车",
                "StopArea", "杭州", "PublicDate", "2026-12-01"));
        server.insert("cars", StubServer.map("Human", "li", "CarNo", "粤B67890", "MainRoad", "广州", "Fax", "空车", "StopArea", "广州"));
        MainMenuActivity menu = open(MainMenuActivity.class);
        ((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, 7, 7);
        BatchAlterActivity cars = started(BatchAlterActivity.class, next(menu));
        ListView list = (ListView) cars.findViewById(R.id.result);
        // The count is one, not two, because the car owned by "li" must be left out.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        ((Spinner) row.findViewById(R.id.BatchAlterListItem_CarStatus_Spinner)).setSelection(1);
        ((EditText) row.findViewById(R.id.BatchAlterListItem_CurrentlyLocation_Text)).setText("南京");
        // Lets the spinner listener and the text change take effect before the save button is
        // pressed.
        settle();
        click(cars, R.id.title_btn);
        // Spinner position 1 maps to the status value asserted here, replacing the stored "空车".
        assertEquals("满载", mine.get("Fax"));
        assertEquals("南京", mine.get("StopArea"));
        assertEquals("保存成功", toast());
    }
}
