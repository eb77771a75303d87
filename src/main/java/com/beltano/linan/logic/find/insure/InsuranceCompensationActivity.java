/*
 * Shows the claims notice by overriding only the title and HTML string resource of
 * InsuranceToastActivity.
 */
package com.beltano.linan.logic.find.insure;

import com.beltano.linan.R;

/**
 * 理赔须知
 */
public class InsuranceCompensationActivity extends InsuranceToastActivity {

	@Override
	protected String title() {
		return "理赔须知";
	}

	@Override
	protected int text() {
		return R.string.insurance_compensation_logicfind;
	}
}
