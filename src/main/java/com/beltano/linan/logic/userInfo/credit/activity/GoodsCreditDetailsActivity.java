package com.beltano.linan.logic.userInfo.credit.activity;

import android.support.v4.app.Fragment;

import com.beltano.linan.logic.find.search.goods.GoodsCreditActivity;

/**
 * 货主(配货站)信用详情: 我的信用(myCredit=1, userType)或信用名录中的配货站(goodsDetails=1, siteno_id, nativePlace)
 */
public class GoodsCreditDetailsActivity extends DriverCreditDetailsActivity {

	@Override
	protected String idKey() {
		return "siteno_id";
	}

	@Override
	protected Fragment fragment() {
		return new GoodsCreditActivity();
	}
}
