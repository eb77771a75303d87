/*
 * Puts markers on a BaiduMap and shows a popup InfoWindow for a tapped marker. Every marker must
 * carry a Bundle extra with a HashMap under "data". addData adds markers and keeps them so clear
 * can free their icons. A marker click records the marker in market, builds a view from its data
 * and shows the window a little above and to the right of it. A click on the window reads market
 * again to pick a goods or car detail screen.
 */
package com.beltano.linan.logic.home;

import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.search.car.CarDetailsActivity;
import com.beltano.linan.logic.find.search.goods.GoodsSourceDetailsActivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import la.framework.network.JsonResolver;
import la.framework.tools.StringUtils;

public class MyOverlay {

    private BaseActivity activity = null;

    private BitmapUtils bitmapUtils = null;

    private BaiduMap baiduMap = null;

    private InfoWindow inWin = null;

    /**
     * The last marker whose popup was built; onInfoWindowClick reads its data, so it must be set
     * before that window can be clicked.
     */
    private Marker market = null;

    private ArrayList<Marker> list = null;

    /**
     * Screen density, used to convert the popup offset from dp to pixels.
     */
    private float density = 0;

    public MyOverlay(BaseActivity activity, BaiduMap baiduMap) {
        this.activity = activity;
        this.baiduMap = baiduMap;
        this.baiduMap.setOnMarkerClickListener(onMarkerClickListener);
        list = new ArrayList<Marker>();
        bitmapUtils = new BitmapUtils(activity);
        // Portraits that fail to load show status_bg instead.
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.status_bg);
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public void addData(MarkerOptions item) {
        item.perspective(true);
        // The Overlay returned for MarkerOptions is cast to Marker and kept so clear can recycle
        // its icon.
        list.add((Marker) baiduMap.addOverlay(item));
    }

    /**
     * Recycles every kept marker's icon bitmap, then empties the list and removes all overlays
     * from the map. Cleared markers must not be shown again.
     */
    public void clear() {
        for (Marker marker : list) {
            marker.getIcon().recycle();
        }
        list.clear();
        baiduMap.clear();
    }

    private BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker market) {
            Point p = baiduMap.getProjection().toScreenLocation(market.getPosition());
            // Example: at density 2 the anchor moves 40 px right and 56 px up. The moved point is
            // converted back to a LatLng so the window stays there. Returning true marks the click
            // as handled.
            p.x += 20 * density;
            p.y -= 28 * density;
            LatLng lat = baiduMap.getProjection().fromScreenLocation(p);
            inWin = new InfoWindow(popUpView(market), lat, onInfoWindowClickListener);
            baiduMap.showInfoWindow(inWin);
            return true;
        }
    };

    @SuppressWarnings("unchecked")
    private View popUpView(Marker market) {
        this.market = market;
        final HashMap<String, Object> data = (HashMap<String, Object>) market.getExtraInfo().getSerializable("data");
        View v = LayoutInflater.from(activity).inflate(R.layout.map_marker, null);
        ((TextView) v.findViewById(R.id.MapMarket_Name)).setText(JsonResolver.getValue(data.get("realName"),
                        new String()));
        ((RatingBar) v.findViewById(R.id.MapMarket_Level)).setRating(data.get("userCreditLevel").toString().length());
        ((ImageView) v.findViewById(R.id.MapMarket_TypeIcon)).setImageResource(
                        activity.userInfo.getWjType() == 1 ? R.drawable.map_goods_icon
                                        : R.drawable.map_car_icon);
        // carPhoto is a comma-separated list and only its first entry is displayed. If it is
        // empty, the portrait view keeps its layout image.
        String pictures = (String) data.get("carPhoto");
        if (!StringUtils.isEmpty(pictures)) {
            String picUrl[] = pictures.split(",");
            bitmapUtils.display((ImageView) v.findViewById(R.id.MapMarket_Portrait), picUrl.length > 0 ? picUrl[0]
                            : null);
        }
        return v;
    }

    private InfoWindow.OnInfoWindowClickListener onInfoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
        // 弹出窗点击事件
        @Override
        public void onInfoWindowClick() {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> data = (HashMap<String, Object>) market.getExtraInfo().getSerializable("data");
            // A user of type 1, or a record with userType_id 2, opens goods details. Otherwise a
            // user of type 2, or userType_id 1, opens car details; anything else does nothing.
            // When the user type is 1, the || short-circuits and userType_id is not parsed.
            if ((activity.userInfo.getWjType() == 1)
                            || Integer.parseInt(String.valueOf(data.get("userType_id"))) == 2) {
                Intent intent = new Intent(activity, GoodsSourceDetailsActivity.class);
                intent.putExtra("goodsId", String.valueOf(data.get("id")));
                activity.startActivity(intent);
            } else if ((activity.userInfo.getWjType() == 2)
                            || Integer.parseInt(String.valueOf(data.get("userType_id"))) == 1) {
                Intent intent = new Intent(activity, CarDetailsActivity.class);
                intent.putExtra("id", String.valueOf(data.get("id")));
                activity.startActivity(intent);
            }
        }
    };
}
