package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.content.Context;

/**
 * 定位记录适配器
 */
public class LocationListAdapter extends RecordListAdapter {

	public LocationListAdapter(Context context) {
		super(context, "mobile", "address", "addDate");
	}
}
