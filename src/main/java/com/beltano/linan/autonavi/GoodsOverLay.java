/*
 * Overlay of goods-source markers that shows one shared details panel for the tapped marker. The
 * three-argument constructor inflates the goods panel and attaches it to the map view hidden. A
 * tap moves the panel to the item's point and fills seven text views from the title and snippet.
 * Only after filling does it show the panel. The detail button always opens the goods info screen
 * with the snippet's goods id, and the close button hides the panel. addOverlay and clearOverlay
 * change the item list and call populate.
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
import com.beltano.linan.activity.goodsActivity.GoodsInfo;

import java.util.ArrayList;

/**
 * Itemizedoverlay 类
 */
public class GoodsOverLay extends ItemizedOverlay<OverlayItem>  {
	
	/**
	 * Read by createItem and size; each change goes through a method that then calls populate().
	 */
	private ArrayList<OverlayItem> mapOverlays=new ArrayList<OverlayItem>();
	private Context mContext;
	private MapView mMapView;
	private LayoutInflater mInflater;
	private View popView;
	private TextView textView0,textView1,textView2,textView3,textView4,textView5,textView6;
	private ImageView imageView,img_detail;
	/**
	 * Goods id of the last tapped item, read by the detail listener at click time.
	 */
	private String goodsID;
	
	/**
	 * Bottom-centre bounds put the marker's tip on the item's point. The pop-up panel comes only
	 * from the three-argument constructor, and onTap(int) needs it.
	 */
	public GoodsOverLay(Drawable defaultMarker) {
		super(boundCenterBottom(defaultMarker));
	}
	
	public GoodsOverLay(Drawable defaultMarker, Context context, MapView mapView) {
		this(defaultMarker);
		mContext = context;
		mMapView = mapView;
		
		mInflater = LayoutInflater.from(mContext);
		popView = mInflater.inflate(R.layout.goods_resource_pop_view, null);
		// The null point is filled on tap; bottom gravity with horizontal centring sets the panel
		// just above the marker.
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
		// The cast holds because these are the params passed to addView; only the point changes
		// per tap.
		MapView.LayoutParams geoLP = (MapView.LayoutParams) popView.getLayoutParams();
		geoLP.point = mapOverlays.get(index).getPoint();
		mMapView.updateViewLayout(popView,geoLP);
		textView0=(TextView)popView.findViewById(R.id.tv_goods_info);
		textView1=(TextView)popView.findViewById(R.id.tv_from);
		textView2=(TextView)popView.findViewById(R.id.tv_to);
		textView3=(TextView)popView.findViewById(R.id.tv_goods_name);
		textView4=(TextView)popView.findViewById(R.id.tv_car_type);
		textView5=(TextView)popView.findViewById(R.id.tv_car_length);
		textView6=(TextView)popView.findViewById(R.id.tv_public_date);
		// The snippet needs at least seven comma-separated fields: from, to, goods name, car type,
		// car length, publish date, goods id. The negative limit keeps trailing empties, so
		// "a,b,c,d,e,f," still yields seven elements.
		String[] arrayStrings=mapOverlays.get(index).getSnippet().split(",", -1);
		textView0.setText(mapOverlays.get(index).getTitle());
		textView1.setText("始发地:"+arrayStrings[0]);
		textView2.setText("目的地:"+arrayStrings[1]);
		textView3.setText("货物名称:"+arrayStrings[2]);
		textView4.setText("车型:"+arrayStrings[3]);
		textView5.setText("车长:"+arrayStrings[4]);
		textView6.setText("发布日期:"+arrayStrings[5]);
		goodsID=arrayStrings[6];
		
		// The panel is shown only after every text view is set, so an index error in the snippet
		// leaves it hidden or showing an earlier item.
		popView.setVisibility(View.VISIBLE);
		img_detail=(ImageView)popView.findViewById(R.id.img_detail);
		imageView =(ImageView)popView.findViewById(R.id.img_close);
		
		img_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The id is passed unchecked as the "Id" extra.
				Intent intent=new Intent();
				intent.putExtra("Id", goodsID);
				intent.setClass(mContext, GoodsInfo.class);
				mContext.startActivity(intent);
			}
		});
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popView.setVisibility(View.GONE);
			}
		});
		// Returning true marks the tap handled.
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
