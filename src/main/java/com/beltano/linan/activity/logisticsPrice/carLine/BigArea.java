/*
 * Holds a large region's name and the list of line cities under it, with plain getters and setters
 * and no copying.
 */
package com.beltano.linan.activity.logisticsPrice.carLine;

import java.util.List;

/**
 * 大区 (如 华东区) 及其城市
 */
public class BigArea {
	private String name;
	private List<CollectCity> child;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CollectCity> getChild() {
		return child;
	}

	public void setChild(List<CollectCity> child) {
		this.child = child;
	}
}
