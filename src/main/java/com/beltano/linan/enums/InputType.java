/*
 * Two input modes, keyed 1 and 2, each with a display text.
 */
package com.beltano.linan.enums;

public enum InputType{
	Word(1, "文字录入"),
	Photo(2,"照片录入");

	private String type;
	private int key;

	InputType(int key, String type) {
		this.key = key;
		this.type = type;
	}

	public int getKey()	{
		return key;
	}

	public String getType() {
		return type;
	}

	/**
	 * An instance method, so it is called on an existing constant. It ignores that constant,
	 * searches all values, and returns null for any key other than 1 or 2.
	 */
	public InputType valueOf(int type){
		for (InputType e : InputType.values()){
			if(e.getKey() == type)
				return e;
		}
		return null;
	}
}
