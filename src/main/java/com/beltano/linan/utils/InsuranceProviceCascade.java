/*
 * Creates a ProvincesCascade for the context and returns its province list and its per-province
 * city lists as they are. Each newInstance call builds a new cascade.
 */
package com.beltano.linan.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保险起运地/目的地的省市区级联数据（全国行政区划，取自 ProvincesCascade）
 */
public class InsuranceProviceCascade {

    private final ProvincesCascade cascade;

    private InsuranceProviceCascade(Context context) {
        cascade = ProvincesCascade.newInstance(context);
    }

    public static InsuranceProviceCascade newInstance(Context context) {
        return new InsuranceProviceCascade(context);
    }

    public ArrayList<HashMap<String, Object>> getProvince() {
        return cascade.getProvince();
    }

    public ArrayList<ArrayList<HashMap<String, Object>>> getCity() {
        return cascade.getCity();
    }
}
