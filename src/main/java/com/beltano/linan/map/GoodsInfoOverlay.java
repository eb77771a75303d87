/*
 * Marks cargo listings on a map and, on tap, fills the GoodsInfo activity's popup with the tapped
 * listing's details. addOverlay and clearOverlay change mapOverlays and call populate, which makes
 * the overlay reread its items through size and createItem. onTap moves the activity's popView to
 * the item's point, writes the title and six snippet fields into its labels, and wires two
 * buttons. The detail button hides the map, shows the activity's tb_goods_info table and relabels
 * btn_title; the close button hides the popup.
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
import com.beltano.linan.activity.goodsActivity.GoodsInfo;

import java.util.ArrayList;

/**
 * 货源信息地图
 */
public class GoodsInfoOverlay extends ItemizedOverlay<OverlayItem>{
	private ArrayList<OverlayItem> mapOverlays = new ArrayList<OverlayItem>(); 
	
	/**
	 * Set only by the two-argument constructor, which casts the Context to GoodsInfo; the
	 * one-argument constructor leaves it null, and onTap dereferences it.
	 */
	private GoodsInfo context;

	private TextView textView0;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;
	
	private int goodsID_index;
	private ImageView img_detail;
	private ImageView imageView;

    public GoodsInfoOverlay(Drawable defaultMarker) {  
        super(boundCenterBottom(defaultMarker));  
    }
    
	public GoodsInfoOverlay(Drawable defaultMarker, Context context) {
		this(defaultMarker);
		this.context = (GoodsInfo) context;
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

			// popView must already be a child of mapView laid out with MapView.LayoutParams,
			// because the params are cast and passed back to updateViewLayout.
			MapView.LayoutParams geoLP = (MapView.LayoutParams) context.popView.getLayoutParams();
			geoLP.point = mapOverlays.get(i).getPoint();
			context.mapView.updateViewLayout(context.popView, geoLP);
			context.popView.setVisibility(View.VISIBLE);
			
			textView0 = (TextView) context.popView.findViewById(R.id.tv_goods_info);
			textView1 = (TextView) context.popView.findViewById(R.id.tv_from);
			textView2 = (TextView) context.popView.findViewById(R.id.tv_to);
			textView3 = (TextView) context.popView.findViewById(R.id.tv_goods_name);
			textView4 = (TextView) context.popView.findViewById(R.id.tv_car_type);
			textView5 = (TextView) context.popView.findViewById(R.id.tv_car_length);
			textView6 = (TextView) context.popView.findViewById(R.id.tv_public_date);
	
			
			// Six fields are read in order: origin, destination, goods name, vehicle type, vehicle
			// length and publish date. The limit -1 keeps empty trailing fields, so
			// "A,B,steel,flatbed,13," still splits into exactly six values, the last one empty.
			String[] arrayStrings = mapOverlays.get(i).getSnippet().split(",", -1);

			textView0.setText(mapOverlays.get(i).getTitle());
			textView1.setText("始发地:" + arrayStrings[0]);
			textView2.setText("目的地:" + arrayStrings[1]);
			textView3.setText("货物名称:" + arrayStrings[2]);
			textView4.setText("车型:" + arrayStrings[3]);					
			textView5.setText("车长:" + arrayStrings[4]);
			textView6.setText("发布日期:" + arrayStrings[5]);
			
			goodsID_index = i;
			context.popView.setVisibility(android.view.View.VISIBLE);

			/**
			 * 详细按钮点击事件监听
			 */
			img_detail = (ImageView) context.popView.findViewById(R.id.img_detail);
			imageView = (ImageView) context.popView.findViewById(R.id.img_close);
			// Both listeners are reassigned on each tap and read the activity's views at click
			// time.
			img_detail.setOnClickListener(new View.OnClickListener() {  
	            public void onClick(View v) {  
	            	
	            	context.mapView.setVisibility(View.GONE);
	            	context.tb_goods_info.setVisibility(View.VISIBLE);
	            	context.btn_title.setText("地图显示");
	            	
	            }  
	        });
			
			//关闭弹出框
			imageView.setOnClickListener(new View.OnClickListener() {  
	            public void onClick(View v) {  
	                context.popView.setVisibility(View.GONE);
	            }  
	        });
			
			// Returning true marks the tap as handled.
			return true;
		}  
	    
	    public boolean onTap(GeoPoint p, MapView mapView){
	    	return super.onTap(p, mapView);
	    }
	  
	    public void clearOverlay(){
	        mapOverlays.clear();
	        // Focus index -1 clears focus on an item that the emptied list no longer holds.
	        setLastFocusedIndex(-1);
	        populate();
	    }
	  
	    public void addOverlay(OverlayItem overlay) {
	        mapOverlays.add(overlay);
	        populate();
	    }


}
