/*
 * Shows the insurance terms by overriding only the title and HTML string resource of
 * InsuranceToastActivity.
 */
package com.beltano.linan.logic.find.insure;

import com.beltano.linan.R;

/**
 * 保险条款
 */
public class InsuranceProtocolActivity extends InsuranceToastActivity {

	@Override
	protected String title() {
		return "保险条款";
	}

	@Override
	protected int text() {
		return R.string.insurance_protocol_logicfind;
	}
}
