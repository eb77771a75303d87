package com.beltano.linan.publics.chinaArea;

import android.content.Context;

import com.beltano.linan.area.ChinaArea;
import com.beltano.linan.area.City;
import com.beltano.linan.area.Provice;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省市数据 (asset city_01.xml, 不含"选择省份""选择城市"占位项): province.get(i) 与 city.get(i) 对应, 每项含 name, code
 */
public class ProvincesCascade {
	private static ProvincesCascade pc = null;
	private final ArrayList<HashMap<String, String>> province = new ArrayList<HashMap<String, String>>();
	private final ArrayList<ArrayList<HashMap<String, Object>>> city = new ArrayList<ArrayList<HashMap<String, Object>>>();

	private ProvincesCascade(Context context) {
		for (Provice p : ChinaArea.getCityAndProvince(context.getApplicationContext())) {
			if (p.getValue().equals("0")) continue;
			HashMap<String, String> proMap = new HashMap<String, String>();
			proMap.put("name", p.getName());
			proMap.put("code", p.getValue());
			province.add(proMap);
			ArrayList<HashMap<String, Object>> cityList = new ArrayList<HashMap<String, Object>>();
			for (City c : p.getChild()) {
				if (c.getValue().equals("0")) continue;
				HashMap<String, Object> cityMap = new HashMap<String, Object>();
				cityMap.put("name", c.getName());
				cityMap.put("code", c.getValue());
				cityMap.put("area", new ArrayList<HashMap<String, String>>());// city_01.xml 无区县
				cityList.add(cityMap);
			}
			city.add(cityList);
		}
	}

	public static ProvincesCascade newInstance(Context context) {
		if (pc == null) {
			pc = new ProvincesCascade(context);
		}
		return pc;
	}

	public ArrayList<HashMap<String, String>> getProvince() {
		return province;
	}

	public ArrayList<ArrayList<HashMap<String, Object>>> getCity() {
		return city;
	}
}
