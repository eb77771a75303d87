package com.beltano.linan.logic.userInfo.myWallet.account.adapter;

import android.content.Context;

import com.beltano.linan.logic.userInfo.myWallet.expense.adapter.RecordListAdapter;

/**
 * 银行卡转账历史收款人适配器
 */
public class TransferRecordAdapter extends RecordListAdapter {

	public TransferRecordAdapter(Context context) {
		super(context, "cardholders", "bankCard", "bankName");
	}
}
