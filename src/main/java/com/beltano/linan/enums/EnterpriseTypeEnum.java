/*
 * Maps indexes 1 to 8 to enterprise-type texts, with lookups in both directions and a cached list
 * of texts in declaration order.
 */
package com.beltano.linan.enums;

import java.util.ArrayList;
import java.util.List;

public enum EnterpriseTypeEnum {
	/**
	 * Lookups use text and index, never the constant name; getName(2), for example, returns
	 * Intermediary's text.
	 */
	ThreeParty("三方", 1), Intermediary("专线", 2), DedicatedLine("信息中介", 3), Express("快递", 4), ColdChain("冷链", 5), Trains("铁运", 6), Cargo("空运", 7), Other("其他", 8);

	private EnterpriseTypeEnum(String text, int index) {
		this.text = text;
		this.index = index;
	}

	private String text;
	private int index;

	public static String getName(int index) {
		for (EnterpriseTypeEnum c : EnterpriseTypeEnum.values()) {
			if (c.getIndex() == index) {
				return c.getText();
			}
		}
		return null;
	}

	private static List<String> list;

	/**
	 * Built on the first call, then the same list instance is returned every time. A caller's
	 * changes to it are seen by later callers, and setText after the first call is not reflected.
	 */
	public static List<String> getList() {
		if (list == null) {
			list = new ArrayList<>();
			for (EnterpriseTypeEnum etEnum : EnterpriseTypeEnum.values()) {
				list.add(etEnum.getText());
			}
		}
		return list;
	}

	/**
	 * Returns 0 when nothing matches. A null text throws NullPointerException, because equals is
	 * called on it.
	 */
	public static int getIndexByText(String text) {
		int val = 0;
		EnterpriseTypeEnum[] types = EnterpriseTypeEnum.values();
		for (EnterpriseTypeEnum etEnum : types) {
			if (text.equals(etEnum.getText())) {
				val = etEnum.getIndex();
				break;
			}
		}
		return val;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
