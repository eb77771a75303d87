/*
 * Holds one line city as an id and a display name, both plain strings.
 */
package com.beltano.linan.activity.logisticsPrice.carLine;

/**
 * 线路城市 (id, name)
 */
public class CollectCity {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
