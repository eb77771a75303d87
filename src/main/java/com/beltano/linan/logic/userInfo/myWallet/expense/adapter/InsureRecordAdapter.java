package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.content.Context;

/**
 * 保险消费记录适配器
 */
public class InsureRecordAdapter extends RecordListAdapter {

	public InsureRecordAdapter(Context context) {
		super(context, "insured", "premium", "addDate");
	}
}
