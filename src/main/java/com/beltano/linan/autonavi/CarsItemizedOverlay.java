/*
 * Overlay of car-source markers that shows one shared details panel for the tapped marker. The
 * three-argument constructor inflates the panel and attaches it to the map view hidden. A tap
 * places the panel at the item's point and fills it from the item's title and snippet fields. The
 * detail button always starts the car info screen with the snippet's car id, with no check for a
 * "0" id. The close button hides the panel. addOverlay and clearOverlay edit the item list and
 * repopulate.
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

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.beltano.linan.R;
import com.beltano.linan.activity.carActivity.CarsInfo;

import java.util.ArrayList;

/**
 * 车源信息显示 Itemizedoverlay 类
 */
public class CarsItemizedOverlay extends ItemizedOverlay<OverlayItem>  {
	
	/**
	 * Source for createItem and size; it changes only in addOverlay and clearOverlay, and each of
	 * them calls populate().
	 */
	private ArrayList<OverlayItem> mapOverlays=new ArrayList<OverlayItem>();
	private Context mContext;
	private MapView mMapView;
	private LayoutInflater mInflater;
	private View popView;
	private TextView textView0,textView1,textView2,textView3,textView4,textView5;
	private ImageView imageView,img_detail;
	/**
	 * Set by each tap and read later by the detail listener, so it always holds the last tapped
	 * car's id.
	 */
	private String carsID;
	/**
	 * The marker is bounded so its bottom centre marks the point. Only the three-argument
	 * constructor creates popView, which onTap(int) requires.
	 */
	public CarsItemizedOverlay(Drawable defaultMarker) {
		super(boundCenterBottom(defaultMarker));
	}
	
	public CarsItemizedOverlay(Drawable defaultMarker, Context context, MapView mapView) {
		this(defaultMarker);
		mContext = context;
		mMapView = mapView;
		
		mInflater = LayoutInflater.from(mContext);
		popView = mInflater.inflate(R.layout.cars_resource_pop_view, null);
		// The panel starts with no point; onTap supplies one, and bottom-centre gravity places the
		// panel just above it.
		mMapView.addView(popView, 
				new MapView.LayoutParams(
						  ViewGroup.LayoutParams.WRAP_CONTENT, 
						  ViewGroup.LayoutParams.WRAP_CONTENT,
						  null,
						  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		popView.setVisibility(View.GONE);
		
	}
	
	protected OverlayItem createItem(int index) {
		return mapOverlays.get(index);
	}

	public int size() {
		return mapOverlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		// The cast holds because these are the MapView.LayoutParams passed to addView.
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
		// length, parking place, car id. The negative limit keeps trailing empties, so an empty
		// last field still yields six elements.
		String[] arrayStrings=mapOverlays.get(index).getSnippet().split(",", -1);
		textView0.setText(mapOverlays.get(index).getTitle());
		textView1.setText("车牌号:"+arrayStrings[0]);
		textView2.setText("主营线路:"+arrayStrings[1]);
		textView3.setText("车型:"+arrayStrings[2]);
		textView4.setText("车长:"+arrayStrings[3]);
		textView5.setText("停放位置:"+arrayStrings[4]);
		carsID=arrayStrings[5];
		
		popView.setVisibility(View.VISIBLE);
		img_detail=(ImageView)popView.findViewById(R.id.img_detail);
		imageView =(ImageView)popView.findViewById(R.id.img_close);
		
		// Navigation is unconditional here: the id, even "0" or empty, is passed as the "Id"
		// extra.
		img_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("Id", carsID);
				intent.setClass(mContext, CarsInfo.class);
				mContext.startActivity(intent);
			}
		});
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popView.setVisibility(View.GONE);
			}
		});
		
		// Returning true keeps the tap from being treated as unhandled.
		return true;
	}
	
	public boolean onTap(GeoPoint p, MapView mapView) {
		return super.onTap(p, mapView);
	}

	public void clearOverlay() {
		mapOverlays.clear();
		// After clear, populate() brings the base overlay's item count down to zero.
		this.populate();
	}

	public void addOverlay(OverlayItem overlay) {
	    mapOverlays.add(overlay);
	    this.populate();
	}
	
	public View getPopView(){
		return popView;
	}
}
