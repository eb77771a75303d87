/*
 * Shows track points as an address line over a date line by overriding IdCardAdapter's two text
 * methods.
 */
package com.beltano.linan.logic.order.adapter;

import android.content.Context;

import com.beltano.linan.logic.find.logistcsHelper.historicalTrack.IdCardAdapter;

import java.util.HashMap;

/**
 * 交易跟踪（车辆轨迹）列表：address、date
 */
public class TrackTransactionListAdapter extends IdCardAdapter {

	public TrackTransactionListAdapter(Context c) {
		super(c);
	}

	@Override
	protected String line1(HashMap<String, Object> map) {
		// String.valueOf turns a missing address into the text "null" instead of failing.
		return String.valueOf(map.get("address"));
	}

	@Override
	protected String line2(HashMap<String, Object> map) {
		return String.valueOf(map.get("date"));
	}
}
