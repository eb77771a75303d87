/*
 * Shows a paged, filterable list of freight records and reloads it when a filter changes or the
 * list is pulled. Four filters (start place, destination, vehicle type and vehicle length) are
 * kept in fields and sent with the page number to HomeAPI.getBargainingList. Each filter change
 * and each pull-down resets paging to page 1 with ReplaceALL, while a pull-up asks for the next
 * page with AddAll. Responses are AES-decrypted and parsed into Bargaining, and the page's records
 * reach the QuickAdapter through refreshDatas.
 */
package com.beltano.linan.function.home.frament;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.library.view.VerticalPopupWindowView;
import com.zenlelin.library.view.refreshlayout.RefreshLayout;
import com.beltano.linan.R;
import com.beltano.linan.api.HomeAPI;
import com.beltano.linan.bean.Bargaining;
import com.beltano.linan.encrypt.AES256Cipher;
import com.beltano.linan.enums.LoadType;
import com.beltano.linan.function.base.BaseFragment;
import com.beltano.linan.function.find.activity.FreightActivity;
import com.beltano.linan.widgets.view.DialogProvince;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运整车页面
 */
public class FreightVehicleFragment extends BaseFragment implements View.OnClickListener{

	@InjectView(R.id.tab_layout)
	TabLayout mTabLayout;

	@InjectView(R.id.list)
	ListView mListView;

	@InjectView(R.id.refresh_layout)
	RefreshLayout mRefreshLayout;

	@InjectView(R.id.start_place)
	TextView mStartPlaceTv;

	@InjectView(R.id.start_place_con)
	LinearLayout mStartPlaceConLayout;

	@InjectView(R.id.end_place)
	TextView mEndPlaceTv;

	@InjectView(R.id.end_place_con)
	LinearLayout mEndPlaceConLayout;

	@InjectView(R.id.type)
	TextView mTypeTv;

	@InjectView(R.id.type_con)
	LinearLayout mTypeConLayout;

	@InjectView(R.id.length)
	TextView mLengthTv;

	@InjectView(R.id.length_con)
	LinearLayout mLengthConLayout;

	// 加载地点
	String loadPlace;
	// 目的地
	String destination;
	// 车辆类型
	String cartype;
	//车长
	float carlen;

	/**
	 * Holds the most recent instance made by getInstance; each call creates a new fragment rather
	 * than reusing this one.
	 */
	private static FreightVehicleFragment fragment = null;

	public static FreightVehicleFragment getInstance() {
		fragment = new FreightVehicleFragment();
		return fragment;
	}

	/**
	 * Built once in initData and kept when the view is recreated; its row count decides whether
	 * initData fetches.
	 */
	private QuickAdapter<Bargaining.Record> adapter;

