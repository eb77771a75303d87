package com.beltano.linan.logic.userInfo.myWallet.setWalletPsd;

import android.os.Bundle;

import com.beltano.linan.network.HttpRequest;

/**
 * 找回钱包密码: 银行卡和身份证验证通过后重置钱包密码
 */
public class FindWalletPswActivity extends SettingWalletPswActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("重置钱包密码");
	}

	@Override
	protected String url() {
		return HttpRequest.resetWalletPassword;
	}
}
