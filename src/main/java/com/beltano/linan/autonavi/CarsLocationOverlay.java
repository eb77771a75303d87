/*
 * Overlay for car locations that runs in one of two modes chosen by the constructor. In pop-up
 * mode, the map view constructor attaches a hidden details panel. Tapping a marker fills it from
 * the item's title and comma-separated snippet. The detail button opens the car info screen, or
 * shows a toast for id "0". In toast mode, the boolean constructor sets up no panel and no map
 * view. Every tap that reaches the overlay shows the first item's snippet as a toast.
 */
package com.beltano.linan.autonavi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.beltano.linan.R;
import com.beltano.linan.activity.carActivity.CarsInfo;

import java.util.ArrayList;

/**
 * 描述:车源位置信息、显示地图中点击时为覆盖物
 */
public class CarsLocationOverlay extends ItemizedOverlay<OverlayItem>  {
	
	/**
	 * createItem and size read this list, and each edit is followed by populate().
	 */
	private ArrayList<OverlayItem> mapOverlays=new ArrayList<OverlayItem>();
	private Context mContext;
	private LayoutInflater mInflater;
	private MapView mMapView;
	private View popView;
	private TextView textView0,textView1,textView2,textView3,textView4,textView5;
	private ImageView imageView,img_detail;
	/**
	 * Last tapped car's id, read only when the detail button is clicked.
	 */
	private String carsID;
	/**
	 * Selects toast mode in onTap(GeoPoint, MapView); only the boolean constructor sets it.
	 */
	private boolean isToast=false;//标识是否显示Toast
	
	/**
	 * Bottom-centre bounds put the marker's tip on its point.
	 */
	public CarsLocationOverlay(Drawable defaultMarker) {
		super(boundCenterBottom(defaultMarker));
	}
	
	/**
	 * 描述:车辆位置覆盖物
	 * @param defaultMarker
	 * @param context
	 * @param mapView
	 */
	public CarsLocationOverlay(Drawable defaultMarker, Context context, MapView mapView) {
		this(defaultMarker);
		mContext = context;
		mMapView = mapView;
		
		mInflater = LayoutInflater.from(mContext);
		popView = mInflater.inflate(R.layout.cars_resource_pop_view, null);
		// The panel's point is left null until a tap sets it; bottom-centre gravity puts it above
		// that point.
		mMapView.addView(popView, 
				new MapView.LayoutParams(
						  ViewGroup.LayoutParams.WRAP_CONTENT, 
						  ViewGroup.LayoutParams.WRAP_CONTENT,
						  null,
						  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		popView.setVisibility(View.GONE);
		
	}
	
	/**
	 * 描述:定位覆盖物
	 * @param defaultMarker
	 * @param context
	 * @param isToast 标识是否显示Toast
	 */
	public CarsLocationOverlay(Drawable defaultMarker, Context context,boolean isToast){
		// Neither mMapView nor popView is set here. In this mode taps are answered in
		// onTap(GeoPoint, MapView) and never reach the base class, so onTap(int) is not called
		// through it.
		this(defaultMarker);
		mContext = context;
		this.isToast=isToast;
		
	}
	protected OverlayItem createItem(int index) {
		return mapOverlays.get(index);
	}
	public int size() {
		return mapOverlays.size();
	}
	@Override
	protected boolean onTap(int index) {
		// These are the params passed to addView, so the cast holds.
		MapView.LayoutParams geoLP = (MapView.LayoutParams) popView.getLayoutParams();
		geoLP.point = mapOverlays.get(index).getPoint();
		mMapView.updateViewLayout(popView,geoLP);
		popView.setVisibility(View.VISIBLE);
		
		textView0=(TextView)popView.findViewById(R.id.tv_cars_info);
		textView1=(TextView)popView.findViewById(R.id.tv_car_license);
		textView2=(TextView)popView.findViewById(R.id.tv_main_line);
		textView3=(TextView)popView.findViewById(R.id.tv_car_type);
		textView4=(TextView)popView.findViewById(R.id.tv_car_length);
		textView5=(TextView)popView.findViewById(R.id.tv_stop_area);
		// The snippet needs at least six comma-separated fields: licence, main line, car type,
		// length, current place, car id. A missing field makes an index throw; the negative limit
		// keeps a trailing empty one.
		String[] arrayStrings=mapOverlays.get(index).getSnippet().split(",", -1);
		textView0.setText(mapOverlays.get(index).getTitle());
		textView1.setText("车牌号:"+arrayStrings[0]);
		textView2.setText("主营线路:"+arrayStrings[1]);
		textView3.setText("车型:"+arrayStrings[2]);
		textView4.setText("车长:"+arrayStrings[3]);
		textView5.setText("所在位置:"+arrayStrings[4]);
		carsID=arrayStrings[5];
		
		popView.setVisibility(View.VISIBLE);
		img_detail=(ImageView)popView.findViewById(R.id.img_detail);
		imageView =(ImageView)popView.findViewById(R.id.img_close);
		
		// The listener reads carsID at click time, so it follows the last tap.
		img_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (carsID.equals("0")) {//表示没有相应车源信息
					Toast.makeText(mContext, "没有车源信息!",Toast.LENGTH_SHORT).show();
				} else {
					// The info screen receives the id under the extra key "Id".
					Intent intent=new Intent();
					intent.putExtra("Id", carsID);
					intent.setClass(mContext, CarsInfo.class);
					mContext.startActivity(intent);
				}

			}
		});
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popView.setVisibility(View.GONE);
			}
		});
		
		return true;
	}
	public boolean onTap(GeoPoint p, MapView mapView) {
		boolean result=false;
		// In toast mode the toast ignores where the tap landed: it shows item 0's snippet and
		// returns true, so at least one item must be present.
		if (isToast) {//定位图标
			Toast.makeText(mContext, mapOverlays.get(0).getSnippet(), Toast.LENGTH_SHORT).show();
			result=true;
		}else {//描点图标
			// In marker mode the base class handles the hit test.
			result=super.onTap(p, mapView);
		}
		
		return result;
	}

	public void clearOverlay() {
		mapOverlays.clear();
		this.populate();
	}

	public void addOverlay(OverlayItem overlay) {
	    mapOverlays.add(overlay);
	    // populate() makes the base overlay read the list again after each addition.
	    this.populate();
	}
	
	public View getPopView(){
		return popView;
	}
}
