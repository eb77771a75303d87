/*
 * Holds one city as a name and a value string, with plain getters and setters and no checks.
 */
package com.beltano.linan.area;

/**
 * 市 (city_01.xml 的 child: name, value)
 */
public class City {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
