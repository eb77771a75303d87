/*
 * Marks vehicles on a map and, on tap, fills a popup view owned by the CarsInfo activity with the
 * tapped vehicle's details. Items are kept in mapOverlays; addOverlay and clearOverlay change the
 * list and call populate so the overlay rereads it through size and createItem. onTap moves the
 * activity's popView to the item's point, splits the item's snippet into the popup's labels and
 * wires its detail and close buttons. The detail button switches the activity from the map to its
 * table view.
 */
package com.beltano.linan.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

/**
 * 车辆信息地图相应
 */
public class CarsInfoOverlay extends ItemizedOverlay<OverlayItem>{
	private ArrayList<OverlayItem> mapOverlays = new ArrayList<OverlayItem>();   

	/**
	 * Set only by the two-argument constructor, which requires a CarsInfo context; onTap reads
	 * popView, mapView, tb_car_info and title_btn from it.
	 */
	private CarsInfo context;

	private TextView textView0;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private TextView textView5;
	private int carsID_index;
	private ImageView img_detail;
	private ImageView imageView;

    public CarsInfoOverlay(Drawable defaultMarker) {  
        // boundCenterBottom anchors the marker's bottom center on the geo point.
        super(boundCenterBottom(defaultMarker));  
    }
    
	public CarsInfoOverlay(Drawable defaultMarker, Context context) {
		this(defaultMarker);
		this.context = (CarsInfo) context;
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

			// popView must already be a child of mapView with MapView.LayoutParams, since those
			// params are cast and passed to updateViewLayout.
			MapView.LayoutParams geoLP = (MapView.LayoutParams) context.popView.getLayoutParams();
			geoLP.point = mapOverlays.get(i).getPoint();
			context.mapView.updateViewLayout(context.popView, geoLP);
			context.popView.setVisibility(View.VISIBLE);
			
			textView0 = (TextView) context.popView.findViewById(R.id.tv_cars_info);
			textView1 = (TextView) context.popView.findViewById(R.id.tv_car_license);
			textView2 = (TextView) context.popView.findViewById(R.id.tv_main_line);
			textView3 = (TextView) context.popView.findViewById(R.id.tv_car_type);
			textView4 = (TextView) context.popView.findViewById(R.id.tv_car_length);
			textView5 = (TextView) context.popView.findViewById(R.id.tv_stop_area);
	
			
			// The limit -1 keeps trailing empty fields, so at least five comma-separated values
			// are needed; for example "A1,L1,T1,9.6,S1" fills licence, main line, type, length and
			// parking place in that order.
			String[] arrayStrings = mapOverlays.get(i).getSnippet().split(",", -1);

			textView0.setText(mapOverlays.get(i).getTitle());
			textView1.setText("车牌号码:" + arrayStrings[0]);
			textView2.setText("主营线路:" + arrayStrings[1]);
			textView3.setText("车型:" + arrayStrings[2]);
			textView4.setText("车长:" + arrayStrings[3]);					
			textView5.setText("停放位置:" + arrayStrings[4]);
			
			carsID_index = i;
			context.popView.setVisibility(View.VISIBLE);

			/**
			 * 详细按钮点击事件监听
			 */
			img_detail = (ImageView) context.popView.findViewById(R.id.img_detail);
			imageView = (ImageView) context.popView.findViewById(R.id.img_close);
			// Listeners are replaced on every tap, so they act on whichever item was tapped last.
			img_detail.setOnClickListener(new View.OnClickListener() {  
	            public void onClick(View v) {  
	            	
	            	context.mapView.setVisibility(View.GONE);
	            	context.tb_car_info.setVisibility(View.VISIBLE);
	            	context.title_btn.setText("地图显示");
	            }  
	        });
			
			//关闭弹出框
			imageView.setOnClickListener(new View.OnClickListener() {  
	            public void onClick(View v) {  
	                context.popView.setVisibility(View.GONE);
	            }  
	        });
			
			
			return true;
		}
		
	    public boolean onTap(GeoPoint p, MapView mapView){
	    	return super.onTap(p, mapView);
	    }
	  
	    public void clearOverlay(){
	        mapOverlays.clear();
	        // Focus index -1 drops any focus on an item that no longer exists before populate
	        // reloads the empty list.
	        setLastFocusedIndex(-1);
	        populate();
	    }
	  
	    public void addOverlay(OverlayItem overlay) {
	        mapOverlays.add(overlay);
	        populate();
	    }


}
