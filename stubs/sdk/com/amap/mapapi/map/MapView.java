// Stand-in for the AMap v1 MapView: a FrameLayout that draws no map, only its overlays, and hands taps to them.
package com.amap.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.mapapi.core.GeoPoint;

public class MapView extends FrameLayout {
	GeoPoint center = new GeoPoint(39908692, 116397477);
	int zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() { return controller; }
	public List<Overlay> getOverlays() { return overlays; }
	public Projection getProjection() { return new Projection(this); }
	/**
	 * These three setters do nothing here, while in AMap they toggle the zoom buttons and the
	 * satellite and street-view layers; this view draws no map tiles either.
	 */
	public void setBuiltInZoomControls(boolean on) {}
	public void setSatellite(boolean on) {}
	public void setStreetView(boolean on) {}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay o : new ArrayList<Overlay>(overlays)) {
			o.draw(canvas, this, true);
			o.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) if (overlays.get(i).onTap(p, this)) break;
		}
		return true;
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		public GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height, alignment);
			this.point = point;
		}
	}
}
