/*
 * Shows goods sources as markers on a Google map, and on a tap moves one shared pop-up view onto
 * that marker and fills it from the item's title and comma-separated snippet. addOverlay and
 * clearOverlay change mapOverlays and call populate, which reads the list back through size and
 * createItem. The pop-up's detail button opens GoodsInfo with the last tapped goods id, and its
 * close button hides it.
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
import com.beltano.linan.activity.goodsActivity.GoodsInfo;

import java.util.ArrayList;

public class GoodsItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private LayoutInflater mInflater;  
    private MapView mMapView;  
    private ImageView img_detail;  
    private View popView;
    private ImageView imageView;
    private Context mContext;

	private TextView textView0;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6; 
    private String goodsID;
    
	private ArrayList<OverlayItem> mapOverlays = new ArrayList<OverlayItem>();
	/**
	 * Used alone, this leaves the context, map view and pop-up null, so onTap would fail;
	 * boundCenterBottom anchors the marker's bottom centre on its point.
	 */
	public GoodsItemizedOverlay(Drawable defaultMarker) {
		super(boundCenterBottom(defaultMarker));
	}
	
	public GoodsItemizedOverlay(Drawable defaultMarker,Context context, MapView mapView) {
		this(defaultMarker);  
		this.mContext=context;
        this.mMapView = mapView;  
        mInflater = LayoutInflater.from(context);  
        // Inflated with no parent, so it has no layout params until it is added to the map, which
        // getPopView allows.
        popView = mInflater.inflate(R.layout.goods_resource_pop_view, null); 
	}
	@Override
	protected OverlayItem createItem(int arg0) {
		return mapOverlays.get(arg0);
	}
	@Override
	public int size() {
		return mapOverlays.size();
	}
	@Override
	protected boolean onTap(int index) {
		 // The cast needs popView to be already attached to mMapView with MapView.LayoutParams;
		 // setting point then re-anchors the single pop-up on the tapped marker.
		 MapView.LayoutParams geoLP = (MapView.LayoutParams) popView.getLayoutParams();  
	      geoLP.point = mapOverlays.get(index).getPoint();  
	      mMapView.updateViewLayout(popView, geoLP);  
		textView0 = (TextView) popView.findViewById(R.id.tv_goods_info);
		textView1 = (TextView) popView.findViewById(R.id.tv_from);
		textView2 = (TextView) popView.findViewById(R.id.tv_to);
		textView3 = (TextView) popView.findViewById(R.id.tv_goods_name);
		textView4 = (TextView) popView.findViewById(R.id.tv_car_type);
		textView5 = (TextView) popView.findViewById(R.id.tv_car_length);
		textView6 = (TextView) popView.findViewById(R.id.tv_public_date);
        // Limit -1 keeps trailing empty fields, and at least seven parts are needed: for example
        // "A,B,C,D,E,F,42" gives goodsID "42", while six parts throw
        // ArrayIndexOutOfBoundsException.
        String[] s = mapOverlays.get(index).getSnippet().split(",", -1);
        textView0.setText(mapOverlays.get(index).getTitle());
        textView1.setText("始发地:"+s[0]);
        textView2.setText("目的地:"+s[1]);
        textView3.setText("货物名称:"+s[2]);
        textView4.setText("车型:"+s[3]);
        textView5.setText("车长:"+s[4]);
        textView6.setText("发布日期:"+s[5]);
        // Kept in a field, so the detail listener reads whichever item was tapped last.
        goodsID=s[6];
        popView.setVisibility(View.VISIBLE);
        img_detail=(ImageView) popView.findViewById(R.id.img_detail);
        imageView=(ImageView)popView.findViewById(R.id.img_close);
      //进入货源详细信息
        img_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.putExtra("Id", goodsID);
				intent.setClass(mContext, GoodsInfo.class);
				mContext.startActivity(intent);
			}
		});
      //关闭弹出框
        imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popView.setVisibility(View.GONE);
			}
		});
        return true;
	}
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		return super.onTap(p, mapView);
	}
	public void clearOverlay(){
		mapOverlays.clear();
		// Resetting focus before populate keeps ItemizedOverlay from holding an index past the
		// emptied list.
		setLastFocusedIndex(-1);
		populate();
	}
	public void addOverlay(OverlayItem overlay) {
	    mapOverlays.add(overlay);
	    // populate runs on every add, so the overlay rereads all items each time.
	    populate();
	}
	public View getPopView() {  
	    return popView;  
	}  	

}
