/*
 * Reuses IdCardAdapter's list and row handling for less-than-truckload price rows, changing only
 * the two text lines.
 */
package com.beltano.linan.logic.find.transportPrices.adapter;

import android.content.Context;

import com.beltano.linan.logic.find.logistcsHelper.historicalTrack.IdCardAdapter;

import java.util.HashMap;

/**
 * 运价查询，零担价格fragment的ListView数据适配器：cityName、goodsTypeName、price、unit、loadDate
 */
public class FreightFragmentAdapter extends IdCardAdapter {

	public FreightFragmentAdapter(Context c) {
		super(c);
	}

	@Override
	protected String line1(HashMap<String, Object> map) {
		return map.get("cityName") + "  " + map.get("goodsTypeName");
	}

	@Override
	protected String line2(HashMap<String, Object> map) {
		// For example, price 120 and unit "ton" give "¥120/ton", followed by two spaces and the
		// load date.
		return "¥" + map.get("price") + "/" + map.get("unit") + "  " + map.get("loadDate");
	}
}
