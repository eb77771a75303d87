/*
 * Shows a route's start and end coordinates as plain text. startBNavigator packs the four values
 * into a single double array extra, which onCreate reads back by index.
 */
package com.beltano.linan.function.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 百度导航页 (导航引擎由百度导航 SDK 提供, 此处只显示起点和终点)
 */
public class BNavigatorActivity extends Activity {

    public static void startBNavigator(Activity activity, double startLat, double startLng, double endLat, double endLng) {
        Intent intent = new Intent(activity, BNavigatorActivity.class);
        // Order is start latitude, start longitude, end latitude, end longitude; onCreate reads
        // indices 0 to 3 in that order.
        intent.putExtra("route", new double[]{startLat, startLng, endLat, endLng});
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double[] r = getIntent().getDoubleArrayExtra("route");
        TextView view = new TextView(this);
        view.setText("导航\n起点: " + r[0] + ", " + r[1] + "\n终点: " + r[2] + ", " + r[3]);
        setContentView(view);
    }
}
