/*
 * Maps codes 1 to 9 to driving license classes, from A3 at 1 up to C1 at 9.
 */
package com.beltano.linan.enums;

public enum DrivingTypeEnum {
	A3(1, "A3"), A2(2, "A2"), A1(3, "A1"), B3(4, "B3"), B2(5, "B2"), B1(6, "B1"), C3(7, "C3"), C2(8, "C2"), C1(9, "C1");

	private int value;
	private String text;

	public int getValue() {
		return value;
	}

	/**
	 * Enum constants are shared singletons, so these setters change what every later getName
	 * lookup compares against and returns.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	private DrivingTypeEnum(int value, String text) {
		this.value = value;
		this.text = text;
	}

	/**
	 * Returns null, not "", when no constant has the given value.
	 */
	public static String getName(int index) {
		for (DrivingTypeEnum c : DrivingTypeEnum.values()) {
			if (c.getValue() == index) {
				return c.getText();
			}
		}
		return null;
	}
}
