// Stand-in for the AMap v1 ItemizedOverlay: items from createItem/size, a tap inside an item's marker calls onTap(index).
package com.amap.mapapi.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;

/**
 * Draws no markers, unlike AMap's ItemizedOverlay; only taps are handled.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable marker;
	private int count;

	public ItemizedOverlay(Drawable defaultMarker) {
		marker = defaultMarker;
	}

	protected static Drawable boundCenterBottom(Drawable d) {
		if (d != null) d.setBounds(-d.getIntrinsicWidth() / 2, -d.getIntrinsicHeight(), d.getIntrinsicWidth() / 2, 0);
		return d;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		count = size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(p, null);
		Rect bounds = marker == null ? new Rect(-10, -20, 10, 0) : marker.getBounds();
		for (int i = count - 1; i >= 0; i--) {
			GeoPoint point = createItem(i).getPoint();
			if (point == null) continue;
			Point at = projection.toPixels(point, null);
			if (bounds.contains(tap.x - at.x, tap.y - at.y)) return onTap(i);
		}
		return false;
	}
}
