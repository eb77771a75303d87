/*
 * Fills a home-screen grid of eight tiles from three parallel arrays, where one position picks the
 * title, icon and background drawable at the same index. Each tile's button opens a feature screen
 * chosen by the position its holder was last bound to. The context is a static field that every
 * constructor call overwrites, and it is used for inflating views, starting screens and showing
 * toasts. Some tiles cast it to BaseActivity or MainTabActivity, so the adapter must be built with
 * such an activity.
 */
package com.beltano.linan.logic.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.logic.find.credit.CreditDirectoryActivity;
import com.beltano.linan.logic.find.insure.InsureActivity;
import com.beltano.linan.logic.find.logistcsHelper.IdCardList;
import com.beltano.linan.logic.find.logistcsHelper.PreciseLocationActivity;
import com.beltano.linan.logic.find.logistcsHelper.RangingActivity;
import com.beltano.linan.logic.find.transportPrices.TransportPricesActivity;
import com.beltano.linan.logic.home.AssemblyStandActivity;
import com.beltano.linan.logic.home.MainTabActivity;
import com.beltano.linan.logic.userInfo.about.webView.WebViewActivity;
import com.beltano.linan.network.HttpRequest;

public class HomeGridAdapter extends BaseAdapter {
	/**
	 * Static and shared by all instances and holders, so clicks use whichever context the most
	 * recent adapter set.
	 */
	static Context context = null;
	/**
	 * The three arrays must keep the same length and order; getCount uses only the title count, so
	 * a shorter image or background array would fail in getView.
	 */
	private String[] titleID = new String[] {"信用标普", "运价查询", "精准定位", "导航测距",
			"货运保险", "物流圈", "配货站", "身份验证" };
			
	private int[] imgID = new int[] {R.drawable.tab_credit_form,
			R.drawable.tab_car_trans,
			R.drawable.tab_accurate_location,
			R.drawable.tab_distance_navigation,
			R.drawable.tab_insurance,
			R.drawable.tab_logistics_circle,
			R.drawable.tab_deliver_goods,
			R.drawable.tab_identification };
	private int[] bgID = new int[]{R.drawable.home_gridview_item_car_select,
			R.drawable.home_gridview_item_goods_select,
			R.drawable.home_gridview_item_wuliushang_select,
			R.drawable.home_gridview_item_freight_rates_select,	
			R.drawable.home_gridview_item_attention_select,
			R.drawable.home_gridview_item_credit_select,
			R.drawable.home_gridview_item_insurance_select,
			R.drawable.home_gridview_item_assistant_select};
	
	public HomeGridAdapter(Context context) {
		HomeGridAdapter.context = context;
	}

	@Override
	public int getCount() {
		return titleID.length;
	}

	@Override
	public Object getItem(int position) {
		return titleID[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_grid_list_item, null);
			hodler = new ViewHolder(convertView);
			convertView.setTag(hodler);
		} else
			hodler = (ViewHolder) convertView.getTag();
		// The listener is set only once per inflated view, so id is refreshed on every bind to
		// make a recycled button open the screen for its current position.
		hodler.id = position;
		hodler.title.setText(titleID[position]);
		hodler.button.setImageResource(imgID[position]);
		hodler.button.setBackgroundResource(bgID[position]);
		return convertView;
	}

	public static class ViewHolder
	{
		private ImageButton button = null;
		private TextView title = null;
		int id = 0;
		public ViewHolder(View v) {
			title = (TextView) v.findViewById(R.id.HomeGridtItem_Title);
			button = (ImageButton) v.findViewById(R.id.HomeGridItem_But);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (id) {
					case 0:
						context.startActivity(new Intent(context, CreditDirectoryActivity.class));
						break;
					case 1:
						context.startActivity(new Intent(context, TransportPricesActivity.class));
						break;
					case 2:
						// Precise location here, and ID checking in case 7, open only when the
						// user's audit status is the string 1; otherwise a toast explains why.
						if(((BaseActivity)context).userInfo.getAuditStatus().equals("1"))
							context.startActivity(new Intent(context, PreciseLocationActivity.class));
						else
							Toast.makeText(context, "您未通过审核，暂不能定位，请先完善资料并通过审核", Toast.LENGTH_SHORT).show();
						
						break;
					case 3:
						context.startActivity(new Intent(context, RangingActivity.class));
						break;
					case 4:
						context.startActivity(new Intent(context, InsureActivity.class));
						break;
					case 5:
						Intent intent = new Intent(context,WebViewActivity.class);
						intent.putExtra("title", "物流圈");
						// The logistics-circle tile reuses the generic web view with a fixed title
						// and the URL constant.
						intent.putExtra("url", HttpRequest.LOGISTICS);
						context.startActivity(intent);
						break;
					case 6:
						// The assembly-stand screen gets MainTabActivity's static address plus the
						// host's lat and lot fields as strings, so this case needs the context to
						// be a MainTabActivity.
						Intent inte = new Intent(new Intent(context,AssemblyStandActivity.class));
						inte.putExtra("currentLocation", MainTabActivity.address);
						inte.putExtra("latitude", String.valueOf(((MainTabActivity)context).lat));
						inte.putExtra("longitude", String.valueOf(((MainTabActivity)context).lot));
						context.startActivity(inte);
						break;
					case 7:
						if(((BaseActivity)context).userInfo.getAuditStatus().equals("1"))
							context.startActivity(new Intent(context, IdCardList.class));
						else
							Toast.makeText(context, "您未通过审核，暂不能验证身份证，请先完善资料并通过审核", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				}
			});
		}
	}
}