	/**
	 * Records of the latest successful page, replaced on each such response.
	 */
	private List<Bargaining.Record> datas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		datas = new ArrayList<Bargaining.Record>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater, R.layout.fragment_freight_vehicle);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	protected void receiveDataFromPreActivity() {
	}

	@Override
	protected void initComponent() {
		mListView.setAdapter(adapter);
		setRefreshLayout(mRefreshLayout);
	}

	@Override
	protected void initListener() {
		mStartPlaceConLayout.setOnClickListener(this);
		mEndPlaceConLayout.setOnClickListener(this);
		mTypeConLayout.setOnClickListener(this);
		mLengthConLayout.setOnClickListener(this);

		mTypeTv.setOnClickListener(this);
		mLengthTv.setOnClickListener(this);
		// Pull-down restarts at page 1 and replaces the list. Pull-up advances pageNum before the
		// request, and the response handlers step it back if that page fails.
		mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
			@Override
			public void onPullDownToRefresh() {
				pageNum = 1;
				loadType = LoadType.ReplaceALL;
				getBargainingList();
			}

			@Override
			public void onPullUpToRefresh() {
				pageNum ++;
				loadType = LoadType.AddAll;
				getBargainingList();
			}
		});
	}

	@Override
	protected void initData() {
		// Clears every filter; empty strings and a zero length are what the request carries when
		// no filter is chosen.
		loadPlace = "";
		destination = "";
		pageNum = 1;
		maxPage = 1;
		carlen = 0;
		cartype = "";
		// The adapter is created only the first time. Rows already loaded therefore survive, and
		// getBargainingList runs only when the adapter has none.
		if(adapter == null){
			adapter = new QuickAdapter<Bargaining.Record>(getActivity(), R.layout.item_freight) {
				@Override
				protected void convert(BaseAdapterHelper helper, Bargaining.Record item) {
					// Fills one row, with a ¥ prefix on the price and a 米 suffix on the length.
					helper.setText(R.id.start_place, item.getLoadPlace())
							.setText(R.id.end_place, item.getDestination())
							.setText(R.id.type, item.getCartypename())
							.setText(R.id.price, "¥"+item.getPayTotal())
							.setText(R.id.length, StringUtil.toString(Float.valueOf(item.getCarlen()))+"米")
							.setText(R.id.weight, StringUtil.toString(item.getQTY()))
							.setText(R.id.time, item.getLoadDate());
				}
			};
		}
		if(adapter.getCount() == 0){
			getBargainingList();
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks on the type and length containers also reach this method but match no case, so
		// only their text views open the popups.
		switch (v.getId()){
			case R.id.start_place_con:
				showProvienceDialog(mStartPlaceTv);
				break;
			case R.id.end_place_con:
				showProvienceDialog(mEndPlaceTv);
				break;
			// 车类型
			case R.id.type:
				// Index 0 of car_type_list is skipped, and each remaining entry keeps only the
				// text before its first ';'; for example, "A;B" gives "A".
				final List<String> mTypeList = new ArrayList<String>();
				List<String> temp = Arrays.asList(getResources().getStringArray(R.array.car_type_list));
				for(int i = 1; i <= temp.size() - 1; i++){
					mTypeList.add(temp.get(i).split(";")[0]);
				}
				linanUtil.showPopupWindow(getActivity(), mTypeTv, mTypeList, new VerticalPopupWindowView.OnSelectedListener() {
					@Override
					public void setOnPopupWindowSelectedListener(int position) {
						// The chosen label becomes the type filter, and the list reloads from page
						// 1, replacing its rows.
						mTypeTv.setText(mTypeList.get(position));
						cartype = mTypeList.get(position);
						pageNum = 1;
						loadType = LoadType.ReplaceALL;
						getBargainingList();
					}
				}, new PopupWindow.OnDismissListener(){
					@Override
					public void onDismiss() {

					}
				});
				break;
			case R.id.length:
				final List<String> mLenList = new ArrayList<String>();
				List<String> temp1 = Arrays.asList(getResources().getStringArray(R.array.car_length_list));
				// Same parsing as the type list, applied to car_length_list.
				for(int i = 1; i <= temp1.size() - 1; i++){
					mLenList.add(temp1.get(i).split(";")[0]);
				}
				linanUtil.showPopupWindow(getActivity(), mLengthTv, mLenList, new VerticalPopupWindowView.OnSelectedListener() {
					@Override
					public void setOnPopupWindowSelectedListener(int position) {
						mLengthTv.setText(mLenList.get(position));
						// The chosen label is converted to a float for the length filter before
						// reloading from page 1.
						carlen = StringUtil.toFloat(mLenList.get(position));
						pageNum = 1;
						loadType = LoadType.ReplaceALL;
						getBargainingList();
					}
				}, new PopupWindow.OnDismissListener(){
					@Override
					public void onDismiss() {

					}
				});
				break;
		}
	}

	private void getBargainingList() {
		// showDialog is cleared only when a response arrives. Requests before that, including
		// those after failures, show the loading dialog.
		if (showDialog){
			((FreightActivity)getActivity()).showLoadingDialog();
		}
		// The request carries all four filters plus pageNum, and the listeners below handle the
		// result asynchronously.
		HomeAPI.getInstance().getBargainingList(loadPlace, destination, cartype, carlen, pageNum, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogUtil.i("msg", "getBargainingList before-----" + response);
				// These null checks cover responses that arrive after the views were reset or the
				// fragment left its activity.
				if (mRefreshLayout != null){
					mRefreshLayout.setRefreshing(false);
				}
				if ((FreightActivity)getActivity() != null){
					((FreightActivity)getActivity()).hideLoadingDialog();
				}
				showDialog = false;
				try {
					// Decryption and JSON parsing failures go to the catch below, which only
					// prints the trace. The list stays unchanged, and pageNum stays as it was set
					// before the request.
					String content = AES256Cipher.AES_Decode(response, AES256Cipher.key);
					LogUtil.i("msg", "getBargainingList after----" + content);
					Bargaining bargaining = JsonUtil.fromJson(content, Bargaining.class);
					// Status 1 is the only success value; anything else shows the server's
					// description and undoes a pull-up's page step.
					if (1 == bargaining.getStatus()) {
						Bargaining.Body body = bargaining.getBody();
						// maxPage comes from the body. datas then holds only this page's records,
						// and refreshDatas passes them with the adapter to setListViewStatus.
						maxPage = body.getPage();
						datas = body.getRecords();
						refreshDatas();
					} else {
						showToast(bargaining.getDescription());
						if (loadType == LoadType.AddAll) {
							pageNum--;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// A failed pull-up undoes its page step, so pulling up again asks for the same page.
				if (loadType == LoadType.AddAll) {
					pageNum--;
				}
				// Unlike the success path, this one leaves showDialog set, so the next request
				// shows the loading dialog again.
				if ((FreightActivity)getActivity() != null){
					((FreightActivity)getActivity()).hideLoadingDialog();
				}
				if (mRefreshLayout != null){
					mRefreshLayout.setRefreshing(false);
				}
				LogUtil.i("msg", "getBargainingList----ErrorListener");
			}
		});
	}

	@Override
	public void refreshDatas() {
		super.refreshDatas();
		setListViewStatus(adapter, datas);
	}

	private void showProvienceDialog(final TextView textView) {
		DialogProvince dialog = new DialogProvince(getActivity(), 2);
		dialog.setCityListener(new DialogProvince.OnCitySelectedListener() {
			@Override
			public void onCitySelectedAddress(long provienceId, long cityId, long districtId, String... provience) {
				String pro = "";
				// A cityId of 0 selects the first name passed in, and any other cityId selects the
				// second.
				if(cityId == 0) {
					pro = provience[0];
				} else {
					pro = provience[1];
				}
				textView.setText(pro);
				switch (textView.getId()){
					case R.id.start_place:
						// When the name contains 省 or 市, its last character is dropped for the
						// filter: "广东省" becomes "广东" and "北京市" becomes "北京". The label still shows
						// the full name.
						if(pro.contains("省") || pro.contains("市")){
							loadPlace = pro.substring(0, pro.length() - "省".length());
						} else {
							loadPlace = pro;
						}
						break;
					case R.id.end_place:
						if(pro.contains("省") || pro.contains("市")){
							destination = pro.substring(0, pro.length() - "省".length());
						} else {
							destination = pro;
						}
						break;
				}
				// Any place change restarts paging and replaces the list.
				pageNum = 1;
				loadType = LoadType.ReplaceALL;
				getBargainingList();
			}
		});
		dialog.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs the injector's reset, which nulls the view fields while the adapter and datas are
		// kept.
		ButterKnife.reset(this);
	}

}
