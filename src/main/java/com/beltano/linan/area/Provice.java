/*
 * Holds a province's name and value string together with the list of its cities.
 */
package com.beltano.linan.area;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 (city_01.xml 的 element: name, value, children)
 */
public class Provice {
	private String name;
	private String value;
	/**
	 * Starts as an empty list, so getChild returns null only after setChild is given null.
	 */
	private List<City> child = new ArrayList<City>();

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

	public List<City> getChild() {
		return child;
	}

	public void setChild(List<City> child) {
		this.child = child;
	}
}
