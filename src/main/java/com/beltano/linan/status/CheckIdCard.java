/*
 * Adds no behaviour; the constructor only forwards the card number.
 */
package com.beltano.linan.status;

/**
 * 身份证号校验 (同 la.framework.tools.CheckIdCard)
 */
public class CheckIdCard extends la.framework.tools.CheckIdCard {

	public CheckIdCard(String cardNumber) {
		super(cardNumber);
	}
}
