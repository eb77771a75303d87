/*
 * Reads the network operator code and the GSM cell location once, in a single cached instance. It
 * exposes MCC, MNC, LAC and cell ID from those snapshots, so later calls see the values captured
 * at first construction.
 */
package com.beltano.linan.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

public class StationPositionUtil {

    private static StationPositionUtil util;
    private TelephonyManager manager;
    private GsmCellLocation location;
    private Context context;
    private String operator;
    private int mnc;
    private String addr;
    private int lac;
    private int cid;
    private String lat;
    private String lon;

    private StationPositionUtil(Context context) {
        this.context = context;
        this.manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.operator = manager.getNetworkOperator();
        // Only a GSM cell location is kept; any other or missing location leaves this null.
        Object cellLocation = manager.getCellLocation();
        this.location = cellLocation instanceof GsmCellLocation ? (GsmCellLocation) cellLocation : null;

        // The operator string is the three-digit MCC followed by the MNC, so "12345" prints MCC
        // 123 and MNC 45. The length check skips empty or short values.
        if (operator != null && operator.length() > 3) {
            System.out.println("mcc--->" + Integer.parseInt(operator.substring(0,3)));
            System.out.println("MNC--->" + Integer.parseInt(operator.substring(3)));
        }
        if (location != null) {
            System.out.println("LAC--->" + location.getLac());
            System.out.println("CID--->" + location.getCid());
        }

    }

    /**
     * Only the first context is used; later calls return the same object.
     */
    public static StationPositionUtil getInstance(Context context) {
        if (util == null) {
            util = new StationPositionUtil(context);
        }
        return util;
    }

    public int getMCC() {
        return Integer.parseInt(operator.substring(0,3));
    }

    /**
     * Parses everything after the first three digits of the operator string captured at
     * construction.
     */
    public int getMNC() {
        return Integer.parseInt(operator.substring(3));
    }

    /**
     * Reads the GSM location captured at construction, which is null when the device reported
     * another kind of location or none.
     */
    public int getLAC() {
        return location.getLac();
    }

    public int getCID() {
        return location.getCid();
    }
}
