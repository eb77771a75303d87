// Stand-in for the Baidu Map SDK's MapView (v3 API and the v2 calls the code mixes in): a plain FrameLayout that draws no map.
package com.baidu.mapapi.map;

import java.util.List;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final MapController controller = new MapController(map);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() { return map; }
	public MapController getController() { return controller; }
	public List<Overlay> getOverlays() { return map.overlays; }

	/**
	 * Every touch lift counts as a map click here, even after a drag, and no gesture pans or zooms
	 * as the Baidu SDK's do.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.mapTouchListener != null) map.mapTouchListener.onTouch(event);
		if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null)
			map.mapClickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
		return true;
	}

	public void onResume() {}
	public void onPause() {}
	public void onDestroy() {}
	public void destroy() {}
	public void refresh() {}
	public void showZoomControls(boolean show) {}
	public void showScaleControl(boolean show) {}
	public void setBuiltInZoomControls(boolean on) {}
	public void setDoubleClickZooming(boolean on) {}
	public void setTraffic(boolean on) {}
	public void setSatellite(boolean on) {}
}
