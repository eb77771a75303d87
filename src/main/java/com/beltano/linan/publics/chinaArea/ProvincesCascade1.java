package com.beltano.linan.publics.chinaArea;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ProvincesCascade 的省份以 HashMap<String, Object> 给出 (城市另含 area 区县列表)
 */
public class ProvincesCascade1 {
	private static ProvincesCascade1 pc = null;
	private final ProvincesCascade cascade;
	private final ArrayList<HashMap<String, Object>> province = new ArrayList<HashMap<String, Object>>();

	private ProvincesCascade1(Context context) {
		cascade = ProvincesCascade.newInstance(context);
		for (HashMap<String, String> p : cascade.getProvince()) {
			province.add(new HashMap<String, Object>(p));
		}
	}

	public static ProvincesCascade1 newInstance(Context context) {
		if (pc == null) {
			pc = new ProvincesCascade1(context);
		}
		return pc;
	}

	public ArrayList<HashMap<String, Object>> getProvince() {
		return province;
	}

	public ArrayList<ArrayList<HashMap<String, Object>>> getCity() {
		return cascade.getCity();
	}
}
