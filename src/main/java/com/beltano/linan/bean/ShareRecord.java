/*
 * Holds two int values exposed only through getters; nothing in this class assigns them.
 */
package com.beltano.linan.bean;

public class ShareRecord {
    private int luckyDrawSwitch;
    private int luckyDrawTimes;

    public int getLuckyDrawSwitch() {
        return luckyDrawSwitch;
    }

    public int getLuckyDrawTimes() {
        return luckyDrawTimes;
    }
}
