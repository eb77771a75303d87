package com.beltano.linan.logic.userInfo.myWallet.expense.adapter;

import android.content.Context;

/**
 * 身份证查询记录适配器
 */
public class IDCardListAdapter extends RecordListAdapter {

	public IDCardListAdapter(Context context) {
		super(context, "name", "idCardNo", "addDate");
	}
}
