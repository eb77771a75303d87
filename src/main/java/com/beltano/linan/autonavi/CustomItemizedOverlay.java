/*
 * Keeps a list of map items and shows them as one marker layer, with each marker anchored at its
 * bottom centre. Each add or clear calls populate so the base overlay rereads size and createItem.
 */
package com.beltano.linan.autonavi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;

import java.util.ArrayList;

/**
 * 地图标注图层 (起点/终点标注)
 */
public class CustomItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mapOverlays = new ArrayList<OverlayItem>();

	public CustomItemizedOverlay(Drawable defaultMarker) {
		super(boundCenterBottom(defaultMarker));
	}

	/**
	 * The context is not used; this constructor only delegates to the one-argument form.
	 */
	public CustomItemizedOverlay(Drawable defaultMarker, Context context) {
		this(defaultMarker);
	}

	protected OverlayItem createItem(int index) {
		return mapOverlays.get(index);
	}

	public int size() {
		return mapOverlays.size();
	}

	public void clearOverlay() {
		mapOverlays.clear();
		populate();
	}

	public void addOverlay(OverlayItem overlay) {
		mapOverlays.add(overlay);
		populate();
	}
}
