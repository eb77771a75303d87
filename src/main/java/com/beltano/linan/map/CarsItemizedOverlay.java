/*
 * Marks vehicles on a map and shows a popup that it inflates itself; the popup's detail button
 * opens the CarsInfo activity for the tapped vehicle. Items live in mapOverlays and are reread by
 * populate through size and createItem after addOverlay or clearOverlay. Before any tap, the
 * caller must add getPopView() to the same MapView with MapView.LayoutParams, because onTap casts
 * those params and calls updateViewLayout on that map. onTap positions the popup, fills its labels
 * from the item's comma-separated snippet and records the vehicle id for the detail button.
 */
package com.beltano.linan.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.beltano.linan.R;
import com.beltano.linan.activity.carActivity.CarsInfo;

import java.util.ArrayList;

public class CarsItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> mapOverlays = new ArrayList<OverlayItem>();
    private Context mContext;
    private MapView mMapView;
    private LayoutInflater mInflater;
    
    private View popView;
    
    private TextView textView0;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    
	private ImageView img_detail;
	private ImageView imageView;
	
	/**
	 * Overwritten on each tap; the detail listener reads it at click time, so it always opens the
	 * most recently tapped vehicle.
	 */
	private String carsID;
    
    public CarsItemizedOverlay(Drawable defaultMarker) {  
        super(boundCenterBottom(defaultMarker));  
    }
    
	public CarsItemizedOverlay(Drawable defaultMarker, Context context, MapView mapView) {
		this(defaultMarker);
		this.mContext = context;
		this.mMapView = mapView;
		this.mInflater = LayoutInflater.from(context);
		// Inflated with no parent, so it has no layout params until the caller adds it to the map.
		popView = mInflater.inflate(R.layout.cars_resource_pop_view, null);
	}
    
	   @Override  
	    protected OverlayItem createItem(int i) {  
	        return mapOverlays.get(i);  
	    }  
	   
	    @Override  
	    public int size() {  
	        return mapOverlays.size();  
	    }  
	    
	    @Override
	    protected boolean onTap(int i) {  

			MapView.LayoutParams geoLP = (MapView.LayoutParams) popView.getLayoutParams();
			geoLP.point = mapOverlays.get(i).getPoint();
			mMapView.updateViewLayout(popView, geoLP);
			popView.setVisibility(View.VISIBLE);
			
			textView0 = (TextView) popView.findViewById(R.id.tv_cars_info);
			textView1 = (TextView) popView.findViewById(R.id.tv_car_license);
			textView2 = (TextView) popView.findViewById(R.id.tv_main_line);
			textView3 = (TextView) popView.findViewById(R.id.tv_car_type);
			textView4 = (TextView) popView.findViewById(R.id.tv_car_length);
			textView5 = (TextView) popView.findViewById(R.id.tv_stop_area);
	
			
			// Six fields are needed because index 5 is the vehicle id; the limit -1 keeps empty
			// trailing fields, so "A1,L1,T1,9.6,S1,42" yields id "42".
			String[] arrayStrings = mapOverlays.get(i).getSnippet().split(",", -1);

			textView0.setText(mapOverlays.get(i).getTitle());
			textView1.setText("车牌号:" + arrayStrings[0]);
			textView2.setText("主营线路:" + arrayStrings[1]);
			textView3.setText("车型:" + arrayStrings[2]);
			textView4.setText("车长:" + arrayStrings[3]);					
			textView5.setText("停放位置:" + arrayStrings[4]);
			
			carsID = arrayStrings[5];//为后面id标记
			popView.setVisibility(View.VISIBLE);

			/**
			 * 详细按钮点击事件监听
			 */
			img_detail = (ImageView) popView.findViewById(R.id.img_detail);
			imageView = (ImageView) popView.findViewById(R.id.img_close);
			img_detail.setOnClickListener(new View.OnClickListener() {  
	            public void onClick(View v) {  
    				Intent intent = new Intent();
    				// The id travels to CarsInfo as the "Id" string extra.
    				intent.putExtra("Id",carsID);
    				intent.setClass(mContext, CarsInfo.class);
    				mContext.startActivity(intent);           
	            }  
	        });
			
			//关闭弹出框
			imageView.setOnClickListener(new View.OnClickListener() {  
	            public void onClick(View v) {  
	                popView.setVisibility(View.GONE);
	            }  
	        });
			
			
			return true;
	    }  
	    
	    public boolean onTap(GeoPoint p, MapView mapView){
	    	return super.onTap(p, mapView);
	    }
	  
	    public void clearOverlay(){
	        mapOverlays.clear();
	        // Resetting the focus index to -1 before populate stops the overlay from keeping focus
	        // on a removed item.
	        setLastFocusedIndex(-1);
	        populate();
	    }
	  
	    public void addOverlay(OverlayItem overlay) {
	        mapOverlays.add(overlay);
	        populate();
	    }

	    /**
	     * Returns the popup so the owning screen can attach it to the MapView before the first
	     * tap.
	     */
	    public View getPopView(){
	    	return popView;
	    }
	
	}
