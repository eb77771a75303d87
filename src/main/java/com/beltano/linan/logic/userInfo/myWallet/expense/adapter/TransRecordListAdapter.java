package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.content.Context;

/**
 * 交易记录适配器
 */
public class TransRecordListAdapter extends RecordListAdapter {

	public TransRecordListAdapter(Context context) {
		super(context, "consumeName", "money", "addDate");
	}
}
