package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.content.Context;

/**
 * 充值记录适配器
 */
public class CreditRecordAdapter extends RecordListAdapter {

	public CreditRecordAdapter(Context context) {
		super(context, "chargeType", "money", "addDate");
	}
}
